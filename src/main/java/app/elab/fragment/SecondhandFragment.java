/*
 * Builds the requirements page inside MainActivity: four cards that open other screens, a strip of
 * special secondhand ads and a new-message badge in the toolbar. onCreateView sets up the cards
 * and reads the cached home_info once into homeInfo, which feeds both the badge and the ad strip.
 * userOnly sits in front of the two cards that need a logged-in user. setBadgeNumber is public and
 * reads the same homeInfo, so it shows the count that was cached when the view was created.
 */
package app.elab.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.activity.MainActivity;
import app.elab.activity.hire.JobsActivity;
import app.elab.activity.hire.MyJobActivity;
import app.elab.activity.secondhand.AdvertisementsActivity;
import app.elab.activity.secondhand.AdvertisingViewActivity;
import app.elab.activity.secondhand.MyNeedsActivity;
import app.elab.activity.user.LoginActivity;
import app.elab.adapter.secondhand.AdvertisementsAdapter;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.SessionManager;
import app.elab.helper.Utility;

/**
 * The requirements page of the main screen: secondhand ads, needs, job postings and technical
 * staff, plus the special secondhand ads of the cached home_info.
 */
public class SecondhandFragment extends Fragment {
    /**
     * Set by casting the host in onCreateView, so the fragment must be shown by MainActivity or
     * the cast throws ClassCastException.
     */
    MainActivity activity;
    SessionManager userSession;
    ApiResponseHomeInfo homeInfo;
    TextView txtToolbarBadge;

    public SecondhandFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_secondhand, container, false);
        activity = (MainActivity) getActivity();
        userSession = new SessionManager(activity);
        txtToolbarBadge = rootView.findViewById(R.id.txt_toolbar_badge);

        rootView.findViewById(R.id.toolbar_nav_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.toggleMenu();
            }
        });
        rootView.findViewById(R.id.card_secondhands).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, AdvertisementsActivity.class));
            }
        });
        rootView.findViewById(R.id.card_hire).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, JobsActivity.class));
            }
        });
        // Needs and technical staff requests are the user's own: a guest logs in first.
        rootView.findViewById(R.id.card_secondhands_need).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(userOnly(new Intent(activity, MyNeedsActivity.class)));
            }
        });
        rootView.findViewById(R.id.card_technical).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentJob is written as null before the screen starts, and this happens even
                // when userOnly sends a guest to the login screen instead.
                ICache.write("currentJob", null);
                Intent intent = new Intent(activity, MyJobActivity.class);
                intent.putExtra("isTechnical", true);
                startActivity(userOnly(intent));
            }
        });

        // Any failure while reading the cache leaves homeInfo null; setBadgeNumber then returns
        // early and the special ads section is hidden.
        try {
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
        } catch (Exception ignored) {
        }
        setBadgeNumber();

        RecyclerView rvAdvertisements = rootView.findViewById(R.id.rv_advertisements);
        if (homeInfo != null && homeInfo.secondhandSpecials != null && homeInfo.secondhandSpecials.size() > 0) {
            AdvertisementsAdapter adapter = new AdvertisementsAdapter(activity, homeInfo.secondhandSpecials, R.layout.adapter_secondhand_vertical);
            rvAdvertisements.setAdapter(adapter);
            // The list is given a fixed width per ad: the ad count times the pixels
            // Utility.convertDpToPixel returns for 145. For example, 4 ads at 290 pixels each make
            // 1160 pixels.
            rvAdvertisements.getLayoutParams().width = (int) (homeInfo.secondhandSpecials.size() * Utility.convertDpToPixel(activity, 145));
            adapter.setOnItemClickListener(new AdvertisementsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    // The tapped ad is passed on by writing it to the cache under
                    // currentAdvertising before the view screen starts; the position indexes the
                    // same secondhandSpecials list the adapter was built from.
                    ICache.write("currentAdvertising", homeInfo.secondhandSpecials.get(pos));
                    startActivity(new Intent(activity, AdvertisingViewActivity.class));
                }
            });
        } else
            rootView.findViewById(R.id.lyt_secondhands_special).setVisibility(View.GONE);
        return rootView;
    }

    /**
     * Returns the given intent for a logged-in user; a guest gets a toast and an intent for
     * LoginActivity instead, so callers simply start whatever comes back.
     */
    private Intent userOnly(Intent intent) {
        if (userSession.isLoggedIn())
            return intent;
        Itoast.show(activity, getString(R.string.please_login));
        return new Intent(activity, LoginActivity.class);
    }

    public void setBadgeNumber() {
        // Returns without change until the view exists and home_info has been read, for example
        // when called before onCreateView.
        if (txtToolbarBadge == null || homeInfo == null)
            return;
        // Shown only for a positive count: 3 shows the badge, while 0 or less hides it.
        txtToolbarBadge.setVisibility(homeInfo.newMessagesCount > 0 ? View.VISIBLE : View.GONE);
        // Integer.toString is needed because setText with an int would treat the number as a
        // string resource id.
        txtToolbarBadge.setText(Integer.toString(homeInfo.newMessagesCount));
    }
}
