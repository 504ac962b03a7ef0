/*
 * Binds thirteen view fields of a CompanyViewActivity and four debounced clicks. The reload button
 * goes to reloadClick, the toolbar share and QR icons go to shareClick and qrClick, and the
 * products button goes to showProducts. The constructor must run after the activity's layout is
 * inflated. Each click view is kept in a field so unbind can remove its listener; unbind nulls all
 * fields once and throws on a second call.
 */
package app.elab.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the views and click listeners wired into a CompanyViewActivity (written by hand in the form
 * of the checked-in bindings), so that unbind() can release them again.
 */
public class CompanyViewActivity_ViewBinding implements Unbinder {
    private CompanyViewActivity target;

    /**
     * Each of these four holds a view whose listener this binding installed; each is non-null from
     * construction until unbind.
     */
    private View viewReload;

    private View viewShare;

    private View viewQr;

    private View viewProducts;

    public CompanyViewActivity_ViewBinding(CompanyViewActivity target) {
        // The activity form of the binding: the decor view is the root of the whole window, so
        // every id below is searched within it.
        this(target, target.getWindow().getDecorView());
    }

    public CompanyViewActivity_ViewBinding(final CompanyViewActivity target, View source) {
        this.target = target;

        View view;
        target.lytToolbar = Utils.findRequiredView(source, R.id.lyt_toolbar, "field 'lytToolbar'");
        target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
        target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
        // lytReload is bound only as a container; its click is taken by the separate btn_reload
        // view below.
        target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
        // The typed lookups cast each view, so a layout that uses a different class for one of
        // these ids fails here with an exception.
        target.imgImage = Utils.findRequiredViewAsType(source, R.id.toolbar_image, "field 'imgImage'", ImageView.class);
        target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
        target.cdvSpecialProducts = Utils.findRequiredViewAsType(source, R.id.cdv_special_products, "field 'cdvSpecialProducts'", CardView.class);
        target.rvSpecialProducts = Utils.findRequiredViewAsType(source, R.id.rv_special_products, "field 'rvSpecialProducts'", RecyclerView.class);
        target.cdvProducts = Utils.findRequiredViewAsType(source, R.id.cdv_products, "field 'cdvProducts'", CardView.class);
        target.cdvDescription = Utils.findRequiredViewAsType(source, R.id.cdv_description, "field 'cdvDescription'", CardView.class);
        target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
        // reloadClick is wired to the button inside the reload layout, not to the layout itself as
        // in the article list binding.
        view = Utils.findRequiredView(source, R.id.btn_reload, "method 'reloadClick'");
        viewReload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reloadClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_share, "method 'shareClick'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_qr, "method 'qrClick'");
        viewQr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.qrClick();
            }
        });
        // showProducts gets the btn_products click, while the products card and list stay separate
        // fields.
        view = Utils.findRequiredView(source, R.id.btn_products, "method 'showProducts'");
        viewProducts = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showProducts();
            }
        });
    }

    @Override
    public void unbind() {
        CompanyViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields is what makes a second unbind call hit the
        // check above.
        this.target = null;

        target.lytToolbar = null;
        target.lytMain = null;
        target.lytLoading = null;
        target.lytReload = null;
        target.imgImage = null;
        target.txtToolbarTitle = null;
        target.txtTitle = null;
        target.txtDesc = null;
        target.cdvSpecialProducts = null;
        target.rvSpecialProducts = null;
        target.cdvProducts = null;
        target.cdvDescription = null;
        target.rvProducts = null;

        // Each listener refers to target, so removing them releases the activity from the views.
        viewReload.setOnClickListener(null);
        viewReload = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewQr.setOnClickListener(null);
        viewQr = null;
        viewProducts.setOnClickListener(null);
        viewProducts = null;
    }
}
