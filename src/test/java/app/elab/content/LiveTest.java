/*
 * Checks that LiveActivity's WebView loads the "live" page under the base URL AppTestBase sets,
 * then fetches that URL directly to confirm the page carries the expected text.
 */
package app.elab.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import app.elab.R;
import app.elab.activity.LiveActivity;

public class LiveTest extends ContentTestBase {

    @Test
    public void watchTheLivePageOfTheServer() throws Exception {
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
        String url = shadowOf((WebView) live.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "live", url);
        // The shadow WebView only records the URL, so the page is read with a plain stream; the
        // "\\A" delimiter makes next() return the whole body.
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            assertTrue(s.useDelimiter("\\A").next().contains("پخش زنده"));
        }
    }
}
