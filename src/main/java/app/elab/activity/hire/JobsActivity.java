/*
 * Shows job postings in a list that grows page by page as the user scrolls. init resets the list,
 * the scroll listener and a generation counter, then asks for the first page; loadItems sends the
 * current searchModel with a page number and appends what comes back. Replies to requests made
 * before the latest init are dropped by comparing generations, so a slow reply from an old search
 * cannot mix into the new one. The search screen returns a new searchModel through
 * onActivityResult, which runs init again.
 */
package app.elab.activity.hire;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.activity.user.LoginActivity;
import app.elab.adapter.hire.JobsAdapter;
import app.elab.api.ApiService;
import app.elab.api.HireApi;
import app.elab.api.ICallBack;
import app.elab.api.request.hire.ApiRequestHireJobs;
import app.elab.api.response.hire.ApiResponseHireJobs;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.listeners.EndlessRecyclerViewScrollListener;
import app.elab.model.hire.JobModel;
import app.elab.model.hire.JobsSearchModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The public list of job postings, page by page, filtered through JobsSearchActivity. The server
 * puts the special (gold) postings first. The add button leads to the user's own postings.
 */
public class JobsActivity extends BaseActivity {

    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_not_found)
    View lytNotFound;
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.rv_items)
    RecyclerView rvItems;
    @BindView(R.id.btn_toolbar_search)
    ImageButton btnToolbarSearch;

    /**
     * Built once in onCreate and reused by every page request.
     */
    HireApi api;
    /**
     * Created on the first init and then only cleared, never replaced, so the adapter keeps
     * pointing at the same list.
     */
    List<JobModel> items;
    JobsAdapter itemsAdapter;
    /**
     * The current filter; starts as a default model and is replaced by whatever the search screen
     * returns.
     */
    JobsSearchModel searchModel = new JobsSearchModel();
    /**
     * Raised by each init and captured by each request. E.g. the first init makes it 1 and its
     * pages carry 1; after a new search it is 2, and any reply still carrying 1 is ignored.
     */
    int loadGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hire_jobs);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.jobs), "");
        btnToolbarSearch.setVisibility(View.VISIBLE);
        initBackBtn();
        api = ApiService.build(this).create(HireApi.class);
        init();
    }

    /**
     * Offline it shows reload and keeps the old list and listener. Otherwise the order matters:
     * the generation is raised before anything loads, the list is emptied, and only then are the
     * new scroll listener and the first page request set up.
     */
    private void init() {
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
            return;
        }
        showLoading();
        loadGeneration++;
        // The adapter and list are made once; later calls clear the list in place and tell the
        // adapter.
        if (items == null) {
            items = new ArrayList<>();
            itemsAdapter = new JobsAdapter(this, items);
            rvItems.setAdapter(itemsAdapter);
        } else {
            items.clear();
            itemsAdapter.notifyDataSetChanged();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvItems.setLayoutManager(linearLayoutManager);
        // A new search starts over, so the listener of the previous search is dropped.
        rvItems.clearOnScrollListeners();
        rvItems.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The listener reports the page it wants next; loadItems turns that into a
                // request.
                loadItems(page);
            }
        });
        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(rvItems.getContext(), R.anim.layout_animation_from_bottom);
        rvItems.setLayoutAnimation(animationController);
        rvItems.scheduleLayoutAnimation();
        loadItems(0);
    }

    /**
     * Offline it only shows a toast, so a later page that cannot load leaves the list as it was.
     */
    private void loadItems(int page) {
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            return;
        }
        ApiRequestHireJobs request = new ApiRequestHireJobs();
        request.data.type = searchModel.type;
        request.data.category = searchModel.category;
        request.data.degree = searchModel.degree;
        request.data.province = searchModel.province;
        // The page sent is one higher than the one passed in: init's loadItems(0) asks for page 1.
        request.data.page = page + 1;
        final int generation = loadGeneration;
        Call<ApiResponseHireJobs> call = api.jobs(request);
        ICallBack<ApiResponseHireJobs> callBack = new ICallBack<>(this, new Callback<ApiResponseHireJobs>() {
            @Override
            public void onResponse(Call<ApiResponseHireJobs> call, Response<ApiResponseHireJobs> response) {
                // A reply for an earlier generation is dropped without touching the list or the
                // views.
                if (generation != loadGeneration) return;
                ApiResponseHireJobs apiResponse = response.body();
                // A null list means nothing matches; an empty one only ends the paging.
                if (apiResponse.jobs != null) {
                    items.addAll(apiResponse.jobs);
                    itemsAdapter.notifyDataSetChanged();
                    showMain();
                } else if (items.size() == 0) {
                    showNotFound();
                }
            }

            @Override
            public void onFailure(Call<ApiResponseHireJobs> call, Throwable t) {
                if (generation != loadGeneration) return;
                showReload();
            }
        }, false);
        callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String errorMessage) {
                if (generation != loadGeneration) return;
                // An error on a later page keeps the loaded postings on screen; only an empty list
                // turns into the reload state.
                if (items.size() == 0) {
                    showReload();
                }
            }
        });
        call.enqueue(callBack);
    }

    private void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        rvItems.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
        lytNotFound.setVisibility(View.GONE);
    }

    private void showLoading() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
        lytReload.setVisibility(View.GONE);
        lytNotFound.setVisibility(View.GONE);
    }

    private void showReload() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.VISIBLE);
        lytNotFound.setVisibility(View.GONE);
    }

    /**
     * Keeps lytMain visible but hides the list inside it; showMain sets the list visible again,
     * which showLoading does not.
     */
    private void showNotFound() {
        lytMain.setVisibility(View.VISIBLE);
        rvItems.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
        lytNotFound.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_toolbar_search)
    void searchClick() {
        Intent intent = new Intent(this, JobsSearchActivity.class);
        intent.putExtra("search", Utility.toJson(searchModel));
        // Request code 10 is what onActivityResult checks before taking the returned filter.
        startActivityForResult(intent, 10);
    }

    @OnClick(R.id.txt_reload)
    void reloadClick() {
        init();
    }

    /**
     * Postings are added, edited and deleted among the user's own ones, so this opens them (after
     * logging in).
     */
    @OnClick(R.id.btn_add_job)
    void btnAddJobClick() {
        if (!userSession.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, MyJobsActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data replaces the filter; going back from the search screen
        // leaves filter and list unchanged.
        if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
            try {
                // Missing or unreadable JSON falls back to a default filter, so init always has a
                // model to send.
                searchModel = Utility.fromJson(data.getStringExtra("search"), JobsSearchModel.class);
            } catch (Exception e) {
                searchModel = new JobsSearchModel();
            }
            if (searchModel == null) searchModel = new JobsSearchModel();
            init();
        }
    }
}
