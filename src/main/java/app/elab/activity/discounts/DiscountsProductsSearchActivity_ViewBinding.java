/*
 * Binds a DiscountsProductsSearchActivity to its layout. The constructor assigns five views by id
 * and type to the activity's fields and routes clicks on the filter and remove-filters buttons to
 * their handlers through debounced listeners. unbind nulls those fields, detaches both listeners
 * and throws if called a second time.
 */
package app.elab.activity.discounts;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import app.elab.R;
import app.elab.view.FilterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DiscountsProductsSearchActivity_ViewBinding implements Unbinder {
  private DiscountsProductsSearchActivity target;

  /**
   * The two button views are kept only so unbind can remove their listeners; the activity has no
   * fields for them.
   */
  private View btnFilterView;

  private View btnRemoveFiltersView;

  public DiscountsProductsSearchActivity_ViewBinding(DiscountsProductsSearchActivity target) {
    // The decor view is the root, so the views are found only after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public DiscountsProductsSearchActivity_ViewBinding(final DiscountsProductsSearchActivity target,
      View source) {
    this.target = target;

    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.spnSort = Utils.findRequiredViewAsType(source, R.id.spn_product_sort, "field 'spnSort'", Spinner.class);
    target.filterType = Utils.findRequiredViewAsType(source, R.id.filter_type, "field 'filterType'", FilterView.class);
    target.filterCategory = Utils.findRequiredViewAsType(source, R.id.filter_category, "field 'filterCategory'", FilterView.class);
    target.imgAds = Utils.findRequiredViewAsType(source, R.id.img_ads, "field 'imgAds'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.btn_filter, "method 'btnFilterClick'");
    btnFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove_filters, "method 'btnRemoveFiltersClick'");
    btnRemoveFiltersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRemoveFiltersClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target before clearing the fields makes a second unbind throw rather than clear
    // again.
    DiscountsProductsSearchActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.edtSearch = null;
    target.spnSort = null;
    target.filterType = null;
    target.filterCategory = null;
    target.imgAds = null;

    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
    btnRemoveFiltersView.setOnClickListener(null);
    btnRemoveFiltersView = null;
  }
}
