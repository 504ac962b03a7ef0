/*
 * Connects ExpositionSearchActivity to its inflated layout. The constructor looks up each view by
 * id under a root view, assigns it to the activity's package-visible fields, and attaches click
 * listeners that forward to the activity's handler methods; unbind undoes both. The one-argument
 * constructor uses the window's decor view as the root, so it must run after setContentView, as
 * ButterKnife.bind(this) does in onCreate. Until that binding runs, the activity's view fields are
 * null.
 */
package app.elab.activity.expositions;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExpositionSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings were already cleared.
     */
    private ExpositionSearchActivity target;

    /**
     * Views that carry click handlers are kept here so unbind can detach their listeners.
     */
    private View txtReload;
    private View txtBoothsMore;
    private View txtWorkshopsMore;
    private View txtSpeechesMore;
    private View txtPostersMore;
    private View txtArticlesMore;
    private View txtNewsMore;

    @UiThread
    public ExpositionSearchActivity_ViewBinding(ExpositionSearchActivity target){
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public ExpositionSearchActivity_ViewBinding(final ExpositionSearchActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing from the layout;
        // the text is used only for that message.
        target.lytReload    = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
        target.lytLoading   = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
        target.lytNotFound = Utils.findRequiredView(source, R.id.lyt_not_found, "field 'lytNotFound'");
        target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");

        // The AsType variant also casts the found view to the given class before assigning it.
        target.btnToolbarSearch = Utils.findRequiredViewAsType(source, R.id.btn_toolbar_search, "field 'btnToolbarSearch'", ImageButton.class);

        target.lytBooths = Utils.findRequiredView(source, R.id.lyt_booths, "field 'lytBooths'");
        target.rvBooths = Utils.findRequiredViewAsType(source, R.id.rv_booths, "field 'rvBooths'", RecyclerView.class);

        target.lytWorkshops = Utils.findRequiredView(source, R.id.lyt_workshops, "field 'lytWorkshops'");
        target.rvWorkshops = Utils.findRequiredViewAsType(source, R.id.rv_workshops, "field 'rvWorkshops'", RecyclerView.class);

        target.lytSpeeches = Utils.findRequiredView(source, R.id.lyt_speeches, "field 'lytSpeeches'");
        target.rvSpeeches = Utils.findRequiredViewAsType(source, R.id.rv_speeches, "field 'rvSpeeches'", RecyclerView.class);

        target.lytPosters = Utils.findRequiredView(source, R.id.lyt_posters, "field 'lytPosters'");
        target.rvPosters = Utils.findRequiredViewAsType(source, R.id.rv_posters, "field 'rvPosters'", RecyclerView.class);

        target.lytArticles = Utils.findRequiredView(source, R.id.lyt_articles, "field 'lytArticles'");
        target.rvArticles = Utils.findRequiredViewAsType(source, R.id.rv_articles, "field 'rvArticles'", RecyclerView.class);

        target.lytNews = Utils.findRequiredView(source, R.id.lyt_news, "field 'lytNews'");
        target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);

        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap calls the handler once.
        txtReload = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
        txtReload.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reloadClick();
            }
        });

        txtBoothsMore = Utils.findRequiredView(source, R.id.txt_booths_more, "method 'boothsMoreClick'");
        txtBoothsMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.boothsMoreClick();
            }
        });

        txtWorkshopsMore = Utils.findRequiredView(source, R.id.txt_workshops_more, "method 'workshopsMoreClick'");
        txtWorkshopsMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.workshopsMoreClick();
            }
        });

        txtSpeechesMore = Utils.findRequiredView(source, R.id.txt_speeches_more, "method 'speechesMoreClick'");
        txtSpeechesMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.speechesMoreClick();
            }
        });

        txtPostersMore = Utils.findRequiredView(source, R.id.txt_posters_more, "method 'postersMoreClick'");
        txtPostersMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.postersMoreClick();
            }
        });

        txtArticlesMore = Utils.findRequiredView(source, R.id.txt_articles_more, "method 'articlesMoreClick'");
        txtArticlesMore .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.articlesMoreClick();
            }
        });

        txtNewsMore = Utils.findRequiredView(source, R.id.txt_news_more, "method 'newsMoreClick'");
        txtNewsMore .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.newsMoreClick();
            }
        });

    }
    /**
     * Throws on a second call. Otherwise it clears target first, then nulls every view field on
     * the activity, then removes each click listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        ExpositionSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lytReload = null;
        target.lytLoading = null;
        target.lytNotFound = null;
        target.lytMain = null;

        target.btnToolbarSearch = null;

        target.lytBooths = null;
        target.rvBooths = null;

        target.lytWorkshops = null;
        target.rvWorkshops = null;

        target.lytSpeeches = null;
        target.rvSpeeches = null;

        target.lytPosters = null;
        target.rvPosters = null;

        target.lytArticles = null;
        target.rvArticles = null;

        target.lytNews = null;
        target.rvNews = null;

        // Each listener captures target, so removing it stops the view from keeping a reference to
        // the activity.
        txtReload.setOnClickListener(null);
        txtReload = null;

        txtBoothsMore.setOnClickListener(null);
        txtBoothsMore = null;

        txtWorkshopsMore.setOnClickListener(null);
        txtWorkshopsMore = null;

        txtSpeechesMore.setOnClickListener(null);
        txtSpeechesMore = null;

        txtPostersMore.setOnClickListener(null);
        txtPostersMore = null;

        txtArticlesMore.setOnClickListener(null);
        txtArticlesMore = null;

        txtNewsMore.setOnClickListener(null);
        txtNewsMore = null;

    }
}
