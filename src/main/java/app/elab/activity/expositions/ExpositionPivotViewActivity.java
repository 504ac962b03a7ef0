/*
 * Shows one exposition pivot that an earlier screen stored in ICache under "currentPivot". If the
 * model is missing or the read fails, onCreate toasts and finishes. Otherwise it sets the toolbar
 * with the pivot's titleFa and the back button, and then initItems fills the screen. initItems
 * draws a placeholder marker onto the place image, sets the text fields, and adds one button per
 * speech; each button caches that speech under "currentSpeech" and opens
 * ExpositionSpeechViewActivity. The file, poll, share and QR handlers all read content, poll needs
 * a logged-in user, and back stores null under "currentPivot".
 */
package app.elab.activity.expositions;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.activity.QrViewerActivity;
import app.elab.activity.user.LoginActivity;
import app.elab.adapter.expositions.ExpositionSpeechesAdapter;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.model.exposition.ExpositionPivotModel;
import app.elab.model.exposition.ExpositionSpeechModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class ExpositionPivotViewActivity extends BaseActivity {

    @BindView(R.id.spot_image)
    ImageView imgSpotImage;

    @BindView(R.id.btn_file)
    View btnFile;

    @BindView(R.id.txt_code)
    TextView txtCode;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.txt_place)
    TextView txtPlace;

    @BindView(R.id.txt_speaker)
    TextView txtSpeaker;

    @BindView(R.id.txt_date)
    TextView txtDate;

    @BindView(R.id.txt_start_time)
    TextView txtStartTime;

    @BindView(R.id.txt_end_time)
    TextView txtEndTime;

    @BindView(R.id.txt_description)
    TextView txtDescription;

    @BindView(R.id.lyt_speeches)
    LinearLayout lytSpeeches;


    ExpositionSpeechesAdapter adapter;
    /**
     * Assigned in onCreate only when the cached model is non-null, and read by initItems and every
     * click handler.
     */
    ExpositionPivotModel content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exposition_pivot_view);
        ButterKnife.bind(this);
        try {
            ExpositionPivotModel model = ICache.read("currentPivot", ExpositionPivotModel.class);

            // Throwing on null sends a missing model into the same catch as a failed read.
            if (model == null)
                throw new Exception();
            content = model;

        } catch (Exception ex) {
            Itoast.show(this, getString(R.string.invalid_id));
            finish();
            return;
        }
        initToolbar(getString(R.string.exposition_speeches), content.titleFa);
        initBackBtn();
        initItems();
    }

    @Override
    public void onBackPressed() {
        ICache.write("currentPivot", null);
        super.onBackPressed();
    }

    private void initItems() {
        // Without a place there is no image load, and later the place text is left unset.
        if (content.place != null) {
            DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.img_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();

            // Of the listener callbacks, only completion does work. A failed or cancelled load
            // leaves the img_default loading image.
            ImageLoader.getInstance().displayImage(content.place.image, imgSpotImage, displayOptions,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // The marker bitmap is decoded from resources on every completed load.
                            Bitmap marker = BitmapFactory.decodeResource(
                                    ExpositionPivotViewActivity.this.getResources(),
                                    R.drawable.placeholder);

                            // Bitmap.createBitmap needs a config, so ARGB_8888 is used when the
                            // loaded image reports none.
                            Bitmap.Config bitmapConfig = loadedImage.getConfig();
                            // set default bitmap config if none
                            if (bitmapConfig == null) {
                                bitmapConfig = Bitmap.Config.ARGB_8888;
                            }
                            // draw onto a mutable copy of the loaded image
                            Bitmap bp = Bitmap.createBitmap(loadedImage.getWidth(), loadedImage.getHeight(), bitmapConfig);

                            Canvas canvas = new Canvas(bp);

                            // draw bitmap
                            canvas.drawBitmap(loadedImage, 0, 0, null);

                            // marker goes at the center of the place's area
                            int x = content.place.x + (content.place.width / 2);
                            int y = content.place.y + (content.place.height / 2);


                            float cURScale = ExpositionPivotViewActivity.this.getResources().getDisplayMetrics().density;

                            canvas.drawBitmap(marker, x, y, null);

                            // show the composed bitmap
                            imgSpotImage.setImageBitmap(bp);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
        }
        // The code label is "P" followed by the id, e.g. id 12 shows "P12".
        txtCode.setText("P" + String.valueOf(content.id));
        txtTitle.setText(content.titleFa);
        txtDate.setText(content.date);
        txtStartTime.setText(content.startTime);
        txtEndTime.setText(content.endTime);
        txtDescription.setText(content.descriptionFa);
        // A null file hides the button. btnFileClick also skips an empty string, so an empty file
        // leaves a visible button that does nothing.
        if (content.file == null) {
            btnFile.setVisibility(View.GONE);
        }

        if (content.speaker != null) {
            txtSpeaker.setText(content.speaker.nameFa);
        }
        if (content.place != null) {
            txtPlace.setText(content.place.titleFa);
        }
        // A null list is replaced with an empty one, so the loop below adds no buttons.
        if (content.speeches == null) {
            content.speeches = new ArrayList<>();
        }
        // Clears earlier buttons so that running this again does not duplicate them.
        lytSpeeches.removeAllViews();

        // One LayoutParams instance is shared by all buttons: full width, wrapped height, and a
        // 5dp top margin converted to pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = (int) Utility.convertDpToPixel(this, 5);
        params.setMargins(0, margin, 0, 0);
        for (int i = 0; content.speeches != null && i < content.speeches.size(); i++) {
            Button btn;
            //Build button
            btn = new Button(new ContextThemeWrapper(this, R.style.btn_green_blue), null, R.style.btn_green_blue);
            // Held in a final local so each button's listener captures its own speech.
            final ExpositionSpeechModel speech = content.speeches.get(i);
            btn.setText(speech.titleFa);
            Utility.setTypeFace(this, btn);
            btn.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            int padding = (int) Utility.convertDpToPixel(this, 5);
            btn.setPadding(padding, padding, padding, padding);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The speech is cached before the activity starts, since the target screen
                    // receives nothing in the intent.
                    ICache.write("currentSpeech", speech);
                    Intent intent = new Intent(ExpositionPivotViewActivity.this, ExpositionSpeechViewActivity.class);
                    startActivity(intent);
                }
            });
            lytSpeeches.addView(btn, params);
        }
    }

    @OnClick(R.id.btn_file)
    void btnFileClick() {
        // Opens the file only when it is non-null and non-empty.
        if (content.file != null && content.file.length() > 0) {
            Utility.ShowPdfOrImage(this, content.titleFa, content.file);
        }
    }

    @OnClick(R.id.btn_poll)
    void btnPollClick() {
        // A logged-out user gets a toast and the login screen, and the poll screen is not opened.
        if (!userSession.isLoggedIn()) {
            Itoast.show(ExpositionPivotViewActivity.this, getString(R.string.please_login));
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // ExpositionSavePollActivity receives the pivot id, its pollId, the type and the title as
        // extras.
        Intent intent = new Intent(this, ExpositionSavePollActivity.class);
        intent.putExtra("id", content.id);
        intent.putExtra("pollId", content.pollId);
        // The type sent is "pivot" for this screen (it was "speech", which mixed a pivot's answers
        // with those of the speech of the same id), along with the pivot id and its pollId.
        intent.putExtra("type", "pivot");
        intent.putExtra("title", content.titleFa);
        startActivity(intent);
    }

    @OnClick(R.id.toolbar_share)
    void shareClick() {
        // Both share and QR skip silently when content is null, and both use qrLink.
        if (content != null) {
            Utility.shareTextUrl(this, content.titleFa, content.qrLink);
        }
    }

    @OnClick(R.id.toolbar_qr)
    void qrClick() {
        if (content != null) {
            Intent intent = new Intent(this, QrViewerActivity.class);
            intent.putExtra("title", content.titleFa);
            intent.putExtra("qr", content.qrLink);
            startActivity(intent);
        }
    }

    /**
     * Only delegates to the superclass; this screen starts no activity for a result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
