/*
 * Drives the article list screen end to end against the server AppTestBase starts. The home data
 * is cached first, then the category filter, the type filter and the search box each narrow the
 * RecyclerView, and each tap is checked through the intent Robolectric records. The one book entry
 * is then opened in ArticlesViewActivity, and the test checks its text and the intents its
 * attachments and share buttons start. Each step waits with idleUntil, because the list fills from
 * Retrofit answers posted to the main looper.
 */
package app.elab.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.elab.R;
import app.elab.activity.ArticlesActivity;
import app.elab.activity.ArticlesViewActivity;
import app.elab.activity.AttachmentsActivity;
import app.elab.helper.Utility;
import app.elab.model.AttachmentsData;

public class ArticlesTest extends ContentTestBase {

    @Test
    public void browseFilterSearchAndReadAnArticleWithItsFileAndShare() {
        // Caches the guest home info the way SplashActivity does, before the list screen is built.
        cacheHomeInfo();
        ArticlesActivity list = Robolectric.buildActivity(ArticlesActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        // The type filter starts on its first type, "مقاله" (articles 6, 5, 2, 1 of the seed).
        idleUntil(() -> rows(rv) == 4);
        // The whole screen's text is the failure message, so a wrong count shows what was actually
        // on screen.
        assertEquals(screenText(list.getWindow().getDecorView()), 4, rows(rv));
        assertTrue(screenText(row(rv, 0)), screenText(row(rv, 0)).contains("آشنایی با روش الایزا"));

        // pick counts the dialog's rows from 0, and row 0 is all categories, so 3 is the third
        // real category.
        pick(list.findViewById(R.id.filter_category), 3); // "مدیریت آزمایشگاه"
        assertTrue(idleUntil(() -> rows(rv) == 1));
        assertTrue(screenText(row(rv, 0)), screenText(row(rv, 0)).contains("مدیریت موجودی کیت‌ها"));

        pick(list.findViewById(R.id.filter_category), 0); // all categories again
        assertTrue(idleUntil(() -> rows(rv) == 4));
        EditText search = list.findViewById(R.id.edt_search);
        search.setText("میکروسکوپ");
        // Setting the text alone is not the search; the IME search action sent here starts it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(idleUntil(() -> rows(rv) == 1));
        tap(row(rv, 0));
        // getNextStartedActivity takes the next recorded intent off the queue, so each tap's
        // intent is read once.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ArticlesViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("id", 0));

        // The first article of the list has a file: read it, list its attachments, share it.
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(idleUntil(() -> rows(rv) == 4));
        pick(list.findViewById(R.id.filter_type), 1); // "کتاب"
        assertTrue(idleUntil(() -> rows(rv) == 1));
        tap(row(rv, 0));
        // The recorded intent is handed to the new activity, so ArticlesViewActivity reads the
        // same extras the list put in.
        ArticlesViewActivity view = Robolectric.buildActivity(ArticlesViewActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        String text = screenText(view.getWindow().getDecorView());
        assertTrue(text, text.contains("کتاب مرجع هماتولوژی بالینی"));
        assertTrue(text.contains("انتشارات ای‌لب"));
        assertTrue(text.contains("این کتاب مبانی شمارش سلولی"));
        assertTrue(text.contains("هماتولوژی، کتاب"));

        tap(view.findViewById(R.id.btn_attachments));
        Intent files = shadowOf(view).getNextStartedActivity();
        assertEquals(AttachmentsActivity.class.getName(), files.getComponent().getClassName());
        // The attachments travel as JSON in the "AttachmentsData" extra; Utility.fromJson turns
        // them back so the single file can be checked.
        AttachmentsData data = Utility.fromJson(files.getStringExtra("AttachmentsData"), AttachmentsData.class);
        assertEquals(1, data.attachments.size());
        assertTrue(data.attachments.get(0).getFileName().endsWith("/files/placeholder.pdf"));

        tap(view.findViewById(R.id.toolbar_share));
        Intent share = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing goes through a chooser whose EXTRA_INTENT holds the text; the link ends with the
        // opened article's id, 3.
        assertEquals("https://elabmarket.example/article/3", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
