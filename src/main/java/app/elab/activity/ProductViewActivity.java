/*
 * Shows one product taken from the "currentProduct" cache entry and then refreshes it from the
 * server. onCreate reads the cached home info and product, wires every toolbar and card click,
 * then calls addViewCount and getProduct. getProduct switches between the loading, reload and main
 * layouts; on a good reply it replaces productModel with the server's item and fills the views
 * through setViewsData. The click handlers read productModel when tapped, so after a load they use
 * the server copy. Several handlers write it back to the cache before starting a screen that reads
 * it from there.
 */
package app.elab.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.elab.R;
import app.elab.activity.user.LoginActivity;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.ProductApi;
import app.elab.api.request.product.ApiRequestProductAddViewCount;
import app.elab.api.request.product.ApiRequestProductProduct;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.api.response.product.ApiResponseProductAddViewCount;
import app.elab.api.response.product.ApiResponseProductProduct;
import app.elab.helper.Basket;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.model.CompanyModel;
import app.elab.model.ProductModel;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One product, read from the "currentProduct" cache entry (the twin of DiscountsProductViewActivity):
 * counts the view, loads the full product, and offers options, catalog, compare, basket, share, QR
 * and the company's page.
 */
public class ProductViewActivity extends BaseActivity {
    View lytToolbar, lytMain, lytLoading, lytReload, cdvProductCatalog, btnAddToBasket;
    ImageView imgImage;
    TextView txtToolbarTitle, txtTitle, txtPrice, txtCompany, txtBrand, txtType, txtCategory, txtUnit, txtDesc;
    RatingBar rbRate;

