/*
 * Shows a camera QR scanner with an optional ad image and hands the first non-empty decoded text
 * to QrInfoActivity. The scanner view is created in onCreate only when camera permission is
 * already granted. Otherwise the permission is requested, and once it is granted the activity
 * restarts itself so onCreate can create the scanner. onResume and onPause start and stop the
 * camera only when the scanner exists, and the ad comes from the cached home info.
 */
package app.elab.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.elab.R;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.definitions.MobileAdType;
import app.elab.helper.ICache;
import app.elab.helper.Idialog;
import app.elab.model.MobileAdsWithTypeModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.Result;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QrReaderActivity extends Activity implements ZXingScannerView.ResultHandler {

    /**
     * Stays null while permission is missing, which is why each lifecycle method checks it first.
     */
    private ZXingScannerView mScannerView = null;
    private ApiResponseHomeInfo homeInfo = null;

    @BindView(R.id.lyt_main)
    RelativeLayout lytMain;

    @BindView(R.id.img_ads)
    ImageView imgAds;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_qr_reader);
        ButterKnife.bind(this);

        // Runs after the views are bound because it may add the scanner into lytMain.
        checkHavePermission();

        try {

            // A read failure is ignored and leaves homeInfo null, which hides the ad image below.
            this.homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);

        } catch (Exception ex) {

        }

        if(this.homeInfo!=null && this.homeInfo.mobileAds!=null && this.homeInfo.mobileAds.size()>0) {


            // Only the first QR scanner ad group that has at least one item is shown, and only its
            // first image. When ads exist but none match, the image view keeps its visibility and
            // nothing is loaded into it.
            for (MobileAdsWithTypeModel item : this.homeInfo.mobileAds){


                if(item.type== MobileAdType.QRScanner && item.items.size()>0){

                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .showImageOnLoading(R.drawable.img_default)
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .build();
                    ImageLoader.getInstance().displayImage(item.items.get(0).image, imgAds, options);

                    break;

                }
            }

        }else{

            imgAds.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        if(mScannerView!=null) {

            // The handler is set again on each resume, and the camera starts here so it is
            // released and reacquired around every pause.
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mScannerView!=null) {

            mScannerView.stopCamera();           // Stop camera on pause
        }
    }

    private void checkHavePermission(){

        // Programmatically initialize the scanner view
        if(isPermissionGranted()){

            mScannerView = new ZXingScannerView(this);
            lytMain.addView(mScannerView);

        }else{

            // Request code 1 is the value onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);

        }

    }

    @Override
    public void handleResult(Result rawResult) {
        // A decoded text of AB12 opens QrInfoActivity with the extra QrCode set to AB12 and closes
        // the scanner; empty text keeps scanning.
        String qrCode = rawResult.getText();
        if(qrCode!=null && !qrCode.isEmpty()) {

            Intent intent = new Intent(this, QrInfoActivity.class);
            intent.putExtra("QrCode", qrCode);
            startActivity(intent);

            finish();

        }


        // If you would like to resume scanning, call this method below:
        mScannerView.resumeCameraPreview(this);
    }

    private boolean isPermissionGranted(){
        // Below Android 6.0 permissions are granted at install time, so the runtime check is made
        // only from API 23 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {

                return true;

            }
            else {

                return false;

            }

        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reads the current permission state rather than grantResults. If granted, a fresh
        // instance starts and this one finishes so onCreate builds the scanner. Any other outcome
        // shows an alert whose button closes the screen.
        if (requestCode == 1 && isPermissionGranted()) {

            Intent intent = new Intent(this, QrReaderActivity.class);
            startActivity(intent);

            finish();

        }else{

            Idialog.alert(this,getString(R.string.app_name), getString(R.string.camera_permission_need),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            finish();


                        }
                    });


        }
    }
}
