/*
 * Links the four text fields of an invoice-detail row holder to the row's txt_title, txt_price,
 * txt_count and txt_total_price views, and releases them again. Each lookup in the constructor
 * goes through Utils.findRequiredViewAsType, so a layout that lacks one of these ids, or uses
 * another widget type, makes the binding fail at once.
 */
package app.elab.adapter.discounts;

import android.view.View;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DiscountsInvoiceDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiscountsInvoiceDetailsAdapter.ViewHolder target;

  public DiscountsInvoiceDetailsAdapter$ViewHolder_ViewBinding(
      DiscountsInvoiceDetailsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscountsInvoiceDetailsAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtPrice = null;
    target.txtCount = null;
    target.txtTotalPrice = null;
  }
}
