/*
 * Connects DiscountsMyInvoiceActivity to its layout. It looks up eleven views by id into the
 * activity's fields and attaches click handlers that call btnPayClick and reloadClick. The pay
 * button is both a field and a click target, so it is found once and then cast; the reload text is
 * only a click target. unbind clears all eleven fields and detaches both listeners, and it throws
 * if called a second time.
 */
package app.elab.activity.discounts;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DiscountsMyInvoiceActivity_ViewBinding implements Unbinder {
    private DiscountsMyInvoiceActivity target;

    private View viewBtnPay;
    private View viewTxtReload;

    public DiscountsMyInvoiceActivity_ViewBinding(DiscountsMyInvoiceActivity target) {
        // Uses the window's decor view as the root, so the content view must be set before binding
        // or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public DiscountsMyInvoiceActivity_ViewBinding(final DiscountsMyInvoiceActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the field when the id is
        // missing, so a layout without one of these ids fails at bind time.
        target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
        target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
        target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
        target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txt_order_id, "field 'txtOrderId'", TextView.class);
        target.txtOrderDate = Utils.findRequiredViewAsType(source, R.id.txt_order_date, "field 'txtOrderDate'", TextView.class);
        target.txtOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_order_total_price, "field 'txtOrderTotalPrice'", TextView.class);
        // The id txt_status_label fills the field txtOrderStatus, and a missing id is reported
        // under the field name.
        target.txtOrderStatus = Utils.findRequiredViewAsType(source, R.id.txt_status_label, "field 'txtOrderStatus'", TextView.class);
        View view;
        // One lookup serves both the field and the click handler, and the description names both
        // uses so that an error reports each of them.
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'btnPayClick'");
        // castView throws IllegalStateException, naming the field, when the view under btn_pay is
        // not a TextView.
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", TextView.class);
        viewBtnPay = view;
        // The debouncing listener ignores a repeated click that arrives before the main thread has
        // finished with the previous one, so a double tap opens the payment dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnPayClick();
            }
        });
        target.txtEffectDate = Utils.findRequiredViewAsType(source, R.id.txt_effect_date, "field 'txtEffectDate'", TextView.class);
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
        target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
        viewTxtReload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reloadClick();
            }
        });
    }

    @Override
    public void unbind() {
        DiscountsMyInvoiceActivity target = this.target;
        // Nulling the target before clearing fields makes a second unbind call throw instead of
        // touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lytReload = null;
        target.lytLoading = null;
        target.lytMain = null;
        target.txtOrderId = null;
        target.txtOrderDate = null;
        target.txtOrderTotalPrice = null;
        target.txtOrderStatus = null;
        target.btnPay = null;
        target.txtEffectDate = null;
        target.txtAddress = null;
        target.rvProducts = null;

        // Listeners are detached before the references are dropped, so the views stop holding the
        // anonymous listeners that capture the activity.
        viewBtnPay.setOnClickListener(null);
        viewBtnPay = null;
        viewTxtReload.setOnClickListener(null);
        viewTxtReload = null;
    }
}
