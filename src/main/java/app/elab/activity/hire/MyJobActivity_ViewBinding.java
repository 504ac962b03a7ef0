/*
 * Connects MyJobActivity's annotated fields to the views in its layout and sends taps on the save
 * button to btnSaveClick. The constructor looks up each field's view by id through Utils, which
 * fails with the given field description when a required view is absent. unbind reverses every
 * assignment, detaches the click listener, and may run only once.
 */
package app.elab.activity.hire;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.view.FilterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyJobActivity_ViewBinding implements Unbinder {
  private MyJobActivity target;

  /**
   * Kept so unbind can remove the click listener from the save button.
   */
  private View view7f0800ad;

  /**
   * Searches from the window's decor view, so any view in the activity's content can be found.
   */
  public MyJobActivity_ViewBinding(MyJobActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyJobActivity_ViewBinding(final MyJobActivity target, View source) {
    this.target = target;

    View view;
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.filterType = Utils.findRequiredViewAsType(source, R.id.filter_type, "field 'filterType'", FilterView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.filterCategory = Utils.findRequiredViewAsType(source, R.id.filter_category, "field 'filterCategory'", FilterView.class);
    target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'rvCategories'", RecyclerView.class);
    target.filterSex = Utils.findRequiredViewAsType(source, R.id.filter_sex, "field 'filterSex'", FilterView.class);
    target.filterDegree = Utils.findRequiredViewAsType(source, R.id.filter_degree, "field 'filterDegree'", FilterView.class);
    target.edtMajor = Utils.findRequiredViewAsType(source, R.id.edt_major, "field 'edtMajor'", EditText.class);
    target.filterProvince = Utils.findRequiredViewAsType(source, R.id.filter_province, "field 'filterProvince'", FilterView.class);
    target.edtTelephone = Utils.findRequiredViewAsType(source, R.id.edt_telephone, "field 'edtTelephone'", EditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edt_description, "field 'edtDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'btnSaveClick'");
    view7f0800ad = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, so a quick double tap doesn't start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyJobActivity target = this.target;
    // A second call fails because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytLoading = null;
    target.lytMain = null;
    target.filterType = null;
    target.edtName = null;
    target.filterCategory = null;
    target.rvCategories = null;
    target.filterSex = null;
    target.filterDegree = null;
    target.edtMajor = null;
    target.filterProvince = null;
    target.edtTelephone = null;
    target.edtAddress = null;
    target.edtDescription = null;

    // Removing the listener drops its reference to the activity through the anonymous class.
    view7f0800ad.setOnClickListener(null);
    view7f0800ad = null;
  }
}
