/*
 * Lists the user's invoices of one status in a paged RecyclerView and lets the user open or pay
 * each one. init resets the list, adapter, scroll listener and row handlers, then requests the
 * first page. loadItems appends each fetched page and chooses one of four layouts: list, spinner,
 * reload prompt or not-found. The loading flag is shared by init, loadItems and their callbacks,
 * so a rebuild requested while a page is loading is dropped. A row tap opens MyInvoiceActivity via
 * ICache; the pay button offers wallet payment, which reloads the list, or bank-gateway payment,
 * which opens a returned URL.
 */
package app.elab.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.activity.MainActivity;
import app.elab.activity.MyInvoiceActivity;
import app.elab.adapter.InvoicesAdapter;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.InvoiceApi;
import app.elab.api.request.invoice.ApiRequestInvoiceInvoices;
import app.elab.api.request.invoice.ApiRequestInvoicePay;
import app.elab.api.request.invoice.ApiRequestInvoicePayDirect;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.api.response.invoice.ApiResponseInvoiceInvoices;
import app.elab.api.response.invoice.ApiResponseInvoicePay;
import app.elab.api.response.invoice.ApiResponseInvoicePayDirect;
import app.elab.definitions.InvoiceStatus;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.IPref;
import app.elab.helper.Idialog;
import app.elab.helper.Itoast;
import app.elab.helper.SessionManager;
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

public class InvoicesFragment extends Fragment {

    /**
     * Backing list shared with the adapter: rows are appended here and the adapter is told to
     * redraw. init replaces both the list and the adapter.
     */
    protected List<InvoiceModel> items;
    protected InvoicesAdapter adapter;
    protected ApiResponseHomeInfo homeInfo;
    protected SessionManager userSession;
    @BindView(R.id.lyt_main)
    protected View lytMain;
    @BindView(R.id.lyt_reload)
    protected View lytReload;
    @BindView(R.id.lyt_loading)
    protected View lytLoading;
    @BindView(R.id.lyt_not_found)
    protected View lytNotFound;
    @BindView(R.id.rv_orders)
    protected RecyclerView rvOrders;
    protected IPref pref;
    protected MainActivity activity;
    protected ViewGroup rootView;

    /**
     * Status filter passed to every init call in this class; it starts as Unconfirmed.
     */
    protected int INVOICE_STATUS = InvoiceStatus.Unconfirmed;
    /**
     * True while init or a page request is in progress. The no-connection path and the response,
     * failure and error callbacks of loadItems set it back to false.
     */
    protected boolean loading = false;


