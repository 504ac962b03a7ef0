/*
 * Looks up a poll row's icon and title TextViews by id, assigns them to the holder, and clears
 * both fields on unbind.
 */
package app.elab.adapter;

import android.view.View;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PollsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PollsAdapter.ItemViewHolder target;

  public PollsAdapter$ItemViewHolder_ViewBinding(PollsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Throws if txt_icon or txt_title is missing or is not a TextView.
    target.icon = Utils.findRequiredViewAsType(source, R.id.txt_icon, "field 'icon'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    PollsAdapter.ItemViewHolder target = this.target;
    // A repeated unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
  }
}
