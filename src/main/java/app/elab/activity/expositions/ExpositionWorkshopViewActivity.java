/*
 * Shows one exposition workshop read from the shared cache under "currentWorkshop" and keeps it
 * current by polling the server. onCreate reads the model, fills the views through initItems and
 * starts a loop: reloadContent schedules updateContent, and every outcome of updateContent calls
 * reloadContent again. A non-null item from the server replaces content and repaints the views
 * through initItems. The field content is the state shared by the painting, polling and click
 * handlers. Clicks open the workshop file, a poll form, sharing, a QR viewer or a vote screen; the
 * chosen vote is handed over through the cache under "currentVote".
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.ElabMarketApplication;
import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.activity.QrViewerActivity;
import app.elab.activity.VoteViewActivity;
import app.elab.activity.user.LoginActivity;
import app.elab.adapter.expositions.ExpositionVotesAdapter;
import app.elab.adapter.expositions.ExpositionWorkshopSpeakersAdapter;
import app.elab.api.ApiService;
import app.elab.api.ExpositionApi;
import app.elab.api.ICallBack;
import app.elab.api.request.expositions.ApiRequestExpositionsWorkshop;
import app.elab.api.response.expositions.ApiResponseExpositionsWorkshop;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.model.VoteModel;
import app.elab.model.exposition.ExpositionWorkshopModel;
import app.elab.model.exposition.ExpositionWorkshopSpeakerModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpositionWorkshopViewActivity extends BaseActivity {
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
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_start_time)
    TextView txtStartTime;
    @BindView(R.id.txt_end_time)
    TextView txtEndTime;
    @BindView(R.id.txt_description)
    TextView txtDescription;
    @BindView(R.id.rv_speakers)
    RecyclerView rvSpeakers;
    @BindView(R.id.lyt_quizzes)
    LinearLayout lytQuizzes;
    ExpositionVotesAdapter votesAdapter;
    /**
     * Workshop being shown. It is set from the cache in onCreate and replaced as a whole by each
     * refresh that returns an item, so click handlers read the most recent copy.
     */
    ExpositionWorkshopModel content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exposition_workshop_view);
        ButterKnife.bind(this);
        // A read that throws and a read that returns null end the same way: a toast and finish().
        // The return stops any view code from running with a null content.
        try {
            content = ICache.read("currentWorkshop", ExpositionWorkshopModel.class);
            if (content == null)
                throw new Exception();
        } catch (Exception e) {
            Itoast.show(ExpositionWorkshopViewActivity.this
                    , getString(R.string.invalid_id));
            finish();
            return;
        }

        // The toolbar shows the section name with the workshop title as its second text.
        initToolbar(getString(R.string.exposition_worshops), content.titleFa);
        initBackBtn();
        // initItems paints at once from the cached copy, while reloadContent only schedules the
        // first server refresh, so the screen has data while it waits.
        initItems();
        reloadContent();
    }

    @Override
    public void onBackPressed() {
        // Clearing the cached workshop on back means that a later open only works after a caller
        // writes a new "currentWorkshop"; otherwise onCreate reads null and finishes.
        ICache.write("currentWorkshop", null);
        super.onBackPressed();
    }

    /**
     * Rebuilds the views from content. It runs on create and again after each refresh that returns
     * an item, so each step here has to be safe to repeat.
     */
    private void initItems() {
        // The map image is touched only when the workshop has a place; without one, the image view
        // keeps what it had.
        if (content.place != null) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.img_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            // Once the map loads, the listener copies it into a new bitmap of the same size and
            // paints the marker on the copy. The options cache the image in memory and on disk, so
            // the repaint after each refresh can reuse the download.
            ImageLoader.getInstance().displayImage(content.place.image
                    , imgSpotImage, options
                    , new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            Bitmap mutableBitmap;
                            Bitmap bmMarker = BitmapFactory.decodeResource(getResources(), R.drawable.placeholder);
                            Bitmap.Config bitmapConfig = loadedImage.getConfig();
                            //set default bitmap config if none
                            if (bitmapConfig == null) {
                                bitmapConfig = Bitmap.Config.ARGB_8888;
                            }
                            mutableBitmap = Bitmap
                                    .createBitmap(loadedImage.getWidth()
                                            , loadedImage.getHeight(), bitmapConfig);

                            Canvas canvas = new Canvas(mutableBitmap);
                            // Drawing the loaded image at 0,0 with a null paint gives a plain
                            // copy, and the marker is then drawn on top of it.
                            canvas.drawBitmap(loadedImage, 0, 0, null);

                            // draw the marker at the centre of the place's area
                            int xOffset = content.place.x + content.place.width / 2;
                            // These use integer division. A place at x 100, y 60 with width 41 and
                            // height 30 gives 100 + 20 = 120 and 60 + 15 = 75. The marker's
                            // top-left corner is drawn at that point, in the image's own pixels.
                            int yOffset = content.place.y + content.place.height / 2;
                            float density = getResources().getDisplayMetrics().density;
                            canvas.drawBitmap(bmMarker, xOffset, yOffset, null);
                            // The marked copy replaces the img_default drawable shown while the
                            // image was loading.
                            imgSpotImage.setImageBitmap(mutableBitmap);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
        }

        // The code is the letter W followed by the id, so id 42 shows "W42".
        txtCode.setText("W" + content.id);
        txtTitle.setText(content.titleFa);
        txtDate.setText(content.date);
        txtStartTime.setText(content.startTime);
        txtEndTime.setText(content.endTime);
        txtDescription.setText(content.descriptionFa);
        // Without a file, the file button is hidden. The click handler also checks again for a
        // null or empty path.
        if (content.file == null) {
            btnFile.setVisibility(View.GONE);
        }
        if (content.place != null) {
            txtPlace.setText(content.place.titleFa);
        }
        // Each call makes a new layout manager and adapter, so a refresh replaces the speaker list
        // rather than adding to it. With no speakers, the list is left as it was.
        if (content.speakers != null && content.speakers.size() > 0) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ExpositionWorkshopViewActivity.this);
            rvSpeakers.setLayoutManager(layoutManager);
            final List<ExpositionWorkshopSpeakerModel> speakers = content.speakers;
            final ExpositionWorkshopSpeakersAdapter adapter = new ExpositionWorkshopSpeakersAdapter(ExpositionWorkshopViewActivity.this
                    , speakers);
            rvSpeakers.setAdapter(adapter);
            adapter.setOnItemClickListener(new ExpositionWorkshopSpeakersAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ExpositionWorkshopSpeakerModel model = speakers.get(position);
                }
            });
        }
        //-- Quizzes
        lytQuizzes.removeAllViews();
        // The quiz buttons are removed just above before they are rebuilt, so repeated refreshes
        // don't stack duplicates. Each button gets a 5 dp top margin from these shared params.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, (int) Utility.convertDpToPixel(ExpositionWorkshopViewActivity.this, 5f), 0, 0);
        // The null check sits in the loop condition, so a null vote list simply adds no buttons.
        for (int i = 0; content.votes != null && i < content.votes.size(); i++) {
            final Button btn = new Button(new ContextThemeWrapper(ExpositionWorkshopViewActivity.this
                    , R.style.btn_red_rectangle)
                    , null, R.style.btn_red_rectangle);
            // vote is final so that each button's listener keeps its own vote rather than reading
            // the list at click time.
            final VoteModel vote = content.votes.get(i);
            btn.setText(vote.titleFa);
            Utility.setTypeFace(ExpositionWorkshopViewActivity.this, btn);
            btn.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            int padding = (int) Utility.convertDpToPixel(ExpositionWorkshopViewActivity.this, 5f);
            btn.setPadding(padding, padding, padding, padding);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The vote reaches VoteViewActivity through the cache, not through intent
                    // extras.
                    ICache.write("currentVote", vote);
                    Intent intent = new Intent(ExpositionWorkshopViewActivity.this
                            , VoteViewActivity.class);
                    startActivity(intent);
                }
            });
            lytQuizzes.addView(btn, layoutParams);
        }
    }

    /**
     * Schedules the next refresh; each finished request, success or error, calls this again,
     * giving one pending poll at a time. Stops once the activity is finishing or destroyed.
     */
    private void reloadContent() {
        if (isFinishing())
            return;
        // refresh the workshop again after a delay
        ElabMarketApplication.DoWork(new Runnable() {
            @Override
            public void run() {
                // This second check covers the wait: the activity can be destroyed after it passed
                // the isFinishing test above but before the task runs.
                if (!isDestroyed())
                    updateContent();
            }
        }, 10000);
    }

    /**
     * Asks for the workshop with content.id. Success, failure and the error listener all call
     * reloadContent, so the polling chain continues however the request ends.
     */
    private void updateContent() {
        ExpositionApi myApi = ApiService.build(ExpositionWorkshopViewActivity.this)
                .create(ExpositionApi.class);
        ApiRequestExpositionsWorkshop req = new ApiRequestExpositionsWorkshop();
        req.data.workshopId = content.id;
        Call<ApiResponseExpositionsWorkshop> call = myApi.workshop(req);
        ICallBack<ApiResponseExpositionsWorkshop> cb = new ICallBack<>(ExpositionWorkshopViewActivity.this,
                new Callback<ApiResponseExpositionsWorkshop>() {
                    @Override
                    public void onResponse(Call<ApiResponseExpositionsWorkshop> call
                            , Response<ApiResponseExpositionsWorkshop> response) {
                        ExpositionWorkshopModel item = response.body().item;
                        // A response without an item keeps the old content and views; only a
                        // non-null item triggers a full repaint.
                        if (item != null) {
                            content = item;
                            initItems();
                        }
                        reloadContent();
                    }

                    @Override
                    public void onFailure(Call<ApiResponseExpositionsWorkshop> call, Throwable t) {
                        reloadContent();
                    }
                }, false);
        cb.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String errorMessage) {
                reloadContent();
            }
        });
        // enqueue sends the request asynchronously; Retrofit on Android delivers its callbacks on
        // the main thread, which is why the callback can repaint views.
        call.enqueue(cb);
    }

    @OnClick(R.id.btn_file)
    void btnFileClick() {
        // An empty path is treated like no file.
        if (content.file != null && content.file.length() > 0) {
            Utility.ShowPdfOrImage(ExpositionWorkshopViewActivity.this
                    , content.titleFa, content.file);
        }
    }

    @OnClick(R.id.btn_poll)
    void btnPollClick() {
        // A guest gets a toast and the login screen instead of the poll form, and has to tap the
        // poll button again after logging in.
        if (!userSession.isLoggedIn()) {
            Itoast.show(ExpositionWorkshopViewActivity.this, getString(R.string.please_login));
            startActivity(new Intent(
                    ExpositionWorkshopViewActivity.this
                    , LoginActivity.class));
            return;
        }
        Intent intent = new Intent(ExpositionWorkshopViewActivity.this
                , ExpositionSavePollActivity.class);
        intent.putExtra("id", content.id);
        intent.putExtra("pollId", content.pollId);
        intent.putExtra("type", "workshop");
        intent.putExtra("title", content.titleFa);
        startActivity(intent);
    }

    @OnClick(R.id.toolbar_share)
    void shareClick() {
        // The null check covers the case where onCreate bound the views but found no cached
        // workshop and finished.
        if (content != null) {
            Utility.shareTextUrl(ExpositionWorkshopViewActivity.this
                    , content.titleFa
                    , content.link);
        }
    }

    @OnClick(R.id.toolbar_qr)
    void qrClick() {
        if (content != null) {
            Intent intent = new Intent(ExpositionWorkshopViewActivity.this,
                    QrViewerActivity.class);
            intent.putExtra("title", content.titleFa);
            intent.putExtra("qr", content.qrLink);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No request codes are handled here; results are only passed on to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
