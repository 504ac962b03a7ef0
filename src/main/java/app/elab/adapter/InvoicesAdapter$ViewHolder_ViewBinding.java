/*
 * Finds the seven views of an invoice row by id, six TextViews and the pay Button, and assigns
 * them to the holder's fields. unbind sets all of them back to null so the holder drops its view
 * references.
 */
package app.elab.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InvoicesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvoicesAdapter.ViewHolder target;

  public InvoicesAdapter$ViewHolder_ViewBinding(InvoicesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given class; the
    // quoted field name is used in that error.
    target.orderId = Utils.findRequiredViewAsType(source, R.id.txt_order_id, "field 'orderId'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtSendCost = Utils.findRequiredViewAsType(source, R.id.txt_send_cost, "field 'txtSendCost'", TextView.class);
    target.txtPaymentDate = Utils.findRequiredViewAsType(source, R.id.txt_payment_date, "field 'txtPaymentDate'", TextView.class);
    target.txtRequestDate = Utils.findRequiredViewAsType(source, R.id.txt_request_date, "field 'txtRequestDate'", TextView.class);
    // btn_pay must be a Button, matching the type of the holder's field.
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.txtPayMessage = Utils.findRequiredViewAsType(source, R.id.txt_pay_message, "field 'txtPayMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoicesAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed; target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderId = null;
    target.txtPrice = null;
    target.txtSendCost = null;
    target.txtPaymentDate = null;
    target.txtRequestDate = null;
    target.btnPay = null;
    target.txtPayMessage = null;
  }
}
