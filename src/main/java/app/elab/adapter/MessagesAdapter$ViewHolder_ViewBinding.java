/*
 * Fills the two text fields of a message row holder when ButterKnife binds it and sets them back
 * to null on unbind.
 */
package app.elab.adapter;

import android.view.View;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Fills the message row holder from the row view and clears it again on unbind.
 */
public class MessagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessagesAdapter.ViewHolder target;

  public MessagesAdapter$ViewHolder_ViewBinding(MessagesAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or is not a TextView, and puts the
    // quoted field name in the message, so a bad layout fails at bind time.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
  }

  @Override
  public void unbind() {
    MessagesAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtDate = null;
  }
}
