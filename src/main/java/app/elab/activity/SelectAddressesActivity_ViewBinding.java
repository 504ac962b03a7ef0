/*
 * Connects SelectAddressesActivity to its layout in the constructor. It fills the five layout
 * fields and routes taps on the reload text to reloadClick and taps on the add-address button to
 * addAddressClick. unbind undoes all of this, and it only works while the target is still set.
 */
package app.elab.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires the fields and click handlers of SelectAddressesActivity to views in its layout.
 * Every view is required, so a missing id fails at bind time.
 */
public class SelectAddressesActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind sets it to null; a null value means the bindings are already
     * cleared.
     */
    private SelectAddressesActivity target;

    /**
     * Keeps the reload view so unbind can take its click listener off again.
     */
    private View view2131231546;

    /**
     * Keeps the add-address button so unbind can take its click listener off again.
     */
    private View view2131230825;

    public SelectAddressesActivity_ViewBinding(SelectAddressesActivity target) {
        // With no explicit root, views are looked up from the window's decor view, so this only
        // works after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public SelectAddressesActivity_ViewBinding(final SelectAddressesActivity target, View source) {
        this.target = target;

        View view;
        target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
        target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
        target.lytNotFound = Utils.findRequiredView(source, R.id.lyt_not_found, "field 'lytNotFound'");
        target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
        target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rvOrders'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
        view2131231546 = view;
        // A DebouncingOnClickListener ignores quick repeat taps, so reloadClick is not started
        // twice by one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reloadClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_address, "method 'addAddressClick'");
        view2131230825 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addAddressClick();
            }
        });
    }

    @Override
    public void unbind() {
        SelectAddressesActivity target = this.target;
        // A second unbind on the same instance throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lytReload = null;
        target.lytLoading = null;
        target.lytNotFound = null;
        target.lytMain = null;
        target.rvOrders = null;

        // The listener is removed before the view is dropped, so the view no longer holds a
        // reference to the activity.
        view2131231546.setOnClickListener(null);
        view2131231546 = null;
        view2131230825.setOnClickListener(null);
        view2131230825 = null;
    }
}
