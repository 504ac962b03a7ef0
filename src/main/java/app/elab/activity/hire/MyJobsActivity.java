/*
 * Shows the signed-in user's job posts as an endlessly scrolling list, with screens for loading,
 * retry, not found and the list itself. init() resets the list and its scroll listener, then calls
 * loadJobs(), which sends the user id, the current filters and a page number to the hire API and
 * appends the returned jobs. Each init() raises loadGeneration, and any response carrying an older
 * generation is dropped. Deleting a job, a successful result from the search or edit screen, and
 * the reload button all run init() again, so the list restarts from the first page.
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
import app.elab.api.request.hire.ApiRequestHireDeleteJob;
import app.elab.api.request.hire.ApiRequestHireMyJobs;
import app.elab.api.response.hire.ApiResponseHireDeleteJob;
import app.elab.api.response.hire.ApiResponseHireMyJobs;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Idialog;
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

public class MyJobsActivity extends BaseActivity {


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

    HireApi api;
    /**
     * Backing list handed to JobsAdapter; later resets clear it in place rather than replacing it,
     * so the adapter keeps showing this same instance.
     */
    List<JobModel> items;
    JobsAdapter itemsAdapter;
    /**
     * Filters copied into every page request; they are replaced from the search screen's result in
     * onActivityResult.
     */
    JobsSearchModel searchModel = new JobsSearchModel();
    /**
     * Counter raised by each init(); loadJobs captures it, and callbacks whose captured value no
     * longer matches return without touching the list.
     */
    int loadGeneration = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hire_jobs);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.my_jobs), "");
        btnToolbarSearch.setVisibility(View.VISIBLE);
        initBackBtn();
        api = ApiService.build(this).create(HireApi.class);
        init();
    }


    /**
     * With no connection it only shows the retry screen and leaves the generation and list
     * untouched.
     */
    private void init() {
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
        } else {
            showLoading();
            loadGeneration++;
            // init Product Items
            if (items == null) {
                items = new ArrayList<>();
                itemsAdapter = new JobsAdapter(this, items);
                rvItems.setAdapter(itemsAdapter);
                itemsAdapter.setOnItemClickListener(new JobsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        JobModel job = items.get(position);
                        Intent intent = new Intent(MyJobsActivity.this, MyJobActivity.class);
                        // The chosen job is handed to MyJobActivity through ICache under
                        // "currentJob" rather than through the intent.
                        ICache.write("currentJob", job);
                        startActivityForResult(intent, 10);
                    }
                });

                itemsAdapter.setOnItemDeleteClickListener(new JobsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position) {
                        Idialog.confirm(
                                MyJobsActivity.this,
                                getString(R.string.delete_item),
                                getString(R.string.are_you_sure),
                                new Idialog.IdialogListner() {
                                    @Override
                                    public void onClick() {
                                        // Looks up the row by the position captured when the
                                        // delete button was tapped, once the user confirms.
                                        JobModel model = items.get(position);
                                        deleteJob(model);
                                    }
                                },
                                null);
                    }
                });


            } else {
                // Repeat pass: scroll back to the top, then empty the shared list and redraw so
                // page 1 starts clean.
                rvItems.smoothScrollToPosition(0);
                items.clear();
                itemsAdapter.notifyDataSetChanged();
            }
            // layout manager for items
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            rvItems.setLayoutManager(linearLayoutManager);
            // on Scroll event for items
            EndlessRecyclerViewScrollListener onScrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    if (!ConnectionDetector.isConnectedToInternet(MyJobsActivity.this)) {
                        Itoast.show(MyJobsActivity.this, getString(R.string.please_check_internet));
                    } else {
                        loadJobs(page);
                    }
                }
            };
            // Each pass builds a new scroll listener with a fresh page count; removing the old one
            // keeps two listeners from both requesting pages.
            rvItems.clearOnScrollListeners();
            rvItems.addOnScrollListener(onScrollListener);
            // sets animation for item row.
            LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(rvItems.getContext(), R.anim.layout_animation_from_bottom);
            rvItems.setLayoutAnimation(animationController);
            rvItems.scheduleLayoutAnimation();
            //Now fetch Data
            loadJobs(0);
        }
    }

    private void loadJobs(int page) {
        // The request page is one more than the argument, so init()'s loadJobs(0) asks for page 1.
        page = page + 1;
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
        } else {
            ApiRequestHireMyJobs request = new ApiRequestHireMyJobs();
            request.data.userId = userSession.getUserId();
            request.data.type = searchModel.type;
            request.data.category = searchModel.category;
            request.data.degree = searchModel.degree;
            request.data.province = searchModel.province;
            request.data.page = page;
            // Example: a page 1 request goes out with generation 1; a delete then runs init(),
            // raising it to 2; when the old reply arrives, 1 != 2 and it is ignored, so its rows
            // are not appended after the cleared list.
            final int generation = loadGeneration;
            // Call
            Call<ApiResponseHireMyJobs> call = api.myJobs(request);
            // Callback
            ICallBack<ApiResponseHireMyJobs> callBack = new ICallBack<>(this, new Callback<ApiResponseHireMyJobs>() {
                @Override
                public void onResponse(Call<ApiResponseHireMyJobs> call, Response<ApiResponseHireMyJobs> response) {
                    if (generation != loadGeneration) {
                        return;
                    }
                    ApiResponseHireMyJobs apiResponse = response.body();
                    List<JobModel> jobs = apiResponse.jobs;
                    // A null list shows the not-found screen; an empty but non-null list adds
                    // nothing and still shows the list.
                    if (jobs != null) {
                        if (jobs.size() > 0) {
                            items.addAll(jobs);
                            itemsAdapter.notifyDataSetChanged();
                        }
                        showMain();
                    } else {
                        showNotFound();
                    }
                }
                @Override
                public void onFailure(Call<ApiResponseHireMyJobs> call, Throwable t) {
                    if (generation != loadGeneration) {
                        return;
                    }
                    showReload();
                }
            }, false);
            callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                @Override
                public void onError(String errorMessage) {
                    if (generation != loadGeneration) {
                        return;
                    }
                    // The retry screen replaces the list only while nothing has been loaded; an
                    // error on a later page keeps the rows already shown.
                    if (items != null && items.size() == 0) {
                        showReload();
                    }
                }
            });
            // enqueue
            call.enqueue(callBack);
        }
    }


    /**
     * A null job does nothing. The request carries the session username and password plus the job
     * id; the server's message is shown whatever the status.
     */
    void deleteJob(JobModel job) {
        if (job != null) {
            showLoading();
            ApiRequestHireDeleteJob request = new ApiRequestHireDeleteJob();
            request.username = userSession.getUsername();
            request.password = userSession.getPassword();
            request.data.id = job.id;
            // Call
            Call<ApiResponseHireDeleteJob> call = api.deleteJob(request);
            // Callback
            ICallBack<ApiResponseHireDeleteJob> callBack = new ICallBack<>(this, new Callback<ApiResponseHireDeleteJob>() {
                @Override
                public void onResponse(Call<ApiResponseHireDeleteJob> call, Response<ApiResponseHireDeleteJob> response) {
                    ApiResponseHireDeleteJob apiResponse = response.body();
                    showMain();
                    Itoast.show(MyJobsActivity.this, apiResponse.message);
                    // On success the whole list is reloaded from page 1 instead of removing the
                    // single row.
                    if (apiResponse.status) {
                        init();
                    }
                }
                @Override
                public void onFailure(Call<ApiResponseHireDeleteJob> call, Throwable t) {
                    showReload();
                }
            }, false);
            callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                @Override
                public void onError(String errorMessage) {
                    showReload();
                }
            });
            // enqueue
            call.enqueue(callBack);
        }
    }


    /**
     * Also makes the list visible again, because showNotFound() hides it.
     */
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
     * Keeps the main container visible but hides the list inside it and shows the not-found view.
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
        // Current filters go to the search screen as JSON under "search" so it can start from
        // them.
        intent.putExtra("search", Utility.toJson(searchModel));
        // Uses request code 10, the same as the edit screens; onActivityResult does not check the
        // code.
        startActivityForResult(intent,10);
    }

    @OnClick(R.id.txt_reload)
    void reloadClick() {
        init();
    }

    @OnClick(R.id.btn_add_job)
    void btnAddNeed() {
        if (!userSession.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            Intent intent = new Intent(this, MyJobActivity.class);
            // A null "currentJob" tells MyJobActivity to start a new job rather than edit one.
            ICache.write("currentJob", null);
            startActivityForResult(intent, 10);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, from search or from editing, triggers a reload.
        if (resultCode == RESULT_OK) {
            try {
                // If reading "search" throws, for example when the result intent has no extras,
                // searchModel keeps its previous value and init() still runs.
                searchModel = Utility.fromJson(data.getExtras().getString("search"), JobsSearchModel.class);
            } catch (Exception e) {
            }
            init();
        }
    }
}
