/*
 * Shows laboratories one page at a time. reload clears the list and installs a fresh
 * endless-scroll listener, and loadItems posts the held search fields plus a page number. Each
 * successful reply appends its items until an empty page sets lastPage. searchClick sends the
 * search model to the search screen as JSON under request code 10. onActivityResult swaps in the
 * returned model, keeps five fields the search screen does not carry, and reloads. screenTitle,
 * fixSearch and putSearchExtras are overridable hooks that add nothing here beyond the default
 * title.
 */
package app.elab.activity.laboratory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.adapter.laboratories.LaboratoriesAdapter;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.LaboratoriesApi;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesLaboratories;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesLaboratories;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.listeners.EndlessRecyclerViewScrollListener;
import app.elab.model.laboratory.LaboratoryLaboratoriesSearchModel;
import app.elab.model.laboratory.LaboratoryModel;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The paged list of laboratories (laboratories/laboratories), filtered by a held search model that
 * the toolbar search (LaboratoryLaboratoriesSearchActivity) replaces. A row opens LaboratoryViewActivity
 * through the cache key "currentLaboratory".
 */
public class LaboratoryLaboratoriesActivity extends BaseActivity {
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.lyt_not_found)
    View lytNotFound;
    @BindView(R.id.rv_laboratories)
    RecyclerView rvLaboratories;

    /**
     * The first load runs with a fresh model's defaults. The whole model is replaced when a search
     * result comes back.
     */
    LaboratoryLaboratoriesSearchModel searchModel = new LaboratoryLaboratoriesSearchModel();
    List<LaboratoryModel> laboratories = new ArrayList<>();
    LaboratoriesAdapter adapter;
    EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Set once a page comes back empty, after which the scroll listener stops asking for more;
     * reload resets it.
     */
    boolean lastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratory_laboratories);
        ButterKnife.bind(this);
        initToolbar(screenTitle(), "");
        initBackBtn();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvLaboratories.setLayoutManager(layoutManager);
        adapter = new LaboratoriesAdapter(this, laboratories);
        adapter.setOnItemClickListener(new LaboratoriesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The laboratory is handed over through the cache under this key, not through the
                // intent, and is written before the next screen starts.
                ICache.write("currentLaboratory", laboratories.get(position));
                startActivity(new Intent(LaboratoryLaboratoriesActivity.this, LaboratoryViewActivity.class));
            }
        });
        rvLaboratories.setAdapter(adapter);
        // fixSearch runs before the first load so any fixed fields are already in place for page
        // 1.
        fixSearch();
        reload();
    }

    /** The toolbar title; the special-test screen shows the title it was given. */
    protected String screenTitle() {
        return getString(R.string.laboratory_search_laboratories);
    }

    /** Puts back what this screen keeps fixed in every search (nothing here). */
    protected void fixSearch() {
    }

    /** Extras for the search screen beside "search". */
    protected void putSearchExtras(Intent intent) {
    }

    void reload() {
        // Clearing the list and reporting a full change keeps the RecyclerView in step before new
        // pages are appended.
        laboratories.clear();
        adapter.notifyDataSetChanged();
        // A new scroll listener starts counting pages from 1 again.
        if (scrollListener != null)
            rvLaboratories.removeOnScrollListener(scrollListener);
        scrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager) rvLaboratories.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Asks for the page after the listener's count, unless an empty page has already
                // ended the list.
                if (!lastPage)
                    loadItems(page + 1);
            }
        };
        rvLaboratories.addOnScrollListener(scrollListener);
        // Reset before the first request so a new search can page again after an earlier list
        // reached its end.
        lastPage = false;
        loadItems(1);
    }

    void loadItems(final int page) {
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
            return;
        }
        // Only the first page swaps the list for the loading layout; later pages load behind the
        // visible list.
        if (page == 1)
            showLoading();
        // Every search field is sent with each page, so all pages of one listing share the same
        // filter.
        ApiRequestLaboratoriesLaboratories param = new ApiRequestLaboratoriesLaboratories();
        param.data.name = searchModel.name;
        param.data.type = searchModel.type;
        param.data.insurance = searchModel.insurance;
        param.data.supplementalInsurance = searchModel.supplementalInsurance;
        param.data.workShift = searchModel.workShift;
        param.data.answerSpeed = searchModel.answerSpeed;
        param.data.specialTest = searchModel.specialTest;
        param.data.isTurnaround = searchModel.isTurnaround;
        param.data.isSampling = searchModel.isSampling;
        param.data.province = searchModel.province;
        param.data.city = searchModel.city;
        param.data.orderBy = searchModel.orderBy;
        param.data.page = page;
        LaboratoriesApi api = ApiService.build(this).create(LaboratoriesApi.class);
        Call<ApiResponseLaboratoriesLaboratories> call = api.laboratories(param);
        // Captures the listener current at send time. reload replaces scrollListener, so replies
        // to requests sent before a reload are dropped instead of mixing into the new list.
        final EndlessRecyclerViewScrollListener requestListener = scrollListener;
        call.enqueue(new ICallBack<>(this, new Callback<ApiResponseLaboratoriesLaboratories>() {
            @Override
            public void onResponse(Call<ApiResponseLaboratoriesLaboratories> call, Response<ApiResponseLaboratoriesLaboratories> response) {
                if (requestListener != scrollListener)
                    return;
                ApiResponseLaboratoriesLaboratories result = response.body();
                // A null body or a false status shows the reload layout. The server's message is
                // toasted only when a body exists.
                if (result == null || !result.status) {
                    showReload();
                    if (result != null)
                        Itoast.show(LaboratoryLaboratoriesActivity.this, result.message);
                    return;
                }
                // A null or empty page ends paging but keeps earlier rows, and showMain still
                // runs, so an empty first page shows the not-found layout.
                if (result.items == null || result.items.isEmpty())
                    lastPage = true;
                else {
                    // Inserting a range at the old size adds only the new rows. For example, with
                    // 20 rows shown and 10 returned, rows 20 to 29 are inserted.
                    int start = laboratories.size();
                    laboratories.addAll(result.items);
                    adapter.notifyItemRangeInserted(start, result.items.size());
                }
                showMain();
            }

            @Override
            public void onFailure(Call<ApiResponseLaboratoriesLaboratories> call, Throwable t) {
                if (requestListener != scrollListener)
                    return;
                // A failure on any page ends with the reload layout, which hides the list.
                showReload();
            }
        }, false));
    }

    @OnClick(R.id.toolbar_img_search)
    void searchClick() {
        Intent intent = new Intent(this, LaboratoryLaboratoriesSearchActivity.class);
        intent.putExtra("search", Utility.toJson(searchModel));
        putSearchExtras(intent);
        // Request code 10 is the one onActivityResult accepts.
        startActivityForResult(intent, 10);
    }

    @OnClick(R.id.txt_reload)
    void reloadClick() {
        reload();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results, other request codes and results without data leave the current list as
        // it is.
        if (requestCode != 10 || resultCode != RESULT_OK || data == null)
            return;
        LaboratoryLaboratoriesSearchModel m;
        try {
            // Missing extras or unreadable JSON are ignored, and the current search is kept.
            m = Utility.fromJson(data.getExtras().getString("search"), LaboratoryLaboratoriesSearchModel.class);
        } catch (Exception ex) {
            return;
        }
        if (m == null)
            return;
        // The search screen does not carry these; the held ones stay.
        m.isTurnaround = searchModel.isTurnaround;
        m.isSampling = searchModel.isSampling;
        m.orderBy = searchModel.orderBy;
        m.insurance = searchModel.insurance;
        m.supplementalInsurance = searchModel.supplementalInsurance;
        // fixSearch runs again after the swap, so the fixed fields win over whatever the search
        // screen sent back.
        searchModel = m;
        fixSearch();
        reload();
    }

    void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
        // Not-found shows only when no item has been loaded, for example after an empty first
        // page.
        lytNotFound.setVisibility(laboratories.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void showLoading() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
        lytReload.setVisibility(View.GONE);
    }

    void showReload() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.VISIBLE);
    }
}
