/*
 * Shows a paged, searchable list of videos filtered by category and opens a tapped video in
 * VideoViewActivity. onCreate wires the search box and the category filter so both call init,
 * which resets the list and scroll listener and asks loadItems for the first page. Later pages
 * come from the endless scroll listener. A loadGeneration counter, shared between init and the
 * request callbacks, makes replies from an earlier reset get ignored.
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
import app.elab.adapter.VideoAdapter;
import app.elab.api.ApiService;
import app.elab.api.ArticleApi;
import app.elab.api.ICallBack;
import app.elab.api.request.article.ApiRequestArticleVideos;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.api.response.article.ApiResponseArticleVideos;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.listeners.EndlessRecyclerViewScrollListener;
import app.elab.model.CategoryModel;
import app.elab.model.Item;
import app.elab.model.VideoModel;
import app.elab.view.FilterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideosActivity extends BaseActivity {
    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.filter_category)
    FilterView filterCategory;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Category id sent to the server; 0 stands for the "All" entry of the filter.
     */
    int category = 0;
    /**
     * Shared with the adapter; null until the first init, then cleared and refilled in place so
     * the adapter keeps the same list.
     */
    List<VideoModel> items;
    VideoAdapter adapter;
    /**
     * Cached home data whose videoCategories feed the filter; any exception while reading the
     * cache leaves it null.
     */
    ApiResponseHomeInfo homeInfo = null;
    /**
     * Bumped by every init, and each request remembers the value it started with. Example: the
     * first init sets it to 1, a search sets it to 2, and a late page reply tagged 1 is then
     * dropped.
     */
    int loadGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.videos), "");
        initBackBtn();
        initToolbarBackgroundColor(R.color.videos);

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Connectivity is checked before the action type, so any editor action while
                // offline shows the toast and is not consumed.
                if (!ConnectionDetector.isConnectedToInternet(VideosActivity.this)) {
                    Itoast.show(VideosActivity.this, getString(R.string.please_check_internet));
                    return false;
                }
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    init();
                    return true;
                }
                return false;
            }
        });

        try {
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
        } catch (Exception e) {
            homeInfo = null;
        }
        if (homeInfo != null && homeInfo.videoCategories.size() > 0) {
            // Position 0 is the synthetic "All" entry with id 0, so category n of the cached list
            // sits at filter position n + 1.
            List<Item> arr_catgory = new ArrayList<>();
            arr_catgory.add(new Item("0", getString(R.string.all)));
            for (CategoryModel itm : homeInfo.videoCategories)
                arr_catgory.add(new Item(Integer.toString(itm.id), itm.name));
            filterCategory.setItems(arr_catgory);
            filterCategory.setValue("0");
            filterCategory.setDesc(getString(R.string.all));
        }
        filterCategory.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int position) {
                // Undoes the offset added when the list was built: position 3 maps to
                // videoCategories.get(2).
                if (position == 0) category = 0;
                else category = homeInfo.videoCategories.get(position - 1).id;
                init();
            }
        });
        init();
    }

    /**
     * Switches to the loading layout and restarts paging from the first page; called on start, on
     * search, on category change and on reload.
     */
    private void init() {

        showLoading();
        loadGeneration++;

        // The first call creates the adapter, its click handler and the entry animation; later
        // calls only empty the shared list, so old rows vanish before new data arrives.
        if (items == null) {
            items = new ArrayList<>();
            adapter = new VideoAdapter(this, items, R.layout.adapter_video_hr);
            rv.setAdapter(adapter);
            adapter.setOnItemClickListener(new VideoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    VideoModel v = items.get(position);
                    Intent intent = new Intent(VideosActivity.this, VideoViewActivity.class);
                    // The chosen video is handed to the next screen through the cache under
                    // "currentVideo", written before the activity starts.
                    ICache.write("currentVideo", v);
                    startActivity(intent);
                }
            });
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(rv.getContext(), R.anim.layout_animation_from_bottom);
            rv.setLayoutAnimation(controller);
            rv.scheduleLayoutAnimation();
        } else {
            items.clear();
            adapter.notifyDataSetChanged();
        }
        // A fresh layout manager and scroll listener are made on each reset, and old listeners are
        // removed first. Paging state from a previous query therefore does not carry over, and
        // only one listener triggers loads.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);

        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (!ConnectionDetector.isConnectedToInternet(VideosActivity.this)) {
                    Itoast.show(VideosActivity.this, getString(R.string.please_check_internet));
                    return;
                }
                loadItems(page);
            }
        };
        rv.clearOnScrollListeners();
        rv.addOnScrollListener(scrollListener);
        loadItems(0);
    }

    /**
     * Requests one page of 20 videos for the current category and search text and appends it to
     * the list. The argument is zero-based: loadItems(0) sends page 1. When offline it shows the
     * reload layout instead.
     */
    private void loadItems(int pageNum) {
        pageNum++;
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
            return;
        }
        ArticleApi api = ApiService.build(this).create(ArticleApi.class);
        ApiRequestArticleVideos request = new ApiRequestArticleVideos();
        request.data.category = category;
        request.data.count = 20;
        request.data.page = pageNum;
        String search = edtSearch.getText().toString().trim();
        // Blank or whitespace-only input sends no search filter at all.
        if (search.length() > 0) request.data.search = search;
        final int generation = loadGeneration;
        Call<ApiResponseArticleVideos> call = api.videos(request);
        ICallBack<ApiResponseArticleVideos> callBack = new ICallBack<>(this, new Callback<ApiResponseArticleVideos>() {
            @Override
            public void onResponse(Call<ApiResponseArticleVideos> call, Response<ApiResponseArticleVideos> response) {
                // The reply belongs to a reset that has since been replaced; appending it would
                // mix the results of two queries.
                if (generation != loadGeneration) return;
                ApiResponseArticleVideos responseBody = response.body();
                if (responseBody.status) {
                    List<VideoModel> videos = responseBody.items;
                    // A null item list leaves the current layout as it is.
                    if (videos != null) {
                        items.addAll(videos);
                        adapter.notifyDataSetChanged();
                        showMain();
                    }
                } else {
                    Itoast.show(VideosActivity.this, responseBody.message);
                    showReload();
                }
            }

            @Override
            public void onFailure(Call<ApiResponseArticleVideos> call, Throwable t) {
                // Transport failures are only logged here; the error listener below decides
                // whether to show the reload layout.
                Log.e("Elabmarket", String.valueOf(t.getMessage()));
            }
        }, false);
        callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String err) {
                if (generation != loadGeneration) return;
                // The reload layout replaces the list only when nothing has been shown yet, so a
                // failed later page keeps the loaded videos visible.
                if (items != null && items.size() == 0) showReload();
            }
        });
        call.enqueue(callBack);
    }

    /**
     * Together with showLoading and showReload, keeps exactly one of the main, loading and reload
     * layouts visible.
     */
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

    /**
     * Bound to the reload text; starts again from the first page.
     */
    @OnClick(R.id.txt_reload)
    void reloadClick() {
        init();
    }
}
