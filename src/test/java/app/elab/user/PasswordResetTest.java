/*
 * Covers password recovery by text code. requestCode submits a username on the recovery screen,
 * which finishes and opens the change screen with that username. enter fills the code and the new
 * password twice, then submits without waiting, so each test waits for its own outcome. The right
 * code logs the user in and replaces the stored password. A wrong code closes the screen with an
 * error and leaves the old password working. An unknown username gets an alert and no code.
 */
package app.elab.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.elab.R;
import app.elab.activity.MainActivity;
import app.elab.activity.user.ChangePasswordActivity;
import app.elab.activity.user.ForgotPasswordActivity;
import app.elab.helper.SessionManager;

public class PasswordResetTest extends UserTestBase {

    /** Asks for a code on the recovery screen; returns the intent it opens next. */
    private Intent requestCode(String username) {
        // The recovery screen is expected to finish and pass the username on to
        // ChangePasswordActivity.
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(forgot, R.id.edt_email, username);
        click(forgot, R.id.btn_recovery);
        assertTrue(idleUntil(forgot::isFinishing));
        Intent next = shadowOf(forgot).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(username, next.getStringExtra("username"));
        return next;
    }

    /**
     * The same password goes into both password fields, so only the code decides the outcome.
     */
    private ChangePasswordActivity enter(Intent intent, String code, String password) {
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        type(change, R.id.edt_otp, code);
        type(change, R.id.edt_password, password);
        type(change, R.id.edt_password_confirm, password);
        click(change, R.id.btn_register);
        return change;
    }

    @Test
    public void resetsThePasswordWithTheTextedCodeAndLogsIn() {
        cacheHomeInfo(null, null);
        // A main screen opened as a guest on its profile page, used at the end to check that it
        // now shows the logged-in user.
        ActivityController<MainActivity> main = mainOnProfilePage();
        Intent intent = requestCode(USER);
        // Reads the code the stub server texted to this user.
        String code = server.sms().lastCode(USER);
        assertNotNull(code);

        ChangePasswordActivity change = enter(intent, code, "newpass");
        assertTrue(idleUntil(change::isFinishing));
        SessionManager session = new SessionManager(change);
        assertTrue(session.isLoggedIn());
        assertEquals(1, session.getUserId());
        assertEquals("newpass", session.getPassword());
        assertNotNull(server.store().user(USER, "newpass"));
        // The old password no longer matches on the server.
        assertNull(server.store().user(USER, PASSWORD));
        assertMainShows(main, "علی رضایی");
    }

    @Test
    public void aWrongCodeIsRefused() {
        String username = "09120000002";
        Intent intent = requestCode(username);
        // Picks a code that differs from the one sent: if the sent code is 11111, it uses 22222,
        // otherwise 11111.
        String wrong = server.sms().lastCode(username).equals("11111") ? "22222" : "11111";

        ChangePasswordActivity change = enter(intent, wrong, "other1");
        // A wrong code also closes the change screen, and the error comes as a toast.
        assertTrue(idleUntil(change::isFinishing));
        assertEquals("کد تایید نادرست است یا منقضی شده است", lastToast());
        assertFalse(new SessionManager(change).isLoggedIn());
        // The user's old password still works on the server.
        assertNotNull(server.store().user(username, "654321"));
    }

    @Test
    public void anUnknownUsernameGetsNoCode() {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(forgot, R.id.edt_email, "09129999999");
        click(forgot, R.id.btn_recovery);
        assertTrue(idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && screenText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("کاربری با این نام کاربری یافت نشد")));
        // The stub texted no code to the unknown number, and the recovery screen stays open.
        assertNull(server.sms().lastCode("09129999999"));
        assertFalse("the alert stays until it is read", forgot.isFinishing());
    }
}
