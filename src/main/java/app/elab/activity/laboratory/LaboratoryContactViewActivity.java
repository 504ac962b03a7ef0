/*
 * Shows the contact details of the cached laboratory and a Google map with its marker, and offers
 * a route from the user's position. onCreate reads "currentLaboratory" from ICache and finishes
 * with a toast if it is missing. Otherwise setViewsData fills the text fields and asks the map
 * fragment for the map asynchronously. onMapReady places the laboratory marker, zooms in and calls
 * enableMyLocation, which either turns on the location layer and tracks a marker for the user or
 * requests fine location permission. The permission result either calls enableMyLocation again or
 * sets mPermissionDenied, which onResumeFragments turns into an error dialog.
 */
package app.elab.activity.laboratory;

import android.Manifest.permission;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.adapter.laboratories.LaboratoryCustomInfoWindowAdapter;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.helper.ICache;
import app.elab.helper.Idialog;
import app.elab.helper.Itoast;
import app.elab.helper.PermissionUtils;
import app.elab.helper.Utility;
import app.elab.model.laboratory.LaboratoryModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Locale;

public class LaboratoryContactViewActivity extends BaseActivity
        implements
        GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMyLocationClickListener,
        OnMapReadyCallback,
        ActivityCompat.OnRequestPermissionsResultCallback {

    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_fax)
    TextView txtFax;
    @BindView(R.id.txt_mobile)
    TextView txtMobile;
    @BindView(R.id.txt_province)
    TextView txtProvince;
    @BindView(R.id.txt_city)
    TextView txtCity;
    @BindView(R.id.txt_postal_code)
    TextView txtPostalCode;
    @BindView(R.id.txt_address)
    TextView txtAddress;

    /**
     * Found by id in onCreate rather than bound, because it is a fragment, not a view.
     */
    SupportMapFragment mfMap;

    /**
     * Null until onMapReady runs; enableMyLocation checks it for that reason.
     */
    private GoogleMap mMap;
    /**
     * Matched in onRequestPermissionsResult to recognise this screen's own request.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    /**
     * Set when the permission is refused, and read and reset in onResumeFragments.
     */
    private boolean mPermissionDenied = false;

    ApiResponseHomeInfo homeInfo = null;
    LaboratoryModel laboratoryModel = null;

    /**
     * The user's latest position marker; routing needs it to be non-null.
     */
    private Marker myLocation = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratory_contact_view);
        ButterKnife.bind(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        initBackBtn();

        // Must run after setContentView so the map fragment from the layout exists.
        mfMap = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        try {
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
            if (homeInfo == null) {
                throw new Exception();
            }
        } catch (Exception ex) {
        }

        try {
            laboratoryModel = ICache.read("currentLaboratory", LaboratoryModel.class);
            if (laboratoryModel == null) {
                Itoast.show(this, getString(R.string.invalid_id));
                finish();
                return;
            }
        } catch (Exception ex) {
            Itoast.show(this, getString(R.string.error_occur));
            finish();
            return;
        }

        // Reached only with a non-null laboratoryModel, since both failure paths return first.
        initToolbar(laboratoryModel.name, "");
        setViewsData();
    }

    @Override
    public void onBackPressed() {
        // Clears the shared "currentLaboratory" entry before leaving.
        ICache.write("currentLaboratory", null);
        super.onBackPressed();
    }

    private void setViewsData() {
        showMain();

        if (laboratoryModel == null) {
            showReload();
            return;
        }

        txtTitle.setText(laboratoryModel.name);
        txtPhone.setText(laboratoryModel.phone);
        txtFax.setText(laboratoryModel.fax);
        txtMobile.setText(laboratoryModel.mobile);
        txtProvince.setText(laboratoryModel.province);
        txtCity.setText(laboratoryModel.city);
        txtPostalCode.setText(laboratoryModel.postalCode);
        // The address is passed through Utility.toHtml, unlike the other fields, which are set as
        // plain strings.
        txtAddress.setText(Utility.toHtml(laboratoryModel.address));

        // Completes later in onMapReady, which needs laboratoryModel set and so relies on the
        // checks in onCreate.
        mfMap.getMapAsync(this);
    }

    private void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
    }

    private void showLoading() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
        lytReload.setVisibility(View.GONE);
    }

    private void showReload() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_routing)
    void routingOnClick() {
        // With no known position, the user is asked to enable location instead of getting a route.
        if (myLocation != null) {
            // Locale.US keeps a dot as the decimal separator; for example, latitude 35.7 formats
            // as 35.700000, never with a comma.
            String uri = String.format(Locale.US, "http://maps.google.com/maps?saddr=%f,%f&daddr=%f,%f",
                    myLocation.getPosition().latitude, myLocation.getPosition().longitude,
                    laboratoryModel.latitude, laboratoryModel.longitude);
            Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            startActivity(intent1);
        } else {
            // Only the positive answer calls enableMyLocation; the null negative listener just
            // closes the dialog.
            Idialog.confirm(this, getString(R.string.app_name), getString(R.string.ask_find_my_location_on_map), new Idialog.IdialogListner() {
                @Override
                public void onClick() {
                    enableMyLocation();
                }
            }, null).show();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // Removes any markers left from an earlier map before the laboratory marker is added.
        mMap.clear();

        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        // The custom adapter renders the marker's title and snippet.
        mMap.setInfoWindowAdapter(new LaboratoryCustomInfoWindowAdapter(this));
        // The snippet joins the address and phone with two CRLF line breaks.
        mMap.addMarker(new MarkerOptions()
                .position(new LatLng(laboratoryModel.latitude, laboratoryModel.longitude))
                .title(laboratoryModel.name)
                .snippet(laboratoryModel.address + "\r\n\r\n" + laboratoryModel.phone)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.lab_location_mic))
                .infoWindowAnchor(0.5f, 0.5f));

        // Zoom level 15 centres on the laboratory at street scale.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(laboratoryModel.latitude, laboratoryModel.longitude), 15));

        // Called here so the location prompt happens as soon as the map exists.
        enableMyLocation();
    }

    private void enableMyLocation() {
        // Check if permissions are granted, if so, enable the my location layer
        if (ContextCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // When the permission is granted but the map is not ready yet, nothing is enabled now;
            // onMapReady calls this method again later.
            if (mMap != null) {
                mMap.setMyLocationEnabled(true);

                // Each position change replaces the user marker, so at most one stays on the map.
                mMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                    @Override
                    public void onMyLocationChange(Location location) {
                        if (myLocation != null) {
                            myLocation.remove();
                        }
                        myLocation = mMap.addMarker(new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude())).title("It's Me!"));
                    }
                });
            }
            // Returning here stops a permission request when the permission is already held.
            return;
        }

        // Permissions are missing, request them
        PermissionUtils.requestPermission(this, LOCATION_PERMISSION_REQUEST_CODE, permission.ACCESS_FINE_LOCATION, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Ignores results for requests this screen did not make.
        if (requestCode != LOCATION_PERMISSION_REQUEST_CODE) {
            return;
        }

        // A grant runs enableMyLocation again, which now takes the granted branch.
        if (PermissionUtils.isPermissionGranted(permissions, grantResults, permission.ACCESS_FINE_LOCATION)) {
            // Enable the my location layer if the permission has been granted
            enableMyLocation();
        } else {
            // Display the missing permission error dialog when the fragments resume
            mPermissionDenied = true;
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The dialog waits for fragments to resume before it is shown, so it is not shown while
        // the activity state may not be restorable.
        if (mPermissionDenied) {
            // Permission was not granted, display error dialog.
            showMissingPermissionError();
            // Reset so the dialog appears once per refusal.
            mPermissionDenied = false;
        }
    }

    /**
     * Displays a dialog telling that the location permission is missing.
     */
    private void showMissingPermissionError() {
        // The "dialog" tag identifies the fragment in the support fragment manager.
        PermissionUtils.PermissionDeniedDialog
                .newInstance(true).show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning false leaves the map's default behaviour in place for the button, which moves
        // the camera to the user.
        return false;
    }

    @Override
    public void onMyLocationClick(@NonNull Location location) {

    }

}
