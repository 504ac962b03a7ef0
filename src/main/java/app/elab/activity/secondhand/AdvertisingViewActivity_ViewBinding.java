/*
 * Connects the advertisement view screen's layout to its activity. The constructor assigns four
 * state layouts, the image slider and seventeen text views to the activity's fields, then hooks
 * five clickable views to the handlers reload, share, call, compare and report. unbind reverses
 * all of it once, clearing those fields and detaching the listeners it attached.
 */
package app.elab.activity.secondhand;

import android.view.View;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;

public class AdvertisingViewActivity_ViewBinding implements Unbinder {
  private AdvertisingViewActivity target;

  /**
   * These five fields keep the clickable views only so unbind can detach their listeners later.
   */
  private View view2131231546;

  private View view2131231389;

  private View view2131230841;

  private View view2131230848;

  private View view2131230889;

  public AdvertisingViewActivity_ViewBinding(AdvertisingViewActivity target) {
    // Lookups start from the window's decor view, so the ids are searched across the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  public AdvertisingViewActivity_ViewBinding(final AdvertisingViewActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id, or a view of the wrong type for the typed lookups,
    // fails right away with a message naming the field.
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.lytToolbar = Utils.findRequiredView(source, R.id.lyt_toolbar, "field 'lytToolbar'");
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderLayout.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.typeTxt = Utils.findRequiredViewAsType(source, R.id.typeTxt, "field 'typeTxt'", TextView.class);
    target.dateTxt = Utils.findRequiredViewAsType(source, R.id.dateTxt, "field 'dateTxt'", TextView.class);
    target.deviceNameTxt = Utils.findRequiredViewAsType(source, R.id.deviceNameTxt, "field 'deviceNameTxt'", TextView.class);
    target.modelTxt = Utils.findRequiredViewAsType(source, R.id.modelTxt, "field 'modelTxt'", TextView.class);
    target.categoryTxt = Utils.findRequiredViewAsType(source, R.id.categoryTxt, "field 'categoryTxt'", TextView.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.priceTxt, "field 'priceTxt'", TextView.class);
    target.provinceTxt = Utils.findRequiredViewAsType(source, R.id.provinceTxt, "field 'provinceTxt'", TextView.class);
    target.cityTxt = Utils.findRequiredViewAsType(source, R.id.cityTxt, "field 'cityTxt'", TextView.class);
    target.cartingPriceTxt = Utils.findRequiredViewAsType(source, R.id.cartingPriceTxt, "field 'cartingPriceTxt'", TextView.class);
    target.descriptionTxt = Utils.findRequiredViewAsType(source, R.id.descriptionTxt, "field 'descriptionTxt'", TextView.class);
    target.creationYearTxt = Utils.findRequiredViewAsType(source, R.id.creationYearTxt, "field 'creationYearTxt'", TextView.class);
    target.speedVolumeTxt = Utils.findRequiredViewAsType(source, R.id.speedVolumeTxt, "field 'speedVolumeTxt'", TextView.class);
    target.intendedDeviceTxt = Utils.findRequiredViewAsType(source, R.id.intendedDeviceTxt, "field 'intendedDeviceTxt'", TextView.class);
    target.intendedDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.intendedDescriptionTxt, "field 'intendedDescriptionTxt'", TextView.class);
    target.guarantyTxt = Utils.findRequiredViewAsType(source, R.id.guarantyTxt, "field 'guarantyTxt'", TextView.class);
    // Each click view gets a debouncing listener, so a burst of taps triggers its handler once
    // until the first tap is handled.
    view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
    view2131231546 = view;
    // Each listener calls straight into the activity, which is why unbind must detach them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_share, "method 'shareClick'");
    view2131231389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'btnCallClick'");
    view2131230841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCallClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_compare, "method 'btnCompareClick'");
    view2131230848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCompareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report, "method 'btnReportClick'");
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnReportClick();
      }
    });
  }

  @Override
  public void unbind() {
    AdvertisingViewActivity target = this.target;
    // Called a second time, unbind finds target already cleared and throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views it bound.
    target.lytReload = null;
    target.lytLoading = null;
    target.lytMain = null;
    target.lytToolbar = null;
    target.slider = null;
    target.titleTxt = null;
    target.typeTxt = null;
    target.dateTxt = null;
    target.deviceNameTxt = null;
    target.modelTxt = null;
    target.categoryTxt = null;
    target.priceTxt = null;
    target.provinceTxt = null;
    target.cityTxt = null;
    target.cartingPriceTxt = null;
    target.descriptionTxt = null;
    target.creationYearTxt = null;
    target.speedVolumeTxt = null;
    target.intendedDeviceTxt = null;
    target.intendedDescriptionTxt = null;
    target.guarantyTxt = null;

    // Detaching each listener breaks the link from the view back to the activity; the field is
    // then cleared too.
    view2131231546.setOnClickListener(null);
    view2131231546 = null;
    view2131231389.setOnClickListener(null);
    view2131231389 = null;
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
  }
}
