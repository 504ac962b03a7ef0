/*
 * Lists the speeches of the exposition cached under "currentExposition", page by page, filtered by
 * a search model. onCreate reads the exposition and an optional "search" JSON extra, then
 * initItems resets the list and scroll listener and requests page 0. Later pages come from
 * EndlessRecyclerViewScrollListener calling loadItems, which appends to the shared items list.
 * loadGeneration is raised on every reset, and each request keeps the value it started with, so
 * responses from an earlier reload or filter are dropped. Tapping a speech caches it as
 * "currentSpeech" for ExpositionSpeechViewActivity, and the search button sends the filter out and
 * back as JSON.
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
import app.elab.adapter.expositions.ExpositionSpeechesAdapter;
import app.elab.api.ApiService;
import app.elab.api.ExpositionApi;
import app.elab.api.ICallBack;
import app.elab.api.request.expositions.ApiRequestExpositionsSpeeches;
import app.elab.api.response.expositions.ApiResponseExpositionsSpeeches;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.listeners.EndlessRecyclerViewScrollListener;
import app.elab.model.exposition.ExpositionModel;
import app.elab.model.exposition.ExpositionSpeechModel;
import app.elab.model.exposition.ExpositionSpeechesSearchModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpositionSpeechesActivity extends BaseActivity {

    @BindView(R.id.lyt_main)
    ViewGroup lytMain;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.txt_reload)
    TextView txtReload;
    @BindView(R.id.prb_loading)
    ProgressBar prbLoading;

    ExpositionModel exposition;
    /**
     * Created once and then reused for the life of the activity. The adapter holds this same list,
     * so it must be cleared and filled in place, never replaced.
     */
    List<ExpositionSpeechModel> items;
    ExpositionSpeechesAdapter adapter;
    ExpositionSpeechesSearchModel filterModel;
    /**
     * Counts list resets. A response is applied only if this still equals the value captured when
     * its request was sent.
     */
    int loadGeneration = 0;

    /**
     * Identifies the search screen's result in onActivityResult.
     */
    private static final int searchRequestCode = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exposition_workshops);
        ButterKnife.bind(this);

        try {
            exposition = ICache.read("currentExposition", ExpositionModel.class);
            if (exposition == null) throw new Exception();
        } catch (Exception e) {
            Itoast.show(ExpositionSpeechesActivity.this, getString(R.string.invalid_id));
            finish();
            return;
        }

        initToolbar(getString(R.string.exposition_speeches), "");
        initBackBtn();

        filterModel = new ExpositionSpeechesSearchModel();

        // If the extras are missing or parsing throws, the exception is swallowed and the empty
        // filter created above stays in use.
        try {
            String search = getIntent().getExtras().getString("search");
            filterModel = Utility.fromJson(search, ExpositionSpeechesSearchModel.class);
        } catch (Exception e) {

        }
        initItems();
    }

    private void initItems() {
        // When offline, the reload prompt is shown and nothing is reset, including loadGeneration.
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(ExpositionSpeechesActivity.this, getString(R.string.please_check_internet));
            showReload();
            return;
        }

        showLoading();
        // Raised before the list is cleared, so any page still loading for the old list is ignored
        // when it returns.
        loadGeneration++;
        if (items == null) {
            items = new ArrayList<>();
            adapter = new ExpositionSpeechesAdapter(ExpositionSpeechesActivity.this, items);
            rv.setAdapter(adapter);
            adapter.setOnItemClickListener(new ExpositionSpeechesAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    // The adapter position indexes straight into items, which holds the rows in
                    // the order they were loaded.
                    ICache.write("currentSpeech", items.get(position));
                    startActivity(new Intent(ExpositionSpeechesActivity.this, ExpositionSpeechViewActivity.class));
                }
            });
        } else {
            // Scrolls to the top and empties the existing list, so the new results start from the
            // first row.
            rv.scrollTo(0, 0);
            items.clear();
            adapter.notifyDataSetChanged();
        }
        // A new layout manager and a new scroll listener tied to it are created on every reset, so
        // the listener's page counting starts again.
        LinearLayoutManager layoutManager = new LinearLayoutManager(ExpositionSpeechesActivity.this);
        rv.setLayoutManager(layoutManager);

        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadItems(page);
            }
        };
        // A new scroll listener is added on every call, and the earlier ones are removed.
        rv.clearOnScrollListeners();
        rv.addOnScrollListener(scrollListener);

        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(rv.getContext(), R.anim.layout_animation_from_bottom);
        rv.setLayoutAnimation(animation);
        rv.scheduleLayoutAnimation();

        loadItems(0);
    }

    private void loadItems(int page) {
        ExpositionApi api = ApiService.build(this).create(ExpositionApi.class);
        ApiRequestExpositionsSpeeches request = new ApiRequestExpositionsSpeeches();

        // The scroll listener counts pages from 0 and the request counts from 1, so page 0 is sent
        // as 1.
        request.data.page = page + 1;
        request.data.expositionId = exposition.id;
        request.data.titleFa = filterModel.titleFa;
        request.data.date = filterModel.date;
        request.data.startTime = filterModel.startTime;
        request.data.endTime = filterModel.endTime;
        // Captured for this request only, so the callback can tell whether a reset happened while
        // it was waiting.
        final int generation = loadGeneration;

        Call<ApiResponseExpositionsSpeeches> call = api.speeches(request);
        ICallBack<ApiResponseExpositionsSpeeches> callBack = new ICallBack<>(this, new Callback<ApiResponseExpositionsSpeeches>() {
            @Override
            public void onResponse(Call<ApiResponseExpositionsSpeeches> call, Response<ApiResponseExpositionsSpeeches> response) {
                if (generation != loadGeneration)
                    return;
                ApiResponseExpositionsSpeeches result = response.body();
                List<ExpositionSpeechModel> data = result.items;
                // A null list shows the reload prompt. An empty list shows the main view without
                // adding rows, which is what happens when a page returns nothing.
                if (data != null) {
                    if (data.size() > 0) {
                        items.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                    showMain();
                } else {
                    showReload();
                }
            }

            @Override
            public void onFailure(Call<ApiResponseExpositionsSpeeches> call, Throwable t) {
            }
        }, false);
        callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String errorText) {
                // Only an error while the list is empty shows the reload prompt. An error on a
                // later page leaves the loaded rows visible.
                if (items != null && items.size() == 0) {
                    showReload();
                }
            }
        });

        call.enqueue(callBack);
    }


    /**
     * Retries from scratch through initItems, starting again at page 0.
     */
    @OnClick(R.id.txt_reload)
    void clickTxtReload() {
        initItems();
    }


    /**
     * showMain, showLoading and showReload each make exactly one of the list, the reload text and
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

    @OnClick(R.id.toolbar_search)
    void imgToolbarSearch() {
        // Sends the current filter as JSON so the search screen can start from it.
        Intent intent = new Intent(this, ExpositionWorkshopsSearchActivity.class);
        intent.putExtra("search", Utility.toJson(filterModel));
        startActivityForResult(intent,searchRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to this screen's own request code replaces the filter and
        // reloads. Any other result leaves the list as it is.
        if (requestCode == searchRequestCode) {
            if (resultCode == RESULT_OK) {
                String search = data.getExtras().getString("search");
                filterModel = Utility.fromJson(search, ExpositionSpeechesSearchModel.class);
                initItems();
            }
        }
    }
}
