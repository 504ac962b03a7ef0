/*
 * Runs one lifecycle for all its subclasses: onCreate reads the cached exposition, wires reload
 * and search, reads the starting filter and calls initItems. Each initItems call resets the list
 * and the scroll listener and loads the first page; scrolling asks loadItems for more pages, whose
 * replies append to one shared items list. Subclasses supply the layout, title, adapter, request
 * and item extraction, and keep their own filter, which the base reads and writes only as JSON. A
 * generation counter drops replies from loads started before the latest reset.
 */
package app.elab.activity.expositions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.api.ApiService;
import app.elab.api.ExpositionApi;
import app.elab.api.ICallBack;
import app.elab.api.response.ApiResponseBase;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.listeners.EndlessRecyclerViewScrollListener;
import app.elab.model.exposition.ExpositionModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The paged list screens of an exposition (booths, pivots, posters, news, companies, products), in the
 * form of ExpositionWorkshopsActivity: the exposition comes from cache "currentExposition", pages load
 * as the list scrolls (page index from 0, the request's page from 1), a null list shows reload, an empty
 * first page shows the reload text, toolbar_search opens the filter screen for result 1001 and its
 * "search" extra replaces the filter. The layout holds lyt_main, rv, txt_reload, prb_loading and
 * optionally toolbar_search.
 */
public abstract class ExpositionPagedListActivity<T, S extends ApiResponseBase> extends BaseActivity {

    /**
     * Tags the filter screen's result; onActivityResult ignores any other code.
     */
    protected static final int searchRequestCode = 1001;

    ViewGroup lytMain;
    RecyclerView rv;
    TextView txtReload;
    ProgressBar prbLoading;

    ExpositionModel exposition;
    /**
     * Final and handed to createAdapter once, so the adapter and the subclass click handlers
     * always see the same list that loads clear and append to.
     */
    final List<T> items = new ArrayList<>();
    /**
     * Created by the first initItems call that finds a connection and kept for later reloads.
     */
    RecyclerView.Adapter<?> adapter;
    /**
     * Raised on each initItems, and a reply whose captured value differs is dropped; e.g. a page
     * of generation 1 still in flight when a new filter starts generation 2 is not appended to the
     * new list.
     */
    int loadGeneration = 0;

    protected abstract int layout();

    protected abstract String title();

    /** The adapter over items, with its click listener set. */
    protected abstract RecyclerView.Adapter<?> createAdapter(List<T> items);

    protected abstract Call<S> request(ExpositionApi api, int page);

    protected abstract List<T> itemsOf(S body);

    /** Reads the "search" extra (JSON, may be null). */
    protected abstract void readFilter(String json);

    /** The filter as the "search" extra of the filter screen; null when the screen has no filter. */
    protected String filterJson() { return null; }

    protected Class<?> searchActivity() { return ExpositionWorkshopsSearchActivity.class; }

    protected void addSearchExtras(Intent intent) {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        lytMain = findViewById(R.id.lyt_main);
        rv = findViewById(R.id.rv);
        txtReload = findViewById(R.id.txt_reload);
        prbLoading = findViewById(R.id.prb_loading);

        try {
            exposition = ICache.read("currentExposition", ExpositionModel.class);
            if (exposition == null)
                throw new Exception();
        } catch (Exception ex) {
            Itoast.show(this, getString(R.string.invalid_id));
            finish();
            return;
        }
        initToolbar(title(), exposition.titleFa);
        initBackBtn();

        txtReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initItems();
            }
        });
        View search = findViewById(R.id.toolbar_search);
        if (search != null) {
            // Hidden only when a subclass has no filter JSON and also overrides hasFilter to
            // return false; with the default true the button stays.
            if (filterJson() == null && !hasFilter()) search.setVisibility(View.GONE);
            search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ExpositionPagedListActivity.this, searchActivity());
                    // The current filter goes to the filter screen, which fills in its fields from
                    // it.
                    intent.putExtra("search", filterJson());
                    addSearchExtras(intent);
                    startActivityForResult(intent, searchRequestCode);
                }
            });
        }
        // Runs before initItems, so the first request already uses the filter passed by the
        // opener.
        readFilter(getIntent().getExtras() == null ? null : getIntent().getExtras().getString("search"));
        initItems();
    }

    protected boolean hasFilter() { return true; }

    private void initItems() {
        loadGeneration++;
        // Offline, the generation is still raised, so replies to earlier loads are dropped while
        // reload shows; the old items stay in the list.
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
            return;
        }
        if (adapter == null) {
            adapter = createAdapter(items);
            rv.setAdapter(adapter);
        } else {
            // Later loads clear the list in place rather than building a new adapter, which keeps
            // the adapter tied to the same list.
            items.clear();
            adapter.notifyDataSetChanged();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        // Removes the previous load's listener, so only one listener asks for more pages.
        rv.clearOnScrollListeners();
        rv.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadItems(page);
            }
        });
        showLoading();
        // Page index 0 becomes request page 1 in loadItems.
        loadItems(0);
    }

    private void loadItems(final int pageIndex) {
        ExpositionApi api = ApiService.build(this).create(ExpositionApi.class);
        // The index is shifted by one for the server, e.g. index 2 requests page 3.
        Call<S> call = request(api, pageIndex + 1);
        // Captured now so the callbacks can compare it with loadGeneration when the reply arrives.
        final int generation = loadGeneration;
        ICallBack<S> callBack = new ICallBack<>(this, new Callback<S>() {
            @Override
            public void onResponse(Call<S> call, Response<S> response) {
                if (generation != loadGeneration) return;
                S body = response.body();
                List<T> data = body == null ? null : itemsOf(body);
                // With no body or no list, a later page keeps what is shown, and reload appears
                // only when nothing has loaded yet.
                if (data == null) {
                    if (items.isEmpty()) showReload();
                    return;
                }
                items.addAll(data);
                adapter.notifyDataSetChanged();
                // An empty first page also shows reload instead of a blank list.
                if (items.isEmpty()) showReload();
                else showMain();
            }

            @Override
            public void onFailure(Call<S> call, Throwable t) {
            }
        }, false);
        callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String message) {
                // Errors from older loads are ignored, as their responses are.
                if (generation != loadGeneration) return;
                if (items.isEmpty()) showReload();
            }
        });
        call.enqueue(callBack);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen or a missing extra keeps the current filter and list.
        if (requestCode == searchRequestCode && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            readFilter(data.getExtras().getString("search"));
            initItems();
        }
    }

    /**
     * The three states exclude each other: each shows one of list, reload text and progress and
     * hides the other two.
     */
    private void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        txtReload.setVisibility(View.GONE);
        prbLoading.setVisibility(View.GONE);
    }

    private void showLoading() {
        lytMain.setVisibility(View.GONE);
        txtReload.setVisibility(View.GONE);
        prbLoading.setVisibility(View.VISIBLE);
    }

    private void showReload() {
        lytMain.setVisibility(View.GONE);
        txtReload.setVisibility(View.VISIBLE);
        prbLoading.setVisibility(View.GONE);
    }
}
