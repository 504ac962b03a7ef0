/*
 * Connects LaboratoryLaboratoriesSearchActivity to its layout. The constructor looks up each
 * required view, stores it in the activity's fields, and attaches debounced click handlers that
 * call the two button methods. unbind clears those fields and listeners. It may run only once: a
 * second call throws IllegalStateException because target is already null.
 */
package app.elab.activity.laboratory;

import android.view.View;
import android.widget.EditText;

import app.elab.R;
import app.elab.view.FilterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LaboratoryLaboratoriesSearchActivity_ViewBinding implements Unbinder {
  private LaboratoryLaboratoriesSearchActivity target;

  private View btnFilter;
  private View btnRemoveFilters;

  public LaboratoryLaboratoriesSearchActivity_ViewBinding(
      LaboratoryLaboratoriesSearchActivity target) {
    // Without an explicit root view, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LaboratoryLaboratoriesSearchActivity_ViewBinding(
      final LaboratoryLaboratoriesSearchActivity target, View source) {
    this.target = target;

    View view;
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.filterSpecialTest = Utils.findRequiredViewAsType(source, R.id.filter_special_test, "field 'filterSpecialTest'", FilterView.class);
    target.filterAnswerSpeed = Utils.findRequiredViewAsType(source, R.id.filter_answer_speed, "field 'filterAnswerSpeed'", FilterView.class);
    target.filterProvince = Utils.findRequiredViewAsType(source, R.id.filter_province, "field 'filterProvince'", FilterView.class);
    target.filterCity = Utils.findRequiredViewAsType(source, R.id.filter_city, "field 'filterCity'", FilterView.class);
    target.filterType = Utils.findRequiredViewAsType(source, R.id.filter_type, "field 'filterType'", FilterView.class);
    target.filterWorkShift = Utils.findRequiredViewAsType(source, R.id.filter_work_shift, "field 'filterWorkShift'", FilterView.class);
    view = Utils.findRequiredView(source, R.id.btn_filter, "method 'btnFilterClick'");
    btnFilter = view;
    // The debouncing listener is used so a quick double tap does not run btnFilterClick twice and
    // finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove_filters, "method 'btnRemoveFilterClick'");
    btnRemoveFilters = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRemoveFilterClick();
      }
    });
  }

  @Override
  public void unbind() {
    LaboratoryLaboratoriesSearchActivity target = this.target;
    // target doubles as the bound-state flag, so clearing it first makes any later unbind fail
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.filterSpecialTest = null;
    target.filterAnswerSpeed = null;
    target.filterProvince = null;
    target.filterCity = null;
    target.filterType = null;
    target.filterWorkShift = null;

    // The button references are kept only so their listeners can be detached here.
    btnFilter.setOnClickListener(null);
    btnFilter = null;
    btnRemoveFilters.setOnClickListener(null);
    btnRemoveFilters = null;
  }
}
