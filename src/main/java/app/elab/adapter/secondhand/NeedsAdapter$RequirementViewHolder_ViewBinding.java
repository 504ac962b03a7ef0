/*
 * Binds the four text views of a need row to a RequirementViewHolder by id and clears them on
 * unbind. Unbind can run only once, because a second call meets a null target and throws.
 */
package app.elab.adapter.secondhand;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NeedsAdapter$RequirementViewHolder_ViewBinding implements Unbinder {
  private NeedsAdapter.RequirementViewHolder target;

  @UiThread
  public NeedsAdapter$RequirementViewHolder_ViewBinding(NeedsAdapter.RequirementViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'price'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'category'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'time'", TextView.class);
    // lyt_delete and btn_delete are looked up without requiring them, so a layout that lacks
    // either leaves that field null. btnDelete is still cast to Button when it is present.
    target.lytDelete = source.findViewById(R.id.lyt_delete);
    target.btnDelete = Utils.findOptionalViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedsAdapter.RequirementViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks these bindings as used, which the check above enforces.
    this.target = null;

    target.title = null;
    target.price = null;
    target.category = null;
    target.time = null;
    target.lytDelete = null;
    target.btnDelete = null;
  }
}
