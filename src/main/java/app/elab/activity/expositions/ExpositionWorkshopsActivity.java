/*
 * Lists the workshops of the exposition cached under "currentExposition", loaded page by page from
 * the server and narrowed by an optional filter. onCreate reads the exposition and the filter,
 * then initItems resets the list and asks for the first page; an endless scroll listener then
 * calls loadItems for further pages as the user scrolls. loadGeneration goes up on each reset and
 * is stamped on each request, so responses from before a reset are dropped. The search screen
 * returns a new filter through onActivityResult, which starts another reset. Tapping a row caches
 * that workshop as "currentWorkshop" and opens ExpositionWorkshopViewActivity.
 */
package app.elab.activity.expositions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.adapter.expositions.ExpositionWorkshopsAdapter;
import app.elab.api.ApiService;
import app.elab.api.ExpositionApi;
import app.elab.api.ICallBack;
import app.elab.api.request.expositions.ApiRequestExpositionsWorkshops;
import app.elab.api.response.expositions.ApiResponseExpositionsWorkshops;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.listeners.EndlessRecyclerViewScrollListener;
import app.elab.model.exposition.ExpositionModel;
import app.elab.model.exposition.ExpositionWorkshopModel;
import app.elab.model.exposition.ExpositionWorkshopsSearchModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpositionWorkshopsActivity extends BaseActivity {
    @BindView(R.id.lyt_main)
    ViewGroup lytMain;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.prb_loading)
    ProgressBar prbLoading;
    @BindView(R.id.txt_reload)
    TextView txtReload;

    ExpositionWorkshopsAdapter adapter;
    /**
     * Backing list shared with the adapter. It is created once and then cleared in place on each
     * reset, so the adapter keeps the same list object.
     */
    List<ExpositionWorkshopModel> items;
    ExpositionWorkshopsSearchModel filterModel;
    ExpositionModel exposition;
    /**
     * Counts resets; a response is applied only if the value stamped on its request still matches.
     * For example, a page request sent at 1 that returns after a new search raised this to 2 is
     * ignored.
     */
    int loadGeneration = 0;
    private final static int searchRequestCode = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exposition_workshops);
        ButterKnife.bind(this);
        try {
            exposition = ICache.read("currentExposition", ExpositionModel.class);
            if (exposition == null)
                throw new Exception();
        } catch (Exception e) {
            Itoast.show(this, getString(R.string.invalid_id));
            finish();
            return;
        }
        initToolbar(getString(R.string.exposition_worshops), "");
        initBackBtn();
        // If the intent has no extras, the resulting exception is swallowed and this empty filter
        // stays.
        filterModel = new ExpositionWorkshopsSearchModel();
        try {
            filterModel = Utility.fromJson(getIntent().getExtras().getString("search"),
                    ExpositionWorkshopsSearchModel.class);
        } catch (Exception ex) {
        }
        initItems();
    }

    private void initItems() {
        // When offline, the reload link is shown without changing the list or the generation, so
        // tapping it runs the whole reset again.
        if (!ConnectionDetector.isConnectedToInternet(ExpositionWorkshopsActivity.this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
            return;
        }
        showLoading();
        loadGeneration++;
        // The first call creates the list, the adapter and the click handler; later calls only
        // scroll to the top and clear the list.
        if (items == null) {
            items = new ArrayList<>();
            adapter = new ExpositionWorkshopsAdapter(this
                    , items);
            rv.setAdapter(adapter);
            adapter.setOnItemClickListener(new ExpositionWorkshopsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The selected model is passed through the cache, where
                    // ExpositionWorkshopViewActivity reads it.
                    ICache.write("currentWorkshop", items.get(position));
                    startActivity(new Intent(ExpositionWorkshopsActivity.this,
                            ExpositionWorkshopViewActivity.class));
                }
            });
        } else {
            rv.scrollTo(0, 0);
            items.clear();
            adapter.notifyDataSetChanged();
        }
        // A fresh layout manager and scroll listener are set on each reload so paging restarts
        // from the first page; earlier scroll listeners are removed.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(
                (LinearLayoutManager) layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadItems(page);
            }
        };
        rv.clearOnScrollListeners();
        rv.addOnScrollListener(scrollListener);
        int resId = R.anim.layout_animation_from_bottom;
        LayoutAnimationController animationController
                = AnimationUtils.loadLayoutAnimation(rv.getContext(), resId);
        rv.setLayoutAnimation(animationController);
        rv.scheduleLayoutAnimation();
        // The first page is requested directly, with index 0, which loadItems sends as page 1.
        loadItems(0);
    }

    private void loadItems(int page) {
        ExpositionApi myApi = ApiService.build(ExpositionWorkshopsActivity.this)
                .create(ExpositionApi.class);
        ApiRequestExpositionsWorkshops req = new ApiRequestExpositionsWorkshops();
        // The request page is one more than the listener's index, so 0 sends 1 and 2 sends 3.
        req.data.page = page + 1;
        req.data.expositionId = exposition.id;
        req.data.titleFa = filterModel.titleFa;
        req.data.date = filterModel.date;
        req.data.startTime = filterModel.startTime;
        req.data.endTime = filterModel.endTime;
        // Taken when the request is built, so the callback can tell whether a reset has happened
        // since then.
        final int generation = loadGeneration;
        Call<ApiResponseExpositionsWorkshops> call = myApi.workshops(req);
        ICallBack<ApiResponseExpositionsWorkshops> cb = new ICallBack<>(ExpositionWorkshopsActivity.this,
                new Callback<ApiResponseExpositionsWorkshops>() {
                    @Override
                    public void onResponse(Call<ApiResponseExpositionsWorkshops> call
                            , Response<ApiResponseExpositionsWorkshops> response) {
                        if (generation != loadGeneration)
                            return;
                        // A null list shows the reload link. An empty list still shows the main
                        // layout, so a first page with no matches shows an empty list, and an
                        // empty later page leaves the rows already loaded.
                        List<ExpositionWorkshopModel> result = response.body().items;
                        if (result != null) {
                            if (result.size() > 0) {
                                items.addAll(result);
                                adapter.notifyDataSetChanged();
                            }
                            showMain();
                        } else
                            showReload();
                    }

                    @Override
                    public void onFailure(Call<ApiResponseExpositionsWorkshops> call, Throwable t) {
                    }
                }, false);
        cb.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String errorMessage) {
                // An error switches to the reload link only while nothing is listed, so a failed
                // later page keeps the loaded rows on screen.
                if (items != null && items.size() == 0)
                    showReload();
            }
        });
        call.enqueue(cb);
    }

    @OnClick(R.id.txt_reload)
    void clickTxtReload() {
        initItems();
    }

    /**
     * Each of the three show methods leaves exactly one of the main layout, the reload link and
     * the progress bar visible.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the search request replaces the filter and reloads; a cancelled
        // search keeps the old filter and list.
        if (resultCode == RESULT_OK && requestCode == searchRequestCode) {
            Bundle b = data.getExtras();
            filterModel = Utility.fromJson(b.getString("search")
                    , ExpositionWorkshopsSearchModel.class);
            initItems();
        }
    }

    //-- Toolbar -------------------------------------
    @OnClick(R.id.toolbar_search)
    void imgToolbarSearch() {
        Intent intent = new Intent(ExpositionWorkshopsActivity.this,
                ExpositionWorkshopsSearchActivity.class);
        // The current filter goes out as JSON so the search screen can start from it, and the new
        // filter comes back under the same "search" key.
        intent.putExtra("search", Utility.toJson(filterModel));
        startActivityForResult(intent, searchRequestCode);
    }
}
