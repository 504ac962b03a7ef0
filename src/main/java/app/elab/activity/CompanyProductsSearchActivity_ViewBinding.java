/*
 * Connects CompanyProductsSearchActivity's view fields and its two button handlers to views found
 * under a given root view, and unbind reverses that connection. The one-argument constructor uses
 * the activity window's decor view as the root. Both buttons call the activity through
 * DebouncingOnClickListener, so rapid repeated taps are filtered.
 */
package app.elab.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.elab.R;
import app.elab.view.FilterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CompanyProductsSearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; while it is non-null, the bindings are live.
   */
  private CompanyProductsSearchActivity target;

  /**
   * The filter button is kept here so unbind can detach its click listener.
   */
  private View view7f080091;

  private View view7f0800a8;

  public CompanyProductsSearchActivity_ViewBinding(CompanyProductsSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyProductsSearchActivity_ViewBinding(final CompanyProductsSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type, so a layout change shows up at bind time.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.filterType = Utils.findRequiredViewAsType(source, R.id.filter_type, "field 'filterType'", FilterView.class);
    target.filterCategory = Utils.findRequiredViewAsType(source, R.id.filter_category, "field 'filterCategory'", FilterView.class);
    target.filterSort = Utils.findRequiredViewAsType(source, R.id.filter_sort, "field 'filterSort'", FilterView.class);
    target.imgAds = Utils.findRequiredViewAsType(source, R.id.img_ads, "field 'imgAds'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_filter, "method 'btnFilterClick'");
    view7f080091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove_filters, "method 'btnRemoveFiltersClick'");
    view7f0800a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRemoveFiltersClick();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyProductsSearchActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.filterType = null;
    target.filterCategory = null;
    target.filterSort = null;
    target.imgAds = null;

    // Detaching the listeners stops the buttons from calling back into an unbound activity.
    view7f080091.setOnClickListener(null);
    view7f080091 = null;
    view7f0800a8.setOnClickListener(null);
    view7f0800a8 = null;
  }
}
