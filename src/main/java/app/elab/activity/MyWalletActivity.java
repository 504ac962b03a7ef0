/*
 * Shows the wallet balance and a paged history of top-ups, lets the user ask for a new top-up, and
 * opens the bank page for a pending one. Every onResume runs init, which builds a new list and
 * adapter, attaches one endless-scroll listener and asks for the first page. Later pages come from
 * that listener through loadItems. Each deposits answer also carries the balance, so the balance
 * line is refreshed with every page. An accepted top-up request calls init again, and each of the
 * four show methods leaves exactly one of the main, loading, reload and not-found panels visible.
 */
package app.elab.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.adapter.InvoicesAdapter;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.WalletApi;
import app.elab.api.request.wallet.ApiRequestWalletDeposits;
import app.elab.api.request.wallet.ApiRequestWalletDopayment;
import app.elab.api.request.wallet.ApiRequestWalletIncrease;
import app.elab.api.response.wallet.ApiResponseWalletDeposits;
import app.elab.api.response.wallet.ApiResponseWalletDopayment;
import app.elab.api.response.wallet.ApiResponseWalletIncrease;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.IdialogNumberInput;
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

/**
 * The user's wallet: the balance, the paged history of top-ups (shown with InvoicesAdapter), a
 * new top-up of an amount, and paying a pending top-up at the bank page in the browser. The bank
 * sends no answer back, so the wallet is read again every time the screen comes back to the front.
 */
public class MyWalletActivity extends BaseActivity {

