/*
 * Binds the online answer detail screen. Nine TextViews, one LinearLayout and four plain layout
 * views are looked up in a root view and written into the activity's fields. No click handlers are
 * set, so unbind only has to drop the field references. It works once and throws
 * IllegalStateException on a repeat call.
 */
package app.elab.activity.laboratory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Hand-written binding (no annotation processor here), in the form of the checked-in ones. */
public class LaboratoryMyAnswerOnlineActivity_ViewBinding implements Unbinder {
  private LaboratoryMyAnswerOnlineActivity target;

  public LaboratoryMyAnswerOnlineActivity_ViewBinding(LaboratoryMyAnswerOnlineActivity target) {
    // This form binds against the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LaboratoryMyAnswerOnlineActivity_ViewBinding(final LaboratoryMyAnswerOnlineActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if the id is absent or the view is not a TextView, and names the
    // field in the message.
    target.txtConfirmLaboratory = Utils.findRequiredViewAsType(source, R.id.txt_confirm_laboratory, "field 'txtConfirmLaboratory'", TextView.class);
    target.txtConfirmUser = Utils.findRequiredViewAsType(source, R.id.txt_confirm_user, "field 'txtConfirmUser'", TextView.class);
    target.txtReceptionNumber = Utils.findRequiredViewAsType(source, R.id.txt_reception_number, "field 'txtReceptionNumber'", TextView.class);
    target.txtConfirmName = Utils.findRequiredViewAsType(source, R.id.txt_confirm_name, "field 'txtConfirmName'", TextView.class);
    target.txtConfirmNationId = Utils.findRequiredViewAsType(source, R.id.txt_confirm_nation_id, "field 'txtConfirmNationId'", TextView.class);
    target.txtReceptionDate = Utils.findRequiredViewAsType(source, R.id.txt_reception_date, "field 'txtReceptionDate'", TextView.class);
    target.txtAnswerDate = Utils.findRequiredViewAsType(source, R.id.txt_answer_date, "field 'txtAnswerDate'", TextView.class);
    target.txtConfirmInsurance = Utils.findRequiredViewAsType(source, R.id.txt_confirm_insurance, "field 'txtConfirmInsurance'", TextView.class);
    target.txtDoctor = Utils.findRequiredViewAsType(source, R.id.txt_doctor, "field 'txtDoctor'", TextView.class);
    // Fields declared as View use the untyped lookup. lytFiles must be a LinearLayout, so it gets
    // the typed one.
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.lytFiles = Utils.findRequiredViewAsType(source, R.id.lyt_files, "field 'lytFiles'", LinearLayout.class);
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytConfirm = Utils.findRequiredView(source, R.id.lyt_confirm, "field 'lytConfirm'");
  }

  @Override
  public void unbind() {
    LaboratoryMyAnswerOnlineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.txtConfirmLaboratory = null;
    target.txtConfirmUser = null;
    target.txtReceptionNumber = null;
    target.txtConfirmName = null;
    target.txtConfirmNationId = null;
    target.txtReceptionDate = null;
    target.txtAnswerDate = null;
    target.txtConfirmInsurance = null;
    target.txtDoctor = null;
    target.lytMain = null;
    target.lytFiles = null;
    target.lytLoading = null;
    target.lytReload = null;
    target.lytConfirm = null;

  }
}
