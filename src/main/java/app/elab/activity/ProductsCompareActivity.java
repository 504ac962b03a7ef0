/*
 * Shows, in a grid, the products compared against the one stored in the cache under
 * "currentProduct", loading 30 per page from ProductApi.compare. onCreate reads that product and
 * finishes with a toast if it is missing or cannot be read. Otherwise it sets the toolbar from the
 * product, builds the API once and calls initProducts. initProducts resets the list, installs a
 * grid layout manager and a new endless-scroll listener, and loads page 0 through
 * loadProductItems. Tapping a product writes it to the same "currentProduct" key and opens
 * ProductViewActivity. The show methods switch between the list, loading, reload and not-found
 * layouts.
 */
package app.elab.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.adapter.ProductsAdapter;
import app.elab.adapter.ProductsCategoriesAdapter;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.ProductApi;
import app.elab.api.request.product.ApiRequestProductCompare;
import app.elab.api.response.product.ApiResponseProductCompare;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.listeners.EndlessRecyclerViewScrollListener;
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

public class ProductsCompareActivity extends BaseActivity {

    @BindView(R.id.lyt_reload) View lytReload;
    @BindView(R.id.lyt_loading) View lytLoading;
    @BindView(R.id.lyt_not_found) View lytNotFound;
    @BindView(R.id.lyt_main) View lytMain;
    @BindView(R.id.toolbar_img_search) ImageView btnToolbarSearch;
    @BindView(R.id.rv_products) RecyclerView rvProducts;
    List<ProductCategory> categories;
    ProductsCategoriesAdapter categoriesAdapter;
    List<ProductModel> products;
    ProductsAdapter productsAdapter;
    private static final int SearchRequestCode = 1001;
    ProductsSearchModel productsSearchModel = new ProductsSearchModel();
    ProductApi api;
    ProductModel productModel;
    EndlessRecyclerViewScrollListener scrollListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_products);
        ButterKnife.bind(this);


        try {
            // A null product and a failed read end differently: invalid_id for the first and
            // error_occur for the second. Both finish the activity before any view setup.
            productModel = ICache.read("currentProduct", ProductModel.class);
            if(productModel == null){
                Itoast.show(ProductsCompareActivity.this, getString(R.string.invalid_id));
                finish();
                return;
            }
        } catch (Exception e) {
            Itoast.show(ProductsCompareActivity.this, getString(R.string.error_occur));
            finish();
            return;
        }


        String title = getString(R.string.compare_product);
        // Reads as "<nameFa> > <company>" under the title.
        String subTitle = productModel.nameFa + " > " + productModel.company;

        initToolbar(title, subTitle);
        initBackBtn();

        // Built once and reused by every loadProductItems call.
        api = ApiService.build(this).create(ProductApi.class);

        initProducts();
    }



    private void initProducts() {
        showLoading();

        // The list and adapter are created only on the first call; later calls clear the existing
        // list and notify the adapter.
        if(products == null) {
            products = new ArrayList<>();
            productsAdapter = new ProductsAdapter(ProductsCompareActivity.this, products);
            rvProducts.setAdapter(productsAdapter);

            productsAdapter.setOnItemClickListener(new ProductsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ProductModel item = products.get(position);
                    Intent i = new Intent(ProductsCompareActivity.this, ProductViewActivity.class);
                    // Written before the new activity starts so it can read the product from the
                    // cache. This replaces the product this screen was opened with.
                    ICache.write("currentProduct",item);
                    startActivity(i);
                }
            });
        }
        else{
            rvProducts.smoothScrollToPosition(0);
            products.clear();
            productsAdapter.notifyDataSetChanged();
        }


        // The column count comes from Utility.getColumns.
        final GridLayoutManager gridLayoutManager =new GridLayoutManager(ProductsCompareActivity.this, Utility.getColumns(this));
        rvProducts.setLayoutManager(gridLayoutManager);

        // A new scroll listener is added on every initProducts call, and the earlier one is
        // removed first.
        if (scrollListener != null) {
            rvProducts.removeOnScrollListener(scrollListener);
        }
        scrollListener = new EndlessRecyclerViewScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if(!ConnectionDetector.isConnectedToInternet(ProductsCompareActivity.this)){
                    Itoast.show(ProductsCompareActivity.this, getString(R.string.please_check_internet));
                    return;
                }

                loadProductItems(page);
            }
        };



        rvProducts.addOnScrollListener(scrollListener);

        // The layout animation is scheduled again on every reset, so each new first page animates
        // in.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(rvProducts.getContext(), R.anim.layout_animation_from_bottom);

        rvProducts.setLayoutAnimation(controller);
        rvProducts.scheduleLayoutAnimation();


        loadProductItems(0);
    }

    private void loadProductItems(int page) {
        // The server page is one-based, so listener page 0 requests page 1.
        final int requestPage = page + 1;

        // When offline, no cached page is used: the reload layout replaces whatever is shown, even
        // rows already loaded.
        if(!ConnectionDetector.isConnectedToInternet(this)){
            Itoast.show(ProductsCompareActivity.this, getString(R.string.please_check_internet));
            showReload();
            return;
        }

        ApiRequestProductCompare compare = new ApiRequestProductCompare();
        compare.data.productId = productModel.id;
        compare.data.page = requestPage;
        // Page size is fixed at 30.
        compare.data.count = 30;

        Call<ApiResponseProductCompare> call;

        call = api.compare(compare);


        ICallBack<ApiResponseProductCompare> callback = new ICallBack<>(ProductsCompareActivity.this, new Callback<ApiResponseProductCompare>() {
            @Override
            public void onResponse(Call<ApiResponseProductCompare> call, Response<ApiResponseProductCompare> response) {
                ApiResponseProductCompare apiResponse = response.body();

                List<ProductModel> responseItems = apiResponse.items;

                if(responseItems != null && responseItems.size() > 0){

                    // The size is taken before addAll, so the inserted range starts after the old
                    // rows. For example, with 30 rows shown and 30 arriving, rows 30 to 59 are
                    // inserted.
                    int curSize = productsAdapter.getItemCount();
                    products.addAll(responseItems);

                    productsAdapter.notifyItemRangeInserted(curSize,responseItems.size());
                    showMain();

                }
                else{
                    // An empty or null page shows not-found only when nothing has loaded yet.
                    // After the first page it leaves the list as it is.
                    if(products == null || products.size() == 0){
                        showNotFound();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponseProductCompare> call, Throwable t) {
            }
        }, false);



        callback.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String error) {
                // The reload layout appears only when no products are shown; otherwise the loaded
                // rows stay visible.
                if(products == null || products.size() != 0){
                    return;
                }

                showReload();
            }
        });

        call.enqueue(callback);
    }



    /**
     * Also shows rvProducts again, which showNotFound hides.
     */
    private void showMain() {
        lytMain.setVisibility(View.VISIBLE);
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
     * Keeps lytMain visible but hides the grid, so the not-found layout shows in its place.
     */
    private void showNotFound() {
        lytMain.setVisibility(View.VISIBLE);
        rvProducts.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
        lytNotFound.setVisibility(View.VISIBLE);
    }




    @OnClick(R.id.txt_reload)
    void reloadClick() {
        initProducts();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK)
        {
            // Any RESULT_OK result, whatever the requestCode, replaces the search model from the
            // JSON "search" extra. The list then restarts from page 1.
            productsSearchModel =  Utility.fromJson(data.getExtras().getString("search"), ProductsSearchModel.class);
            initProducts();
        }
    }
}
