/*
 * Covers the offline collection of attendance QR codes. The QR admin account logs in through the
 * real login screen, and the drawer must then offer the collector. On the collector screen, scans
 * are stored in the local Database, and a code from a foreign host is not stored. The save action
 * writes one gzip-compressed JSON file of the stored scans to external storage. The delete action
 * clears them once a dialog is confirmed. Setup grants the camera and storage permissions and
 * prepares an external storage volume and package lookup, so the export can write.
 */
package app.elab.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

import app.elab.R;
import app.elab.activity.AddQrActivity;
import app.elab.activity.MainActivity;
import app.elab.activity.user.LoginActivity;
import app.elab.database.Database;
import app.elab.database.models.QrScanDBModel;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

/** Attendance QR codes collected offline: scan, store, export, clear. */
public class ShopQrTest extends ShopTestBase {

    @Before
    public void loggedInWithCamera() throws Exception {
        cacheHomeInfo();
        login();
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions go with the camera one so the save action can create its folder and
        // file under external storage.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Environment.isExternalStorageManager() asks about the first external storage volume.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        // Registers the app's package for its own uid, so package lookups made for the current
        // process find the app.
        shadowOf(app.getPackageManager()).setPackagesForUid(android.os.Process.myUid(), app.getPackageName());
    }

    /**
     * Wraps text as a QR_CODE Result with no raw bytes or points, as the scanner would deliver it.
     */
    private static Result scanned(String text) {
        return new Result(text, null, null, BarcodeFormat.QR_CODE);
    }

    @Test
    public void scanStoreExportAndClearAttendanceCodes() throws Exception {
        // The seed's QR admin logs in; the drawer then offers the collector.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.edt_username)).setText("09120000003");
        ((TextView) login.findViewById(R.id.edt_password)).setText("112233");
        // The login finishes asynchronously, so the test waits until the screen finishes before
        // building the home screen.
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(idleUntil(login::isFinishing));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The collector entry nm_add_qr must be visible for this account.
        MenuItem collector = ((NavigationView) home.findViewById(R.id.navigation)).getMenu().findItem(R.id.nm_add_qr);
        assertTrue(collector.isVisible());

        AddQrActivity screen = Robolectric.buildActivity(AddQrActivity.class).setup().get();
        // Clears stored scans first so the counts asserted below start from zero.
        Database.getInstance(screen).DeleteAllQrScans();
        RelativeLayout main = screen.findViewById(R.id.lyt_main);
        ZXingScannerView scanner = (ZXingScannerView) main.getChildAt(0);
        assertNotNull(scanner);

        // The scan button shows the scanner. After a result is handled, the scanner goes back to
        // INVISIBLE.
        screen.findViewById(R.id.btn_qr_scan).performClick();
        assertEquals(View.VISIBLE, scanner.getVisibility());
        // The camera hands what it read to the screen's result handler.
        screen.handleResult(scanned("https://www.vendora.example/0012345678"));
        assertEquals(View.INVISIBLE, scanner.getVisibility());
        // A user link is stored, but not as its scanned text. The second stored row holds the code
        // asserted below, while the first keeps the digits that follow the host.
        screen.handleResult(scanned("https://www.vendora.example/qr?qr=USER-2"));
        // Storing can finish after handleResult returns, so the test waits until two rows exist.
        assertTrue(idleUntil(() -> Database.getInstance(screen).GetAllQRScans().size() == 2));
        assertEquals("1270000000", Database.getInstance(screen).GetAllQRScans().get(1).code);
        // Same path as the first scan but on another host. After a fixed idle period, the count is
        // still two, so that scan was not stored.
        screen.handleResult(scanned("https://elsewhere.example/0012345678"));
        idleFor(100);
        assertEquals(2, Database.getInstance(screen).GetAllQRScans().size());

        NavigationView nav = screen.findViewById(R.id.navigation);
        // The save entry exports all stored scans to exactly one file ending in .eqrf in the
        // Vendora folder of external storage.
        nav.getMenu().performIdentifierAction(R.id.nm_save, 0);
        File[] files = new File(Environment.getExternalStorageDirectory(), "Vendora").listFiles();
        assertNotNull(files);
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".eqrf"));
        // The file is gzip-compressed JSON. It decodes to an array of QrScanDBModel in the order
        // the scans were stored.
        String json = gunzip(files[0]);
        QrScanDBModel[] exported = new Gson().fromJson(json, QrScanDBModel[].class);
        // Passing the JSON as the message shows the exported text if the count differs.
        assertEquals(json, 2, exported.length);
        assertEquals("0012345678", exported[0].code);

        // Delete only acts after the dialog's yes button, which confirmDialog presses.
        nav.getMenu().performIdentifierAction(R.id.nm_delete, 0);
        confirmDialog();
        assertEquals(0, Database.getInstance(screen).GetAllQRScans().size());
    }

    /**
     * Reads the whole gzip stream in 4096-byte chunks until read returns -1 at the end, then
     * decodes the bytes as UTF-8. Closing the GZIPInputStream in try-with-resources also closes
     * the file stream under it.
     */
    private static String gunzip(File f) throws Exception {
        try (InputStream in = new GZIPInputStream(new FileInputStream(f))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
