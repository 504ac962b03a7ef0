/*
 * Connects ProductsCompareActivity to its layout. The constructor looks up six required views by
 * id, assigns them to the activity's fields, and sends clicks on txt_reload to reloadClick. unbind
 * clears those fields, removes the click listener and drops the activity reference, so calling it
 * twice throws.
 */
package app.elab.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProductsCompareActivity_ViewBinding implements Unbinder {
  private ProductsCompareActivity target;

  private View txtReloadView;

  @UiThread
  public ProductsCompareActivity_ViewBinding(ProductsCompareActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductsCompareActivity_ViewBinding(final ProductsCompareActivity target, View source) {
    this.target = target;

    View view;
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytNotFound = Utils.findRequiredView(source, R.id.lyt_not_found, "field 'lytNotFound'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.btnToolbarSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_img_search, "field 'btnToolbarSearch'", ImageView.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
    // txt_reload is bound only for its click, not to a field. The view is kept in txtReloadView so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
    txtReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsCompareActivity target = this.target;
    // The first unbind sets target to null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytReload = null;
    target.lytLoading = null;
    target.lytNotFound = null;
    target.lytMain = null;
    target.btnToolbarSearch = null;
    target.rvProducts = null;

    txtReloadView.setOnClickListener(null);
    txtReloadView = null;
  }
}
