/*
 * Fills a laboratory row holder's image, title and city views from the inflated row when it is
 * constructed, and nulls them on unbind. All three are required, so binding fails on a row layout
 * that lacks any of these ids or uses another view type. A second unbind throws because target is
 * already null.
 */
package app.elab.adapter.laboratories;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LaboratoriesAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private LaboratoriesAdapter.ProductViewHolder target;

  public LaboratoriesAdapter$ProductViewHolder_ViewBinding(
      LaboratoriesAdapter.ProductViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.img_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'city'", TextView.class);
  }

  @Override
  public void unbind() {
    LaboratoriesAdapter.ProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call fails at the guard above.
    this.target = null;

    target.image = null;
    target.title = null;
    target.city = null;
  }
}
