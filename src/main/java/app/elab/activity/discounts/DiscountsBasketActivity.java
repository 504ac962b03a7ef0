/*
 * Runs the discount basket screen for the cached campaign and the signed-in user. onCreate checks
 * both, wires the adapter's add, minus and trash callbacks, and loads the basket. Each change goes
 * to DiscountsBasket and then ends in loadBasket, which refills the one shared list and recomputes
 * the total. The register button leads on to choosing a delivery address.
 */
package app.elab.activity.discounts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.activity.user.LoginActivity;
import app.elab.adapter.discounts.DiscountsBasketItemsAdapter;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.DiscountsBasket;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.model.discounts.DiscountsCartModel;
import app.elab.model.discounts.DiscountsModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * The discount basket of the campaign cached under "currentDiscounts": its lines with counts that
 * can be raised, lowered or deleted, the total of the discounted line totals, and the way on to
 * address selection. Same flow as BasketActivity, through DiscountsBasket.
 */
public class DiscountsBasketActivity extends BaseActivity {

    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.lyt_empty)
    View lytEmpty;
    @BindView(R.id.txt_alert)
    TextView txtAlert;
    @BindView(R.id.lyt_basket_bottom)
    View lytBasketBottom;
    @BindView(R.id.txt_total_price)
    TextView txtTotalPrice;
    @BindView(R.id.rv_basket)
    RecyclerView rvBasket;

    /**
     * Read once in onCreate; its id selects which campaign's basket lines are loaded.
     */
    DiscountsModel discounts;
    /**
     * The adapter keeps this same list object, so updates change it in place.
     */
    List<DiscountsCartModel> basketProducts;
    DiscountsBasketItemsAdapter basketAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discounts_basket);
        ButterKnife.bind(this);

        // A failed read and a missing campaign take the same path: the user sees a message and the
        // screen closes.
        try {
            discounts = ICache.read("currentDiscounts", DiscountsModel.class);
            if (discounts == null) {
                throw new Exception();
            }
        } catch (Exception e) {
            Itoast.show(this, getString(R.string.discounts_not_exists));
            finish();
            // The return stops onCreate here, so nothing below runs with a null campaign or
            // without bound lists.
            return;
        }
        // A guest is sent to login, and this screen closes so going back does not reopen it
        // unbound.
        if (!userSession.isLoggedIn()) {
            Itoast.show(this, getString(R.string.please_login));
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        initToolbar(getString(R.string.discounts_basket), discounts.title);
        initBackBtn();
        initToolbarBackgroundColor(R.color.discounts);
        String alert = discounts.paymentDescription;
        // A missing or blank payment text falls back to the default pay-soon message.
        txtAlert.setText(alert == null || alert.trim().isEmpty() ? getString(R.string.discounts_pay_soon) : alert);

        basketProducts = new ArrayList<>();
        basketAdapter = new DiscountsBasketItemsAdapter(this, basketProducts);
        rvBasket.setLayoutManager(new LinearLayoutManager(this));
        rvBasket.setAdapter(basketAdapter);
        // Every change reloads the basket from the server, which computes the line totals; a refused
        // change also shows the server's message.
        final DiscountsBasket.OnFinishCallback reload = new DiscountsBasket.OnFinishCallback() {
            @Override
            public void onSuccess(String message) {
                loadBasket();
            }

            @Override
            public void onFailed(String message) {
                Itoast.show(DiscountsBasketActivity.this, message);
                loadBasket();
            }
        };
        // Loading is shown before the server call, so more taps on rows that are about to change
        // are hidden.
        basketAdapter.setOnAddCountListener((view, position) -> {
            showLoading();
            // Add and Minus are given the product of the line, while Delete is given the whole
            // cart line.
            DiscountsBasket.Add(this, basketProducts.get(position).product, userSession.getUserId(), reload);
        });
        basketAdapter.setOnMinusCountListener((view, position) -> {
            showLoading();
            DiscountsBasket.Minus(this, basketProducts.get(position).product, userSession.getUserId(), reload);
        });
        basketAdapter.setOnTrashClickListener((view, position) -> {
            showLoading();
            DiscountsBasket.Delete(this, basketProducts.get(position), userSession.getUserId(), reload);
        });
        loadBasket();
    }

    private void loadBasket() {
        // Without a connection the reload layout replaces even a basket that was already shown.
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
            return;
        }
        showLoading();
        DiscountsBasket.Products(this, userSession.getUserId(), discounts.id, new DiscountsBasket.OnProductsCallback() {
            @Override
            public void onSuccess(ArrayList<DiscountsCartModel> items) {
                // The list is cleared and refilled in place, because the adapter holds this same
                // object; a null items list is treated as an empty basket.
                basketProducts.clear();
                if (items != null) {
                    basketProducts.addAll(items);
                }
                basketAdapter.notifyDataSetChanged();
                if (basketProducts.isEmpty()) {
                    showEmpty();
                } else {
                    showMain();
                }
                // Runs after the layout switch, so an empty basket also hides the bottom bar.
                refreshBasketTotalPrice();
            }

            @Override
            public void onFailed(String message) {
                Itoast.show(DiscountsBasketActivity.this, message);
                showReload();
            }
        });
    }

    /**
     * The total is the sum of the server's discounted line totals.
     */
    private void refreshBasketTotalPrice() {
        // An empty basket hides the bottom bar instead of showing a zero total.
        if (basketProducts.isEmpty()) {
            lytBasketBottom.setVisibility(View.GONE);
            return;
        }
        lytBasketBottom.setVisibility(View.VISIBLE);
        double total = 0;
        for (DiscountsCartModel model : basketProducts) {
            // Example: two lines with totals of 12000 and 3500 give 15500, formatted and followed
            // by the price unit.
            total += model.totalPriceNumber;
        }
        txtTotalPrice.setText(Utility.priceFormat(total) + " " + getString(R.string.price_unit));
    }

    @OnClick(R.id.btn_register_basket)
    void btnBasketRegisterClick() {
        // The login is checked again when the button is tapped; a guest goes to login and stays on
        // this screen.
        if (!userSession.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        startActivity(new Intent(this, DiscountsSelectAddressesActivity.class));
        // The basket closes once the user moves on to address selection.
        finish();
    }

    @OnClick(R.id.txt_reload)
    void reloadClick() {
        loadBasket();
    }

    private void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        lytEmpty.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
    }

    private void showLoading() {
        lytMain.setVisibility(View.GONE);
        lytEmpty.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
        lytReload.setVisibility(View.GONE);
    }

    private void showReload() {
        lytMain.setVisibility(View.GONE);
        lytEmpty.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        lytMain.setVisibility(View.GONE);
        lytEmpty.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
    }
}
