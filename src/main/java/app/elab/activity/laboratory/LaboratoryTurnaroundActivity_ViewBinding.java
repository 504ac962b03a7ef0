/*
 * Connects a LaboratoryTurnaroundActivity to its layout in one pass. The constructor looks up five
 * filter views, the state and step layouts, three patient inputs, the time list and selected-time
 * text, and the confirm text views, and stores each in the activity. It then attaches ten
 * debounced click handlers that call the matching methods on the activity. unbind nulls every
 * stored view and detaches every listener, and it can be called only once. Each id must exist with
 * the stated type, or binding throws before the activity can use any field.
 */
package app.elab.activity.laboratory;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.elab.view.FilterView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Hand-written binding (no annotation processor here), in the form of the checked-in ones. */
public class LaboratoryTurnaroundActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind nulls it first, so any later unbind call
   * throws.
   */
  private LaboratoryTurnaroundActivity target;

  /**
   * Each click view is kept only so that unbind can clear its listener; the activity holds no
   * field for these buttons.
   */
  private View txtReloadClickView;
  private View btnContinueLocationClickView;
  private View btnBackToLocationClickView;
  private View btnContinueCompleteInformationClickView;
  private View btnBackToChooseLaboratoryClickView;
  private View btnContinueSelectTimeClickView;
  private View btnBackToCompleteInformationClickView;
  private View btnContinueConfirmClickView;
  private View btnBackToSelectTimeClickView;
  private View btnConfirmClickView;

  /**
   * Uses the window's decor view as the root, so ids are found anywhere in the activity's window
   * once its content is set.
   */
  public LaboratoryTurnaroundActivity_ViewBinding(LaboratoryTurnaroundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LaboratoryTurnaroundActivity_ViewBinding(final LaboratoryTurnaroundActivity target, View source) {
    this.target = target;

    // One local is reused for every click view below; the ten fields keep the references.
    View view;
    // These typed lookups cast to FilterView. A view with the id but of another class fails, and
    // the error quotes the field name.
    target.filterProvince = Utils.findRequiredViewAsType(source, R.id.filter_province, "field 'filterProvince'", FilterView.class);
    target.filterCity = Utils.findRequiredViewAsType(source, R.id.filter_city, "field 'filterCity'", FilterView.class);
    target.filterInsurance = Utils.findRequiredViewAsType(source, R.id.filter_insurance, "field 'filterInsurance'", FilterView.class);
    target.filterSupplementalInsurance = Utils.findRequiredViewAsType(source, R.id.filter_supplemental_insurance, "field 'filterSupplementalInsurance'", FilterView.class);
    target.filterLaboratory = Utils.findRequiredViewAsType(source, R.id.filter_laboratory, "field 'filterLaboratory'", FilterView.class);
    // These layouts are stored as plain View, so any view class with the id is accepted.
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytChooseLocation = Utils.findRequiredView(source, R.id.lyt_choose_location, "field 'lytChooseLocation'");
    target.lytChooseLaboratory = Utils.findRequiredView(source, R.id.lyt_choose_laboratory, "field 'lytChooseLaboratory'");
    target.lytInformation = Utils.findRequiredView(source, R.id.lyt_information, "field 'lytInformation'");
    // The patient inputs are cast to EditText; a view of another class under the same id fails the
    // cast.
    target.edtPatientName = Utils.findRequiredViewAsType(source, R.id.edt_patient_name, "field 'edtPatientName'", EditText.class);
    target.edtNationId = Utils.findRequiredViewAsType(source, R.id.edt_nation_id, "field 'edtNationId'", EditText.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    target.lytTimes = Utils.findRequiredView(source, R.id.lyt_times, "field 'lytTimes'");
    // The time list is cast to LinearLayout, unlike lytTimes, which is kept as a plain View.
    target.lytLaboratoryTimes = Utils.findRequiredViewAsType(source, R.id.lyt_laboratory_times, "field 'lytLaboratoryTimes'", LinearLayout.class);
    target.txvSelectedTime = Utils.findRequiredViewAsType(source, R.id.txv_selected_time, "field 'txvSelectedTime'", TextView.class);
    target.lytConfirm = Utils.findRequiredView(source, R.id.lyt_confirm, "field 'lytConfirm'");
    // One TextView for each confirmed value, from patient name through to time, each cast and
    // required like the others.
    target.txtConfirmPatientName = Utils.findRequiredViewAsType(source, R.id.txt_confirm_patient_name, "field 'txtConfirmPatientName'", TextView.class);
    target.txtConfirmNationId = Utils.findRequiredViewAsType(source, R.id.txt_confirm_nation_id, "field 'txtConfirmNationId'", TextView.class);
    target.txtConfirmMobile = Utils.findRequiredViewAsType(source, R.id.txt_confirm_mobile, "field 'txtConfirmMobile'", TextView.class);
    target.txtConfirmProvince = Utils.findRequiredViewAsType(source, R.id.txt_confirm_province, "field 'txtConfirmProvince'", TextView.class);
    target.txtConfirmCity = Utils.findRequiredViewAsType(source, R.id.txt_confirm_city, "field 'txtConfirmCity'", TextView.class);
    target.txtConfirmInsurance = Utils.findRequiredViewAsType(source, R.id.txt_confirm_insurance, "field 'txtConfirmInsurance'", TextView.class);
    target.txtConfirmSupplementalInsurance = Utils.findRequiredViewAsType(source, R.id.txt_confirm_supplemental_insurance, "field 'txtConfirmSupplementalInsurance'", TextView.class);
    target.txtConfirmLaboratory = Utils.findRequiredViewAsType(source, R.id.txt_confirm_laboratory, "field 'txtConfirmLaboratory'", TextView.class);
    target.txtConfirmDate = Utils.findRequiredViewAsType(source, R.id.txt_confirm_date, "field 'txtConfirmDate'", TextView.class);
    target.txtConfirmTime = Utils.findRequiredViewAsType(source, R.id.txt_confirm_time, "field 'txtConfirmTime'", TextView.class);
    // The description names a method rather than a field, because this view backs a click handler
    // on the activity.
    view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
    txtReloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadClick();
      }
    });
    // The step buttons come in continue and back pairs, each calling its own method on the
    // activity. The debouncing listener drops rapid repeat taps, so a double tap does not run a
    // step twice.
    view = Utils.findRequiredView(source, R.id.btn_continue_location, "method 'btnContinueLocationClick'");
    btnContinueLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnContinueLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_to_location, "method 'btnBackToLocationClick'");
    btnBackToLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackToLocationClick();
      }
    });
    // Each of these lookups fails at bind time if the layout lacks the id, even for a step the
    // user never reaches.
    view = Utils.findRequiredView(source, R.id.btn_continue_complete_information, "method 'btnContinueCompleteInformationClick'");
    btnContinueCompleteInformationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnContinueCompleteInformationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_to_choose_laboratory, "method 'btnBackToChooseLaboratoryClick'");
    btnBackToChooseLaboratoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackToChooseLaboratoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue_select_time, "method 'btnContinueSelectTimeClick'");
    btnContinueSelectTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnContinueSelectTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_to_complete_information, "method 'btnBackToCompleteInformationClick'");
    btnBackToCompleteInformationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackToCompleteInformationClick();
      }
    });
    // The activity methods are called with no argument; the clicked view passed to doClick is not
    // used.
    view = Utils.findRequiredView(source, R.id.btn_continue_confirm, "method 'btnContinueConfirmClick'");
    btnContinueConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnContinueConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_to_select_time, "method 'btnBackToSelectTimeClick'");
    btnBackToSelectTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackToSelectTimeClick();
      }
    });
    // btn_confirm is the only button outside the continue and back pairs.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btnConfirmClick'");
    btnConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target and clears the field before anything else, so a second unbind throws before
    // touching any view.
    LaboratoryTurnaroundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 28 view fields set in the constructor are nulled, so a new lookup added there needs a
    // matching line here.
    target.filterProvince = null;
    target.filterCity = null;
    target.filterInsurance = null;
    target.filterSupplementalInsurance = null;
    target.filterLaboratory = null;
    target.lytMain = null;
    target.lytLoading = null;
    target.lytReload = null;
    target.lytChooseLocation = null;
    target.lytChooseLaboratory = null;
    target.lytInformation = null;
    target.edtPatientName = null;
    target.edtNationId = null;
    target.edtMobile = null;
    target.lytTimes = null;
    target.lytLaboratoryTimes = null;
    target.txvSelectedTime = null;
    target.lytConfirm = null;
    target.txtConfirmPatientName = null;
    target.txtConfirmNationId = null;
    target.txtConfirmMobile = null;
    target.txtConfirmProvince = null;
    target.txtConfirmCity = null;
    target.txtConfirmInsurance = null;
    target.txtConfirmSupplementalInsurance = null;
    target.txtConfirmLaboratory = null;
    target.txtConfirmDate = null;
    target.txtConfirmTime = null;
    // Listeners are removed from all ten click views, so later taps reach nothing in the unbound
    // activity.
    txtReloadClickView.setOnClickListener(null);
    txtReloadClickView = null;
    btnContinueLocationClickView.setOnClickListener(null);
    btnContinueLocationClickView = null;
    btnBackToLocationClickView.setOnClickListener(null);
    btnBackToLocationClickView = null;
    btnContinueCompleteInformationClickView.setOnClickListener(null);
    btnContinueCompleteInformationClickView = null;
    btnBackToChooseLaboratoryClickView.setOnClickListener(null);
    btnBackToChooseLaboratoryClickView = null;
    btnContinueSelectTimeClickView.setOnClickListener(null);
    btnContinueSelectTimeClickView = null;
    btnBackToCompleteInformationClickView.setOnClickListener(null);
    btnBackToCompleteInformationClickView = null;
    btnContinueConfirmClickView.setOnClickListener(null);
    btnContinueConfirmClickView = null;
    btnBackToSelectTimeClickView.setOnClickListener(null);
    btnBackToSelectTimeClickView = null;
    btnConfirmClickView.setOnClickListener(null);
    btnConfirmClickView = null;
  }
}
