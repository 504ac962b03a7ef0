/*
 * Drives the presence and absence screen as an admin against the test server and its local
 * database. Before the screen starts, the test rewrites pivot 1 so that its window runs from half
 * an hour before now to half an hour after, caches the active exposition and grants camera and
 * storage access. A scan made while the first chosen pivot is selected is refused and stored
 * nowhere. Two scans in the second pivot are stored locally. They are then uploaded, and a second
 * upload adds nothing on the server. Finally they are exported to a gzipped JSON file and wiped
 * after a confirmation dialog.
 */
package app.elab.expositions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.elab.R;
import app.elab.database.models.PresenceAbsenceDBModel;
import app.elab.activity.expositions.ExpositionPresenceAbsenceActivity;
import app.elab.database.Database;
import app.elab.helper.ICache;
import app.elab.helper.PersianDate;

/** Attendance by QR scan as an admin, kept offline, exported, uploaded once and wiped; a scan outside the window is not stored. */
public class ExpositionPresenceTest extends ExpositionTestBase {

    /**
     * Opens the selection dialog behind the button, then taps the row whose text contains item.
     * tap idles the main looper, so the dialog already exists when getLatestDialog looks for it.
     */
    static void choose(ExpositionPresenceAbsenceActivity a, int button, String item) {
        tap(a.findViewById(button));
        // getLatestDialog returns whichever dialog was shown last, so this must run after the
        // button's click has been processed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tapRow((RecyclerView) dialog.findViewById(R.id.rv), item);
    }

    /**
     * Counts rows in the device's own database, reached through the instance built on the
     * application context. It measures what the screen saved locally, not what the server holds.
     */
    static int stored(ExpositionPresenceAbsenceActivity a) {
        return Database.getInstance(a.getApplicationContext()).GetAllPresenceAbsences().size();
    }

    @Test
    public void adminRecordsScansInTheirWindowExportsAndUploadsThemOnceAndWipesThem() throws Exception {
        // Pivot 1 runs from half an hour ago to half an hour ahead, today; pivot 2 is tomorrow.
        long now = System.currentTimeMillis();
        // Holds the store's monitor while the pivot object is edited in place. Any code that
        // synchronizes on the same store then sees the date and both times change together.
        synchronized (server.store()) {
            JsonObject pivot = server.store().find("expositionPivots", 1);
            // The pivot keeps its date with dashes where the Persian short date has slashes.
            pivot.addProperty("date", new PersianDate().getPersianShortDate().replace("/", "-"));
            // 30 * 60000 ms is thirty minutes, so the window is one hour wide and centred on the
            // moment the test runs.
            pivot.addProperty("startTime", new PersianDate(now - 30 * 60000).getPersianHour());
            pivot.addProperty("endTime", new PersianDate(now + 30 * 60000).getPersianHour());
        }
        // User 2 gets the admin type. login leaves codeMeli null for every id except 1.
        login(2, "09120000002", "654321", "presence_absence_admin");
        // The splash caches base/all's exposition; the screen opens on it, pivots and all.
        ICache.write("active_exposition", cacheHomeInfo().activeExposition);
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Environment.isExternalStorageManager() asks about the first external storage volume.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        // Makes package manager lookups by the current uid return this app's package name.
        shadowOf(app.getPackageManager()).setPackagesForUid(android.os.Process.myUid(), app.getPackageName());
        ExpositionPresenceAbsenceActivity a = start(ExpositionPresenceAbsenceActivity.class);
        assertEquals(View.GONE, a.findViewById(R.id.lyt_reload).getVisibility());

        choose(a, R.id.btn_type_select, a.getString(R.string.pivots));
        choose(a, R.id.btn_item_select, "محور کنترل کیفیت");
        // Scanned while the first chosen pivot is selected: the refusal toast appears and the
        // local count stays at zero.
        a.handleResult(new Result("https://www.vendora.example/0012345678", null, null, BarcodeFormat.QR_CODE));
        assertEquals(a.getString(R.string.this_time_can_not_save_presence_absence), toast());
        assertEquals(0, stored(a));

        choose(a, R.id.btn_item_select, "محور تشخیص مولکولی");
        assertEquals(2, rows(a.findViewById(R.id.rv_items)));
        // Two payloads in different shapes, a link that ends in the code and a key=value string,
        // are both accepted and each stored once.
        a.handleResult(new Result("https://www.vendora.example/0012345678", null, null, BarcodeFormat.QR_CODE));
        a.handleResult(new Result("u=0098765432&t=1", null, null, BarcodeFormat.QR_CODE));
        assertEquals(2, stored(a));

        NavigationView menu = a.findViewById(R.id.navigation);
        menu.getMenu().performIdentifierAction(R.id.nm_upload, 0);
        assertTrue(idleUntil(() -> server.store().all("expositionPresences").size() == 2));
        // A second upload still ends in the success toast, yet the server keeps two records, so
        // records already sent are not posted again.
        menu.getMenu().performIdentifierAction(R.id.nm_upload, 0);
        assertTrue(idleUntil(() -> toast().equals(a.getString(R.string.upload_data_to_server_successfully))));
        assertEquals(2, server.store().all("expositionPresences").size());

        menu.getMenu().performIdentifierAction(R.id.nm_save, 0);
        // The export goes to a fixed folder under external storage, and exactly one file with the
        // .epaf suffix is expected there.
        java.io.File[] files = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Vendora").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".epaf"));
        // The file is a gzip stream holding a JSON array of the stored records, so it decodes
        // straight into PresenceAbsenceDBModel[].
        try (java.io.InputStream in = new java.util.zip.GZIPInputStream(new java.io.FileInputStream(files[0]))) {
            assertEquals(2, new com.google.gson.Gson().fromJson(new java.io.InputStreamReader(in), PresenceAbsenceDBModel[].class).length);
        }

        menu.getMenu().performIdentifierAction(R.id.nm_delete, 0);
        // Deleting only happens after the confirmation dialog's yes button is tapped.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_idialog_yes));
        assertEquals(0, stored(a));
        // After the wipe the scan button is shown again.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_qr_scan).getVisibility());
    }
}
