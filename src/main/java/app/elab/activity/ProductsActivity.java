/*
 * Lists products of one product type in a paged grid, filtered by a category chip, a chosen
 * company and a search/sort model. Every filter change goes through loadFirstPage, which bumps
 * requestGeneration, clears the list and asks for the first page; the endless scroll listener then
 * calls loadItems for later pages. loadItems builds the request from productsSearchModel and
 * companyId. Its callbacks drop any reply whose generation is no longer current, then append items
 * and pick one of four state layouts. Answers from the company picker and the filter screen arrive
 * in onActivityResult and also restart from the first page.
 */
package app.elab.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.adapter.ProductsAdapter;
import app.elab.adapter.ProductsCategoriesAdapter;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.ProductApi;
import app.elab.api.request.product.ApiRequestProductProducts;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.api.response.product.ApiResponseProductProducts;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.listeners.EndlessRecyclerViewScrollListener;
import app.elab.model.CategoryModel;
import app.elab.model.ProductModel;
import app.elab.model.ProductTypeModel;
import app.elab.model.ProductsSearchModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Products of one product type (extra "typeId"), narrowed by a category chip (extra "categoryId"
 * chooses the first one), by a company (ProductsCompaniesSearchActivity answers "companyId") and by
 * the text/sort filter of CompanyProductsSearchActivity; 30 per page with endless scrolling.
 */
public class ProductsActivity extends BaseActivity {
    /**
     * Request codes that tell onActivityResult which screen answered.
     */
    private static final int COMPANY_REQUEST = 20, SEARCH_REQUEST = 10;

    View lytReload, lytLoading, lytNotFound, lytMain, lytCategories;
    RecyclerView rvCategories, rvProducts;
    Button btnCompaniesFilter;

