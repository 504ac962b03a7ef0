/*
 * Lists products for one exposition page by page on top of ExpositionPagedListActivity. It
 * supplies the layout, title, adapter, request and response hooks, and also names its own search
 * screen. filterModel holds the text, type, category and sort criteria. readFilter replaces it
 * from JSON and filterJson serializes it, and request copies it into every page call with a fixed
 * page size. A tapped product travels to the detail screen through ICache.
 */
package app.elab.activity.expositions;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.activity.CompanyProductsSearchActivity;
import app.elab.activity.ProductViewActivity;
import app.elab.adapter.ProductsAdapter;
import app.elab.api.request.expositions.ApiRequestExpositionsProducts;
import app.elab.api.response.expositions.ApiResponseExpositionsProducts;
import app.elab.model.ProductModel;
import app.elab.model.ProductsSearchModel;
import app.elab.api.ExpositionApi;
import app.elab.helper.ICache;
import app.elab.helper.Utility;

import java.util.List;

import retrofit2.Call;

/**
 * The products of the companies exhibiting in the cached exposition, filtered and sorted through CompanyProductsSearchActivity (extra "search" = ProductsSearchModel JSON); a tapped product is cached as "currentProduct" for ProductViewActivity.
 */
public class ExpositionProductsActivity extends ExpositionPagedListActivity<ProductModel, ApiResponseExpositionsProducts> {

    /**
     * Starts as an empty model, so request always has something to read even with no filter
     * applied.
     */
    ProductsSearchModel filterModel = new ProductsSearchModel();

    @Override
    protected int layout() {
        return R.layout.activity_exposition_products;
    }

    @Override
    protected String title() {
        return getString(R.string.products);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(final List<ProductModel> items) {
        ProductsAdapter adapter = new ProductsAdapter(this, items);
        adapter.setOnItemClickListener(new ProductsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Written under the same key ProductViewActivity is opened for. The index comes
                // from the list the adapter was built with.
                ICache.write("currentProduct", items.get(position));
                startActivity(new Intent(ExpositionProductsActivity.this, ProductViewActivity.class));
            }
        });
        return adapter;
    }

    @Override
    protected Call<ApiResponseExpositionsProducts> request(ExpositionApi api, int page) {
        ApiRequestExpositionsProducts params = new ApiRequestExpositionsProducts();
        params.data.page = page;
        params.data.expositionId = exposition.id;
        // The page size is fixed at 30 here, while the search and sort fields all come from
        // filterModel.
        params.data.count = 30;
        params.data.search = filterModel.search;
        params.data.type = filterModel.type;
        params.data.category = filterModel.category;
        // orderBy and orderByType travel as a pair; both are copied as they are, even when null.
        params.data.orderBy = filterModel.orderBy;
        params.data.orderByType = filterModel.orderByType;
        return api.products(params);
    }

    @Override
    protected List<ProductModel> itemsOf(ApiResponseExpositionsProducts body) {
        return body.items;
    }

    @Override
    protected void readFilter(String json) {
        try {
            // A parse that throws or returns null keeps the current filter rather than resetting
            // it.
            ProductsSearchModel model = Utility.fromJson(json, ProductsSearchModel.class);
            if (model != null)
                filterModel = model;
        } catch (Exception ignored) {
        }
    }

    @Override
    protected String filterJson() {
        // Serializes the filter in the form readFilter reads back.
        return Utility.toJson(filterModel);
    }

    @Override
    protected Class<?> searchActivity() {
        // Returns the class, not an Intent, so starting the search screen is left to the caller.
        return CompanyProductsSearchActivity.class;
    }
}
