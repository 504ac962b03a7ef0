package app.elab.hire;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.elab.AppTestBase;
import app.elab.R;
import app.elab.api.ApiService;
import app.elab.api.MainApi;
import app.elab.api.request.ApiRequestBaseAll;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.helper.ICache;
import app.elab.helper.SessionManager;
import app.elab.model.UserModel;
import app.elab.view.FilterView;
import elab.stub.Json;

/** What the area's tests share: the home info the app caches at start, logging in, picking, reading. */
public abstract class HireTestBase extends AppTestBase {

    /** The home info the app caches at start. */
    @Before
    public void cacheHome() {
        cacheHomeInfo();
    }

    /** Writes the session as LoginActivity does after a successful login. */
    static void login(String username, String password) {
        JsonObject u = server.store().user(username, password);
        new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession(Json.num(u, "id"), Json.str(u, "name"),
                username, password, "", Json.str(u, "type"), Json.gson().fromJson(u, UserModel.class));
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist and its
     * first load has begun before the test acts.
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the activity the screen just started, with that very intent. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so a second follow from the same
        // screen sees the next start, not this one.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails when nothing was started or a different screen was.
        assertTrue("started " + next, next != null && cls.getName().equals(next.getComponent().getClassName()));
        return open(cls, next);
    }

    /** Taps the filter and then the row at position in the list dialog it opens. */
    static void pick(FilterView filter, int position) {
        filter.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rv = d.findViewById(R.id.rv);
        // A dialog list has no size until laid out. Without that, findViewHolderForAdapterPosition
        // returns null and the tap throws.
        layout(rv);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void layout(View v) {
        // Under AT_MOST the measured height is at most 4000, so the max always lays the view out
        // at 1080×4000. Rows below 4000 px get no holder and no child view.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, Math.max(v.getMeasuredHeight(), 4000));
    }

    /** Taps a view inside row position of the list (the row itself when id is 0). */
    static void tapRow(RecyclerView rv, int position, int id) {
        layout(rv);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    /** The text of the rows the list holds, as the user reads them. */
    static String rows(RecyclerView rv) {
        layout(rv);
        StringBuilder b = new StringBuilder();
        // Only laid-out children are read, so a long list can show fewer rows than the adapter
        // holds. Each row ends with "|", which callers split on.
        for (int i = 0; i < rv.getChildCount(); i++) b.append(screenText(rv.getChildAt(i))).append("|");
        return b.toString();
    }

    /** Taps the yes (or no) button of the dialog on top. */
    static void answer(boolean yes) {
        ShadowDialog.getLatestDialog().findViewById(yes ? R.id.btn_idialog_yes : R.id.btn_idialog_no).performClick();
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Gives "" when no toast was shown, so a comparison with a message fails instead of
        // throwing. The text is read from the app's own toast layout.
        return t == null ? "" : String.valueOf(((TextView) t.getView().findViewById(R.id.txt_itoast_message)).getText());
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps the view and lets the main looper run (ButterKnife's debouncing resets there). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idleFor(50);
    }

    static int count(String collection) {
        return server.store().all(collection).size();
    }

    static List<JsonObject> owned(String collection, int userId) {
        // Reads the server's store directly, not through the app.
        return server.store().where(collection, o -> Json.num(o, "userId") == userId);
    }

    static boolean visible(View v) {
        // A view counts as visible only if it and every ancestor are VISIBLE. The walk ends at the
        // first parent that is not a View.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
            if (p.getVisibility() != View.VISIBLE) return false;
        return true;
    }

    static ViewGroup root(Activity a) {
        return (ViewGroup) a.getWindow().getDecorView();
    }
}
