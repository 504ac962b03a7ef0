/*
 * Connects MyWalletActivity's annotated fields to the views in its layout and wires the
 * add-balance button and the reload text to their handlers. unbind reverses all of it. The two
 * clickable views are kept in fields so that unbind can remove their listeners.
 */
package app.elab.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MyWalletActivity's views and its two click handlers: add balance and reload.
 */
public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View viewAddBalance;

  private View viewReload;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // With no source view given, the activity's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once with the quoted field name when the layout lacks that id,
    // instead of leaving the field null.
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytNotFound = Utils.findRequiredView(source, R.id.lyt_not_found, "field 'lytNotFound'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.lytBalance = Utils.findRequiredView(source, R.id.lyt_balance, "field 'lytBalance'");
    target.txtBalanceLabel = Utils.findRequiredViewAsType(source, R.id.txt_balance_label, "field 'txtBalanceLabel'", TextView.class);
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txtBalance'", TextView.class);
    // The button is looked up once and serves both as the field and as the click source; castView
    // checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_add_balance, "field 'btnAddBalance' and method 'addBalanceClick'");
    target.btnAddBalance = Utils.castView(view, R.id.btn_add_balance, "field 'btnAddBalance'", Button.class);
    viewAddBalance = view;
    // The debouncing listener lets a quick double tap reach addBalanceClick only once, so only one
    // number dialog opens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBalanceClick();
      }
    });
    target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rvOrders'", RecyclerView.class);
    // The reload text has no field of its own; it is looked up only to attach the click.
    view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
    viewReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind is rejected because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytReload = null;
    target.lytLoading = null;
    target.lytNotFound = null;
    target.lytMain = null;
    target.lytBalance = null;
    target.txtBalanceLabel = null;
    target.txtBalance = null;
    target.btnAddBalance = null;
    target.rvOrders = null;

    // Removing the listeners drops their references to the activity.
    viewAddBalance.setOnClickListener(null);
    viewAddBalance = null;
    viewReload.setOnClickListener(null);
    viewReload = null;
  }
}
