/*
 * Loads the server's "live" page in a WebView. On each page start and finish it swaps between the
 * WebView and the loading view, and it destroys the WebView with the activity. Without a
 * connection it only shows a toast and loads nothing.
 */
package app.elab.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.elab.R;
import app.elab.api.ApiService;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.Itoast;

/**
 * The live broadcast: the "live" page of the app's own server (under the API base URL) in a
 * WebView, with the loading view shown while a page loads.
 */
public class LiveActivity extends BaseActivity {
    WebView webView;
    View lytLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        webView = findViewById(R.id.web_view);
        lytLoading = findViewById(R.id.lyt_loading);

        initToolbar(getString(R.string.live), "");
        initBackBtn();

        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            // Returning here leaves the screen open with its toolbar but no page loaded.
            return;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // These callbacks fire for every navigation inside the WebView, so the loading
                // view can reappear after the first page.
                webView.setVisibility(View.GONE);
                lytLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webView.setVisibility(View.VISIBLE);
                lytLoading.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });
        // resolve follows relative-URL rules. With a base ending in "/api/" the page is
        // ".../api/live"; without a trailing slash, the last path segment is replaced by "live".
        webView.loadUrl(ApiService.build(this).baseUrl().resolve("live").toString());
    }

    @Override
    protected void onDestroy() {
        // webView is null only if onCreate never reached findViewById.
        if (webView != null)
            webView.destroy();
        super.onDestroy();
    }
}
