/*
 * Lists the current user's discount invoices page by page from the server, and lets the user open
 * an invoice or pay it from the wallet or through a bank gateway. init builds a fresh list,
 * adapter and endless-scroll listener, then calls loadItems for the first page. Later pages load
 * as the user scrolls, and each response is appended to the shared items list that the adapter
 * shows. The onInit flag turns init into a no-op while a load is running, and every way out of
 * loadItems clears it. A wallet payment reruns init so the list is reloaded, and the four show
 * methods each leave exactly one layout visible.
 */
package app.elab.activity.discounts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.adapter.discounts.DiscountsInvoicesAdapter;
import app.elab.api.ApiService;
import app.elab.api.DiscountsApi;
import app.elab.api.ICallBack;
import app.elab.api.request.discounts.discountsInvoice.ApiRequestDiscountsInvoiceInvoices;
import app.elab.api.request.discounts.discountsInvoice.ApiRequestDiscountsInvoicePay;
import app.elab.api.request.discounts.discountsInvoice.ApiRequestDiscountsInvoicePayDirect;
import app.elab.api.response.discounts.discountsInvoice.ApiResponseDiscountsInvoiceInvoices;
import app.elab.api.response.discounts.discountsInvoice.ApiResponseDiscountsInvoicePay;
import app.elab.api.response.discounts.discountsInvoice.ApiResponseDiscountsInvoicePayDirect;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Idialog;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.listeners.EndlessRecyclerViewScrollListener;
import app.elab.model.discounts.DiscountsInvoiceModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DiscountsMyInvoicesActivity extends BaseActivity {

    @BindView(R.id.rv_orders)
    RecyclerView rvOrders;
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.lyt_not_found)
    View lytNotFound;
    /**
     * Backing list shared by the adapter, the click listeners and the load callbacks. It is
     * replaced on every init, so the click positions always index the list currently on screen.
     */
    List<DiscountsInvoiceModel> items;
    DiscountsInvoicesAdapter adapter;
    /**
     * True while an init or page load is running. init returns at once while it is set. The
     * no-connection paths and every response, failure and error callback of loadItems reset it, so
     * a later init or reload tap can run again.
     */
    boolean onInit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discounts_my_invoices);
        ButterKnife.bind(this);


        initToolbar(getString(R.string.my_discounts_invoices), "");
        initBackBtn();
        initToolbarBackgroundColor(R.color.discounts);


        // On a first launch onCreate and then onResume both call init. The second call returns
        // early as long as the first page's request is still pending, because onInit stays set
        // until its callback runs.
        init();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Coming back to this screen, for example from the invoice detail screen, runs init again,
        // which rebuilds the list from the first page.
        init();
    }

    /**
     * Resets the screen and starts loading from the first page. The order matters: the adapter and
     * scroll listener must point at the new items list before loadItems appends to it.
     */
    private void init() {
        if (onInit)
            return;
        onInit = true;

        showLoading();
        // With no connection the reload layout replaces the loading one, and onInit is cleared so
        // that tapping reload can call init again.
        if (!ConnectionDetector.isConnectedToInternet(DiscountsMyInvoicesActivity.this)) {
            Itoast.show(DiscountsMyInvoicesActivity.this, getString(R.string.please_check_internet));
            showReload();
            onInit = false;
            return;
        }

        // A new list and adapter on each run mean a refresh starts empty instead of appending the
        // first page again after old rows.
        items = new ArrayList<>();
        adapter = new DiscountsInvoicesAdapter(this, items);
        rvOrders.setAdapter(adapter);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvOrders.setLayoutManager(linearLayoutManager);

        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Unlike loadItems, this check only toasts and keeps the list visible, because
                // rows are already on screen when more pages are requested.
                if (!ConnectionDetector.isConnectedToInternet(DiscountsMyInvoicesActivity.this)) {
                    Itoast.show(DiscountsMyInvoicesActivity.this, getString(R.string.please_check_internet));
                    onInit = false;
                    return;
                }
                // loadItems adds one to the page value it gets, so the server receives that page
                // plus one.
                loadItems(page);
            }
        };
        // Only this init's listener stays, or older ones would load pages into the new list.
        rvOrders.clearOnScrollListeners();
        rvOrders.addOnScrollListener(scrollListener);

        adapter.setOnItemClickListener(new DiscountsInvoicesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DiscountsInvoiceModel item = items.get(position);
                Intent i = new Intent(DiscountsMyInvoicesActivity.this, DiscountsMyInvoiceActivity.class);
                // The tapped invoice goes to the detail screen through ICache under this key
                // rather than as an Intent extra.
                ICache.write("currentDiscountsInvoice", item);
                startActivity(i);

            }
        });


        adapter.setOnItemPaymentClickListener(new DiscountsInvoicesAdapter.OnItemPaymentClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Captured as final so both dialog listeners below can pay for the same invoice.
                final DiscountsInvoiceModel invoiceModel = items.get(position);

                // A two-choice prompt: the wallet choice runs doPayment, and the banking-port
                // choice runs doPayDirect.
                Idialog.prompt(DiscountsMyInvoicesActivity.this,
                        getString(R.string.app_name),
                        getString(R.string.select_payment_method),
                        getString(R.string.payment_of_wallet),
                        new Idialog.IdialogListner() {
                            @Override
                            public void onClick() {
                                doPayment(invoiceModel);
                            }
                        },
                        getString(R.string.payment_of_banking_port),
                        new Idialog.IdialogListner() {
                            @Override
                            public void onClick() {
                                doPayDirect(invoiceModel);
                            }
                        });

            }
        });


        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(rvOrders.getContext(), R.anim.layout_animation_from_bottom);
        rvOrders.setLayoutAnimation(animation);
        rvOrders.scheduleLayoutAnimation();


        // Page 0 here is sent to the server as page 1.
        loadItems(0);
    }

    /**
     * Requests one page of invoices for the current user and appends it. The caller's page is
     * zero-based and the request's is one-based: init passes 0 and the request carries 1.
     */
    private void loadItems(int page) {
        page += 1;
        if (!ConnectionDetector.isConnectedToInternet(DiscountsMyInvoicesActivity.this)) {
            Itoast.show(DiscountsMyInvoicesActivity.this, getString(R.string.please_check_internet));
            showReload();
            onInit = false;
            return;
        }

        Retrofit api = ApiService.build(this);
        DiscountsApi invoiceApi = api.create(DiscountsApi.class);

        ApiRequestDiscountsInvoiceInvoices data = new ApiRequestDiscountsInvoiceInvoices();
        data.data.userId = userSession.getUserId();
        data.data.page = page;
        Call<ApiResponseDiscountsInvoiceInvoices> call = invoiceApi.discountsInvoiceInvoices(data);

        ICallBack callBack = null;
        callBack = new ICallBack<ApiResponseDiscountsInvoiceInvoices>(this, new Callback<ApiResponseDiscountsInvoiceInvoices>() {
            @Override
            public void onResponse(Call<ApiResponseDiscountsInvoiceInvoices> call, Response<ApiResponseDiscountsInvoiceInvoices> response) {
                ApiResponseDiscountsInvoiceInvoices itemData = response.body();
                List<DiscountsInvoiceModel> newItems = itemData.items;

                // There are three outcomes. A non-empty page is appended and the list is shown. An
                // empty page with nothing loaded shows the not-found layout. An empty page after
                // earlier pages means the end was reached, so the list stays as it is.
                if (newItems != null && newItems.size() > 0) {
                    items.addAll(newItems);
                    adapter.notifyDataSetChanged();
                    showMain();
                    onInit = false;
                } else if (items != null && items.size() == 0) {
                    showNotFound();
                    onInit = false;
                } else {
                    showMain();
                    onInit = false;
                }
            }

            @Override
            public void onFailure(Call<ApiResponseDiscountsInvoiceInvoices> call, Throwable t) {
                // ICallBack has already passed a transport failure to the error listener below,
                // which shows the reload layout when nothing has been loaded.
                onInit = false;
            }
        }, false);
        // Shows the reload layout only when nothing has been loaded yet. A failed later page
        // leaves the rows already shown in place.
        callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String message) {
                if (items != null && items.size() == 0) {
                    showReload();
                }
                onInit = false;
            }
        });
        // The request runs asynchronously, and onInit stays true until one of the callbacks above
        // runs.
        call.enqueue(callBack);
    }

    /**
     * Asks the server to pay the invoice from the wallet, sending the user id and invoice id. On a
     * response the server's message is toasted and the list is reloaded.
     */
    private void doPayment(DiscountsInvoiceModel item) {
        try {


            Retrofit api = ApiService.build(DiscountsMyInvoicesActivity.this);
            DiscountsApi invoiceApi = api.create(DiscountsApi.class);

            ApiRequestDiscountsInvoicePay data = new ApiRequestDiscountsInvoicePay();
            data.data.userId = userSession.getUserId();
            data.data.invoiceId = item.id;
            Call<ApiResponseDiscountsInvoicePay> call = invoiceApi.discountsInvoicePay(data);

            ICallBack callBack = null;
            callBack = new ICallBack<ApiResponseDiscountsInvoicePay>(DiscountsMyInvoicesActivity.this, new Callback<ApiResponseDiscountsInvoicePay>() {
                @Override
                public void onResponse(Call<ApiResponseDiscountsInvoicePay> call, Response<ApiResponseDiscountsInvoicePay> response) {
                    showMain();
                    ApiResponseDiscountsInvoicePay resi = response.body();

                    // Reloads the list so the invoice's new state is shown. This is skipped if a
                    // list load still holds onInit.
                    init();
                    // The server message is shown whatever the outcome of the payment.
                    Itoast.show(DiscountsMyInvoicesActivity.this, resi.message);
                }

                @Override
                public void onFailure(Call<ApiResponseDiscountsInvoicePay> call, Throwable t) {
                    // A transport failure switches to the reload layout, and tapping reload then
                    // runs init.
                    showReload();
                }
            }, false);
            callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                @Override
                public void onError(String message) {
                    if (items != null && items.size() == 0) {
                        showReload();
                    }
                }
            });
            call.enqueue(callBack);


        } catch (Exception e) {
            // Only exceptions raised while building or enqueuing the request land here; response
            // handling runs later in the callbacks.
            Itoast.show(this, e.getMessage());
            showReload();
        }
    }

    /**
     * Asks the server for a bank-gateway payment for the invoice. When the response status is
     * true, the returned URL is opened with Utility.openUrl; otherwise the server message is
     * toasted if it is not empty.
     */
    protected void doPayDirect(DiscountsInvoiceModel item) {
        try {
            Retrofit api = ApiService.build(DiscountsMyInvoicesActivity.this);
            DiscountsApi invoiceApi = api.create(DiscountsApi.class);

            ApiRequestDiscountsInvoicePayDirect data = new ApiRequestDiscountsInvoicePayDirect();
            data.data.userId = userSession.getUserId();
            data.data.invoiceId = item.id;
            Call<ApiResponseDiscountsInvoicePayDirect> call = invoiceApi.discountsInvoicePayDirect(data);

            ICallBack callBack = null;
            callBack = new ICallBack<ApiResponseDiscountsInvoicePayDirect>(DiscountsMyInvoicesActivity.this, new Callback<ApiResponseDiscountsInvoicePayDirect>() {
                @Override
                public void onResponse(Call<ApiResponseDiscountsInvoicePayDirect> call, Response<ApiResponseDiscountsInvoicePayDirect> response) {
                    showMain();
                    ApiResponseDiscountsInvoicePayDirect resi = response.body();

                    if (resi.status) {
                        Utility.openUrl(DiscountsMyInvoicesActivity.this, resi.item.url);
                    } else if (!resi.message.isEmpty()) {
                        Itoast.show(DiscountsMyInvoicesActivity.this, resi.message);
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseDiscountsInvoicePayDirect> call, Throwable t) {
                    showReload();
                }
            }, false);
            callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                @Override
                public void onError(String message) {
                    if (items != null && items.size() == 0) {
                        showReload();
                    }
                }
            });
            call.enqueue(callBack);


        } catch (Exception e) {
            Itoast.show(this, e.getMessage());
            showReload();
        }
    }

    /**
     * Each show method makes exactly one of the four layouts visible and hides the other three.
     */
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
        // Works only when onInit is false, which every failure path above ensures.
        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Also reloads after any returned activity. The onInit guard keeps this from starting a
        // second load when onResume calls init as well.
        init();
    }


}
