/*
 * Fills the lab finder screen's four FilterView fields from a root view and wires its filter and
 * remove-filters buttons to btnFilterClick and btnRemoveFiltersClick. The listeners are debouncing
 * ones, so rapid repeat taps are skipped. Both button views are held so unbind can detach their
 * listeners. unbind nulls the activity's fields and works once; a second call throws
 * IllegalStateException.
 */
package app.elab.activity.laboratory;

import android.view.View;
import app.elab.view.FilterView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Hand-written binding (no annotation processor here), in the form of the checked-in ones. */
public class LaboratoryLabFinderSearchActivity_ViewBinding implements Unbinder {
  private LaboratoryLabFinderSearchActivity target;

  /**
   * Held only so unbind can remove the listeners set on them.
   */
  private View btnFilterClickView;
  private View btnRemoveFiltersClickView;

  public LaboratoryLabFinderSearchActivity_ViewBinding(LaboratoryLabFinderSearchActivity target) {
    // This form binds against the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LaboratoryLabFinderSearchActivity_ViewBinding(final LaboratoryLabFinderSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a FilterView, so a
    // mismatched layout fails as the screen starts.
    target.filterProvince = Utils.findRequiredViewAsType(source, R.id.filter_province, "field 'filterProvince'", FilterView.class);
    target.filterCity = Utils.findRequiredViewAsType(source, R.id.filter_city, "field 'filterCity'", FilterView.class);
    target.filterType = Utils.findRequiredViewAsType(source, R.id.filter_type, "field 'filterType'", FilterView.class);
    target.filterSpecialTest = Utils.findRequiredViewAsType(source, R.id.filter_special_test, "field 'filterSpecialTest'", FilterView.class);
    view = Utils.findRequiredView(source, R.id.btn_filter, "method 'btnFilterClick'");
    btnFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove_filters, "method 'btnRemoveFiltersClick'");
    btnRemoveFiltersClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRemoveFiltersClick();
      }
    });
  }

  @Override
  public void unbind() {
    LaboratoryLabFinderSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the null check above rejects a repeat call.
    this.target = null;

    target.filterProvince = null;
    target.filterCity = null;
    target.filterType = null;
    target.filterSpecialTest = null;
    btnFilterClickView.setOnClickListener(null);
    btnFilterClickView = null;
    btnRemoveFiltersClickView.setOnClickListener(null);
    btnRemoveFiltersClickView = null;
  }
}
