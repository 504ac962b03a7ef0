/*
 * Tests the splash's choices: the intro or the main screen, the reload action when the server
 * cannot be reached, the attendance shortcut offline, and the update prompt. Before each test the
 * server reports version 4.61 and the elab.api.url system property points at the test server;
 * tests point it at localhost:1, where nothing answers, to make the server unreachable. The IPref
 * flag first_time in "ELabMarket" decides between intro and main screen, and nextScreen waits for
 * whichever the splash starts.
 */
package app.elab.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.elab.R;
import app.elab.activity.IntroActivity;
import app.elab.activity.MainActivity;
import app.elab.activity.SplashActivity;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.helper.ICache;
import app.elab.helper.IPref;
import app.elab.helper.SessionManager;

/** The splash: on to the intro or the main screen; the reload action; the update prompt. */
public class StartTest extends CoreTestBase {

    @Before
    public void serverVersionIsTheApps() {
        // With 4.61 reported the splash shows no update prompt; the prompt test sets its own
        // version.
        settings().getAsJsonObject("application").addProperty("version", "4.61");
        // Reset before each test because several tests change it.
        System.setProperty("elab.api.url", server.baseUrl());
    }

    private static JsonObject settings() {
        // The settings object inside the store's home record, which the server returns to the
        // splash.
        return server.store().get("home").getAsJsonObject().getAsJsonObject("settings");
    }

    /** Waits for the splash to start its next screen (past the 2 s start ad) and returns it. */
    private static Intent nextScreen(SplashActivity splash) {
        Intent[] next = new Intent[1];
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Each pass moves the looper 500 ms ahead; the one-element array carries the intent
            // out of the lambda.
            return (next[0] = shadowOf(splash).getNextStartedActivity()) != null;
        });
        // Null when idleUntil gave up, so callers check it.
        return next[0];
    }

    @Test
    public void firstRunLoadsAndCachesHomeShowsTheStartAdThenTheIntro() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The start ad shows once the home data has loaded; the data is already cached by then,
        // with at least four shortcuts.
        assertTrue(idleUntil(() -> splash.findViewById(R.id.img_ads).getVisibility() == View.VISIBLE));
        ApiResponseHomeInfo cached = ICache.read("home_info", ApiResponseHomeInfo.class);
        assertTrue(cached.shortcuts.size() >= 4);
        Intent next = nextScreen(splash);
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        // A first run goes to the intro and the splash finishes.
        assertTrue(splash.isFinishing());

        // With first_time set to false, a new splash skips the intro and opens the main screen.
        new IPref(splash, "ELabMarket").write("first_time", false);
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextScreen(again).getComponent().getClassName());
    }

    @Test
    public void introShowsFourPagesAndEntersTheMainScreenOnce() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.intro_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(screenText(intro.getWindow().getDecorView()).contains(intro.getString(R.string.core_intro1_title)));
        // Jumps to the fourth and last page, whose title must then be on screen.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screenText(intro.getWindow().getDecorView()).contains(intro.getString(R.string.core_intro4_title)));

        click(intro.findViewById(R.id.btn_enter));
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
        // Entering the main screen clears first_time, so later starts skip the intro.
        assertFalse(new IPref(intro, "ELabMarket").read("first_time", true));
    }

    @Test
    public void serverDownShowsTheReloadActionAndReloadTriesAgain() {
        System.setProperty("elab.api.url", "https://localhost:1/");
        // With no server reachable the splash shows the error layout with its reload action and
        // starts nothing.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View error = splash.findViewById(R.id.lyt_error);
        assertTrue(idleUntil(() -> error.getVisibility() == View.VISIBLE));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("تلاش دوباره", ((TextView) splash.findViewById(R.id.txt_reload)).getText().toString());

        // The server is reachable again before the reload, so the retry can succeed.
        System.setProperty("elab.api.url", server.baseUrl());
        click(splash.findViewById(R.id.txt_reload));
        // The error layout hides as soon as reload is tapped, before the new request answers.
        assertEquals(View.GONE, error.getVisibility());
        assertNotNull(nextScreen(splash));
    }

    @Test
    public void offlineAttendanceAdminCanStillTakeAttendance() {
        SplashActivity online = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // One start online first, then an attendance admin's session is written.
        assertNotNull(nextScreen(online));
        new SessionManager(online).createLoginSession(2, "مریم", "09120000002", "654321", "", "presence_absence_admin", null);

        System.setProperty("elab.api.url", "https://localhost:1/");
        // Offline, the splash shows this user type an attendance button that opens the attendance
        // screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View attendance = splash.findViewById(R.id.btn_add_presence_absence);
        assertTrue(idleUntil(() -> attendance.getVisibility() == View.VISIBLE));
        click(attendance);
        assertTrue(shadowOf(splash).getNextStartedActivity().getComponent().getClassName().endsWith("ExpositionPresenceAbsenceActivity"));
    }

    @Test
    public void newerServerVersionPromptsToUpdateAndCancelGoesOn() {
        // The test expects 4.7 to count as newer than the app's 4.61.
        settings().getAsJsonObject("application").addProperty("version", "4.7");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.new_version), ((TextView) prompt.findViewById(R.id.txt_idialog_title)).getText().toString());
        assertEquals("دانلود", ((TextView) prompt.findViewById(R.id.btn_idialog_yes)).getText().toString());
        // While the update prompt is open the splash starts nothing.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Declining the update lets the splash go on to its next screen.
        click(prompt.findViewById(R.id.btn_idialog_no));
        assertNotNull(nextScreen(splash));
    }
}
