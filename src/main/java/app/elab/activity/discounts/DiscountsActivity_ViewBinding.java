/*
 * Connects DiscountsActivity to its layout in the constructor. It fills nine view fields and
 * routes the search, basket, my-invoices and reload views to their click methods. Each clicked
 * view is kept in a field of its own, so unbind can remove exactly the listeners it added.
 */
package app.elab.activity.discounts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views and click handlers of DiscountsActivity and clears them again in unbind; one
 * instance serves one bind and one unbind.
 */
public class DiscountsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here makes any later unbind throw.
     */
    private DiscountsActivity target;
    /**
     * The kept click views exist only so unbind can take their listeners off; they are not given
     * to the activity.
     */
    private View viewToolbarImgSearch;
    private View viewToolbarBasket;
    private View viewBtnDiscountsMyInvoices;
    private View viewTxtReload;

    public DiscountsActivity_ViewBinding(DiscountsActivity target) {
        // Looks views up from the decor view, which only holds the layout after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public DiscountsActivity_ViewBinding(final DiscountsActivity target, View source) {
        this.target = target;

        // Any id that is missing from the layout throws here, so the activity never runs with a
        // null view field.
        target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
        target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
        target.lytNotFound = Utils.findRequiredView(source, R.id.lyt_not_found, "field 'lytNotFound'");
        target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
        target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
        target.imgDiscounts = Utils.findRequiredViewAsType(source, R.id.img_discounts, "field 'imgDiscounts'", ImageView.class);
        target.txtDiscountsTitle = Utils.findRequiredViewAsType(source, R.id.txt_discounts_title, "field 'txtDiscountsTitle'", TextView.class);
        target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
        // One local is reused for each clickable view before it is stored in its own field.
        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_img_search, "method 'searchClick'");
        viewToolbarImgSearch = view;
        // Repeat taps that come too quickly are ignored, so searchClick does not open the search
        // screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_basket, "method 'basketClick'");
        viewToolbarBasket = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.basketClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_discounts_my_invoices, "method 'myInvoicesClick'");
        viewBtnDiscountsMyInvoices = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myInvoicesClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
        viewTxtReload = view;
        // The reload text calls the same reloadClick that decides whether to fetch the campaign or
        // the products.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reloadClick();
            }
        });
    }

    @Override
    public void unbind() {
        DiscountsActivity target = this.target;
        // A second unbind on this instance throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are set to null, so any use of them after unbind fails right
        // away.
        target.lytReload = null;
        target.lytLoading = null;
        target.lytNotFound = null;
        target.lytMain = null;
        target.rvProducts = null;
        target.imgDiscounts = null;
        target.txtDiscountsTitle = null;
        target.txtDesc = null;
        target.txtDate = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // reach the activity.
        viewToolbarImgSearch.setOnClickListener(null);
        viewToolbarImgSearch = null;
        viewToolbarBasket.setOnClickListener(null);
        viewToolbarBasket = null;
        viewBtnDiscountsMyInvoices.setOnClickListener(null);
        viewBtnDiscountsMyInvoices = null;
        viewTxtReload.setOnClickListener(null);
        viewTxtReload = null;
    }
}
