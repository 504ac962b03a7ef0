/*
 * Wires the six view fields of a basket-row view holder to the widgets with matching ids inside a
 * row view, and later clears them. The constructor does each lookup through
 * Utils.findRequiredViewAsType, which fails the binding when an id is absent or has another widget
 * type. unbind nulls the same fields, so the holder stops referencing the row's views.
 */
package app.elab.adapter.discounts;

import android.view.View;
import android.widget.TextView;

import app.elab.R;
import app.elab.view.CountSelector;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DiscountsBasketItemsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiscountsBasketItemsAdapter.ViewHolder target;

  public DiscountsBasketItemsAdapter$ViewHolder_ViewBinding(DiscountsBasketItemsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'price'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.txt_old_price, "field 'oldPrice'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'totalPrice'", TextView.class);
    target.trash = Utils.findRequiredViewAsType(source, R.id.txt_trash, "field 'trash'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.cs_amount, "field 'amount'", CountSelector.class);
  }

  @Override
  public void unbind() {
    DiscountsBasketItemsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.price = null;
    target.oldPrice = null;
    target.totalPrice = null;
    target.trash = null;
    target.amount = null;
  }
}
