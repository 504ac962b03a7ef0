/*
 * Wires the six views of a sampling row into a RequirementViewHolder by id and later clears them.
 * The constructor must run before unbind, and unbind can run only once, because a second call
 * finds target already null and throws.
 */
package app.elab.adapter.laboratories;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LaboratorySamplingsAdapter$RequirementViewHolder_ViewBinding implements Unbinder {
  private LaboratorySamplingsAdapter.RequirementViewHolder target;

  @UiThread
  public LaboratorySamplingsAdapter$RequirementViewHolder_ViewBinding(LaboratorySamplingsAdapter.RequirementViewHolder target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType looks up the id under source and casts the view to the given
    // class. The quoted field name labels the error ButterKnife raises when the view is missing or
    // is of another type.
    target.id = Utils.findRequiredViewAsType(source, R.id.txt_id, "field 'id'", TextView.class);
    target.laboratory = Utils.findRequiredViewAsType(source, R.id.txt_laboratory, "field 'laboratory'", TextView.class);
    target.province = Utils.findRequiredViewAsType(source, R.id.txt_province, "field 'province'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'city'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'date'", TextView.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaboratorySamplingsAdapter.RequirementViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later call is caught by the null check above.
    this.target = null;

    target.id = null;
    target.laboratory = null;
    target.province = null;
    target.city = null;
    target.date = null;
    target.btnPay = null;
  }
}
