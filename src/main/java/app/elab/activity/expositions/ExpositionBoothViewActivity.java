/*
 * Shows one cached booth and wires its actions: the company row passes the company to the company
 * page through the cache, the poll button goes through a login check, and share and QR pass the
 * booth's links on. The booth must be in the cache before this screen starts; without it the
 * screen shows an error toast and closes. The poll launch and the map marker drawing are static,
 * package-visible helpers that take the activity as a parameter.
 */
package app.elab.activity.expositions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.activity.CompanyViewActivity;
import app.elab.activity.QrViewerActivity;
import app.elab.activity.user.LoginActivity;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.SessionManager;
import app.elab.helper.Utility;
import app.elab.model.exposition.ExpositionBoothModel;
import app.elab.model.exposition.ExpositionPlaceModel;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * One booth, read from cache "currentBooth": its place on the hall map, title, company (opens the
 * company's page), description, poll (type "booth"), share and QR.
 */
public class ExpositionBoothViewActivity extends BaseActivity {

    /**
     * Read once in onCreate and used by every click handler; it is not read again if the cache
     * changes later.
     */
    ExpositionBoothModel content;
    SessionManager userSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exposition_booth_view);
        userSession = new SessionManager(this);
        try {
            content = ICache.read("currentBooth", ExpositionBoothModel.class);
            // A null entry is turned into an exception, so it takes the same path as a read
            // failure.
            if (content == null)
                throw new Exception();
        } catch (Exception e) {
            Itoast.show(this, getString(R.string.invalid_id));
            finish();
            // Return stops setup, since every later step dereferences content.
            return;
        }
        initToolbar(getString(R.string.booth), content.titleFa);
        initBackBtn();

        // Does nothing when the booth has no place or the place has no image, leaving the spot
        // image as the layout sets it.
        showPlace(this, content.place, (ImageView) findViewById(R.id.spot_image));
        ((TextView) findViewById(R.id.txt_title)).setText(content.titleFa);
        ((TextView) findViewById(R.id.txt_description)).setText(content.descriptionFa);
        ((TextView) findViewById(R.id.txt_place)).setText(content.place == null ? "" : content.place.titleFa);
        if (content.company != null) {
            ((TextView) findViewById(R.id.txt_company_name)).setText(content.company.name);
            findViewById(R.id.row_company_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The company page reads the company from this cache key, so it is written
                    // just before the start.
                    ICache.write("currentCompany", content.company);
                    startActivity(new Intent(ExpositionBoothViewActivity.this, CompanyViewActivity.class));
                }
            });
        } else {
            findViewById(R.id.row_company_name).setVisibility(View.GONE);
        }
        View btnPoll = findViewById(R.id.btn_poll);
        // A pollId of 0 means no poll; the listener is attached either way, but a hidden button
        // cannot be tapped.
        btnPoll.setVisibility(content.pollId != 0 ? View.VISIBLE : View.GONE);
        btnPoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPoll(ExpositionBoothViewActivity.this, userSession, content.id, content.pollId, "booth", content.titleFa);
            }
        });
        findViewById(R.id.toolbar_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares link when it is set, else qrLink; an empty link is still used as it is.
                Utility.shareTextUrl(ExpositionBoothViewActivity.this, content.titleFa, content.link != null ? content.link : content.qrLink);
            }
        });
        findViewById(R.id.toolbar_qr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExpositionBoothViewActivity.this, QrViewerActivity.class);
                intent.putExtra("title", content.titleFa);
                intent.putExtra("qr", content.qrLink);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        ICache.write("currentBooth", null);
        super.onBackPressed();
    }

    /** Opens the poll screen, or the login screen first, as the pivot, speech and workshop pages do. */
    static void openPoll(Activity activity, SessionManager session, int id, int pollId, String type, String title) {
        // When logged out it only shows a toast and opens login; the poll does not open afterwards
        // by itself, so the user has to tap again.
        if (!session.isLoggedIn()) {
            Itoast.show(activity, activity.getString(R.string.please_login));
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        Intent intent = new Intent(activity, ExpositionSavePollActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("pollId", pollId);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /** The hall map with the placeholder marker drawn at the middle of the place, as on the pivot page. */
    static void showPlace(final Activity activity, final ExpositionPlaceModel place, final ImageView image) {
        if (place == null || place.image == null)
            return;
        // The default image shows while loading, and memory and disk caching let booths that share
        // a hall image reuse the loaded map.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().displayImage(place.image, image, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Centre of the place rectangle in bitmap pixels, e.g. x 100, width 40, y 60,
                // height 20 gives (120, 70).
                float x = place.x + place.width / 2f, y = place.y + place.height / 2f;
                // A marker outside the map is not drawn; the plain map stays.
                if (x >= loadedImage.getWidth() || y >= loadedImage.getHeight())
                    return;
                Bitmap marker = BitmapFactory.decodeResource(activity.getResources(), R.drawable.placeholder);
                // getConfig can return null for some bitmaps and createBitmap needs a config, so
                // ARGB_8888 is the fallback.
                Bitmap.Config config = loadedImage.getConfig() == null ? Bitmap.Config.ARGB_8888 : loadedImage.getConfig();
                // A new bitmap is drawn on because the loaded one may be immutable or shared by
                // the image cache.
                Bitmap bp = Bitmap.createBitmap(loadedImage.getWidth(), loadedImage.getHeight(), config);
                Canvas canvas = new Canvas(bp);
                canvas.drawBitmap(loadedImage, 0, 0, null);
                // The marker's top-left corner is placed at the centre point.
                canvas.drawBitmap(marker, x, y, null);
                image.setImageBitmap(bp);
            }
        });
    }
}
