/*
 * Shows one news item read from the "currentNews" cache entry: header image, title, date, an html
 * body, a files button and a share action. onCreate reads the entry and closes the screen when it
 * is missing, so the setters and click handlers only ever work on a loaded item. The layout has
 * loading and reload panels, but only the main panel is ever switched on.
 */
package app.elab.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.elab.R;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.model.AttachmentsData;
import app.elab.model.NewsModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows one news item handed over through the "currentNews" cache entry (written by the home page
 * and NewsActivity): image, title, date, text, its files and a share button.
 */
public class NewsViewActivity extends BaseActivity {

    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.lyt_toolbar)
    View lytToolbar;
    @BindView(R.id.toolbar_image)
    ImageView imgImage;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_description)
    TextView txtDescription;
    @BindView(R.id.lyt_attachments)
    View lytAttachments;

    NewsModel content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_view);
        ButterKnife.bind(this);

        initToolbar(getString(R.string.news_view), "");
        initBackBtn();
        initToolbarBackgroundColor(R.color.news);

        try {
            // Any read failure counts as missing, so a bad entry ends in the error toast and
            // finish rather than a crash.
            content = ICache.read("currentNews", NewsModel.class);
        } catch (Exception e) {
            content = null;
        }
        if (content == null) {
            Itoast.show(this, getString(R.string.error_occur));
            finish();
            // Returning right after finish keeps setViewsData from running with a null item.
            return;
        }
        setViewsData();
    }

    private void setViewsData() {
        if (content.image != null && !content.image.isEmpty()) {
            // The default picture covers both the wait and a failed download. Caching in memory
            // and on disk avoids fetching the same image again.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.img_default)
                    .showImageOnFail(R.drawable.img_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            ImageLoader.getInstance().displayImage(content.image, imgImage, options);
        } else {
            // With no image, the whole header is hidden instead of showing the placeholder.
            lytToolbar.setVisibility(View.GONE);
        }
        txtTitle.setText(content.title);
        txtDate.setText(content.date);
        // The full text when there is one, else the short description; both may hold html.
        String body = content.text != null && !content.text.isEmpty() ? content.text : content.description;
        txtDescription.setText(Utility.toHtml(body));

        // The files panel is hidden when the item has no attachments.
        lytAttachments.setVisibility(content.getAttachments().isEmpty() ? View.GONE : View.VISIBLE);
        showMain();
    }

    private void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_attachments)
    void btnAttachmentsClick() {
        if (content == null)
            return;
        AttachmentsData data = new AttachmentsData();
        data.title = content.title;
        data.attachments = content.getAttachments();
        Intent intent = new Intent(this, AttachmentsActivity.class);
        // The files screen receives the title and the list as one JSON string under the key
        // "AttachmentsData".
        intent.putExtra("AttachmentsData", Utility.toJson(data));
        startActivity(intent);
    }

    @OnClick(R.id.toolbar_share)
    void shareClick() {
        // The link is shared when it is set; otherwise the title is used as both subject and text.
        if (content != null)
            Utility.shareTextUrl(this, content.title, content.link != null && !content.link.isEmpty() ? content.link : content.title);
    }
}
