/*
 * Shows one company. The cached "currentCompany" supplies the id and name; the full record is then
 * fetched from the server, and its logo, description, special products and a paged product list
 * are shown. Control runs from onCreate through a view-count request, then init, getCompany,
 * setViewsData and initProducts to loadProductItems. The endless scroll listener calls
 * loadProductItems again for later pages. The main, loading and reload layouts are switched by
 * showMain, showLoading and showReload, each of which makes exactly one of these three visible.
 * productsSearchModel holds the filters sent with every product page; this class only reads it, so
 * requests carry its defaults.
 */
package app.elab.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.adapter.ProductsAdapter;
import app.elab.api.ApiService;
import app.elab.api.CompanyApi;
import app.elab.api.ICallBack;
import app.elab.api.ProductApi;
import app.elab.api.request.company.ApiRequestCompanyAddViewCount;
import app.elab.api.request.company.ApiRequestCompanyCompany;
import app.elab.api.request.product.ApiRequestProductProducts;
import app.elab.api.response.company.ApiResponseCompanyAddViewCount;
import app.elab.api.response.company.ApiResponseCompanyCompany;
import app.elab.api.response.product.ApiResponseProductProducts;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.listeners.EndlessRecyclerViewScrollListener;
import app.elab.model.CompanyModel;
import app.elab.model.ProductModel;
import app.elab.model.ProductsSearchModel;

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

public class CompanyViewActivity extends BaseActivity {

