/*
 * Drives the discount shop's screens under Robolectric against the test server from AppTestBase
 * (`server`), checking both what the screens show and the rows left in the server's store.
 * Robolectric does not launch started activities itself. Each navigation step therefore reads the
 * intent with getNextStartedActivity and builds the next activity from it. State passes between
 * screens through ICache keys (currentDiscounts, currentDiscountsProduct, currentProduct), the
 * SessionManager login and the server store. Asynchronous work is awaited with idleUntil, and
 * settle advances the main looper. The cart rules are also checked directly through
 * DiscountsBasket via the cart and lines helpers, with no screen involved.
 */
package app.elab.discounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.elab.AppTestBase;
import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.activity.ProductOptionsActivity;
import app.elab.activity.discounts.DiscountsActivity;
import app.elab.activity.discounts.DiscountsBasketActivity;
import app.elab.activity.discounts.DiscountsMyInvoiceActivity;
import app.elab.activity.discounts.DiscountsMyInvoicesActivity;
import app.elab.activity.discounts.DiscountsProductViewActivity;
import app.elab.activity.discounts.DiscountsProductsSearchActivity;
import app.elab.activity.discounts.DiscountsSelectAddressesActivity;
import app.elab.api.ApiService;
import app.elab.api.DiscountsApi;
import app.elab.api.ICallBack;
import app.elab.api.MainApi;
import app.elab.api.request.ApiRequestBaseAll;
import app.elab.api.request.discounts.discountsCart.ApiRequestDiscountsCartSaveInvoice;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.api.response.discounts.discountsCart.ApiResponseDiscountsCartSaveInvoice;
import app.elab.helper.DiscountsBasket;
import app.elab.helper.ICache;
import app.elab.helper.SessionManager;
import app.elab.helper.Utility;
import app.elab.model.ProductModel;
import app.elab.model.discounts.DiscountsCartModel;
import app.elab.model.discounts.DiscountsProductModel;
import elab.stub.DiscountsEndpoints;
import elab.stub.Json;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The discount shop through its own screens, against the stand-in server. */
public class DiscountsShopTest extends AppTestBase {

    // ---- open the shop, filter and sort ----

    @Test
    public void opensTheActiveCampaignAndFiltersAndSortsItsProducts() {
        // A bare Activity is built only so cacheHome has an Activity to receive; the home info and
        // campaign it caches are what the shop reads.
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        cacheHome(any);
        ICache.write("currentDiscounts", null);  // nothing cached: the screen asks for the active campaign
        // Built after the cache writes above, because the screen reads currentDiscounts while it
        // is being set up.
        DiscountsActivity shop = Robolectric.buildActivity(DiscountsActivity.class).setup().get();
        RecyclerView rv = shop.findViewById(R.id.rv_products);
        // Five rows means the products of the active campaign only; the check at the end of this
        // block shows the ended campaign's product is absent.
        assertTrue(idleUntil(() -> rowCount(rv) == 5));
        String screen = screenText(shop.getWindow().getDecorView());
        assertTrue(screen.contains("جشنوارهٔ تخفیف پاییزه"));
        assertTrue(screen.contains("کیت گلوکز"));
        assertTrue(screen.contains("960,000 تومان"));
        assertFalse(screen.contains("کیت اوره"));  // the ended campaign's product

        // The search screen only collects the query and sort; the shop itself reloads its list
        // once the result comes back.
        shop.findViewById(R.id.toolbar_img_search).performClick();
        Intent toSearch = shadowOf(shop).getNextStartedActivity();
        assertEquals(DiscountsProductsSearchActivity.class.getName(), toSearch.getComponent().getClassName());
        DiscountsProductsSearchActivity search = Robolectric.buildActivity(DiscountsProductsSearchActivity.class, toSearch).setup().get();
        ((EditText) search.findViewById(R.id.edt_search)).setText("کیت");
        ((Spinner) search.findViewById(R.id.spn_product_sort)).setSelection(1);  // ارزان‌ترین
        search.findViewById(R.id.btn_filter).performClick();
        // Filtering finishes the search screen with a result instead of opening a new list.
        assertTrue(search.isFinishing());
        // The result is handed back by hand, with the same intent as the request, so the shop's
        // result handling runs as it would on a device.
        shadowOf(shop).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());

