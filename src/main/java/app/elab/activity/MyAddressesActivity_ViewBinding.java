/*
 * Connects MyAddressesActivity's annotated layout and list fields to views found by id under a
 * root view; the one-argument constructor takes that root from the window's decor view. Clicks on
 * the reload text go to reloadClick and clicks on the add button go to addAddressClick. Each goes
 * through a DebouncingOnClickListener, which drops a click that follows another too closely.
 * unbind nulls the fields and removes both listeners, and throws IllegalStateException if called
 * again.
 */
package app.elab.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyAddressesActivity_ViewBinding implements Unbinder {
  private MyAddressesActivity target;

  private View view7f08033a;

  private View view7f080069;

  public MyAddressesActivity_ViewBinding(MyAddressesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAddressesActivity_ViewBinding(final MyAddressesActivity target, View source) {
    this.target = target;

    View view;
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytNotFound = Utils.findRequiredView(source, R.id.lyt_not_found, "field 'lytNotFound'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    // findRequiredViewAsType also checks the view's class. It fails with the quoted field name if
    // the id is absent or the type differs.
    target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rvOrders'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
    // Both clickable views are kept in fields so unbind can detach their listeners.
    view7f08033a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_address, "method 'addAddressClick'");
    view7f080069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddressClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyAddressesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytReload = null;
    target.lytLoading = null;
    target.lytNotFound = null;
    target.lytMain = null;
    target.rvOrders = null;

    view7f08033a.setOnClickListener(null);
    view7f08033a = null;
    view7f080069.setOnClickListener(null);
    view7f080069 = null;
  }
}
