/*
 * Connects an InvoicesFragment to its view tree. The constructor stores the four layout containers
 * and the order list in the fragment's fields and routes txt_reload clicks to reloadClick. unbind,
 * allowed once, clears those fields and detaches the listener.
 */
package app.elab.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InvoicesFragment_ViewBinding implements Unbinder {
  private InvoicesFragment target;

  private View txtReloadView;

  public InvoicesFragment_ViewBinding(final InvoicesFragment target, View source) {
    this.target = target;

    // The layout fields are typed View, so they are assigned without a cast; only rvOrders is
    // checked as a RecyclerView. Any missing id throws at bind time.
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytNotFound = Utils.findRequiredView(source, R.id.lyt_not_found, "field 'lytNotFound'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rvOrders'", RecyclerView.class);
    View view;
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
  public void unbind() {
    InvoicesFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytReload = null;
    target.lytLoading = null;
    target.lytNotFound = null;
    target.lytMain = null;
    target.rvOrders = null;

    txtReloadView.setOnClickListener(null);
    txtReloadView = null;
  }
}
