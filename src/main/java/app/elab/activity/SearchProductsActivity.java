/*
 * Searches products by text and shows the hits in a paged grid. A search starts from the "search"
 * extra on creation or from the keyboard's search action. Both go through startSearch, which
 * stores the text, bumps searchId, clears the list and loads the first page. The endless scroll
 * listener then loads later pages for the same text. Replies carrying an older searchId are
 * ignored, so results of a superseded search never mix into the current list.
 */
package app.elab.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.adapter.ProductsAdapter;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.ProductApi;
import app.elab.api.request.product.ApiRequestProductSearch;
import app.elab.api.response.product.ApiResponseProductSearch;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.listeners.EndlessRecyclerViewScrollListener;
import app.elab.model.ProductModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Product search by text: starts with the "search" extra (from the home screen's search box) and
 * searches again on the keyboard's search key; at least 2 characters; 30 per page.
 */
public class SearchProductsActivity extends BaseActivity {
    View lytReload, lytLoading, lytNotFound, lytMain;
    EditText edtSearch;
    RecyclerView rvProducts;

    /**
     * Text of the current search; the reload link and every later page reuse it.
     */
    String search = "";
    /**
     * Incremented by each startSearch; requests capture it to recognise replies to an earlier
     * search.
     */
    int searchId = 0;
    List<ProductModel> products = new ArrayList<>();
    ProductsAdapter productsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_products);
        lytReload = findViewById(R.id.lyt_reload);
        lytLoading = findViewById(R.id.lyt_loading);
        lytNotFound = findViewById(R.id.lyt_not_found);
        lytMain = findViewById(R.id.lyt_main);
        edtSearch = findViewById(R.id.edt_search);
        rvProducts = findViewById(R.id.rv_products);
        initToolbar(getString(R.string.search), "");
        initBackBtn();

        productsAdapter = new ProductsAdapter(this, products);
        productsAdapter.setOnItemClickListener((view, position) -> {
            ICache.write("currentProduct", products.get(position));
            startActivity(new Intent(this, ProductViewActivity.class));
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, Utility.getColumns(this));
        rvProducts.setLayoutManager(layoutManager);
        rvProducts.setAdapter(productsAdapter);
        rvProducts.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadItems(page);
            }
        });
        findViewById(R.id.txt_reload).setOnClickListener(v -> startSearch(search));
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Returning false leaves other editor actions to default handling. Returning true
            // consumes the search action even when the text is rejected.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            String text = edtSearch.getText().toString().trim();
            // The trimmed text needs at least two characters, so " a " only toasts and sends no
            // request.
            if (text.length() < 2) {
                Itoast.show(this, getString(R.string.search_text_min_size));
                return true;
            }
            Utility.hideKeyboard(this, edtSearch);
            startSearch(text);
            return true;
        });

        String extra = getIntent().getStringExtra("search");
        // The extra must pass the same two-character rule; otherwise the screen opens on the
        // not-found layout with nothing loaded.
        if (extra != null && extra.trim().length() >= 2) {
            edtSearch.setText(extra.trim());
            startSearch(extra.trim());
        } else {
            showNotFound();
        }
    }

    private void startSearch(String text) {
        search = text;
        // Bumping the id before clearing makes late replies of the previous search be discarded.
        searchId++;
        products.clear();
        productsAdapter.notifyDataSetChanged();
        showLoading();
        loadItems(0);
    }

    private void loadItems(int page) {
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            // With hits already listed, a lost connection only toasts and the list stays.
            if (products.isEmpty()) showReload();
            return;
        }
        final int requestSearchId = searchId;
        ApiRequestProductSearch request = new ApiRequestProductSearch();
        request.data.search = search;
        // Zero-based page in, one-based page out: the first load asks for page 1 with up to 30
        // items.
        request.data.page = page + 1;
        request.data.count = 30;
        Call<ApiResponseProductSearch> call = ApiService.build(this).create(ProductApi.class).search(request);
        ICallBack<ApiResponseProductSearch> callBack = new ICallBack<>(this, new Callback<ApiResponseProductSearch>() {
            @Override
            public void onResponse(Call<ApiResponseProductSearch> call, Response<ApiResponseProductSearch> response) {
                // Example: "ab" is searched (id 1), then "abc" (id 2). A late reply for "ab"
                // carries 1 and is dropped.
                if (requestSearchId != searchId) return;
                ApiResponseProductSearch result = response.body();
                if (result != null && result.items != null && result.items.size() > 0) {
                    products.addAll(result.items);
                    productsAdapter.notifyDataSetChanged();
                }
                // An empty later page keeps the main layout because earlier hits remain.
                if (products.isEmpty()) showNotFound();
                else showMain();
            }

            @Override
            public void onFailure(Call<ApiResponseProductSearch> call, Throwable t) {
            }
        }, false);
        callBack.setOnErrorListener(message -> {
            // Reload replaces the grid only when nothing is listed.
            if (products.isEmpty()) showReload();
        });
        call.enqueue(callBack);
    }

    private void show(View visible) {
        for (View v : new View[]{lytMain, lytLoading, lytReload, lytNotFound})
            v.setVisibility(v == visible ? View.VISIBLE : View.GONE);
    }

    private void showMain() { show(lytMain); }

    private void showLoading() { show(lytLoading); }

    private void showReload() { show(lytReload); }

    private void showNotFound() { show(lytNotFound); }
}
