/*
 * Binds VoteMyActivity's list view from the given root view and clears it again in unbind.
 */
package app.elab.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VoteMyActivity_ViewBinding implements Unbinder {
  private VoteMyActivity target;

  public VoteMyActivity_ViewBinding(VoteMyActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VoteMyActivity_ViewBinding(VoteMyActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VoteMyActivity target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
