/*
 * Runs the discount shop screen. First it settles on a campaign, either from the cache or through
 * loadActive. Then showDiscounts fills the header, and initProducts starts paging through
 * loadProducts. The reload, loading, not-found and main layouts are switched by the four show
 * methods, and only one set of them applies at a time. loadGeneration is shared by initProducts
 * and the response handlers, so a reload makes every request still in flight out of date. The
 * search screen sends back a new filter model through onActivityResult, and that restarts paging
 * from the first page.
 */
package app.elab.activity.discounts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.activity.user.LoginActivity;
import app.elab.adapter.discounts.DiscountsProductsAdapter;
import app.elab.api.ApiService;
import app.elab.api.DiscountsApi;
import app.elab.api.ICallBack;
import app.elab.api.request.discounts.discounts.ApiRequestDiscountsActive;
import app.elab.api.request.discounts.discounts.ApiRequestDiscountsProducts;
import app.elab.api.response.discounts.discounts.ApiResponseDiscountsActive;
import app.elab.api.response.discounts.discounts.ApiResponseDiscountsProducts;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.libs.RtlGridLayoutManager;
import app.elab.listeners.EndlessRecyclerViewScrollListener;
import app.elab.model.discounts.DiscountsModel;
import app.elab.model.discounts.DiscountsProductModel;
import app.elab.model.discounts.DiscountsProductsSearchModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The discount shop: the campaign cached under "currentDiscounts" (or, when none is cached, the one
 * discounts/discounts/active names), its header and its products page by page, filtered through
 * DiscountsProductsSearchActivity. From here the user reaches the discount basket and the discount
 * invoices.
 */
