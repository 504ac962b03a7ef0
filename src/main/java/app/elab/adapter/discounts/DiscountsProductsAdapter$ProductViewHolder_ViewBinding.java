/*
 * Binds the image and five text fields of a discounted-product row holder to the row's views, and
 * clears them later. Each lookup in the constructor uses Utils.findRequiredViewAsType, which fails
 * when an id is missing or its widget is not the expected ImageView or TextView. unbind nulls the
 * fields, so the holder no longer holds the row's views.
 */
package app.elab.adapter.discounts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DiscountsProductsAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private DiscountsProductsAdapter.ProductViewHolder target;

  public DiscountsProductsAdapter$ProductViewHolder_ViewBinding(
      DiscountsProductsAdapter.ProductViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.img_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'price'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.txt_old_price, "field 'oldPrice'", TextView.class);
    target.offLabel = Utils.findRequiredViewAsType(source, R.id.txt_off_label, "field 'offLabel'", TextView.class);
    target.sellsCount = Utils.findRequiredViewAsType(source, R.id.txt_sells_count, "field 'sellsCount'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscountsProductsAdapter.ProductViewHolder target = this.target;
    // Only one unbind is allowed; the second call finds target null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.price = null;
    target.oldPrice = null;
    target.offLabel = null;
    target.sellsCount = null;
  }
}