    ApiResponseHomeInfo homeInfo;
    /**
     * typeId fixes the screen's type for its whole life. A companyId of 0 is sent while no company
     * has been chosen.
     */
    int typeId, companyId = 0;
    /**
     * Holds type, category, search text and ordering. It is sent to the filter screen as JSON and
     * replaced by the JSON that screen returns.
     */
    ProductsSearchModel productsSearchModel = new ProductsSearchModel();
    List<CategoryModel> categories = new ArrayList<>();
    ProductsCategoriesAdapter categoriesAdapter;
    List<ProductModel> products = new ArrayList<>();
    ProductsAdapter productsAdapter;
    EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Counts first-page loads. Each reply compares the value captured when it was sent with this
     * one and is ignored when they differ.
     */
    int requestGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products);
        lytReload = findViewById(R.id.lyt_reload);
        lytLoading = findViewById(R.id.lyt_loading);
        lytNotFound = findViewById(R.id.lyt_not_found);
        lytMain = findViewById(R.id.lyt_main);
        lytCategories = findViewById(R.id.lyt_categories);
        rvCategories = findViewById(R.id.rv_categories);
        rvProducts = findViewById(R.id.rv_products);
        btnCompaniesFilter = findViewById(R.id.btn_companies_filter);
        try {
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
        } catch (Exception ignored) {
        }
        typeId = getIntent().getIntExtra("typeId", 0);
        // Type and category both fall back to 0 when their extras are missing.
        productsSearchModel.type = typeId;
        productsSearchModel.category = getIntent().getIntExtra("categoryId", 0);
        // The title is the type's name only when home info exists and the type is non-zero;
        // otherwise it is the generic products string.
        initToolbar(homeInfo != null && typeId != 0 ? homeInfo.getType(typeId) : getString(R.string.products), "");
        initBackBtn();

        findViewById(R.id.txt_reload).setOnClickListener(v -> loadFirstPage());
        findViewById(R.id.toolbar_img_search).setOnClickListener(v -> {
            Intent intent = new Intent(this, CompanyProductsSearchActivity.class);
            // The current filter goes out as JSON so the filter screen starts from it.
            intent.putExtra("search", Utility.toJson(productsSearchModel));
            startActivityForResult(intent, SEARCH_REQUEST);
        });
        btnCompaniesFilter.setOnClickListener(v -> {
            Intent intent = new Intent(this, ProductsCompaniesSearchActivity.class);
            intent.putExtra("typeId", productsSearchModel.type);
            intent.putExtra("categoryId", productsSearchModel.category);
            startActivityForResult(intent, COMPANY_REQUEST);
        });

        // Categories are set up before the first load, so the chip matching the requested category
        // is already marked.
        initCategories();
        productsAdapter = new ProductsAdapter(this, products);
        productsAdapter.setOnItemClickListener((view, position) -> {
            // The tapped product is passed through the cache because ProductViewActivity reads
            // "currentProduct" rather than an extra.
            ICache.write("currentProduct", products.get(position));
            startActivity(new Intent(this, ProductViewActivity.class));
        });
        // The column count comes from Utility.getColumns once, at creation.
        GridLayoutManager layoutManager = new GridLayoutManager(this, Utility.getColumns(this));
        rvProducts.setLayoutManager(layoutManager);
        rvProducts.setAdapter(productsAdapter);
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Scroll pages call loadItems without bumping the generation, so they append to
                // the current list.
                loadItems(page);
            }
        };
        rvProducts.addOnScrollListener(scrollListener);
        loadFirstPage();
    }

    /** "All" and the categories of this type; the chip of the requested category starts chosen. */
    private void initCategories() {
        CategoryModel all = new CategoryModel();
        all.name = getString(R.string.all);
        categories.add(all);
        // Only categories of the type whose id equals typeId follow "All"; with no home info just
        // "All" remains.
        if (homeInfo != null && homeInfo.productTypes != null)
            for (ProductTypeModel type : homeInfo.productTypes)
                if (type.id == typeId && type.categories != null)
                    categories.addAll(type.categories);
        categoriesAdapter = new ProductsCategoriesAdapter(categories);
        rvCategories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvCategories.setAdapter(categoriesAdapter);
        for (int i = 0; i < categories.size(); i++)
            if (categories.get(i).id == productsSearchModel.category) categoriesAdapter.setSelected(i);
        categoriesAdapter.setOnItemClickListener((view, position) -> {
            // Picking a chip replaces only the category and restarts from the first page, keeping
            // search, ordering and company.
            productsSearchModel.category = categories.get(position).id;
            loadFirstPage();
        });
        // The chip row is hidden when "All" is its only entry.
        lytCategories.setVisibility(categories.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private void loadFirstPage() {
        // Bumping the generation before clearing makes any reply still in flight for the old
        // filter be discarded instead of appended to the new list.
        requestGeneration++;
        products.clear();
        productsAdapter.notifyDataSetChanged();
        showLoading();
        loadItems(0);
    }

    private void loadItems(int page) {
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            // When products are already listed, a lost connection only toasts and the list stays
            // visible.
            if (products.isEmpty()) showReload();
            return;
        }
        ApiRequestProductProducts request = new ApiRequestProductProducts();
        request.data.type = productsSearchModel.type;
        request.data.category = productsSearchModel.category;
        request.data.companyId = companyId;
        request.data.search = productsSearchModel.search;
        request.data.orderBy = productsSearchModel.orderBy;
        request.data.orderByType = productsSearchModel.orderByType;
        request.data.count = 30;
        // Pages passed in are zero-based and the server's are one-based: loadItems(0) asks for
        // page 1, loadItems(2) for page 3, each of up to 30 items.
        request.data.page = page + 1;
        // Captured now so the callbacks can tell whether the filter changed while this request was
        // in flight.
        final int generation = requestGeneration;
        Call<ApiResponseProductProducts> call = ApiService.build(this).create(ProductApi.class).products(request);
        ICallBack<ApiResponseProductProducts> callBack = new ICallBack<>(this, new Callback<ApiResponseProductProducts>() {
            @Override
            public void onResponse(Call<ApiResponseProductProducts> call, Response<ApiResponseProductProducts> response) {
                // Example: chip A is tapped (generation 1), then chip B (generation 2). A's late
                // reply carries 1 and is dropped, so B's list never gets A's products.
                if (generation != requestGeneration) return;
                ApiResponseProductProducts result = response.body();
                if (result != null && result.items != null && result.items.size() > 0) {
                    products.addAll(result.items);
                    productsAdapter.notifyDataSetChanged();
                }
                // An empty reply to a later page keeps the main layout, since products still holds
                // the earlier pages.
                if (products.isEmpty()) showNotFound();
                else showMain();
            }

            @Override
            public void onFailure(Call<ApiResponseProductProducts> call, Throwable t) {
            }
        }, false);
        callBack.setOnErrorListener(message -> {
            if (generation != requestGeneration) return;
            // An error shows reload only when nothing is listed; otherwise the loaded pages stay
            // on screen.
            if (products.isEmpty()) showReload();
        });
        call.enqueue(callBack);
    }

    /**
     * After each call exactly one of the four state layouts is visible.
     */
    private void show(View visible) {
        for (View v : new View[]{lytMain, lytLoading, lytReload, lytNotFound})
            v.setVisibility(v == visible ? View.VISIBLE : View.GONE);
    }

    private void showMain() { show(lytMain); }

    private void showLoading() { show(lytLoading); }

    private void showReload() { show(lytReload); }

    private void showNotFound() { show(lytNotFound); }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled answer or missing data leaves the filters and the list as they were.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == COMPANY_REQUEST) {
            // A missing companyId extra resets the company filter to 0.
            companyId = data.getIntExtra("companyId", 0);
        } else if (requestCode == SEARCH_REQUEST && data.getStringExtra("search") != null) {
            // If the returned JSON yields null, the method returns before loadFirstPage and the
            // list is left unchanged.
            ProductsSearchModel search = Utility.fromJson(data.getStringExtra("search"), ProductsSearchModel.class);
            if (search == null) return;
            // The type of this screen stays; a type chosen in the filter screen is ignored here.
            search.type = typeId;
            productsSearchModel = search;
            // The chip matching the returned category is selected so the chip row agrees with the
            // filter.
            for (int i = 0; i < categories.size(); i++)
                if (categories.get(i).id == search.category) categoriesAdapter.setSelected(i);
        }
        // Both kinds of answer restart from the first page with the updated filter.
        loadFirstPage();
    }
}
