/*
 * Tests the second-hand advertisement screens against the test server with native graphics:
 * opening an ad, then calling and sharing from it, opening a special ad from the cached home info,
 * editing and deleting the user's own ad, reporting an ad, and posting one with two photos. openAd
 * waits for the list to load and finds the row that starts with the device name in the "|"-joined
 * row text. It then taps that row and follows the started intent into the detail screen. Results
 * the system would deliver, such as camera or gallery picks and a finished form, are fed back with
 * receiveResult. Checks read screen text, the last toast or the server's store.
 */
package app.elab.hire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import app.elab.R;
import app.elab.activity.MainActivity;
import app.elab.activity.TextViewerActivity;
import app.elab.activity.secondhand.AdvertisementsActivity;
import app.elab.activity.secondhand.AdvertisingReportActivity;
import app.elab.activity.secondhand.AdvertisingViewActivity;
import app.elab.activity.secondhand.MyAdvertisingActivity;
import app.elab.helper.ICache;
import elab.stub.Json;

/** Native graphics, so that the photos the form encodes are real PNG files. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdvertisementsTest extends HireTestBase {

    /** Opens the list (gold ads first: ids 4 and 1, then the newest) and the ad of that device. */
    private AdvertisingViewActivity openAd(String deviceName) {
        AdvertisementsActivity list = open(AdvertisementsActivity.class, new Intent());
        RecyclerView rv = list.findViewById(R.id.rv_items);
        // Waits until at least three ads are loaded before reading rows.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() >= 3));
        // A gold ad heads the list.
        assertTrue(rows(rv).startsWith("آنالایزر بیوشیمی اتوماتیک"));
        int position = 0;
        while (!rows(rv).split("\\|")[position].startsWith(deviceName)) position++;
        // An id of 0 taps the row itself rather than a view inside it.
        tapRow(rv, position, 0);
        return follow(list, AdvertisingViewActivity.class);
    }

    @Test
    public void viewAnAdThenCallAfterTheBuyingRulesAndShareIt() {
        AdvertisingViewActivity ad = openAd("میکروسکوپ المپیوس");
        String screen = screenText(root(ad));
        // The price appears with thousands separators, and the city is shown with it.
        assertTrue(screen, screen.contains("میکروسکوپ المپیوس") && screen.contains("30,000,000 تومان") && screen.contains("شهریار"));

        click(ad, R.id.btn_call);                                 // "do you know the rules?" -> rules
        // Answering no to the rules question opens the text viewer with the buying rules instead
        // of the number.
        answer(false);
        Intent rules = shadowOf(ad).getNextStartedActivity();
        assertEquals(TextViewerActivity.class.getName(), rules.getComponent().getClassName());
        assertTrue(rules.getStringExtra("text").contains("پیش از خرید"));

        click(ad, R.id.btn_call);                                 // yes -> the number -> call
        answer(true);
        // Answering yes shows a dialog with the seller's number, and a second yes dials it.
        assertTrue(screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("09125556677"));
        answer(true);
        Intent call = shadowOf(ad).getNextStartedActivity();
        // ACTION_DIAL only fills in the dialer and needs no call permission, so none is granted
        // here.
        assertEquals("the dialer, which needs no permission", Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:09125556677", call.getDataString());

        click(ad, R.id.toolbar_share);
        // Sharing goes through a chooser, whose EXTRA_INTENT carries the actual ACTION_SEND
        // intent.
        Intent share = shadowOf(ad).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared link ends in the ad's id, 3 here.
        assertEquals(server.baseUrl() + "secondhand-link/3", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aSpecialAdFromTheHomePageShowsWhatItsListRowOpens() {
        // The same gold ad is opened from the list first, so its screen text can be compared with
        // the special opened below.
        String fromList = screenText(root(openAd("آنالایزر بیوشیمی اتوماتیک")));
        // The home and requirements pages hand a special ad over as their rows do.
        ICache.write("currentAdvertising", cacheHomeInfo().secondhandSpecials.get(0));
        AdvertisingViewActivity special = open(AdvertisingViewActivity.class, new Intent());
        assertEquals(fromList, screenText(root(special)));
        assertTrue(fromList, fromList.contains("450,000,000 تومان"));
        click(special, R.id.toolbar_share);
        Intent share = shadowOf(special).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The special has id 4, the first gold ad in the list.
        assertEquals(server.baseUrl() + "secondhand-link/4", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void ownAdsFromTheDrawerAreEditedAndDeleted() {
        login("09120000001", "123456");
        MainActivity main = open(MainActivity.class, new Intent());
        ((NavigationView) main.findViewById(R.id.navigation)).getMenu().performIdentifierAction(R.id.nm_user_secondhands, 0);
        AdvertisementsActivity mine = follow(main, AdvertisementsActivity.class);
        RecyclerView rv = mine.findViewById(R.id.rv_items);
        // User 1 owns exactly one ad.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 1));
        assertTrue(rows(rv).startsWith("سانتریفیوژ هتیش"));

        tapRow(rv, 0, 0);
        MyAdvertisingActivity form = follow(mine, MyAdvertisingActivity.class);
        type(form, R.id.edt_price, "11000000");
        ((CheckBox) form.findViewById(R.id.chb_accept_rules)).setChecked(true);
        click(form, R.id.btn_save);
        assertTrue(toast(), idleUntil(form::isFinishing));
        // Tells the list the form finished with RESULT_OK, which makes it reload and show the new
        // price.
        shadowOf(mine).receiveResult(new Intent(mine, MyAdvertisingActivity.class), Activity.RESULT_OK, null);
        // 11000000 typed in the form shows up as 11,000,000 in the row.
        assertTrue(idleUntil(() -> rows(rv).contains("11,000,000 تومان")));

        // Taps the delete button inside row 0, and the confirmation is answered yes.
        tapRow(rv, 0, R.id.btn_delete);
        answer(true);
        // Waits until the server holds no ad for user 1.
        assertTrue(idleUntil(() -> owned("advertisements", 1).isEmpty()));
        // visible() checks every ancestor, so this waits until the not-found layout is truly on
        // screen.
        assertTrue(idleUntil(() -> visible(mine.findViewById(R.id.lyt_not_found))));
    }

    @Test
    public void reportAnAdAfterFillingTheForm() {
        AdvertisingViewActivity ad = openAd("آنالایزر بیوشیمی اتوماتیک");
        click(ad, R.id.btn_report);
        AdvertisingReportActivity report = follow(ad, AdvertisingReportActivity.class);
        type(report, R.id.edt_description, "قیمت واقعی نیست");
        // The description is filled but the mobile is empty, so saving stops at the mobile check.
        click(report, R.id.btn_save);                             // mobile empty: stopped here
        // Gives the toast time to appear before it is read.
        idleFor(200);
        assertEquals(report.getString(R.string.enter_mobile), toast());
        // Nothing reaches the server while validation fails.
        assertEquals(0, count("advertisingReports"));
        type(report, R.id.edt_mobile, "09351234567");
        click(report, R.id.btn_save);
        assertTrue(idleUntil(report::isFinishing));
        JsonObject stored = server.store().all("advertisingReports").get(0);
        // The report targets ad 4, the one openAd opened.
        assertEquals(4, Json.num(stored, "targetId"));
        assertEquals("قیمت واقعی نیست", Json.str(stored, "description"));
    }

    @Test
    public void postAnAdWithACameraAndAGalleryPhotoOnlyAfterTheSaleRules() throws Exception {
        login("09120000001", "123456");
        // With the camera permission granted, the camera path opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AdvertisementsActivity list = open(AdvertisementsActivity.class, new Intent());
        RecyclerView rv = list.findViewById(R.id.rv_items);
        int before = count("advertisements");
        // The list must show every ad in the store before the form is opened, so the count after
        // saving can be compared.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == before));
        click(list, R.id.btn_add_advertising);
        MyAdvertisingActivity form = follow(list, MyAdvertisingActivity.class);

        pick(form.findViewById(R.id.filter_type), 0);
        type(form, R.id.edt_name, "علی رضایی");
        type(form, R.id.edt_device_name, "انکوباتور ممرت");
        type(form, R.id.edt_model, "IN55");
        pick(form.findViewById(R.id.filter_category), 4);
        // The price is typed in Persian digits; the stored priceNumber of 18000000 below shows
        // that the form converts them.
        type(form, R.id.edt_price, "۱۸۰۰۰۰۰۰");
        type(form, R.id.edt_telephone, "09120000001");
        pick(form.findViewById(R.id.filter_province), 0);
        type(form, R.id.edt_city, "تهران");
        pick(form.findViewById(R.id.filter_carting_price), 2);
        type(form, R.id.edt_creation_year, "2017");
        type(form, R.id.edt_description, "سالم و تمیز");

        click(form, R.id.img_image1);                             // camera: the thumbnail comes back as "data"
        // Yes in the source dialog picks the camera. The thumbnail comes back as a Bitmap in the
        // "data" extra.
        answer(true);
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo(Color.RED)));

        click(form, R.id.img_image2);                             // gallery: a content Uri
        // No picks the gallery, which opens through a chooser.
        answer(false);
        ShadowActivity.IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver returns these PNG bytes when the form opens the picked Uri.
        shadowOf(form.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png(photo(Color.BLUE))));
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // Both delete buttons being visible means both image slots hold a photo.
        assertTrue(visible(form.findViewById(R.id.btn_delete_image1)) && visible(form.findViewById(R.id.btn_delete_image2)));

        int ads = count("advertisements");
        // With the sale rules unticked, saving is refused with a toast and the ad count stays the
        // same.
        click(form, R.id.btn_save);                               // sale rules not ticked
        idleFor(200);
        assertEquals(form.getString(R.string.check_accept_rules), toast());
        assertEquals(ads, count("advertisements"));

        click(form, R.id.btn_rules);
        // The rules button opens the text viewer with the sale rules.
        assertTrue(shadowOf(form).getNextStartedActivity().getStringExtra("text").contains("مسئولیت صحت"));
        ((CheckBox) form.findViewById(R.id.chb_accept_rules)).setChecked(true);
        click(form, R.id.btn_save);
        assertTrue(toast(), idleUntil(form::isFinishing));
        JsonObject ad = server.store().where("advertisements", a -> "انکوباتور ممرت".equals(Json.str(a, "deviceName"))).get(0);
        assertEquals(1, Json.num(ad, "userId"));
        // The Persian-digit price was stored as the number 18000000.
        assertEquals(18000000, Json.num(ad, "priceNumber"));
        List<JsonObject> images = Json.objects(ad.getAsJsonArray("images"));
        assertEquals(2, images.size());
        // The second image is fetched from the URL the server stored for it.
        try (InputStream in = new URL(Json.str(images.get(1), "path")).openStream()) {
            byte[] head = new byte[4];
            assertEquals(4, in.read(head));
            // Bytes 1 to 3 of a PNG signature spell PNG, which shows that the photo was uploaded
            // as a real PNG file.
            assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
        }

        shadowOf(list).receiveResult(new Intent(list, MyAdvertisingActivity.class), Activity.RESULT_OK, null);
        // After the result, the list reloads with one more ad, showing the new price.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == before + 1 && rows(rv).contains("18,000,000 تومان")));
    }

    private static Bitmap photo(int color) {
        // A 32 by 24 bitmap filled with one colour is enough for the form to treat it as a photo.
        Bitmap b = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    private static byte[] png(Bitmap b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect here.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
