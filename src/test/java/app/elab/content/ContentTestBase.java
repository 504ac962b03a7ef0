package app.elab.content;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import app.elab.AppTestBase;
import app.elab.R;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.MainApi;
import app.elab.api.request.ApiRequestBaseAll;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.helper.ICache;
import app.elab.helper.SessionManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** What the content tests share: the start-up data the splash screen caches, a logged-in session, list rows. */
public abstract class ContentTestBase extends AppTestBase {

    /** Writes the session as the login screen does. */
    static void login(Activity activity, int id, String username, String password) {
        // The username doubles as the display name, and the user type is always "normal_user".
        new SessionManager(activity).createLoginSession(id, username, username, password, "", "normal_user", null);
    }


    /** A tap, then the main looper runs what it posted (ButterKnife's debounce re-arms there). */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void layout(View v) {
        // A fixed size of 1080 by 4000 px gives room for every row the tests read, so their view
        // holders exist.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    static int rows(RecyclerView rv) {
        // No adapter yet counts as zero rows, so a wait can start polling before the first answer
        // arrives.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The row at position, laid out, as the user sees it. */
    static View row(RecyclerView rv, int position) {
        layout(rv);
        // A position that was not laid out has no holder, and this line then throws a
        // NullPointerException.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens a FilterView's list and taps its entry at position. */
    static void pick(View filterView, int position) {
        filterView.performClick();
        // This takes the most recent dialog, so the click must have opened the filter's list.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv);
        tap(row(list, position));
    }
}
