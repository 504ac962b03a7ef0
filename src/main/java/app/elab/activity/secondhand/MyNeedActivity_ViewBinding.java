/*
 * Connects MyNeedActivity's fields to views in its layout, looked up by id, and routes the save
 * and rules buttons to btnSaveClick and btnRulesClick. Each lookup is required, so a missing id
 * fails with a message that names the field or method. unbind reverses all of this.
 */
package app.elab.activity.secondhand;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.elab.R;
import app.elab.view.FilterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyNeedActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private MyNeedActivity target;

  /**
   * Keeps the save button so unbind can remove its click listener.
   */
  private View view7f0800ad;

  /**
   * Keeps the rules button for the same reason.
   */
  private View view7f0800ab;

  public MyNeedActivity_ViewBinding(MyNeedActivity target) {
    // When no root is given, the views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyNeedActivity_ViewBinding(final MyNeedActivity target, View source) {
    this.target = target;

    View view;
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtTelephone = Utils.findRequiredViewAsType(source, R.id.edt_telephone, "field 'edtTelephone'", EditText.class);
    target.edtDeviceName = Utils.findRequiredViewAsType(source, R.id.edt_device_name, "field 'edtDeviceName'", EditText.class);
    target.filterCategory = Utils.findRequiredViewAsType(source, R.id.filter_category, "field 'filterCategory'", FilterView.class);
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'edtPrice'", EditText.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edt_description, "field 'edtDescription'", EditText.class);
    target.chbAcceptRules = Utils.findRequiredViewAsType(source, R.id.chb_accept_rules, "field 'chbAcceptRules'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'btnSaveClick'");
    view7f0800ad = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeated clicks, so a double tap does
    // not call btnSaveClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rules, "method 'btnRulesClick'");
    view7f0800ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRulesClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyNeedActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytLoading = null;
    target.lytMain = null;
    target.edtName = null;
    target.edtTelephone = null;
    target.edtDeviceName = null;
    target.filterCategory = null;
    target.edtPrice = null;
    target.edtDescription = null;
    target.chbAcceptRules = null;

    // Listeners are removed before the references are dropped so the buttons no longer call into
    // the activity.
    view7f0800ad.setOnClickListener(null);
    view7f0800ad = null;
    view7f0800ab.setOnClickListener(null);
    view7f0800ab = null;
  }
}
