/*
 * Connects ProfileFragment's fields and click methods to the views of its layout. The constructor
 * looks up eight views into the fragment's fields and attaches debounced click handlers to six
 * more views, keeping those six in its own fields. unbind clears the fragment's fields and removes
 * the six handlers. The constructor runs on the UI thread once per inflated view, and unbind may
 * follow only once, because a second call throws.
 */
package app.elab.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

/**
 * Binds the profile page views and its six click handlers (written by hand in the form of the
 * generated bindings); unbind may run only once.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here marks the bindings as already cleared.
   */
  private ProfileFragment target;

  /**
   * The six clickable views are kept here so unbind can remove their listeners; the fragment gets
   * no field for them.
   */
  private View viewBtnlogout;
  private View viewBtnwallet;
  private View viewTxtreload;
  private View viewBtnlogin;
  private View viewBtnregister;
  private View viewBtnreload;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing and names the field in
    // the message, so a layout without one of these views fails here.
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytEmpty = Utils.findRequiredView(source, R.id.lyt_empty, "field 'lytEmpty'");
    target.lytLogin = Utils.findRequiredView(source, R.id.lyt_login, "field 'lytLogin'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.vpFragments = Utils.findRequiredViewAsType(source, R.id.vp_fragments, "field 'vpFragments'", ViewPager.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
    // For click targets the description names the method instead of a field; for example, a
    // missing btn_logout is reported as method 'logoutClick'.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'logoutClick'");
    viewBtnlogout = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click from any such
    // listener is still pending, until the next main-loop pass, so a quick double tap calls
    // logoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wallet, "method 'btnWalletClick'");
    viewBtnwallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnWalletClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
    viewTxtreload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'loginBtnClick'");
    viewBtnlogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'registerBtnClick'");
    viewBtnregister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reload, "method 'btnReloadClick'");
    viewBtnreload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnReloadClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytReload = null;
    target.lytLoading = null;
    target.lytEmpty = null;
    target.lytLogin = null;
    target.lytMain = null;
    target.vpFragments = null;
    target.txtUserName = null;
    target.bottomNavigation = null;

    // Removing the listeners drops their references to the fragment, so views that outlive it do
    // not keep it reachable.
    viewBtnlogout.setOnClickListener(null);
    viewBtnlogout = null;
    viewBtnwallet.setOnClickListener(null);
    viewBtnwallet = null;
    viewTxtreload.setOnClickListener(null);
    viewTxtreload = null;
    viewBtnlogin.setOnClickListener(null);
    viewBtnlogin = null;
    viewBtnregister.setOnClickListener(null);
    viewBtnregister = null;
    viewBtnreload.setOnClickListener(null);
    viewBtnreload = null;
  }
}
