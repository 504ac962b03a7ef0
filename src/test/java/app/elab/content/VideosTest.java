/*
 * Follows the video list from four rows, through a category filter and a search, to one video, and
 * opens it in VideoViewActivity. It checks the title, the page the WebView loads, that the
 * server's stored seen count for that video rises by one, and the share link.
 */
package app.elab.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.elab.R;
import app.elab.activity.VideoViewActivity;
import app.elab.activity.VideosActivity;
import elab.stub.Json;

public class VideosTest extends ContentTestBase {

    @Test
    public void browseByCategorySearchWatchCountedAsSeenAndShare() {
        cacheHomeInfo();
        VideosActivity list = Robolectric.buildActivity(VideosActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        assertTrue(idleUntil(() -> rows(rv) == 4));

        pick(list.findViewById(R.id.filter_category), 1); // "آموزشی": videos 3 and 1
        assertTrue(idleUntil(() -> rows(rv) == 2));
        EditText search = list.findViewById(R.id.edt_search);
        search.setText("سانتریفیوژ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(idleUntil(() -> rows(rv) == 1));
        String row = screenText(row(rv, 0));
        // The 12 on the row and the 13 awaited after opening are the stored seenCount of video 1
        // before and after the visit.
        assertTrue(row, row.contains("آموزش کار با سانتریفیوژ") && row.contains("12"));

        tap(row(rv, 0));
        VideoViewActivity view = Robolectric.buildActivity(VideoViewActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("آموزش کار با سانتریفیوژ", ((TextView) view.findViewById(R.id.txt_title)).getText().toString());
        // The video is shown as an HTML page from the server's files in a WebView, not through a
        // player.
        assertEquals(server.fileUrl("video-1.html"), shadowOf((WebView) view.findViewById(R.id.wv_pdf)).getLastLoadedUrl());
        // The count is read straight from the server's store, so idleUntil waits for the call the
        // view screen sends.
        assertTrue(idleUntil(() -> Json.num(server.store().find("videos", 1), "seenCount") == 13));

        tap(view.findViewById(R.id.toolbar_share));
        Intent share = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("https://elabmarket.example/video/1",
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }
}
