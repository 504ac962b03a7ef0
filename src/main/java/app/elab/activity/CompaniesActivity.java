/*
 * Lists companies with an ad slider on top and endless paging. initHome resets the list, or
 * creates it and its adapter on first use, then installs a fresh layout manager and scroll
 * listener and fetches the ads. The first page of companies is requested only when the ads reply
 * arrives; later pages come from the scroll listener. Every initHome bumps loadGeneration, and
 * each reply compares it with the value captured at request time, so replies from a superseded
 * load are dropped. Filters live in companiesSearchModel. The search screen edits them and returns
 * them through onActivityResult, which starts a fresh initHome.
 */
package app.elab.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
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
import app.elab.model.Content;
import app.elab.view.SliderView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompaniesActivity extends BaseActivity {
    @BindView(R.id.companiesRcv)
    RecyclerView companiesRcv;
    @BindView(R.id.slideView)
    SliderView sliderView;
    @BindView(R.id.lyt_loading)
    ViewGroup lytLoading;
    @BindView(R.id.lyt_error)
    ViewGroup lytError;
    @BindView(R.id.lyt_main)
    ViewGroup lytMain;
    @BindView(R.id.txt_reload)
    TextView txtReload;
    @BindView(R.id.lyt_reload)
    View lytReload;

    ApiResponseHomeInfo homeInfo;
    /**
     * Created once and shared with the adapter and the click listeners, then only cleared and
     * refilled. It is null until initHome first runs.
     */
    List<CompanyModel> items;
    CompanyAdapter adapter;
    ApiResponseCompanyCompaniesAds companiesAds = null;
    CompaniesSearchModel companiesSearchModel = new CompaniesSearchModel();
    /**
     * Each initHome raises this value, and callbacks ignore their reply once it has moved on. For
     * example, a reply for generation 2 that arrives after a reload set it to 3 is dropped.
     */
    int loadGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companies);
        ButterKnife.bind(this);
        // A missing or unreadable cached home_info shows the error panel. initHome, called a few
        // steps later, then switches to the loading panel.
        try {
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
            if (homeInfo == null)
                throw new Exception();
        } catch (Exception ignored) {
            showError();
        }
        initToolbar(getString(R.string.companies), "");
        initBackBtn();

        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(companiesRcv.getContext(), R.anim.layout_animation_from_bottom);
        companiesRcv.setLayoutAnimation(animation);
        companiesRcv.scheduleLayoutAnimation();

        initHome();
    }

    @Override
    public void onStop() {
        // The slider is stopped while the screen is hidden and started again in onResume.
        sliderView.stop();
        super.onStop();
    }

    @Override
    protected void onResume() {
        sliderView.start();
        super.onResume();
    }

    void initHome() {
        showLoading();
        loadGeneration++;
        if (items == null) {
            items = new ArrayList<>();
            adapter = new CompanyAdapter(this, items, R.layout.adapter_company);
            companiesRcv.setAdapter(adapter);
            adapter.setOnItemClickListener(new CompanyAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    CompanyModel model = items.get(position);
                    Intent intent = new Intent(CompaniesActivity.this, CompanyViewActivity.class);
                    // The chosen company is handed to CompanyViewActivity through the ICache key
                    // currentCompany, not through the intent.
                    ICache.write("currentCompany", model);
                    startActivity(intent);
                }
            });
            adapter.setOnPriceListClickListener(new CompanyAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    CompanyModel model = items.get(position);
                    // A tap on the price list does nothing when the company has no price list
                    // string.
                    if (model.priceList != null && model.priceList.length() > 0) {
                        Utility.ShowPdfOrImage(CompaniesActivity.this, model.name, model.priceList);
                    }
                }
            });
        } else {
            // On a reload, the old rows are removed and the list scrolls back to the top before
            // the new load.
            companiesRcv.smoothScrollToPosition(0);
            items.clear();
            adapter.notifyDataSetChanged();
        }

        // A new layout manager and scroll listener are added on every call; earlier scroll
        // listeners are removed first, so only the current one requests pages.
        companiesRcv.clearOnScrollListeners();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        companiesRcv.setLayoutManager(mLayoutManager);
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (!ConnectionDetector.isConnectedToInternet(CompaniesActivity.this)) {
                    Itoast.show(CompaniesActivity.this, getString(R.string.please_check_internet));
                    return;
                }
                loadItems(page);
            }
        };
        companiesRcv.addOnScrollListener(scrollListener);
        getCompaniesAdsItems();
    }

    void getCompaniesAdsItems() {
        showLoading();
        CompanyApi api = ApiService.build(this).create(CompanyApi.class);
        Call<ApiResponseCompanyCompaniesAds> call = api.companiesAds();
        // Captured before the request, so a reply that arrives after another initHome is ignored.
        final int generation = loadGeneration;
        ICallBack<ApiResponseCompanyCompaniesAds> callBack = new ICallBack<>(this, new Callback<ApiResponseCompanyCompaniesAds>() {
            @Override
            public void onResponse(Call<ApiResponseCompanyCompaniesAds> call, Response<ApiResponseCompanyCompaniesAds> response) {
                if (generation != loadGeneration)
                    return;
                // The company list loads only after the ads reply arrives; a body with no items
                // list leaves the slider empty and the list is still fetched.
                companiesAds = response.body();

                ArrayList<SliderView.Slide> slides = new ArrayList<>();
                if (companiesAds != null && companiesAds.items != null) {
                    for (Content content : companiesAds.items) {
                        SliderView.Slide slide = new SliderView.Slide();
                        slide.title = content.title;
                        slide.image = content.image;
                        slides.add(slide);
                    }
                }
                sliderView.setSlides(slides);
                // Page 0 here becomes page 1 in loadItems.
                loadItems(0);
            }

            @Override
            public void onFailure(Call<ApiResponseCompanyCompaniesAds> call, Throwable t) {

            }
        }, false);
        callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String message) {
                // An error reported through ICallBack's listener for the ads call shows the error
                // panel.
                showError();
            }
        });
        call.enqueue(callBack);
    }

    private void loadItems(int page) {
        // This converts to the one-based page number used both in the request and in the cache
        // key. For example, the first load passes 0, requests page 1 and reads cache key
        // companies_1 when offline.
        page++;
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            // When offline, the cached page is appended. Any exception while reading the entry or
            // appending its items lands in the catch, which shows the offline toast and the reload
            // panel.
            try {
                ApiResponseCompanyCompanies response = ICache.read("companies_" + page, ApiResponseCompanyCompanies.class);
                items.addAll(response.items);
                adapter.notifyDataSetChanged();
                showMain();
            } catch (Exception ignored) {
                Itoast.show(this, getString(R.string.please_check_internet));
                showReload();
            }
            return;
        }
        try {
            CompanyApi api = ApiService.build(this).create(CompanyApi.class);
            ApiRequestCompanyCompanies data = new ApiRequestCompanyCompanies();
            data.data.type = companiesSearchModel.type;
            data.data.category = companiesSearchModel.category;
            // Twenty companies are requested per page.
            data.data.count = 20;
            data.data.page = page;
            String search = companiesSearchModel.search;
            // The search text is sent only when it is non-empty; otherwise this code leaves the
            // field unset.
            if (search.length() > 0)
                data.data.search = search;

            final int generation = loadGeneration;
            Call<ApiResponseCompanyCompanies> call = api.companies(data);
            ICallBack<ApiResponseCompanyCompanies> callBack = new ICallBack<>(this, new Callback<ApiResponseCompanyCompanies>() {
                @Override
                public void onResponse(Call<ApiResponseCompanyCompanies> call, Response<ApiResponseCompanyCompanies> response) {
                    if (generation != loadGeneration)
                        return;
                    ApiResponseCompanyCompanies apiResponseCompanyCompanies = response.body();
                    // A successful reply with an empty items list still shows the main panel; a
                    // null list shows reload instead.
                    if (apiResponseCompanyCompanies.status) {
                        List<CompanyModel> items = apiResponseCompanyCompanies.items;
                        if (items != null) {
                            if (items.size() > 0) {
                                CompaniesActivity.this.items.addAll(items);
                                adapter.notifyDataSetChanged();
                            }
                            showMain();
                        } else {
                            showReload();
                        }
                    } else {
                        Itoast.show(CompaniesActivity.this, apiResponseCompanyCompanies.message);
                        showReload();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseCompanyCompanies> call, Throwable t) {
                    Log.e("Elabmarket", t.getMessage());
                }
            }, false);
            callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                @Override
                public void onError(String message) {
                    // An error on a later page keeps the rows already shown. Reload is offered
                    // only when nothing has loaded yet.
                    if (generation != loadGeneration)
                        return;
                    if (CompaniesActivity.this.items != null && CompaniesActivity.this.items.size() == 0)
                        showReload();
                }
            });
            call.enqueue(callBack);
        } catch (Exception e) {
            // Exceptions while building or sending the request are only logged, and whichever
            // panel was showing stays.
            Log.e("Elabmarket", e.getMessage());
        }
    }

    @OnClick(R.id.txt_reload)
    void setTxtReloadClick() {
        initHome();
    }

    @OnClick(R.id.toolbar_img_search)
    void btnSearchClick() {
        Intent intent = new Intent(CompaniesActivity.this, CompaniesSearchActivity.class);
        // The current filters go out as JSON in the search extra.
        intent.putExtra("search", Utility.toJson(companiesSearchModel));
        startActivityForResult(intent, 10);
    }

    /**
     * Each of the four show methods leaves exactly one of the main, error, loading and reload
     * panels visible.
     */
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
        // Only the result code is checked, not request code 10, so any OK result with a search
        // extra is applied.
        if (resultCode == Activity.RESULT_OK) {
            // The returned JSON replaces the whole filter object, and the list then reloads from
            // the first page.
            companiesSearchModel = Utility.fromJson(data.getExtras().getString("search"), CompaniesSearchModel.class);
            initHome();
        }
    }
}
