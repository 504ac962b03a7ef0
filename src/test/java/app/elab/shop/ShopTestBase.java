package app.elab.shop;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.elab.AppTestBase;
import app.elab.R;
import app.elab.api.ApiService;
import app.elab.api.MainApi;
import app.elab.api.request.ApiRequestBaseAll;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.helper.ICache;
import app.elab.helper.SessionManager;
import app.elab.model.UserModel;

/** What the shop tests share: the start-up data the app caches, a logged-in session, and reading the screen. */
public abstract class ShopTestBase extends AppTestBase {

    /** Writes the session of seed user 1 (09120000001) as LoginActivity does. */
    protected static void login() {
        // The bare Activity only supplies a Context; no request is made, so no password is
        // checked.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        UserModel user = new UserModel();
        user.id = 1;
        user.username = "09120000001";
        new SessionManager(a).createLoginSession(1, "علی رضایی", "09120000001", "123456", "", "normal_user", user);
    }

    /** The text of the latest Itoast (its own view, not the plain toast text). */
    protected static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        // A plain toast without its own view gives "", so checks on it fail instead of throwing.
        if (t == null || t.getView() == null) return "";
        return ((TextView) t.getView().findViewById(R.id.txt_itoast_message)).getText().toString();
    }

    /** Taps "yes" on the latest Idialog confirm/prompt. */
    protected static void confirmDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", d);
        d.findViewById(R.id.btn_idialog_yes).performClick();
    }

    /** Taps "no" (the second button) on the latest Idialog confirm/prompt. */
    protected static void declineDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", d);
        d.findViewById(R.id.btn_idialog_no).performClick();
    }

    /** Opens a FilterView's list and picks the item at position, as a user does. */
    protected static void choose(View filterView, int position) {
        // Only the latest dialog is used, so the filter's list must be the newest dialog once the
        // click returns.
        filterView.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("the list of the filter opens", d);
        row(d.findViewById(R.id.rv), position).performClick();
    }

    /** The row view at position of a list on screen (laid out first). */
    protected static View row(RecyclerView rv, int position) {
        // Robolectric lays nothing out by itself; without this measure and layout, no rows are
        // bound and the holder lookup returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        // The list is 1080 wide and at least 1920 high, so rows below the laid-out height may have
        // no holder.
        rv.layout(0, 0, 1080, Math.max(rv.getMeasuredHeight(), 1920));
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is shown", h);
        return h.itemView;
    }

    protected static String text(Activity a) {
        // Reads the whole window, toolbar included, not just the content view.
        return screenText(a.getWindow().getDecorView());
    }

    protected static boolean shows(Activity a, String s) {
        return text(a).contains(s);
    }

    protected static void waitFor(Activity a, String s) {
        // On failure the message carries the screen text.
        assertTrue("screen shows " + s + ":\n" + text(a), idleUntil(() -> shows(a, s)));
    }

    protected static Class<?> nextStarted(Activity a) {
        android.content.Intent i = shadowOf(a).getNextStartedActivity();
        // Gives null when nothing was started, so comparing with an expected class fails instead
        // of throwing.
        return i == null ? null : classOf(i);
    }

    private static Class<?> classOf(android.content.Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (Exception e) {
            return null;
        }
    }
}
