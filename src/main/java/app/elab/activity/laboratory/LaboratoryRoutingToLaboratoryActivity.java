/*
 * Shows one laboratory, read from the cache under "currentLaboratory", as a marker on a Google
 * map, and turns on the my-location layer once fine location permission is held. onCreate reads
 * the cache and finishes the activity if the laboratory is missing or unreadable; otherwise init
 * requests the map asynchronously. onMapReady places the marker, frames the camera once the map
 * has loaded, and calls enableMyLocation. A refused permission sets mPermissionDenied, and
 * onResumeFragments shows the denial dialog. Pressing back clears the cached laboratory.
 */
package app.elab.activity.laboratory;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.adapter.laboratories.LaboratoryCustomInfoWindowAdapter;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.LocaleManager;
import app.elab.helper.PermissionUtils;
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
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

public class LaboratoryRoutingToLaboratoryActivity extends BaseActivity implements GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMyLocationClickListener, OnMapReadyCallback, ActivityCompat.OnRequestPermissionsResultCallback
{
  /**
   * The request code of the location permission, checked in onRequestPermissionsResult.
   */
  private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

  /**
   * Filled by ButterKnife.bind in onCreate; showMain, showLoading and showReload each make exactly
   * one of these three layouts visible and hide the other two.
   */
  @BindView(R.id.lyt_loading)
  View lytLoading;

  @BindView(R.id.lyt_main)
  View lytMain;

  @BindView(R.id.lyt_reload)
  View lytReload;
  /**
   * Set in onMapReady and null until then, which is why enableMyLocation checks it.
   */
  private GoogleMap mMap;
  /**
   * Looked up from the layout in onCreate; init requests the map from it.
   */
  SupportMapFragment mfMap;
  /**
   * Set when the permission request is refused; onResumeFragments consumes and resets it, so the
   * dialog shows once per refusal.
   */
  private boolean mPermissionDenied = false;

  ApiResponseHomeInfo homeInfo = null;
  /**
   * Must be non-null before onMapReady runs, because the marker and bounds read its coordinates;
   * onCreate finishes the activity rather than reach init without it.
   */
  LaboratoryModel laboratoryModel = null;

