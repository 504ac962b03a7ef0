/*
 * Shows the signed-in user's profile area: a name, a five-tab bottom bar and a pager with the
 * basket and four invoice lists, or a login layout when no user is stored. onCreateView binds the
 * views, builds the helpers and calls refreshView, which picks login or home from the session's
 * user id. initHome builds the tabs and pages on its first call only, and two listeners keep tab
 * and page in step. The buttons log out after a confirm dialog, open the wallet, start login or
 * register, rebuild the view, or refresh the list on the current page.
 */
package app.elab.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.elab.R;
import app.elab.activity.MainActivity;
import app.elab.activity.MyWalletActivity;
import app.elab.activity.user.LoginActivity;
import app.elab.activity.user.RegisterActivity;
import app.elab.adapter.MyPagerAdapter;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.IPref;
import app.elab.helper.Idialog;
import app.elab.helper.Itoast;
import app.elab.helper.SessionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import java.util.ArrayList;
import java.util.List;

public class ProfileFragment extends Fragment
{
    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_empty)
    View lytEmpty;
    @BindView(R.id.lyt_login)
    View lytLogin;
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.vp_fragments)
    ViewPager vpFragments;
    @BindView(R.id.txt_user_name)
    TextView txtUserName;
    @BindView(R.id.bottom_navigation)
    AHBottomNavigation bottomNavigation;

    /**
     * Stays null until the first initHome and guards the one-time tab and pager setup.
     * btnReloadClick reads the current page through it, so that button needs initHome to have run.
     */
    MyPagerAdapter pagerAdapter;

    ViewGroup rootView;

    MainActivity activity;
    IPref pref;
    SessionManager userSession;
    ApiResponseHomeInfo homeInfo;

    public ProfileFragment()
    {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, rootView);

        // getActivity is cast to MainActivity; another host activity would fail here with
        // ClassCastException, and the login, register and logout paths call MainActivity members.
        this.activity = (MainActivity) getActivity();
        this.pref = new IPref(activity, "ELabMarket");
        this.userSession = new SessionManager(activity);

        refreshView();

        // Asks the window to keep the soft keyboard hidden whenever it gains focus.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        return rootView;
    }

    public void refreshView()
    {
        // A user id of 0 is taken as no signed-in user, so the login layout is shown instead of
        // the home pages.
        if (userSession.getUserId() == 0)
        {
            showLogin();
        }
        else
        {
            initHome();
        }
    }

    public void initHome()
    {
        showMain();

        // The name is set on every call, even when the pager was already built, so a new login
        // shows the current name.
        txtUserName.setText(userSession.getName());

        // Without this guard, each refresh would add five more items to the bottom bar and replace
        // the adapter. After the first run, only the name and the page reset below take effect.
        if (pagerAdapter == null)
        {
            // Create items
            AHBottomNavigationItem item1 = new AHBottomNavigationItem(getString(R.string.basket), R.drawable.ic_basket);
            AHBottomNavigationItem item2 = new AHBottomNavigationItem(getString(R.string.waiting_for_confirm), R.drawable.ic_waiting_for_confirm);
            AHBottomNavigationItem item3 = new AHBottomNavigationItem(getString(R.string.waiting_for_pay), R.drawable.ic_waiting_for_pay);
            AHBottomNavigationItem item4 = new AHBottomNavigationItem(getString(R.string.paid), R.drawable.ic_paid);
            AHBottomNavigationItem item5 = new AHBottomNavigationItem(getString(R.string.sent), R.drawable.ic_sent);

            // Fragments are added in the same order as the tab items, so tab index equals page
            // index: 0 basket, 1 waiting for confirm, 2 waiting for pay, 3 paid, 4 sent.
            final List<Fragment> fragments = new ArrayList<>();

            fragments.add(new BasketFragment());
            fragments.add(new InvoicesFragment());
            fragments.add(new InvoicesPayFragment());
            fragments.add(new InvoicesPaidFragment());
            fragments.add(new InvoicesSentFragment());

            // Add items
            bottomNavigation.addItem(item1);
            bottomNavigation.addItem(item2);
            bottomNavigation.addItem(item3);
            bottomNavigation.addItem(item4);
            bottomNavigation.addItem(item5);

            // With right-to-left layout, the first item (the basket) is drawn at the right end of
            // the bar.
            bottomNavigation.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

            // Set current item programmatically
            bottomNavigation.setCurrentItem(0);

            // Change colors
            bottomNavigation.setAccentColor(ContextCompat.getColor(activity, R.color.job_seaker_adapter_color_blue));

            bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);

            bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener()
            {
                @Override
                public boolean onTabSelected(int position, boolean wasSelected)
                {
                    // Five items and five fragments are added, so every tab position passes this
                    // check. A tab added without a matching fragment would be ignored here instead
                    // of moving the pager past its last page.
                    if (position < fragments.size())
                    {
                        vpFragments.setCurrentItem(position, true);
                    }

                    // Returning true accepts the tab selection.
                    return true;
                }
            });

            // The child fragment manager is used because the pages live inside this fragment.
            pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments);
            vpFragments.setAdapter(pagerAdapter);

            vpFragments.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
            {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                {

                }

                @Override
                public void onPageSelected(int position)
                {
                    // Moving the bar on a swipe keeps the highlighted tab matching the page, the
                    // reverse of the tab listener above.
                    bottomNavigation.setCurrentItem(position);
                }

                @Override
                public void onPageScrollStateChanged(int state)
                {

                }
            });

        }
        // Each call returns the pager to the basket page, also on refreshes after the first.
        vpFragments.setCurrentItem(0);
    }


    //region Buttons Click

    @OnClick(R.id.btn_logout)
    void logoutClick()
    {
        Idialog.IdialogListner logout = new Idialog.IdialogListner()
        {
            @Override
            public void onClick()
            {
                // The session is cleared first so that refreshView sees user id 0 and shows the
                // login view; the activity's drawer and badges follow too.
                userSession.logoutUser();
                activity.refreshAfterLogin();
            }
        };

        // Nothing is cleared until the user confirms in the dialog.
        Idialog.confirm(activity, getString(R.string.warning), getString(R.string.do_you_want_to_logout), logout, null);
    }

    @OnClick(R.id.btn_wallet)
    void btnWalletClick()
    {
        Intent intent = new Intent(activity, MyWalletActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.txt_reload)
    void reloadClick()
    {
        reload();
    }

    @OnClick(R.id.btn_login)
    void loginBtnClick()
    {
        Intent intent = new Intent(activity, LoginActivity.class);
        // The request code is the activity's basketPos, and the result goes to MainActivity's
        // onActivityResult rather than to this fragment.
        activity.startActivityForResult(intent, activity.basketPos);
    }

    @OnClick(R.id.btn_register)
    void registerBtnClick()
    {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivityForResult(intent, activity.basketPos);
    }

    @OnClick(R.id.btn_reload)
    void btnReloadClick()
    {
        // Page 0 holds the BasketFragment; pages 1 to 4 hold InvoicesFragment or its pay, paid and
        // sent subclasses, so the cast in the else branch holds for the list built in initHome.
        Fragment fragment = pagerAdapter.getItem(vpFragments.getCurrentItem());
        if (fragment instanceof BasketFragment)
        {
            ((BasketFragment)fragment).refreshBasket();
        } else {
            ((InvoicesFragment)fragment).refreshList();
        }
    }

    //endregion

    private void reload()
    {
        // Offline, the reload layout stays; with a connection the page is built again.
        if (!ConnectionDetector.isConnectedToInternet(activity))
        {
            Itoast.show(activity, getString(R.string.please_check_internet));
            showReload();
            return;
        }
        // refreshView shows login or home again; once the pager exists it only resets the name and
        // the page, without reloading any list.
        refreshView();
    }


    //region Show Layouts

    private void showMain()
    {
        // Each show method makes exactly one of the five layouts visible and hides the other four
        // with GONE.
        lytMain.setVisibility(View.VISIBLE);
        lytLogin.setVisibility(View.GONE);
        lytEmpty.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
    }

    private void showLoading()
    {
        lytMain.setVisibility(View.GONE);
        lytLogin.setVisibility(View.GONE);
        lytEmpty.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
        lytReload.setVisibility(View.GONE);
    }

    private void showReload()
    {
        lytMain.setVisibility(View.GONE);
        lytLogin.setVisibility(View.GONE);
        lytEmpty.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.VISIBLE);
    }

    private void showEmpty()
    {
        lytMain.setVisibility(View.GONE);
        lytLogin.setVisibility(View.GONE);
        lytEmpty.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
    }

    /**
     * Shown by refreshView when the session's user id is 0.
     */
    private void showLogin()
    {
        lytMain.setVisibility(View.GONE);
        lytLogin.setVisibility(View.VISIBLE);
        lytEmpty.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
    }

    //endregion

}
