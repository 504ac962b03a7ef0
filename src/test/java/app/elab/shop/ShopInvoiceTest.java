/*
 * Covers a logged-in user's invoices: the list, one invoice's page, and the two ways to pay. The
 * pay button opens a prompt. In these tests, confirming it pays from the wallet, and declining it
 * opens the bank page through a view intent. The store is read and, for the wallet case, changed
 * directly between taps; the bank stub marks a payment done. The seeds used are invoice 1 at
 * 900,000 and invoice 2 at 1,500,000.
 */
package app.elab.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import com.google.gson.JsonObject;

import app.elab.R;
import app.elab.activity.MyInvoiceActivity;
import app.elab.activity.MyInvoicesActivity;

/** One's invoices, one invoice's page, paying from the wallet (refused when short) and at the bank. */
public class ShopInvoiceTest extends ShopTestBase {

    @Before
    public void loggedIn() throws Exception {
        cacheHomeInfo();
        login();
    }

    /** The list row of the invoice with that number. */
    private static View invoiceRow(MyInvoicesActivity list, String id) {
        // Walks every adapter position, not just the laid-out children, and matches the order
        // number after trimming.
        RecyclerView rv = list.findViewById(R.id.rv_orders);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            if (screenText(row.findViewById(R.id.txt_order_id)).trim().equals(id)) return row;
        }
        // The whole screen text goes into the failure message.
        throw new AssertionError("no row for invoice " + id + ":\n" + text(list));
    }

    @Test
    public void listInvoicesNewestFirstAndOpenOneWithItsLines() {
        MyInvoicesActivity list = Robolectric.buildActivity(MyInvoicesActivity.class).setup().get();
        waitFor(list, "1,500,000");
        String screen = text(list);
        // Invoice 2 at 1,500,000 is listed above invoice 1 at 900,000.
        assertTrue(screen, screen.indexOf("1,500,000") < screen.indexOf("900,000"));

        invoiceRow(list, "1").performClick();
        assertEquals(MyInvoiceActivity.class, nextStarted(list));
        MyInvoiceActivity one = Robolectric.buildActivity(MyInvoiceActivity.class).setup().get();
        // Binds the first line before the page text is read.
        row(one.findViewById(R.id.rv_products), 0);
        String page = text(one);
        assertTrue(page, page.contains("لوله خلأ EDTA") && page.contains("900,000") && page.contains("1234567890")
                && page.contains("1403/06/05"));
    }

    @Test
    public void walletPaymentRefusedWhenShortThenPaidWhenCovered() {
        MyInvoicesActivity list = Robolectric.buildActivity(MyInvoicesActivity.class).setup().get();
        waitFor(list, "900,000");
        invoiceRow(list, "1").findViewById(R.id.btn_pay).performClick();
        confirmDialog();
        // The seed balance does not cover 900,000, so the wallet payment is refused with a toast.
        assertTrue(idleUntil(() -> lastToast().contains("کافی نیست")));
        JsonObject invoice = server.store().find("invoices", 1);
        // A null effect date means the invoice is still unpaid.
        assertTrue(invoice.get("effectDate").isJsonNull());

        // A top-up (covered by WalletTest) brings the balance to 1,000,000.
        synchronized (server.store()) { server.store().userById(1).addProperty("walletBalance", 1000000); }
        // Waits for the list again before the next tap.
        waitFor(list, "900,000");
        invoiceRow(list, "1").findViewById(R.id.btn_pay).performClick();
        confirmDialog();
        assertTrue(idleUntil(() -> lastToast().contains("از کیف پول پرداخت شد")));
        // The invoice object fetched before paying now shows status 2, so the store updated that
        // record in place.
        assertEquals(2, invoice.get("status").getAsInt());
        // 1,000,000 - 900,000 leaves 100,000.
        assertEquals(100000, server.store().userById(1).get("walletBalance").getAsInt());
        waitFor(list, "900,000");
        // A paid invoice no longer offers the pay button.
        assertEquals(View.GONE, invoiceRow(list, "1").findViewById(R.id.btn_pay).getVisibility());
    }

    @Test
    public void bankPaymentOpensTheBankPageAndStaysUnpaidUntilPaid() {
        MyInvoicesActivity list = Robolectric.buildActivity(MyInvoicesActivity.class).setup().get();
        waitFor(list, "1,500,000");
        invoiceRow(list, "2").findViewById(R.id.btn_pay).performClick();
        // Declining the wallet prompt leads to the bank instead.
        declineDialog();
        // The bank link arrives from the server, so the intent is started later and the test idles
        // for it.
        assertTrue(idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null));
        Intent bank = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, bank.getAction());
        String url = String.valueOf(bank.getData());
        assertTrue(url, url.startsWith(server.baseUrl() + "bank/"));
        JsonObject invoice = server.store().find("invoices", 2);
        assertTrue(invoice.get("effectDate").isJsonNull());

        // The payment id is the URL's last path segment, everything after the final slash.
        server.bank().markPaid(url.substring(url.lastIndexOf('/') + 1));
        // Marking it paid at the bank sets the same invoice record to status 2.
        assertEquals(2, invoice.get("status").getAsInt());
        // The list is reloaded to fetch the paid state.
        list.findViewById(R.id.txt_reload).performClick();
        waitFor(list, "1,500,000");
        assertEquals(View.GONE, invoiceRow(list, "2").findViewById(R.id.btn_pay).getVisibility());
        // canPay on the server record is now false.
        assertFalse(invoice.get("canPay").getAsBoolean());
    }
}
