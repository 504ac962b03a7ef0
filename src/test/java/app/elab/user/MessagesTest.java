/*
 * Covers the messages list for seed user 1. The unread count comes from cached home info and
 * appears in the toolbar subtitle. Rows are newest first. Opening a row starts the message screen
 * for a result. That screen marks the message seen on the server, lowers the cached unread count
 * and returns RESULT_OK. Handing the result back to the list refreshes the subtitle while the list
 * keeps all three rows. A second test checks that no row shows a message belonging to another
 * user.
 */
package app.elab.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import app.elab.R;
import app.elab.activity.user.UserMessageViewActivity;
import app.elab.activity.user.UserMessagesActivity;
import app.elab.helper.ICache;
import app.elab.api.response.ApiResponseHomeInfo;
import elab.stub.Json;

public class MessagesTest extends UserTestBase {

    @Before
    public void loggedIn() {
        logInAsUser1();
        cacheHomeInfo(USER, PASSWORD);
    }

    private static String subtitle(Activity activity) {
        return ((TextView) activity.findViewById(R.id.txt_toolbar_sub_title)).getText().toString();
    }

    @Test
    public void listsMessagesOpensOneAndMarksItSeen() throws Exception {
        // Precondition: the cached home info reports two unread messages before the list opens.
        assertEquals(2, ICache.read("home_info", ApiResponseHomeInfo.class).newMessagesCount);
        UserMessagesActivity list = Robolectric.buildActivity(UserMessagesActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_orders);
        // The list loads asynchronously, so the test waits for the main layout and all three rows.
        assertTrue(idleUntil(() -> visible(list, R.id.lyt_main) && rv.getAdapter().getItemCount() == 3));
        assertEquals("2 پیام خوانده‌نشده", subtitle(list));
        assertEquals("newest first", "جشنوارهٔ تخفیف", ((TextView) row(rv, 0).findViewById(R.id.txt_title)).getText().toString());
        assertEquals("1403/06/08", ((TextView) row(rv, 0).findViewById(R.id.txt_date)).getText().toString());

        // Opening a row starts the message screen for a result, so the list can refresh when it
        // returns.
        row(rv, 0).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(UserMessageViewActivity.class.getName(), opened.intent.getComponent().getClassName());

        UserMessageViewActivity view = Robolectric.buildActivity(UserMessageViewActivity.class, opened.intent).setup().get();
        String screen = screenText(view.findViewById(R.id.lyt_main));
        assertTrue(screen, screen.contains("جشنوارهٔ تخفیف تجهیزات آزمایشگاهی آغاز شد.") && screen.contains("3"));
        // The view reports RESULT_OK only after its asynchronous request, so the test waits for
        // the result code.
        assertTrue(idleUntil(() -> shadowOf(view).getResultCode() == Activity.RESULT_OK));
        // The opened message is the one with id 3 in the stub store, and it is now marked seen.
        assertTrue(Json.bool(server.store().find("messages", 3), "seen"));
        assertEquals(1, ICache.read("home_info", ApiResponseHomeInfo.class).newMessagesCount);
        // Both the cached home info and a fresh fetch show one unread message.
        assertEquals(1, cacheHomeInfo(USER, PASSWORD).newMessagesCount);

        // The returned result makes the list reload; the subtitle drops to one while the row count
        // stays three.
        shadowOf(list).receiveResult(opened.intent, Activity.RESULT_OK, new Intent());
        assertTrue(idleUntil(() -> "1 پیام خوانده‌نشده".equals(subtitle(list)) && rv.getAdapter().getItemCount() == 3));
    }

    @Test
    public void anotherUsersMessagesStayHidden() {
        UserMessagesActivity list = Robolectric.buildActivity(UserMessagesActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_orders);
        assertTrue(idleUntil(() -> visible(list, R.id.lyt_main)));
        // Lays out and checks every row, so a hidden message anywhere in the list would fail the
        // test.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            assertFalse(screenText(row(rv, i)).contains("شروع نمایشگاه"));
    }
}
