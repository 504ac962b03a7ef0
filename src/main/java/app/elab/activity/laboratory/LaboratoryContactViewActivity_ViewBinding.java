/*
 * Connects the annotated fields and the routing click handler of LaboratoryContactViewActivity to
 * views in a layout, and undoes this again. The two-argument constructor looks up each id in the
 * source view; the Required lookups throw when an id is missing or has the wrong type. The
 * btn_routing view gets a listener that calls routingOnClick, and the view is kept so unbind can
 * detach that listener. unbind nulls every field and may run only once.
 */
package app.elab.activity.laboratory;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the activity until unbind, which sets it to null.
 */
public class LaboratoryContactViewActivity_ViewBinding implements Unbinder {
  private LaboratoryContactViewActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View viewBtnRouting;

  @UiThread
  public LaboratoryContactViewActivity_ViewBinding(LaboratoryContactViewActivity target) {
    // Uses the window's decor view, so every id in the activity's content is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaboratoryContactViewActivity_ViewBinding(final LaboratoryContactViewActivity target,
      View source) {
    this.target = target;

    View view;
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtFax = Utils.findRequiredViewAsType(source, R.id.txt_fax, "field 'txtFax'", TextView.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", TextView.class);
    target.txtProvince = Utils.findRequiredViewAsType(source, R.id.txt_province, "field 'txtProvince'", TextView.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txtCity'", TextView.class);
    target.txtPostalCode = Utils.findRequiredViewAsType(source, R.id.txt_postal_code, "field 'txtPostalCode'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    // The description names the method, so a missing btn_routing is reported against
    // routingOnClick.
    view = Utils.findRequiredView(source, R.id.btn_routing, "method 'routingOnClick'");
    viewBtnRouting = view;
    // The debouncing listener drops clicks that follow too closely, so fast taps do not start
    // routing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.routingOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    LaboratoryContactViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytReload = null;
    target.lytLoading = null;
    target.lytMain = null;
    target.txtTitle = null;
    target.txtPhone = null;
    target.txtFax = null;
    target.txtMobile = null;
    target.txtProvince = null;
    target.txtCity = null;
    target.txtPostalCode = null;
    target.txtAddress = null;

    // Detaching the listener stops clicks from reaching the activity after unbind.
    viewBtnRouting.setOnClickListener(null);
    viewBtnRouting = null;
  }
}
