/*
 * Displays a QR image loaded from the "qr" extra, which is used as an image URI, with an optional
 * title shown in the toolbar. onCreate reads the extras. showQr then shows the loading view and
 * asks Universal Image Loader for the image. When loading completes, the image replaces the
 * loading view.
 */
package app.elab.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.elab.R;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class QrViewerActivity extends BaseActivity {

    @BindView(R.id.lyt_loading)
    View loading;
    @BindView(R.id.imgQr)
    ImageView imgQr;

    String qr;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_viewer);
        ButterKnife.bind(this);

        // The toolbar first gets the default heading and is set again below if a title extra is
        // present.
        initToolbar(getString(R.string.view_qr), "");
        initBackBtn();

        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.containsKey("title")) {
                    String title = extras.getString("title", "");
                    // The toolbar gets Utility.subStr(title, 30), while the field keeps the full
                    // title.
                    initToolbar(Utility.subStr(title, 30), "");
                    this.title = title;
                }

                // A missing "qr" key and absent extras both go to the catch, which shows an error
                // toast and finishes.
                if (!extras.containsKey("qr")) {
                    throw new Exception();
                }
                this.qr = extras.getString("qr", "");
            } else {
                throw new Exception();
            }

        } catch (Exception e) {
            Itoast.show(this, getString(R.string.error_occur));
            finish();
        }

        showQr();

    }

    void showQr() {
        showLoading();

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // A placeholder shows while loading, and the result is cached in memory and on disk, so
        // reopening the same QR needs no new download.
        ImageLoader.getInstance().displayImage(this.qr, imgQr, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The loading view is hidden only here, on success, and the loaded bitmap is set
                // on the image view directly.
                QrViewerActivity.this.showMain();
                QrViewerActivity.this.imgQr.setImageBitmap(loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

    }

    private void showMain() {
        imgQr.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
    }

    private void showLoading() {
        imgQr.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

}
