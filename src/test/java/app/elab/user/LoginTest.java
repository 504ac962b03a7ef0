/*
 * Exercises the login screen against the stub server. A correct login finishes with RESULT_OK and
 * a success toast, and leaves a full session holding the user's id, name, password and profile. A
 * guest tapping the drawer header gets the login screen for a result, and once that result is
 * passed back, the header shows the user's name. A wrong password leaves the screen open and no
 * session. An empty password is rejected before any request, and the register link swaps screens.
 */
package app.elab.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.elab.R;
import app.elab.activity.MainActivity;
import app.elab.activity.user.LoginActivity;
import app.elab.activity.user.RegisterActivity;
import app.elab.helper.SessionManager;

public class LoginTest extends UserTestBase {

    @Test
    public void logsInWithTheRightPasswordAndReportsOk() {
        // The password is typed in Persian-script digits, yet the session must hold PASSWORD
        // afterwards.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.edt_username, USER);
        type(activity, R.id.edt_password, "۱۲۳۴۵۶");
        click(activity, R.id.btn_login);
        // Finishing is the sign that the asynchronous login answered with success.
        assertTrue(idleUntil(activity::isFinishing));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(activity.getString(R.string.login_successfully), lastToast());
        SessionManager session = new SessionManager(activity);
        assertTrue(session.isLoggedIn());
        assertEquals(1, session.getUserId());
        assertEquals("علی رضایی", session.getName());
        assertEquals(PASSWORD, session.getPassword());
        assertEquals("علوم آزمایشگاهی", session.getUser().major);
    }

    @Test
    public void theGuestsLoginGuardLogsInAndTheMenuFollows() {
        // Guest home info is cached, so the main screen starts with no user.
        cacheHomeInfo(null, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View header = ((NavigationView) main.findViewById(R.id.navigation)).getHeaderView(0);
        header.findViewById(R.id.txt_user_action).performClick();
        // For a guest, the header action starts the login screen for a result.
        ShadowActivity.IntentForResult guard = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), guard.intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, guard.intent).setup().get();
        type(login, R.id.edt_username, USER);
        type(login, R.id.edt_password, PASSWORD);
        click(login, R.id.btn_login);
        assertTrue(idleUntil(login::isFinishing));
        // Feeds the login's result code back to the main screen. The header view found earlier is
        // the one re-read afterwards.
        shadowOf(main).receiveResult(guard.intent, shadowOf(login).getResultCode(), null);
        assertEquals("علی رضایی", ((TextView) header.findViewById(R.id.txt_user_name)).getText().toString());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.edt_username, USER);
        type(activity, R.id.edt_password, "999999");
        click(activity, R.id.btn_login);
        // Matches the exact error toast text, then checks that the screen stays open and no
        // session was written.
        assertTrue(idleUntil(() -> lastToast().equals("نام کاربری یا رمز عبور اشتباه است")));
        assertFalse(activity.isFinishing());
        assertFalse(new SessionManager(activity).isLoggedIn());
    }

    @Test
    public void anEmptyPasswordIsCaughtBeforeAnyCall() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.edt_username, USER);
        click(activity, R.id.btn_login);
        assertEquals(activity.getString(R.string.enter_password), lastToast());
        // No progress dialog shows the empty password was caught before a request started.
        assertNull("no request was started (no progress dialog)", ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void linksToRegistration() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register link starts RegisterActivity and finishes the login screen.
        click(activity, R.id.txt_register);
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
