/*
 * Connects the seven widgets of an invoice row holder, six TextViews and one Button, to their ids
 * in the row view, and clears them on unbind. The constructor resolves each one through
 * Utils.findRequiredViewAsType. The layout must therefore hold txt_order_id, txt_price,
 * txt_send_cost, txt_payment_date, txt_request_date, btn_pay and txt_pay_message, each with the
 * matching widget type.
 */
package app.elab.adapter.discounts;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DiscountsInvoicesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiscountsInvoicesAdapter.ViewHolder target;

  public DiscountsInvoicesAdapter$ViewHolder_ViewBinding(DiscountsInvoicesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.orderId = Utils.findRequiredViewAsType(source, R.id.txt_order_id, "field 'orderId'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtSendCost = Utils.findRequiredViewAsType(source, R.id.txt_send_cost, "field 'txtSendCost'", TextView.class);
    target.txtPaymentDate = Utils.findRequiredViewAsType(source, R.id.txt_payment_date, "field 'txtPaymentDate'", TextView.class);
    target.txtRequestDate = Utils.findRequiredViewAsType(source, R.id.txt_request_date, "field 'txtRequestDate'", TextView.class);
    // btn_pay is resolved as a Button rather than a TextView, so the layout has to declare a
    // Button under that id.
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.txtPayMessage = Utils.findRequiredViewAsType(source, R.id.txt_pay_message, "field 'txtPayMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscountsInvoicesAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because the first call nulls target.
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