    /** Smallest top-up in toman; the server refuses less as well. */
    public static final int MIN_AMOUNT = 1000;

    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_not_found)
    View lytNotFound;
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.lyt_balance)
    View lytBalance;
    @BindView(R.id.txt_balance_label)
    TextView txtBalanceLabel;
    @BindView(R.id.txt_balance)
    TextView txtBalance;
    @BindView(R.id.btn_add_balance)
    Button btnAddBalance;
    @BindView(R.id.rv_orders)
    RecyclerView rvOrders;

    /**
     * Backing list shared with the adapter: answers append here and then notify the adapter, and
     * payment clicks read the tapped invoice from it by position.
     */
    List<InvoiceModel> items;
    InvoicesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);

        initToolbar(getString(R.string.my_wallet), "");
        initBackBtn();
    }

    /**
     * Loads the wallet on start and again on return from the bank page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    /**
     * Rebuilds the list state from scratch. Coming back from the bank page or pressing reload
     * therefore drops the old rows and starts paging again, rather than appending duplicates.
     */
    private void init() {
        items = new ArrayList<>();
        adapter = new InvoicesAdapter(this, items);
        rvOrders.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvOrders.setLayoutManager(layoutManager);
        // Clearing first matters because init runs on every resume. Without it the earlier
        // listeners would stay attached, and one scroll would ask for the same page several times.
        rvOrders.clearOnScrollListeners();
        rvOrders.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadItems(page);
            }
        });

        adapter.setOnItemPaymentClickListener(new InvoicesAdapter.OnItemPaymentClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter position indexes the same list the adapter shows, so it picks the
                // tapped invoice.
                doPayment(items.get(position));
            }
        });

        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(rvOrders.getContext(), R.anim.layout_animation_from_bottom);
        rvOrders.setLayoutAnimation(animation);
        rvOrders.scheduleLayoutAnimation();

        loadItems(0);
    }

    /**
     * page starts at zero and is sent one higher: loadItems(0) asks for page 1.
     */
    private void loadItems(int page) {
        page++;
        // Being offline on a later page keeps the rows already shown and only shows a toast. The
        // reload panel appears only when nothing has been loaded yet.
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            if (items.size() == 0)
                showReload();
            return;
        }
        // Only the first page hides the list behind the loading panel; later pages load under the
        // rows already visible.
        if (page == 1)
            showLoading();

        WalletApi api = ApiService.build(this).create(WalletApi.class);
        ApiRequestWalletDeposits request = new ApiRequestWalletDeposits();
        request.data.userId = userSession.getUserId();
        request.data.page = page;

        Call<ApiResponseWalletDeposits> call = api.deposits(request);
        ICallBack<ApiResponseWalletDeposits> callBack = new ICallBack<>(this, new Callback<ApiResponseWalletDeposits>() {
            @Override
            public void onResponse(Call<ApiResponseWalletDeposits> call, Response<ApiResponseWalletDeposits> response) {
                ApiResponseWalletDeposits resp = response.body();
                // A refused page switches to the reload panel even when earlier pages are already
                // on screen.
                if (!resp.status) {
                    Itoast.show(MyWalletActivity.this, resp.message);
                    showReload();
                    return;
                }
                // Each page brings the balance, so a later page refreshes it too. The balance area
                // stays hidden until the first accepted answer.
                txtBalance.setText(Utility.priceFormat(resp.balance) + " " + getString(R.string.price_unit));
                lytBalance.setVisibility(View.VISIBLE);

                // An empty page with rows already shown means the history has ended, so the list
                // stays. Only an empty first answer shows the not-found panel.
                if (resp.items != null && resp.items.size() > 0) {
                    items.addAll(resp.items);
                    adapter.notifyDataSetChanged();
                    showMain();
                } else if (items.size() == 0) {
                    showNotFound();
                } else {
                    showMain();
                }
            }

            @Override
            public void onFailure(Call<ApiResponseWalletDeposits> call, Throwable t) {
            }
        }, false);
        callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String errorMessage) {
                // An error keeps any loaded rows and offers reload only when the list is still
                // empty.
                if (items.size() == 0)
                    showReload();
            }
        });
        call.enqueue(callBack);
    }

    @OnClick(R.id.btn_add_balance)
    void addBalanceClick() {
        // The dialog hands its number to increase, which does the minimum check.
        IdialogNumberInput.Show(this, getString(R.string.enter_increase_amount), new IdialogNumberInput.OnOkClickListener() {
            @Override
            public void onClick(View view, int value) {
                increase(value);
            }
        });
    }

    /**
     * Asks the server for a new, unpaid top-up; the balance grows only once it is paid.
     */
    void increase(int amount) {
        // Checked before any network call. For example, 500 is refused here with a toast naming
        // the formatted 1000 minimum, while 1000 itself passes.
        if (amount < MIN_AMOUNT) {
            Itoast.show(this, getString(R.string.min_amount) + ": " + Utility.priceFormat(MIN_AMOUNT) + " " + getString(R.string.price_unit));
            return;
        }
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            return;
        }

        WalletApi api = ApiService.build(this).create(WalletApi.class);
        ApiRequestWalletIncrease request = new ApiRequestWalletIncrease();
        request.data.userId = userSession.getUserId();
        request.data.amount = amount;

        Call<ApiResponseWalletIncrease> call = api.increase(request);
        call.enqueue(new ICallBack<>(this, new Callback<ApiResponseWalletIncrease>() {
            @Override
            public void onResponse(Call<ApiResponseWalletIncrease> call, Response<ApiResponseWalletIncrease> response) {
                ApiResponseWalletIncrease resp = response.body();
                // The server message is shown whether or not the request was accepted; an empty
                // message produces no toast.
                if (!resp.message.isEmpty())
                    Itoast.show(MyWalletActivity.this, resp.message);
                // An accepted request rebuilds the screen, so the history and balance are read
                // again from the server.
                if (resp.status)
                    init();
            }

            @Override
            public void onFailure(Call<ApiResponseWalletIncrease> call, Throwable t) {
            }
        }, true));
    }

    /**
     * Opens the bank page of a pending top-up in the browser.
     */
    void doPayment(InvoiceModel item) {
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            return;
        }

        WalletApi api = ApiService.build(this).create(WalletApi.class);
        ApiRequestWalletDopayment request = new ApiRequestWalletDopayment();
        request.data.userId = userSession.getUserId();
        // Only the user id and the invoice id are sent; the answer carries the address to open.
        request.data.invoiceId = item.id;

        Call<ApiResponseWalletDopayment> call = api.dopayment(request);
        call.enqueue(new ICallBack<>(this, new Callback<ApiResponseWalletDopayment>() {
            @Override
            public void onResponse(Call<ApiResponseWalletDopayment> call, Response<ApiResponseWalletDopayment> response) {
                ApiResponseWalletDopayment resp = response.body();
                if (resp.status) {
                    Utility.openUrl(MyWalletActivity.this, resp.item.url);
                } else if (!resp.message.isEmpty()) {
                    Itoast.show(MyWalletActivity.this, resp.message);
                }
            }

            @Override
            public void onFailure(Call<ApiResponseWalletDopayment> call, Throwable t) {
            }
        }, true));
    }

    /**
     * Each show method sets all four panels, so no part of an earlier state stays visible.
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
        // Same full rebuild as a resume, so the first page is asked for again.
        init();
    }
}
