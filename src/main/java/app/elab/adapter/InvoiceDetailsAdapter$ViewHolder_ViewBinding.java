/*
 * Binds the four text views of an invoice line row (title, unit price, count and total) to the
 * holder's fields by id, and clears them again on unbind.
 */
package app.elab.adapter;

import android.view.View;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InvoiceDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceDetailsAdapter.ViewHolder target;

  public InvoiceDetailsAdapter$ViewHolder_ViewBinding(InvoiceDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or is not a TextView; the quoted
    // field name appears in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceDetailsAdapter.ViewHolder target = this.target;
    // target is set to null just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtPrice = null;
    target.txtCount = null;
    target.txtTotalPrice = null;
  }
}
