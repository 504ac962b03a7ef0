/*
 * Looks up the five text views of a turnaround row by id, stores them in a RequirementViewHolder,
 * and clears them on unbind. Unbind throws if called a second time because target is already null.
 */
package app.elab.adapter.laboratories;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LaboratoryTurnaroundsAdapter$RequirementViewHolder_ViewBinding implements Unbinder {
  private LaboratoryTurnaroundsAdapter.RequirementViewHolder target;

  @UiThread
  public LaboratoryTurnaroundsAdapter$RequirementViewHolder_ViewBinding(LaboratoryTurnaroundsAdapter.RequirementViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw, and the error names the
    // field from the quoted label.
    target.id = Utils.findRequiredViewAsType(source, R.id.txt_id, "field 'id'", TextView.class);
    target.laboratory = Utils.findRequiredViewAsType(source, R.id.txt_laboratory, "field 'laboratory'", TextView.class);
    target.province = Utils.findRequiredViewAsType(source, R.id.txt_province, "field 'province'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'city'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaboratoryTurnaroundsAdapter.RequirementViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the check above instead of clearing the
    // fields again.
    this.target = null;

    target.id = null;
    target.laboratory = null;
    target.province = null;
    target.city = null;
    target.date = null;
  }
}
