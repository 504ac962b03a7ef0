/*
 * Scans QR codes with the camera, stores accepted codes in the local database with the current
 * Persian date and time, and exports all stored scans to a gzip-compressed JSON file. onCreate
 * binds the views, creates the scanner view only if camera permission is already held, and sets up
 * a drawer menu whose items delete every scan or start the export. Each scan result goes through
 * handleResult: a ten-character code after a fixed URL prefix is saved at once, while a 'qr?qr='
 * payload is first sent to the server by checkQrFromServer, whose reply decides what addQr stores.
 * Permission requests use codes 1 (camera), 2 (storage) and 2296 (all-files access).
 */
package app.elab.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.elab.R;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.QrApi;
import app.elab.api.request.qr.ApiRequestQrTouch;
import app.elab.api.response.qr.ApiResponseQrTouch;
import app.elab.database.Database;
import app.elab.database.models.QrScanDBModel;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.Idialog;
import app.elab.helper.Itoast;
import app.elab.helper.PersianDate;
import app.elab.helper.Utility;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.zxing.Result;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddQrActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.navigation)
    NavigationView navigationView;
    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_not_found)
    View lytNotFound;
    @BindView(R.id.lyt_main)
    RelativeLayout lytMain;
    @BindView(R.id.btn_qr_scan)
    FloatingActionButton btnQrScan;
    ActionBarDrawerToggle actionBarDrawerToggle;

    /**
     * Stays null unless camera permission is held when checkHaveCameraPermission runs; the
     * lifecycle and click methods check it for null before use.
     */
    private ZXingScannerView mScannerView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_qr);
        ButterKnife.bind(this);

        initToolbar(getString(R.string.qr_scan), "");
        initBackBtn();

        initViews();

        // Must come after ButterKnife.bind and initViews, because it adds the scanner view into
        // lytMain.
        checkHaveCameraPermission();

        // draw menu
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        navigationView.inflateMenu(R.menu.presence_absence_navigation_menu);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int id = item.getItemId();
                switch (id) {
                    // Asks for confirmation first; the success toast appears only when the
                    // database reports that the delete succeeded, and a false result shows
                    // nothing.
                    case R.id.nm_delete: {
                        Idialog.confirm(AddQrActivity.this, getString(R.string.app_name), getString(R.string.are_you_sure), new Idialog.IdialogListner() {
                            @Override
                            public void onClick() {
                                if (Database.getInstance(AddQrActivity.this).DeleteAllQrScans()) {
                                    Itoast.show(AddQrActivity.this, getString(R.string.info_delete_successfully));
                                }
                            }
                        }, null);
                        break;
                    }
                    case R.id.nm_save: {
                        saveAllQrScanDataToStorage();
                        break;
                    }
                }
                // Returning false leaves the tapped item unmarked as selected in the navigation
                // view.
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this activity again as the receiver of scan results whenever it returns to the
        // foreground.
        if (mScannerView != null) {
            mScannerView.setResultHandler(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mScannerView != null) {
            // Releases the camera when the activity leaves the foreground; it restarts only when
            // the scan button is pressed again, not on resume.
            mScannerView.stopCamera();
        }
    }

    private void initViews() {
        showMain();
    }

    /**
     * Sends the scanned value to the server's touch endpoint and stores a code chosen from the
     * reply. Offline, it shows the reload layout and sends nothing. Username and password are
     * attached only for a logged-in session.
     */
    private void checkQrFromServer(final String qr) {
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
            return;
        }

        QrApi api = ApiService.build(this).create(QrApi.class);

        ApiRequestQrTouch req = new ApiRequestQrTouch();
        if (userSession.isLoggedIn()) {
            req.username = userSession.getUsername();
            req.password = userSession.getPassword();
        }
        req.data.qr = qr;
        Call<ApiResponseQrTouch> call = api.touch(req);
        ICallBack callBack = new ICallBack<ApiResponseQrTouch>(this, new Callback<ApiResponseQrTouch>() {
            @Override
            public void onResponse(Call<ApiResponseQrTouch> call, Response<ApiResponseQrTouch> response) {
                ApiResponseQrTouch res = response.body();
                // A missing body, a false status or a null item all end in the invalid-id toast;
                // an item without a User ends in the not-found toast.
                if (res != null && res.status && res.item != null) {
                    if (res.item.User != null) {
                        // A codeMeli of exactly ten characters is stored in place of the scanned
                        // value; a null codeMeli or one of any other length, say nine characters,
                        // stores qr instead.
                        if (res.item.User.codeMeli != null && res.item.User.codeMeli.length() == 10) {
                            addQr(res.item.User.codeMeli);
                        } else {
                            addQr(qr);
                        }
                    } else {
                        Itoast.show(AddQrActivity.this, getString(R.string.error_notfonud));
                    }
                } else {
                    Itoast.show(AddQrActivity.this, getString(R.string.invalid_id));
                }
            }

            @Override
            public void onFailure(Call<ApiResponseQrTouch> call, Throwable t) { }
        }, true);
        // Errors reported through ICallBack switch the screen to the reload layout.
        callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String error) {
                showReload();
            }
        });
        call.enqueue(callBack);
    }

    /**
     * Shows the scanner container and hides the loading, reload and not-found layouts.
     */
    private void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
        lytNotFound.setVisibility(View.GONE);
    }

    /**
     * Unlike showMain and showNotFound, leaves the visibility of lytMain unchanged.
     */
    private void showLoading() {
        lytLoading.setVisibility(View.VISIBLE);
        lytReload.setVisibility(View.GONE);
        lytNotFound.setVisibility(View.GONE);
    }

    private void showReload() {
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.VISIBLE);
        lytNotFound.setVisibility(View.GONE);
    }

    /**
     * Keeps lytMain visible and shows the not-found layout alongside it.
     */
    private void showNotFound() {
        lytMain.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
        lytNotFound.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a scan row for the code with today's Persian short date, then inserts it; the toast
     * appears only when the insert returns true.
     */
    private void addQr(String code) {
        QrScanDBModel Qr = new QrScanDBModel();
        Qr.code = code;
        PersianDate pdate = new PersianDate();
        Qr.date = pdate.getPersianShortDate();
        // Keeps only the text before the first space of the combined string; with no space, split
        // returns the whole string.
        Qr.time = pdate.getPersianShortDateAndTime().split(" ")[0];

        if (Database.getInstance(getApplicationContext()).InsertQRScan(Qr)) {
            Itoast.show(AddQrActivity.this, getString(R.string.presence_saved_successfully));
        }
    }

    @OnClick(R.id.toolbar_navigation)
    void toolbarNavigationClick() {
        // Toggles the drawer on the left edge from the toolbar button.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    @OnClick(R.id.btn_qr_scan)
    void btnQrScanClick() {
        // mScannerView is created only when camera permission was granted in onCreate; without
        // it the click does nothing.
        if (mScannerView == null) return;
        // Shows the scanner again, since handleResult hides it after every result, and restarts
        // the camera that onPause stops.
        mScannerView.setVisibility(View.VISIBLE);
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    /**
     * Exports every stored scan into a timestamped file in a fixed folder at the external storage
     * root. Both permission checks must pass. Without write permission it requests write and read
     * storage with code 2. With write permission but no all-files access, it opens the system
     * settings screen with code 2296. onRequestPermissionsResult calls this method again once both
     * are granted.
     */
    private void saveAllQrScanDataToStorage() {
        if (isWriteStoragePermissionGranted()) {
            if (isManageStoragePermissionGranted()) {
                try {
                    File myDirectory = new File(Environment.getExternalStorageDirectory() + "/Vendora");
                    if (!myDirectory.exists()) {
                        // If mkdir fails, opening the output stream below throws and the catch
                        // shows the error toast.
                        myDirectory.mkdir();
                    }

                    // Uses the current Unix time in seconds, e.g. 1700000000123 ms gives
                    // QrScans-1700000000.eqrf; two exports in the same second get the same name,
                    // and the later one replaces the earlier.
                    File myFile = new File(myDirectory, "QrScans-" + (System.currentTimeMillis() / 1000) + ".eqrf");

                    ArrayList<QrScanDBModel> qrScans = Database.getInstance(getApplicationContext()).GetAllQRScans();
                    // With no stored scans nothing is written, though the folder may already have
                    // been created.
                    if (qrScans.size() > 0) {
                        String json = Utility.toJson(qrScans);

                        FileOutputStream fos = new FileOutputStream(myFile);
                        // getBytes uses the platform default charset; those bytes are
                        // gzip-compressed before writing.
                        fos.write(Utility.toGzip(json.getBytes()));
                        fos.close();

                        Itoast.show(this, getString(R.string.save_data_to_storage_successfully));
                    } else {
                        Itoast.show(this, getString(R.string.data_not_exists_for_save));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Itoast.show(this, getString(R.string.error_occur));
                }
            } else {
                requestForManageStorage();
            }
        } else {
            // request for write storage permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        }
    }

    /**
     * Opens the system screen where the user grants all-files access to this package, using
     * request code 2296.
     */
    private void requestForManageStorage() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
        startActivityForResult(intent, 2296);
    }

    /**
     * Creates the scanner view and adds it to lytMain only when camera permission is held;
     * otherwise asks for it with code 1 and leaves mScannerView null.
     */
    private void checkHaveCameraPermission() {
        if (isCameraPermissionGranted()) {
            mScannerView = new ZXingScannerView(this);
            mScannerView.setResultHandler(this);
            lytMain.addView(mScannerView);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    /**
     * Only text that begins with the fixed URL prefix is used. replace removes every occurrence of
     * the prefix, not just the leading one. A remainder of exactly ten characters is stored at
     * once, e.g. prefix plus 0123456789. A remainder starting with 'qr?qr=' loses that marker and
     * goes to the server, e.g. prefix plus qr?qr=abc sends abc. The length test comes first, so a
     * ten-character remainder that starts with 'qr?qr=' is stored unchanged. Any other remainder
     * is dropped.
     */
    @Override
    public void handleResult(Result rawResult) {
        String code = rawResult.getText();
        if (code != null && !code.isEmpty() && code.startsWith("https://www.vendora.example/")) {
            code = code.replace("https://www.vendora.example/", "");
            if (code.length() == 10) {
                addQr(code);
            } else if (code.startsWith("qr?qr=")) {
                code = code.replace("qr?qr=", "");

                Log.i("Vendora", code);
                checkQrFromServer(code);
            }
        }
        // Hidden after every result, accepted or not; btnQrScanClick makes it visible again.
        mScannerView.setVisibility(View.INVISIBLE);
    }

    // check write storage permission
    private boolean isWriteStoragePermissionGranted() {
        // Below API 23 permissions are granted at install time, so this returns true.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    // check manage storage permission
    private boolean isManageStoragePermissionGranted() {
        // All-files access exists only from API R onward; on earlier versions it counts as
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            return true;
        }
    }

    // check camera permission
    private boolean isCameraPermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            return checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // for camera permission
        if (requestCode == 1) {
            if (isCameraPermissionGranted()) {
                startActivity(new Intent(AddQrActivity.this, AddQrActivity.class));
                finish();
            } else {
                Idialog.alert(this, getString(R.string.app_name), getString(R.string.camera_permission_need), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
        // for write storage permission
        else if (requestCode == 2 || requestCode == 2296) {
            if (isWriteStoragePermissionGranted()) {
                if (isManageStoragePermissionGranted()) {
                    saveAllQrScanDataToStorage();
                } else {
                    requestForManageStorage();
                }
            } else {
                Idialog.alert(this, getString(R.string.app_name), getString(R.string.write_storage_permission_need), null);
            }
        }
    }
}
