/*
 * Exercises the basket for a logged-in user. Items go in through the product page: a product id is
 * cached as the current product, the page loads it, and tapping add to basket leads on to the
 * basket screen. The basket screen is then built on its own. Each plus, minus or trash tap is
 * followed by a wait for the total to settle. The store's carts and invoices confirm what the
 * server kept, and one test pushes a line past the int range.
 */
package app.elab.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import com.google.gson.JsonObject;

import app.elab.R;
import app.elab.activity.BasketActivity;
import app.elab.activity.MyInvoicesActivity;
import app.elab.activity.ProductViewActivity;
import app.elab.activity.SelectAddressesActivity;
import app.elab.helper.ICache;
import app.elab.model.ProductModel;

/** Add to the basket, change counts, delete lines, the total; check out to an invoice. */
public class ShopBasketTest extends ShopTestBase {

    @Before
    public void loggedIn() throws Exception {
        cacheHomeInfo();
        login();
    }

    private void addFromProductPage(int id) {
        ProductModel p = new ProductModel();
        p.id = id;
        // The product page takes the product to show from this cache key, so only the id needs
        // setting.
        ICache.write("currentProduct", p);
        ProductViewActivity view = Robolectric.buildActivity(ProductViewActivity.class).setup().get();
        // The add tap waits until lyt_main is visible, which the test treats as the product having
        // loaded.
        assertTrue(idleUntil(() -> view.findViewById(R.id.lyt_main).getVisibility() == View.VISIBLE));
        view.findViewById(R.id.btn_add_to_basket).performClick();
        assertTrue(idleUntil(() -> BasketActivity.class.equals(nextStarted(view))));
    }

    private static String total(BasketActivity b) {
        // The total sits in the bottom bar, which is hidden when the basket is empty; an empty
        // string then means no total.
        return b.findViewById(R.id.lyt_basket_bottom).getVisibility() == View.VISIBLE
                ? ((android.widget.TextView) b.findViewById(R.id.lyt_basket_bottom).findViewById(R.id.txt_total_price)).getText().toString() : "";
    }

    @Test
    public void basketTotalFollowsAddMinusAndDelete() {
        addFromProductPage(1);
        addFromProductPage(6);
        BasketActivity basket = Robolectric.buildActivity(BasketActivity.class).setup().get();
        waitFor(basket, "لوله خلأ EDTA");
        assertTrue(shows(basket, "کیت قند خون"));
        // Product 1 at 1,200,000 plus product 6 at 450,000 gives 1,650,000.
        assertEquals("1,650,000 تومان", total(basket));

        RecyclerView rv = basket.findViewById(R.id.rv_basket);
        // Row 0 is product 1: two of them make 2,400,000, and 2,400,000 + 450,000 = 2,850,000.
        row(rv, 0).findViewById(R.id.txt_plus).performClick();
        // The current total is the failure message, so a mismatch shows what the screen had.
        assertTrue(total(basket), idleUntil(() -> total(basket).equals("2,850,000 تومان")));
        assertTrue(shows(basket, "2,400,000"));

        row(rv, 0).findViewById(R.id.txt_mines).performClick();
        assertTrue(total(basket), idleUntil(() -> total(basket).equals("1,650,000 تومان")));

        row(rv, 0).findViewById(R.id.txt_trash).performClick();
        // Trashing row 0 drops product 1 and leaves product 6's 450,000; the next trash hits row 0
        // again.
        assertTrue(idleUntil(() -> total(basket).equals("450,000 تومان")));
        assertFalse(shows(basket, "کیت قند خون"));

        row(rv, 0).findViewById(R.id.txt_trash).performClick();
        waitFor(basket, "سبد خرید شما خالی است");
        assertEquals("", total(basket));
        // Emptying the basket on screen also empties user 1's carts on the server.
        assertTrue(server.store().where("carts", c -> c.get("userId").getAsInt() == 1).isEmpty());
    }

    @Test
    public void basketTotalPastTheIntRange() {
        addFromProductPage(4);
        BasketActivity basket = Robolectric.buildActivity(BasketActivity.class).setup().get();
        // One unit of product 4 costs 950,000,000.
        waitFor(basket, "950,000,000 تومان");
        RecyclerView rv = basket.findViewById(R.id.rv_basket);
        row(rv, 0).findViewById(R.id.txt_plus).performClick();
        // Two units make 1,900,000,000, still below Integer.MAX_VALUE (2,147,483,647).
        assertTrue(idleUntil(() -> total(basket).equals("1,900,000,000 تومان")));
        row(rv, 0).findViewById(R.id.txt_plus).performClick();
        // Three units make 2,850,000,000, past the int range, so this passes only if the total is
        // kept in a wider type.
        assertTrue(total(basket), idleUntil(() -> total(basket).equals("2,850,000,000 تومان")));
        row(rv, 0).findViewById(R.id.txt_trash).performClick();
        waitFor(basket, "سبد خرید شما خالی است");
    }

    @Test
    public void checkoutTurnsTheBasketIntoAnInvoiceForTheChosenAddress() {
        addFromProductPage(3);
        // Adding the same product twice gives one line with count 2, as the invoice check below
        // shows.
        addFromProductPage(3);
        BasketActivity basket = Robolectric.buildActivity(BasketActivity.class).setup().get();
        // Two units at 2,500,000 each.
        waitFor(basket, "5,000,000 تومان");
        basket.findViewById(R.id.btn_register_basket).performClick();
        // Checkout goes to address selection first.
        assertEquals(SelectAddressesActivity.class, nextStarted(basket));

        SelectAddressesActivity select = Robolectric.buildActivity(SelectAddressesActivity.class).setup().get();
        waitFor(select, "تهران، خیابان آزادی، کوچهٔ دوم، پلاک ۱۲");
        row(select.findViewById(R.id.rv_orders), 0).findViewById(R.id.btn_select).performClick();
        confirmDialog();
        // Choosing an address and confirming starts the invoices screen and closes the selection.
        assertTrue(idleUntil(() -> MyInvoicesActivity.class.equals(nextStarted(select))));
        assertTrue(select.isFinishing());

        // The invoice is found by its 5,000,000 amount.
        JsonObject invoice = server.store().where("invoices", i -> i.get("amount").getAsLong() == 5000000).get(0);
        assertEquals(1, invoice.get("userId").getAsInt());
        assertEquals(2, invoice.getAsJsonArray("invoiceDetails").get(0).getAsJsonObject().get("count").getAsInt());
        // The seed address's postal code is copied into the invoice's address text.
        assertTrue(invoice.get("address").getAsString().contains("1234567890"));
        // The server clears the basket once the invoice exists.
        assertTrue(server.store().where("carts", c -> c.get("userId").getAsInt() == 1).isEmpty());
    }
}
