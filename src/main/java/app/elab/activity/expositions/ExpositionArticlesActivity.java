/*
 * Lists the articles of the exposition read from the cache, page by page. The list is filtered by
 * a title and type search model that can come in the launch intent or back from the search screen.
 * initItems resets the list and scroll listener and asks for the first page, and loadItems
 * requests one page and appends it. loadGeneration is raised by each initItems and captured by
 * each request, so replies sent before a reset are dropped. Tapping a row opens its file, when it
 * has one, as a PDF or an image.
 */
package app.elab.activity.expositions;

import android.app.Activity;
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
import app.elab.adapter.expositions.ExpositionArticlesAdapter;
import app.elab.api.ApiService;
import app.elab.api.ExpositionApi;
import app.elab.api.ICallBack;
import app.elab.api.request.expositions.ApiRequestExpositionsArticles;
import app.elab.api.response.expositions.ApiResponseExpositionsArticles;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.listeners.EndlessRecyclerViewScrollListener;
import app.elab.model.exposition.ExpositionArticleModel;
import app.elab.model.exposition.ExpositionArticlesSearchModel;
import app.elab.model.exposition.ExpositionModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpositionArticlesActivity extends BaseActivity {

    @BindView(R.id.lyt_main)
    ViewGroup lytMain;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.txt_reload)
    TextView txtReload;
    @BindView(R.id.prb_loading)
    ProgressBar prbLoading;

    ExpositionArticlesAdapter adapter;
    List<ExpositionArticleModel> items;

    ExpositionModel exposition;
    /**
     * Current search filter. Its title and type go into every page request, and it is sent as JSON
     * to the search screen.
     */
    ExpositionArticlesSearchModel filterModel;
    /**
     * Counts list resets; a reply whose captured value differs from this one belongs to an older
     * list.
     */
    int loadGeneration = 0;

    /**
     * Marks results coming back from the search screen in onActivityResult.
     */
    private static final int searchRequestCode = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exposition_booths);
        ButterKnife.bind(this);

        // A missing or unreadable cached exposition closes the screen with a message before any
        // loading.
        try {
            exposition = ICache.read("currentExposition",ExpositionModel.class);
            if (exposition == null) {
                throw new Exception();
            }
        } catch (Exception ex) {
            Itoast.show(this, getString(R.string.invalid_id));
            finish();
            return;
        }

        initToolbar(getString(R.string.exposition_articles), "");
        initBackBtn();

        filterModel = new ExpositionArticlesSearchModel();
        // If the intent has no extras or the JSON fails to parse, the exception is swallowed and
        // the empty model created just above remains.
        try {
            filterModel = Utility.fromJson(getIntent().getExtras().getString("search"), ExpositionArticlesSearchModel.class);
        }
        catch (Exception ex) { }

        initItems();
    }

    private void initItems() {
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
            return;
        }

        // Raised before the list is cleared, so any page still in flight for the old filter fails
        // the generation check in loadItems.
        loadGeneration++;
        // The list and adapter are created only on the first call; later calls empty the same
        // list, so the adapter keeps pointing at it.
        if (items == null) {
            items = new ArrayList<>();
            adapter = new ExpositionArticlesAdapter(this, items);
            rv.setAdapter(adapter);

            adapter.setOnItemClickListener(new ExpositionArticlesAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    ExpositionArticleModel model = items.get(pos);
                    // Rows without a file do nothing on tap.
                    if (model.file != null) {
                        Utility.ShowPdfOrImage(ExpositionArticlesActivity.this, model.title, model.file);
                    }
                }
            });
        } else {
            // Scrolls back to the top and empties the list before the new first page arrives.
            rv.scrollTo(0, 0);
            items.clear();
            adapter.notifyDataSetChanged();
        }

        // A new layout manager and scroll listener are set on every call, replacing the earlier
        // listeners.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        // The page from the scroll listener goes straight to loadItems, which adds one to it.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadItems(page);
            }
        };
        rv.clearOnScrollListeners();
        rv.addOnScrollListener(scrollListener);

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(rv.getContext(), R.anim.layout_animation_from_bottom);
        rv.setLayoutAnimation(controller);
        rv.scheduleLayoutAnimation();

        // Page index 0 becomes page 1 in the request.
        loadItems(0);
    }


    /**
     * Requests one page for the current exposition and filter. pageIndex counts from zero but the
     * request's page counts from one, so pageIndex 2 asks for page 3.
     */
    private void loadItems(int pageIndex) {
        ExpositionApi api = ApiService.build(this).create(ExpositionApi.class);
        ApiRequestExpositionsArticles params = new ApiRequestExpositionsArticles();
        params.data.page = pageIndex + 1;
        params.data.expositionId = exposition.id;
        params.data.title = filterModel.title;
        params.data.type = filterModel.type;
        // Example: page 2 is in flight under generation 1 when the user searches. initItems raises
        // the generation to 2, and the late page-2 reply is ignored instead of landing in the new
        // list.
        final int generation = loadGeneration;

        Call<ApiResponseExpositionsArticles> call = api.articles(params);
        ICallBack callBack = new ICallBack<>(ExpositionArticlesActivity.this, new Callback<ApiResponseExpositionsArticles>() {
            @Override
            public void onResponse(Call<ApiResponseExpositionsArticles> call, Response<ApiResponseExpositionsArticles> response) {
                if (generation != loadGeneration)
                    return;
                ApiResponseExpositionsArticles result = response.body();
                List<ExpositionArticleModel> data = result.items;
                // Rows from any page are appended to items and the list layout is shown.
                if (data != null && data.size() > 0) {
                    items.addAll(data);
                    adapter.notifyDataSetChanged();
                    showMain();
                } else if (items != null && items.size() == 0) {
                    // an empty later page keeps the list already shown
                    showReload();
                }
            }

            @Override
            public void onFailure(Call<ApiResponseExpositionsArticles> call, Throwable t) {
            }
        }, true);
        // An error replaces the list with the reload text only when nothing is listed yet; a
        // failed later page leaves the rows already shown.
        callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String message) {
                if (items != null && items.size() == 0) {
                    showReload();
                }
            }
        });
        call.enqueue(callBack);
    }


    @OnClick(R.id.txt_reload)
    void clickTxtReload() {
        initItems();
    }

    /**
     * Each show method makes one of the list, the reload text and the progress bar visible and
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


    /**
     * Sends the current filter as JSON so the search screen starts from it, and waits for its
     * result under searchRequestCode.
     */
    @OnClick(R.id.toolbar_search)
    void imgToolbarSearch() {
        Intent intent = new Intent(ExpositionArticlesActivity.this, ExpositionArticlesSearchActivity.class);
        intent.putExtra("search", Utility.toJson(filterModel));
        startActivityForResult(intent, searchRequestCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the search screen replaces the filter and restarts the list from
        // page 1; a cancelled search keeps the current list.
        if (requestCode == searchRequestCode && resultCode == Activity.RESULT_OK) {
            filterModel = Utility.fromJson(data.getExtras().getString("search"), ExpositionArticlesSearchModel.class);
            initItems();
        }
    }
}
