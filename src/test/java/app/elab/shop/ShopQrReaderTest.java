/*
 * Drives the QR reader from a scan to the screen the scan leads to, all under Robolectric. Setup
 * caches the start-up data, writes a logged-in session and grants the camera permission before any
 * reader screen is built. Each call to scan makes a fresh reader, feeds it one text, checks that
 * it hands the text to the info screen and finishes, then builds that info screen and returns
 * whatever it starts next. The test runs five scans in a row. The company and product cases also
 * check what the info screen cached for the screen it opens.
 */
package app.elab.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.elab.R;
import app.elab.activity.CompanyViewActivity;
import app.elab.activity.ProductViewActivity;
import app.elab.activity.QrInfoActivity;
import app.elab.activity.QrReaderActivity;
import app.elab.activity.VoteViewActivity;
import app.elab.activity.expositions.ExpositionBoothViewActivity;
import app.elab.helper.ICache;
import app.elab.model.CompanyModel;
import app.elab.model.ProductModel;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

/** Scan a QR code and open what it names: company, product, vote, exposition item or a plain link. */
public class ShopQrReaderTest extends ShopTestBase {

    /**
     * Runs before each test, so every scan starts with home data cached, a session present and the
     * camera allowed.
     */
    @Before
    public void withCamera() throws Exception {
        cacheHomeInfo();
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Scans text with the reader and opens the info screen it starts; returns what that screen starts. */
    private Intent scan(String text) {
        // setup() takes the activity through create, start and resume, so the scanner view is
        // already in the layout when it is checked.
        QrReaderActivity reader = Robolectric.buildActivity(QrReaderActivity.class).setup().get();
        RelativeLayout main = reader.findViewById(R.id.lyt_main);
        assertTrue(main.getChildAt(0) instanceof ZXingScannerView);
        // Calls the result handler as the camera would. The Result carries only the text and the
        // format, with no raw bytes or result points.
        reader.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        // getNextStartedActivity removes the intent from the queue, so a later call only sees what
        // a later step started.
        Intent toInfo = shadowOf(reader).getNextStartedActivity();
        assertEquals(QrInfoActivity.class.getName(), toInfo.getComponent().getClassName());
        assertEquals(text, toInfo.getStringExtra("QrCode"));
        assertTrue(reader.isFinishing());
        // The info screen is built from the very intent the reader sent, so it reads the same
        // QrCode extra.
        QrInfoActivity info = Robolectric.buildActivity(QrInfoActivity.class, toInfo).setup().get();
        // peek leaves the intent queued for the next line. The wait covers the info screen's
        // asynchronous lookup.
        assertTrue(idleUntil(() -> shadowOf(info).peekNextStartedActivity() != null));
        return shadowOf(info).getNextStartedActivity();
    }

    @Test
    public void scannedCodesOpenCompanyProductVoteBoothAndLink() throws Exception {
        // A company code opens the company screen, and the company it names is left in the cache
        // under currentCompany.
        Intent company = scan("https://www.vendora.example/qr?qr=CO-AZMA");
        assertEquals(CompanyViewActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("آزما تجهیز", ICache.read("currentCompany", CompanyModel.class).name);

        // A product code works the same way, but the cached product is checked through nameFa.
        Intent product = scan("https://www.vendora.example/qr?qr=PR-5");
        assertEquals(ProductViewActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("سانتریفیوژ رومیزی", ICache.read("currentProduct", ProductModel.class).nameFa);

        // Vote and booth codes are checked only by the class of the screen they start.
        assertEquals(VoteViewActivity.class.getName(), scan("https://www.vendora.example/qr?qr=VOTE-1").getComponent().getClassName());
        assertEquals(ExpositionBoothViewActivity.class.getName(), scan("https://www.vendora.example/qr?qr=BOOTH-1").getComponent().getClassName());

        // A link code makes the info screen start a plain ACTION_VIEW intent for a web address
        // rather than an app screen.
        Intent link = scan("https://www.vendora.example/qr?qr=LINK-ELAB");
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.vendora.example/about", String.valueOf(link.getData()));
    }
}
