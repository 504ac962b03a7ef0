/*
 * Connects LaboratoryMyTurnaroundsSearchActivity to its layout with ButterKnife. The constructor
 * finds the two text fields and two filter views under the source view and assigns them to the
 * activity. It then attaches DebouncingOnClickListener wrappers to the two buttons that call
 * btnFilterClick and btnRemoveFilterClick. unbind undoes all of this and can run only once.
 */
package app.elab.activity.laboratory;

import android.view.View;
import android.widget.EditText;

import app.elab.R;
import app.elab.view.FilterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LaboratoryMyTurnaroundsSearchActivity_ViewBinding implements Unbinder {
  private LaboratoryMyTurnaroundsSearchActivity target;

  /**
   * The button views are kept so that unbind can detach their click listeners.
   */
  private View view7f0800a8;

  private View view7f080091;

  public LaboratoryMyTurnaroundsSearchActivity_ViewBinding(
      LaboratoryMyTurnaroundsSearchActivity target) {
    // With only an activity, the window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public LaboratoryMyTurnaroundsSearchActivity_ViewBinding(
      final LaboratoryMyTurnaroundsSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or of another type; the quoted text
    // names the member in that error.
    target.edtId = Utils.findRequiredViewAsType(source, R.id.edt_id, "field 'edtId'", EditText.class);
    target.edtLaboratory = Utils.findRequiredViewAsType(source, R.id.edt_laboratory, "field 'edtLaboratory'", EditText.class);
    target.filterProvince = Utils.findRequiredViewAsType(source, R.id.filter_province, "field 'filterProvince'", FilterView.class);
    target.filterCity = Utils.findRequiredViewAsType(source, R.id.filter_city, "field 'filterCity'", FilterView.class);
    view = Utils.findRequiredView(source, R.id.btn_filter, "method 'btnFilterClick'");
    view7f080091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove_filters, "method 'btnRemoveFilterClick'");
    view7f0800a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRemoveFilterClick();
      }
    });
  }

  @Override
  public void unbind() {
    LaboratoryMyTurnaroundsSearchActivity target = this.target;
    // The first call nulls target, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtId = null;
    target.edtLaboratory = null;
    target.filterProvince = null;
    target.filterCity = null;

    view7f080091.setOnClickListener(null);
    view7f080091 = null;
    view7f0800a8.setOnClickListener(null);
    view7f0800a8 = null;
  }
}
