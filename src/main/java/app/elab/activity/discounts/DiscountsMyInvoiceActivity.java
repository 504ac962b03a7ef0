/*
 * Shows one discounts invoice read from the cache under the key currentDiscountsInvoice and lets
 * the user pay it from the wallet or through a bank page. onCreate reads the model and draws it,
 * and setViewsData treats a null effectDate as unpaid, the only case that shows the pay button.
 * The wallet path calls the pay endpoint and, on success, fetches the invoice again. The bank path
 * asks for a payment URL, opens it and sets payDirectOpened. After that, each onResume fetches the
 * invoice again until it comes back paid. showMain, showLoading and showReload switch among the
 * three state layouts.
 */
package app.elab.activity.discounts;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.adapter.discounts.DiscountsInvoiceDetailsAdapter;
import app.elab.api.ApiService;
import app.elab.api.DiscountsApi;
import app.elab.api.ICallBack;
import app.elab.api.request.discounts.discountsInvoice.ApiRequestDiscountsInvoiceInvoice;
import app.elab.api.request.discounts.discountsInvoice.ApiRequestDiscountsInvoicePay;
import app.elab.api.request.discounts.discountsInvoice.ApiRequestDiscountsInvoicePayDirect;
import app.elab.api.response.discounts.discountsInvoice.ApiResponseDiscountsInvoiceInvoice;
import app.elab.api.response.discounts.discountsInvoice.ApiResponseDiscountsInvoicePay;
import app.elab.api.response.discounts.discountsInvoice.ApiResponseDiscountsInvoicePayDirect;
import app.elab.helper.ICache;
import app.elab.helper.Idialog;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.model.discounts.DiscountsInvoiceModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscountsMyInvoiceActivity extends BaseActivity {

    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_main)
    View lytMain;

    @BindView(R.id.txt_order_id)
    TextView txtOrderId;
    @BindView(R.id.txt_order_date)
    TextView txtOrderDate;
    @BindView(R.id.txt_order_total_price)
    TextView txtOrderTotalPrice;
    @BindView(R.id.txt_status_label)
    TextView txtOrderStatus;
    @BindView(R.id.btn_pay)
    TextView btnPay;
    @BindView(R.id.txt_effect_date)
    TextView txtEffectDate;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.rv_products)
    RecyclerView rvProducts;

    /**
     * Replaced and written back to the cache whenever reloadInvoice gets a usable answer; it is
     * null when the cache read returns nothing.
     */
    private DiscountsInvoiceModel invoiceModel;
    /**
     * Set when the bank page was opened: each return to this screen reloads the invoice until it
     * shows as paid.
     */
    private boolean payDirectOpened = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discounts_my_invoice);
        ButterKnife.bind(this);
        // A failed cache read closes the screen, and the return skips the toolbar and drawing code
        // that would otherwise run on a finishing activity.
        try {
            invoiceModel = ICache.read("currentDiscountsInvoice", DiscountsInvoiceModel.class);
        } catch (Exception e) {
            Itoast.show(this, getString(R.string.error_occur));
            finish();
            return;
        }

        // With a null model the title is the fixed prefix alone, and setViewsData later draws
        // nothing.
        initToolbar("شماره سفارش " + (invoiceModel != null ? String.valueOf(invoiceModel.id) : ""), "");
        initBackBtn();
        initToolbarBackgroundColor(R.color.discounts);
        init();
    }

    /**
     * init only redraws from the cached model; after a payment reloadInvoice fetches the invoice
     * again.
     */
    private void init() {
        setViewsData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, but the flag starts false, so the first showing
        // does not refetch; only a return from the bank page, with a model to supply the invoice
        // id, calls reloadInvoice.
        if (payDirectOpened && invoiceModel != null) {
            reloadInvoice();
        }
    }

    /**
     * Fetches this invoice again (discounts/discounts-invoice/invoice), caches it and redraws it.
     */
    private void reloadInvoice() {
        // Loading hides the main layout until init redraws it on a response, or until the reload
        // layout replaces it on failure.
        showLoading();
        ApiRequestDiscountsInvoiceInvoice request = new ApiRequestDiscountsInvoiceInvoice();
        request.data.userId = userSession.getUserId();
        request.data.invoiceId = invoiceModel.id;
        Call<ApiResponseDiscountsInvoiceInvoice> call = ApiService.build(this).create(DiscountsApi.class).discountsInvoiceInvoice(request);
        ICallBack<ApiResponseDiscountsInvoiceInvoice> callBack = new ICallBack<>(this, new Callback<ApiResponseDiscountsInvoiceInvoice>() {
            @Override
            public void onResponse(Call<ApiResponseDiscountsInvoiceInvoice> call, Response<ApiResponseDiscountsInvoiceInvoice> response) {
                ApiResponseDiscountsInvoiceInvoice result = response.body();
                // A body with false status or no item keeps the previous model; init still runs
                // and redraws the cached copy, so the loading layout gives way to the main one.
                if (result != null && result.status && result.item != null) {
                    invoiceModel = result.item;
                    ICache.write("currentDiscountsInvoice", invoiceModel);
                    // The flag is only kept or cleared here, never set. While the fresh invoice is
                    // unpaid (effectDate null) it stays true and the next onResume fetches again;
                    // once the server returns a date it becomes false and the polling stops.
                    payDirectOpened = payDirectOpened && invoiceModel.effectDate == null;
                }
                init();
            }

            @Override
            public void onFailure(Call<ApiResponseDiscountsInvoiceInvoice> call, Throwable t) {
                showReload();
            }
        }, false);
        // Errors reported through ICallBack's own listener show the reload layout, just as a
        // transport failure does.
        callBack.setOnErrorListener(error -> showReload());
        call.enqueue(callBack);
    }

    private void setViewsData() {
        // Without a model the views are left untouched, and whichever state layout was shown last
        // stays visible.
        if (invoiceModel == null) {
            return;
        }
        txtOrderId.setText(String.valueOf(invoiceModel.id));
        txtOrderDate.setText(invoiceModel.requestDate);
        // The amount is turned into text, formatted by Utility.priceFormat, and followed by a
        // space and the price-unit string.
        String amount = Utility.priceFormat(String.valueOf(invoiceModel.amount)) + " " + getString(R.string.price_unit);
        txtOrderTotalPrice.setText(amount);

        // A null effectDate is the only unpaid signal used. Both the status and effect-date labels
        // then show the not-paid text and the pay button is shown and enabled; any non-null date
        // hides and disables the button.
        if (invoiceModel.effectDate == null) {
            txtOrderStatus.setText(getString(R.string.not_paied));
            txtEffectDate.setText(getString(R.string.not_paied));
            btnPay.setVisibility(View.VISIBLE);
            btnPay.setEnabled(true);
        } else {
            txtOrderStatus.setText(getString(R.string.paid));
            txtEffectDate.setText(invoiceModel.effectDate);
            btnPay.setVisibility(View.GONE);
            btnPay.setEnabled(false);
        }

        txtAddress.setText(invoiceModel.address);
        // A new layout manager and adapter are built on every redraw, so a redraw after a reload
        // replaces the product list instead of adding to it.
        rvProducts.setLayoutManager(new LinearLayoutManager(this));
        DiscountsInvoiceDetailsAdapter adapter = new DiscountsInvoiceDetailsAdapter(this, invoiceModel.invoiceDetails);
        rvProducts.setAdapter(adapter);
        showMain();
    }


    /////////////////////////////////////////////////state management
    private void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
    }

    private void showLoading() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
        lytReload.setVisibility(View.GONE);
    }

    private void showReload() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.VISIBLE);
    }
    /////////////////////////////////////////////////state management

    /////////////////////////////////////////////////Actions

    @OnClick(R.id.txt_reload)
    void reloadClick() {
        // Retry goes through init, so after a failed fetch it shows the last cached invoice
        // instead of sending the request again.
        init();
    }


    @OnClick(R.id.btn_pay)
    void btnPayClick() {
        // The first button pays from the wallet through doPayment and the second opens the bank
        // page through doPayDirect; both act on the current model.
        Idialog.prompt(this, getString(R.string.app_name), getString(R.string.select_payment_method),
                getString(R.string.payment_of_wallet), new Idialog.IdialogListner() {
                    @Override
                    public void onClick() {
                        doPayment(invoiceModel);
                    }
                }, getString(R.string.payment_of_banking_port), new Idialog.IdialogListner() {
                    @Override
                    public void onClick() {
                        doPayDirect(invoiceModel);
                    }
                });
    }

    /////////////////////////////////////////////////Actions


    private void doPayment(DiscountsInvoiceModel invoice) {
        // Request building runs inside try, so an exception there shows its message and the reload
        // layout instead of escaping the click handler.
        try {
            DiscountsApi api = ApiService.build(this).create(DiscountsApi.class);
            ApiRequestDiscountsInvoicePay request = new ApiRequestDiscountsInvoicePay();
            request.data.userId = userSession.getUserId();
            request.data.invoiceId = invoice.id;

            Call<ApiResponseDiscountsInvoicePay> call = api.discountsInvoicePay(request);
            ICallBack<ApiResponseDiscountsInvoicePay> jCallBack = new ICallBack<>(this, new Callback<ApiResponseDiscountsInvoicePay>() {
                @Override
                public void onResponse(Call<ApiResponseDiscountsInvoicePay> call, Response<ApiResponseDiscountsInvoicePay> response) {
                    // showMain runs first; on success reloadInvoice switches straight to loading
                    // until the fresh invoice arrives.
                    showMain();
                    ApiResponseDiscountsInvoicePay apiResponse = response.body();
                    // A payment that went through is shown from the invoice fetched again; a
                    // refused one leaves the cached copy as it was.
                    if (apiResponse != null && apiResponse.status) {
                        reloadInvoice();
                    } else {
                        init();
                    }
                    // The server message is shown whether or not the payment succeeded, as long as
                    // a body arrived.
                    if (apiResponse != null) {
                        Itoast.show(DiscountsMyInvoiceActivity.this, apiResponse.message);
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseDiscountsInvoicePay> call, Throwable t) {
                    // After a transport failure the reload layout appears, and retrying from it
                    // redraws the cached invoice without paying again.
                    showReload();

                }
            }, false);

            jCallBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                @Override
                public void onError(String error) {
                    showReload();
                }
            });
            call.enqueue(jCallBack);
        } catch (Exception ex) {
            Itoast.show(this, ex.getMessage());
            showReload();
        }

    }

    protected void doPayDirect(DiscountsInvoiceModel discountsInvoiceModel) {
        try {
            DiscountsApi api = ApiService.build(this).create(DiscountsApi.class);
            ApiRequestDiscountsInvoicePayDirect request = new ApiRequestDiscountsInvoicePayDirect();
            request.data.userId = userSession.getUserId();
            request.data.invoiceId = discountsInvoiceModel.id;

            Call<ApiResponseDiscountsInvoicePayDirect> call = api.discountsInvoicePayDirect(request);
            ICallBack<ApiResponseDiscountsInvoicePayDirect> jCallBack = new ICallBack<>(this, new Callback<ApiResponseDiscountsInvoicePayDirect>() {
                @Override
                public void onResponse(Call<ApiResponseDiscountsInvoicePayDirect> call, Response<ApiResponseDiscountsInvoicePayDirect> response) {
                    showMain();
                    ApiResponseDiscountsInvoicePayDirect apiResponse = response.body();
                    // On success the flag is set before the URL opens, so onResume refetches when
                    // the user comes back. On refusal, the server message is shown only when
                    // non-empty and the flag keeps its value.
                    if (apiResponse.status) {
                        payDirectOpened = true;
                        Utility.openUrl(DiscountsMyInvoiceActivity.this, apiResponse.item.url);
                    } else {
                        if (!apiResponse.message.isEmpty()) {
                            Itoast.show(DiscountsMyInvoiceActivity.this, apiResponse.message);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseDiscountsInvoicePayDirect> call, Throwable t) {
                    // A transport failure leaves payDirectOpened as it was and shows the reload
                    // layout.
                    showReload();

                }
            }, false);

            jCallBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                @Override
                public void onError(String error) {
                    showReload();
                }
            });
            call.enqueue(jCallBack);
        } catch (Exception ex) {
            Itoast.show(this, ex.getMessage());
            showReload();
        }

    }


}
