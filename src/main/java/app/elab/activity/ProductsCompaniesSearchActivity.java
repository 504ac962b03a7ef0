/*
 * Shows a searchable, paged list of companies and hands the id of the tapped row back to the
 * calling screen as the "companyId" result extra. onCreate reads cached home info, takes the type
 * and category filters from the intent, wires the keyboard search action and calls initHome.
 * initHome resets the list to a single "all" row, installs a fresh layout manager and
 * endless-scroll listener, and loads page 0 through loadItems. loadItems fetches 20 companies per
 * page from CompanyApi, or reads a cached page when offline, and appends them. loadGeneration
 * links the two: initHome bumps it, and loadItems drops any response that belongs to an earlier
 * generation. The four show methods each make one of the main, error, loading and reload layouts
 * visible and hide the others.
 */
package app.elab.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.adapter.CompanyAdapter;
import app.elab.api.ApiService;
import app.elab.api.CompanyApi;
import app.elab.api.ICallBack;
import app.elab.api.request.company.ApiRequestCompanyCompanies;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.api.response.company.ApiResponseCompanyCompanies;
import app.elab.api.response.company.ApiResponseCompanyCompaniesAds;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.listeners.EndlessRecyclerViewScrollListener;
import app.elab.model.CompaniesSearchModel;
import app.elab.model.CompanyModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductsCompaniesSearchActivity extends BaseActivity {
    @BindView(R.id.lyt_main) ViewGroup lytMain;
    @BindView(R.id.txt_reload) TextView txtReload;
    @BindView(R.id.lyt_error) ViewGroup lytError;
    @BindView(R.id.lyt_loading) ViewGroup lytLoading;
    @BindView(R.id.lyt_reload) View lytReload;
    @BindView(R.id.edt_search) EditText edtSearch;
    @BindView(R.id.companiesRcv) RecyclerView companiesRcv;
    CompanyAdapter adapter;
    List<CompanyModel> items;
    /**
     * Read from the cache in onCreate; a missing entry or a failed read makes onCreate call
     * showError.
     */
    ApiResponseHomeInfo homeInfo;
    ApiResponseCompanyCompaniesAds companiesAds = null;
    CompaniesSearchModel companiesSearchModel = new CompaniesSearchModel();
    /**
     * Counts calls to initHome. Each request captures the value when it is sent, and its response
     * is ignored if initHome has run again since.
     */
    int loadGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_companies_search);
        ButterKnife.bind(this);

        try {
            // ICache.read may return null or throw; both cases end in showError.
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
            if(homeInfo == null)
                throw new Exception();
        } catch (Exception e) {
            showError();
        }

        try {
            // Missing extras leave both filters at 0.
            companiesSearchModel.type = getIntent().getIntExtra("typeId", 0);
            companiesSearchModel.category = getIntent().getIntExtra("categoryId", 0);
        } catch (Exception ignored) {

        }

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Two or more characters start a new
                // search, and an empty box clears the search and reloads everything. Exactly one
                // character shows a toast and keeps the current list.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    if(edtSearch.getText().length() >= 2){
                        companiesSearchModel.search = edtSearch.getText().toString();
                        Utility.hideKeyboard(ProductsCompaniesSearchActivity.this, edtSearch);
                        initHome();
                    }
                    else if(edtSearch.getText().length() == 0){
                        companiesSearchModel.search = null;
                        Utility.hideKeyboard(ProductsCompaniesSearchActivity.this, edtSearch);
                        initHome();
                    }
                    else{
                        Itoast.show(ProductsCompaniesSearchActivity.this, getString(R.string.search_text_min_size));
                    }
                    // Returning true consumes the search action; any other action returns false so
                    // the default handling still runs.
                    return true;
                }
                return false;
            }
        });

        initToolbar(getString(R.string.companies), "");
        initBackBtn();

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(companiesRcv.getContext(), R.anim.layout_animation_from_bottom);

        companiesRcv.setLayoutAnimation(controller);
        companiesRcv.scheduleLayoutAnimation();

        initHome();
    }

    void initHome() {
        showLoading();
        // Bumped before any request is sent, so replies to the previous search fail the generation
        // check in loadItems.
        loadGeneration++;

        // The list and adapter are created once on the first call; later calls reuse them and only
        // clear the rows.
        if(items == null) {
            items = new ArrayList<>();
            adapter = new CompanyAdapter(this, items, R.layout.adapter_products_company_search);
            companiesRcv.setAdapter(adapter);
            adapter.setOnItemClickListener(new CompanyAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent returnIntent = new Intent();
                    // Position 0 is the "all" row, so tapping it returns companyId 0.
                    returnIntent.putExtra("companyId",items.get(position).id);
                    setResult(Activity.RESULT_OK,returnIntent);
                    finish();
                }
            });
        }
        else{
            companiesRcv.smoothScrollToPosition(0);
            items.clear();
            adapter.notifyDataSetChanged();
        }
        // The "all" row goes in first after every reset, so a freshly reset list holds exactly one
        // item before any page arrives.
        CompanyModel allModel = new CompanyModel();
        allModel.id = 0;
        allModel.name = getString(R.string.all);
        items.add(allModel);

        // A new layout manager and scroll listener are made on every call, and earlier scroll
        // listeners are removed, so only the current one requests pages.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        companiesRcv.setLayoutManager(layoutManager);

        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if(!ConnectionDetector.isConnectedToInternet(ProductsCompaniesSearchActivity.this)){
                    Itoast.show(ProductsCompaniesSearchActivity.this, getString(R.string.please_check_internet));
                    return;
                }

                // The listener's page number is passed on unchanged; loadItems adds 1 to it.
                loadItems(page);
            }
        };

        companiesRcv.clearOnScrollListeners();
        companiesRcv.addOnScrollListener(scrollListener);
        // The first page is requested here directly, not by the scroll listener.
        loadItems(0);
    }

    private void loadItems(final int page) {
        // The server page is one-based: listener page 0 requests page 1 and uses cache key
        // "companies_1".
        final int requestPage = page + 1;
        final int generation = loadGeneration;

        // When offline, the page is read from the cache instead. A missing entry, or one without
        // items, throws inside the try, which shows a toast and the reload layout.
        if(!ConnectionDetector.isConnectedToInternet(this)){
            try {
                ApiResponseCompanyCompanies cachedResponse = ICache.read("companies_" + requestPage, ApiResponseCompanyCompanies.class);
                items.addAll(cachedResponse.items);
                adapter.notifyDataSetChanged();
                showMain();
            } catch (Exception e) {
                Itoast.show(ProductsCompaniesSearchActivity.this, getString(R.string.please_check_internet));
                showReload();
            }
            return;
        }

        try {
            CompanyApi api = ApiService.build(this).create(CompanyApi.class);
            ApiRequestCompanyCompanies companies = new ApiRequestCompanyCompanies();
            companies.data.type = companiesSearchModel.type;
            companies.data.category = companiesSearchModel.category;
            // Page size is fixed at 20.
            companies.data.count = 20;
            companies.data.page = requestPage;
            String search = companiesSearchModel.search;
            // A null or empty search is left off the request, so the field keeps its default.
            if(search != null && search.length() > 0){
                companies.data.search = search;
            }
            Call<ApiResponseCompanyCompanies> call = api.companies(companies);

            ICallBack<ApiResponseCompanyCompanies> callback = new ICallBack<>(ProductsCompaniesSearchActivity.this, new Callback<ApiResponseCompanyCompanies>() {
                @Override
                public void onResponse(Call<ApiResponseCompanyCompanies> call, Response<ApiResponseCompanyCompanies> response) {

                    if(generation != loadGeneration){
                        return;
                    }
                    ApiResponseCompanyCompanies apiResponse = response.body();

                    // status true with non-null items appends them; an empty page adds nothing but
                    // still shows the list. Null items show the reload layout. status false shows
                    // the server's message and the reload layout.
                    if(apiResponse.status){
                        List<CompanyModel> responseItems = apiResponse.items;
                        if(responseItems != null){

                            if(responseItems.size() > 0){
                                items.addAll(responseItems);
                                adapter.notifyDataSetChanged();
                            }

                            showMain();
                        }
                        else{
                            showReload();
                        }
                    }
                    else{
                        Itoast.show(ProductsCompaniesSearchActivity.this, apiResponse.message);
                        showReload();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseCompanyCompanies> call, Throwable t) {
                    Log.e("Elabmarket", String.valueOf(t.getMessage()));
                }
            }, false);

            callback.setOnErrorListener(new ICallBack.OnErrorListener() {
                @Override
                public void onError(String error) {
                    // The "all" row is always there, so only more rows than that keep the list.
                    if(items == null || items.size() > 1){
                        return;
                    }

                    showReload();
                }
            });

            call.enqueue(callback);
        } catch (Exception e) {
            Log.e("Elabmarket", e.getMessage());
        }
    }


    /**
     * Restarts from page 1 with the current search and filters.
     */
    @OnClick(R.id.txt_reload)
    void setTxtReloadClick() {
        initHome();
    }

    public void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        lytError.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
    }

    public void showError() {
        lytMain.setVisibility(View.GONE);
        lytError.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
    }

    public void showLoading() {
        lytMain.setVisibility(View.GONE);
        lytError.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
        lytReload.setVisibility(View.GONE);
    }

    private void showReload() {
        lytMain.setVisibility(View.GONE);
        lytError.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK)
        {
            // Any RESULT_OK result, whatever the requestCode, replaces the whole search model with
            // the one decoded from the JSON "search" extra. This includes type and category. The
            // list then reloads from page 1.
            companiesSearchModel = Utility.fromJson(data.getExtras().getString("search"), CompaniesSearchModel.class);
            initHome();
        }
    }
}
