/*
 * Shows a map on which the user centres a point, picks a radius in kilometres and loads the
 * laboratories near it from the server, drawing them as markers. onCreate reads the cached home
 * info and calls init, which requests the map asynchronously and wires the radius seek bar;
 * onMapReady then stores the map, sets its listeners and asks for the location permission.
 * searchClick stores the camera centre in myPosition and calls loadItems, whose response fills
 * laboratories and calls addMarkers. The markers list keeps the laboratory markers in the same
 * order as laboratories, so a tapped marker's index picks its laboratory. Helper methods swap
 * between the main, loading and reload layouts and between the search and result panels.
 */
package app.elab.activity.laboratory;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.adapter.laboratories.LaboratoryCustomInfoWindowAdapter;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.LaboratoriesApi;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesNearest;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesNearest;
import app.elab.dialog.SelectItemDialog;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Idialog;
import app.elab.helper.Itoast;
import app.elab.helper.LocaleManager;
import app.elab.helper.PermissionUtils;
import app.elab.model.Item;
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
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LaboratoryNearestActivity extends BaseActivity implements OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnInfoWindowClickListener,
        GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMyLocationClickListener,
        ActivityCompat.OnRequestPermissionsResultCallback {

    /*  Components */
    @BindView(R.id.lyt_main)              View lytMain;
    @BindView(R.id.lyt_loading)           View lytLoading;
    @BindView(R.id.lyt_reload)            View lytReload;

    @BindView(R.id.sbar_radius)           SeekBar sbarRadius;
    @BindView(R.id.txt_radius)            TextView txtRadius;
    @BindView(R.id.lyt_search)            View lytSearch;

    @BindView(R.id.sbar_view_radius)      SeekBar sbarViewRadius;
    @BindView(R.id.txt_view_radius)       TextView txtViewRadius;
    @BindView(R.id.lyt_view_search)       View lytViewSearch;
    @BindView(R.id.lyt_your_location)     View lytYourLocation;

    /**
     * Found in the layout by onCreate; init asks it for the map.
     */
    SupportMapFragment mfMap;
    List<LaboratoryModel> laboratories;
    /*  Components */

    String search;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleManager so resources are resolved for the app's
        // chosen locale.
        super.attachBaseContext(LocaleManager.updateResources(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratory_nearest);
        ButterKnife.bind(this);
        mfMap = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        initToolbar(getString(R.string.laboratory_nearest), "");
        initBackBtn();

        // If the cache read throws, onCreate returns before init, leaving the map unrequested and
        // the seek bar unwired.
        try {
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
        } catch (Exception ex) {
            return;
        }
        init();
    }

    private void init() {
        showMain();
        // getMapAsync later calls onMapReady; until then mMap is null.
        mfMap.getMapAsync(this);

        /*  Radius  */
        txtRadius.setText(getString(R.string.radius_km) + " : 1");
        sbarRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                txtRadius.setText(getString(R.string.radius_km) + " : " + Integer.toString(progress));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        /*  Radius  */
    }

    @OnClick(R.id.txt_reload) void reloadClick() {
        loadItems();
    }

    /**
     * Does nothing until the map is ready. The chosen radius is copied to the result panel's bar
     * and label so it stays visible after the search panel is hidden.
     */
    @OnClick(R.id.btn_search) void searchClick() {
        if (mMap == null) {
            return;
        }
        // The camera centre becomes the search origin used by addMarkers, onMarkerClick and
        // routing.
        myPosition = mMap.getCameraPosition().target;

        sbarViewRadius.setProgress(sbarRadius.getProgress());
        txtViewRadius.setText(getString(R.string.radius_km) + " : " + Integer.toString(sbarRadius.getProgress()));

        loadItems();
    }

    /**
     * Flies back to the last search origin at zoom 15 and switches to search mode, which also
     * clears the map and markers.
     */
    @OnClick(R.id.btn_change) void changeClick() {
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(myPosition.latitude, myPosition.longitude), 15));
        showSearch();
    }

    private void loadItems() {
        // Without a connection a toast is shown and the reload layout is left visible, so the user
        // can retry through reloadClick.
        if ( ! ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
            return;
        }

        showLoading();
        LaboratoriesApi service = ApiService.build(this).create(LaboratoriesApi.class);
        ApiRequestLaboratoriesNearest param = new ApiRequestLaboratoriesNearest();
        // The request uses the camera's current centre, not myPosition, so a reload sends wherever
        // the map is centred at that moment.
        param.data.latitude = mMap.getCameraPosition().target.latitude;
        param.data.longitude = mMap.getCameraPosition().target.longitude;
        // The seek bar progress is sent unchanged as the distance.
        param.data.distance = sbarRadius.getProgress();
        Call<ApiResponseLaboratoriesNearest> call = service.nearest(param);
        ICallBack<ApiResponseLaboratoriesNearest> callBack = new ICallBack<>(this, new Callback<ApiResponseLaboratoriesNearest>() {
            @Override
            public void onResponse(Call<ApiResponseLaboratoriesNearest> call, Response<ApiResponseLaboratoriesNearest> response) {
                ApiResponseLaboratoriesNearest result = response.body();
                // A false status shows the server's message and the reload layout; transport
                // failures and the ICallBack error listener below also end on the reload layout.
                if (result.status) {
                    /*  Add laboratories    */
                    laboratories = result.items;

                    // An empty result still switches to the result panel after the alert;
                    // addMarkers then draws only the user's marker.
                    if (laboratories.size() == 0) {
                        Idialog.alert(LaboratoryNearestActivity.this, getString(R.string.app_name), getString(R.string.laboratory_not_found));
                    }

                    showMain();
                    hideSearch();
                    addMarkers();
                } else {
                    showReload();
                    Itoast.show(LaboratoryNearestActivity.this, result.message);
                }
            }

            @Override
            public void onFailure(Call<ApiResponseLaboratoriesNearest> call, Throwable t) {
                showReload();
            }
        }, false);

        callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            public void onError(String message) {
                showReload();
            }
        });

        call.enqueue(callBack);
    }

    /**
     * Clears the map and the markers list together so the indices stay matched to laboratories.
     */
    private void showSearch() {
        lytSearch.setVisibility(View.VISIBLE);
        lytViewSearch.setVisibility(View.GONE);
        lytYourLocation.setVisibility(View.VISIBLE);

        mMap.clear();
        markers.clear();
    }

    private void hideSearch() {
        lytSearch.setVisibility(View.GONE);
        lytViewSearch.setVisibility(View.VISIBLE);
        lytYourLocation.setVisibility(View.GONE);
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

    /*  Map */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    private GoogleMap mMap;
    private boolean mPermissionDenied = false;
    private Marker myLocation = null;
    private LatLng myPosition = null;
    ApiResponseHomeInfo homeInfo = null;

    /**
     * Clears the map and markers together, then adds the user's marker without putting it in
     * markers, so markers.indexOf returns -1 for it. Laboratory markers are added in list order,
     * so markers.get(i) belongs to laboratories.get(i). The camera is fitted only when at least
     * one laboratory came back: the bounds cover myPosition and every laboratory.
     */
    private void addMarkers() {
        if (mMap != null) {
            mMap.clear();
            markers.clear();

            mMap.addMarker(new MarkerOptions().position(new LatLng(myPosition.latitude, myPosition.longitude)).title(getString(R.string.your_location)));
        }

        /*  Add  */
        if (mMap != null && laboratories != null && laboratories.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(myPosition);

            for (LaboratoryModel laboratory : laboratories) {
                Marker marker = mMap.addMarker(new MarkerOptions()
                        .position(new LatLng(laboratory.latitude, laboratory.longitude))
                        .title(laboratory.name)
                        .snippet(laboratory.address + "\r\n\r\n" + laboratory.phone)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.lab_location_mic))
                        .infoWindowAnchor(0.5f, 0.5f)
                );

                markers.add(marker);
                builder.include(new LatLng(laboratory.latitude, laboratory.longitude));
            }

            LatLngBounds bounds = builder.build();

            // Padding in pixels kept between the fitted bounds and the map edges.
            int padding = 250;

            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
        }
    }

    /**
     * Matches laboratories by index; only addMarkers adds to it, and every clear of the map clears
     * it too.
     */
    ArrayList<Marker> markers = new ArrayList<>();

    /**
     * Sets up the map once it is available: UI controls, info window adapter,
     * click listeners, the initial camera position and the my-location layer.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Starting with an empty map and list keeps markers in step with the map.
        mMap.clear();
        markers.clear();
        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.setInfoWindowAdapter(new LaboratoryCustomInfoWindowAdapter(this));

        mMap.setOnMarkerClickListener(this);
        mMap.setOnInfoWindowClickListener(this);

        // Default camera position
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(35.8481, 50.8878), 5));

        enableMyLocation();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Raising the z-index puts the tapped marker above any it overlaps. The dialog opens only
        // when both latitude and longitude differ from myPosition. Returning true consumes the
        // tap, so the map's default info window and camera move do not happen.
        marker.setZIndex(marker.getZIndex() + 1);
        if (marker.getPosition().latitude != myPosition.latitude && marker.getPosition().longitude != myPosition.longitude)
            onInfoWindowClick(marker);

        return true;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // -1 covers the user's marker and any marker not in the list; otherwise the index selects
        // the matching laboratory.
        final int mid = markers.indexOf(marker);
        if (mid > -1) {
            final LaboratoryModel laboratoryModel = laboratories.get(mid);

            ArrayList<Item> items = new ArrayList<>();
            // Position 0 caches the laboratory under "currentLaboratory" and opens
            // LaboratoryViewActivity; position 1 opens turn-by-turn routing.
            items.add(new Item("0", getString(R.string.show)));
            items.add(new Item("1", getString(R.string.routing)));

            SelectItemDialog selectItemDialog = new SelectItemDialog(this, items);
            selectItemDialog.setTitle(getString(R.string.laboratory) + " " + laboratoryModel.name);
            selectItemDialog.setOnSelectItemListener(new SelectItemDialog.OnSelectItemListener() {
                public void onSelectItem(int position) {
                    if (position == 0) {
                        ICache.write("currentLaboratory", laboratoryModel);
                        startActivity(new Intent(LaboratoryNearestActivity.this, LaboratoryViewActivity.class));
                    } else if (position == 1) {
                        /*  Routing in google map   */
                        String uri = String.format(Locale.US, "http://maps.google.com/maps?saddr=%f,%f&daddr=%f,%f",
                                myPosition.latitude, myPosition.longitude, laboratoryModel.latitude, laboratoryModel.longitude);
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                        startActivity(intent);
                    }
                }
            });
            selectItemDialog.show();
        }
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning false lets the map's default behaviour run, moving the camera to the device's
        // location.
        return false;
    }

    @Override
    public void onMyLocationClick(@NonNull Location location) {
    }

    /**
     * Enables the My Location layer if the fine location permission has been granted.
     */
    private void enableMyLocation() {
        // With the permission granted, the my-location layer is turned on along with a listener
        // that removes the myLocation marker whenever one is set. Without it, a request is made
        // and its answer comes back through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            if (mMap != null) {
                mMap.setMyLocationEnabled(true);
                mMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                    public void onMyLocationChange(Location location) {
                        if (myLocation != null) {
                            myLocation.remove();
                        }
                    }
                });
            }
        } else {
            // Permission to access the location is missing, request it
            PermissionUtils.requestPermission(this, LOCATION_PERMISSION_REQUEST_CODE,
                    Manifest.permission.ACCESS_FINE_LOCATION, true);
        }
    }

    /**
     * Callback for the result from requesting permissions.
     *
     * @param requestCode  The request code passed in {@link #requestPermissions(String[], int)}.
     * @param permissions  The requested permissions.
     * @param grantResults The grant results for the corresponding permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Other request codes are ignored.
        if (requestCode != LOCATION_PERMISSION_REQUEST_CODE) {
            return;
        }

        if (PermissionUtils.isPermissionGranted(permissions, grantResults,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Enable the my location layer if the permission has been granted.
            enableMyLocation();
        } else {
            // Permission was denied.
            // Display the missing permission error dialog when the fragments resume.
            mPermissionDenied = true;
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (mPermissionDenied) {
            // Permission was not granted, display error dialog.
            showMissingPermissionError();
            // The flag is reset so the dialog appears once per denial rather than on every resume.
            mPermissionDenied = false;
        }
    }

    /**
     * Displays a dialog with error message explaining that the location permission is missing.
     */
    private void showMissingPermissionError() {
        PermissionUtils.PermissionDeniedDialog
                .newInstance(true).show(getSupportFragmentManager(), "dialog");
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 10 runs init again, which requests the map anew and
        // rewires the radius seek bar.
        if (resultCode == RESULT_OK && requestCode == 10) {
            init();
        }
    }

    /*  Map */
}
