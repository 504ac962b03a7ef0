package app.elab.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

/** What the user-area tests share: a session and home_info as the app leaves them, toasts, pickers, list rows. */
abstract class UserTestBase extends AppTestBase {
    static final String USER = "09120000001", PASSWORD = "123456";

    /** The session LoginActivity writes for seed user 1. */
    static void logInAsUser1() {
        new SessionManager(org.robolectric.RuntimeEnvironment.getApplication())
                .createLoginSession(1, "علی رضایی", USER, PASSWORD, server.fileUrl("placeholder.png"), "normal_user", null);
    }

    /** The text of the last app toast (Itoast), or "" when none was shown. */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return "";
        return ((TextView) toast.getView().findViewById(R.id.txt_itoast_message)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a FilterView and chooses the item at index in its pick list. */
    static void pick(Activity activity, int filterId, int index) {
        click(activity, filterId);
        Dialog dialog = ShadowDialog.getLatestDialog();
        row(dialog.findViewById(R.id.rv), index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The laid-out row view at position of a RecyclerView. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
