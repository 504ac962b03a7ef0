/*
 * Runs the profile page inside the main screen for a logged-in user. The wallet button starts the
 * wallet screen. Logging out after confirming the dialog clears the session: not logged in, id 0,
 * no password. The profile page then shows its login layout, and the drawer header shows the guest
 * label. The looper is idled after each step so fragment changes and dialog callbacks finish
 * before the checks.
 */
package app.elab.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.elab.R;
import app.elab.activity.MainActivity;
import app.elab.activity.MyWalletActivity;
import app.elab.helper.SessionManager;

public class LogoutTest extends UserTestBase {

    @Test
    public void opensTheWalletAndLogsOutFromTheProfilePage() {
        logInAsUser1();
        cacheHomeInfo(USER, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches to the page at basketPos. profilePage then finds the profile page's view.
        main.changeFragment(main.basketPos);
        // Runs the queued fragment transaction so the page's view exists.
        shadowOf(Looper.getMainLooper()).idle();
        View profile = profilePage(main);
        // The profile data loads asynchronously, so the test waits until the main layout is
        // visible.
        assertTrue(idleUntil(() -> profile.findViewById(R.id.lyt_main).getVisibility() == View.VISIBLE));
        assertTrue(screenText(profile).contains("علی رضایی"));

        profile.findViewById(R.id.btn_wallet).performClick();
        assertEquals(MyWalletActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Drains the looper after the wallet start so the logout tap acts on a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.btn_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_idialog_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SessionManager session = new SessionManager(main);
        assertFalse(session.isLoggedIn());
        assertEquals(0, session.getUserId());
        assertEquals(null, session.getPassword());
        // After logout, the page swaps its user layout for the login layout.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.lyt_login).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.lyt_main).getVisibility());
        View header = ((NavigationView) main.findViewById(R.id.navigation)).getHeaderView(0);
        assertEquals(main.getString(R.string.core_guest), ((TextView) header.findViewById(R.id.txt_user_name)).getText().toString());
    }
}
