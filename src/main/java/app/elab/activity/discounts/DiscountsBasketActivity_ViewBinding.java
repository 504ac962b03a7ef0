/*
 * Connects DiscountsBasketActivity to its layout. The constructor looks up eight views by id and
 * stores them in the activity's fields, then wires two clickable views to btnBasketRegisterClick
 * and reloadClick. Those two views are also kept here so that unbind can detach their listeners.
 * unbind then clears every field it filled, and it can succeed only once per binding object.
 */
package app.elab.activity.discounts;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DiscountsBasketActivity_ViewBinding implements Unbinder {
    private DiscountsBasketActivity target;

    private View viewBtnRegisterBasket;
    private View viewTxtReload;

    /**
     * Uses the window's decor view as the root, so the lookups search the whole activity layout;
     * the content view must already be set, or the required lookups below fail.
     */
    public DiscountsBasketActivity_ViewBinding(DiscountsBasketActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DiscountsBasketActivity_ViewBinding(final DiscountsBasketActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the field when its id is absent
        // from the layout, so a layout missing any of these ids fails here at bind time rather
        // than later with a null field.
        target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
        target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
        target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
        target.lytEmpty = Utils.findRequiredView(source, R.id.lyt_empty, "field 'lytEmpty'");
        target.txtAlert = Utils.findRequiredViewAsType(source, R.id.txt_alert, "field 'txtAlert'", TextView.class);
        target.lytBasketBottom = Utils.findRequiredView(source, R.id.lyt_basket_bottom, "field 'lytBasketBottom'");
        target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
        target.rvBasket = Utils.findRequiredViewAsType(source, R.id.rv_basket, "field 'rvBasket'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_register_basket, "method 'btnBasketRegisterClick'");
        viewBtnRegisterBasket = view;
        // The debouncing listener ignores a repeated click that arrives before the main thread has
        // finished with the previous one, so a quick double tap registers the basket once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBasketRegisterClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
        viewTxtReload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reloadClick();
            }
        });
    }

    @Override
    public void unbind() {
        DiscountsBasketActivity target = this.target;
        // Copying target to a local and nulling the field first makes a second unbind call throw
        // instead of clearing an activity that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lytReload = null;
        target.lytLoading = null;
        target.lytMain = null;
        target.lytEmpty = null;
        target.txtAlert = null;
        target.lytBasketBottom = null;
        target.txtTotalPrice = null;
        target.rvBasket = null;

        // Listeners are detached before the view references are dropped, so the views no longer
        // hold the anonymous listeners that capture the activity.
        viewBtnRegisterBasket.setOnClickListener(null);
        viewBtnRegisterBasket = null;
        viewTxtReload.setOnClickListener(null);
        viewTxtReload = null;
    }
}
