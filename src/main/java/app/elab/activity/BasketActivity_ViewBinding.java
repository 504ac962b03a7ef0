/*
 * Binds BasketActivity's annotated fields and click handlers. The constructor looks up each
 * required view by id in the given source view, which is the window's decor view by default, and
 * assigns it to the activity field. It then attaches debounced click listeners that call
 * btnBasketRegisterClick and reloadClick. The two clicked views are kept in fields so unbind can
 * detach their listeners. unbind clears every field and listener and may run only once; a second
 * call throws IllegalStateException.
 */
package app.elab.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BasketActivity_ViewBinding implements Unbinder {
  private BasketActivity target;

  private View view7f0800a6;

  private View view7f08033a;

  public BasketActivity_ViewBinding(BasketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BasketActivity_ViewBinding(final BasketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails during binding when the id is absent from the layout, and the quoted
    // field name goes into its error message.
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.lytEmpty = Utils.findRequiredView(source, R.id.lyt_empty, "field 'lytEmpty'");
    target.lytBasketBottom = Utils.findRequiredView(source, R.id.lyt_basket_bottom, "field 'lytBasketBottom'");
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
    target.rvBasket = Utils.findRequiredViewAsType(source, R.id.rv_basket, "field 'rvBasket'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_register_basket, "method 'btnBasketRegisterClick'");
    view7f0800a6 = view;
    // A DebouncingOnClickListener ignores a rapid second tap, so a double tap does not open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBasketRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
    view7f08033a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadClick();
      }
    });
  }

  @Override
  public void unbind() {
    BasketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes the guard above reject any later call.
    this.target = null;

    target.lytReload = null;
    target.lytLoading = null;
    target.lytMain = null;
    target.lytEmpty = null;
    target.lytBasketBottom = null;
    target.txtTotalPrice = null;
    target.rvBasket = null;

    view7f0800a6.setOnClickListener(null);
    view7f0800a6 = null;
    view7f08033a.setOnClickListener(null);
    view7f08033a = null;
  }
}