  protected void attachBaseContext(Context newBase) {
    // The activity's resources come from the context that LocaleManager.updateResources returns
    // for the base context.
    super.attachBaseContext(LocaleManager.updateResources(newBase));
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_laboratory_routing_to_laboratory);
    // Binding must happen before lytMain, lytLoading or lytReload are used.
    ButterKnife.bind(this);
    this.mfMap = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map);
    // This title is a placeholder until the laboratory is read; the laboratory's name replaces it
    // below.
    initToolbar(getString(R.string.laboratory_finding_desired_laboratory), "");
    initBackBtn();
    try {
      this.homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
    }
    catch (Exception e) {
      return;
    }

    try
    {
      // A null read means no laboratory was stored, and an exception means the stored value could
      // not be read; both show a message and close the activity before the map is requested.
      laboratoryModel = ICache.read("currentLaboratory", LaboratoryModel.class);
      if (laboratoryModel == null) {
        Itoast.show(this, getString(R.string.invalid_id));
        finish();
        return;
      }
    }
    catch (Exception e) {
      Itoast.show(this, getString(R.string.error_occur));
      finish();
      return;
    }

    this.initToolbar(laboratoryModel.name, "");
    this.init();
  }

  public void onBackPressed()
  {
    // Removes the stored laboratory so the cache no longer holds it once this screen is left with
    // back.
    ICache.write("currentLaboratory", null);
    super.onBackPressed();
  }

  private void init()
  {
    // getMapAsync calls onMapReady on this activity when the map is available; the reload text
    // reaches this same call.
    this.mfMap.getMapAsync(this);
  }

  private void showMain()
  {
    this.lytMain.setVisibility(View.VISIBLE);
    this.lytLoading.setVisibility(View.GONE);
    this.lytReload.setVisibility(View.GONE);
  }

  private void showLoading()
  {
    this.lytMain.setVisibility(View.GONE);
    this.lytLoading.setVisibility(View.VISIBLE);
    this.lytReload.setVisibility(View.GONE);
  }

  private void showReload()
  {
    this.lytMain.setVisibility(View.GONE);
    this.lytLoading.setVisibility(View.GONE);
    this.lytReload.setVisibility(View.VISIBLE);
  }

  @OnClick(R.id.txt_reload)
  void reloadClick()
  {
    init();
  }

  @Override // com.google.android.gms.maps.OnMapReadyCallback
  public void onMapReady(GoogleMap mMap)
  {
    this.mMap = mMap;
    // Clearing first removes a marker left by an earlier onMapReady, for example after
    // reloadClick, so only one marker remains.
    mMap.clear();
    mMap.getUiSettings().setZoomControlsEnabled(true);
    mMap.getUiSettings().setMyLocationButtonEnabled(true);
    mMap.setInfoWindowAdapter(new LaboratoryCustomInfoWindowAdapter(this));
    // The snippet puts address and phone in separate paragraphs with CRLF pairs for the custom
    // info-window adapter. An anchor of (0.5, 0.5) attaches the info window at the icon's centre.
    mMap.addMarker(new MarkerOptions().position(new LatLng(laboratoryModel.latitude, laboratoryModel.longitude)).title(laboratoryModel.name).snippet(laboratoryModel.address + "\r\n\r\n" + laboratoryModel.phone).icon(BitmapDescriptorFactory.fromResource(R.drawable.lab_location_mic)).infoWindowAnchor(0.5f, 0.5f));
    
    // The bounds hold a single point, so newLatLngBounds with 50 px padding centres the camera on
    // the laboratory.
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    builder.include(new LatLng(laboratoryModel.latitude, laboratoryModel.longitude));
    final LatLngBounds bounds = builder.build();
    final GoogleMap map = mMap;

    // newLatLngBounds needs the map to have been laid out, so the camera is moved once the map
    // has loaded rather than directly from onMapReady.
    map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
      @Override
      public void onMapLoaded() {
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
      }
    });
    // Called here, after mMap is set, so that when permission is already granted the layer can be
    // turned on at once.
    enableMyLocation();
  }

  public boolean onMyLocationButtonClick()
  {
    // Returning false lets the map run its default action of moving the camera to the user's
    // location.
    return false;
  }

  public void onMyLocationClick(Location location) {}

  private void enableMyLocation()
  {
    // With permission held, the layer is enabled only if the map is ready. Without it, a request
    // is made and the answer arrives in onRequestPermissionsResult.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
      if (mMap != null) {
        mMap.setMyLocationEnabled(true);
      }
    } else {
      PermissionUtils.requestPermission(this, LOCATION_PERMISSION_REQUEST_CODE, Manifest.permission.ACCESS_FINE_LOCATION, true);
    }
  }

  protected void onResumeFragments()
  {
    super.onResumeFragments();
    // Showing the dialog here, rather than in the permission callback, waits until fragments are
    // resumed, when a fragment transaction can run without state loss.
    if (this.mPermissionDenied) {
      showMissingPermissionError();
      this.mPermissionDenied = false;
    }
  }

  private void showMissingPermissionError()
  {
    PermissionUtils.PermissionDeniedDialog.newInstance(true).show(getSupportFragmentManager(), "dialog");
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    // Results for any other request code are ignored.
    if (requestCode != LOCATION_PERMISSION_REQUEST_CODE) {
      return;
    }
    if (PermissionUtils.isPermissionGranted(permissions, grantResults, Manifest.permission.ACCESS_FINE_LOCATION))
    {
      // Runs enableMyLocation again, which now sees the granted permission and turns the layer on.
      enableMyLocation();
    }
    else
    {
      this.mPermissionDenied = true;
    }
  }
}
