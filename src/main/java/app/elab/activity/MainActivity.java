/*
 * Hosts the app's main pages in a ViewPager driven by MainViewPagerAdapter and keeps the pager and
 * the bottom bar on the same index, with BOTTOM_ITEMS mapping each index to an item id.
 * refreshNavigation rebuilds the drawer header and menu from userSession. refreshAfterLogin does
 * the same and also pushes login changes into page fragments that currently have views. onResume
 * picks between the two by comparing the session's user id with shownUserId. onBackPressed steps
 * from an open drawer, to the home page, to a double-press exit.
 */
package app.elab.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.elab.R;
import app.elab.activity.discounts.DiscountsMyInvoicesActivity;
import app.elab.activity.expositions.ExpositionPresenceAbsenceActivity;
import app.elab.activity.hire.MyJobsActivity;
import app.elab.activity.laboratory.LaboratoryLabFinderActivity;
import app.elab.activity.secondhand.AdvertisementsActivity;
import app.elab.activity.secondhand.MyNeedsActivity;
import app.elab.activity.user.LoginActivity;
import app.elab.activity.user.UserActivity;
import app.elab.activity.user.UserMessagesActivity;
import app.elab.adapter.MainViewPagerAdapter;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.definitions.UserType;
import app.elab.fragment.BasketFragment;
import app.elab.fragment.ExpositionFragment;
import app.elab.fragment.HomeFragment;
import app.elab.fragment.ProfileFragment;
import app.elab.helper.ICache;
import app.elab.helper.Idialog;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

/**
 * The main screen: five pages in a pager (exposition, profile with basket and invoices,
 * requirements, shop, home), a bottom bar that follows the pager, and a drawer whose menu depends on
 * whether a user is logged in and on the user's type.
 */
public class MainActivity extends BaseActivity {
    /**
     * Page indexes in the pager, in the same order as BOTTOM_ITEMS; basketPos also serves as the
     * request code for login.
     */
    public int exhibitionPos = 0;
    public int basketPos = 1;
    public int requirementsPos = 2;
    public int shopPos = 3;
    public int homePos = 4;

    /**
     * Page count handed to the adapter; BOTTOM_ITEMS has one entry per page.
     */
    private static final int PAGES = 5;
    private static final int[] BOTTOM_ITEMS = {R.id.bnv_exhibition, R.id.bnv_offs, R.id.bnv_requirements, R.id.bnv_shop, R.id.bnv_home};

    DrawerLayout drawerLayout;
    ViewPager viewPager;
    BottomNavigationView bottomNavigation;
    NavigationView navigation;
    /**
     * Time of the last back press that showed the exit toast, in epoch milliseconds; 0 until then.
     */
    private long lastBackPress;
    /** The user the pages were last refreshed for (0 a guest, -1 not yet). */
    private int shownUserId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        drawerLayout = findViewById(R.id.drawerLayout);
        viewPager = findViewById(R.id.fragment_container);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        navigation = findViewById(R.id.navigation);

