/*
 * Gives laboratory tests a shared starting state and a set of view-level helpers. Before each test
 * it caches the home info and grants location and camera permissions, so screens start as they
 * would after app launch. The helpers walk view trees depth first to find lists and captions, and
 * force dialog lists to lay out so their rows exist. They tap through dialogs newest first, and
 * read toasts, map markers and visibility. Taps go through click, which idles after each one so
 * the next tap is not lost to click debouncing.
 */
package app.elab.laboratory;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.elab.AppTestBase;
import app.elab.api.ApiService;
import app.elab.api.MainApi;
import app.elab.api.request.ApiRequestBaseAll;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.helper.ICache;
import app.elab.helper.SessionManager;
import app.elab.model.UserModel;
import app.elab.view.FilterView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** What every laboratory test starts from: the home info the app caches at start, and small UI steps. */
public abstract class LabTestBase extends AppTestBase {

    @Before
    public void cacheHomeAndGrant() {
        // Home info has to be cached before any activity is built, so it comes first.
        cacheHomeInfo();
        // Granted on the shadow application, so code that checks these two permissions sees them
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    /** Taps a view as a user does, and lets ButterKnife's debouncing turn clicks back on. */
    static void click(View v) {
        // performClick returns false when no click listener ran, so a tap on a dead view fails the
        // test here instead of doing nothing.
        assertTrue("not clickable: " + v, v.performClick());
        // Spends 30 ms of idle time after each tap, so a following tap does not fall inside the
        // debounce window.
        idleFor(30);
    }

    /** Logs in seed user 1 the way the app keeps its session. */
    static void loginUser1() {
        new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession(1, "علی رضایی", "09120000001", "123456", "", "normal_user", new UserModel());
    }

    static String toast() {
        // Returns an empty string rather than null when no toast has been shown, so callers can
        // use contains or equals directly.
        return ShadowToast.getLatestToast() == null ? "" : screenText(ShadowToast.getLatestToast().getView());
    }

    /** Opens a filter's list and taps the entry with that title. */
    static void pick(FilterView filter, String title) {
        click(filter);
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no list opened", d);
        // Dialog rows exist only after layout, so the list is measured and laid out before its
        // children are read.
        RecyclerView rv = layOut(findRecycler(d.getWindow().getDecorView()));
        for (int i = 0; i < rv.getChildCount(); i++)
            if (screenText(rv.getChildAt(i)).contains(title)) {
                click(rv.getChildAt(i));
                // Extra idle time lets work posted by the pick run before the caller goes on.
                idleFor(50);
                return;
            }
        throw new AssertionError("no entry " + title + " in " + screenText(rv));
    }

    /** Taps the visible button (or text) with that caption in the newest dialog that has one. */
    static void tapInDialog(String caption) {
        // ShadowDialog keeps every dialog shown so far; walking the copy from the end makes the
        // newest dialog win, and closed ones are skipped below.
        List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!shown.get(i).isShowing()) continue;
            // Lays out the dialog's list, if it has one, so caption matches can reach its rows.
            layOut(findRecycler(shown.get(i).getWindow().getDecorView()));
            View v = findText(shown.get(i).getWindow().getDecorView(), caption);
            if (v != null) { click(v); return; }
        }
        throw new AssertionError("no dialog with " + caption);
    }

    static String dialogsText() {
        StringBuilder b = new StringBuilder();
        // Texts are joined without separators, so a caller's contains check can match across two
        // dialogs.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) b.append(screenText(d.getWindow().getDecorView()));
        return b.toString();
    }

    static View findText(View v, String text) {
        // A hidden view hides its whole subtree: nothing below it can be returned.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Plain text views must match the caption exactly; contentEquals compares characters
        // against the CharSequence.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        // Inside a list the match is looser: the first row whose text contains the caption is
        // returned whole, so the tap lands on the row. If no single row holds it, the search falls
        // through to the generic walk below.
        if (v instanceof RecyclerView && screenText(v).contains(text)) {
            RecyclerView rv = (RecyclerView) v;
            for (int i = 0; i < rv.getChildCount(); i++) if (screenText(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Lays a dialog's list out so its rows exist, as the screen does when it draws. */
    static RecyclerView layOut(RecyclerView rv) {
        if (rv != null) {
            // Exact 1000 by 4000 pixel bounds; only rows that fit in that height get created, so
            // entries further down cannot be found by pick or tapInDialog.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1000, 4000);
        }
        return rv;
    }

    static RecyclerView findRecycler(View v) {
        // Depth first: returns the first list in child order, or null when the tree has none.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findRecycler(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    /** The map behind a map fragment of the screen, once it is ready. */
    static GoogleMap map(AppCompatActivity a, int id) {
        AtomicReference<GoogleMap> m = new AtomicReference<>();
        ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(id)).getMapAsync(m::set);
        // Fails the test if idleUntil gives up before the callback has set the map.
        assertTrue(idleUntil(() -> m.get() != null));
        return m.get();
    }

    static List<String> markerTitles(GoogleMap map) {
        List<String> l = new ArrayList<>();
        // Titles come in the order getMarkers returns them.
        for (Marker m : map.getMarkers()) l.add(m.getTitle());
        return l;
    }

    static boolean visible(Activity a, int id) {
        View v = a.findViewById(id);
        // A missing id counts as not visible instead of throwing.
        return v != null && v.getVisibility() == View.VISIBLE;
    }
}
