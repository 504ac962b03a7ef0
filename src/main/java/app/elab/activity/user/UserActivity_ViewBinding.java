/*
 * Binds the user form screen's views to the fields of a UserActivity and wires three clickable
 * views to its handler methods, using ButterKnife's Utils lookups. The two-argument constructor
 * does all the work on a given root view, and the one-argument form passes the activity window's
 * decor view. unbind() reverses this by nulling each bound field and detaching the listeners, and
 * it may run only once per binding.
 */
package app.elab.activity.user;

import android.view.View;
import android.widget.EditText;

import app.elab.R;
import app.elab.view.FilterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value marks the binding as already
   * released.
   */
  private UserActivity target;

  /**
   * Kept only so unbind() can remove the click listeners set on these views.
   */
  private View btnRegister;
  private View txtReload;
  private View toolbarQr;

  public UserActivity_ViewBinding(UserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field when the id is absent from
    // the layout, so a layout missing any of these ids stops binding at that line.
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.edtUsername =
        Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'",
            EditText.class);
    target.edtEmail =
        Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.edtMobile =
        Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    target.edtNationalCode =
        Utils.findRequiredViewAsType(source, R.id.edt_national_code, "field 'edtNationalCode'",
            EditText.class);
    target.edtName =
        Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtFamily =
        Utils.findRequiredViewAsType(source, R.id.edt_family, "field 'edtFamily'", EditText.class);
    target.edtBirthdayYear =
        Utils.findRequiredViewAsType(source, R.id.edt_birthday_year, "field 'edtBirthdayYear'",
            EditText.class);
    // The typed lookup also checks the class, so a view with this id that is not a FilterView
    // fails here instead of at first use.
    target.filterProvince =
        Utils.findRequiredViewAsType(source, R.id.filter_province, "field 'filterProvince'",
            FilterView.class);
    target.filterCity =
        Utils.findRequiredViewAsType(source, R.id.filter_city, "field 'filterCity'",
            FilterView.class);
    target.filterDegree =
        Utils.findRequiredViewAsType(source, R.id.filter_degree, "field 'filterDegree'",
            FilterView.class);
    target.filterJobCategory =
        Utils.findRequiredViewAsType(source, R.id.filter_job_category, "field 'filterJobCategory'",
            FilterView.class);
    target.edtMajor =
        Utils.findRequiredViewAsType(source, R.id.edt_major, "field 'edtMajor'", EditText.class);
    // One local is reused for the three clickable views; each is stored in its field before it
    // gets its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onBtnRegisterClick'");
    btnRegister = view;
    // ButterKnife's debouncing listener drops further clicks until it re-enables itself, so a fast
    // double tap calls onBtnRegisterClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
    txtReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_qr, "method 'qrClick'");
    toolbarQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qrClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytReload = null;
    target.lytLoading = null;
    target.lytMain = null;
    target.edtUsername = null;
    target.edtEmail = null;
    target.edtMobile = null;
    target.edtNationalCode = null;
    target.edtName = null;
    target.edtFamily = null;
    target.edtBirthdayYear = null;
    target.filterProvince = null;
    target.filterCity = null;
    target.filterDegree = null;
    target.filterJobCategory = null;
    target.edtMajor = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    btnRegister.setOnClickListener(null);
    btnRegister = null;
    txtReload.setOnClickListener(null);
    txtReload = null;
    toolbarQr.setOnClickListener(null);
    toolbarQr = null;
  }
}