        viewPager.setAdapter(new MainViewPagerAdapter(getSupportFragmentManager(), PAGES));
        // One page on each side stays alive, so at most three page fragments hold views; the
        // getView checks in refreshAfterLogin skip the rest.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The comparison stops a loop between the two listeners. Selecting the bottom item
                // calls back into the bar's listener, which finds the pager already on that page
                // and does nothing.
                if (bottomNavigation.getSelectedItemId() != BOTTOM_ITEMS[position])
                    bottomNavigation.setSelectedItemId(BOTTOM_ITEMS[position]);
            }
        });
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Maps the tapped id through BOTTOM_ITEMS to a page. Returning true lets the bar
                // mark the item selected even when the pager is already there.
                for (int i = 0; i < BOTTOM_ITEMS.length; i++)
                    if (BOTTOM_ITEMS[i] == item.getItemId() && viewPager.getCurrentItem() != i)
                        viewPager.setCurrentItem(i);
                return true;
            }
        });
        navigation.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Closing first hides the drawer before the target screen opens; returning false
                // leaves no menu item marked as checked.
                drawerLayout.closeDrawer(GravityCompat.START);
                onMenuItemClick(item.getItemId());
                return false;
            }
        });

        initNavigationHeader();
        // Starts on the home page; changeFragment also selects the matching bottom item.
        changeFragment(homePos);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user may have logged in or out on another screen; the pages follow only then, so
        // the profile page keeps its tab otherwise.
        if (userSession.getUserId() != shownUserId)
            refreshAfterLogin();
        else
            refreshNavigation();
    }

    /**
     * pos must be within 0..4, since a larger value throws when indexing BOTTOM_ITEMS; passing
     * false jumps without scrolling through the pages in between.
     */
    public void changeFragment(int pos) {
        viewPager.setCurrentItem(pos, false);
        bottomNavigation.setSelectedItemId(BOTTOM_ITEMS[pos]);
    }

    public void toggleMenu() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else
            drawerLayout.openDrawer(GravityCompat.START);
    }

    private void initNavigationHeader() {
        View header = navigation.getHeaderView(0);
        header.findViewById(R.id.txt_user_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(GravityCompat.START);
                // Guests go to LoginActivity for a result, with basketPos (1) as the request code;
                // onActivityResult refreshes when that returns RESULT_OK.
                if (userSession.isLoggedIn())
                    startActivity(new Intent(MainActivity.this, UserActivity.class));
                else
                    startActivityForResult(new Intent(MainActivity.this, LoginActivity.class), basketPos);
            }
        });
        header.findViewById(R.id.txt_user_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout runs only once the user confirms; refreshAfterLogin then records the new
                // user id, so the next onResume takes the lighter path.
                Idialog.confirm(MainActivity.this, getString(R.string.warning), getString(R.string.do_you_want_to_logout), new Idialog.IdialogListner() {
                    @Override
                    public void onClick() {
                        userSession.logoutUser();
                        refreshAfterLogin();
                    }
                }, null);
            }
        });
        header.findViewById(R.id.img_user_qr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QR image is only visible, per refreshNavigation, when a user is logged in
                // and has a non-empty QR link.
                Intent intent = new Intent(MainActivity.this, QrViewerActivity.class);
                intent.putExtra("title", userSession.getName());
                intent.putExtra("qr", userSession.getQrLink());
                startActivity(intent);
            }
        });
    }

    /** Shows the guest's or the user's header and menu; the admin entries only for their types. */
    void refreshNavigation() {
        View header = navigation.getHeaderView(0);
        boolean loggedIn = userSession.isLoggedIn();
        ((TextView) header.findViewById(R.id.txt_user_name)).setText(loggedIn ? userSession.getName() : getString(R.string.core_guest));
        ((TextView) header.findViewById(R.id.txt_user_action)).setText(loggedIn ? R.string.core_my_account : R.string.core_login_or_register);
        header.findViewById(R.id.txt_user_logout).setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        String qr = userSession.getQrLink();
        ((ImageView) header.findViewById(R.id.img_user_qr)).setVisibility(loggedIn && qr != null && !qr.isEmpty() ? View.VISIBLE : View.GONE);

        // Cleared before inflating because inflateMenu adds to the existing items; without it,
        // each resume would duplicate the entries.
        Menu menu = navigation.getMenu();
        menu.clear();
        navigation.inflateMenu(loggedIn ? R.menu.navigation_menu_user : R.menu.navigation_menu);
        if (loggedIn) {
            // The type is compared ignoring case with the UserType constants; a logged-in user of
            // any other type sees neither admin entry.
            String type = userSession.getType();
            menu.findItem(R.id.nm_add_qr).setVisible(UserType.QRScanAdmin.equalsIgnoreCase(type));
            menu.findItem(R.id.nm_add_present_absence).setVisible(UserType.PresenceAbsenceAdmin.equalsIgnoreCase(type));
        }
    }

    void onMenuItemClick(int id) {
        // Each branch sets at most one intent. Share-app goes through Utility.shareTextUrl and
        // leaves intent null, as does an unknown id.
        Intent intent = null;
        if (id == R.id.nm_user_message)
            intent = new Intent(this, UserMessagesActivity.class);
        else if (id == R.id.nm_user_addresses)
            intent = new Intent(this, MyAddressesActivity.class);
        else if (id == R.id.nm_user_accounting)
            intent = new Intent(this, MyInvoicesActivity.class);
        else if (id == R.id.nm_user_discounts_invoices)
            intent = new Intent(this, DiscountsMyInvoicesActivity.class);
        else if (id == R.id.nm_user_wallet)
            intent = new Intent(this, MyWalletActivity.class);
        else if (id == R.id.nm_user_quizzes)
            intent = new Intent(this, VoteMyActivity.class);
        else if (id == R.id.nm_user_requirements)
            intent = new Intent(this, MyJobsActivity.class);
        else if (id == R.id.nm_user_needs)
            intent = new Intent(this, MyNeedsActivity.class);
        else if (id == R.id.nm_user_secondhands)
            intent = new Intent(this, AdvertisementsActivity.class).putExtra("mine", true);
        else if (id == R.id.nm_user_lab_finder)
            intent = new Intent(this, LaboratoryLabFinderActivity.class);
        else if (id == R.id.nm_add_qr)
            intent = new Intent(this, AddQrActivity.class);
        else if (id == R.id.nm_add_present_absence)
            intent = new Intent(this, ExpositionPresenceAbsenceActivity.class);
        else if (id == R.id.nm_share_app)
            Utility.shareTextUrl(this, getString(R.string.app_name), getString(R.string.share_app) + "\n" + shareLink());
        else if (id == R.id.nm_about || id == R.id.nm_contact) {
            ApiResponseHomeInfo homeInfo = homeInfo();
            intent = new Intent(this, TextViewerActivity.class);
            boolean about = id == R.id.nm_about;
            intent.putExtra("title", getString(about ? R.string.about : R.string.contact));
            // The about or contact text comes from the cached home info; when the cache, its
            // settings or the text is missing, an empty string is sent.
            String text = homeInfo == null || homeInfo.settings == null ? null : (about ? homeInfo.settings.about : homeInfo.settings.contactUs);
            intent.putExtra("text", text == null ? "" : text);
        }
        if (intent != null)
            startActivity(intent);
    }

    private String shareLink() {
        // Falls back to "" at any missing level, so the shared text then ends with a bare line
        // break.
        ApiResponseHomeInfo homeInfo = homeInfo();
        if (homeInfo != null && homeInfo.settings != null && homeInfo.settings.application != null && homeInfo.settings.application.url != null)
            return homeInfo.settings.application.url;
        return "";
    }

    private ApiResponseHomeInfo homeInfo() {
        try {
            // Any read failure counts as no cached home info.
            return ICache.read("home_info", ApiResponseHomeInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** After login, register or logout: the profile page, the drawer and the badges follow. */
    public void refreshAfterLogin() {
        // Recording the id first lets the next onResume see no change. Example: after login
        // returns, onActivityResult runs before onResume, so onResume only calls
        // refreshNavigation.
        shownUserId = userSession.getUserId();
        refreshNavigation();
        // Only fragments that currently have a view are updated; the profile page gets a full
        // refreshView, and the others only their badge counts.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProfileFragment && fragment.getView() != null)
                ((ProfileFragment) fragment).refreshView();
            else if (fragment instanceof HomeFragment && fragment.getView() != null)
                ((HomeFragment) fragment).setBadgeNumber();
            else if (fragment instanceof ExpositionFragment && fragment.getView() != null)
                ((ExpositionFragment) fragment).setBadgeNumber();
            else if (fragment instanceof BasketFragment && fragment.getView() != null)
                ((BasketFragment) fragment).setBadgeNumber();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the login started from the drawer header, which used basketPos as its request
        // code.
        if (requestCode == basketPos && resultCode == RESULT_OK)
            refreshAfterLogin();
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (viewPager.getCurrentItem() != homePos) {
            changeFragment(homePos);
        } else if (System.currentTimeMillis() - lastBackPress < 2000) {
            super.onBackPressed();
        } else {
            lastBackPress = System.currentTimeMillis();
            Itoast.show(this, getString(R.string.for_exit_press_back_button_again));
        }
    }
}
