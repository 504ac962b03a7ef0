/*
 * Lists the current user's secondhand needs in pages of 30, filtered by a search model. Tapping an
 * item edits it, its delete button removes it after confirmation, and the add button opens an
 * empty form. init resets the list, increments loadGeneration and loads the first page. More pages
 * are loaded by the scroll listener. Each request remembers the generation it started in, so a
 * reply that arrives after a newer init is ignored. Needs are passed to MyNeedActivity through the
 * "currentNeed" cache entry. Any RESULT_OK from the activities started here triggers a fresh init.
 */
package app.elab.activity.secondhand;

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
import app.elab.adapter.secondhand.NeedsAdapter;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.SecondhandApi;
import app.elab.api.request.secondhand.ApiRequestSecondhandDeleteNeed;
import app.elab.api.request.secondhand.ApiRequestSecondhandMyNeeds;
import app.elab.api.response.secondhand.ApiResponseSecondhandDeleteNeed;
import app.elab.api.response.secondhand.ApiResponseSecondhandMyNeeds;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Idialog;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.listeners.EndlessRecyclerViewScrollListener;
import app.elab.model.secondhand.NeedModel;
import app.elab.model.secondhand.NeedsSearchModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyNeedsActivity extends BaseActivity {

    private static final int SearchRequestCode = 1001;

    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.rv_items)
    RecyclerView rvItems;
    @BindView(R.id.lyt_not_found)
    View lytNotFound;
    @BindView(R.id.btn_toolbar_search)
    ImageButton btnToolbarSearch;


    /**
     * Built once in onCreate before init, and shared by loadNeeds and deleteNeed.
     */
    SecondhandApi api;
    /**
     * The same list instance is given to the adapter. It is cleared in place and never replaced,
     * so the adapter keeps showing it.
     */
    List<NeedModel> items;
    NeedsAdapter itemsAdapter;
    NeedsSearchModel searchModel = new NeedsSearchModel();
    /**
     * Incremented by each init. Callbacks compare it with the value captured when their request
     * started.
     */
    int loadGeneration = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondhand_needs);
        ButterKnife.bind(this);

        initToolbar(getString(R.string.my_needs), "");
        btnToolbarSearch.setVisibility(View.VISIBLE);
        initBackBtn();
        initToolbarBackgroundColor(R.color.secondhands);

        api = ApiService.build(this).create(SecondhandApi.class);
        init();
    }

    private void init() {
        showLoading();
        loadGeneration++;

        // The first call creates the adapter and its listeners. Later calls reuse them and only
        // empty the list.
        if (items == null) {
            items = new ArrayList<>();
            itemsAdapter = new NeedsAdapter(this, items);
            rvItems.setAdapter(itemsAdapter);
            itemsAdapter.setOnItemClickListener(new NeedsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    NeedModel need=items.get(position);

                    Intent intent = new Intent(MyNeedsActivity.this, MyNeedActivity.class);
                    // MyNeedActivity reads this entry in onCreate to open in edit mode. Request
                    // code 0 sends its result to onActivityResult's reload branch.
                    ICache.write("currentNeed",need);
                    startActivityForResult(intent,0);
                }
            });
            itemsAdapter.setOnItemDeleteClickListener(new NeedsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Idialog.confirm(MyNeedsActivity.this, getString(R.string.delete_item), getString(R.string.are_you_sure), new Idialog.IdialogListner() {
                        @Override
                        public void onClick() {
                            // The item is looked up by position only when the deletion is
                            // confirmed.
                            NeedModel need=items.get(position);
                            deleteNeed(need);
                        }
                    }, null);

                }
            });


        } else {
            rvItems.smoothScrollToPosition(0);
            items.clear();
            itemsAdapter.notifyDataSetChanged();
        }


        // Set the layout manager and paging on scroll
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        rvItems.setLayoutManager(manager);
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (!ConnectionDetector.isConnectedToInternet(MyNeedsActivity.this)) {
                    Itoast.show(MyNeedsActivity.this, getString(R.string.please_check_internet));
                    return;
                }
                // The listener's page number is passed through unchanged, and loadNeeds increments
                // it before sending.
                loadNeeds(page);
            }
        };

        rvItems.clearOnScrollListeners();
        rvItems.addOnScrollListener(scrollListener);


        //run layout animation
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(rvItems.getContext(), R.anim.layout_animation_from_bottom);
        rvItems.setLayoutAnimation(controller);
        rvItems.scheduleLayoutAnimation();

        // Requests server page 1.
        loadNeeds(0);

    }


    private void loadNeeds(int page) {

        // Turns the zero-based page into the server's one-based page: 0 becomes 1, 1 becomes 2.
        page++;

        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
            return;
        }

        ApiRequestSecondhandMyNeeds request = new ApiRequestSecondhandMyNeeds();
        // Filters by user id, while delete authenticates with username and password.
        request.data.userId = userSession.getUserId();
        request.data.search = searchModel.search;
        request.data.category = searchModel.category;
        request.data.count = 30;
        request.data.page = page;

        // For example, if a search applies while page 2 is in flight, init moves loadGeneration
        // from 1 to 2. The page 2 reply still carries 1 and is dropped, so old results are not
        // appended to the new list.
        final int generation = loadGeneration;
        Call<ApiResponseSecondhandMyNeeds> call = api.myNeeds(request);
        ICallBack<ApiResponseSecondhandMyNeeds> calllBack = new ICallBack(this, new Callback<ApiResponseSecondhandMyNeeds>() {
            @Override
            public void onResponse(Call<ApiResponseSecondhandMyNeeds> call, Response<ApiResponseSecondhandMyNeeds> response) {
                if (generation != loadGeneration) return;
                ApiResponseSecondhandMyNeeds result = response.body();
                List<NeedModel> needs = result.needs;

                // A null list shows the not-found view. An empty list keeps the main view and adds
                // nothing, which is how paging reaches the end.
                if (needs != null) {
                    if (needs.size() > 0) {
                        items.addAll(needs);
                        itemsAdapter.notifyDataSetChanged();
                    }
                    showMain();
                } else
                    showNotFound();
            }

            @Override
            public void onFailure(Call<ApiResponseSecondhandMyNeeds> call, Throwable t) {
                if (generation != loadGeneration) return;
                showReload();
            }
        }, false);
        calllBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String errorText) {
                if (generation != loadGeneration) return;
                // An error only replaces the view with reload while nothing is loaded yet. Once
                // items are shown, the list stays.
                if (items != null && items.size() == 0)
                    showReload();
            }
        });

        call.enqueue(calllBack);
    }


    /**
     * Shows the loading view, then sends the delete request for the given need's id. Success
     * reloads the whole list from page 1, and a failure or error shows the reload view.
     */
    void deleteNeed(NeedModel need){
        if (need==null) return;

        showLoading();
        ApiRequestSecondhandDeleteNeed request=new ApiRequestSecondhandDeleteNeed();
        request.username=userSession.getUsername();
        request.password=userSession.getPassword();
        request.data.id=need.id;

        Call<ApiResponseSecondhandDeleteNeed> call = api.deleteNeed(request);
        ICallBack<ApiResponseSecondhandDeleteNeed> calllBack = new ICallBack(this, new Callback<ApiResponseSecondhandDeleteNeed>() {
            @Override
            public void onResponse(Call<ApiResponseSecondhandDeleteNeed> call, Response<ApiResponseSecondhandDeleteNeed> response) {
                ApiResponseSecondhandDeleteNeed result=response.body();
                // The main view is restored before the toast, whatever the status. Only a true
                // status reloads the list.
                showMain();
                Itoast.show(MyNeedsActivity.this,result.message);
                if (result.status){
                    init();
                }
            }

            @Override
            public void onFailure(Call<ApiResponseSecondhandDeleteNeed> call, Throwable t) {
                showReload();
            }
        },false);
        calllBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String errorText) {
                showReload();
            }
        });
        call.enqueue(calllBack);

    }

    private void showMain() {
        // rvItems is made visible again because showNotFound hides it.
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

    private void showNotFound() {
        // The not-found message sits inside the main layout, so lytMain stays visible while the
        // list is hidden.
        lytMain.setVisibility(View.VISIBLE);
        rvItems.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
        lytNotFound.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_toolbar_search)
    void searchClick() {
        Intent intent = new Intent(this, NeedsSearchActivity.class);
        // The current filter goes out as JSON under "search" and comes back under the same key in
        // onActivityResult.
        intent.putExtra("search", Utility.toJson(searchModel));
        startActivityForResult(intent, 10);

    }

    @OnClick(R.id.lyt_reload)
    void reloadClick() {
        init();
    }

    @OnClick(R.id.btn_add_need)
    void btnAddNeed() {
        // Users who are not logged in are sent to login instead of the form, and nothing is
        // cleared or reloaded.
        if (! userSession.isLoggedIn()){
            startActivity(new Intent(this,LoginActivity.class));
            return;
        }

        Intent intent = new Intent(this, MyNeedActivity.class);
        // The cache entry is cleared so MyNeedActivity opens in add mode, not with the last edited
        // need. It is launched for a result, so the list reloads after a save.
        ICache.write("currentNeed", null);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. Both branches reload the list, and request 10
        // first replaces searchModel with the returned filter.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                //get new search filter and reload the list
                searchModel = Utility.fromJson(data.getExtras().getString("search"), NeedsSearchModel.class);
               init();
            }
            else{
                init();
            }
        }
    }
}
