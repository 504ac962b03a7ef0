/*
 * Binds the views of one job row's holder when it is constructed and clears them again on unbind,
 * working with the holder's ButterKnife.bind call. Ten views are required, and the lookup fails if
 * the inflated row lacks any of them. lytDelete and btnDelete may be absent and are then left
 * null. unbind may run only once; a second call throws.
 */
package app.elab.adapter.hire;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class JobsAdapter$RequirementViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private JobsAdapter.RequirementViewHolder target;

  public JobsAdapter$RequirementViewHolder_ViewBinding(
      JobsAdapter.RequirementViewHolder target, View source) {
    this.target = target;

    target.lytName = Utils.findRequiredView(source, R.id.lyt_name, "field 'lytName'");
    target.viewLineName = Utils.findRequiredView(source, R.id.view_line_name, "field 'viewLineName'");
    target.name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'sex'", TextView.class);
    target.degree = Utils.findRequiredViewAsType(source, R.id.txt_degree, "field 'degree'", TextView.class);
    target.major = Utils.findRequiredViewAsType(source, R.id.txt_major, "field 'major'", TextView.class);
    target.telephone = Utils.findRequiredViewAsType(source, R.id.txt_telephone, "field 'telephone'", TextView.class);
    target.province = Utils.findRequiredViewAsType(source, R.id.txt_province, "field 'province'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'date'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'type'", TextView.class);
    // A plain findViewById, so a row layout without lyt_delete gives null here instead of a
    // binding error.
    target.lytDelete = source.findViewById(R.id.lyt_delete);
    // Optional lookup: a missing btn_delete leaves the field null, but a view of the wrong type
    // still fails.
    target.btnDelete = Utils.findOptionalViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
  }

  @Override
  public void unbind() {
    JobsAdapter.RequirementViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the holder drops its view references and any later unbind hits
    // the guard above.
    this.target = null;

    target.lytName = null;
    target.viewLineName = null;
    target.name = null;
    target.sex = null;
    target.degree = null;
    target.major = null;
    target.telephone = null;
    target.province = null;
    target.date = null;
    target.type = null;
    target.lytDelete = null;
    target.btnDelete = null;
  }
}
