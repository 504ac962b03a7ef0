/*
 * Shows the logged-in user's lab turnarounds page by page, filtered by a search model the user
 * edits in a separate search screen. reload empties the list, swaps in a new endless-scroll
 * listener and requests page 1; loadItems appends pages until one comes back empty. searchClick
 * sends the current filters out as JSON, and onActivityResult reads them back and reloads. Each
 * response is dropped if a reload has happened since its request started. Tapping a row only shows
 * its details in a toast.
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
import app.elab.activity.user.LoginActivity;
import app.elab.adapter.laboratories.LaboratoryTurnaroundsAdapter;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.LaboratoriesApi;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesMyTurnarounds;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesMyTurnarounds;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.listeners.EndlessRecyclerViewScrollListener;
import app.elab.model.laboratory.LaboratoryTurnaroundModel;
import app.elab.model.laboratory.LaboratoryTurnaroundSearchModel;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's lab appointments (laboratories/my-turnarounds), paged, filtered through
 * LaboratoryMyTurnaroundsSearchActivity; a row shows its tracking code and number.
 */
public class LaboratoryMyTurnaroundsActivity extends BaseActivity {
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.lyt_not_found)
    View lytNotFound;
    @BindView(R.id.rv_turnarounds)
    RecyclerView rvItems;

    /**
     * Replaced by onActivityResult when the search screen returns filters; loadItems copies its
     * fields into every request.
     */
    LaboratoryTurnaroundSearchModel searchModel = new LaboratoryTurnaroundSearchModel();
    List<LaboratoryTurnaroundModel> items = new ArrayList<>();
    LaboratoryTurnaroundsAdapter adapter;
    EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Blocks further scroll loads after an empty page; reload resets it.
     */
    boolean lastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratory_my_turnarounds);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.laboratory_my_turnarounds), "");
        initBackBtn();

        // Only the user's own records are listed, so a guest is sent to log in first.
        if (!userSession.isLoggedIn()) {
            Itoast.show(this, getString(R.string.please_login));
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            // Returning here leaves the adapter and scroll listener unset, so no request runs for
            // a guest.
            return;
        }

        rvItems.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LaboratoryTurnaroundsAdapter(this, items);
        adapter.setOnItemClickListener(new LaboratoryTurnaroundsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LaboratoryTurnaroundModel t = items.get(position);
                // Shows the laboratory name, the date and time, and the tracking code with its
                // number, in one toast.
                Itoast.show(LaboratoryMyTurnaroundsActivity.this, t.laboratory.name + " - " + t.date + " " + t.time + " - " + t.trackingCode + " / " + t.number);
            }
        });
        rvItems.setAdapter(adapter);
        reload();
    }

    /**
     * Clearing the list, replacing the listener and resetting lastPage all happen before page 1 is
     * requested, so the new results start from an empty list.
     */
    void reload() {
        items.clear();
        adapter.notifyDataSetChanged();
        // A new scroll listener starts counting pages from 1 again.
        if (scrollListener != null)
            rvItems.removeOnScrollListener(scrollListener);
        scrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager) rvItems.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // A listener page of 2 requests page 3, because the first page always comes from
                // reload itself.
                if (!lastPage)
                    loadItems(page + 1);
            }
        };
        rvItems.addOnScrollListener(scrollListener);
        lastPage = false;
        loadItems(1);
    }

    void loadItems(final int page) {
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
            return;
        }
        // Only page 1 swaps in the loading layout; later pages keep the current rows visible.
        if (page == 1)
            showLoading();
        ApiRequestLaboratoriesMyTurnarounds param = new ApiRequestLaboratoriesMyTurnarounds();
        param.data.userId = userSession.getUserId();
        param.data.id = searchModel.id;
        param.data.province = searchModel.province;
        param.data.city = searchModel.city;
        param.data.laboratory = searchModel.laboratory;
        param.data.page = page;
        LaboratoriesApi api = ApiService.build(this).create(LaboratoriesApi.class);
        Call<ApiResponseLaboratoriesMyTurnarounds> call = api.myTurnarounds(param);
        // Captures the listener that was in place when the request started. reload always installs
        // a new one, so a mismatch on return means the list has been cleared since then.
        final EndlessRecyclerViewScrollListener requestListener = scrollListener;
        call.enqueue(new ICallBack<>(this, new Callback<ApiResponseLaboratoriesMyTurnarounds>() {
            @Override
            public void onResponse(Call<ApiResponseLaboratoriesMyTurnarounds> call, Response<ApiResponseLaboratoriesMyTurnarounds> response) {
                // Stale response: if the user applies a new search while page 3 is in flight,
                // reload replaces the listener, and this page-3 result is dropped instead of being
                // appended to the new filter's rows.
                if (requestListener != scrollListener)
                    return;
                ApiResponseLaboratoriesMyTurnarounds result = response.body();
                if (result == null || !result.status) {
                    showReload();
                    if (result != null)
                        Itoast.show(LaboratoryMyTurnaroundsActivity.this, result.message);
                    return;
                }
                // An empty or missing page ends paging; a non-empty one is appended at the current
                // end, e.g. 10 new rows after 20 go to positions 20 to 29.
                if (result.items == null || result.items.isEmpty())
                    lastPage = true;
                else {
                    int start = items.size();
                    items.addAll(result.items);
                    adapter.notifyItemRangeInserted(start, result.items.size());
                }
                showMain();
            }

            @Override
            public void onFailure(Call<ApiResponseLaboratoriesMyTurnarounds> call, Throwable t) {
                // A failure from an older request is ignored too, so it cannot cover a newer list
                // with the reload layout.
                if (requestListener != scrollListener)
                    return;
                showReload();
            }
        }, false));
    }

    @OnClick(R.id.toolbar_img_search)
    void searchClick() {
        Intent intent = new Intent(this, LaboratoryMyTurnaroundsSearchActivity.class);
        // The current filters go out as JSON under the same "search" key that onActivityResult
        // reads back.
        intent.putExtra("search", Utility.toJson(searchModel));
        // Request code 10 is what onActivityResult checks to recognise this search's result.
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, other request codes and missing data keep the current filters and
        // list.
        if (requestCode != 10 || resultCode != RESULT_OK || data == null)
            return;
        try {
            // A missing extras bundle, unreadable JSON or a null parse ends here without a reload,
            // so the old filters stay in force.
            LaboratoryTurnaroundSearchModel m = Utility.fromJson(data.getExtras().getString("search"), LaboratoryTurnaroundSearchModel.class);
            if (m == null)
                return;
            searchModel = m;
        } catch (Exception ex) {
            return;
        }
        // Reloads only after a valid new search model is in place, so page 1 is fetched with the
        // new filters.
        reload();
    }

    @OnClick(R.id.txt_reload)
    void reloadClick() {
        reload();
    }

    void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
        // Not-found is decided by the list, so it appears only when no page has added a row.
        lytNotFound.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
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
