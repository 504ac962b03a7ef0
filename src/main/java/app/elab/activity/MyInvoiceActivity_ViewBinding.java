/*
 * Links MyInvoiceActivity's annotated fields and its reload click to views in the inflated layout,
 * and removes that link on unbind. The constructor looks up each id under a root view, assigns the
 * matching field, and puts a debouncing click listener on txt_reload that calls reloadClick.
 * unbind works once: it drops the target, nulls every bound field and detaches the listener, and a
 * second call throws.
 */
package app.elab.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyInvoiceActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity's fields. It is null after unbinding.
     */
    private MyInvoiceActivity target;

    /**
     * Keeps the reload view that got the click listener, so unbind can detach it.
     */
    private View view7f08033a;

    public MyInvoiceActivity_ViewBinding(MyInvoiceActivity target) {
        // Uses the window's decor view as the search root, so every bound id must be present in
        // the activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    public MyInvoiceActivity_ViewBinding(final MyInvoiceActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted description if the id is missing. The AsType
        // lookups also check that the view is of the given class.
        target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
        target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
        target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
        target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txt_order_id, "field 'txtOrderId'", TextView.class);
        target.txtOrderDate = Utils.findRequiredViewAsType(source, R.id.txt_order_date, "field 'txtOrderDate'", TextView.class);
        target.txtOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_order_total_price, "field 'txtOrderTotalPrice'", TextView.class);
        target.txtOrderStatus = Utils.findRequiredViewAsType(source, R.id.txt_status_label, "field 'txtOrderStatus'", TextView.class);
        target.txtEffectDate = Utils.findRequiredViewAsType(source, R.id.txt_effect_date, "field 'txtEffectDate'", TextView.class);
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
        target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
        view7f08033a = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so one tap
        // runs reloadClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reloadClick();
            }
        });
    }

    @Override
    public void unbind() {
        MyInvoiceActivity target = this.target;
        // The first unbind nulls the target, so calling unbind again throws instead of touching
        // the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lytReload = null;
        target.lytLoading = null;
        target.lytMain = null;
        target.txtOrderId = null;
        target.txtOrderDate = null;
        target.txtOrderTotalPrice = null;
        target.txtOrderStatus = null;
        target.txtEffectDate = null;
        target.txtAddress = null;
        target.rvProducts = null;

        // Detaching the listener drops its reference to the activity held in the anonymous class.
        view7f08033a.setOnClickListener(null);
        view7f08033a = null;
    }
}
