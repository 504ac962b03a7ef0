/*
 * Helpers shared by the exposition tests. They cache the active exposition through a real request,
 * write a login session and start activities with Robolectric. They also read RecyclerView rows,
 * toasts and the next started intent. Every helper that taps idles the main looper afterwards, so
 * dialogs, toasts and callbacks have run before the caller asserts. Rows are reached through
 * row(), which lays the list out at 1080 by 4000 pixels. When no holder is attached at a position,
 * it creates and binds one.
 */
package app.elab.expositions;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

import app.elab.AppTestBase;
import app.elab.api.ApiService;
import app.elab.api.ExpositionApi;
import app.elab.api.ICallBack;
import app.elab.api.MainApi;
import app.elab.api.request.ApiRequestBaseAll;
import app.elab.api.request.expositions.ApiRequestExpositionsExposition;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.api.response.expositions.ApiResponseExpositionsExposition;
import app.elab.helper.ICache;
import app.elab.helper.SessionManager;
import app.elab.model.exposition.ExpositionModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** What the exposition tests share: the cached start-up data and exposition, a session, list rows. */
public abstract class ExpositionTestBase extends AppTestBase {

    /** Loads the active exposition and caches it as "currentExposition", as ExpositionFragment does. */
    static ExpositionModel cacheExposition() {
        // cacheHomeInfo also caches the home info. The exposition to fetch is the one it names as
        // active.
        int id = cacheHomeInfo().activeExpositionId;
        // A bare activity supplies the context that ApiService and ICallBack need.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The response arrives through into(res) on the callback, and idleUntil keeps polling
        // until it is set.
        AtomicReference<ApiResponseExpositionsExposition> res = new AtomicReference<>();
        ApiRequestExpositionsExposition request = new ApiRequestExpositionsExposition();
        request.data.id = id;
        ApiService.build(activity).create(ExpositionApi.class).exposition(request)
                .enqueue(new ICallBack<>(activity, into(res), false));
        // Fails the test if no answer comes before idleUntil gives up.
        assertTrue(idleUntil(() -> res.get() != null));
        // Stored under the key the exposition screens read, so later screens open on this item.
        ICache.write("currentExposition", res.get().item);
        return res.get().item;
    }

    /** Writes the session as the login screen does, for a seed user. */
    static void login(int id, String username, String password, String type) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The username is passed as both the display name and the username.
        new SessionManager(activity).createLoginSession(id, username, username, password, "", type, null);
        app.elab.model.UserModel user = new app.elab.model.UserModel();
        // Only user 1 gets a national code; every other id leaves it null.
        user.codeMeli = id == 1 ? "0012345678" : null;
        new SessionManager(activity).setUser(user);
    }


    /**
     * Builds a plain intent for the class and starts the activity through the intent-taking
     * overload.
     */
    static <A extends Activity> A start(Class<A> cls) {
        return start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls));
    }

    @SuppressWarnings("unchecked")
    static <A extends Activity> A start(Intent intent) {
        try {
            // Resolves the class from the intent's component, so an intent captured from another
            // screen can be replayed with its extras. setup() takes the activity through create,
            // start and resume.
            return Robolectric.buildActivity((Class<A>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // An unknown class name becomes an assertion failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    static void tap(View v) {
        v.performClick();
        // Runs queued main-thread work, so click handlers that post or show dialogs have finished
        // when tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void layout(View v) {
        // Exact specs of 1080 by 4000 give the list a fixed size, so it attaches holders for as
        // many rows as fit.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    static int rows(RecyclerView rv) {
        // Zero when no adapter is set yet, so a list still loading counts as empty.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The row at position, laid out, as the user sees it. */
    static View row(RecyclerView rv, int position) {
        layout(rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // For a position without an attached holder, a fresh holder is created and bound. Its
            // view sits outside the list, but listeners set during binding still fire when it is
            // tapped.
            holder = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(position));
            rv.getAdapter().bindViewHolder(holder, position);
        }
        return holder.itemView;
    }

    /** Taps the tile (or row) whose text holds title. */
    static void tapRow(RecyclerView rv, String title) {
        // Scans from the top and taps the first row whose text contains title, so a title that is
        // part of an earlier row's text matches that earlier row.
        for (int i = 0; i < rows(rv); i++)
            if (screenText(row(rv, i)).contains(title)) {
                tap(row(rv, i));
                return;
            }
        // Reached only when no row contains the title.
        throw new AssertionError("no row " + title);
    }

    /** The cached value, or null. */
    static <T> T cached(String key, Class<T> cls) {
        try {
            // Any exception, such as a missing key or a value that does not parse, is reported as
            // null.
            return ICache.read(key, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /** The message of the last toast (Itoast's view), or "". */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        // A toast with no custom view yields "" rather than throwing.
        if (t == null || t.getView() == null)
            return "";
        return String.valueOf(((android.widget.TextView) t.getView().findViewById(app.elab.R.id.txt_itoast_message)).getText());
    }

    /** The next activity the screen started, as the intent it sent. */
    static Intent next(Activity activity) {
        // Each call removes the intent it returns, so two calls give two different starts.
        return shadowOf(activity).getNextStartedActivity();
    }
}
