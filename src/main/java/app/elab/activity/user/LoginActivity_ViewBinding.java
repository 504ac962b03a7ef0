/*
 * Binds LoginActivity's two input fields and three clickable views to its layout, and releases
 * them in unbind. Each clickable view is assigned to its typed field and also given a click
 * listener that calls the matching handler. Each is kept in its own view field so its listener can
 * be removed later.
 */
package app.elab.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f08009a;

  private View view7f0802ef;

  private View view7f080339;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    // findRequiredView fails binding if the id is absent; castView then checks the view against
    // the field's declared type, here TextView.
    view = Utils.findRequiredView(source, R.id.txt_forgot_password, "field 'txtForgotPassword' and method 'setTxtForgotPasswordClick'");
    target.txtForgotPassword = Utils.castView(view, R.id.txt_forgot_password, "field 'txtForgotPassword'", TextView.class);
    view7f0802ef = view;
    // The debouncing listener drops a click that follows too closely on the one before, so one
    // quick double tap does not start recovery twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTxtForgotPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'btnLoginClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view7f08009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_register, "field 'txtRegister' and method 'txtRegisterClick'");
    target.txtRegister = Utils.castView(view, R.id.txt_register, "field 'txtRegister'", TextView.class);
    view7f080339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtRegisterClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtUsername = null;
    target.edtPassword = null;
    target.txtForgotPassword = null;
    target.btnLogin = null;
    target.txtRegister = null;

    // All three listeners are removed so that clicks after unbinding cannot reach the activity,
    // whose fields are now null.
    view7f0802ef.setOnClickListener(null);
    view7f0802ef = null;
    view7f08009a.setOnClickListener(null);
    view7f08009a = null;
    view7f080339.setOnClickListener(null);
    view7f080339 = null;
  }
}
