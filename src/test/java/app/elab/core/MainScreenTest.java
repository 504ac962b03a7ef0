/*
 * Drives the main screen through Robolectric: each test first runs the splash until it starts
 * another screen, then builds MainActivity on its own and checks what taps, swipes and back
 * presses show or start. The helpers find an attached page fragment by class, reduce the next
 * started intent to its bare class name, and switch pages while draining the main looper so that
 * the new page's views exist before they are read. A logged-in user is made by writing the session
 * through SessionManager and then delivering a successful result for the captured login intent, so
 * the activity redraws its header, menu and profile as it would after a real login.
 */
package app.elab.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.elab.R;
import app.elab.activity.MainActivity;
import app.elab.activity.SplashActivity;
import app.elab.fragment.HomeFragment;
import app.elab.fragment.ProfileFragment;
import app.elab.fragment.SecondhandFragment;
import app.elab.fragment.ShopFragment;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.helper.ICache;
import app.elab.helper.SessionManager;

/** The main screen, its drawer and its pages, against the stand-in server. */
public class MainScreenTest extends CoreTestBase {

    /** Starts the app as the launcher does; once the splash has cached the home data, opens the main screen. */
    private static MainActivity startMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleUntil keeps running this check; each pass moves the main looper's clock 500 ms ahead
        // so the splash's timed steps can run, and the wait ends once the splash has started any
        // activity, whether the intro or the main screen.
        assertTrue(idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(splash).getNextStartedActivity() != null;
        }));
        // Built fresh rather than from the splash's intent, so the test reaches the main screen
        // even when the splash chose the intro.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks posted during setup so the pager's first pages are attached before a test
        // looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static void logIn(Activity activity, int id, String name, String username, String password, String type) {
        // Only the session is written; no login request is made, so the caller must still deliver
        // the login result for the screen to refresh.
        new SessionManager(activity).createLoginSession(id, name, username, password, server.fileUrl("placeholder.png"), type, null);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        // Searches only the fragments now attached to the activity, so a page the pager has not
        // created yet ends in the AssertionError below.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return (T) f;
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static String started(Activity activity) {
        // Pops the next started intent, so each call consumes one start and calls must follow the
        // order of the taps.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Everything up to the last dot is dropped, e.g. a short name ".activity.NewsActivity"
        // gives "NewsActivity"; null means nothing was started.
        return next == null ? null : next.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    private static void showPage(MainActivity main, int pos) {
        main.changeFragment(pos);
        // changeFragment only asks the pager to switch; idling lets it create the page's fragment
        // so page() can find it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesFollowTheBottomBarAndSwipesAndBackReturnsHome() {
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.fragment_container);
        BottomNavigationView bottom = main.findViewById(R.id.bottom_navigation);
        // The pager holds five pages and the screen opens on the home page.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(main.homePos, pager.getCurrentItem());

        bottom.setSelectedItemId(R.id.bnv_shop);
        assertEquals(main.shopPos, pager.getCurrentItem());
        // Moving the pager directly must also move the bottom bar's selection, so the link works
        // in both directions.
        pager.setCurrentItem(main.requirementsPos);
        assertEquals(R.id.bnv_requirements, bottom.getSelectedItemId());
        // The bnv_offs item leads to the page at basketPos.
        bottom.setSelectedItemId(R.id.bnv_offs);
        assertEquals(main.basketPos, pager.getCurrentItem());

        // A back press on any page but home returns to home and resets the bottom bar instead of
        // leaving.
        main.onBackPressed();
        assertEquals(main.homePos, pager.getCurrentItem());
        assertEquals(R.id.bnv_home, bottom.getSelectedItemId());
        // On home the first back press only shows the custom toast asking for a second press; the
        // text is read from the toast's own layout.
        main.onBackPressed();
        assertEquals(main.getString(R.string.for_exit_press_back_button_again),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_itoast_message)).getText().toString());
        assertFalse(main.isFinishing());
        // The next back press finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerOffersLoginToAGuestAndTheUsersScreensToAUser() {
        MainActivity main = startMain();
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        NavigationView navigation = main.findViewById(R.id.navigation);
        View header = navigation.getHeaderView(0);

        // The drawer is opened from the home page's toolbar button.
        click(page(main, HomeFragment.class).getView().findViewById(R.id.toolbar_nav_menu));
        // The drawer slides in as frames are drawn; Robolectric draws none, so the frames are stepped here.
        for (int i = 0; i < 60 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // At most 60 steps of 16 ms, about one second of frames, are allowed for the drawer to
        // open.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        Menu menu = navigation.getMenu();
        // A guest's menu shows the lab finder, and the user message item is missing from the menu
        // altogether rather than just hidden.
        assertTrue(menu.findItem(R.id.nm_user_lab_finder).isVisible());
        assertEquals(null, menu.findItem(R.id.nm_user_message));
        click(header.findViewById(R.id.txt_user_action));
        // Started for a result; the intent is kept so the login result can be delivered back to it
        // further down.
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertTrue(login.getComponent().getClassName().endsWith("LoginActivity"));

        // performIdentifierAction runs the menu's item handler as a tap would.
        menu.performIdentifierAction(R.id.nm_about, 0);
        Intent about = shadowOf(main).getNextStartedActivity();
        assertTrue(about.getComponent().getClassName().endsWith("TextViewerActivity"));
        assertTrue(about.getStringExtra("text").contains("ای‌لب"));

        logIn(main, 2, "مریم", "09120000002", "654321", "presence_absence_admin");
        // Delivering RESULT_OK for the login intent makes the activity read the new session and
        // rebuild the header and menu.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals("مریم", ((TextView) header.findViewById(R.id.txt_user_name)).getText().toString());
        assertEquals(View.VISIBLE, header.findViewById(R.id.txt_user_logout).getVisibility());
        // Read again because the login changed the menu's items.
        menu = navigation.getMenu();
        // For this user type the attendance item is shown and the QR item is hidden.
        assertTrue(menu.findItem(R.id.nm_add_present_absence).isVisible());
        assertFalse(menu.findItem(R.id.nm_add_qr).isVisible());
        // Kept in parallel: item i must start screens[i]; started() pops one intent per item, so
        // one missing start fails right at its own pair.
        int[] items = {R.id.nm_user_message, R.id.nm_user_addresses, R.id.nm_user_accounting, R.id.nm_user_wallet, R.id.nm_user_quizzes,
                R.id.nm_user_requirements, R.id.nm_user_needs, R.id.nm_add_present_absence};
        String[] screens = {"UserMessagesActivity", "MyAddressesActivity", "MyInvoicesActivity", "MyWalletActivity", "VoteMyActivity",
                "MyJobsActivity", "MyNeedsActivity", "ExpositionPresenceAbsenceActivity"};
        for (int i = 0; i < items.length; i++) {
            menu.performIdentifierAction(items[i], 0);
            assertEquals(screens[i], started(main));
        }
        // For a logged-in user the same header action opens the user's screen instead of the
        // login.
        click(header.findViewById(R.id.txt_user_action));
        assertEquals("UserActivity", started(main));
    }

    @Test
    public void homePageShowsTheServersRowsAndOpensTheirSections() throws Exception {
        MainActivity main = startMain();
        View home = page(main, HomeFragment.class).getView();
        String text = screenText(home);
        assertTrue(text.contains("بازار"));
        // The home data the splash cached is what the server sent, so its first news, article and
        // video titles must appear on the page.
        ApiResponseHomeInfo sent = ICache.read("home_info", ApiResponseHomeInfo.class);
        assertTrue(text.contains(sent.news.get(0).title));
        assertTrue(text.contains(sent.lastArticles.get(0).title));
        assertTrue(text.contains(sent.videos.get(0).title));

        click(home.findViewById(R.id.lyt_shortcut1));
        // The first shortcut only switches the pager to the shop page instead of starting an
        // activity.
        assertEquals(main.shopPos, ((ViewPager) main.findViewById(R.id.fragment_container)).getCurrentItem());
        click(home.findViewById(R.id.lyt_shortcut2));
        assertEquals("DiscountsActivity", started(main));
        click(home.findViewById(R.id.card_bazaar_shortcut1));
        Intent products = shadowOf(main).getNextStartedActivity();
        // The bazaar shortcut opens the product list with typeId 1.
        assertEquals(1, products.getIntExtra("typeId", -1));
        click(home.findViewById(R.id.btn_news_show_all));
        assertEquals("NewsActivity", started(main));
        click(home.findViewById(R.id.txt_last_articles_more));
        assertEquals("ArticlesActivity", started(main));
        click(home.findViewById(R.id.txt_last_videos_more));
        assertEquals("VideosActivity", started(main));

        EditText search = home.findViewById(R.id.edt_search);
        search.setText("سانتریفیوژ");
        // The keyboard's search action starts the product search with the typed text as its
        // "search" extra.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent searching = shadowOf(main).getNextStartedActivity();
        assertTrue(searching.getComponent().getClassName().endsWith("SearchProductsActivity"));
        assertEquals("سانتریفیوژ", searching.getStringExtra("search"));
    }

    @Test
    public void shopAndRequirementsPagesOpenTheirLists() {
        MainActivity main = startMain();
        showPage(main, main.shopPos);
        View shop = page(main, ShopFragment.class).getView();
        String text = screenText(shop);
        assertTrue(text.contains("تجهیزات و دستگاه‌ها"));
        assertTrue(text.contains("مواد مصرفی / معرف‌ها و محلول‌ها"));
        // Robolectric does not lay the list out by itself; measuring with 0 specs (unspecified)
        // and laying out at 1000 by 4000 px binds enough rows for position 3 to have a holder.
        androidx.recyclerview.widget.RecyclerView categories = shop.findViewById(R.id.rv_categories);
        categories.measure(0, 0);
        categories.layout(0, 0, 1000, 4000);
        click(categories.findViewHolderForAdapterPosition(3).itemView);
        Intent products = shadowOf(main).getNextStartedActivity();
        // The category at position 3 opens products with typeId 2 and categoryId 4.
        assertEquals(2, products.getIntExtra("typeId", -1));
        assertEquals(4, products.getIntExtra("categoryId", -1));

        showPage(main, main.requirementsPos);
        View requirements = page(main, SecondhandFragment.class).getView();
        click(requirements.findViewById(R.id.card_hire));
        assertEquals("JobsActivity", started(main));
        click(requirements.findViewById(R.id.card_secondhands));
        assertEquals("AdvertisementsActivity", started(main));
        click(requirements.findViewById(R.id.card_secondhands_need));
        // A guest who taps the secondhand need card is sent to the login.
        assertEquals("LoginActivity", started(main));
    }

    @Test
    public void profileOffersAGuestLoginThenShowsTheUsersNameAndTabs() {
        MainActivity main = startMain();
        // The page at basketPos holds the ProfileFragment.
        showPage(main, main.basketPos);
        ProfileFragment profile = page(main, ProfileFragment.class);
        View view = profile.getView();
        // A guest sees the login layout.
        assertEquals(View.VISIBLE, view.findViewById(R.id.lyt_login).getVisibility());
        click(view.findViewById(R.id.btn_register));
        assertTrue(shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName().endsWith("RegisterActivity"));
        click(view.findViewById(R.id.btn_login));
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        // The login is started for a result with basketPos as its request code.
        assertEquals(main.basketPos, login.requestCode);

        logIn(main, 1, "علی", "09120000001", "123456", "normal_user");
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null);
        // The profile loads the user's data after the result, so the looper is drained before its
        // views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view.findViewById(R.id.lyt_main).getVisibility());
        String text = screenText(view);
        assertTrue(text.contains("علی"));
        // The logged-in profile shows the user's name and the waiting-for-payment tab label.
        assertTrue(text.contains(main.getString(R.string.waiting_for_pay)));
        click(view.findViewById(R.id.btn_wallet));
        assertEquals("MyWalletActivity", started(main));
    }
}
