/*
 * Wires BasketFragment's layouts, list, footer and badge to its fields by id from the inflated
 * root. It routes taps on the order button and the reload text to the fragment's methods. unbind
 * clears every field and both listeners, so the fragment stops holding views.
 */
package app.elab.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BasketFragment_ViewBinding implements Unbinder {
  private BasketFragment target;

  private View view7f0a00c2;

  private View view7f0a02b0;

  @UiThread
  public BasketFragment_ViewBinding(final BasketFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing, so fragment_basket must contain each of these
    // views.
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytEmpty = Utils.findRequiredView(source, R.id.lyt_empty, "field 'lytEmpty'");
    // The only optional lookup: the badge may be absent and is then null, which setBadgeNumber
    // checks.
    target.txtToolbarBadge = Utils.findOptionalViewAsType(source, R.id.txt_toolbar_badge, "field 'txtToolbarBadge'", TextView.class);
    target.rvBasket = Utils.findRequiredViewAsType(source, R.id.rv_basket, "field 'rvBasket'", RecyclerView.class);
    target.lytBasketBottom = Utils.findRequiredView(source, R.id.lyt_basket_bottom, "field 'lytBasketBottom'");
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_register_basket, "method 'btnBasketRegisterClick'");
    // Clicked views are kept so unbind can detach their listeners.
    view7f0a00c2 = view;
    // The debouncing listener ignores a tap arriving right after another, so a quick double tap
    // opens the address or login screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBasketRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
    view7f0a02b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadClick();
      }
    });
  }

  @Override
  public void unbind() {
    BasketFragment target = this.target;
    // Calling unbind twice throws, as the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytMain = null;
    target.lytReload = null;
    target.lytLoading = null;
    target.lytEmpty = null;
    target.txtToolbarBadge = null;
    target.rvBasket = null;
    target.lytBasketBottom = null;
    target.txtTotalPrice = null;

    view7f0a00c2.setOnClickListener(null);
    view7f0a00c2 = null;
    view7f0a02b0.setOnClickListener(null);
    view7f0a02b0 = null;
  }
}
