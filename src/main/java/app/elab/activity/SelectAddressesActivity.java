/*
 * Lets the logged-in user choose a delivery address and turns the basket into an invoice for it.
 * init shows the loading layout, builds a fresh address list and adapter, and loads the user's
 * addresses in one request. Tapping an address asks for confirmation and then sends the user and
 * address ids to saveInvoice. A true status opens the invoices screen and closes this one; a false
 * one returns to the list with the server's message. The reload link and the return from the
 * add-address screen both run init again, so the list is rebuilt from scratch each time.
 */
package app.elab.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.adapter.SelectAddressesAdapter;
import app.elab.api.AddressApi;
import app.elab.api.ApiService;
import app.elab.api.CartApi;
import app.elab.api.ICallBack;
import app.elab.api.request.address.ApiRequestAddressAddresses;
import app.elab.api.request.cart.ApiRequestCartSaveInvoice;
import app.elab.api.response.address.ApiResponseAddressAddresses;
import app.elab.api.response.cart.ApiResponseCartSaveInvoice;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Idialog;
import app.elab.helper.Itoast;
import app.elab.model.AddressModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checkout: the user picks a delivery address and the server turns the basket into an invoice for
 * it; on success the user's invoices are shown.
 */
public class SelectAddressesActivity extends BaseActivity {

    /**
     * These views are bound by ButterKnife in onCreate and are not usable before ButterKnife.bind
     * runs.
     */
    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_not_found)
    View lytNotFound;
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.rv_orders)
    RecyclerView rvOrders;

    SelectAddressesAdapter adapter;
    /**
     * A new list is created on every init, so a reload never appends to old entries.
     */
    List<AddressModel> items;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_addresses);
        // Binding must come before init, which uses the bound views.
        ButterKnife.bind(this);

        initToolbar(getString(R.string.select_send_address), "");
        initBackBtn();
        init();
    }


    private void init() {
        // Loading is shown before the connection check, so without internet the screen goes
        // straight from loading to reload.
        showLoading();
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
            return;
        }

        // The new adapter holds this list; entries added later appear after notifyDataSetChanged.
        items = new ArrayList<>();
        adapter = new SelectAddressesAdapter(this, items);
        rvOrders.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvOrders.setLayoutManager(layoutManager);
        adapter.setOnItemSelectClickListener(new SelectAddressesAdapter.OnItemSelectClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The model is taken at tap time and the confirmation listener closes over it, so
                // the ids sent are those of the tapped row.
                AddressModel model = items.get(position);
                Idialog.confirm(SelectAddressesActivity.this,
                        getString(R.string.select_send_address),
                        getString(R.string.are_you_sure_select_address),
                        new Idialog.IdialogListner() {
                            @Override
                            public void onClick() {
                                selectAddress(model);
                            }
                        }, null);

            }
        });


        // Rows use the from-bottom layout animation, scheduled on the RecyclerView here.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(rvOrders.getContext(), R.anim.layout_animation_from_bottom);
        rvOrders.setLayoutAnimation(controller);
        rvOrders.scheduleLayoutAnimation();

        // loadItems ignores the page index; every address comes in the one request.
        loadItems(0);
    }

    private void loadItems(int pageIndex) {
        if (ConnectionDetector.isConnectedToInternet(this)) {
            AddressApi api = ApiService.build(this).create(AddressApi.class);
            ApiRequestAddressAddresses params = new ApiRequestAddressAddresses();
            // Addresses are requested for the session's user id.
            params.data.userId = userSession.getUserId();

            Call<ApiResponseAddressAddresses> call = api.addresses(params);
            ICallBack callBack = new ICallBack<>(this, new Callback<ApiResponseAddressAddresses>() {
                @Override
                public void onResponse(Call<ApiResponseAddressAddresses> call, Response<ApiResponseAddressAddresses> response) {
                    ApiResponseAddressAddresses result = response.body();
                    List<AddressModel> data = result.items;
                    // A non-empty reply is appended and the list shown. An empty one shows
                    // not-found only while nothing is listed.
                    if (data != null && data.size() > 0) {
                        items.addAll(data);
                        adapter.notifyDataSetChanged();
                        showMain();
                    } else {
                        if (items != null && items.size() == 0) {
                            showNotFound();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseAddressAddresses> call, Throwable t) {

                }
            }, false);
            callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                @Override
                public void onError(String message) {
                    // Errors from ICallBack's listener show the reload layout, whose link runs
                    // init again.
                    showReload();
                }
            });
            call.enqueue(callBack);
        }
        else {
            // Without a connection the same reload layout is shown.
            Itoast.show(SelectAddressesActivity.this, getString(R.string.please_check_internet));
            showReload();
        }
    }


    /**
     * Sends user and address ids to save the basket as an invoice. On success this screen is
     * replaced by the invoice list.
     */
    private void selectAddress(AddressModel addressModel) {
        if(!ConnectionDetector.isConnectedToInternet(SelectAddressesActivity.this)){
            Itoast.show(SelectAddressesActivity.this, getString(R.string.please_check_internet));
            // Without internet the list gives way to reload; retrying rebuilds it through init.
            showReload();
            return;
        }
        // Loading hides the list while the invoice is saved, so no second address can be tapped
        // meanwhile.
        showLoading();
        try {
            CartApi api = ApiService.build(this).create(CartApi.class);
            ApiRequestCartSaveInvoice params = new ApiRequestCartSaveInvoice();

            params.data.userId = userSession.getUserId();
            // Only user and address ids are sent; no basket items are part of this request.
            params.data.addressId = addressModel.id;

            Call<ApiResponseCartSaveInvoice> call = api.saveInvoice(params);
            ICallBack callBack = new ICallBack<>(this, new Callback<ApiResponseCartSaveInvoice>() {
                @Override
                public void onResponse(Call<ApiResponseCartSaveInvoice> call, Response<ApiResponseCartSaveInvoice> response) {
                    ApiResponseCartSaveInvoice result = response.body();
                    // The server's message is toasted for both outcomes.
                    Itoast.show(SelectAddressesActivity.this, result.message);

                    // A false status keeps the user on the list so another address can be chosen.
                    if (!result.status) {
                        showMain();
                        return;
                    }
                    // On success this screen finishes after starting the invoice list, so going
                    // back from there skips address selection.
                    startActivity(new Intent(SelectAddressesActivity.this, MyInvoicesActivity.class));
                    finish();
                }

                @Override
                public void onFailure(Call<ApiResponseCartSaveInvoice> call, Throwable t) {
                    // A failed call toasts the throwable's message and shows the reload layout.
                    Itoast.show(SelectAddressesActivity.this, t.getMessage());
                    showReload();
                }
            }, false);
            callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                @Override
                public void onError(String message) {
                    showReload();
                }
            });
            call.enqueue(callBack);
        } catch (Exception ex) {
            // Any exception while building or sending the request falls back to the reload layout.
            showReload();
        }
    }

    private void showMain() {
        lytMain.setVisibility(View.VISIBLE);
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
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
        lytNotFound.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.txt_reload)
    void reloadClick() {
        init();
    }

    @OnClick(R.id.btn_add_address)
    void addAddressClick() {
        // null is written to "currentAddress" before the address screen opens, replacing any
        // address cached earlier.
        ICache.write("currentAddress", null);
        Intent intent = new Intent(SelectAddressesActivity.this, MyAddressActivity.class);
        // Request code 0 is not checked; any return from that screen reaches onActivityResult.
        startActivityForResult(intent, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the result code, the address list is rebuilt, so an address added there is
        // listed.
        init();
    }


}
