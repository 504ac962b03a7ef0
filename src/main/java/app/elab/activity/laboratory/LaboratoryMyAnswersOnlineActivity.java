/*
 * Lists the signed-in user's online answers one page at a time. reload clears the list and sets a
 * new endless-scroll listener, and loadItems sends the user id, the held search fields and a page
 * number. Each successful reply is appended until an empty page sets lastPage. A guest is sent to
 * the login screen, and this screen closes before any list setup. The search model is assigned
 * only at creation, so every request carries its starting fields.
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
import app.elab.adapter.laboratories.LaboratoryAnswersOnlineAdapter;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.LaboratoriesApi;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesMyAnswersOnline;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesMyAnswersOnline;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.listeners.EndlessRecyclerViewScrollListener;
import app.elab.model.laboratory.LaboratoryAnswerOnlineModel;
import app.elab.model.laboratory.LaboratoryAnswerOnlineSearchModel;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's online test answers (laboratories/my-answers-online), paged; a row opens
 * LaboratoryMyAnswerOnlineActivity through the cache key "currentAnswerOnline".
 */
public class LaboratoryMyAnswersOnlineActivity extends BaseActivity {
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.lyt_not_found)
    View lytNotFound;
    @BindView(R.id.rv_answers_online)
    RecyclerView rvItems;

    /**
     * Created once and only read by loadItems.
     */
    LaboratoryAnswerOnlineSearchModel searchModel = new LaboratoryAnswerOnlineSearchModel();
    List<LaboratoryAnswerOnlineModel> items = new ArrayList<>();
    LaboratoryAnswersOnlineAdapter adapter;
    EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Becomes true on the first empty page and stops further page requests; reload resets it.
     */
    boolean lastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratory_my_answers_online);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.laboratory_my_answers_online), "");
        initBackBtn();

        // Only the user's own records are listed, so a guest is sent to log in first.
        if (!userSession.isLoggedIn()) {
            Itoast.show(this, getString(R.string.please_login));
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            // return keeps the list setup below from running after finish.
            return;
        }

        rvItems.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LaboratoryAnswersOnlineAdapter(this, items);
        adapter.setOnItemClickListener(new LaboratoryAnswersOnlineAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The chosen answer reaches the detail screen through the cache under this key,
                // and is written before that screen starts.
                ICache.write("currentAnswerOnline", items.get(position));
                startActivity(new Intent(LaboratoryMyAnswersOnlineActivity.this, LaboratoryMyAnswerOnlineActivity.class));
            }
        });
        rvItems.setAdapter(adapter);
        // Loading starts only for a logged-in user, and only once the adapter is attached.
        reload();
    }

    void reload() {
        items.clear();
        adapter.notifyDataSetChanged();
        // A new scroll listener starts counting pages from 1 again.
        if (scrollListener != null)
            rvItems.removeOnScrollListener(scrollListener);
        scrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager) rvItems.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Requests the next page only while no empty page has come back.
                if (!lastPage)
                    loadItems(page + 1);
            }
        };
        rvItems.addOnScrollListener(scrollListener);
        // Reset before the first request so a reload can page again after the end was reached.
        lastPage = false;
        loadItems(1);
    }

    void loadItems(final int page) {
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
            return;
        }
        // Only page 1 hides the list behind the loading layout; later pages load behind the
        // visible rows.
        if (page == 1)
            showLoading();
        ApiRequestLaboratoriesMyAnswersOnline param = new ApiRequestLaboratoriesMyAnswersOnline();
        // The session's user id is sent on every page alongside the search fields.
        param.data.userId = userSession.getUserId();
        param.data.id = searchModel.id;
        param.data.name = searchModel.name;
        param.data.idNo = searchModel.idNo;
        param.data.receptionNumber = searchModel.receptionNumber;
        param.data.laboratory = searchModel.laboratory;
        param.data.doctor = searchModel.doctor;
        param.data.page = page;
        LaboratoriesApi api = ApiService.build(this).create(LaboratoriesApi.class);
        Call<ApiResponseLaboratoriesMyAnswersOnline> call = api.myAnswersOnline(param);
        call.enqueue(new ICallBack<>(this, new Callback<ApiResponseLaboratoriesMyAnswersOnline>() {
            @Override
            public void onResponse(Call<ApiResponseLaboratoriesMyAnswersOnline> call, Response<ApiResponseLaboratoriesMyAnswersOnline> response) {
                ApiResponseLaboratoriesMyAnswersOnline result = response.body();
                // A null body or a false status shows the reload layout. A server message is
                // toasted only when a body came back.
                if (result == null || !result.status) {
                    showReload();
                    if (result != null)
                        Itoast.show(LaboratoryMyAnswersOnlineActivity.this, result.message);
                    return;
                }
                // A null or empty page ends paging and keeps earlier rows. If it was page 1,
                // showMain then reveals the not-found layout.
                if (result.items == null || result.items.isEmpty())
                    lastPage = true;
                else {
                    // Inserting from the old size adds only the new rows. For example, 10 rows
                    // shown plus 10 returned inserts rows 10 to 19.
                    int start = items.size();
                    items.addAll(result.items);
                    adapter.notifyItemRangeInserted(start, result.items.size());
                }
                showMain();
            }

            @Override
            public void onFailure(Call<ApiResponseLaboratoriesMyAnswersOnline> call, Throwable t) {
                // Any failure hides the list behind the reload layout, whichever page was being
                // fetched.
                showReload();
            }
        }, false));
    }

    @OnClick(R.id.txt_reload)
    void reloadClick() {
        // Starts over from page 1 with an empty list.
        reload();
    }

    void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
        // Not-found appears only while the list holds no rows.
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
