/*
 * Lists news in pages of 20, filtered by the search box text and by a date chosen from the dates
 * in the cached home info. Every change of search or date, and every reload, goes through init.
 * init empties the list, bumps loadGeneration, installs a fresh scroll listener and asks for the
 * first page; loadItems then appends each later page. Each request remembers the generation it was
 * sent under, so answers from an earlier search are dropped. Tapping a row stores that news in the
 * cache under "currentNews" before NewsViewActivity opens and reads it back.
 */
package app.elab.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.adapter.ContentAdapter;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.NewsApi;
import app.elab.api.request.news.ApiRequestNewsNews;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.api.response.news.ApiResponseNewsNews;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.listeners.EndlessRecyclerViewScrollListener;
import app.elab.model.Item;
import app.elab.model.NewsModel;
import app.elab.view.FilterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The news list: search by text and filter by date (the dates of the latest news in the cached
 * home info), paged by the endless scroll listener; a row opens NewsViewActivity through the
 * "currentNews" cache entry.
 */
public class NewsActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.filter_date)
    FilterView filterDate;

    ContentAdapter adapter;
    List<NewsModel> items;
    /**
     * Null means no date filter; otherwise this holds a date string taken from the filter list.
     */
    String date = null;
    /**
     * Counts init calls. A response whose captured value differs belongs to a replaced search and
     * is ignored.
     */
    int loadGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);

        initToolbar(getString(R.string.news), "");
        initBackBtn();
        initToolbarBackgroundColor(R.color.news);

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning false for other actions leaves them to the keyboard's default
                // handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH)
                    return false;
                if (!ConnectionDetector.isConnectedToInternet(NewsActivity.this)) {
                    Itoast.show(NewsActivity.this, getString(R.string.please_check_internet));
                    // When offline, the current list stays as it is and the action is not
                    // consumed.
                    return false;
                }
                init();
                return true;
            }
        });

        initDateFilter();
        init();
    }

    /** "All" plus each date of the latest news; position 0 sends no date. */
    private void initDateFilter() {
        // A LinkedHashSet drops repeated dates but keeps the order they were first seen. For
        // example, news dated d1, d2, d1 give the entries All, d1, d2.
        Set<String> dates = new LinkedHashSet<>();
        try {
            ApiResponseHomeInfo homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
            if (homeInfo != null && homeInfo.news != null)
                for (NewsModel n : homeInfo.news)
                    if (n.date != null && !n.date.isEmpty())
                        dates.add(n.date);
        } catch (Exception ignored) {
        }
        final List<Item> filterItems = new ArrayList<>();
        filterItems.add(new Item("", getString(R.string.all)));
        for (String d : dates)
            filterItems.add(new Item(d, d));
        filterDate.setItems(filterItems);
        filterDate.setValue("");
        filterDate.setDesc(getString(R.string.all));
        filterDate.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int position) {
                // Position 0 is All, whose id is empty, so it becomes null rather than being sent
                // as an empty date.
                date = position == 0 ? null : filterItems.get(position).getId();
                init();
            }
        });
    }

    private void init() {
        loadGeneration++;
        showLoading();
        // The adapter and its click handler are made once. Later calls clear the shared list and
        // notify the same adapter.
        if (items == null) {
            items = new ArrayList<>();
            adapter = new ContentAdapter(this, items, R.layout.adapter_content_hr);
            rv.setAdapter(adapter);
            adapter.setOnItemClickListener(new ContentAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    // The news object passes through the cache, not the intent; NewsViewActivity
                    // closes if it cannot read it back.
                    ICache.write("currentNews", items.get(pos));
                    startActivity(new Intent(NewsActivity.this, NewsViewActivity.class));
                }
            });
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(rv.getContext(), R.anim.layout_animation_from_bottom);
            rv.setLayoutAnimation(controller);
            rv.scheduleLayoutAnimation();
        } else {
            items.clear();
            adapter.notifyDataSetChanged();
        }
        // A new layout manager and listener replace the old ones on every init, so paging starts
        // again from the first page for the new query.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        rv.clearOnScrollListeners();
        rv.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Connectivity is checked here too because loadItems shows the reload panel when
                // offline, which would hide rows already loaded. A later page offline only shows a
                // toast.
                if (ConnectionDetector.isConnectedToInternet(NewsActivity.this))
                    loadItems(page);
                else
                    Itoast.show(NewsActivity.this, getString(R.string.please_check_internet));
            }
        });
        loadItems(0);
    }

    private void loadItems(int page) {
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
            return;
        }
        NewsApi api = ApiService.build(this).create(NewsApi.class);
        ApiRequestNewsNews req = new ApiRequestNewsNews();
        // Pages are sent one-based, so listener page 0 goes out as page 1.
        req.data.page = page + 1;
        req.data.count = 20;
        req.data.date = date;
        // Captured now so the callback can compare it with the generation that is current when the
        // answer arrives.
        final int generation = loadGeneration;
        String search = edtSearch.getText().toString().trim();
        // An empty or all-space search leaves the field unset, so no search term is sent.
        if (search.length() > 0)
            req.data.search = search;
        ICallBack<ApiResponseNewsNews> callBack = new ICallBack<>(this, new Callback<ApiResponseNewsNews>() {
            @Override
            public void onResponse(Call<ApiResponseNewsNews> call, Response<ApiResponseNewsNews> response) {
                // For example, the user types a search and then picks a date before the first
                // answer arrives. That answer belongs to generation 1 while loadGeneration is 2,
                // so it is discarded and cannot mix rows into the new list.
                if (generation != loadGeneration)
                    return;
                ApiResponseNewsNews result = response.body();
                if (result != null && result.status) {
                    // A successful page without items still counts as success and shows the list
                    // as it stands.
                    if (result.items != null)
                        items.addAll(result.items);
                    adapter.notifyDataSetChanged();
                    showMain();
                } else {
                    // A refused answer or an empty body replaces the list with the reload panel
                    // and shows the server message, or a generic error text when there is no body.
                    Itoast.show(NewsActivity.this, result != null ? result.message : getString(R.string.error_occur));
                    showReload();
                }
            }

            @Override
            public void onFailure(Call<ApiResponseNewsNews> call, Throwable t) {
                Log.e("Elabmarket", String.valueOf(t.getMessage()));
            }
        }, false);
        callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String error) {
                // Errors that reach this listener keep any loaded rows and offer reload only on an
                // empty list.
                if (items.size() == 0)
                    showReload();
            }
        });
        api.news(req).enqueue(callBack);
    }

    private void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
    }

    private void showLoading() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
        lytReload.setVisibility(View.GONE);
    }

    private void showReload() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.txt_reload)
    void reloadClick() {
        init();
    }
}
