/*
 * Connects UserProfileActivity's annotated fields to the views with matching ids under a root
 * view, and attaches debounced click handlers for the register and reload controls. The
 * single-argument constructor uses the activity window's decor view as that root, so it only works
 * after the layout has been set. unbind reverses everything: it nulls the target's view fields and
 * detaches both click listeners.
 */
package app.elab.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.elab.R;
import app.elab.view.FilterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind call sees null and throws.
   */
  private UserProfileActivity target;

  /**
   * Kept only so unbind can remove the listener attached to this view.
   */
  private View btnRegister;

  /**
   * Kept only so unbind can remove the listener attached to this view.
   */
  private View txtReload;

  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    // Finds the views under the whole window, which holds the views only once setContentView has
    // run, as in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView reports a missing id using the quoted description, which names the field
    // that needed it.
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    // The typed lookup also casts the view to the field's class, such as EditText here.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtFamily = Utils.findRequiredViewAsType(source, R.id.edt_family, "field 'edtFamily'", EditText.class);
    target.edtBirthCertificateNumber = Utils.findRequiredViewAsType(source, R.id.edt_birth_certificate_number, "field 'edtBirthCertificateNumber'", EditText.class);
    target.edtPlaceOfIssue = Utils.findRequiredViewAsType(source, R.id.edt_place_of_issue, "field 'edtPlaceOfIssue'", EditText.class);
    target.filterSex = Utils.findRequiredViewAsType(source, R.id.filter_sex, "field 'filterSex'", FilterView.class);
    target.edtNationId = Utils.findRequiredViewAsType(source, R.id.edt_nation_id, "field 'edtNationId'", EditText.class);
    target.edtMedicalSystemNumber = Utils.findRequiredViewAsType(source, R.id.edt_medical_system_number, "field 'edtMedicalSystemNumber'", EditText.class);
    target.edtBirthDate = Utils.findRequiredViewAsType(source, R.id.edt_birth_date, "field 'edtBirthDate'", EditText.class);
    target.filterJobCategory = Utils.findRequiredViewAsType(source, R.id.filter_job_category, "field 'filterJobCategory'", FilterView.class);
    target.filterDegree = Utils.findRequiredViewAsType(source, R.id.filter_degree, "field 'filterDegree'", FilterView.class);
    target.edtYearOfGraduation = Utils.findRequiredViewAsType(source, R.id.edt_year_of_graduation, "field 'edtYearOfGraduation'", EditText.class);
    target.edtDateOfExtendedOfLicenseOfTheOffice = Utils.findRequiredViewAsType(source, R.id.edt_date_of_extended_of_license_of_the_office, "field 'edtDateOfExtendedOfLicenseOfTheOffice'", EditText.class);
    target.filterProvince = Utils.findRequiredViewAsType(source, R.id.filter_province, "field 'filterProvince'", FilterView.class);
    target.filterCity = Utils.findRequiredViewAsType(source, R.id.filter_city, "field 'filterCity'", FilterView.class);
    target.chbCity = Utils.findRequiredViewAsType(source, R.id.chb_city, "field 'chbCity'", CheckBox.class);
    target.chbDistrict = Utils.findRequiredViewAsType(source, R.id.chb_district, "field 'chbDistrict'", CheckBox.class);
    target.chbVillage = Utils.findRequiredViewAsType(source, R.id.chb_village, "field 'chbVillage'", CheckBox.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
    // The register button calls onBtnRegisterClick through a debouncing listener, which ignores
    // rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onBtnRegisterClick'");
    btnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRegisterClick();
      }
    });
    // The reload text calls reloadClick the same way, re-running the activity's init.
    view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
    txtReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so any later call fails the null check instead of
    // repeating the work.
    UserProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding.
    target.lytReload = null;
    target.lytLoading = null;
    target.lytMain = null;
    target.edtName = null;
    target.edtFamily = null;
    target.edtBirthCertificateNumber = null;
    target.edtPlaceOfIssue = null;
    target.filterSex = null;
    target.edtNationId = null;
    target.edtMedicalSystemNumber = null;
    target.edtBirthDate = null;
    target.filterJobCategory = null;
    target.filterDegree = null;
    target.edtYearOfGraduation = null;
    target.edtDateOfExtendedOfLicenseOfTheOffice = null;
    target.filterProvince = null;
    target.filterCity = null;
    target.chbCity = null;
    target.chbDistrict = null;
    target.chbVillage = null;
    target.edtMobile = null;
    target.edtAddress = null;

    // Detaching the listeners stops the views from calling into the activity after unbind.
    btnRegister.setOnClickListener(null);
    btnRegister = null;
    txtReload.setOnClickListener(null);
    txtReload = null;
  }
}
