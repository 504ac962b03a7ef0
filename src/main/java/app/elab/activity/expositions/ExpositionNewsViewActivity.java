/*
 * Shows one exposition news item that an earlier screen stored in ICache under "currentNews".
 * onCreate binds the views, sets up the toolbar and back button, and reads the cached model. If
 * the model is missing or the read throws, it shows a toast and finishes. Otherwise setViewsData
 * fills the image, title, date, HTML description and attachments panel, then showMain reveals the
 * content. The model stays in content so the attachments and share buttons can use it, and
 * pressing back stores null under the same cache key.
 */
package app.elab.activity.expositions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.elab.R;
import app.elab.activity.AttachmentsActivity;
import app.elab.activity.BaseActivity;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.model.AttachmentsData;
import app.elab.model.exposition.ExpositionNewsModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ExpositionNewsViewActivity extends BaseActivity {

    @BindView(R.id.lyt_reload)
    View lytReload;

    @BindView(R.id.lyt_loading)
    View lytLoading;

    @BindView(R.id.lyt_main)
    View lytMain;

    @BindView(R.id.lyt_toolbar)
    View lytToolbar;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.lyt_attachments)
    View lytAttachments;

    @BindView(R.id.toolbar_image)
    ImageView imgImage;

    @BindView(R.id.txt_date)
    TextView txtDate;

    @BindView(R.id.txt_description)
    TextView txtDescription;

    private int id;
    /**
     * The model read from the cache in onCreate, which the click handlers read later; it is only
     * assigned before the null check.
     */
    ExpositionNewsModel content;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exposition_news_view);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        initBackBtn();
        // A null result and a thrown exception end the same way, and each path returns so
        // setViewsData never runs without a model.
        try {
            ExpositionNewsModel model = ICache.read("currentNews", ExpositionNewsModel.class);
            content = model;
            if (model == null) {
                Itoast.show(ExpositionNewsViewActivity.this, getString(R.string.error_occur));
                finish();
                return;
            }
        } catch (Exception ex) {
            Itoast.show(this, getString(R.string.error_occur));
            finish();
            return;
        }
        setViewsData(content);
    }

    @Override
    public void onBackPressed() {
        // Stores null under "currentNews" before leaving, so the shared key no longer holds this
        // item.
        ICache.write("currentNews", null);
        super.onBackPressed();
    }

    private void setViewsData(ExpositionNewsModel model) {
        // With no image URL the toolbar image keeps its layout default. Otherwise img_default
        // shows while loading, and the result is cached in memory and on disk.
        if (model.image != null) {
            String url = model.image;

            DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.img_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();

            ImageLoader.getInstance().displayImage(url, imgImage, displayOptions);
        }
        txtTitle.setText(model.title);
        txtDate.setText(model.date);
        // The description goes through Utility.toHtml and is set only when present, so a null
        // description leaves the view unchanged.
        if (model.description != null) {
            txtDescription.setText(Utility.toHtml(model.description));
        }

        // An empty files list hides the attachments panel; any other size leaves it as laid out.
        if (model.files.size() == 0) {
            lytAttachments.setVisibility(View.GONE);
        }
        // The last step, run only after every field is filled.
        showMain();
    }

    /**
     * Swaps the loading and reload layouts for the main content and its toolbar.
     */
    private void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        lytToolbar.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_attachments)
    void btnAttachmentsClick() {
        if (content == null) {
            Itoast.show(ExpositionNewsViewActivity.this, getString(R.string.invalid_id));
            return;
        }
        Intent intent = new Intent(ExpositionNewsViewActivity.this, AttachmentsActivity.class);
        // Packs the title and the model's attachments into AttachmentsData and passes them as JSON
        // under the "AttachmentsData" extra.
        AttachmentsData data = new AttachmentsData();
        data.title = content.title;
        data.attachments = content.getAttachments();


        intent.putExtra("AttachmentsData", Utility.toJson(data));
        startActivity(intent);
    }

    @OnClick(R.id.toolbar_share)
    void shareClick() {
        // The shared text is the title alone, or the title, a newline and the short description.
        // For example, title "Expo opens" with short description "Halls A-C" gives "Expo
        // opens\nHalls A-C".
        Utility.shareTextUrl(this, content.title, content.shortDescription != null ? content.title + "\n" + content.shortDescription : content.title);
    }
}
