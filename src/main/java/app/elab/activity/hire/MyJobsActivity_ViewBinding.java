/*
 * Connects MyJobsActivity's annotated fields to the views in its layout and routes clicks on the
 * search, reload and add buttons to its handler methods. The three clickable views are kept so
 * that unbind() can detach their listeners. unbind() also clears the activity's view fields and
 * works only once.
 */
package app.elab.activity.hire;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyJobsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a second call is detected.
     */
    private MyJobsActivity target;

    /**
     * Held only so unbind() can remove its click listener.
     */
    private View view7f0800b6;

    private View view7f08033a;

    private View view7f08006d;

    public MyJobsActivity_ViewBinding(MyJobsActivity target) {
        // Binds against the activity's whole window by using its decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public MyJobsActivity_ViewBinding(final MyJobsActivity target, View source) {
        this.target = target;

        View view;
        target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
        target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
        target.lytNotFound = Utils.findRequiredView(source, R.id.lyt_not_found, "field 'lytNotFound'");
        target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
        // The same view fills the btnToolbarSearch field and receives searchClick.
        view = Utils.findRequiredView(source, R.id.btn_toolbar_search, "field 'btnToolbarSearch' and method 'searchClick'");
        target.btnToolbarSearch = Utils.castView(view, R.id.btn_toolbar_search, "field 'btnToolbarSearch'", ImageButton.class);
        view7f0800b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchClick();
            }
        });
        target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
        // The reload text is bound only for its click, not to a field.
        view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
        view7f08033a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reloadClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_job, "method 'btnAddNeed'");
        view7f08006d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnAddNeed();
            }
        });
    }

    @Override
    public void unbind() {
        MyJobsActivity target = this.target;
        // A second unbind() throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lytReload = null;
        target.lytLoading = null;
        target.lytNotFound = null;
        target.lytMain = null;
        target.btnToolbarSearch = null;
        target.rvItems = null;

        // Clears each click listener so the views no longer call back into the activity.
        view7f0800b6.setOnClickListener(null);
        view7f0800b6 = null;

        view7f08033a.setOnClickListener(null);
        view7f08033a = null;

        view7f08006d.setOnClickListener(null);
        view7f08006d = null;
    }
}
