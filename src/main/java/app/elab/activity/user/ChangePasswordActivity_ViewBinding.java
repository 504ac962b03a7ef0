/*
 * Connects ChangePasswordActivity's annotated fields and click handler to views in its layout, and
 * disconnects them again. Construction looks up each id under a root view and fails if one is
 * absent. unbind reverses the work and may run only once.
 */
package app.elab.activity.user;

import android.view.View;
import android.widget.EditText;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View view7f0800a5;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // With no root given, the activity window's decor view is searched, so any view in the layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.edtOtp = Utils.findRequiredViewAsType(source, R.id.edt_otp, "field 'edtOtp'", EditText.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.edtPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.edt_password_confirm, "field 'edtPasswordConfirm'", EditText.class);
    // The button is kept in view7f0800a5 so unbind can detach its listener; the debouncing
    // listener drops repeat clicks that come too quickly.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onBtnRegisterClick'");
    view7f0800a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRegisterClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.edtEmail = null;
    target.edtOtp = null;
    target.edtMobile = null;
    target.edtPassword = null;
    target.edtPasswordConfirm = null;

    // Clearing the listener stops a later click from calling into the released activity.
    view7f0800a5.setOnClickListener(null);
    view7f0800a5 = null;
  }
}
