/*
 * Tests the wallet screen under Robolectric as seed user 1, starting from a zero balance. The main
 * test follows a top-up through its whole path: a new deposit row appears unpaid and leaves the
 * balance unchanged, its pay button opens the fake bank's page, and marking that token paid on the
 * server shows the new balance once the screen comes back to the front. A second test checks that
 * an empty amount and one below the minimum get the minimum-amount toast and add no deposit
 * record.
 */
package app.elab.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.elab.R;
import app.elab.activity.MyWalletActivity;
import elab.stub.Json;

public class WalletTest extends UserTestBase {

    @Before
    public void loggedIn() {
        logInAsUser1();
    }

    private static String balance(MyWalletActivity activity) {
        return ((TextView) activity.findViewById(R.id.txt_balance)).getText().toString();
    }

    /**
     * Counts user 1's deposit records on the fake server. The validation test compares this count
     * before and after its top-ups.
     */
    private static int deposits() {
        return server.store().where("walletDeposits", x -> Json.num(x, "userId") == 1).size();
    }

    /** Taps "increase balance", types the amount into the dialog and confirms. */
    private static void topUp(MyWalletActivity activity, String amount) {
        click(activity, R.id.btn_add_balance);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.txt_idialog_text)).setText(amount);
        // Confirming does not idle the main looper, so each caller waits afterwards with idleUntil
        // or idleFor.
        dialog.findViewById(R.id.btn_idialog_ok).performClick();
    }

    @Test
    public void topsUpPaysAtTheBankAndSeesTheNewBalance() {
        ActivityController<MyWalletActivity> controller = Robolectric.buildActivity(MyWalletActivity.class).setup();
        MyWalletActivity activity = controller.get();
        RecyclerView rv = activity.findViewById(R.id.rv_orders);
        // The balance and list layouts both become visible once the screen has loaded, and the row
        // count is read only after that.
        assertTrue(idleUntil(() -> visible(activity, R.id.lyt_balance) && visible(activity, R.id.lyt_main)));
        int before = rv.getAdapter().getItemCount();
        assertEquals("0 تومان", balance(activity));

        topUp(activity, "50000");
        // The new deposit is expected as one extra row at position 0. Checking lyt_main again
        // waits out the list's reload.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == before + 1 && visible(activity, R.id.lyt_main)));
        String row = screenText(row(rv, 0));
        assertTrue(row, row.contains("50,000") && row.contains(activity.getString(R.string.not_paied)));
        // An unpaid deposit must not change the balance.
        assertEquals("0 تومان", balance(activity));

        row(rv, 0).findViewById(R.id.btn_pay).performClick();
        // Pay asks the server for a bank token before it opens the browser, so the test waits for
        // the started intent.
        assertTrue(idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent bank = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, bank.getAction());
        List<String> tokens = server.bank().tokens();
        // The newest token is the one issued for this payment, and the intent must point at that
        // token's bank page.
        String token = tokens.get(tokens.size() - 1);
        assertEquals(server.bank().url(token), bank.getDataString());
        assertFalse("the bank page leaves it unpaid", server.bank().isPaid(token));

        server.bank().markPaid(token);
        // Cycling through stop and restart mimics coming back from the browser, and that should
        // make the screen load the wallet again. The new balance shows a thousands separator:
        // 50000 is displayed as "50,000 تومان".
        controller.pause().stop().restart().start().resume();
        assertTrue(idleUntil(() -> balance(activity).equals("50,000 تومان") && rv.getAdapter().getItemCount() == before + 1));
        row = screenText(row(rv, 0));
        // After payment the same row must no longer carry the not-paid label.
        assertFalse(row, row.contains(activity.getString(R.string.not_paied)));
    }

    @Test
    public void anAmountBelowTheMinimumIsCaughtBeforeAnyCall() {
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        assertTrue(idleUntil(() -> visible(activity, R.id.lyt_balance)));
        int before = deposits();
        topUp(activity, "");
        // startsWith is used because the toast may carry more text after the minimum-amount
        // message.
        assertTrue(lastToast(), lastToast().startsWith(activity.getString(R.string.min_amount)));
        topUp(activity, "500");
        assertTrue(lastToast().startsWith(activity.getString(R.string.min_amount)));
        // Gives any request that was wrongly sent 300 ms to reach the server before the deposit
        // count is compared.
        idleFor(300);
        assertEquals(before, deposits());
    }
}
