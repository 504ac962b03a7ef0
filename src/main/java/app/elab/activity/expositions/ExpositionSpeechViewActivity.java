/*
 * Shows one exposition speech that was put in the cache under "currentSpeech", and keeps it
 * current by polling the server. onCreate reads the cached model into content, fills the views
 * through initItems, and then starts reloadContent. reloadContent schedules updateContent, and
 * updateContent's success, failure and error handlers each call reloadContent again, so each chain
 * has at most one request in flight. On success, content is replaced and initItems redraws the
 * screen, so the file, poll, share and QR handlers read the latest data. Each vote button passes
 * its VoteModel to VoteViewActivity through the cache key "currentVote".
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

import androidx.recyclerview.widget.RecyclerView;

import app.elab.ElabMarketApplication;
import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.activity.QrViewerActivity;
import app.elab.activity.VoteViewActivity;
import app.elab.activity.user.LoginActivity;
import app.elab.adapter.expositions.ExpositionVotesAdapter;
import app.elab.api.ApiService;
import app.elab.api.ExpositionApi;
import app.elab.api.ICallBack;
import app.elab.api.request.expositions.ApiRequestExpositionsSpeech;
import app.elab.api.response.expositions.ApiResponseExpositionsSpeech;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.model.VoteModel;
import app.elab.model.exposition.ExpositionSpeechModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpositionSpeechViewActivity extends BaseActivity {


    @BindView(R.id.spot_image)
    ImageView imgSpotImage;
    @BindView(R.id.btn_file)
    View btnFile;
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
    @BindView(R.id.rv_quizzes)
    RecyclerView rvQuizzes;
    @BindView(R.id.lyt_quizzes)
    LinearLayout lytQuizzes;


    /**
     * The speech on screen. Every successful refresh replaces it. The null check in onCreate means
     * it is non-null whenever onCreate reaches initItems.
     */
    ExpositionSpeechModel content;
    ExpositionVotesAdapter votesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exposition_speech_view);
        ButterKnife.bind(this);

        // A read that throws and a null result take the same path. The explicit throw sends null
        // into the catch, which shows a toast, finishes and returns before any view reads content.
        try {
            content = ICache.read("currentSpeech", ExpositionSpeechModel.class);
            if (content == null) throw new Exception();
        } catch (Exception e) {
            Itoast.show(ExpositionSpeechViewActivity.this, getString(R.string.invalid_id));
            finish();
            return;
        }

        initToolbar(getString(R.string.exposition_speeches), content.titleFa);
        initBackBtn();

        initItems();
        reloadContent();
    }

    @Override
    public void onBackPressed() {
        // Clears the cached speech only on a back press. Leaving through finish() or another
        // screen does not pass through here.
        ICache.write("currentSpeech", null);
        super.onBackPressed();
    }

    /**
     * Runs on create and again after every successful refresh, so it rewrites every text and
     * rebuilds the vote buttons instead of adding to them.
     */
    private void initItems() {
        if (content.place != null) {
            // Shows a default drawable while loading. The image is cached in memory and on disk,
            // so the redraw after each refresh can use the cached copy instead of downloading it
            // again.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.img_default)
                    .cacheInMemory(true).cacheOnDisk(true).build();
            ImageLoader.getInstance().displayImage(content.place.image, imgSpotImage, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Mark the centre of the speech's place on a copy of the loaded image
                    Bitmap bmpPlaceHolder = BitmapFactory.decodeResource(getResources(), R.drawable.placeholder);
                    // getConfig can return null for some bitmap formats, and createBitmap needs a
                    // config, so ARGB_8888 is the fallback.
                    Bitmap.Config config = loadedImage.getConfig();
                    if (config == null) {
                        config = Bitmap.Config.ARGB_8888;
                    }

                    // The marker goes onto a new bitmap of the same size, so the loaded bitmap is
                    // never drawn into.
                    Bitmap result = Bitmap.createBitmap(loadedImage.getWidth(),
                            loadedImage.getHeight(), config);
                    Canvas tempCanvas = new Canvas(result);

                    tempCanvas.drawBitmap(loadedImage, 0, 0, null);
                    // Place coordinates are in the loaded image's pixels, because the canvas has
                    // the image's size. For example, x=100 and width=40 give posX=120, and y=50
                    // and height=30 give posY=65.
                    int posX = content.place.x + content.place.width / 2;
                    int posY = content.place.y + content.place.height / 2;

                    float density = getResources().getDisplayMetrics().density;

                    // The marker's top-left corner, not its centre, lands on (posX, posY), so the
                    // marker extends right and down from that point.
                    tempCanvas.drawBitmap(bmpPlaceHolder, posX, posY, null);

                    imgSpotImage.setImageBitmap(result);

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }

        txtTitle.setText(content.titleFa);
        txtDate.setText(content.date);
        txtStartTime.setText(content.startTime);
        txtEndTime.setText(content.endTime);
        txtDescription.setText(content.descriptionFa);
        // Hides the file button when there is no file. btnFileClick also ignores an empty file
        // string.
        if (content.file == null) {
            btnFile.setVisibility(View.GONE);
        }
        if (content.speaker != null) {
            txtSpeaker.setText(content.speaker.nameFa);
        }
        if (content.place != null) {
            txtPlace.setText(content.place.titleFa);
        }

        // Leaves an empty list on the model when the server sent none, so the loop below just adds
        // no buttons.
        if (content.votes == null) {
            content.votes = new ArrayList<>();
        }

        // Removes the previous buttons first, because this runs again on every refresh.
        lytQuizzes.removeAllViews();
        // All buttons share one set of params: full width, wrap height and a 5dp top margin
        // converted to pixels.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, (int) Utility.convertDpToPixel(this, 5), 0, 0);
        for (int i = 0; content.votes != null && i < content.votes.size(); i++) {
            Button btnQuiz = new Button(new ContextThemeWrapper(this, R.style.btn_red_rectangle), null, R.style.btn_red_rectangle);
            // Declared final so that each button's click listener captures its own vote and not
            // the loop variable.
            final VoteModel item = content.votes.get(i);

            btnQuiz.setText(item.titleFa);
            Utility.setTypeFace(this, btnQuiz);
            btnQuiz.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            btnQuiz.setPadding((int) Utility.convertDpToPixel(this, 5), (int) Utility.convertDpToPixel(this, 5), (int) Utility.convertDpToPixel(this, 5), (int) Utility.convertDpToPixel(this, 5));

            btnQuiz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the vote to the next screen through the cache rather than as intent
                    // extras. The next screen must read the "currentVote" key.
                    ICache.write("currentVote", item);
                    startActivity(new Intent(ExpositionSpeechViewActivity.this, VoteViewActivity.class));
                }
            });
            lytQuizzes.addView(btnQuiz, lp);
        }

    }

    // Refreshes the speech every 10 seconds while the screen is open
    private void reloadContent() {
        // This check ends the refresh cycle. Each step schedules the next one, and the chain stops
        // when a tick finds the activity finishing, or its next run finds it destroyed (rotated).
        if (isFinishing()) return;
        ElabMarketApplication.DoWork(new Runnable() {
            @Override
            public void run() {
                // The runnable checks again when it runs, because the activity can be destroyed
                // during the delay.
                if (!isDestroyed())
                    updateContent();
            }
        }, 10000);
    }

    /**
     * Fetches the speech again by its id. Success, failure and error each reschedule, so polling
     * continues after failed requests.
     */
    private void updateContent() {
        ExpositionApi api = ApiService.build(this).create(ExpositionApi.class);
        ApiRequestExpositionsSpeech request = new ApiRequestExpositionsSpeech();

        request.data.speechId = content.id;

        Call<ApiResponseExpositionsSpeech> call = api.speech(request);
        ICallBack<ApiResponseExpositionsSpeech> callBack = new ICallBack<>(this, new Callback<ApiResponseExpositionsSpeech>() {
            @Override
            public void onResponse(Call<ApiResponseExpositionsSpeech> call, Response<ApiResponseExpositionsSpeech> response) {
                ApiResponseExpositionsSpeech result = response.body();
                // A response without an item keeps the current data on screen and only
                // reschedules.
                if (result.item != null) {
                    content = result.item;
                    initItems();
                }
                // Rescheduling happens after the response is handled, so each gap is the delay
                // plus the time the request took.
                reloadContent();
            }

            @Override
            public void onFailure(Call<ApiResponseExpositionsSpeech> call, Throwable t) {
                reloadContent();
            }
        }, false);
        callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String errorText) {
                reloadContent();
            }
        });

        call.enqueue(callBack);
    }


    @OnClick(R.id.btn_file)
    void btnFileClick() {
        if (content.file != null && content.file.length() > 0) {
            Utility.ShowPdfOrImage(ExpositionSpeechViewActivity.this, content.titleFa, content.file);
        }
    }

    @OnClick(R.id.btn_poll)
    void btnPollClick() {
        // Logged-out users are sent to LoginActivity and this method returns. The poll does not
        // open on its own after login, so the user must tap again.
        if (!userSession.isLoggedIn()) {
            Itoast.show(ExpositionSpeechViewActivity.this, getString(R.string.please_login));
            startActivity(new Intent(ExpositionSpeechViewActivity.this, LoginActivity.class));
            return;
        }
        // The poll screen gets the speech id, its pollId, the type "speech" and the title as
        // extras.
        Intent intent = new Intent(ExpositionSpeechViewActivity.this, ExpositionSavePollActivity.class);
        intent.putExtra("id", content.id);
        intent.putExtra("pollId", content.pollId);
        intent.putExtra("type", "speech");
        intent.putExtra("title", content.titleFa);
        startActivity(intent);
    }

    @OnClick(R.id.toolbar_share)
    void shareClick() {
        if (content != null) {
            Utility.shareTextUrl(ExpositionSpeechViewActivity.this, content.titleFa, content.link);
        }
    }

    @OnClick(R.id.toolbar_qr)
    void qrClick() {
        if (content != null) {
            // The QR viewer receives the speech title and its qrLink.
            Intent intent = new Intent(ExpositionSpeechViewActivity.this, QrViewerActivity.class);
            intent.putExtra("title", content.titleFa);
            intent.putExtra("qr", content.qrLink);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
