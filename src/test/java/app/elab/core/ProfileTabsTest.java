/*
 * Tests the profile page's basket and invoice tabs for user 1 against the server's data store.
 * Each test first seeds the store (cart lines, a wallet balance), then builds the screens with
 * profileOfUser1, which runs the splash, opens the profile page, logs in through the session and a
 * delivered login result. The screen fills its tabs from the server in the background, so each
 * check is repeated with idleUntil until it holds. Lists are measured and laid out by hand before
 * rows are read, because Robolectric lays none out.
 */
package app.elab.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.elab.R;
import app.elab.activity.MainActivity;
import app.elab.activity.SplashActivity;
import app.elab.adapter.MyPagerAdapter;
import app.elab.fragment.ProfileFragment;
import app.elab.helper.SessionManager;

/** The profile page's tabs for a logged-in user: the basket and the invoices with their payment. */
public class ProfileTabsTest extends CoreTestBase {

    private static MainActivity profileOfUser1() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(splash).getNextStartedActivity() != null;
        }));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.changeFragment(main.basketPos);
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.btn_login));
        // The login is started for a result; its intent is kept so the result can be delivered
        // back to it below.
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        // Discards the next plainly started intent, so later checks of started screens see only
        // what the tests' own taps start.
        shadowOf(main).getNextStartedActivity();
        // Logs user 1 in with no picture URL; delivering RESULT_OK next makes the profile load
        // this user's tabs.
        new SessionManager(main).createLoginSession(1, "علی", "09120000001", "123456", "", "normal_user", null);
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static View profile(MainActivity main) {
        // Returns the view of the first attached ProfileFragment and fails when the profile page
        // is not attached.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ProfileFragment)
                return f.getView();
        throw new AssertionError("no profile page");
    }

    /** The row at pos of the list shown in the current tab, laid out as on a screen. */
    private static View row(View tab, int listId, int pos) {
        RecyclerView list = tab.findViewById(listId);
        // Exactly 1080 px wide and at most 4000 px tall; a row that does not fit in that layout
        // has no holder, and the lookup below then fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Swipes the profile's tabs to pos and returns that tab's view. */
    private static View tab(MainActivity main, int pos) {
        ViewPager tabs = profile(main).findViewById(R.id.vp_fragments);
        // Jumps without a smooth scroll, and the idle lets the pager attach the tab's fragment
        // before its view is read.
        tabs.setCurrentItem(pos, false);
        shadowOf(Looper.getMainLooper()).idle();
        return ((MyPagerAdapter) tabs.getAdapter()).getItem(pos).getView();
    }

    private static String total(View basket) {
        // The rows hold a txt_total_price of their own: the basket's total is the one in its bottom bar.
        return ((TextView) basket.findViewById(R.id.lyt_basket_bottom).findViewById(R.id.txt_total_price)).getText().toString();
    }

    @Test
    public void basketChangesItsLinesAndTotalThenRegistersTheOrder() {
        // Two cart lines for user 1: product 1 once and product 2 twice.
        for (int[] line : new int[][]{{1, 1}, {2, 2}}) {
            JsonObject cart = new JsonObject();
            cart.addProperty("userId", 1);
            cart.addProperty("productId", line[0]);
            cart.addProperty("count", line[1]);
            server.store().insert("carts", cart);
        }
        MainActivity main = profileOfUser1();
        assertTrue(screenText(profile(main)).contains("علی"));
        View basket = tab(main, 0);
        // The totals imply row 0 costs 1,200,000 and row 1 costs 1,500,000: 1 × 1,200,000 + 2 ×
        // 1,500,000 = 4,200,000; only the leading digits of the shown total are compared.
        assertTrue(idleUntil(() -> total(basket).startsWith("4,200,000")));

        click(row(basket, R.id.rv_basket, 0).findViewById(R.id.txt_plus));
        // Plus on row 0 adds 1,200,000, giving 5,400,000; minus on row 1 then takes off 1,500,000,
        // giving 3,900,000.
        assertTrue(idleUntil(() -> total(basket).startsWith("5,400,000")));
        click(row(basket, R.id.rv_basket, 1).findViewById(R.id.txt_mines));
        assertTrue(idleUntil(() -> total(basket).startsWith("3,900,000")));
        click(row(basket, R.id.rv_basket, 0).findViewById(R.id.txt_trash));
        // Removing row 0, now 2 × 1,200,000, leaves 1,500,000.
        assertTrue(idleUntil(() -> total(basket).startsWith("1,500,000")));

        // Registering the basket goes on to choosing an address.
        click(basket.findViewById(R.id.btn_register_basket));
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("SelectAddressesActivity"));
    }

    @Test
    public void waitingInvoicesArePaidFromTheWalletOrThroughTheBank() {
        // The balance is written on the server's user record before the app loads anything.
        server.store().userById(1).addProperty("walletBalance", 2000000);
        MainActivity main = profileOfUser1();
        View waiting = tab(main, 2);
        RecyclerView orders = waiting.findViewById(R.id.rv_orders);
        // The tab at index 2 lists the waiting invoices; its adapter is set only once the server
        // answers, hence the null check.
        assertTrue(idleUntil(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 2));

        click(row(waiting, R.id.rv_orders, 0).findViewById(R.id.btn_pay));
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The dialog's yes button offers payment from the wallet.
        assertEquals(main.getString(R.string.payment_of_wallet), ((TextView) prompt.findViewById(R.id.btn_idialog_yes)).getText().toString());
        click(prompt.findViewById(R.id.btn_idialog_yes));
        assertTrue(idleUntil(() -> orders.getAdapter().getItemCount() == 1));
        // Paying from the wallet leaves one invoice and cuts the balance from 2,000,000 to
        // 500,000, so the first invoice was 1,500,000.
        assertEquals(500000, server.store().userById(1).get("walletBalance").getAsInt());

        click(row(waiting, R.id.rv_orders, 0).findViewById(R.id.btn_pay));
        // Declining the wallet makes the app open the bank payment page instead.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_idialog_no));
        // A one-element array because the lambda cannot assign a local variable.
        Intent[] bank = new Intent[1];
        assertTrue(idleUntil(() -> (bank[0] = shadowOf(main).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, bank[0].getAction());
        // The bank page is opened as an ACTION_VIEW link under the server's base URL.
        assertTrue(bank[0].getDataString().startsWith(server.baseUrl()));
    }
}
