/*
 * Lists the user's saved addresses and lets the user delete, edit or add one. init resets the list
 * and adapter, wires the row handlers and fetches the addresses. It runs at start, on reload,
 * after a successful delete and after every return from MyAddressActivity, so the list is rebuilt
 * from the server each time. Editing and adding pass the chosen address, or null, to
 * MyAddressActivity through the cache key currentAddress before starting it. The main, loading,
 * reload and not found layouts are switched so that exactly one is visible.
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
import app.elab.adapter.AddressesAdapter;
import app.elab.api.AddressApi;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.request.address.ApiRequestAddressAddresses;
import app.elab.api.request.address.ApiRequestAddressDelete;
import app.elab.api.response.address.ApiResponseAddressAddresses;
import app.elab.api.response.address.ApiResponseAddressDelete;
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

public class MyAddressesActivity extends BaseActivity {

    @BindView(R.id.lyt_reload)                   View lytReload;
    @BindView(R.id.lyt_loading)                  View lytLoading;
    @BindView(R.id.lyt_not_found)                View lytNotFound;
    @BindView(R.id.lyt_main)                     View lytMain;
    @BindView(R.id.rv_orders)                    RecyclerView rvOrders;

    AddressesAdapter adapter;
    /**
     * Backing list shared with the adapter, and row positions from the adapter index into it. init
     * replaces it with a new list each time it runs.
     */
    List<AddressModel> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_addresses);
        ButterKnife.bind(this);

        //region init toolbar
        initToolbar(getString(R.string.my_addresses), "");
        initBackBtn();
        //endregion

        init();
    }

    /**
     * Starting from a fresh list and adapter keeps a reload from appending the fetched addresses
     * to the ones already shown.
     */
    private void init(){
        showLoading();

        items = new ArrayList<>();
        adapter = new AddressesAdapter(this , items);
        rvOrders.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvOrders.setLayoutManager(layoutManager);

        adapter.setOnItemClickListener(new AddressesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        adapter.setOnItemDeleteClickListener(new AddressesAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The address is taken before the confirm dialog opens, and deleteAddress runs
                // only when the user confirms.
                final AddressModel addressModel = items.get(position);

                Idialog.confirm(MyAddressesActivity.this, getString(R.string.delete_item), getString(R.string.are_you_sure), new Idialog.IdialogListner() {
                    @Override
                    public void onClick() {
                        deleteAddress(addressModel);
                    }
                }, null);
            }
        });
        adapter.setOnItemUpdateClickListener(new AddressesAdapter.OnItemUpdateClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped address goes into the cache under currentAddress, which
                // MyAddressActivity reads in onCreate to enter edit mode. It must be written
                // before that activity starts.
                ICache.write("currentAddress" , items.get(position));
                Intent intent = new Intent(MyAddressesActivity.this , MyAddressActivity.class);
                startActivityForResult(intent, 0);
            }
        });

        // The bottom-up layout animation is scheduled to play on the next layout of the rows.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(rvOrders.getContext(), R.anim.layout_animation_from_bottom);
        rvOrders.setLayoutAnimation(controller);
        rvOrders.scheduleLayoutAnimation();

        loadItems(0);
    }

    /**
     * Fetches the session user's addresses in one request and appends them to items.
     */
    private void loadItems(int page){
        // Without a connection the reload layout is shown, so the user can retry through
        // reloadClick.
        if (!ConnectionDetector.isConnectedToInternet(this)){
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
            return;
        }

        AddressApi addressApi = ApiService.build(this).create(AddressApi.class);
        ApiRequestAddressAddresses addressAddresses = new ApiRequestAddressAddresses();
        addressAddresses.data.userId = userSession.getUserId();
        Call<ApiResponseAddressAddresses> call = addressApi.addresses(addressAddresses);
        ICallBack<ApiResponseAddressAddresses> callBack = new ICallBack<>(this, new Callback<ApiResponseAddressAddresses>() {
            @Override
            public void onResponse(Call<ApiResponseAddressAddresses> call, Response<ApiResponseAddressAddresses> response) {
                ApiResponseAddressAddresses apiResponseAddressAddresses = response.body();

                // A non-empty result is appended and shown. An empty result shows the not found
                // layout only when items is also empty; otherwise the current rows stay visible.
                // For example, a fresh init that gets zero addresses shows not found.
                if (apiResponseAddressAddresses.items != null && apiResponseAddressAddresses.items.size() > 0){
                    items.addAll(apiResponseAddressAddresses.items);
                    adapter.notifyDataSetChanged();
                    showMain();
                }else if (items != null && items.size() == 0){
                    showNotFound();
                }else
                    showMain();

            }

            @Override
            public void onFailure(Call<ApiResponseAddressAddresses> call, Throwable t) {

            }
        } , false);
        // Request errors reported by ICallBack show the reload layout without a toast.
        callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String message) {
                showReload();
            }
        });
        call.enqueue(callBack);
    }

    /**
     * Deletes one address by its id. On a true status it calls init, which shows loading and
     * fetches the whole list again.
     */
    private void deleteAddress(AddressModel addressModel){
        if (!ConnectionDetector.isConnectedToInternet(this)){
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
            return;
        }

        showLoading();
        try{
            AddressApi addressApi = ApiService.build(this).create(AddressApi.class);
            ApiRequestAddressDelete addressDelete = new ApiRequestAddressDelete();
            addressDelete.data.addressId = addressModel.id;
            Call<ApiResponseAddressDelete> call = addressApi.delete(addressDelete);
            ICallBack<ApiResponseAddressDelete> callBack = new ICallBack<>(this, new Callback<ApiResponseAddressDelete>() {
                @Override
                public void onResponse(Call<ApiResponseAddressDelete> call, Response<ApiResponseAddressDelete> response) {
                    // When the status is false the list is left unchanged and the main layout
                    // returns.
                    if(response.body().status){
                        init();
                    }
                    showMain();

                }

                @Override
                public void onFailure(Call<ApiResponseAddressDelete> call, Throwable t) {

                }
            } , false);
            callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                @Override
                public void onError(String message) {
                    showReload();
                }
            });
            call.enqueue(callBack);

        }catch (Exception ex){
            showReload();
        }
    }

    /**
     * Each show method makes exactly one of the four layouts visible and hides the other three.
     */
    private void showMain(){
        lytMain.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
        lytNotFound.setVisibility(View.GONE);
    }
    private void showLoading(){
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
        lytReload.setVisibility(View.GONE);
        lytNotFound.setVisibility(View.GONE);
    }
    private void showReload(){
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.VISIBLE);
        lytNotFound.setVisibility(View.GONE);
    }
    private void showNotFound(){
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
        lytNotFound.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.txt_reload)
    void reloadClick(){
        init();
    }

    @OnClick(R.id.btn_add_address)
    void addAddressClick(){
        // Writing null clears any address left over from an earlier edit, so MyAddressActivity
        // opens in create mode.
        ICache.write("currentAddress" , null);
        Intent intent = new Intent(MyAddressesActivity.this , MyAddressActivity.class);
        startActivityForResult(intent , 0);
    }


    /**
     * Runs for every result code, including cancel, so the list is fetched again after any return
     * from MyAddressActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        init();
    }
}
