/*
 * Shows on a map the laboratories that match a filter of province, city, work type and special
 * test. onCreate reads the cached home info and the filter sent as JSON in the "search" extra,
 * then loadItems posts the filter to the desired-laboratories endpoint and stores the returned
 * list. The map is requested only after a successful response, so onMapReady draws from the list
 * just stored; it clears and rebuilds the markers in the same order as laboratories, which lets an
 * info-window click find its laboratory by index. The toolbar search icon sends the current filter
 * to the search screen, and a result under request code 10 replaces the filter and loads again.
 */
package app.elab.activity.laboratory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.adapter.laboratories.LaboratoryCustomInfoWindowAdapter;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.LaboratoriesApi;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesDesiredLaboratories;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesDesiredLaboratories;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Idialog;
import app.elab.helper.Itoast;
import app.elab.helper.LocaleManager;
import app.elab.helper.Utility;
import app.elab.model.CityModel;
import app.elab.model.laboratory.LaboratoryLabFinderSearchModel;
import app.elab.model.laboratory.LaboratoryModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own map-ready, marker-click and info-window-click listener, and onMapReady
 * registers it for the last two on each redraw.
 */
public class LaboratoryFindingDesiredLaboratoriesActivity extends BaseActivity
        implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

    String search;
    /**
     * Cached home info; onMapReady looks up the selected city or province in it to place the first
     * camera position and the city marker.
     */
    ApiResponseHomeInfo homeInfo = null;
    /**
     * The four filter fields start at zero and are set from the intent in onCreate or from the
     * search screen's result; each load copies them into the request and searchClick copies them
     * back out.
     */
    int province = 0;
    int city = 0;
    int workType = 0;
    int specialTest = 0;
    /**
     * Null until the first successful response. Its order matches markers, and onInfoWindowClick
     * relies on that to turn a marker back into a laboratory.
     */
    List<LaboratoryModel> laboratories;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.lyt_main)
    View lytMain;
    /**
     * Looked up in onCreate; getMapAsync is called on it after each successful load, not at
     * startup.
     */
    SupportMapFragment mfMap;
    private GoogleMap mMap;

    /**
     * Only laboratory markers go in here, in the order of laboratories; the city marker is left
     * out, so indexOf on it gives -1.
     */
    ArrayList<Marker> markers = new ArrayList<Marker>();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources for this activity come from the context returned by LocaleManager, applied
        // before the activity attaches.
        super.attachBaseContext(LocaleManager.updateResources(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratory_finding_desired_laboratories);
        // Binding needs the layout inflated by setContentView, since the @BindView fields and
        // @OnClick targets are found in it.
        ButterKnife.bind(this);

        mfMap = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        initToolbar(getString(R.string.laboratory_finding_desired_laboratory), "");
        initBackBtn();
        try {
            // If the cache read throws, onCreate stops here: no filter is parsed and no request is
            // sent.
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
        } catch (Exception ex) {
            return;
        }
        try {
            // A missing extras bundle throws on this line and reaches the same catch as a parse
            // failure.
            String s = getIntent().getExtras().getString("search", "");
            LaboratoryLabFinderSearchModel model = Utility.fromJson(s, LaboratoryLabFinderSearchModel.class);
            // A null parse result is turned into an exception so the single catch below handles
            // it.
            if (model == null) {
                throw new Exception();
            }
            province = model.province;
            city = model.city;
            workType = model.workType;
            specialTest = model.specialTest;
        } catch (Exception ex) {
            // Without a valid filter the screen closes and sends no request.
            finish();
            return;
        }
        init();
    }

    /**
     * A separate entry point so the reload link and a new search result rerun the same load as
     * onCreate.
     */
    private void init() {
        loadItems();
    }

    private void loadItems() {
        // When offline, no request is made; the reload panel lets the user try again, which checks
        // the connection again.
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
        } else {
            showLoading();
            // A new service and request are built on each load, so the request holds the filter
            // values current at that moment.
            LaboratoriesApi laboratoriesApi = ApiService.build(this).create(LaboratoriesApi.class);
            ApiRequestLaboratoriesDesiredLaboratories request = new ApiRequestLaboratoriesDesiredLaboratories();
            request.data.province = province;
            request.data.city = city;
            request.data.workType = workType;
            request.data.specialTest = specialTest;
            Call<ApiResponseLaboratoriesDesiredLaboratories> call = laboratoriesApi.desiredLaboratories(request);
            // Both onFailure and the onError listener below fall back to the reload panel, leaving
            // any earlier map drawing hidden behind it.
            ICallBack<ApiResponseLaboratoriesDesiredLaboratories> iCallBack = new ICallBack<>(this, new Callback<ApiResponseLaboratoriesDesiredLaboratories>() {
                @Override
                public void onResponse(Call<ApiResponseLaboratoriesDesiredLaboratories> call, Response<ApiResponseLaboratoriesDesiredLaboratories> response) {
                    ApiResponseLaboratoriesDesiredLaboratories r = response.body();
                    // When status is false, the server's message is toasted and the reload panel
                    // shown; the stored list is not replaced.
                    if (r.status) {
                        laboratories = r.items;

                        // An empty list still shows the main panel, with an alert on top;
                        // onMapReady then only centres on the city or province.
                        if (laboratories.size() == 0) {
                            Idialog.alert(LaboratoryFindingDesiredLaboratoriesActivity.this, getString(R.string.app_name), getString(R.string.laboratory_not_found));
                        }

                        showMain();

                        // Asking for the map after every successful load makes onMapReady clear
                        // and redraw it, so a new search replaces all markers.
                        mfMap.getMapAsync(LaboratoryFindingDesiredLaboratoriesActivity.this);
                    } else {
                        showReload();
                        Itoast.show(LaboratoryFindingDesiredLaboratoriesActivity.this, r.message);
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseLaboratoriesDesiredLaboratories> call, Throwable t) {
                    showReload();
                }
            }, false);
            iCallBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                @Override
                public void onError(String message) {
                    showReload();
                }
            });
            call.enqueue(iCallBack);
        }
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

    @OnClick(R.id.txt_reload)
    void reloadClick() {
        init();
    }

    @OnClick(R.id.toolbar_img_search)
    void searchClick() {
        // The current filter goes to the search screen as JSON in the "search" extra; request code
        // 10 is the one onActivityResult checks.
        LaboratoryLabFinderSearchModel model = new LaboratoryLabFinderSearchModel();
        model.province = province;
        model.city = city;
        model.workType = workType;
        model.specialTest = specialTest;
        Intent intent = new Intent(this, LaboratoryLabFinderSearchActivity.class);
        intent.putExtra("search", Utility.toJson(model));
        startActivityForResult(intent, 10);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Clearing both the map and the list keeps markers aligned with laboratories when the map
        // is redrawn after a new search.
        mMap = googleMap;
        mMap.clear();
        markers.clear();

        // The custom adapter draws the info windows; clicks on them come back to
        // onInfoWindowClick.
        mMap.setInfoWindowAdapter(new LaboratoryCustomInfoWindowAdapter(this));
        mMap.setOnMarkerClickListener(this);
        mMap.setOnInfoWindowClickListener(this);

        // The camera first centres on the selected city, taken from the cached home info. When
        // there are results, the bounds move below replaces this position.
        // Without a city (a cleared filter) the province, else a fixed point, is the centre.
        CityModel cityModel = homeInfo.getCity(city) != null ? homeInfo.getCity(city) : homeInfo.getProvince(province);

        LatLng latLng = cityModel != null ? new LatLng(cityModel.latitude, cityModel.longitude) : new LatLng(35.8481, 50.8878);
        // The city or province marker is put on the map but not in markers, so a click on its info
        // window opens nothing.
        if (cityModel != null)
            mMap.addMarker(new MarkerOptions().position(latLng).title(cityModel.name));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));

        if (laboratories != null && laboratories.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LaboratoryModel item : laboratories) {
                // The snippet holds the address and the phone with a blank line between them, and
                // the info window is anchored at the centre of the icon.
                Marker marker = mMap.addMarker(new MarkerOptions().position(
                        new LatLng(item.latitude, item.longitude))
                        .title(item.name)
                        .snippet(item.address + "\r\n\r\n" + item.phone)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.lab_location_mic))
                        .infoWindowAnchor(.5f, .5f)
                );
                // Appended in loop order, so markers index i is the marker of laboratories index
                // i.
                markers.add(marker);

                builder.include(new LatLng(item.latitude, item.longitude));
            }

            // A single laboratory gives zero-size bounds, which newLatLngBounds zooms in on as far
            // as it can. The bounds need the map laid out, so the camera moves once it has loaded.
            LatLngBounds bounds = builder.build();
            int padding = 50; // offset from edges of the map in pixels
            final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
            mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    mMap.moveCamera(cu);
                }
            });
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Each tap raises the z-index by one, so a marker tapped twice sits at 2.0, above untapped
        // neighbours at 0; returning false lets the map still centre on it and open its info
        // window.
        marker.setZIndex(marker.getZIndex() + 1.0f);
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // The detail screen receives the chosen laboratory through the cache under
        // "currentLaboratory", not through the intent.
        int position = markers.indexOf(marker);
        if (position > -1) {
            LaboratoryModel item = laboratories.get(position);
            ICache.write("currentLaboratory", item);
            Intent intent = new Intent(this, LaboratoryViewActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the search screen started with code 10 replaces the four
        // filter fields and reloads, which then redraws the map.
        if (resultCode == RESULT_OK && requestCode == 10) {
            String filter = data.getExtras().getString("search");
            LaboratoryLabFinderSearchModel m = Utility.fromJson(filter, LaboratoryLabFinderSearchModel.class);
            province = m.province;
            city = m.city;
            workType = m.workType;
            specialTest = m.specialTest;

            init();
        }
    }
}