    @BindView(R.id.lyt_toolbar)
    View lytToolbar;
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.toolbar_image)
    ImageView imgImage;
    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
    @BindView(R.id.cdv_special_products)
    CardView cdvSpecialProducts;
    @BindView(R.id.rv_special_products)
    RecyclerView rvSpecialProducts;
    @BindView(R.id.cdv_products)
    CardView cdvProducts;
    @BindView(R.id.cdv_description)
    CardView cdvDescription;
    @BindView(R.id.rv_products)
    RecyclerView rvProducts;

    private String id;
    /**
     * Starts as the cached record and is replaced by the server's item once getCompany succeeds;
     * the toolbar and button handlers check it for null.
     */
    CompanyModel content;
    ProductsAdapter specialProductsAdapter = null;
    /**
     * Null until the first initProducts; the adapter displays this same list, so clear and addAll
     * followed by notifyDataSetChanged change what is shown.
     */
    List<ProductModel> products;
    ProductsAdapter productsAdapter;
    ProductsSearchModel productsSearchModel = new ProductsSearchModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_view);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        initBackBtn();

        // A missing cache entry gives an invalid-id toast, and a read error gives a generic error
        // toast; both close the screen before content is used.
        try {
            content = ICache.read("currentCompany", CompanyModel.class);
            if (content == null) {
                Itoast.show(this, getString(R.string.invalid_id));
                finish();
                return;
            }
        } catch (Exception e) {
            Itoast.show(this, getString(R.string.error_occur));
            finish();
            return;
        }

        txtToolbarTitle.setText(content.name);
        // Sent once per onCreate; pressing reload does not repeat it.
        addViewCount();
        init();
    }

    @Override
    public void onBackPressed() {
        // The back press clears the cached company before leaving.
        ICache.write("currentCompany", null);
        super.onBackPressed();
    }

    private void init() {
        // When offline, shows a toast and the reload layout without sending a request.
        if (!ConnectionDetector.isConnectedToInternet(CompanyViewActivity.this)) {
            Itoast.show(CompanyViewActivity.this, getString(R.string.please_check_internet));
            showReload();
            return;
        }
        getCompany();
    }

    /**
     * Both the response and the failure are ignored, and any exception while building the request
     * is caught, so the screen loads whether or not the count is recorded.
     */
    private void addViewCount() {
        try {
            ApiRequestCompanyAddViewCount apiRequest = new ApiRequestCompanyAddViewCount();
            apiRequest.data.id = content.id;
            Call<ApiResponseCompanyAddViewCount> call = ApiService.build(this).create(CompanyApi.class).addViewCount(apiRequest);
            call.enqueue(new ICallBack<>(CompanyViewActivity.this, new Callback<ApiResponseCompanyAddViewCount>() {
                @Override
                public void onResponse(Call<ApiResponseCompanyAddViewCount> call, Response<ApiResponseCompanyAddViewCount> response) {
                }

                @Override
                public void onFailure(Call<ApiResponseCompanyAddViewCount> call, Throwable t) {
                }
            }, false));
        } catch (Exception ignored) {
        }
    }

    private void getCompany() {
        if (!ConnectionDetector.isConnectedToInternet(CompanyViewActivity.this)) {
            Itoast.show(CompanyViewActivity.this, getString(R.string.please_check_internet));
            showReload();
            return;
        }
        // The loading layout stays until a reply arrives. Success with an item leads to
        // setViewsData; a false status, a null item or the error listener shows the reload layout.
        showLoading();
        ApiRequestCompanyCompany apiRequest = new ApiRequestCompanyCompany();
        apiRequest.data.id = this.content.id;
        Call<ApiResponseCompanyCompany> call = ApiService.build(this).create(CompanyApi.class).company(apiRequest);
        ICallBack<ApiResponseCompanyCompany> iCallBack = new ICallBack<>(CompanyViewActivity.this, new Callback<ApiResponseCompanyCompany>() {
            @Override
            public void onResponse(Call<ApiResponseCompanyCompany> call, Response<ApiResponseCompanyCompany> response) {
                ApiResponseCompanyCompany jsonResponse = response.body();
                if (jsonResponse.status) {
                    if (jsonResponse.item != null) {
                        content = jsonResponse.item;
                        setViewsData();
                    } else
                        showReload();
                } else
                    showReload();
            }

            @Override
            public void onFailure(Call<ApiResponseCompanyCompany> call, Throwable t) {
            }
        }, false);
        iCallBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String message) {
                showReload();
            }
        });
        call.enqueue(iCallBack);
    }

    private void setViewsData() {
        // The main layout is shown first, then initProducts switches back to loading until the
        // first product page arrives.
        showMain();

        //set image
        if (content.logoImage != null) {
            String img_url = content.logoImage;
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.img_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            ImageLoader.getInstance().displayImage(img_url, imgImage, options);
        }

        txtTitle.setText(content.name);

        // An empty description hides the card with INVISIBLE, so it still takes its space; the
        // special products card is hidden the same way.
        if (content.description != null && content.description.length() > 0)
            txtDesc.setText(Utility.toHtml(content.description));
        else
            cdvDescription.setVisibility(View.INVISIBLE);

        //special products
        if (content.specialProducts != null && content.specialProducts.size() > 0) {
            GridLayoutManager layoutManager = new GridLayoutManager(this, Utility.getColumns(this));
            rvSpecialProducts.setLayoutManager(layoutManager);
            specialProductsAdapter = new ProductsAdapter(this, content.specialProducts);
            rvSpecialProducts.setAdapter(specialProductsAdapter);

            specialProductsAdapter.setOnItemClickListener(new ProductsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The clicked product is passed to ProductViewActivity through the
                    // "currentProduct" cache entry, not through an intent extra.
                    ProductModel model = content.specialProducts.get(position);
                    Intent intent = new Intent(CompanyViewActivity.this, ProductViewActivity.class);
                    ICache.write("currentProduct", model);
                    startActivity(intent);
                }
            });
        } else
            cdvSpecialProducts.setVisibility(View.INVISIBLE);

        //products
        initProducts();
    }

    private void initProducts() {
        showLoading();
        // The first call creates the list and adapter once. A later call after a reload reuses
        // them, scrolls to the top and empties the list so pages are not appended twice.
        if (products == null) {
            products = new ArrayList<>();
            productsAdapter = new ProductsAdapter(this, products);
            rvProducts.setAdapter(productsAdapter);

            productsAdapter.setOnItemClickListener(new ProductsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ProductModel model = products.get(position);
                    Intent intent = new Intent(CompanyViewActivity.this, ProductViewActivity.class);
                    ICache.write("currentProduct", model);
                    startActivity(intent);
                }
            });
        } else {
            rvProducts.smoothScrollToPosition(0);
            products.clear();
            productsAdapter.notifyDataSetChanged();
        }

        // A new layout manager and a new scroll listener are set on every call, and earlier scroll
        // listeners are removed.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, Utility.getColumns(this));
        rvProducts.setLayoutManager(gridLayoutManager);

        //load more
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (!ConnectionDetector.isConnectedToInternet(CompanyViewActivity.this)) {
                    Itoast.show(CompanyViewActivity.this, getString(R.string.please_check_internet));
                    return;
                }
                loadProductItems(page);
            }
        };

        // Clearing first leaves exactly one scroll listener, so a scroll does not start duplicate
        // page loads.
        rvProducts.clearOnScrollListeners();
        rvProducts.addOnScrollListener(scrollListener);

        //Layout Animation
        Context context = rvProducts.getContext();
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_bottom);
        rvProducts.setLayoutAnimation(controller);
        rvProducts.scheduleLayoutAnimation();

        // loadProductItems increments the page it receives, so this call requests page 1, and a
        // load-more call with page 1 requests page 2.
        loadProductItems(0);
    }

    private void loadProductItems(int page) {
        page++;
        if (!ConnectionDetector.isConnectedToInternet(CompanyViewActivity.this)) {
            Itoast.show(CompanyViewActivity.this, getString(R.string.please_check_internet));
            showReload();
            return;
        }
        ApiRequestProductProducts apiRequest = new ApiRequestProductProducts();
        apiRequest.data.companyId = content.id;
        apiRequest.data.search = productsSearchModel.search;
        apiRequest.data.type = productsSearchModel.type;
        apiRequest.data.category = productsSearchModel.category;
        apiRequest.data.orderBy = productsSearchModel.orderBy;
        apiRequest.data.orderByType = productsSearchModel.orderByType;
        // Each request asks for 30 products.
        apiRequest.data.count = 30;
        apiRequest.data.page = page;
        Call<ApiResponseProductProducts> call = ApiService.build(CompanyViewActivity.this).create(ProductApi.class).products(apiRequest);
        ICallBack<ApiResponseProductProducts> iCallBack = new ICallBack<>(CompanyViewActivity.this, new Callback<ApiResponseProductProducts>() {
            @Override
            public void onResponse(Call<ApiResponseProductProducts> call, Response<ApiResponseProductProducts> response) {
                ApiResponseProductProducts jsonResponse = response.body();

                // A non-null list is appended and the main layout is shown even if the list is
                // empty. A null list with no products loaded hides the products card; a null list
                // after earlier pages changes nothing.
                List<ProductModel> items = jsonResponse.items;
                if (items != null) {
                    if (items.size() > 0) {
                        products.addAll(items);
                        productsAdapter.notifyDataSetChanged();
                    }

                    showMain();
                } else {
                    if (products.size() == 0) {
                        cdvProducts.setVisibility(View.GONE);
                        showMain();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponseProductProducts> call, Throwable t) {
            }
        }, products.size() == 0);
        iCallBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String message) {
                // Only an error with nothing loaded shows the reload layout; an error on a later
                // page keeps the current list.
                if (products != null && products.size() == 0)
                    showReload();
            }
        });
        call.enqueue(iCallBack);
    }

    private void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        lytToolbar.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
    }

    private void showLoading() {
        lytMain.setVisibility(View.GONE);
        // Loading hides the toolbar as well, while reload keeps the toolbar visible.
        lytToolbar.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
        lytReload.setVisibility(View.GONE);
    }

    private void showReload() {
        lytMain.setVisibility(View.GONE);
        lytToolbar.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_reload)
    void reloadClick() {
        // Reload restarts from the connectivity check and fetches the company again, which in turn
        // reloads products from page 1.
        init();
    }

    @OnClick(R.id.toolbar_share)
    void shareClick() {
        // Shares the company's name and link.
        if (content != null)
            Utility.shareTextUrl(this, content.name, content.link);
    }

    @OnClick(R.id.toolbar_qr)
    void qrClick() {
        if (content != null) {
            // QrViewerActivity receives the company's name and qrLink as extras.
            Intent intent = new Intent(this, QrViewerActivity.class);
            intent.putExtra("title", content.name);
            intent.putExtra("qr", content.qrLink);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_products)
    void showProducts() {
        if (content != null) {
            Intent intent = new Intent(this, CompanyProductsActivity.class);
            // The cache is rewritten with content, which is the server record once getCompany has
            // succeeded, before CompanyProductsActivity opens.
            ICache.write("currentCompany", content);
            startActivity(intent);
        }
    }
}
