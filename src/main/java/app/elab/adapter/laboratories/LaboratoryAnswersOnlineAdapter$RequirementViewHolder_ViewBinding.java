/*
 * Fills the five TextViews of an online-answer row holder from the inflated row and nulls them on
 * unbind. Each one is required, so binding fails if a row layout lacks any of the ids or holds a
 * non-TextView there. unbind may run only once; a second call throws.
 */
package app.elab.adapter.laboratories;

import android.view.View;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LaboratoryAnswersOnlineAdapter$RequirementViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private LaboratoryAnswersOnlineAdapter.RequirementViewHolder target;

  public LaboratoryAnswersOnlineAdapter$RequirementViewHolder_ViewBinding(
      LaboratoryAnswersOnlineAdapter.RequirementViewHolder target, View source) {
    this.target = target;

    target.laboratory = Utils.findRequiredViewAsType(source, R.id.txt_laboratory, "field 'laboratory'", TextView.class);
    target.receptionNumber = Utils.findRequiredViewAsType(source, R.id.txt_reception_number, "field 'receptionNumber'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'name'", TextView.class);
    target.receptionDate = Utils.findRequiredViewAsType(source, R.id.txt_reception_date, "field 'receptionDate'", TextView.class);
    target.doctor = Utils.findRequiredViewAsType(source, R.id.txt_doctor, "field 'doctor'", TextView.class);
  }

  @Override
  public void unbind() {
    LaboratoryAnswersOnlineAdapter.RequirementViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields so any repeated unbind stops at the guard.
    this.target = null;

    target.laboratory = null;
    target.receptionNumber = null;
    target.name = null;
    target.receptionDate = null;
    target.doctor = null;
  }
}
