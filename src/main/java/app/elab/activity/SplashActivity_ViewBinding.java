/*
 * Connects SplashActivity's fields to the views of its layout and wires its two click handlers.
 * The constructor looks up each required view by id and assigns it to the matching field. It also
 * attaches debouncing click listeners to the presence-absence button and the reload text. unbind
 * clears the fields and listeners again and may run only once.
 */
package app.elab.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View btnAddPresenceAbsenceView;

  private View txtReloadView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.lytMain = Utils.findRequiredViewAsType(source, R.id.lyt_main, "field 'lytMain'", ViewGroup.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.imgLogoText = Utils.findRequiredViewAsType(source, R.id.img_logo_text, "field 'imgLogoText'", ImageView.class);
    target.lytLoading = Utils.findRequiredViewAsType(source, R.id.lyt_loading, "field 'lytLoading'", ViewGroup.class);
    target.lytError = Utils.findRequiredViewAsType(source, R.id.lyt_error, "field 'lytError'", ViewGroup.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.imgAds = Utils.findRequiredViewAsType(source, R.id.img_ads, "field 'imgAds'", ImageView.class);
    // One lookup serves both the button field and its click handler; the view is kept so unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_add_presence_absence, "field 'btnAddPresenceAbsence' and method 'btnPresenceAbsenceClick'");
    target.btnAddPresenceAbsence = Utils.castView(view, R.id.btn_add_presence_absence, "field 'btnAddPresenceAbsence'", AppCompatButton.class);
    btnAddPresenceAbsenceView = view;
    // The debouncing listener drops a click that follows another one too quickly, so a double tap
    // starts the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPresenceAbsenceClick();
      }
    });
    // The reload text gets only a click listener and no field.
    view = Utils.findRequiredView(source, R.id.txt_reload, "method 'txtReloadClick'");
    txtReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtReloadClick();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytMain = null;
    target.imgLogo = null;
    target.imgLogoText = null;
    target.lytLoading = null;
    target.lytError = null;
    target.txtVersion = null;
    target.txtDate = null;
    target.imgAds = null;
    target.btnAddPresenceAbsence = null;

    btnAddPresenceAbsenceView.setOnClickListener(null);
    btnAddPresenceAbsenceView = null;
    txtReloadView.setOnClickListener(null);
    txtReloadView = null;
  }
}
