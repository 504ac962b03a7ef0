/*
 * Walks through the app's opening screens instead of asserting anything: start() launches the
 * splash, waits in follow() for the next intent, then builds the intro or the main screen from it
 * and steps through the intro's pages and the main screen's pages and drawer. For each screen,
 * show() lays out the window's decor view, draws it into a bitmap, writes a PNG under
 * target/screens with a running number, and prints the texts that collect() finds on screen.
 * Native graphics mode makes drawing produce real pixels, and the configuration fixes a 360 by 640
 * dp mdpi screen.
 */
package app.elab.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.elab.AppTestBase;
import app.elab.R;
import app.elab.activity.MainActivity;
import app.elab.activity.SplashActivity;

/**
 * The start command (README): starts the stand-in server, launches SplashActivity as the launcher
 * does, follows the app's own intents to the intro and the main screen, and for each screen prints
 * its visible text and saves a picture under target/screens/. Not named like a test, so `mvn test`
 * skips it; run it with `mvn -B test -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartRun extends AppTestBase {
    /**
     * A path relative to the directory the run is started from.
     */
    private final File dir = new File("target/screens");
    /**
     * Counts saved pictures; it is raised before each file name, so the first file starts with 01.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        System.out.println("stand-in server: " + server.baseUrl());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Not settled: the picture is taken right after setup, before the looper runs anything.
        show(splash, "splash", false);
        Intent next = follow(splash, "splash (start ad)");

        // The class is loaded from the splash's intent because the splash may start the intro or
        // the main screen; the same intent is passed on so its extras arrive.
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity intro = Robolectric.buildActivity(cls, next).setup().get();
        Activity screen = intro;
        // On a first run the intro comes first: each of its pages is pictured, then its enter
        // button starts the main screen.
        if (!(intro instanceof MainActivity)) {
            androidx.viewpager.widget.ViewPager pages = intro.findViewById(R.id.intro_pager);
            for (int i = 0; i < pages.getAdapter().getCount(); i++) {
                pages.setCurrentItem(i, false);
                show(intro, "intro page " + (i + 1));
            }
            intro.findViewById(R.id.btn_enter).performClick();
            next = shadowOf(intro).getNextStartedActivity();
            screen = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        }

        MainActivity main = (MainActivity) screen;
        show(main, "main: home");
        main.changeFragment(main.shopPos);
        show(main, "main: shop");
        main.changeFragment(main.requirementsPos);
        show(main, "main: requirements");
        main.changeFragment(main.basketPos);
        show(main, "main: profile");
        main.changeFragment(main.exhibitionPos);
        show(main, "main: exposition");
        main.changeFragment(main.homePos);
        // The drawer is opened from code and its frames stepped, as Robolectric draws none, for up
        // to 60 steps of 16 ms.
        main.toggleMenu();
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        for (int i = 0; i < 60 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        show(main, "main: drawer");
    }

    /** Waits (past the start ad) until the activity starts its next screen, and returns that intent. */
    private Intent follow(Activity activity, String name) throws Exception {
        Intent next = null;
        boolean adShown = false;
        // Thirty seconds of real time, not looper time, before giving up.
        long end = System.currentTimeMillis() + 30000;
        while (next == null && System.currentTimeMillis() < end) {
            idleFor(100);
            // The start ad is pictured once, on the first pass where its image is visible.
            if (!adShown && activity.findViewById(R.id.img_ads).getVisibility() == View.VISIBLE) {
                adShown = true;
                show(activity, name);
            }
            // Moves the looper's clock 200 ms ahead per pass so the splash's delayed steps run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(activity).getNextStartedActivity();
        }
        if (next == null) {
            // A picture of the stuck splash is saved before the failure.
            show(activity, "splash (no next screen)");
            throw new AssertionError("the splash opened no next screen");
        }
        System.out.println("→ " + next.getComponent().getClassName());
        return next;
    }

    /** Prints the screen's visible text and saves a picture of it. */
    private void show(Activity activity, String name) throws Exception {
        show(activity, name, true);
    }

    private void show(Activity activity, String name, boolean settle) throws Exception {
        if (settle)
            idleFor(300);
        View root = activity.getWindow().getDecorView();
        // A window that was never laid out reports 0, so 360 by 640 px is used instead, matching
        // the configured screen.
        int w = root.getWidth() > 0 ? root.getWidth() : 360, h = root.getHeight() > 0 ? root.getHeight() : 640;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // Runs of characters other than ASCII letters and digits become one "-" and a trailing "-"
        // is dropped: "splash (start ad)" gives "splash-start-ad", saved as e.g.
        // "02-splash-start-ad.png".
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name.replaceAll("[^A-Za-z0-9]+", "-").replaceAll("-$", "")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("\n=== " + name + " (" + activity.getClass().getSimpleName() + ") → " + file.getPath());
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.print(text);
    }

    /** The texts a user sees: visible views that lie on the screen (not the pager's other pages). */
    private static void collect(View view, StringBuilder text) {
        // A hidden view or one with no part on the screen is skipped with all its children, which
        // leaves out the pager's off-screen pages.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect()))
            return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            // An empty field with a hint is printed as its hint in brackets.
            if (t.length() == 0 && ((TextView) view).getHint() != null)
                t = "[" + ((TextView) view).getHint() + "]";
            // Blank texts are skipped and line breaks become spaces, so each view prints one line.
            if (t.toString().trim().length() > 0)
                text.append(t.toString().trim().replace('\n', ' ')).append('\n');
        }
        // Children are visited in their drawing order, so texts print roughly top to bottom as
        // laid out.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), text);
    }
}