    /**
     * Optional lookup for type, category and unit-type names. When it is null, those three text
     * views are left untouched.
     */
    ApiResponseHomeInfo homeInfo;
    /**
     * Starts as the cached model and is replaced by the server's item on a successful load. Every
     * click handler reads this field at click time.
     */
    ProductModel productModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_view);
        lytToolbar = findViewById(R.id.lyt_toolbar);
        lytMain = findViewById(R.id.lyt_main);
        lytLoading = findViewById(R.id.lyt_loading);
        lytReload = findViewById(R.id.lyt_reload);
        imgImage = findViewById(R.id.toolbar_image);
        txtToolbarTitle = findViewById(R.id.txt_toolbar_title);
        txtTitle = findViewById(R.id.txt_title);
        txtPrice = findViewById(R.id.txt_price);
        txtCompany = findViewById(R.id.txt_company);
        txtBrand = findViewById(R.id.txt_brand);
        txtType = findViewById(R.id.txt_type);
        txtCategory = findViewById(R.id.txt_category);
        txtUnit = findViewById(R.id.txt_unit);
        txtDesc = findViewById(R.id.txt_desc);
        rbRate = findViewById(R.id.rb_rate);
        cdvProductCatalog = findViewById(R.id.cdv_product_catalog);
        btnAddToBasket = findViewById(R.id.btn_add_to_basket);
        // The inherited toolbar field is set here and made the action bar before initBackBtn is
        // called.
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        initBackBtn();
        try {
            // A missing or unreadable home info only leaves homeInfo null, while a missing product
            // closes the screen.
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
        } catch (Exception ignored) {
        }
        try {
            productModel = ICache.read("currentProduct", ProductModel.class);
        } catch (Exception ignored) {
        }
        // Without a product there is no id to load, so the screen closes after a toast. The return
        // keeps the click wiring and both requests below from running.
        if (productModel == null) {
            Itoast.show(this, getString(R.string.invalid_id));
            finish();
            return;
        }
        // The cached name is shown at once so the title is not blank while the full product loads.
        txtToolbarTitle.setText(productModel.nameFa);
        findViewById(R.id.txt_reload).setOnClickListener(v -> getProduct());
        findViewById(R.id.toolbar_share).setOnClickListener(v -> Utility.shareTextUrl(this, productModel.nameFa, productModel.link));
        findViewById(R.id.toolbar_qr).setOnClickListener(v -> {
            Intent intent = new Intent(this, QrViewerActivity.class);
            intent.putExtra("title", productModel.nameFa);
            intent.putExtra("qr", productModel.qrLink);
            startActivity(intent);
        });
        findViewById(R.id.toolbar_basket).setOnClickListener(v -> startActivity(new Intent(this, BasketActivity.class)));
        findViewById(R.id.toolbar_copmare).setOnClickListener(v -> {
            // Writing the current model back means the compare screen gets the server copy once it
            // has loaded, not the summary first cached.
            ICache.write("currentProduct", productModel);
            startActivity(new Intent(this, ProductsCompareActivity.class));
        });
        findViewById(R.id.cdv_product_options).setOnClickListener(v -> {
            ICache.write("currentProduct", productModel);
            startActivity(new Intent(this, ProductOptionsActivity.class));
        });
        cdvProductCatalog.setOnClickListener(v -> {
            // A null or empty catalog link makes the tap do nothing; setViewsData also hides the
            // card in that case.
            if (productModel.catalog != null && productModel.catalog.length() > 0)
                Utility.ShowPdfOrImage(this, productModel.nameFa, productModel.catalog);
        });
        findViewById(R.id.btn_company_products).setOnClickListener(v -> {
            // Only id and name are set on the new CompanyModel, so these are the only company
            // fields cached from this screen.
            CompanyModel company = new CompanyModel();
            company.id = productModel.companyId;
            company.name = productModel.company;
            ICache.write("currentCompany", company);
            startActivity(new Intent(this, CompanyViewActivity.class));
        });
        btnAddToBasket.setOnClickListener(v -> addToBasket());
        // The view count is requested before the product request, and nothing here depends on its
        // reply.
        addViewCount();
        getProduct();
    }

    /** Fire-and-forget view count. */
    private void addViewCount() {
        ApiRequestProductAddViewCount request = new ApiRequestProductAddViewCount();
        // Uses the id of the model read from cache, since this runs before getProduct has replied.
        request.data.id = productModel.id;
        // Both callbacks are empty, so this screen takes no action on the outcome of the count.
        ApiService.build(this).create(ProductApi.class).addViewCount(request).enqueue(new ICallBack<>(this, new Callback<ApiResponseProductAddViewCount>() {
            @Override
            public void onResponse(Call<ApiResponseProductAddViewCount> call, Response<ApiResponseProductAddViewCount> response) {
            }

            @Override
            public void onFailure(Call<ApiResponseProductAddViewCount> call, Throwable t) {
            }
        }, false));
    }

    private void getProduct() {
        // Without a connection the reload layout is shown; its retry link calls this method again.
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
            return;
        }
        showLoading();
        ApiRequestProductProduct request = new ApiRequestProductProduct();
        request.data.id = productModel.id;
        Call<ApiResponseProductProduct> call = ApiService.build(this).create(ProductApi.class).product(request);
        ICallBack<ApiResponseProductProduct> callBack = new ICallBack<>(this, new Callback<ApiResponseProductProduct>() {
            @Override
            public void onResponse(Call<ApiResponseProductProduct> call, Response<ApiResponseProductProduct> response) {
                ApiResponseProductProduct result = response.body();
                // Success needs a body, a true status and a non-null item. Otherwise the server's
                // message is toasted when there is a body, and the reload layout is shown.
                if (result != null && result.status && result.item != null) {
                    // Replacing the model means share, QR, catalog, compare and basket use the
                    // server's fields from now on.
                    productModel = result.item;
                    setViewsData();
                } else {
                    if (result != null) Itoast.show(ProductViewActivity.this, result.message);
                    showReload();
                }
            }

            @Override
            public void onFailure(Call<ApiResponseProductProduct> call, Throwable t) {
            }
        }, false);
        // Errors reported through ICallBack's error listener lead to the reload layout; the
        // onFailure above does nothing itself.
        callBack.setOnErrorListener(message -> showReload());
        call.enqueue(callBack);
    }

    private void setViewsData() {
        // Only the first image is shown; with no images the toolbar image is not changed.
        if (productModel.images != null && productModel.images.size() > 0) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.img_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            ImageLoader.getInstance().displayImage(productModel.images.get(0), imgImage, options);
        }
        txtToolbarTitle.setText(productModel.nameFa);
        txtTitle.setText(productModel.nameFa);
        // Shows the price value followed by a space and the price-unit string.
        txtPrice.setText(productModel.price + " " + getString(R.string.price_unit));
        txtCompany.setText(productModel.company);
        txtBrand.setText(productModel.brand);
        if (homeInfo != null) {
            txtType.setText(homeInfo.getType(productModel.typeId));
            txtCategory.setText(homeInfo.getCategory(productModel.categoryId));
            // Unit reads as the amount followed by the name of its unit type, looked up by
            // unitTypeId in home info.
            txtUnit.setText(productModel.unit + " " + homeInfo.getUnitType(productModel.unitTypeId));
        }
        txtDesc.setText(Utility.toHtml(productModel.description));
        // point is cast to float because RatingBar takes a float rating.
        rbRate.setRating((float) productModel.point);
        cdvProductCatalog.setVisibility(productModel.catalog != null && productModel.catalog.length() > 0 ? View.VISIBLE : View.GONE);
        showMain();
    }

    private void addToBasket() {
        // Adding needs a logged-in user; otherwise the login screen opens and nothing is added.
        if (!userSession.isLoggedIn()) {
            Itoast.show(this, getString(R.string.please_login));
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // The button stays disabled until Basket calls back with success or failure, so repeated
        // taps do not start a second add while one is pending.
        btnAddToBasket.setEnabled(false);
        Basket.Add(this, productModel, userSession.getUserId(), new Basket.OnFinishCallback() {
            @Override
            public void onSuccess(String message) {
                btnAddToBasket.setEnabled(true);
                // On success the basket screen opens and the success message is not shown.
                startActivity(new Intent(ProductViewActivity.this, BasketActivity.class));
            }

            @Override
            public void onFailed(String message) {
                btnAddToBasket.setEnabled(true);
                Itoast.show(ProductViewActivity.this, message);
            }
        });
    }

    /**
     * Only showMain makes the toolbar layout visible; the loading and reload states leave it as it
     * was.
     */
    private void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        lytToolbar.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
    }

    private void showLoading() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
        lytReload.setVisibility(View.GONE);
    }

    private void showReload() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.VISIBLE);
    }
}
