/*
 * Opens TextViewerActivity with a title and an HTML text in its extras. It checks that the toolbar
 * shows the title, that the body shows the text with its tags dropped, and that the share button
 * starts a chooser whose text holds what was shown.
 */
package app.elab.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.elab.R;
import app.elab.activity.TextViewerActivity;

public class TextViewerTest extends ContentTestBase {

    @Test
    public void readTheRulesAndShareThem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextViewerActivity.class)
                .putExtra("title", "قوانین")
                .putExtra("text", "<p>مسئولیت صحت اطلاعات آگهی با <b>آگهی‌دهنده</b> است.</p>");
        TextViewerActivity viewer = Robolectric.buildActivity(TextViewerActivity.class, intent).setup().get();
        assertEquals("قوانین", ((TextView) viewer.findViewById(R.id.txt_toolbar_title)).getText().toString());
        // trim is needed because an HTML paragraph rendered by the framework's HTML converter can
        // end in line breaks.
        String shown = ((TextView) viewer.findViewById(R.id.txt_text)).getText().toString().trim();
        assertEquals("مسئولیت صحت اطلاعات آگهی با آگهی‌دهنده است.", shown);

        tap(viewer.findViewById(R.id.toolbar_share));
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // A contains check, because only the shown body has to appear inside the shared text.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(shown));
    }
}
