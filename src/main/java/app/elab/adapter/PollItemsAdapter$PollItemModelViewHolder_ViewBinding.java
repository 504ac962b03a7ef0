/*
 * Connects a poll option row's title TextView, RatingBar and description EditText to the holder by
 * id, and clears those three fields on unbind.
 */
package app.elab.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PollItemsAdapter$PollItemModelViewHolder_ViewBinding implements Unbinder {
  private PollItemsAdapter.PollItemModelViewHolder target;

  public PollItemsAdapter$PollItemModelViewHolder_ViewBinding(
      PollItemsAdapter.PollItemModelViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    // rb_rate and edt_desc must be a RatingBar and an EditText in the row layout; a missing id or
    // a wrong class throws with the quoted field name.
    target.rate = Utils.findRequiredViewAsType(source, R.id.rb_rate, "field 'rate'", RatingBar.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.edt_desc, "field 'desc'", EditText.class);
  }

  @Override
  public void unbind() {
    PollItemsAdapter.PollItemModelViewHolder target = this.target;
    // Guards against unbinding twice, since target becomes null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rate = null;
    target.desc = null;
  }
}
