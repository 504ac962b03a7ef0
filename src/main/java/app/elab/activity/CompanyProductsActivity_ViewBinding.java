/*
 * Binds CompanyProductsActivity's reload, loading, not-found and main layouts and its product
 * RecyclerView into its fields. It routes taps on toolbar_img_search and txt_reload to searchClick
 * and reloadClick. Those two views are kept here only so that unbind can detach their listeners,
 * since the activity has no fields for them. unbind clears the activity's view fields and throws
 * IllegalStateException if it is called again.
 */
package app.elab.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CompanyProductsActivity_ViewBinding implements Unbinder {
    private CompanyProductsActivity target;

    private View view7f080297;

    private View view7f08033a;

    public CompanyProductsActivity_ViewBinding(CompanyProductsActivity target) {
        // The decor view covers the whole window, so this constructor needs the activity's content
        // view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    public CompanyProductsActivity_ViewBinding(final CompanyProductsActivity target, View source) {
        this.target = target;

        View view;
        // These four layouts are bound as plain Views because the activity only changes their
        // visibility.
        target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
        target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
        target.lytNotFound = Utils.findRequiredView(source, R.id.lyt_not_found, "field 'lytNotFound'");
        target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
        target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_img_search, "method 'searchClick'");
        view7f080297 = view;
        // The debouncing listener filters rapid repeat taps, so one quick double tap does not open
        // the search screen twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
        view7f08033a = view;
        // Each tap on txt_reload runs a full reset and reload through reloadClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reloadClick();
            }
        });
    }

    @Override
    public void unbind() {
        CompanyProductsActivity target = this.target;
        // Clearing target first makes any later unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lytReload = null;
        target.lytLoading = null;
        target.lytNotFound = null;
        target.lytMain = null;
        target.rvProducts = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listeners.
        view7f080297.setOnClickListener(null);
        view7f080297 = null;
        view7f08033a.setOnClickListener(null);
        view7f08033a = null;
    }
}
