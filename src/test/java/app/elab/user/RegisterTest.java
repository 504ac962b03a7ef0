/*
 * Runs the registration screen under Robolectric with no user logged in. Three cases are covered:
 * a new mobile creates an account and logs it in on the main screen, a mobile that is already
 * taken sends the user to password recovery, and a mismatched confirmation is refused before
 * anything is stored. Each case fills the same form through fill and checks both the local session
 * and the fake server's store.
 */
package app.elab.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.elab.R;
import app.elab.activity.MainActivity;
import app.elab.activity.user.ForgotPasswordActivity;
import app.elab.activity.user.RegisterActivity;
import app.elab.helper.SessionManager;
import elab.stub.Json;

public class RegisterTest extends UserTestBase {

    @Before
    public void homeInfo() {
        // No user or password is passed here, so every test starts as a guest.
        cacheHomeInfo(null, null);
    }

    /**
     * Opens a fresh register screen and fills every field, choosing list items by index; the
     * trailing comments name the titles those indexes should select. It returns before pressing
     * register, so each test decides what to submit.
     */
    private RegisterActivity fill(String username, String password, String confirm) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.edt_username, username);
        type(activity, R.id.edt_nation_id, "0011223344");
        pick(activity, R.id.filter_degree, 2);         // کارشناسی
        pick(activity, R.id.filter_job_category, 4);   // دانشجو
        pick(activity, R.id.filter_province, 1);       // اصفهان
        type(activity, R.id.edt_password, password);
        type(activity, R.id.edt_password_confirm, confirm);
        return activity;
    }

    @Test
    public void registersANewAccountAndIsLoggedIn() {
        ActivityController<MainActivity> main = mainOnProfilePage();
        // A null name means the guest state: the login part of the profile page is visible and the
        // drawer shows the guest label.
        assertMainShows(main, null);
        // Pausing the main screen mirrors the register screen opening over it; assertMainShows
        // resumes it later.
        main.pause();
        RegisterActivity activity = fill("09123334455", "secret1", "secret1");
        click(activity, R.id.btn_register);
        assertTrue(idleUntil(activity::isFinishing));

        SessionManager session = new SessionManager(activity);
        assertTrue(session.isLoggedIn());
        // The new account gets an id above 2, so it is not a seeded user.
        assertTrue(session.getUserId() > 2);
        assertEquals("09123334455", session.getUsername());
        // Looking the account up by mobile and password also proves that the chosen password was
        // stored. The picked list items are stored as their titles.
        JsonObject stored = server.store().user("09123334455", "secret1");
        assertNotNull(stored);
        assertEquals("09123334455", Json.str(stored, "mobile"));
        assertEquals("کارشناسی", Json.str(stored, "degree"));
        assertEquals("دانشجو", Json.str(stored, "jobCategoryTitle"));
        assertEquals("اصفهان", Json.str(stored, "province"));
        assertEquals("0011223344", Json.str(stored, "codeMeli"));
        // After resuming, the main screen must show the newly logged-in user's name instead of the
        // guest.
        assertMainShows(main, session.getName());
    }

    @Test
    public void aTakenMobileIsRefusedAndSentToPasswordRecovery() {
        // USER is seed user 1's mobile, so the server refuses it as taken.
        RegisterActivity activity = fill(USER, "secret1", "secret1");
        click(activity, R.id.btn_register);
        // Even this refusal ends with the register screen finishing.
        assertTrue(idleUntil(activity::isFinishing));

        assertEquals("این نام کاربری قبلاً ثبت شده است", lastToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(new SessionManager(activity).isLoggedIn());
        // The failed registration must leave the existing account's password working.
        assertNotNull("the old password still works", server.store().user(USER, PASSWORD));
    }

    @Test
    public void aMismatchedConfirmationIsCaughtBeforeAnyCall() {
        RegisterActivity activity = fill("user@elab.test", "secret1", "secret2");
        click(activity, R.id.btn_register);
        assertEquals(activity.getString(R.string.invalid_password_confirm), lastToast());
        assertFalse(activity.isFinishing());
        // Nothing is stored under the mismatched form's username, so the check stopped the request
        // on the device.
        assertEquals(null, server.store().user("user@elab.test", "secret1"));
    }
}
