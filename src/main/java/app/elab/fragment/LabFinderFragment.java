/*
 * Shows a product finder with a category list and a product list, switching among main, loading,
 * reload and not-found layouts. onCreateView first reads the cached home info. Only when that is
 * present does it build the product API client and an empty search filter, then set up categories
 * (which puts up the loading layout) and products. loadProductItems fetches one page of 30
 * products, appends what arrives to the list and its adapter, and picks the layout from the
 * outcome. setBadgeNumber copies the cached new-message count onto the toolbar badge.
 */
package app.elab.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.activity.MainActivity;
import app.elab.adapter.ProductsCategoriesAdapter;
import app.elab.adapter.discounts.DiscountsProductsAdapter;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.ProductApi;
import app.elab.api.request.product.ApiRequestProductProducts;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.api.response.product.ApiResponseProductProducts;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.SessionManager;
import app.elab.model.ProductCategory;
import app.elab.model.ProductModel;
import app.elab.model.ProductsSearchModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LabFinderFragment extends Fragment
{
    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_not_found)
    View lytNotFound;
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.txt_toolbar_badge)
    TextView txtToolbarBadge;
    @BindView(R.id.rv_categories)
    RecyclerView rvCategories;
    @BindView(R.id.rv_products)
    RecyclerView rvProducts;

    /**
     * Set by casting getActivity in onCreateView; a host other than MainActivity fails there with
     * ClassCastException.
     */
    MainActivity activity;

    SessionManager userSession;
    /**
     * Read from the cache under "home_info"; setBadgeNumber reads it, so it must be loaded first.
     */
    ApiResponseHomeInfo homeInfo;
    ProductApi api;
    ProductsCategoriesAdapter categoriesAdapter;
    List<ProductCategory> categories;
    DiscountsProductsAdapter productsAdapter;
    List<ProductModel> products;
    ProductsSearchModel productsFilter;

    private static final int SearchRequestCode = 1001;

    public LabFinderFragment()
    {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_lab_finder, container, false);
        ButterKnife.bind(this, rootView);

        this.activity = (MainActivity) getActivity();
        this.userSession = new SessionManager(this.activity);
        try
        {
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
            if (homeInfo == null)
            {
                // A null cache entry is thrown as an exception so it takes the same early return
                // as a read error; api, productsFilter and the lists then stay null.
                throw new Exception();
            }
        }
        catch (Exception e)
        {
            // no cached home info: return the view without initializing the lists
            return rootView;
        }



        // Set only on this path, so loadProductItems needs home info to have been cached when the
        // view was created.
        api = ApiService.build(activity).create(ProductApi.class);
        productsFilter = new ProductsSearchModel();

        // init categories (recyclerview)
        initCategories();
        // init products (recyclerview)
        initProducts();


        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    }

    private void initCategories()
    {
        // Only the loading layout is shown here; nothing in this method moves the screen to
        // another layout.
        showLoading();
    }

    private void initProducts()
    {
    }

    private void loadProductItems(int page)
    {
        // The page argument is zero-based and the request is one-based: page 0 asks for page 1,
        // page 2 for page 3.
        final int requestPage = page + 1;
        // Offline, no request is sent; the user gets a toast and the reload layout.
        if (!ConnectionDetector.isConnectedToInternet(activity))
        {
            Itoast.show(activity, getString(R.string.please_check_internet));
            showReload();
            return;
        }

        ApiRequestProductProducts data = new ApiRequestProductProducts();
        data.data.count = 30;
        data.data.page = requestPage;

        Call<ApiResponseProductProducts> call = this.api.products(data);
        ICallBack<ApiResponseProductProducts> callBack = new ICallBack<>(activity, new Callback<ApiResponseProductProducts>()
        {
            @Override
            public void onResponse(Call<ApiResponseProductProducts> call, Response<ApiResponseProductProducts> response)
            {
                List<ProductModel> products = response.body().items;

                if (products != null && products.size() > 0)
                {
                    // The index is read before addAll so the adapter learns where the new rows
                    // start. With 30 rows shown and 30 arriving, rows 30 to 59 are announced as
                    // inserted.
                    final int insertIndex = productsAdapter.getItemCount();

                    LabFinderFragment.this.products.addAll(products);
                    productsAdapter.notifyItemRangeInserted(insertIndex, products.size());

                    showMain();
                }
                else if (LabFinderFragment.this.products == null || LabFinderFragment.this.products.size() == 0)
                {
                    // An empty page shows not-found only when nothing was loaded before; an empty
                    // later page leaves the loaded rows and the layout as they are.
                    showNotFound();
                }
            }

            @Override
            public void onFailure(Call<ApiResponseProductProducts> call, Throwable t)
            {
            }
        }, false);
        callBack.setOnErrorListener(new ICallBack.OnErrorListener()
        {
            @Override
            public void onError(String error)
            {
                // On error the reload layout appears only when the list exists and is empty, so
                // rows already shown stay visible.
                if (products != null && products.size() == 0)
                {
                    showReload();
                }
            }
        });

        // enqueue sends the request asynchronously; the callbacks above run later, after this
        // method has returned.
        call.enqueue(callBack);
    }


    public void setBadgeNumber()
    {
        // The badge view is bound as optional and may be absent from this layout, in which case
        // nothing is updated.
        if (txtToolbarBadge == null)
        {
            return;
        }
        // A positive count is shown as its number, so 3 becomes "3"; zero or less hides the badge
        // with GONE so it takes no space.
        if (this.homeInfo.newMessagesCount > 0)
        {
            txtToolbarBadge.setVisibility(View.VISIBLE);
            txtToolbarBadge.setText(Integer.toString(homeInfo.newMessagesCount));
        }
        else
        {
            txtToolbarBadge.setVisibility(View.GONE);
        }
    }

    // region Show Layouts
    private void showMain()
    {
        // rvProducts is made visible here because showNotFound hides it inside the otherwise
        // visible main layout.
        lytMain.setVisibility(View.VISIBLE);
        rvProducts.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
        lytNotFound.setVisibility(View.GONE);
    }

    private void showLoading()
    {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
        lytReload.setVisibility(View.GONE);
        lytNotFound.setVisibility(View.GONE);
    }

    private void showReload()
    {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.VISIBLE);
        lytNotFound.setVisibility(View.GONE);
    }

    /**
     * The main layout stays visible with only the product list hidden, and the not-found layout is
     * shown alongside it.
     */
    private void showNotFound()
    {
        lytMain.setVisibility(View.VISIBLE);
        rvProducts.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
        lytNotFound.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.txt_reload)
    void reloadClick()
    {
        // Reload repeats only the list setup; it neither rereads the cached home info nor rebuilds
        // the API client.
        initCategories();
        initProducts();
    }

    // endregion
}
