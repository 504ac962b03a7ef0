/*
 * Binds ForgotPasswordActivity's email field and recovery-button handler to its layout, and
 * releases both in unbind.
 */
package app.elab.activity.user;

import android.view.View;
import android.widget.EditText;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  private View view7f0800a4;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    // A missing btn_recovery fails binding at once; the view is kept in view7f0800a4 so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_recovery, "method 'btnRecoveryClick'");
    view7f0800a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRecoveryClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtEmail = null;

    // Detaching the listener keeps late clicks from reaching the released activity.
    view7f0800a4.setOnClickListener(null);
    view7f0800a4 = null;
  }
}
