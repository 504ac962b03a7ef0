/*
 * Lists the user's invoices page by page and lets the user open one or pay it. init builds a fresh
 * list and adapter, attaches an endless-scroll listener and item listeners, then asks for the
 * first page. loadItems appends each page's results to the shared items list and picks which of
 * four layouts to show. Tapping a row stores the invoice in the cache under "currentInvoice"
 * before starting MyInvoiceActivity, which reads that key. Payment is either from the wallet
 * (doPayment), which reloads the list when it succeeds, or through a bank port (doPayDirect),
 * which opens a returned URL.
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
import app.elab.adapter.InvoicesAdapter;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.InvoiceApi;
import app.elab.api.request.invoice.ApiRequestInvoiceInvoices;
import app.elab.api.request.invoice.ApiRequestInvoicePay;
import app.elab.api.request.invoice.ApiRequestInvoicePayDirect;
import app.elab.api.response.invoice.ApiResponseInvoiceInvoices;
import app.elab.api.response.invoice.ApiResponseInvoicePay;
import app.elab.api.response.invoice.ApiResponseInvoicePayDirect;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Idialog;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.listeners.EndlessRecyclerViewScrollListener;
import app.elab.model.InvoiceModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyInvoicesActivity extends BaseActivity {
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

    /**
     * Shared between the adapter, the scroll and click listeners and the network callbacks. Its
     * size decides whether the reload or not-found layout is used instead of the main one.
     */
    List<InvoiceModel> items;
    InvoicesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invoices);
        ButterKnife.bind(this);

        initToolbar(getString(R.string.my_invoices), "");
        initBackBtn();
        init();
    }

    private void init() {
        // Each call builds a new list and adapter, so reload, a completed wallet payment and
        // onActivityResult all restart the list from the first page.
        items = new ArrayList<>();
        adapter = new InvoicesAdapter(this, items);
        rvOrders.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvOrders.setLayoutManager(layoutManager);
        // On reaching the end of the list, a missing connection only shows a toast. It does not
        // switch to the reload layout, so the loaded rows stay visible.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (!ConnectionDetector.isConnectedToInternet(MyInvoicesActivity.this)) {
                    Itoast.show(MyInvoicesActivity.this, getString(R.string.please_check_internet));
                    return;
                }
                loadItems(page);
            }
        };
        // Clearing first keeps repeated init calls from stacking several scroll listeners that
        // would each request the same page.
        rvOrders.clearOnScrollListeners();
        rvOrders.addOnScrollListener(scrollListener);

        adapter.setOnItemClickListener(new InvoicesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                InvoiceModel invoiceModel = items.get(position);

                Intent i = new Intent(MyInvoicesActivity.this, MyInvoiceActivity.class);
                // Must be written before the activity starts, because MyInvoiceActivity reads this
                // key in onCreate and closes itself if the read fails.
                ICache.write("currentInvoice", invoiceModel);
                startActivity(i);
            }
        });

        adapter.setOnItemPaymentClickListener(new InvoicesAdapter.OnItemPaymentClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final InvoiceModel invoiceModel = items.get(position);

                // Shows two choices. The first runs wallet payment through doPayment, and the
                // second runs bank-port payment through doPayDirect.
                Idialog.prompt(MyInvoicesActivity.this, getString(R.string.app_name),
                        getString(R.string.select_payment_method), getString(R.string.payment_of_wallet), new Idialog.IdialogListner() {
                            @Override
                            public void onClick() {
                                doPayment(invoiceModel);
                            }
                        },
                        getString(R.string.payment_of_banking_port), new Idialog.IdialogListner() {
                            @Override
                            public void onClick() {
                                doPayDirect(invoiceModel);
                            }
                        });
            }
        });

        // The layout animation is scheduled once per init, so rows animate in when a rebuilt list
        // is filled.
        int resId = R.anim.layout_animation_from_bottom;
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(rvOrders.getContext(), resId);
        rvOrders.setLayoutAnimation(animation);
        rvOrders.scheduleLayoutAnimation();


        // Passes 0, which loadItems turns into page 1.
        loadItems(0);
    }

    private void loadItems(int page) {
        // The incoming page is raised by one before it is sent. The call from init with 0 requests
        // page 1.
        page++;
        // Offline always shows the reload layout here, even when earlier pages are already on
        // screen.
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
            return;
        }

        // The full-screen loader shows only when nothing has loaded yet, so fetching later pages
        // leaves the current rows visible.
        if (items == null || items.size() == 0) {
            showLoading();
        }

        InvoiceApi api = ApiService.build(this).create(InvoiceApi.class);
        ApiRequestInvoiceInvoices request = new ApiRequestInvoiceInvoices();
        request.data.userId = userSession.getUserId();
        request.data.page = page;

        Call<ApiResponseInvoiceInvoices> call = api.invoices(request);
        ICallBack callBack = new ICallBack<>(this, new Callback<ApiResponseInvoiceInvoices>() {
            @Override
            public void onResponse(Call<ApiResponseInvoiceInvoices> call, Response<ApiResponseInvoiceInvoices> response) {
                ApiResponseInvoiceInvoices apiResult = response.body();
                List<InvoiceModel> result = apiResult.items;

                // A non-empty page is appended and shown. An empty first page shows not-found. An
                // empty later page, meaning the end of the list, just keeps the main layout.
                if (result != null && result.size() > 0) {
                    items.addAll(result);
                    adapter.notifyDataSetChanged();
                    showMain();
                } else if (items != null && items.size() == 0) {
                    showNotFound();
                } else {
                    showMain();
                }
            }

            @Override
            public void onFailure(Call<ApiResponseInvoiceInvoices> call, Throwable t) {

            }
        }, false);
        callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String errorMessage) {
                // A server error with no rows loaded offers reload. With rows already loaded, the
                // list stays on screen.
                if (items != null && items.size() == 0) {
                    showReload();
                } else {
                    showMain();
                }
            }
        });
        call.enqueue(callBack);
    }

    /**
     * Asks the server to settle the invoice for the current user. Errors thrown while building the
     * request are caught and shown as a toast with the reload layout.
     */
    private void doPayment(final InvoiceModel invoiceModel) {
        try {
            InvoiceApi api = ApiService.build(this).create(InvoiceApi.class);
            ApiRequestInvoicePay request = new ApiRequestInvoicePay();
            request.data.userId = userSession.getUserId();
            request.data.invoiceId = invoiceModel.id;

            Call<ApiResponseInvoicePay> call = api.pay(request);
            ICallBack callBack = new ICallBack<>(MyInvoicesActivity.this, new Callback<ApiResponseInvoicePay>() {
                @Override
                public void onResponse(Call<ApiResponseInvoicePay> call, Response<ApiResponseInvoicePay> response) {
                    showMain();

                    ApiResponseInvoicePay apiResult = response.body();
                    // A wallet payment response rebuilds the list from page 1 so paid status is
                    // refreshed, then shows the server's message.
                    init();
                    Itoast.show(MyInvoicesActivity.this, apiResult.message);
                }

                @Override
                public void onFailure(Call<ApiResponseInvoicePay> call, Throwable t) {
                    showReload();
                }
            }, false);
            callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                @Override
                public void onError(String errorMessage) {
                    // An error switches to reload only when no rows are loaded. Otherwise the
                    // current layout stays as it is.
                    if (items != null && items.size() == 0) {
                        showReload();
                    }
                }
            });
            call.enqueue(callBack);
        } catch (Exception ex) {
            Itoast.show(this, ex.getMessage());
            showReload();
        }
    }

    /**
     * Asks the server for a bank-port payment address for the invoice and opens it when the
     * request succeeds.
     */
    protected void doPayDirect(final InvoiceModel invoiceModel) {
        try {
            InvoiceApi api = ApiService.build(this).create(InvoiceApi.class);
            ApiRequestInvoicePayDirect request = new ApiRequestInvoicePayDirect();
            request.data.userId = userSession.getUserId();
            request.data.invoiceId = invoiceModel.id;

            Call<ApiResponseInvoicePayDirect> call = api.payDirect(request);
            ICallBack callBack = new ICallBack<>(MyInvoicesActivity.this, new Callback<ApiResponseInvoicePayDirect>() {
                @Override
                public void onResponse(Call<ApiResponseInvoicePayDirect> call, Response<ApiResponseInvoicePayDirect> response) {
                    showMain();

                    ApiResponseInvoicePayDirect apiResult = response.body();

                    // When status is true, the returned item's url is opened through
                    // Utility.openUrl. When it is false, a toast appears only if the message text
                    // is not empty.
                    if (apiResult.status) {
                        Utility.openUrl(MyInvoicesActivity.this, apiResult.item.url);
                    } else {
                        if (!apiResult.message.isEmpty()) {
                            Itoast.show(MyInvoicesActivity.this, apiResult.message);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseInvoicePayDirect> call, Throwable t) {
                    showReload();
                }
            }, false);
            callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                @Override
                public void onError(String errorMessage) {
                    if (items != null && items.size() == 0) {
                        showReload();
                    }
                }
            });
            call.enqueue(callBack);
        } catch (Exception ex) {
            Itoast.show(this, ex.getMessage());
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
        // Reload repeats the whole init, which discards any loaded rows and starts again from page
        // 1.
        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        init();
    }
}
