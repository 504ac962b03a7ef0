package app.elab.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import app.elab.AppTestBase;
import app.elab.R;
import app.elab.activity.MainActivity;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.MainApi;
import app.elab.api.request.ApiRequestBaseAll;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.fragment.ProfileFragment;
import app.elab.helper.ICache;
import app.elab.helper.SessionManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** What the user-area tests share: a session and home_info as the app leaves them, toasts, pickers, list rows. */
abstract class UserTestBase extends AppTestBase {
    /**
     * Seed user 1; seed user 2 is 09120000002 with password 654321.
     */
    static final String USER = "09120000001", PASSWORD = "123456";

    /** The session LoginActivity writes for seed user 1. */
    static void logInAsUser1() {
        // Writes the session directly, with no login call, so the id and password must match the
        // server's seed user 1.
        new SessionManager(org.robolectric.RuntimeEnvironment.getApplication())
                .createLoginSession(1, "علی رضایی", USER, PASSWORD, server.fileUrl("placeholder.png"), "normal_user", null);
    }

    /** The text of the last app toast (Itoast), or "" when none was shown. */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast without a custom view also gives "", so only Itoast toasts are read.
        if (toast == null || toast.getView() == null) return "";
        return ((TextView) toast.getView().findViewById(R.id.txt_itoast_message)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        // performClick returns true only when a click listener ran, so a tap on a view with no
        // handler fails here; the idle then runs the posted work.
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a FilterView and chooses the item at index in its pick list. */
    static void pick(Activity activity, int filterId, int index) {
        click(activity, filterId);
        // The latest dialog is the pick list that the click on the filter just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        row(dialog.findViewById(R.id.rv), index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The laid-out row view at position of a RecyclerView. */
    static View row(RecyclerView rv, int position) {
        // Robolectric does no layout pass, so the list is measured at 1080 by 4000; a row below
        // that height is not bound, and then findViewHolderForAdapterPosition gives null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The main screen on its profile page, paused as when another screen opens over it. */
    static ActivityController<MainActivity> mainOnProfilePage() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().changeFragment(main.get().basketPos);
        shadowOf(Looper.getMainLooper()).idle();
        // Left paused; assertMainShows resumes it, which makes the page show the current session.
        return main.pause();
    }

    /** The profile page's view (the logged-in part is lyt_main, the guest's lyt_login). */
    static View profilePage(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ProfileFragment) return f.getView();
        // Null when no ProfileFragment is added, for example before the fragment change has run.
        return null;
    }

    /** Back on the main screen: the profile page and the drawer show who is logged in. */
    static void assertMainShows(ActivityController<MainActivity> main, String name) {
        main.resume();
        // Runs the work that resume posts, so the page and header reflect the session.
        shadowOf(Looper.getMainLooper()).idle();
        View page = profilePage(main.get());
        // A null name means a guest: the login layout is shown and the header shows core_guest.
        assertEquals(name == null ? View.VISIBLE : View.GONE, page.findViewById(R.id.lyt_login).getVisibility());
        View header = ((NavigationView) main.get().findViewById(R.id.navigation)).getHeaderView(0);
        assertEquals(name == null ? main.get().getString(R.string.core_guest) : name,
                ((TextView) header.findViewById(R.id.txt_user_name)).getText().toString());
    }

    static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
