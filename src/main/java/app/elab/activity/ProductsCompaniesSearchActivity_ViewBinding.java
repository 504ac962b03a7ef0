/*
 * Connects ProductsCompaniesSearchActivity to its layout. The constructor looks up each required
 * view by id, casts it and assigns it to the activity's fields, and it routes clicks on txt_reload
 * to setTxtReloadClick. unbind reverses this by clearing every field and removing the click
 * listener. It also drops the reference to the activity, so a second call is rejected.
 */
package app.elab.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProductsCompaniesSearchActivity_ViewBinding implements Unbinder {
  private ProductsCompaniesSearchActivity target;

  private View txtReloadView;

  @UiThread
  public ProductsCompaniesSearchActivity_ViewBinding(ProductsCompaniesSearchActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductsCompaniesSearchActivity_ViewBinding(final ProductsCompaniesSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.lytMain = Utils.findRequiredViewAsType(source, R.id.lyt_main, "field 'lytMain'", ViewGroup.class);
    // txt_reload serves as both a bound field and a click target. The view is also kept in
    // txtReloadView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.txt_reload, "field 'txtReload' and method 'setTxtReloadClick'");
    target.txtReload = Utils.castView(view, R.id.txt_reload, "field 'txtReload'", TextView.class);
    txtReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTxtReloadClick();
      }
    });
    target.lytError = Utils.findRequiredViewAsType(source, R.id.lyt_error, "field 'lytError'", ViewGroup.class);
    target.lytLoading = Utils.findRequiredViewAsType(source, R.id.lyt_loading, "field 'lytLoading'", ViewGroup.class);
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.companiesRcv = Utils.findRequiredViewAsType(source, R.id.companiesRcv, "field 'companiesRcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsCompaniesSearchActivity target = this.target;
    // The first unbind sets target to null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytMain = null;
    target.txtReload = null;
    target.lytError = null;
    target.lytLoading = null;
    target.lytReload = null;
    target.edtSearch = null;
    target.companiesRcv = null;

    txtReloadView.setOnClickListener(null);
    txtReloadView = null;
  }
}
