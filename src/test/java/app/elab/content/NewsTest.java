/*
 * Walks the news list from four rows, through a date filter and a search, down to one item. That
 * item is opened in NewsViewActivity, and the test checks its text and its share link. It then
 * follows the attachments button into AttachmentsActivity and checks that tapping the file row
 * starts a view intent for the server's file URL. Each screen is built from the intent the
 * previous one recorded.
 */
package app.elab.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.elab.R;
import app.elab.activity.AttachmentsActivity;
import app.elab.activity.NewsActivity;
import app.elab.activity.NewsViewActivity;

public class NewsTest extends ContentTestBase {

    @Test
    public void browseByDateSearchAndReadNewsWithItsFilesAndShare() {
        cacheHomeInfo();
        NewsActivity list = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        assertTrue(idleUntil(() -> rows(rv) == 4));

        // Position 2 is the older of the two dates, which two items carry.
        pick(list.findViewById(R.id.filter_date), 2); // "all", then the dates newest first: 1405/09/18, 1405/09/10
        assertTrue(idleUntil(() -> rows(rv) == 2));
        EditText search = list.findViewById(R.id.edt_search);
        search.setText("استاندارد");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search applies on top of the date filter, so the two rows drop to one.
        assertTrue(idleUntil(() -> rows(rv) == 1));

        tap(row(rv, 0));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(NewsViewActivity.class.getName(), open.getComponent().getClassName());
        // The recorded intent is passed on, so the view screen gets exactly the extras the list
        // put in.
        NewsViewActivity view = Robolectric.buildActivity(NewsViewActivity.class, open).setup().get();
        String text = screenText(view.getWindow().getDecorView());
        assertTrue(text, text.contains("استاندارد جدید آزمایشگاه‌های پزشکی") && text.contains("1405/09/10")
                && text.contains("ویرایش جدید استاندارد"));

        tap(view.findViewById(R.id.toolbar_share));
        Intent share = shadowOf(view).getNextStartedActivity();
        assertEquals("https://elabmarket.example/news/2",
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Its one file, listed by the attachments screen and opened from there.
        tap(view.findViewById(R.id.btn_attachments));
        Intent files = shadowOf(view).getNextStartedActivity();
        // The attachments screen is built from the intent the view screen started, so it lists the
        // files that screen handed over.
        AttachmentsActivity attachments = Robolectric.buildActivity(AttachmentsActivity.class, files).setup().get();
        RecyclerView rvFiles = attachments.findViewById(R.id.rv_attachments);
        assertEquals(1, rows(rvFiles));
        View fileRow = row(rvFiles, 0);
        assertTrue(screenText(fileRow), screenText(fileRow).contains("placeholder.pdf"));
        tap(fileRow);
        Intent file = shadowOf(attachments).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, file.getAction());
        // The view intent's data must equal server.fileUrl exactly, so the file link is opened as
        // given.
        assertEquals(Uri.parse(server.fileUrl("placeholder.pdf")), file.getData());
    }
}
