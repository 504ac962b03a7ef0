/*
 * Connects DiscountsMyInvoicesActivity to its layout. The constructor looks up each bound id under
 * the root view, stores the views in the activity's fields, and attaches a debounced click
 * listener on the reload text that calls reloadClick. unbind clears those fields and the listener,
 * and a second unbind throws.
 */
package app.elab.activity.discounts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DiscountsMyInvoicesActivity_ViewBinding implements Unbinder {
  private DiscountsMyInvoicesActivity target;

  /**
   * Kept so that unbind can remove the click listener it was given.
   */
  private View view2131231546;

  public DiscountsMyInvoicesActivity_ViewBinding(DiscountsMyInvoicesActivity target) {
    // Uses the window's decor view as the root, so the id lookups search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public DiscountsMyInvoicesActivity_ViewBinding(final DiscountsMyInvoicesActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field name in its message if the id is not present in
    // the layout.
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytNotFound = Utils.findRequiredView(source, R.id.lyt_not_found, "field 'lytNotFound'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rvOrders'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
    view2131231546 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadClick();
      }
    });
  }

  @Override
  public void unbind() {
    DiscountsMyInvoicesActivity target = this.target;
    // Clearing target first makes a repeated unbind fail instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytReload = null;
    target.lytLoading = null;
    target.lytNotFound = null;
    target.lytMain = null;
    target.rvOrders = null;

    view2131231546.setOnClickListener(null);
    view2131231546 = null;
  }
}
