package app.elab.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.elab.R;
import app.elab.activity.user.LoginActivity;
import app.elab.activity.user.RegisterActivity;
import app.elab.helper.SessionManager;

public class LoginTest extends UserTestBase {

    @Test
    public void logsInWithTheRightPasswordAndReportsOk() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.edt_username, USER);
        type(activity, R.id.edt_password, "۱۲۳۴۵۶");
        click(activity, R.id.btn_login);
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
    public void aWrongPasswordIsRefused() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.edt_username, USER);
        type(activity, R.id.edt_password, "999999");
        click(activity, R.id.btn_login);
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
        assertNull("no request was started (no progress dialog)", ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void linksToRegistration() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity, R.id.txt_register);
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
