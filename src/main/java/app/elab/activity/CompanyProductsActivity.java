/*
 * Shows a paged grid of products for the company cached as "currentCompany", filtered by a
 * ProductsSearchModel that the search screen can replace. initProducts resets the list, layout
 * manager and scroll listener, then requests the first page. The endless scroll listener requests
 * later pages as the user scrolls. Each request captures loadGeneration, so responses that arrive
 * after a reset are dropped instead of appended. The show methods switch between the main,
 * loading, reload and not-found layouts according to connectivity and the response.
 */
package app.elab.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.adapter.ProductsAdapter;
import app.elab.adapter.ProductsCategoriesAdapter;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.ProductApi;
import app.elab.api.request.product.ApiRequestProductProducts;
import app.elab.api.response.product.ApiResponseProductProducts;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.SessionManager;
import app.elab.helper.Utility;
import app.elab.listeners.EndlessRecyclerViewScrollListener;
import app.elab.model.CompanyModel;
import app.elab.model.ProductCategory;
import app.elab.model.ProductModel;
import app.elab.model.ProductsSearchModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompanyProductsActivity extends BaseActivity {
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

    private static final int SearchRequestCode = 1001;

    SessionManager userSession;
    ProductApi api;
    ProductsAdapter productsAdapter;
    ProductsCategoriesAdapter categoriesAdapter;
    CompanyModel companyModel;
    /**
     * Every request copies its filter fields from this model, and onActivityResult replaces it
     * with the search screen's result.
     */
    ProductsSearchModel productsSearchModel = new ProductsSearchModel();

    List<ProductModel> products;
    List<ProductCategory> categories;
    /**
     * loadGeneration goes up on every reset. A callback whose captured value differs belongs to an
     * older list and is ignored.
     */
    int loadGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_products);
        ButterKnife.bind(this);
        try {
            // A missing company or a failed cache read closes the screen with a toast before the
            // toolbar or API is set up.
            companyModel = ICache.read("currentCompany", CompanyModel.class);
            if (companyModel == null) {
                Itoast.show(this, getString(R.string.invalid_id));
                finish();
                return;
            }
        } catch (Exception e) {
            Itoast.show(this, getString(R.string.error_occur));
            finish();
            return;
        }
        initToolbar(getString(R.string.products), companyModel.name);
        initBackBtn();
        api = ApiService.build(this).create(ProductApi.class);
        initProducts();
    }

    private void initProducts() {
        showLoading();
        // The counter is bumped before loading so that in-flight responses for the previous list
        // no longer match.
        loadGeneration++;
        // The first call creates the list and adapter. Later calls clear the same list in place,
        // so the adapter keeps its reference to it.
        if (products == null) {
            products = new ArrayList<>();
            productsAdapter = new ProductsAdapter(this, products);
            rvProducts.setAdapter(productsAdapter);
            // The clicked product is passed to ProductViewActivity through the "currentProduct"
            // cache entry rather than through the intent.
            productsAdapter.setOnItemClickListener((view, position) -> {
                ProductModel product = products.get(position);
                Intent intent = new Intent(CompanyProductsActivity.this, ProductViewActivity.class);
                ICache.write("currentProduct", product);
                startActivity(intent);
            });
        } else {
            rvProducts.smoothScrollToPosition(0);
            products.clear();
            productsAdapter.notifyDataSetChanged();
        }

        // A new layout manager and scroll listener are made on each reload, and earlier scroll
        // listeners are removed from the RecyclerView.
        GridLayoutManager layoutManager = new GridLayoutManager(this, Utility.getColumns(this));
        rvProducts.setLayoutManager(layoutManager);

        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (!ConnectionDetector.isConnectedToInternet(CompanyProductsActivity.this)) {
                    Itoast.show(CompanyProductsActivity.this, getString(R.string.please_check_internet));
                } else {
                    // The scroll listener's page is passed on unchanged, and loadProductItems adds
                    // one to it.
                    loadProductItems(page);
                }
            }
        };
        rvProducts.clearOnScrollListeners();
        rvProducts.addOnScrollListener(scrollListener);

        // Scheduling the animation makes the reset grid replay the entry-from-bottom animation.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(rvProducts.getContext(), R.anim.layout_animation_from_bottom);
        rvProducts.setLayoutAnimation(controller);
        rvProducts.scheduleLayoutAnimation();
        loadProductItems(0);
    }

    private void loadProductItems(int page) {
        // Callers count pages from 0, but the request counts them from 1, so loadProductItems(0)
        // asks for page 1.
        page += 1;

        // When offline, showReload hides the main layout even if earlier pages are already listed.
        if (!ConnectionDetector.isConnectedToInternet(CompanyProductsActivity.this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
            return;
        }

        ApiRequestProductProducts request = new ApiRequestProductProducts();
        request.data.companyId = companyModel.id;
        request.data.search = productsSearchModel.search;
        request.data.type = productsSearchModel.type;
        request.data.category = productsSearchModel.category;
        request.data.orderBy = productsSearchModel.orderBy;
        request.data.orderByType = productsSearchModel.orderByType;
        // Each page asks for at most 30 products.
        request.data.count = 30;
        request.data.page = page;

        // The generation is captured now and compared in both callbacks to detect a reset that
        // happened while the call was in flight.
        final int generation = loadGeneration;
        Call<ApiResponseProductProducts> call = api.products(request);
        ICallBack<ApiResponseProductProducts> callBack = new ICallBack<ApiResponseProductProducts>(this, new Callback<ApiResponseProductProducts>() {
            @Override
            public void onResponse(Call<ApiResponseProductProducts> call, Response<ApiResponseProductProducts> response) {
                if (generation != loadGeneration) {
                    return;
                }
                ApiResponseProductProducts result = response.body();
                List<ProductModel> items = result.items;
                // An empty items list still shows the main layout, so an empty later page leaves
                // the grid as it is. A null list shows not-found.
                if (items != null) {
                    if (items.size() > 0) {
                        products.addAll(items);
                        productsAdapter.notifyDataSetChanged();
                    }
                    showMain();
                } else {
                    showNotFound();
                }
            }

            @Override
            public void onFailure(Call<ApiResponseProductProducts> call, Throwable t) {
            }
        }, false);
        callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String error) {
                if (generation != loadGeneration) {
                    return;
                }
                // The reload layout appears only when nothing has been loaded yet. An error on a
                // later page leaves the shown products in place.
                if (products != null && products.size() == 0) {
                    showReload();
                }
            }
        });
        call.enqueue(callBack);
    }

    private void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        // rvProducts is made visible again because showNotFound hides it inside the still-visible
        // main layout.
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

    private void showNotFound() {
        // Not-found keeps lytMain visible but hides the grid inside it.
        lytMain.setVisibility(View.VISIBLE);
        rvProducts.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
        lytNotFound.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.toolbar_img_search)
    void searchClick() {
        Intent searchIntent = new Intent(CompanyProductsActivity.this, CompanyProductsSearchActivity.class);
        // The current filters go out as JSON so the search screen can prefill its form.
        searchIntent.putExtra("search", Utility.toJson(productsSearchModel));
        startActivityForResult(searchIntent, 10);
    }

    @OnClick(R.id.txt_reload)
    void reloadClick() {
        initProducts();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Any RESULT_OK replaces the filters and reloads from page 1. Other results leave the
            // current list untouched.
            productsSearchModel = Utility.fromJson(data.getExtras().getString("search"), ProductsSearchModel.class);
            initProducts();
        }
    }
}
