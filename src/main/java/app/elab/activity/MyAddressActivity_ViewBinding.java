/*
 * Connects MyAddressActivity's annotated fields to views found by id under a root view, and routes
 * clicks on the save button to btnSaveClick. The one-argument constructor uses the window's decor
 * view as that root. unbind clears every field and the click listener. It can run only once: a
 * second call throws IllegalStateException because target is already null.
 */
package app.elab.activity;

import android.view.View;
import android.widget.EditText;

import app.elab.R;
import app.elab.view.FilterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  private View view7f0800ad;

  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field in that error.
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    target.filterProvince = Utils.findRequiredViewAsType(source, R.id.filter_province, "field 'filterProvince'", FilterView.class);
    target.filterCity = Utils.findRequiredViewAsType(source, R.id.filter_city, "field 'filterCity'", FilterView.class);
    target.edtPostalCode = Utils.findRequiredViewAsType(source, R.id.edt_postal_code, "field 'edtPostalCode'", EditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'btnSaveClick'");
    // The save view is kept in a field so unbind can remove its listener.
    view7f0800ad = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap does not send two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytLoading = null;
    target.lytMain = null;
    target.edtName = null;
    target.edtMobile = null;
    target.filterProvince = null;
    target.filterCity = null;
    target.edtPostalCode = null;
    target.edtAddress = null;

    view7f0800ad.setOnClickListener(null);
    view7f0800ad = null;
  }
}