public class DiscountsActivity extends BaseActivity {

    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_not_found)
    View lytNotFound;
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.rv_products)
    RecyclerView rvProducts;
    @BindView(R.id.img_discounts)
    ImageView imgDiscounts;
    @BindView(R.id.txt_discounts_title)
    TextView txtDiscountsTitle;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
    @BindView(R.id.txt_date)
    TextView txtDate;

    /**
     * Marks the search request, so onActivityResult only handles the result that came back from
     * the search screen.
     */
    private static final int SearchRequestCode = 1002;

    DiscountsApi api;
    /**
     * Stays null until the cache read or loadActive succeeds; the click handlers check it before
     * they use the campaign.
     */
    DiscountsModel discounts;
    /**
     * Starts with the model's default filters and is swapped out whole when the search screen
     * returns one.
     */
    DiscountsProductsSearchModel searchModel = new DiscountsProductsSearchModel();
    /**
     * The list and its adapter are created on the first initProducts and reused afterwards,
     * because the adapter holds this same list object.
     */
    List<DiscountsProductModel> products;
    DiscountsProductsAdapter productsAdapter;
    /**
     * Goes up on every initProducts, and each request remembers the value it started with.
     * Example: a page-2 request starts at generation 1, then the user filters and the counter
     * becomes 2, so that reply returns early and never adds old products.
     */
    int loadGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discounts);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.discounts), "");
        initBackBtn();
        initToolbarBackgroundColor(R.color.discounts);
        api = ApiService.build(this).create(DiscountsApi.class);

        // A read that fails is handled the same way as an empty cache: the active campaign is then
        // fetched from the server.
        try {
            discounts = ICache.read("currentDiscounts", DiscountsModel.class);
        } catch (Exception e) {
            discounts = null;
        }
        if (discounts == null) {
            loadActive();
        } else {
            showDiscounts();
        }
    }

    /**
     * Asks the server for the campaign running now; with none the screen closes.
     */
    private void loadActive() {
        // Loading is shown first, so a missing connection replaces it with the reload layout and
        // the screen never stays on the spinner.
        showLoading();
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
            return;
        }
        Call<ApiResponseDiscountsActive> call = api.discountsActive(new ApiRequestDiscountsActive());
        ICallBack<ApiResponseDiscountsActive> callBack = new ICallBack<>(this, new Callback<ApiResponseDiscountsActive>() {
            @Override
            public void onResponse(Call<ApiResponseDiscountsActive> call, Response<ApiResponseDiscountsActive> response) {
                ApiResponseDiscountsActive result = response.body();
                // A null body, a false status or a missing item all mean there is no running
                // campaign, so the user sees the message and the screen closes.
                if (result == null || !result.status || result.item == null) {
                    Itoast.show(DiscountsActivity.this, getString(R.string.discounts_not_exists));
                    finish();
                    return;
                }
                discounts = result.item;
                // The campaign is cached under the key the basket screen reads, so it opens on the
                // same campaign.
                ICache.write("currentDiscounts", discounts);
                showDiscounts();
            }

            @Override
            public void onFailure(Call<ApiResponseDiscountsActive> call, Throwable t) {
                showReload();
            }
        }, false);
        // A server-reported error leads to the reload layout, the same as a network failure.
        callBack.setOnErrorListener(message -> showReload());
        call.enqueue(callBack);
    }

    /**
     * Fills the header from the campaign and then starts the product list.
     */
    private void showDiscounts() {
        ((TextView) findViewById(R.id.txt_toolbar_sub_title)).setText(Utility.subStr(discounts.title, 30));
        txtDiscountsTitle.setText(discounts.title);
        txtDesc.setText(Utility.toHtml(discounts.description));
        // The date line is only set when both ends are known; otherwise the layout's own text
        // stays.
        if (discounts.startDate != null && discounts.endDate != null) {
            txtDate.setText(getString(R.string.discounts_dates, discounts.startDate, discounts.endDate));
        }
        // The image is only requested for a non-empty address. The default drawable shows while it
        // loads, and the result is cached in memory and on disk.
        if (discounts.image != null && !discounts.image.isEmpty()) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.img_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            ImageLoader.getInstance().displayImage(discounts.image, imgDiscounts, options);
        }
        initProducts();
    }

    /**
     * Clears the list and loads the first page with the current filters.
     */
    private void initProducts() {
        showLoading();
        // Raised before anything else, so replies to earlier requests are ignored from here on.
        loadGeneration++;
        if (products == null) {
            products = new ArrayList<>();
            productsAdapter = new DiscountsProductsAdapter(this, products);
            rvProducts.setAdapter(productsAdapter);
            productsAdapter.setOnItemClickListener((view, position) -> {
                // The tapped product is handed to DiscountsProductViewActivity through the cache,
                // not through the intent.
                ICache.write("currentDiscountsProduct", products.get(position));
                startActivity(new Intent(DiscountsActivity.this, DiscountsProductViewActivity.class));
            });
        } else {
            products.clear();
            productsAdapter.notifyDataSetChanged();
        }

        // A new layout manager and a new scroll listener are made on every reload, so page
        // counting starts again from 0.
        GridLayoutManager layoutManager = new RtlGridLayoutManager(this, Utility.getColumns(this));
        rvProducts.setLayoutManager(layoutManager);
        // One listener at a time, so a reload does not leave older listeners asking for pages.
        rvProducts.clearOnScrollListeners();
        rvProducts.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadProducts(page);
            }
        });
        // The bottom-up animation is scheduled again, so the refilled list animates in.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(rvProducts.getContext(), R.anim.layout_animation_from_bottom);
        rvProducts.setLayoutAnimation(controller);
        rvProducts.scheduleLayoutAnimation();
        // Page 0 here becomes server page 1 inside loadProducts.
        loadProducts(0);
    }

    /**
     * Loads one page; the scroll listener counts pages from 0 and the server from 1.
     */
    private void loadProducts(int page) {
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            // With products already on screen, a lost connection only shows the toast and keeps
            // the list; the reload layout appears only when nothing is shown yet.
            if (products.isEmpty()) {
                showReload();
            }
            return;
        }
        ApiRequestDiscountsProducts request = new ApiRequestDiscountsProducts();
        request.data.discountsId = discounts.id;
        request.data.search = searchModel.search;
        request.data.type = searchModel.type;
        request.data.category = searchModel.category;
        request.data.orderBy = searchModel.orderBy;
        request.data.orderByType = searchModel.orderByType;
        // Thirty products per page. Example: listener page 2 becomes request page 3, which holds
        // items 61 to 90.
        request.data.count = 30;
        request.data.page = page + 1;

        // Remembers which generation this request belongs to, so its callbacks can tell when a
        // later reload has replaced it.
        final int generation = loadGeneration;
        Call<ApiResponseDiscountsProducts> call = api.discountsProducts(request);
        ICallBack<ApiResponseDiscountsProducts> callBack = new ICallBack<>(this, new Callback<ApiResponseDiscountsProducts>() {
            @Override
            public void onResponse(Call<ApiResponseDiscountsProducts> call, Response<ApiResponseDiscountsProducts> response) {
                if (generation != loadGeneration) return;
                ApiResponseDiscountsProducts result = response.body();
                // An empty or missing page adds nothing. The state is then decided by the whole
                // list, so a first empty page shows not-found and a later empty page keeps the
                // main layout.
                if (result != null && result.items != null && result.items.size() > 0) {
                    products.addAll(result.items);
                    productsAdapter.notifyDataSetChanged();
                }
                if (products.isEmpty()) {
                    showNotFound();
                } else {
                    showMain();
                }
            }

            @Override
            public void onFailure(Call<ApiResponseDiscountsProducts> call, Throwable t) {
            }
        }, false);
        callBack.setOnErrorListener(message -> {
            // An error only replaces the screen with reload when no products are shown yet, and
            // only for the current generation.
            if (generation != loadGeneration) return;
            if (products.isEmpty()) {
                showReload();
            }
        });
        call.enqueue(callBack);
    }

    private void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        // The list is made visible again because showNotFound hides it.
        rvProducts.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
        lytNotFound.setVisibility(View.GONE);
    }

    private void showLoading() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
        lytReload.setVisibility(View.GONE);
        lytNotFound.setVisibility(View.GONE);
    }

    private void showReload() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.VISIBLE);
        lytNotFound.setVisibility(View.GONE);
    }

    /**
     * The header stays visible with the not-found text under it.
     */
    private void showNotFound() {
        lytMain.setVisibility(View.VISIBLE);
        rvProducts.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
        lytNotFound.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.toolbar_img_search)
    void searchClick() {
        // The search and basket buttons do nothing until a campaign is loaded.
        if (discounts == null) return;
        Intent intent = new Intent(this, DiscountsProductsSearchActivity.class);
        // The current filters go to the search screen as JSON, so it opens with them already set;
        // toolbarColor keeps the discount colour there.
        intent.putExtra("search", Utility.toJson(searchModel));
        intent.putExtra("toolbarColor", R.color.discounts);
        startActivityForResult(intent, SearchRequestCode);
    }

    @OnClick(R.id.toolbar_basket)
    void basketClick() {
        if (discounts == null) return;
        // A guest sees the login prompt and is sent to LoginActivity instead of the basket.
        if (!userSession.isLoggedIn()) {
            Itoast.show(this, getString(R.string.please_login));
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        startActivity(new Intent(this, DiscountsBasketActivity.class));
    }

    /**
     * Unlike the basket, the invoices list does not need a loaded campaign, only a signed-in user.
     */
    @OnClick(R.id.btn_discounts_my_invoices)
    void myInvoicesClick() {
        if (!userSession.isLoggedIn()) {
            Itoast.show(this, getString(R.string.please_login));
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        startActivity(new Intent(this, DiscountsMyInvoicesActivity.class));
    }

    @OnClick(R.id.txt_reload)
    void reloadClick() {
        // Retries the step that failed: the campaign lookup when none is loaded yet, otherwise the
        // product list.
        if (discounts == null) {
            loadActive();
        } else {
            initProducts();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled searches and results without data leave the list as it is.
        if (requestCode == SearchRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            DiscountsProductsSearchModel search = Utility.fromJson(data.getStringExtra("search"), DiscountsProductsSearchModel.class);
            // A result that cannot be parsed keeps the old filters, but the list is still
            // reloaded.
            if (search != null) {
                searchModel = search;
            }
            // Products are only reloaded once a campaign exists, because loadProducts needs its
            // id.
            if (discounts != null) {
                initProducts();
            }
        }
    }
}
