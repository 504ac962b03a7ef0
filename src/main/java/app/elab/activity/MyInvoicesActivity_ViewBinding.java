/*
 * Links MyInvoicesActivity's annotated layouts, its order list and its reload click to views in
 * the inflated layout, and removes that link on unbind. The constructor assigns each field from a
 * required lookup and puts a debouncing listener on txt_reload that calls reloadClick. unbind
 * clears the fields and the listener, and it can run only once.
 */
package app.elab.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyInvoicesActivity_ViewBinding implements Unbinder {
    private MyInvoicesActivity target;

    /**
     * Keeps the reload view so unbind can remove the click listener set on it.
     */
    private View view7f08033a;

    public MyInvoicesActivity_ViewBinding(MyInvoicesActivity target) {
        // Searches from the window's decor view, so every bound id must be present in the
        // activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    public MyInvoicesActivity_ViewBinding(final MyInvoicesActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes the lookup fail with the quoted description. The rvOrders lookup also
        // checks that the view is a RecyclerView.
        target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
        target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
        target.lytNotFound = Utils.findRequiredView(source, R.id.lyt_not_found, "field 'lytNotFound'");
        target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
        target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rvOrders'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
        view7f08033a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reloadClick();
            }
        });
    }

    @Override
    public void unbind() {
        MyInvoicesActivity target = this.target;
        // The first unbind nulls the target, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lytReload = null;
        target.lytLoading = null;
        target.lytNotFound = null;
        target.lytMain = null;
        target.rvOrders = null;

        view7f08033a.setOnClickListener(null);
        view7f08033a = null;
    }
}
