package app.elab.activity.secondhand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.activity.user.LoginActivity;
import app.elab.adapter.secondhand.AdvertisementsAdapter;
import app.elab.api.ApiService;
import app.elab.api.SecondhandApi;
import app.elab.api.ICallBack;
import app.elab.api.request.secondhand.ApiRequestSecondhandAdvertisements;
import app.elab.api.request.secondhand.ApiRequestSecondhandDeleteAdvertising;
import app.elab.api.request.secondhand.ApiRequestSecondhandMyAdvertisements;
import app.elab.api.response.ApiResponseBase;
import app.elab.api.response.secondhand.ApiResponseSecondhandAdvertisements;
import app.elab.api.response.secondhand.ApiResponseSecondhandDeleteAdvertising;
import app.elab.api.response.secondhand.ApiResponseSecondhandMyAdvertisements;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Idialog;
import app.elab.helper.Itoast;
import app.elab.listeners.EndlessRecyclerViewScrollListener;
import app.elab.model.secondhand.AdvertisementsSearchModel;
import app.elab.model.secondhand.AdvertisingModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The public list of secondhand ads, page by page, special (gold) ads first as the server orders
 * them. A row opens the ad (AdvertisingViewActivity, through the cache); the add button opens the
 * ad form (MyAdvertisingActivity) after logging in. With the extra "mine" it lists the user's own
 * ads instead: a row opens the form on that ad to edit it, and a row's delete asks, then deletes.
 */
public class AdvertisementsActivity extends BaseActivity {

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

    SecondhandApi api;
    List<AdvertisingModel> items;
    AdvertisementsAdapter itemsAdapter;
    AdvertisementsSearchModel searchModel = new AdvertisementsSearchModel();
    boolean mine;
    int loadGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondhand_advertisements);
        ButterKnife.bind(this);
        mine = getIntent().getBooleanExtra("mine", false);
        initToolbar(getString(mine ? R.string.my_secondhands : R.string.hire_secondhands), "");
        initBackBtn();
        initToolbarBackgroundColor(R.color.secondhands);
        api = ApiService.build(this).create(SecondhandApi.class);
        init();
    }

    private void init() {
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
            return;
        }
        showLoading();
        loadGeneration++;
        if (items == null) {
            items = new ArrayList<>();
            itemsAdapter = new AdvertisementsAdapter(this, items);
            rvItems.setAdapter(itemsAdapter);
            itemsAdapter.setOnItemClickListener(new AdvertisementsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ICache.write("currentAdvertising", items.get(position));
                    if (mine)
                        startActivityForResult(new Intent(AdvertisementsActivity.this, MyAdvertisingActivity.class), 10);
                    else
                        startActivity(new Intent(AdvertisementsActivity.this, AdvertisingViewActivity.class));
                }
            });
            itemsAdapter.setOnItemDeleteClickListener(new AdvertisementsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    Idialog.confirm(AdvertisementsActivity.this, getString(R.string.delete_item), getString(R.string.are_you_sure), new Idialog.IdialogListner() {
                        @Override
                        public void onClick() {
                            deleteAdvertising(items.get(position));
                        }
                    }, null);
                }
            });
        } else {
            items.clear();
            itemsAdapter.notifyDataSetChanged();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvItems.setLayoutManager(linearLayoutManager);
        rvItems.clearOnScrollListeners();
        rvItems.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadItems(page);
            }
        });
        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(rvItems.getContext(), R.anim.layout_animation_from_bottom);
        rvItems.setLayoutAnimation(animationController);
        rvItems.scheduleLayoutAnimation();
        loadItems(0);
    }

    @SuppressWarnings("unchecked")
    private void loadItems(int page) {
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            return;
        }
        Call<? extends ApiResponseBase> call;
        if (mine) {
            ApiRequestSecondhandMyAdvertisements request = new ApiRequestSecondhandMyAdvertisements();
            request.data.userId = userSession.getUserId();
            request.data.count = 30;
            request.data.page = page + 1;
            call = api.myAdvertisements(request);
        } else {
            ApiRequestSecondhandAdvertisements request = new ApiRequestSecondhandAdvertisements();
            request.data.search = searchModel.search;
            request.data.category = searchModel.category;
            request.data.province = searchModel.province;
            request.data.count = 30;
            request.data.page = page + 1;
            call = api.advertisements(request);
        }
        final int generation = loadGeneration;
        ICallBack<ApiResponseBase> callBack = new ICallBack<>(this, new Callback<ApiResponseBase>() {
            @Override
            public void onResponse(Call<ApiResponseBase> call, Response<ApiResponseBase> response) {
                if (generation != loadGeneration)
                    return;
                List<AdvertisingModel> advertisements = mine ? ((ApiResponseSecondhandMyAdvertisements) response.body()).advertisements
                        : ((ApiResponseSecondhandAdvertisements) response.body()).advertisements;
                // A null list means nothing matches; an empty one only ends the paging.
                if (advertisements != null) {
                    items.addAll(advertisements);
                    itemsAdapter.notifyDataSetChanged();
                    showMain();
                } else if (items.size() == 0) {
                    showNotFound();
                }
            }

            @Override
            public void onFailure(Call<ApiResponseBase> call, Throwable t) {
                if (generation != loadGeneration)
                    return;
                showReload();
            }
        }, false);
        callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String errorMessage) {
                if (generation != loadGeneration)
                    return;
                if (items.size() == 0) {
                    showReload();
                }
            }
        });
        ((Call<ApiResponseBase>) call).enqueue(callBack);
    }

    private void deleteAdvertising(AdvertisingModel advertising) {
        showLoading();
        ApiRequestSecondhandDeleteAdvertising request = new ApiRequestSecondhandDeleteAdvertising();
        request.username = userSession.getUsername();
        request.password = userSession.getPassword();
        request.data.id = advertising.id;
        api.deleteAdvertising(request).enqueue(new ICallBack<>(this, new Callback<ApiResponseSecondhandDeleteAdvertising>() {
            @Override
            public void onResponse(Call<ApiResponseSecondhandDeleteAdvertising> call, Response<ApiResponseSecondhandDeleteAdvertising> response) {
                Itoast.show(AdvertisementsActivity.this, response.body().message);
                init();
            }

            @Override
            public void onFailure(Call<ApiResponseSecondhandDeleteAdvertising> call, Throwable t) {
                showReload();
            }
        }, false));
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

    private void showNotFound() {
        lytMain.setVisibility(View.VISIBLE);
        rvItems.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
        lytNotFound.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.txt_reload)
    void reloadClick() {
        init();
    }

    @OnClick(R.id.btn_add_advertising)
    void btnAddAdvertisingClick() {
        if (!userSession.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // Cleared, so the form opens empty rather than on the last ad shown.
            ICache.write("currentAdvertising", null);
            startActivityForResult(new Intent(this, MyAdvertisingActivity.class), 10);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == RESULT_OK) {
            init();
        }
    }
}
