/*
 * Shows the details of one invoice, read from the shared cache under "currentInvoice", the key
 * that MyInvoicesActivity writes just before it opens this screen. onCreate binds the views, loads
 * the invoice and sets the toolbar. init then fills the labels and the product list and switches
 * to the main layout. If the cache read throws, a toast is shown and the activity finishes before
 * any view is filled. The reload tap runs init again on the invoice already held; it does not read
 * the cache again.
 */
package app.elab.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.adapter.InvoiceDetailsAdapter;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.model.InvoiceModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class MyInvoiceActivity extends BaseActivity {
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
    @BindView(R.id.txt_effect_date)
    TextView txtEffectDate;
    @BindView(R.id.txt_address)
    TextView txtAddress;

    @BindView(R.id.rv_products)
    RecyclerView rvProducts;

    /**
     * Set once in onCreate from the cache. Every label and the product list are filled from it.
     */
    private InvoiceModel invoiceModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invoice);
        ButterKnife.bind(this);

        try {
            // The read has to come after binding and before the toolbar, because the toolbar title
            // uses the invoice id. If the read throws, the screen closes here.
            invoiceModel = ICache.read("currentInvoice", InvoiceModel.class);
        } catch (Exception ex) {
            Itoast.show(this, getString(R.string.error_occur));
            finish();
            return;
        }

        // The title is a fixed prefix followed by the invoice id. For example, id 1024 gives the
        // prefix, a space, then 1024.
        initToolbar("شماره سفارش " + String.valueOf(invoiceModel.id) , "");
        initBackBtn();

        init();
    }

    private void init() {
        setViewsData();
    }

    private void setViewsData() {
        // With no invoice, nothing is filled and the three layouts keep the visibility they had in
        // the inflated layout.
        if (invoiceModel == null)
            return;

        txtOrderId.setText(String.valueOf(invoiceModel.id));
        txtOrderDate.setText(invoiceModel.requestDate);
        // The raw amount goes through Utility.priceFormat as a string, then a space and the
        // currency-unit string are appended.
        txtOrderTotalPrice.setText(Utility.priceFormat(String.valueOf(invoiceModel.amount)) + " " + getString(R.string.price_unit));

        // A null effect date counts as unpaid, so both the status and the effect-date labels show
        // the not-paid text. Otherwise the status shows paid and the date is shown unchanged.
        if (invoiceModel.effectDate == null) {
            txtOrderStatus.setText(getString(R.string.not_paied));
            txtEffectDate.setText(getString(R.string.not_paied));
        } else {
            txtOrderStatus.setText(getString(R.string.paid));
            txtEffectDate.setText(invoiceModel.effectDate);
        }

        txtAddress.setText(invoiceModel.address);

        rvProducts.setLayoutManager(new LinearLayoutManager(this));
        // Product rows come straight from the invoice's invoiceDetails list.
        InvoiceDetailsAdapter productsAdapter = new InvoiceDetailsAdapter(this, invoiceModel.invoiceDetails);
        rvProducts.setAdapter(productsAdapter);

        // Reached only when an invoice is present, so the main layout appears only after every
        // field has been set.
        showMain();
    }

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

    @OnClick(R.id.txt_reload)
    void reloadClick() {
        init();
    }
}
