/*
 * Binds NeedsSearchActivity's search field and category picker, and wires the filter and
 * remove-filters buttons to their methods through debouncing listeners. unbind nulls both fields
 * and detaches both listeners, and throws if the bindings were already cleared.
 */
package app.elab.activity.secondhand;

import android.view.View;
import android.widget.EditText;


import app.elab.R;
import app.elab.view.FilterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the needs filter form (written by hand in the form ButterKnife generates).
 */
public class NeedsSearchActivity_ViewBinding implements Unbinder {
  private NeedsSearchActivity target;

  /**
   * The two buttons have no activity fields; these references exist only so unbind can detach
   * their listeners.
   */
  private View view_btn_filter;

  private View view_btn_remove_filters;

  public NeedsSearchActivity_ViewBinding(NeedsSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NeedsSearchActivity_ViewBinding(final NeedsSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a layout mismatch fails here.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.filterCategory = Utils.findRequiredViewAsType(source, R.id.filter_category, "field 'filterCategory'", FilterView.class);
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
    NeedsSearchActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.filterCategory = null;

    view_btn_filter.setOnClickListener(null);
    view_btn_filter = null;

    view_btn_remove_filters.setOnClickListener(null);
    view_btn_remove_filters = null;
  }
}