        // The query keeps three products, and the cheapest-first sort orders them by discounted
        // price: 855,000 (950,000 less 10%), then 960,000, then 2,550,000 (3,400,000 less 25%).
        assertTrue(idleUntil(() -> rowCount(rv) == 3));
        assertEquals("کیت کلسترول", rowText(rv, 0, R.id.txt_title));
        assertEquals("کیت گلوکز", rowText(rv, 1, R.id.txt_title));
        assertEquals("کیت TSH الایزا", rowText(rv, 2, R.id.txt_title));
    }

    // ---- one product, its options, share ----

    @Test
    public void viewsAProductItsOptionsAndSharesIt() {
        DiscountsActivity shop = openShop();
        RecyclerView rv = shop.findViewById(R.id.rv_products);
        assertTrue(idleUntil(() -> rowCount(rv) == 5));
        // Row 0 is the first product of the unfiltered list, the one whose title and prices are
        // checked next.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toView = shadowOf(shop).getNextStartedActivity();
        assertEquals(DiscountsProductViewActivity.class.getName(), toView.getComponent().getClassName());

        DiscountsProductViewActivity view = Robolectric.buildActivity(DiscountsProductViewActivity.class, toView).setup().get();
        String screen = screenText(view.getWindow().getDecorView());
        // Passing the screen text as the message prints it when the assertion fails.
        assertTrue(screen, screen.contains("کیت گلوکز"));
        assertTrue(screen.contains("960,000 تومان"));
        // Both prices show: 1,200,000 less 20% is the 960,000 shown in the list.
        assertTrue(screen.contains("1,200,000 تومان"));
        assertTrue(screen.contains("20 % تخفیف"));
        assertTrue(screen.contains("کیت‌های بیوشیمی"));
        JsonObject stored = server.store().find("discountsProducts", 1);
        // The view screen reports the visit to the server, so the stored row is polled until its
        // viewCount reaches 1.
        assertTrue(idleUntil(() -> stored.get("viewCount").getAsInt() == 1));

        view.findViewById(R.id.cdv_product_options).performClick();
        Intent toOptions = shadowOf(view).getNextStartedActivity();
        assertEquals(ProductOptionsActivity.class.getName(), toOptions.getComponent().getClassName());
        // The options screen is shared with the main shop, so the discounts toolbar colour travels
        // as an extra; the default of 0 makes a missing extra fail.
        assertEquals(R.color.discounts, toOptions.getIntExtra("toolbarColor", 0));
        // The product's options reach the options screen through the currentProduct cache entry,
        // not through the intent.
        ProductModel options = read("currentProduct", ProductModel.class);
        assertEquals("حجم", options.attributes.get(0).name);

        // Runs pending looper tasks first so the share button's click is handled.
        settle();
        view.findViewById(R.id.toolbar_share).performClick();
        Intent chooser = shadowOf(view).getNextStartedActivity();
        // Sharing goes through a chooser, and the ACTION_SEND intent is nested inside it under
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://elab.example/discounts/product/1", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    // ---- add to the basket, change counts, delete, total ----

    @Test
    public void addsToTheBasketChangesCountsDeletesAndShowsTheTotal() {
        // Adding to the basket works from the logged-in session, so a user must be logged in
        // before the product screen opens.
        login(newUser(0));
        DiscountsProductViewActivity view = openProduct(2);  // کیت کلسترول 950,000 less 10% = 855,000
        view.findViewById(R.id.btn_add_to_basket).performClick();
        AtomicReference<Intent> next = new AtomicReference<>();
        // getNextStartedActivity hands each intent out only once, so updateAndGet keeps the first
        // non-null one instead of losing it on a later poll.
        assertTrue(idleUntil(() -> next.updateAndGet(i -> i != null ? i : shadowOf(view).getNextStartedActivity()) != null));
        assertEquals(DiscountsBasketActivity.class.getName(), next.get().getComponent().getClassName());

        DiscountsBasketActivity basket = Robolectric.buildActivity(DiscountsBasketActivity.class, next.get()).setup().get();
        RecyclerView rv = basket.findViewById(R.id.rv_basket);
        TextView total = basket.findViewById(R.id.txt_total_price);
        // One line at 855,000 gives a basket total of 855,000 in the footer.
        assertTrue(idleUntil(() -> rowCount(rv) == 1 && total.getText().toString().equals("855,000 تومان")));

        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_plus).performClick();
        // Plus raises the count to 2, so 2 x 855,000 = 1,710,000, both in the footer and on the
        // row; the row count stays 1 because the line is updated, not duplicated.
        assertTrue(idleUntil(() -> total.getText().toString().equals("1,710,000 تومان") && rowCount(rv) == 1));
        assertEquals("1,710,000 تومان", rowText(rv, 0, R.id.txt_total_price));
        // Minus takes the count back to 1, and the total returns to 855,000.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_mines).performClick();
        assertTrue(idleUntil(() -> total.getText().toString().equals("855,000 تومان") && rowCount(rv) == 1));

        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_trash).performClick();
        // Deleting the only line shows the empty layout, and the next check confirms the bottom
        // bar with the total and checkout button is hidden.
        assertTrue(idleUntil(() -> basket.findViewById(R.id.lyt_empty).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, basket.findViewById(R.id.lyt_basket_bottom).getVisibility());
    }

    /** The rule under the basket: discounted line totals after add, minus and delete, and the stock limit. */
    @Test
    public void cartTotalsFollowAddMinusDeleteAndStopAtTheStock() {
        int user = newUser(0);
        DiscountsProductModel tsh = product(3), tips = product(4);  // 3,400,000 less 25%; stock 3 / 180,000 less 15%
        // The stock of 3 allows exactly three adds; cart returns "" for each success.
        for (int i = 0; i < 3; i++) assertEquals("", cart((a, cb) -> DiscountsBasket.Add(a, tsh, user, cb)));
        // A fourth add goes past the stock and comes back with the server's limit message instead
        // of success.
        assertEquals(DiscountsEndpoints.MSG_LIMIT, cart((a, cb) -> DiscountsBasket.Add(a, tsh, user, cb)));
        assertEquals("", cart((a, cb) -> DiscountsBasket.Add(a, tips, user, cb)));
        assertEquals("", cart((a, cb) -> DiscountsBasket.Add(a, tips, user, cb)));
        // One minus on the first product leaves its line at a count of 2; the second product's
        // line is already at 2.
        assertEquals("", cart((a, cb) -> DiscountsBasket.Minus(a, tsh, user, cb)));
        DiscountsCartModel[] lines = lines(user);
        assertEquals(2, lines.length);
        assertEquals(2, lines[0].count);
        // The first product's unit price is 3,400,000 x 0.75 = 2,550,000, and with a count of 2
        // the line totals 5,100,000, also sent formatted with thousands separators.
        assertEquals(5100000.0, lines[0].totalPriceNumber, 0.001);  // 2 x 2,550,000
        assertEquals("5,100,000", lines[0].totalPrice);
        // The second product's unit price is 180,000 x 0.85 = 153,000, so its two units total
        // 306,000.
        assertEquals(306000.0, lines[1].totalPriceNumber, 0.001);   // 2 x 153,000
        assertEquals("", cart((a, cb) -> DiscountsBasket.Delete(a, lines[0], user, cb)));
        assertEquals(1, lines(user).length);
        // The line is already deleted, so deleting it again gets the not-found message rather than
        // success.
        assertEquals(Json.MSG_NOT_FOUND, cart((a, cb) -> DiscountsBasket.Delete(a, lines[0], user, cb)));
    }

    // ---- check out ----

    @Test
    public void checksOutTheBasketIntoAnInvoiceForAnAddress() {
        int user = newUser(0);
        login(user);
        // The address screen lists this user's addresses, so one is stored first to give it a
        // single row to pick.
        int address = address(user);
        DiscountsProductViewActivity view = openProduct(5);  // 260,000 less 30% = 182,000
        view.findViewById(R.id.btn_add_to_basket).performClick();
        AtomicReference<Intent> toBasket = new AtomicReference<>();
        assertTrue(idleUntil(() -> toBasket.updateAndGet(i -> i != null ? i : shadowOf(view).getNextStartedActivity()) != null));
        DiscountsBasketActivity basket = Robolectric.buildActivity(DiscountsBasketActivity.class, toBasket.get()).setup().get();
        assertTrue(idleUntil(() -> rowCount(basket.findViewById(R.id.rv_basket)) == 1));
        // Checking out opens the address picker; the invoice is created only after an address is
        // confirmed.
        basket.findViewById(R.id.btn_register_basket).performClick();
        Intent toAddresses = shadowOf(basket).getNextStartedActivity();
        assertEquals(DiscountsSelectAddressesActivity.class.getName(), toAddresses.getComponent().getClassName());

        DiscountsSelectAddressesActivity select = Robolectric.buildActivity(DiscountsSelectAddressesActivity.class, toAddresses).setup().get();
        RecyclerView rv = select.findViewById(R.id.rv_orders);
        assertTrue(idleUntil(() -> rowCount(rv) == 1));
        // Runs pending layout and click tasks so the row's select button responds.
        settle();
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_select).performClick();
        // Selecting an address asks for confirmation, and only the dialog's yes button saves the
        // invoice.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_idialog_yes).performClick();
        AtomicReference<Intent> next = new AtomicReference<>();
        assertTrue(idleUntil(() -> next.updateAndGet(i -> i != null ? i : shadowOf(select).getNextStartedActivity()) != null));
        assertEquals(DiscountsMyInvoiceActivity.class.getName(), next.get().getComponent().getClassName());
        // The picker finishes itself once the invoice screen has been started.
        assertTrue(select.isFinishing());

        DiscountsMyInvoiceActivity invoice = Robolectric.buildActivity(DiscountsMyInvoiceActivity.class, next.get()).setup().get();
        String screen = screenText(invoice.getWindow().getDecorView());
        // The invoice shows the one discounted unit at 182,000 and the chosen address.
        assertTrue(screen, screen.contains("182,000 تومان"));
        assertTrue(screen.contains("تهران، خیابان انقلاب، پلاک ۱۰"));
        assertTrue(screen.contains("پرداخت نشده"));
        assertTrue(screen.contains("لولهٔ آزمایش شیشه‌ای"));
        // Checkout empties this user's basket rows on the server.
        assertEquals(0, server.store().where("discountsCart", c -> c.get("userId").getAsInt() == user).size());
        // The product's stock is read back as 24 after one unit was bought.
        assertEquals(24, server.store().find("discountsProducts", 5).get("stock").getAsInt());
        assertFalse(saveInvoice(basket, user, address).status);  // the basket is empty now
    }

    // ---- my invoices, pay from the wallet or through the bank ----

    @Test
    public void listsMyInvoicesAndPaysFromTheWalletOrTheBank() {
        // The wallet starts at 100,000, below the 153,000 invoice, so the first wallet payment
        // below must be refused.
        int user = newUser(100000);
        login(user);
        int address = address(user);
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        DiscountsProductModel tips = product(4);
        cart((a, cb) -> DiscountsBasket.Add(a, tips, user, cb));
        // One unit at 180,000 less 15% makes a 153,000 invoice; each save consumes the basket, so
        // the product is added again before the second invoice.
        assertTrue(saveInvoice(any, user, address).status);  // 153,000
        cart((a, cb) -> DiscountsBasket.Add(a, tips, user, cb));
        int second = saveInvoice(any, user, address).id;

        DiscountsActivity shop = openShop();
        shop.findViewById(R.id.btn_discounts_my_invoices).performClick();
        Intent toList = shadowOf(shop).getNextStartedActivity();
        assertEquals(DiscountsMyInvoicesActivity.class.getName(), toList.getComponent().getClassName());
        DiscountsMyInvoicesActivity list = Robolectric.buildActivity(DiscountsMyInvoicesActivity.class, toList).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_orders);
        assertTrue(idleUntil(() -> rowCount(rv) == 2));
        assertEquals(String.valueOf(second), rowText(rv, 0, R.id.txt_order_id));  // newest first
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toInvoice = shadowOf(list).getNextStartedActivity();
        assertEquals(DiscountsMyInvoiceActivity.class.getName(), toInvoice.getComponent().getClassName());

        // The controller is kept so the activity's lifecycle can be driven from the test.
        ActivityController<DiscountsMyInvoiceActivity> ctl = Robolectric.buildActivity(DiscountsMyInvoiceActivity.class, toInvoice).setup();
        DiscountsMyInvoiceActivity invoice = ctl.get();
        TextView status = invoice.findViewById(R.id.txt_status_label);
        // the wallet holds 100,000: refused, still unpaid
        choosePayment(invoice, R.id.btn_idialog_yes);
        assertTrue(idleUntil(() -> lastToast().contains("کافی نیست")));
        assertEquals("پرداخت نشده", status.getText().toString());
        // The refusal leaves the wallet untouched.
        assertEquals(100000, server.store().userById(user).get("walletBalance").getAsInt());
        // topped up: paid, and the screen shows the invoice fetched again
        server.store().userById(user).addProperty("walletBalance", 200000);
        choosePayment(invoice, R.id.btn_idialog_yes);
        assertTrue(idleUntil(() -> status.getText().toString().equals("پرداخت شده")));
        // 200,000 - 153,000 = 47,000 left in the wallet after the payment.
        assertEquals(47000, server.store().userById(user).get("walletBalance").getAsInt());
        // A paid invoice hides its pay button.
        assertEquals(View.GONE, invoice.findViewById(R.id.btn_pay).getVisibility());

        // the other invoice through the bank page: unpaid until the bank marks it paid
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Built straight from the intent the row click started.
        ActivityController<DiscountsMyInvoiceActivity> ctl2 = Robolectric.buildActivity(DiscountsMyInvoiceActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        DiscountsMyInvoiceActivity other = ctl2.get();
        TextView status2 = other.findViewById(R.id.txt_status_label);
        assertEquals("پرداخت نشده", status2.getText().toString());
        // No on the prompt pays through the bank, which opens the bank page in a browser intent.
        choosePayment(other, R.id.btn_idialog_no);
        AtomicReference<Intent> bank = new AtomicReference<>();
        assertTrue(idleUntil(() -> bank.updateAndGet(i -> i != null ? i : shadowOf(other).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, bank.get().getAction());
        // The bank page's address starts with the bank server's base URL.
        assertTrue(bank.get().getDataString().startsWith(server.bank().url("")));
        // Pausing and resuming stands for coming back from the browser: the screen fetches the
        // invoice again and shows its main layout once loaded.
        ctl2.pause().resume();
        assertTrue(idleUntil(() -> other.findViewById(R.id.lyt_main).getVisibility() == View.VISIBLE));
        // Coming back is not enough by itself; the invoice stays unpaid until the bank marks its
        // token paid.
        assertEquals("پرداخت نشده", status2.getText().toString());
        // The most recent bank token is the one issued for this payment.
        String token = server.bank().tokens().get(server.bank().tokens().size() - 1);
        server.bank().markPaid(token);
        // After the bank marks the token paid, another return makes the refetched invoice show as
        // paid.
        ctl2.pause().resume();
        assertTrue(idleUntil(() -> status2.getText().toString().equals("پرداخت شده")));
    }

    // ---- helpers ----

    private static final AtomicInteger users = new AtomicInteger(100);

    /** A fresh user (so tests don't share a basket) with the given wallet balance. */
    private static int newUser(int wallet) {
        int id = users.incrementAndGet();
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        // The username is the id appended to a fixed prefix, e.g. id 101 gives "0912100101", so
        // usernames are unique per id.
        u.addProperty("username", "0912100" + id);
        u.addProperty("password", "pw" + id);
        u.addProperty("name", "کاربر");
        u.addProperty("family", "آزمایشی " + id);
        u.addProperty("type", "normal_user");
        u.addProperty("walletBalance", wallet);
        server.store().insert("users", u);
        return id;
    }

    private static int address(int user) {
        JsonObject a = new JsonObject();
        a.addProperty("userId", user);
        a.addProperty("name", "محل کار");
        a.addProperty("address", "تهران، خیابان انقلاب، پلاک ۱۰");
        a.addProperty("mobile", "09121000000");
        a.addProperty("postalCode", "1111111111");
        // The store assigns the address id on insert, and that id is what the invoice request
        // uses.
        return server.store().insert("addresses", a).get("id").getAsInt();
    }

    /** Writes the session as LoginActivity does after a login. */
    private static void login(int user) {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        JsonObject u = server.store().userById(user);
        // Uses the user's stored name, username and password, so the session matches the server
        // row that requests are checked against.
        new SessionManager(any).createLoginSession(user, u.get("name").getAsString(), u.get("username").getAsString(),
                u.get("password").getAsString(), "", "normal_user", null);
    }

    /** Caches base/all as the splash screen does, and the campaign as the home page does. */
    private static ApiResponseHomeInfo cacheHome(Activity activity) {
        ApiResponseHomeInfo home = cacheHomeInfo();
        // Writing the active campaign here lets the shop screens skip asking the server; the first
        // test clears it to force that request.
        ICache.write("currentDiscounts", home.activeDiscounts);
        return home;
    }

    private static DiscountsActivity openShop() {
        cacheHome(Robolectric.buildActivity(Activity.class).setup().get());
        return Robolectric.buildActivity(DiscountsActivity.class).setup().get();
    }

    /** Opens the product as a click on its row does. */
    private static DiscountsProductViewActivity openProduct(int id) {
        cacheHome(Robolectric.buildActivity(Activity.class).setup().get());
        // The product screen reads its product from this cache entry, not from an intent, so it
        // must be written before the activity is built.
        ICache.write("currentDiscountsProduct", product(id));
        return Robolectric.buildActivity(DiscountsProductViewActivity.class).setup().get();
    }

    private static DiscountsProductModel product(int id) {
        JsonObject p = server.store().find("discountsProducts", id);
        // The model is parsed from the server's own row, so its prices and stock are the ones the
        // server checks.
        return Utility.fromJson(p.toString(), DiscountsProductModel.class);
    }

    /**
     * Add, Minus and Delete differ only in their middle arguments, so a lambda fixes those and
     * cart supplies the activity and callback.
     */
    interface CartCall { void run(BaseActivity activity, DiscountsBasket.OnFinishCallback callback); }

    /** Runs one DiscountsBasket change and returns "" on success, else the server's message. */
    private static String cart(CartCall call) {
        // Stays null until a callback fires; success maps to "" so that any non-empty value is a
        // failure message.
        AtomicReference<String> result = new AtomicReference<>();
        call.run(Robolectric.buildActivity(BaseActivity.class).setup().get(), new DiscountsBasket.OnFinishCallback() {
            @Override public void onSuccess(String message) { result.set(""); }
            @Override public void onFailed(String message) { result.set(message); }
        });
        // Waits for whichever callback comes first; the value it leaves is returned.
        assertTrue(idleUntil(() -> result.get() != null));
        return result.get();
    }

    private static DiscountsCartModel[] lines(int user) {
        AtomicReference<DiscountsCartModel[]> out = new AtomicReference<>();
        DiscountsBasket.Products(Robolectric.buildActivity(BaseActivity.class).setup().get(), user, 1, new DiscountsBasket.OnProductsCallback() {
            @Override public void onSuccess(ArrayList<DiscountsCartModel> items) { out.set(items.toArray(new DiscountsCartModel[0])); }
            // A failure gives an empty array instead of null, so callers read it as zero lines.
            @Override public void onFailed(String message) { out.set(new DiscountsCartModel[0]); }
        });
        assertTrue(idleUntil(() -> out.get() != null));
        return out.get();
    }

    private static ApiResponseDiscountsCartSaveInvoice saveInvoice(Activity activity, int user, int address) {
        ApiRequestDiscountsCartSaveInvoice request = new ApiRequestDiscountsCartSaveInvoice();
        request.data.userId = user;
        request.data.addressId = address;
        request.data.discountsId = 1;
        AtomicReference<ApiResponseDiscountsCartSaveInvoice> out = new AtomicReference<>();
        ApiService.build(activity).create(DiscountsApi.class).discountsCartSaveInvoice(request)
                .enqueue(new ICallBack<>(activity, into(out), false));
        // Returns the parsed response whatever its status, so callers can assert a refused save as
        // well as an accepted one.
        assertTrue(idleUntil(() -> out.get() != null));
        return out.get();
    }

    /** Taps the pay button, then one of the prompt's two buttons (wallet = yes, bank = no). */
    private static void choosePayment(Activity invoice, int button) {
        invoice.findViewById(R.id.btn_pay).performClick();
        // The prompt opened by the pay button is the latest dialog; it is asserted before one of
        // its buttons is tapped.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        prompt.findViewById(button).performClick();
    }

    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns "" when no toast was shown or the toast has no custom view, so callers can poll
        // with contains without a null check.
        if (toast == null || toast.getView() == null) return "";
        // The message is read from the app's own toast layout, not from the toast's plain text.
        return ((TextView) toast.getView().findViewById(R.id.txt_itoast_message)).getText().toString();
    }

    private static <T> T read(String key, Class<T> cls) {
        try {
            return ICache.read(key, cls);
        } catch (Exception e) {
            // A failed cache read becomes an assertion failure naming the key, not a checked
            // exception in the test.
            throw new AssertionError(key + " not cached", e);
        }
    }

    private static int rowCount(RecyclerView rv) {
        // Before data arrives the list may have no adapter, which counts as 0 rows so idleUntil
        // keeps polling instead of failing.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Runs the main looper's pending and frame tasks (layout passes, click re-enabling). */
    private static void settle() {
        // The 100 ms advance lets posted and delayed main-thread tasks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String rowText(RecyclerView rv, int position, int id) {
        // A view holder exists only for laid-out rows, so the list is scrolled to the position and
        // settled first; otherwise the lookup below would return null.
        rv.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

}
