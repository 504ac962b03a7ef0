/*
 * Checks the account screen for seed user 1. open() waits until the profile has loaded into the
 * form. The first test edits fields, saves, and then confirms the change in three places: the stub
 * server's stored user, the session, and a freshly opened screen. The second test follows the
 * toolbar QR button to the viewer and decodes the image it points at with ZXing, so the picture
 * must carry the user's QR link. Before each test, the user is logged in and home info is cached
 * with the same credentials.
 */
package app.elab.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.elab.R;
import app.elab.activity.QrViewerActivity;
import app.elab.activity.user.UserActivity;
import app.elab.helper.SessionManager;
import elab.stub.Json;

public class AccountTest extends UserTestBase {

    @Before
    public void loggedIn() {
        logInAsUser1();
        cacheHomeInfo(USER, PASSWORD);
    }

    /**
     * The screen is ready only when its main layout is visible and the name field has text, which
     * means the profile request has answered.
     */
    private UserActivity open() {
        UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
        assertTrue(idleUntil(() -> visible(activity, R.id.lyt_main)
                && ((EditText) activity.findViewById(R.id.edt_name)).getText().length() > 0));
        return activity;
    }

    @Test
    public void showsAndChangesTheAccountInfo() {
        UserActivity activity = open();
        String screen = screenText(activity.findViewById(R.id.lyt_main));
        // The screen text is the failure message, so a missing value shows what was on screen.
        assertTrue(screen, screen.contains("رضایی") && screen.contains("0012345678") && screen.contains("پرسنل آزمایشگاه"));

        type(activity, R.id.edt_family, "رضایی‌نژاد");
        type(activity, R.id.edt_major, "میکروب‌شناسی");
        type(activity, R.id.edt_birthday_year, "1365");
        // The province is picked before the city, and the city asserted later is the first entry
        // offered after that pick.
        pick(activity, R.id.filter_province, 2);   // فارس
        pick(activity, R.id.filter_city, 0);       // شیراز
        click(activity, R.id.btn_register);
        // Saving is asynchronous, so the test waits for the exact success toast.
        assertTrue(idleUntil(() -> lastToast().equals("اطلاعات حساب کاربری با موفقیت ذخیره شد")));

        JsonObject stored = server.store().userById(1);
        assertEquals("رضایی‌نژاد", Json.str(stored, "family"));
        assertEquals("میکروب‌شناسی", Json.str(stored, "major"));
        assertEquals("شیراز", Json.str(stored, "city"));
        assertEquals("فارس", Json.str(stored, "province"));
        // jobCategory was not edited, so it must keep its stored value of 3.
        assertEquals("the job category is kept", 3, Json.num(stored, "jobCategory"));
        // The session's user is updated along with the server record.
        assertEquals("شیراز", new SessionManager(activity).getUser().city);

        // A second open reloads from the server and shows the saved family name, city and birth
        // year.
        screen = screenText(open().findViewById(R.id.lyt_main));
        assertTrue(screen, screen.contains("رضایی‌نژاد") && screen.contains("شیراز") && screen.contains("1365"));
    }

    @Test
    public void showsTheOwnQr() throws Exception {
        UserActivity activity = open();
        click(activity, R.id.toolbar_qr);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QrViewerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.getString(R.string.view_qr), next.getStringExtra("title"));
        // The viewer gets an image address on the stub server: its base URL followed by
        // qr-image/USER-1.
        assertEquals(server.baseUrl() + "qr-image/USER-1", next.getStringExtra("qr"));
        // The picture carries the form the QR collector and the attendance scanner read for a user.
        java.awt.image.BufferedImage image;
        // The image is fetched over HTTP by the plain JVM and read with ImageIO, outside the
        // Android shadows.
        try (java.io.InputStream in = new java.net.URL(next.getStringExtra("qr")).openStream()) {
            image = javax.imageio.ImageIO.read(in);
        }
        // Pulls the pixels as row-major ARGB ints with a scan width equal to the image width,
        // which is the layout RGBLuminanceSource expects.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        com.google.zxing.LuminanceSource source = new com.google.zxing.RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
        // The decoded text is the same qr=USER-1 link form that the reader and collector tests
        // scan.
        assertEquals("https://www.vendora.example/qr?qr=USER-1", new com.google.zxing.qrcode.QRCodeReader()
                .decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source))).getText());
    }
}
