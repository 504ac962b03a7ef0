/*
 * Lists the logged-in user's samplings one page at a time and lets each row open its details or
 * start a payment. onCreate sends guests to login; otherwise it builds the adapter over the shared
 * items list and calls reload. reload clears the list, installs a fresh endless-scroll listener
 * and fetches page 1. The listener then requests each later page, and loadItems appends it, until
 * an empty page sets lastPage. The show* methods switch among the main, loading and reload
 * layouts; showMain also shows the not-found layout when the list is empty.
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
import app.elab.adapter.laboratories.LaboratorySamplingsAdapter;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.LaboratoriesApi;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesMySamplings;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesMySamplings;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesSamplingPay;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesSamplingPay;
import app.elab.listeners.EndlessRecyclerViewScrollListener;
import app.elab.model.laboratory.LaboratorySamplingModel;
import app.elab.model.laboratory.LaboratorySamplingSearchModel;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's home samplings (laboratories/my-samplings), paged; a row opens LaboratoryMySamplingActivity
 * through the cache key "currentSampling", and a row's pay button opens the bank page of sampling-pay.
 */
public class LaboratoryMySamplingsActivity extends BaseActivity {
    /**
     * After any show* call exactly one of main, loading and reload is visible; only showMain
     * changes lytNotFound.
     */
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.lyt_not_found)
    View lytNotFound;
    @BindView(R.id.rv_samplings)
    RecyclerView rvItems;

    /**
     * loadItems copies these filter values into every page request; this class never replaces the
     * default instance.
     */
    LaboratorySamplingSearchModel searchModel = new LaboratorySamplingSearchModel();
    /**
     * The same list instance backs the adapter. It is cleared and appended in place, with the
     * adapter notified, so reassigning it would leave the adapter on a stale list.
     */
    List<LaboratorySamplingModel> items = new ArrayList<>();
    LaboratorySamplingsAdapter adapter;
    EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Set when a page comes back empty, which stops scroll loads until reload resets it.
     */
    boolean lastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratory_my_samplings);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.laboratory_my_samplings), "");
        initBackBtn();

        // Only the user's own records are listed, so a guest is sent to log in first.
        if (!userSession.isLoggedIn()) {
            Itoast.show(this, getString(R.string.please_login));
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            // Returning here skips the adapter and reload, so nothing is fetched for a guest.
            return;
        }

        rvItems.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LaboratorySamplingsAdapter(this, items);
        adapter.setOnItemClickListener(new LaboratorySamplingsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The model is cached before the detail screen starts, so it is already under
                // currentSampling when that screen reads it.
                ICache.write("currentSampling", items.get(position));
                startActivity(new Intent(LaboratoryMySamplingsActivity.this, LaboratoryMySamplingActivity.class));
            }
        });
        adapter.setOnItemPayClickListener(new LaboratorySamplingsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes items directly; this is valid because the adapter was built on
                // this same list.
                doPayment(items.get(position));
            }
        });
        rvItems.setAdapter(adapter);
        reload();
    }

    /**
     * Order matters. The list is emptied and the adapter told before any new page can arrive, and
     * lastPage is cleared before page 1, so an earlier empty tail cannot block the new listener.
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
                // Requests one page past the listener's count, so a listener page of 1 asks for
                // page 2, while reload requests page 1 directly.
                if (!lastPage)
                    loadItems(page + 1);
            }
        };
        rvItems.addOnScrollListener(scrollListener);
        lastPage = false;
        loadItems(1);
    }

    void loadItems(final int page) {
        // When offline, nothing is sent and the reload layout replaces the list, even if earlier
        // pages are already shown.
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
            return;
        }
        // Only the first page shows the loading layout; later pages load behind the visible list.
        if (page == 1)
            showLoading();
        ApiRequestLaboratoriesMySamplings param = new ApiRequestLaboratoriesMySamplings();
        // The user id limits the query to this user's records; the search fields and page number
        // are sent with it.
        param.data.userId = userSession.getUserId();
        param.data.id = searchModel.id;
        param.data.province = searchModel.province;
        param.data.city = searchModel.city;
        param.data.laboratory = searchModel.laboratory;
        param.data.page = page;
        LaboratoriesApi api = ApiService.build(this).create(LaboratoriesApi.class);
        Call<ApiResponseLaboratoriesMySamplings> call = api.mySamplings(param);
        call.enqueue(new ICallBack<>(this, new Callback<ApiResponseLaboratoriesMySamplings>() {
            @Override
            public void onResponse(Call<ApiResponseLaboratoriesMySamplings> call, Response<ApiResponseLaboratoriesMySamplings> response) {
                ApiResponseLaboratoriesMySamplings result = response.body();
                // A missing body or a false status counts as failure, and the server's message is
                // toasted only when a body exists.
                if (result == null || !result.status) {
                    showReload();
                    if (result != null)
                        Itoast.show(LaboratoryMySamplingsActivity.this, result.message);
                    return;
                }
                // An empty or missing page marks the end. For example, pages 1 and 2 with 10 items
                // each, then an empty page 3, leave 20 rows and lastPage true.
                if (result.items == null || result.items.isEmpty())
                    lastPage = true;
                else {
                    // Inserting at the old size tells the adapter about only the new rows: with 20
                    // rows and 10 new ones, positions 20 to 29 are inserted.
                    int start = items.size();
                    items.addAll(result.items);
                    adapter.notifyItemRangeInserted(start, result.items.size());
                }
                // This also runs for an empty page, so an empty first page ends on the not-found
                // layout.
                showMain();
            }

            @Override
            public void onFailure(Call<ApiResponseLaboratoriesMySamplings> call, Throwable t) {
                showReload();
            }
        }, false));
    }

    @OnClick(R.id.txt_reload)
    void reloadClick() {
        reload();
    }

    /** Asks sampling-pay for the bank page of the sampling and opens it. */
    void doPayment(LaboratorySamplingModel model) {
        // When offline, payment only shows a toast; the list and layouts are left as they are.
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            return;
        }
        ApiRequestLaboratoriesSamplingPay param = new ApiRequestLaboratoriesSamplingPay();
        param.data.samplingId = model.id;
        LaboratoriesApi api = ApiService.build(this).create(LaboratoriesApi.class);
        api.samplingPay(param).enqueue(new ICallBack<>(this, new Callback<ApiResponseLaboratoriesSamplingPay>() {
            @Override
            public void onResponse(Call<ApiResponseLaboratoriesSamplingPay> call, Response<ApiResponseLaboratoriesSamplingPay> response) {
                ApiResponseLaboratoriesSamplingPay result = response.body();
                // The bank page opens only when the status is true and an item is present.
                // Otherwise the server's message is shown, or a generic error when there is no
                // body.
                if (result != null && result.status && result.item != null)
                    Utility.openUrl(LaboratoryMySamplingsActivity.this, result.item.url);
                else
                    Itoast.show(LaboratoryMySamplingsActivity.this, result != null ? result.message : getString(R.string.error_occur));
            }

            @Override
            public void onFailure(Call<ApiResponseLaboratoriesSamplingPay> call, Throwable t) {
                Itoast.show(LaboratoryMySamplingsActivity.this, getString(R.string.error_occur));
            }
        }));
    }

    void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
        // Not-found follows the list, not the last response, so an empty later page keeps the
        // existing rows on screen.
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
