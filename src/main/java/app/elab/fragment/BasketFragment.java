/*
 * Shows the signed-in user's shopping basket, lets each row's count be raised or lowered or the
 * row removed, and totals the price. onCreateView and onResume both call refreshBasket. For a user
 * id of 0 it hides the content; otherwise it runs initHome to build the list and load it. Every
 * row action shows the loading layout, sends the change through Basket, then reloads the whole
 * basket whether the change succeeded or failed. loadBasket fills the list shared with the adapter
 * and picks one of four state layouts, and refreshBasketTotalPrice updates the footer from the
 * loaded rows.
 */
package app.elab.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.activity.MainActivity;
import app.elab.activity.SelectAddressesActivity;
import app.elab.activity.user.LoginActivity;
import app.elab.adapter.BasketItemsAdapter;
import app.elab.api.ProductApi;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.helper.Basket;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.IPref;
import app.elab.helper.Itoast;
import app.elab.helper.SessionManager;
import app.elab.helper.Utility;
import app.elab.model.CartModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class BasketFragment extends Fragment {
    /*
     * ----------
     * LAYOUTS
     * ----------
     */
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_empty)
    View lytEmpty;
    /*
     * ----------
     * MAIN
     * ----------
     */
    ViewGroup rootView;
    /**
     * Cast from getActivity in onCreateView, so this fragment must be hosted by MainActivity; any
     * other host throws ClassCastException.
     */
    MainActivity activity;
    ProductApi api;
    IPref pref;
    SessionManager userSession;
    /**
     * The same list instance is handed to the adapter, so loads change it in place with clear and
     * addAll. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<CartModel> basketProducts;
    private BasketItemsAdapter basketAdapter;
    private Basket basket;

    @BindView(R.id.txt_toolbar_badge)
    TextView txtToolbarBadge;
    ApiResponseHomeInfo homeInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_basket, container, false);
        ButterKnife.bind(this, rootView);
        activity = (MainActivity) getActivity();
        pref = new IPref(activity, "ELabMarket");
        userSession = new SessionManager(activity);
        refreshBasket();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return rootView;
    }

    @Override
    public void onResume() {
        // Also runs on first display, right after onCreateView, so with a signed-in user the
        // adapter is built and the basket loaded twice.
        refreshBasket();
        super.onResume();
    }

    public void refreshBasket() {
        // A user id of 0 is treated as signed out.
        if (userSession.getUserId() == 0) {
            showLogin();
        } else {
            initHome();
        }
    }

    public void initHome() {
        // A new list and adapter are made on each call, replacing those from any earlier refresh
        // along with their listeners.
        basketProducts = new ArrayList<>();
        basketAdapter = new BasketItemsAdapter(activity, basketProducts);
        LinearLayoutManager layoutManagerOfMain = new LinearLayoutManager(activity);
        rvBasket.setLayoutManager(layoutManagerOfMain);
        rvBasket.setAdapter(basketAdapter);
        basketAdapter.setOnAddCountListener(new BasketItemsAdapter.OnAddCountListener() {
            @Override
            public void onAddClick(View view, final int position) {
                showLoading();
                // The product at the tapped position is read from the list at click time. Success
                // and failure both reload, so the shown counts follow what Basket returns.
                Basket.Add(activity, basketProducts.get(position).product, userSession.getUserId(), new Basket.OnFinishCallback() {
                    @Override
                    public void onSuccess(String message) {
                        loadBasket();
                    }

                    @Override
                    public void onFailed(String message) {
                        Itoast.show(activity, message);
                        loadBasket();
                    }
                });
            }
        });
        basketAdapter.setOnMinusCountListener(new BasketItemsAdapter.OnMinusCountListener() {
            @Override
            public void onMinusClick(View view, final int position) {
                showLoading();
                // Same flow as adding, through Basket.Minus.
                Basket.Minus(activity, basketProducts.get(position).product, userSession.getUserId(), new Basket.OnFinishCallback() {
                    @Override
                    public void onSuccess(String message) {
                        loadBasket();
                    }

                    @Override
                    public void onFailed(String message) {
                        Itoast.show(activity, message);
                        loadBasket();
                    }
                });
            }
        });
        basketAdapter.setOnTrashClickListener(new BasketItemsAdapter.OnTrashClickListener() {
            @Override
            public void onTrashClick(View view, final int position) {
                showLoading();
                // Delete takes the whole CartModel rather than just its product.
                Basket.Delete(activity, basketProducts.get(position), userSession.getUserId(), new Basket.OnFinishCallback() {
                    @Override
                    public void onSuccess(String message) {
                        // showMain is replaced at once, by the loading layout inside loadBasket
                        // when online or by the reload layout when offline.
                        showMain();
                        loadBasket();
                    }

                    @Override
                    public void onFailed(String message) {
                        Itoast.show(activity, message);
                        loadBasket();
                    }
                });
            }
        });
        loadBasket();
    }

    private void loadBasket() {
        // Offline, the call stops here with the reload layout, leaving the old rows and total in
        // place.
        if (!ConnectionDetector.isConnectedToInternet(activity)) {
            Itoast.show(activity, getString(R.string.please_check_internet));
            showReload();
            return;
        }
        showLoading();
        Basket.Products(activity, userSession.getUserId(), new Basket.OnProductsCallback() {

            @Override
            public void onSuccess(ArrayList<CartModel> products) {
                // An empty result shows the empty layout and clears the old rows, so the footer
                // total hides.
                if (products.size() > 0) {
                    basketProducts.clear();
                    basketAdapter.notifyDataSetChanged();
                    basketProducts.addAll(products);
                    basketAdapter.notifyDataSetChanged();
                    showMain();
                } else {
                    basketProducts.clear();
                    basketAdapter.notifyDataSetChanged();
                    showEmpty();
                }
                refreshBasketTotalPrice();
            }

            @Override
            public void onFailed(String errorMsg) {
                // On failure the list keeps its previous rows, and the reload layout stays until
                // txt_reload calls loadBasket again.
                Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();
                showReload();
            }
        });
    }

    /**
     * Sums price times count per row; for example 2 items at 15000 and 1 at 3000 give 33000, summed
     * in a long.
     */
    private void refreshBasketTotalPrice() {
        // Returns early, so no total text is written for an empty basket.
        if (basketProducts.isEmpty()) {
            lytBasketBottom.setVisibility(View.GONE);
            return;
        }
        lytBasketBottom.setVisibility(View.VISIBLE);
        long totalPrice = 0;
        for (CartModel cart : basketProducts) {
            // The cast applies before the multiply, so the product is computed in long arithmetic,
            // as is the running sum.
            totalPrice += (long) cart.product.priceNumber * cart.count;
        }
        // Utility.priceFormat formats the number, and the price_unit string is appended after a
        // space.
        txtTotalPrice.setText(Utility.priceFormat(totalPrice) + " " + getString(R.string.price_unit));
    }

    /**
     * Shows the unread-message count cached under "home_info" on the toolbar badge.
     */
    public void setBadgeNumber() {
        // The badge is bound as optional, so it is null when the layout lacks txt_toolbar_badge.
        if (null == txtToolbarBadge)
            return;
        try {
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
        } catch (Exception e) {
            // A failed cache read leaves the badge as it was.
            return;
        }
        // A count of 0 or less hides the badge; a count of 3 shows "3".
        if (homeInfo.newMessagesCount > 0) {
            txtToolbarBadge.setVisibility(View.VISIBLE);
            txtToolbarBadge.setText(Integer.toString(homeInfo.newMessagesCount));
        } else {
            txtToolbarBadge.setVisibility(View.GONE);
        }
    }

    /*
     * ----------
     * LAYOUTS
     * ----------
     */
    private void showMain() {
        // Each show method sets all four state layouts explicitly, so exactly one is visible
        // afterward, except with showLogin.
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

    private void showLogin() {
        // Hides all four state layouts and shows none in their place, so a signed-out user sees
        // none of the basket content.
        lytMain.setVisibility(View.GONE);
        lytEmpty.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
    }

    /*
     * ----------
     * MAIN
     * ----------
     */
    @BindView(R.id.rv_basket)
    RecyclerView rvBasket;

    @OnClick(R.id.btn_register_basket)
    void btnBasketRegisterClick() {
        // This checks the session's login state, while refreshBasket checks the user id. The
        // return keeps both screens from opening.
        if (!userSession.isLoggedIn()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            startActivity(intent);
            return;
        }
        Intent intent = new Intent(activity, SelectAddressesActivity.class);
        startActivity(intent);
    }

    @BindView(R.id.lyt_basket_bottom)
    View lytBasketBottom;
    @BindView(R.id.txt_total_price)
    TextView txtTotalPrice;

    @OnClick(R.id.txt_reload)
    void reloadClick() {
        // Reloads data only; the adapter and row listeners from initHome are kept.
        loadBasket();
    }
}
