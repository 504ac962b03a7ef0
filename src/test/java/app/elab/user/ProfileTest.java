/*
 * Runs the profile edit screen under Robolectric as seed user 1, with home info cached for that
 * login. One test checks the seeded values on screen, edits three fields, saves and then checks
 * two things: the server store's record for user 1, and a freshly opened screen showing the new
 * values. The other test clears the name and checks that the screen refuses it with a toast and
 * stays open.
 */
package app.elab.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.elab.R;
import app.elab.activity.user.UserProfileActivity;
import elab.stub.Json;

public class ProfileTest extends UserTestBase {

    @Before
    public void loggedIn() {
        logInAsUser1();
        cacheHomeInfo(USER, PASSWORD);
    }

    private UserProfileActivity open() {
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        // The form counts as loaded once the main layout is visible and the name field has text,
        // so a test never types into a form that is still empty.
        assertTrue(idleUntil(() -> visible(activity, R.id.lyt_main)
                && ((EditText) activity.findViewById(R.id.edt_name)).getText().length() > 0));
        return activity;
    }

    @Test
    public void editsTheProfessionalProfile() {
        UserProfileActivity activity = open();
        String screen = screenText(activity.findViewById(R.id.lyt_main));
        // These values come from the seeded profile. Passing the whole screen text as the message
        // shows what was on screen when the check fails.
        assertTrue(screen, screen.contains("آزمایشگاه مرکزی") && screen.contains("مرد") && screen.contains("پرسنل آزمایشگاه"));

        // Typed in Persian digits; the store check below expects the number 45678.
        type(activity, R.id.edt_medical_system_number, "۴۵۶۷۸");
        type(activity, R.id.edt_address, "تهران، خیابان ولیعصر");
        pick(activity, R.id.filter_sex, 0);          // زن
        click(activity, R.id.btn_register);
        // A successful save closes the screen, so waiting for finishing is waiting for the server
        // reply.
        assertTrue(idleUntil(activity::isFinishing));
        assertEquals("اطلاعات پروفایل با موفقیت ذخیره شد", lastToast());

        JsonObject stored = server.store().where("profiles", p -> Json.num(p, "userId") == 1).get(0);
        assertEquals(45678, Json.num(stored, "medicalSystemNumber"));
        assertEquals("زن", Json.str(stored, "sex"));
        // idNumber and jobCategory were not touched in the form, so these checks prove the save
        // kept them.
        assertEquals("0012345678", Json.str(stored, "idNumber"));
        assertEquals(3, Json.num(stored, "jobCategory"));

        // A second open loads the profile again from the server, and the number comes back in
        // Latin digits.
        screen = screenText(open().findViewById(R.id.lyt_main));
        assertTrue(screen, screen.contains("تهران، خیابان ولیعصر") && screen.contains("45678") && screen.contains("زن"));
    }

    @Test
    public void anEmptyNameIsCaughtBeforeAnyCall() {
        UserProfileActivity activity = open();
        type(activity, R.id.edt_name, "");
        click(activity, R.id.btn_register);
        assertEquals(activity.getString(R.string.enter_name), lastToast());
        // The screen staying open and its layout staying visible show that the empty name stopped
        // the save on the device.
        assertFalse(activity.isFinishing());
        assertTrue(visible(activity, R.id.lyt_main));
    }
}
