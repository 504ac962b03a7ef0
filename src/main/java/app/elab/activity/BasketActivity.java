/*
 * Shows the signed-in user's basket. loadBasket asks Basket.Products for the cart lines, refills
 * the shared basketProducts list that the adapter draws, and picks one of four mutually exclusive
 * panels: main, loading, reload or empty. Each add, minus or trash tap in the adapter shows the
 * loading panel and sends the change through Basket with the product or cart line at that
 * position. On success or failure it then reloads the whole basket rather than patching the list.
 * The total in the bottom bar is recomputed from the list after every load. Checkout goes to login
 * when nobody is signed in, otherwise to address selection.
 */
package app.elab.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.activity.user.LoginActivity;
import app.elab.adapter.BasketItemsAdapter;
import app.elab.api.ProductApi;
import app.elab.helper.Basket;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.model.CartModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class BasketActivity extends BaseActivity {
    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.lyt_empty)
    View lytEmpty;
    @BindView(R.id.rv_basket)
    RecyclerView rvBasket;
    @BindView(R.id.txt_total_price)
    TextView txtTotalPrice;
    @BindView(R.id.lyt_basket_bottom)
    View lytBasketBottom;
    /**
     * This is the same list instance given to the adapter. It is only cleared and refilled, never
     * replaced, so the adapter keeps seeing its changes.
     */
    private List<CartModel> basketProducts;
    private BasketItemsAdapter basketAdapter;
    private Basket basket;
    ProductApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basket);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.your_basket), "");
        initBackBtn();

        basketProducts = new ArrayList<>();
        basketAdapter = new BasketItemsAdapter(this, basketProducts);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BasketActivity.this);
        rvBasket.setLayoutManager(linearLayoutManager);
        rvBasket.setAdapter(basketAdapter);
        // The position indexes basketProducts at tap time, so it matches the rows the adapter
        // currently draws. After every change the list is refilled by loadBasket.
        basketAdapter.setOnAddCountListener(new BasketItemsAdapter.OnAddCountListener() {
            @Override
            public void onAddClick(View view, int position) {
                showLoading();
                // Add and Minus receive the line's product, while Delete below receives the whole
                // cart line.
                Basket.Add(BasketActivity.this, basketProducts.get(position).product, userSession.getUserId(), new Basket.OnFinishCallback() {
                    @Override
                    public void onSuccess(String message) {
                        loadBasket();
                    }

                    @Override
                    public void onFailed(final String message) {
                        // After a failure the basket is still reloaded, so the screen leaves the
                        // loading panel and shows whatever Basket.Products now returns.
                        Itoast.show(BasketActivity.this, message);
                        loadBasket();
                    }
                });
            }
        });
        basketAdapter.setOnMinusCountListener(new BasketItemsAdapter.OnMinusCountListener() {
            @Override
            public void onMinusClick(View view, int position) {
                showLoading();
                Basket.Minus(BasketActivity.this, basketProducts.get(position).product, userSession.getUserId(), new Basket.OnFinishCallback() {
                    @Override
                    public void onSuccess(String message) {
                        loadBasket();
                    }

                    @Override
                    public void onFailed(final String message) {
                        Itoast.show(BasketActivity.this, message);
                        loadBasket();
                    }
                });
            }
        });
        basketAdapter.setOnTrashClickListener(new BasketItemsAdapter.OnTrashClickListener() {
            @Override
            public void onTrashClick(View view, int position) {
                showLoading();
                Basket.Delete(BasketActivity.this, basketProducts.get(position), userSession.getUserId(), new Basket.OnFinishCallback() {
                    @Override
                    public void onSuccess(String message) {
                        // loadBasket runs right after and switches to the loading panel again when
                        // online, or to reload when offline.
                        showMain();
                        loadBasket();
                    }

                    @Override
                    public void onFailed(final String message) {
                        Itoast.show(BasketActivity.this, message);
                        loadBasket();
                    }
                });
            }
        });
        loadBasket();
    }

    @OnClick(R.id.txt_reload)
    void reloadClick() {
        loadBasket();
    }


    private void loadBasket() {
        // The connection is checked first, so no request goes out offline. The reload panel is
        // shown instead, and its txt_reload tap calls this method again.
        if (!ConnectionDetector.isConnectedToInternet(BasketActivity.this)) {
            Itoast.show(BasketActivity.this, getString(R.string.please_check_internet));
            showReload();
            return;
        }
        showLoading();

        Basket.Products(this, userSession.getUserId(), new Basket.OnProductsCallback() {
            @Override
            public void onSuccess(ArrayList<CartModel> products) {
                // The old lines are dropped first, so an empty result shows lytEmpty with no stale
                // lines and no total left in the bottom bar.
                basketProducts.clear();
                basketAdapter.notifyDataSetChanged();
                if (products.size() > 0) {
                    basketProducts.addAll(products);
                    basketAdapter.notifyDataSetChanged();
                    showMain();
                } else {
                    showEmpty();
                }
                // This runs for both a full and an empty result, so an empty basket also hides the
                // bottom bar.
                refreshBasketTotalPrice();
            }

            @Override
            public void onFailed(String message) {
                Toast.makeText(BasketActivity.this, message, Toast.LENGTH_LONG).show();
                showReload();
                // A failed load does not clear the list, so the previous lines and their total
                // stay in place behind the reload panel.
                refreshBasketTotalPrice();
            }
        });
    }

    /**
     * Total is the sum of priceNumber times count in long; for example 2 items at 15000 and 1 at
     * 7000 give 37000.
     */
    private void refreshBasketTotalPrice() {
        // An empty basket hides the whole bottom bar rather than showing a zero total.
        if(basketProducts.isEmpty()){
            lytBasketBottom.setVisibility(View.GONE);
            return;
        }
        lytBasketBottom.setVisibility(View.VISIBLE);
        long totalPrice = 0;
        for (CartModel model : basketProducts) {
            // The cast comes before the multiplication, so price times count is computed in long
            // arithmetic.
            totalPrice += ((long) model.product.priceNumber * model.count);
        }
        txtTotalPrice.setText(Utility.priceFormat(totalPrice) + " " + getString(R.string.price_unit));
    }

    @OnClick(R.id.btn_register_basket)
    void btnBasketRegisterClick() {
        // A guest is sent to login and this screen stays open underneath. A signed-in user moves
        // on to address selection, and this screen is closed.
        if (!userSession.isLoggedIn()) {
            startActivity(new Intent(BasketActivity.this, LoginActivity.class));
            return;
        }
        startActivity(new Intent(BasketActivity.this, SelectAddressesActivity.class));
        finish();
    }

    /**
     * Each of the four show methods makes exactly one of the main, empty, loading and reload
     * panels visible. lytBasketBottom is handled separately by refreshBasketTotalPrice.
     */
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
