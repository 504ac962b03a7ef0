/*
 * Binds a DiscountsProductViewActivity to its layout. The constructor looks up each required view
 * by id, casts it where the activity field has a narrower type, and stores it in that field. It
 * then attaches debounced click listeners that forward to the activity's handler methods. Views
 * that carry a listener are also kept in this object's own fields so that unbind can detach them.
 * unbind clears every field and listener it set, and it works only once: a second call throws.
 */
package app.elab.activity.discounts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DiscountsProductViewActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared, which unbind checks before touching
   * anything.
   */
  private DiscountsProductViewActivity target;

  /**
   * Only views with click listeners are kept here; plain bound views such as lytReload need no
   * detaching, so the activity field alone is cleared for them.
   */
  private View btnAddToBasketView;

  private View productCatalogView;

  private View reloadView;

  private View shareView;

  private View basketView;

  private View productOptionsView;

  public DiscountsProductViewActivity_ViewBinding(DiscountsProductViewActivity target) {
    // Uses the window's decor view as the search root, so this constructor only finds the views
    // once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public DiscountsProductViewActivity_ViewBinding(final DiscountsProductViewActivity target,
      View source) {
    this.target = target;

    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.lytToolbar = Utils.findRequiredView(source, R.id.lyt_toolbar, "field 'lytToolbar'");
    // One view serves both a field and a click handler, so it is looked up once and then cast; the
    // description names both so a missing-view error says which field and which method needed it.
    View view = Utils.findRequiredView(source, R.id.btn_add_to_basket, "field 'btnAddToBasket' and method 'btnAddToBasketClick'");
    target.btnAddToBasket = Utils.castView(view, R.id.btn_add_to_basket, "field 'btnAddToBasket'", Button.class);
    btnAddToBasketView = view;
    // The debouncing listener delivers a quick double tap as one click, so btnAddToBasketClick is
    // not run twice for a single press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddToBasketClick();
      }
    });
    target.toolbarCompare = Utils.findRequiredViewAsType(source, R.id.toolbar_copmare, "field 'toolbarCompare'", ImageView.class);
    target.imgImage = Utils.findRequiredViewAsType(source, R.id.toolbar_image, "field 'imgImage'", ImageView.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txtCategory'", TextView.class);
    target.txtBrand = Utils.findRequiredViewAsType(source, R.id.txt_brand, "field 'txtBrand'", TextView.class);
    target.txtUnit = Utils.findRequiredViewAsType(source, R.id.txt_unit, "field 'txtUnit'", TextView.class);
    target.txtOldPrice = Utils.findRequiredViewAsType(source, R.id.txt_old_price, "field 'txtOldPrice'", TextView.class);
    target.txtOffLabel = Utils.findRequiredViewAsType(source, R.id.txt_off_label, "field 'txtOffLabel'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
    target.txtRemainCount = Utils.findRequiredViewAsType(source, R.id.txt_remain_count, "field 'txtRemainCount'", TextView.class);
    target.txtExpireDate = Utils.findRequiredViewAsType(source, R.id.txt_expire_date, "field 'txtExpireDate'", TextView.class);
    target.txtPreparationTime = Utils.findRequiredViewAsType(source, R.id.txt_preparation_time, "field 'txtPreparationTime'", TextView.class);
    target.txtRemainTime = Utils.findRequiredViewAsType(source, R.id.txt_remain_time, "field 'txtRemainTime'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.lytDiscountFields = Utils.findRequiredView(source, R.id.lyt_discount_fields, "field 'lytDiscountFields'");
    view = Utils.findRequiredView(source, R.id.cdv_product_catalog, "field 'cdvProductCatalog' and method 'productCatalogClick'");
    target.cdvProductCatalog = Utils.castView(view, R.id.cdv_product_catalog, "field 'cdvProductCatalog'", CardView.class);
    productCatalogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.productCatalogClick();
      }
    });
    // Reload, share, basket and options views have no activity field; only their listener binds
    // them, so this object is the only holder of the view reference.
    view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_share, "method 'toolbarShareClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_basket, "method 'toolbarBasketClick'");
    basketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarBasketClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cdv_product_options, "method 'productOptionsClick'");
    productOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.productOptionsClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local and nulling the field first is what makes a repeated unbind hit
    // the exception above instead of clearing again.
    DiscountsProductViewActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.lytReload = null;
    target.lytLoading = null;
    target.lytMain = null;
    target.lytToolbar = null;
    target.btnAddToBasket = null;
    target.toolbarCompare = null;
    target.imgImage = null;
    target.txtToolbarTitle = null;
    target.txtTitle = null;
    target.txtPrice = null;
    target.txtType = null;
    target.txtCategory = null;
    target.txtBrand = null;
    target.txtUnit = null;
    target.txtOldPrice = null;
    target.txtOffLabel = null;
    target.txtCount = null;
    target.txtRemainCount = null;
    target.txtExpireDate = null;
    target.txtPreparationTime = null;
    target.txtRemainTime = null;
    target.txtDesc = null;
    target.lytDiscountFields = null;
    target.cdvProductCatalog = null;

    // Each anonymous listener captures the activity through the final target parameter, so
    // removing it lets the activity be released even if the view outlives it.
    btnAddToBasketView.setOnClickListener(null);
    btnAddToBasketView = null;
    productCatalogView.setOnClickListener(null);
    productCatalogView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    basketView.setOnClickListener(null);
    basketView = null;
    productOptionsView.setOnClickListener(null);
    productOptionsView = null;
  }
}
