/*
 * Wires RegisterActivity's view fields to views looked up by id under a root view and routes
 * clicks on the register button to onBtnRegisterClick. unbind undoes this by clearing the fields,
 * the click listener and the stored target.
 */
package app.elab.activity.user;

import android.view.View;
import android.widget.EditText;

import app.elab.R;
import app.elab.view.FilterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null once unbind has run.
   */
  private RegisterActivity target;

  /**
   * Register button, kept so that unbind can detach its click listener.
   */
  private View view2131230885;

  /**
   * Uses the window's decor view as root, so the lookups search the whole content view;
   * setContentView must already have run.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup uses Utils.findRequiredViewAsType, which fails with the quoted field name if the
    // layout lacks that id or holds a view of another type.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", EditText.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    target.edtNationId = Utils.findRequiredViewAsType(source, R.id.edt_nation_id, "field 'edtNationId'", EditText.class);
    target.filterDegree = Utils.findRequiredViewAsType(source, R.id.filter_degree, "field 'filterDegree'", FilterView.class);
    target.filterJobCategory = Utils.findRequiredViewAsType(source, R.id.filter_job_category, "field 'filterJobCategory'", FilterView.class);
    target.filterProvince = Utils.findRequiredViewAsType(source, R.id.filter_province, "field 'filterProvince'", FilterView.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.edtPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.edt_password_confirm, "field 'edtPasswordConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onBtnRegisterClick'");
    view2131230885 = view;
    // DebouncingOnClickListener calls doClick, which forwards the click to the activity's register
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRegisterClick();
      }
    });
  }

  /**
   * Clears the target first, so a second call finds it null and throws IllegalStateException. The
   * field references and the button listener are then released.
   */
  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.edtEmail = null;
    target.edtUsername = null;
    target.edtMobile = null;
    target.edtNationId = null;
    target.filterDegree = null;
    target.filterJobCategory = null;
    target.filterProvince = null;
    target.edtPassword = null;
    target.edtPasswordConfirm = null;

    view2131230885.setOnClickListener(null);
    view2131230885 = null;
  }
}
