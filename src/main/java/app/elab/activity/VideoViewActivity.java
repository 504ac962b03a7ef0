/*
 * Plays the video chosen elsewhere, read from the cache key "currentVideo", inside a WebView.
 * onCreate closes with a toast when the cached video is missing or unreadable. Otherwise init
 * fills the title and seen count and loads the video's sourceUrl, and seenVideo reports the view
 * to the server. The inner WebViewClient switches between the loading layout and the WebView as
 * pages start and finish. Sharing sends the video's title and link.
 */
package app.elab.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import app.elab.R;
import app.elab.api.ApiService;
import app.elab.api.ArticleApi;
import app.elab.api.ICallBack;
import app.elab.api.request.article.ApiRequestArticleVideoSeen;
import app.elab.api.response.ApiResponseBase;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.model.VideoModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoViewActivity extends BaseActivity {
    /**
     * The cached video; set once in onCreate and read by init, seenVideo and shareClick.
     */
    VideoModel content;
    @BindView(R.id.wv_pdf)
    WebView webview;
    @BindView(R.id.lyt_loading)
    View loading;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_seen)
    TextView txtSeen;
    @BindView(R.id.img_image)
    ImageView imgImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        ButterKnife.bind(this);

        initToolbar(getString(R.string.videos), "");
        initBackBtn();

        //get the selected video from cache and init
        try {
            // Each return stops onCreate before init, so init and seenVideo never run with a null
            // content.
            content = ICache.read("currentVideo", VideoModel.class);
            if (content == null) {
                Itoast.show(this, getString(R.string.invalid_id));
                finish();
                return;
            }
        } catch (Exception e) {
            Itoast.show(this, getString(R.string.error_occur));
            finish();
            return;
        }
        initToolbar(getString(R.string.videos), content.title);
        init();
        seenVideo();
    }

    private void init() {
        txtTitle.setText(content.title);
        txtSeen.setText(String.valueOf(content.seenCount));
        String url = content.sourceUrl;
        // The page runs with JavaScript and DOM storage enabled.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        IWebViewClient client = new IWebViewClient();
        webview.setWebViewClient(client);
        webview.loadUrl(url);
    }

    /**
     * Skipped when offline. The answer is ignored, failures are only logged, and exceptions thrown
     * while building the request are swallowed, so a failed report never affects playback.
     */
    private void seenVideo() {
        try {
            if (!ConnectionDetector.isConnectedToInternet(VideoViewActivity.this))
                return;
            ArticleApi api = ApiService.build(this).create(ArticleApi.class);
            ApiRequestArticleVideoSeen apiRequest = new ApiRequestArticleVideoSeen();
            apiRequest.data.id = content.id;
            Call<ApiResponseBase> call = api.videoSeen(apiRequest);
            call.enqueue(new ICallBack<>(VideoViewActivity.this, new Callback<ApiResponseBase>() {
                @Override
                public void onResponse(Call<ApiResponseBase> call, Response<ApiResponseBase> response) {

                }

                @Override
                public void onFailure(Call<ApiResponseBase> call, Throwable t) {
                    // A null message is logged as "null" (the surrounding try does not cover this
                    // callback).
                    Log.e("Elabmarket", String.valueOf(t.getMessage()));
                }
            }, false));
        } catch (Exception ignored) {

        }
    }

    private void showMain() {
        webview.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
    }

    private void showLoading() {
        webview.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    /**
     * Each page start hides the WebView behind the loading layout, and each page finish shows it
     * again.
     */
    private class IWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            showMain();
            super.onPageFinished(view, url);
        }
    }

    @OnClick(R.id.toolbar_share)
    void shareClick() {
        // Shares content.link, not the sourceUrl loaded in the WebView.
        if (content != null)
            Utility.shareTextUrl(this, content.title, content.link);
    }
}
