/*
 * Shows one discount product that an earlier screen placed in ICache under
 * "currentDiscountsProduct", and closes if it is missing. onCreate reads the optional home_info
 * data and the required product, reports a view to the server without waiting for it, and then
 * fills the labels. The toolbar and card clicks share the product, open the basket, open product
 * options, open the catalog, or add the product to the discounts basket. The add requires a
 * logged-in user and sends guests to login.
 */
package app.elab.activity.discounts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.activity.ProductOptionsActivity;
import app.elab.activity.user.LoginActivity;
import app.elab.api.ApiService;
import app.elab.api.DiscountsApi;
import app.elab.api.ICallBack;
import app.elab.api.request.discounts.discounts.ApiRequestDiscountsAddViewCount;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.api.response.discounts.discounts.ApiResponseDiscountsAddViewCount;
import app.elab.helper.Basket;
import app.elab.helper.DiscountsBasket;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.model.discounts.DiscountsProductModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscountsProductViewActivity extends BaseActivity {


    private Basket basket;

    /******************************
     * Views
     ******************************/
    @BindView(R.id.lyt_loading)
    View lytLoading;

    @BindView(R.id.lyt_main)
    View lytMain;

    @BindView(R.id.lyt_reload)
    View lytReload;

    @BindView(R.id.toolbar_image)
    ImageView imgImage;

    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;

    @BindView(R.id.toolbar_copmare)
    ImageView toolbarCompare;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.txt_price)
    TextView txtPrice;

    @BindView(R.id.txt_old_price)
    TextView txtOldPrice;

    @BindView(R.id.btn_add_to_basket)
    Button btnAddToBasket;

    @BindView(R.id.txt_desc)
    TextView txtDesc;

    @BindView(R.id.txt_category)
    TextView txtCategory;

    @BindView(R.id.txt_brand)
    TextView txtBrand;

    @BindView(R.id.txt_unit)
    TextView txtUnit;

    @BindView(R.id.cdv_product_catalog)
    CardView cdvProductCatalog;

    @BindView(R.id.txt_off_label)
    TextView txtOffLabel;

    @BindView(R.id.lyt_toolbar)
    View lytToolbar;

    @BindView(R.id.txt_count)
    TextView txtCount;

    @BindView(R.id.txt_remain_count)
    TextView txtRemainCount;

    @BindView(R.id.lyt_discount_fields)
    View lytDiscountFields;

    @BindView(R.id.txt_expire_date)
    TextView txtExpireDate;

    @BindView(R.id.txt_preparation_time)
    TextView txtPreparationTime;

    @BindView(R.id.txt_remain_time)
    TextView txtRemainTime;

    @BindView(R.id.txt_type)
    TextView txtType;


    /******************************
     * Vars
     ******************************/
    ApiResponseHomeInfo homeInfo = null;
    /**
     * Set once in onCreate from ICache. The click handlers check it for null before using it.
     */
    DiscountsProductModel productModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discounts_product_view);
        ButterKnife.bind(this);

        /******************************
         * ToolBar Rendering
         ******************************/
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        initBackBtn();
        initToolbarCollapsingColor(R.color.discounts);
        // The compare action is hidden on this screen.
        toolbarCompare.setVisibility(View.GONE);

        /******************************
         * Define vars
         ******************************/
        try {
            // home_info is optional: without it setViewsData leaves the type, category and unit
            // labels out.
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
            if (homeInfo == null) {
                throw new Exception();
            }
        } catch (Exception e1) {

        }

        try {
            // A missing product toasts invalid_id, and a failed read toasts error_occur. Both
            // finish the activity and return, so no view count is sent and no labels are filled.
            productModel = ICache.read("currentDiscountsProduct", DiscountsProductModel.class);
            if (productModel == null) {
                Itoast.show(this, getString(R.string.invalid_id));
                this.finish();
                return;
            }
        } catch (Exception e1) {
            Itoast.show(this, getString(R.string.error_occur));
            this.finish();
            return;
        }

        // The view count is sent first but not awaited; the labels are filled straight away from
        // the cached product.
        addViewCount();
        setViewsData();
    }


    /**
     * Reports one view of this product id to the server. Both callbacks are empty and any
     * exception is swallowed, so a failure changes nothing on screen.
     */
    private void addViewCount() {
        try {
            ApiRequestDiscountsAddViewCount data = new ApiRequestDiscountsAddViewCount();
            data.data.id = productModel.id;

            Call<ApiResponseDiscountsAddViewCount> call = ApiService.build(this).create(DiscountsApi.class).addViewCount(data);
            ICallBack callBack = new ICallBack<ApiResponseDiscountsAddViewCount>(this, new Callback<ApiResponseDiscountsAddViewCount>() {
                @Override
                public void onResponse(Call<ApiResponseDiscountsAddViewCount> call, Response<ApiResponseDiscountsAddViewCount> response) {

                }

                @Override
                public void onFailure(Call<ApiResponseDiscountsAddViewCount> call, Throwable t) {

                }
            }, false);
            call.enqueue(callBack);

        } catch (Exception e) {

        }
    }


    private void setViewsData() {
        // Called before the null check so the main layout is visible even when there is no
        // product.
        showMain();
        if (productModel == null) return;

        // Only the first image is shown in the toolbar image. img_default appears while it loads,
        // and the image is cached in memory and on disk.
        if (productModel.images != null && productModel.images.size() > 0) {
            String firstImage = productModel.images.get(0);
            DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.img_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            ImageLoader.getInstance().displayImage(firstImage, imgImage, displayOptions);
        }

        txtToolbarTitle.setText(productModel.nameFa);
        txtTitle.setText(productModel.nameFa);
        // Each price is the number followed by a space and the price_unit string.
        txtPrice.setText(productModel.discountPrice + " " + getString(R.string.price_unit));
        txtOldPrice.setText(productModel.price + " " + getString(R.string.price_unit));
        // The label is the percent, then " % ", then the discount string; a discountPercent of 20
        // gives "20 % " followed by that string.
        txtOffLabel.setText(String.valueOf(productModel.discountPercent) + " % " + getString(R.string.discount));
        btnAddToBasket.setVisibility(View.VISIBLE);
        txtDesc.setText(Utility.toHtml(productModel.description));
        if (homeInfo != null) {
            txtType.setText(homeInfo.getType(productModel.typeId));
            txtCategory.setText(homeInfo.getCategory(productModel.categoryId));
        }
        txtBrand.setText(productModel.brand);
        // Without homeInfo the unit label is only the number and a trailing space, for example "5
        // " for a unit of 5.
        txtUnit.setText(String.valueOf(productModel.unit) + " " + (homeInfo != null ? homeInfo.getUnitType(productModel.unitTypeId) : ""));

        // With no catalog the card is hidden and its height is set to 0, so it also takes no space
        // in the layout.
        if (productModel.catalog == null) {
            cdvProductCatalog.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams params = cdvProductCatalog.getLayoutParams();
            params.height = 0;
            cdvProductCatalog.setLayoutParams(params);
        }

        // Both the count and the remaining-count labels show the stock value.
        txtCount.setText(String.valueOf(productModel.stock));
        txtRemainCount.setText(String.valueOf(productModel.stock));
        txtExpireDate.setText(productModel.expirationDate);
        txtPreparationTime.setText(productModel.preparationTime);



        showMain();
    }


    /**
     * Each show method toggles the toolbar layout together with the main layout, so loading and
     * reload states hide the toolbar too.
     */
    private void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        lytToolbar.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
    }

    private void showLoading() {
        lytMain.setVisibility(View.GONE);
        lytToolbar.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
        lytReload.setVisibility(View.GONE);
    }


    private void showReload() {
        lytMain.setVisibility(View.GONE);
        lytToolbar.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.VISIBLE);
    }


    /******************************
     * Toolbar clicks
     ******************************/
    @OnClick(R.id.toolbar_share)
    void toolbarShareClick() {
        if (productModel != null) {
            // Shares the product's Persian name together with its link.
            Utility.shareTextUrl(this, productModel.nameFa, productModel.link);
        }

    }


    @OnClick(R.id.toolbar_basket)
    void toolbarBasketClick() {
        // Opens the discounts basket without any login check.
        Intent i = new Intent(this, DiscountsBasketActivity.class);
        startActivity(i);
    }


    /******************************
     * Other clicks
     ******************************/
    @OnClick(R.id.cdv_product_options)
    void productOptionsClick() {

        if (productModel == null) {
            Itoast.show(this, getString(R.string.invalid_id));
            return;
        }

        // The options screen gets the product through ICache under "currentProduct", and the
        // toolbar color resource id as an extra.
        ICache.write("currentProduct", productModel);
        Intent i = new Intent(this, ProductOptionsActivity.class);
        i.putExtra("toolbarColor", R.color.discounts);
        startActivity(i);
    }

    @OnClick(R.id.cdv_product_catalog)
    void productCatalogClick() {
        if (productModel == null) {
            Itoast.show(this, getString(R.string.invalid_id));
            return;
        }

        // The card is hidden when the catalog is null, and this check still guards a click that
        // arrives anyway.
        if (productModel.catalog != null) {
            Utility.ShowPdfOrImage(this, productModel.nameFa, productModel.catalog);
        }
    }


    @OnClick(R.id.btn_add_to_basket)
    void btnAddToBasketClick() {
        // Logged-in users add the product with their user id; success opens the basket and failure
        // toasts the returned message. Guests are told to log in and sent to LoginActivity.
        if (productModel == null) return;

        if (userSession.isLoggedIn()) {
            DiscountsBasket.Add(
                    DiscountsProductViewActivity.this,
                    productModel,
                    userSession.getUserId(),
                    new DiscountsBasket.OnFinishCallback() {
                        @Override
                        public void onSuccess(String message) {
                            // Both callbacks restore the main layout before acting on the result.
                            showMain();
                            Intent i = new Intent(
                                    DiscountsProductViewActivity.this,
                                    DiscountsBasketActivity.class
                            );
                            startActivity(i);
                        }

                        @Override
                        public void onFailed(String message) {
                            showMain();
                            Itoast.show(DiscountsProductViewActivity.this, message);
                        }
                    }
            );
        } else {
            Itoast.show(DiscountsProductViewActivity.this, getString(R.string.please_login));
            Intent i = new Intent(DiscountsProductViewActivity.this, LoginActivity.class);
            startActivity(i);
        }
    }


    @OnClick(R.id.txt_reload)
    void reloadClick() {

    }
}
