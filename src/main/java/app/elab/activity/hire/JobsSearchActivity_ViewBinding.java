/*
 * Looks up the job filter screen's four FilterView fields in a root view and writes them into the
 * activity, then wires the filter and remove-filters buttons to btnFilterClick and
 * btnRemoveFiltersClick through debouncing listeners that skip rapid repeat taps. The two button
 * views are kept so unbind can detach their listeners. unbind clears every reference and can run
 * once; a second call throws IllegalStateException.
 */
package app.elab.activity.hire;

import android.view.View;


import app.elab.R;
import app.elab.view.FilterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the job filter form (written by hand in the form ButterKnife generates).
 */
public class JobsSearchActivity_ViewBinding implements Unbinder {
  private JobsSearchActivity target;

  /**
   * Held only so unbind can remove the listener set on this button.
   */
  private View view_btn_filter;

  private View view_btn_remove_filters;

  public JobsSearchActivity_ViewBinding(JobsSearchActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public JobsSearchActivity_ViewBinding(final JobsSearchActivity target, View source) {
    this.target = target;

    View view;
    target.filterType = Utils.findRequiredViewAsType(source, R.id.filter_type, "field 'filterType'", FilterView.class);
    target.filterCategory = Utils.findRequiredViewAsType(source, R.id.filter_category, "field 'filterCategory'", FilterView.class);
    target.filterDegree = Utils.findRequiredViewAsType(source, R.id.filter_degree, "field 'filterDegree'", FilterView.class);
    target.filterProvince = Utils.findRequiredViewAsType(source, R.id.filter_province, "field 'filterProvince'", FilterView.class);
    // findRequiredView throws if the id is absent from the layout, and names the handler method in
    // the message.
    view = Utils.findRequiredView(source, R.id.btn_filter, "method 'btnFilterClick'");
    view_btn_filter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove_filters, "method 'btnRemoveFiltersClick'");
    view_btn_remove_filters = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRemoveFiltersClick();
      }
    });
  }

  @Override
  public void unbind() {
    JobsSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the null check above rejects a repeat call.
    this.target = null;

    target.filterType = null;
    target.filterCategory = null;
    target.filterDegree = null;
    target.filterProvince = null;

    view_btn_filter.setOnClickListener(null);
    view_btn_filter = null;

    view_btn_remove_filters.setOnClickListener(null);
    view_btn_remove_filters = null;
  }
}
