/*
 * Connects the articles screen to its layout. The constructor finds each bound view by id under
 * the given root and stores it in the screen's fields, then attaches click listeners that call
 * clickTxtReload and imgToolbarSearch. The reload text is looked up once and used both as the
 * txtReload field and as a click target. unbind clears the fields, detaches both listeners and
 * throws if it runs a second time.
 */
package app.elab.activity.expositions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExpositionArticlesActivity_ViewBinding implements Unbinder {
    private ExpositionArticlesActivity target;

    /**
     * The stored reload text and toolbar search view, kept only so unbind can detach their
     * listeners.
     */
    private View view2131231546;

    private View view2131231388;

    public ExpositionArticlesActivity_ViewBinding(ExpositionArticlesActivity target) {
        // Uses the window's decor view as the search root, so it needs to run after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public ExpositionArticlesActivity_ViewBinding(final ExpositionArticlesActivity target, View source) {
        this.target = target;

        View view;
        target.lytMain = Utils.findRequiredViewAsType(source, R.id.lyt_main, "field 'lytMain'", ViewGroup.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        // One lookup serves txt_reload; castView checks that the view is a TextView before it is
        // stored in the field.
        view = Utils.findRequiredView(source, R.id.txt_reload, "field 'txtReload' and method 'clickTxtReload'");
        target.txtReload = Utils.castView(view, R.id.txt_reload, "field 'txtReload'", TextView.class);
        view2131231546 = view;
        // The debouncing listener ignores rapid repeat taps on the reload text.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTxtReload();
            }
        });
        target.prbLoading = Utils.findRequiredViewAsType(source, R.id.prb_loading, "field 'prbLoading'", ProgressBar.class);
        // The toolbar search view is only a click target, so no field is set for it.
        view = Utils.findRequiredView(source, R.id.toolbar_search, "method 'imgToolbarSearch'");
        view2131231388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgToolbarSearch();
            }
        });
    }

    @Override
    public void unbind() {
        ExpositionArticlesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared first, so a second unbind fails the check above.
        this.target = null;

        target.lytMain = null;
        target.rv = null;
        target.txtReload = null;
        target.prbLoading = null;

        // Detaching the listeners stops the views from calling back into the screen.
        view2131231546.setOnClickListener(null);
        view2131231546 = null;
        view2131231388.setOnClickListener(null);
        view2131231388 = null;
    }
}