    public InvoicesFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment host adds the returned view to container
        // itself.
        rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_invoice, container, false);
        // Binding must come before init, which uses rvOrders and the layout fields bound here.
        ButterKnife.bind(this, rootView);
        // Assumes the host is a MainActivity; any other host makes this cast throw
        // ClassCastException.
        activity = (MainActivity) getActivity();
        pref = new IPref(activity, "ELabMarket");
        userSession = new SessionManager(activity);
        // Keeps the soft keyboard hidden while this screen is shown.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        init(INVOICE_STATUS);

        return rootView;
    }

    @Override
    public void onResume() {
        // If the request started in onCreateView is still pending, this call returns at the
        // loading guard. Otherwise it rebuilds the list from the first page, so coming back from
        // another screen shows fresh data.
        init(INVOICE_STATUS);
        super.onResume();
    }

    /**
     * Rebuilds the list from scratch with a new items list, adapter and scroll listener, then
     * fetches the first page. Calls made while loading is true are ignored.
     */
    protected void init(int postStatus) {
        if (loading) {
            return;
        }
        loading = true;
        // A fresh list and adapter drop any pages loaded before. For example, after three pages of
        // rows, the next init shows an empty list and the spinner until the first page arrives
        // again.
        items = new ArrayList<>();
        adapter = new InvoicesAdapter(activity, items);
        rvOrders.setAdapter(adapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rvOrders.setLayoutManager(layoutManager);
        // A new scroll listener replaces the earlier ones on every successful init.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Without a connection only a toast appears and this page is not requested; unlike
                // loadItems, the layout is not switched to the reload prompt.
                if (!ConnectionDetector.isConnectedToInternet(activity)) {
                    Itoast.show(activity, getString(R.string.please_check_internet));
                    return;
                }
                loadItems(page, postStatus);

            }
        };

        // Removing old listeners first stops each earlier init's listener from also calling
        // onLoadMore, which would request the same pages more than once.
        rvOrders.clearOnScrollListeners();
        rvOrders.addOnScrollListener(scrollListener);

        adapter.setOnItemClickListener(new InvoicesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                InvoiceModel invoice = items.get(position);
                Intent i = new Intent(activity, MyInvoiceActivity.class);
                // The tapped invoice is handed over through ICache under the key currentInvoice,
                // not as an intent extra.
                ICache.write("currentInvoice", invoice);
                startActivity(i);

            }
        });

        adapter.setOnItemPaymentClickListener(new InvoicesAdapter.OnItemPaymentClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final InvoiceModel invoiceModel = items.get(position);

                // Two-button prompt: the payment_of_wallet button runs doPayment and the
                // payment_of_banking_port button runs doPayDirect, both with the status this init
                // was given.
                Idialog.prompt(activity,
                        getString(R.string.app_name),
                        getString(R.string.select_payment_method),
                        getString(R.string.payment_of_wallet),
                        new Idialog.IdialogListner() {
                            @Override
                            public void onClick() {
                                InvoicesFragment.this.doPayment(invoiceModel, postStatus);
                            }
                        },
                        getString(R.string.payment_of_banking_port),
                        new Idialog.IdialogListner() {
                            @Override
                            public void onClick() {
                                InvoicesFragment.this.doPayDirect(invoiceModel, postStatus);
                            }
                        }
                );

            }
        });
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(
                rvOrders.getContext(), R.anim.layout_animation_from_bottom);
        rvOrders.setLayoutAnimation(animation);
        rvOrders.scheduleLayoutAnimation();

        // Starts the first fetch; loading stays true until its callback clears it.
        loadItems(0, postStatus);


    }

    /**
     * Fetches one page. Example: scroll-listener page 0 becomes request page 1. The code sets
     * loading before any early return so no other load starts meanwhile.
     */
    protected void loadItems(int page, int postStatus) {
        loading = true;
        int requestPage = page + 1;
        // When offline on any page, the whole screen switches to the reload prompt, even if rows
        // were already shown.
        if (!ConnectionDetector.isConnectedToInternet(activity)) {
            Itoast.show(activity, getString(R.string.please_check_internet));
            showReload();
            loading = false;
            return;
        }

        // Only an empty list shows the spinner; later pages load while the existing rows stay
        // visible.
        if (items == null || items.size() == 0) {
            showLoading();
        }

        InvoiceApi api = ApiService.build(activity).create(InvoiceApi.class);
        ApiRequestInvoiceInvoices params = new ApiRequestInvoiceInvoices();
        // The request carries the user id, the status filter and the one-based page number.
        params.data.userId = userSession.getUserId();
        params.data.status = postStatus;
        params.data.page = requestPage;
        Call call = api.invoices(params);
        ICallBack iCallBack = new ICallBack(activity, new Callback<ApiResponseInvoiceInvoices>() {
            @Override
            public void onResponse(Call<ApiResponseInvoiceInvoices> call, Response<ApiResponseInvoiceInvoices> response) {
                ApiResponseInvoiceInvoices resultModel = response.body();
                List<InvoiceModel> newItems = resultModel.items;

                // Three outcomes. If rows came back, they are appended and the list is shown. If
                // none came but earlier pages exist, the list stays. If there are none at all, for
                // example the first page returns an empty list, the not-found layout shows.
                if (newItems != null && newItems.size() > 0) {
                    InvoicesFragment.this.items.addAll(newItems);
                    InvoicesFragment.this.adapter.notifyDataSetChanged();
                    showMain();
                } else if (items != null && items.size() != 0) {
                    showMain();
                } else {
                    showNotFound();
                }

                loading = false;
            }

            @Override
            public void onFailure(Call<ApiResponseInvoiceInvoices> call, Throwable t) {

                // A failed request only clears the flag and leaves the current layout unchanged.
                loading = false;
            }
        }, false);
        iCallBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String messageError) {
                // An error with no rows yet shows the reload prompt; with rows already loaded, the
                // list stays visible.
                if (items != null && items.size() == 0) {
                    showReload();

                } else {
                    showMain();
                }
                loading = false;
            }
        });
        // enqueue sends the request in the background and returns at once, so loading is still
        // true when loadItems returns.
        call.enqueue(iCallBack);

    }

    /**
     * Pays invoiceModel by the wallet option. On a response it rebuilds the list with postStatus
     * so the invoice's new state is fetched, then toasts the server's message. The rebuild is
     * skipped if a page load is already in progress.
     */
    protected void doPayment(InvoiceModel invoiceModel, final int postStatus) {
        try {
            InvoiceApi api = ApiService.build(activity).create(InvoiceApi.class);
            ApiRequestInvoicePay params = new ApiRequestInvoicePay();
            params.data.userId = userSession.getUserId();
            params.data.invoiceId = invoiceModel.id;

            Call call = api.pay(params);

            final ICallBack iCallBack = new ICallBack(activity, new Callback<ApiResponseInvoicePay>() {
                @Override
                public void onResponse(Call<ApiResponseInvoicePay> call, Response<ApiResponseInvoicePay> response) {

                    showMain();

                    ApiResponseInvoicePay resultModel = response.body();

                    init(postStatus);
                    Itoast.show(activity, resultModel.message);
                }

                @Override
                public void onFailure(Call<ApiResponseInvoicePay> call, Throwable t) {

                    showReload();
                }
            }, false);
            iCallBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                @Override
                public void onError(String messageError) {

                    // On an error the reload prompt appears only if the list is empty; otherwise
                    // the screen is left as it is.
                    if (items != null && items.size() == 0) {
                        showReload();

                    }
                }
            });
            call.enqueue(iCallBack);

        } catch (Exception ex) {
            Itoast.show(activity, ex.getMessage());
            showReload();
        }


    }

    /**
     * Starts a bank-gateway payment. A true status opens the returned item url through
     * Utility.openUrl; otherwise any non-empty server message is toasted. Unlike doPayment, the
     * list is not reloaded here.
     */
    protected void doPayDirect(InvoiceModel invoiceModel, final int postStatus) {
        try {
            InvoiceApi api = ApiService.build(activity).create(InvoiceApi.class);
            ApiRequestInvoicePayDirect params = new ApiRequestInvoicePayDirect();
            params.data.userId = userSession.getUserId();
            params.data.invoiceId = invoiceModel.id;

            Call call = api.payDirect(params);

            final ICallBack iCallBack = new ICallBack(activity, new Callback<ApiResponseInvoicePayDirect>() {
                @Override
                public void onResponse(Call<ApiResponseInvoicePayDirect> call, Response<ApiResponseInvoicePayDirect> response) {

                    showMain();

                    ApiResponseInvoicePayDirect resultModel = response.body();

                    if (resultModel.status) {

                        Utility.openUrl(activity, resultModel.item.url);

                    } else {

                        if (!resultModel.message.isEmpty()) {
                            Itoast.show(activity, resultModel.message);
                        }


                    }

                }

                @Override
                public void onFailure(Call<ApiResponseInvoicePayDirect> call, Throwable t) {

                    showReload();
                }
            }, false);
            iCallBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                @Override
                public void onError(String messageError) {

                    if (items != null && items.size() == 0) {
                        showReload();

                    }
                }
            });
            call.enqueue(iCallBack);

        } catch (Exception ex) {
            Itoast.show(activity, ex.getMessage());
            showReload();
        }


    }

    /**
     * Public entry point that rebuilds the list with the current status; it does nothing while a
     * load is in progress.
     */
    public void refreshList(){
        init(this.INVOICE_STATUS);
    }


    /**
     * Each of the four show methods makes exactly one of the main, loading, reload and not-found
     * layouts visible and hides the other three.
     */
    protected void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
        lytNotFound.setVisibility(View.GONE);
    }

    protected void showLoading() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
        lytReload.setVisibility(View.GONE);
        lytNotFound.setVisibility(View.GONE);
    }

    protected void showReload() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.VISIBLE);
        lytNotFound.setVisibility(View.GONE);
    }

    protected void showNotFound() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
        lytNotFound.setVisibility(View.VISIBLE);
    }

    /**
     * Wired to txt_reload by the binding class; retries from the first page with the current
     * status.
     */
    @OnClick(R.id.txt_reload)
    void reloadClick() {
        init(INVOICE_STATUS);
    }


}
