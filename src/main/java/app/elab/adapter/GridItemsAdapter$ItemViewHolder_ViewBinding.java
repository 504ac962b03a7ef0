/*
 * Looks up the icon and title text views of a grid item row by id and stores them on the holder.
 * On unbind it clears those references so the holder no longer points at the row's views.
 */
package app.elab.adapter;

import android.view.View;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GridItemsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private GridItemsAdapter.ItemViewHolder target;

  public GridItemsAdapter$ItemViewHolder_ViewBinding(GridItemsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or holds another view type; the
    // quoted field name is put into that error.
    target.icon = Utils.findRequiredViewAsType(source, R.id.txt_icon, "field 'icon'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    GridItemsAdapter.ItemViewHolder target = this.target;
    // Unbinding twice is rejected, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
  }
}
