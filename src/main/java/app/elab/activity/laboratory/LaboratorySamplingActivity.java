/*
 * Runs a step-by-step booking of a home sampling visit. The user picks a point on a map with a
 * province and a city, picks a laboratory from those returned for that point, enters personal
 * details and an optional prescription image, picks a date and time slot, reviews a summary, and
 * submits it, with the option to pay straight away. Each step is a panel inside lytMain, and the
 * show* methods keep exactly one panel visible. Every continue button checks its own step before
 * moving on. Choices are kept in shared fields that later steps and the final request read. Three
 * map fragments serve the point picker, the laboratory markers and the confirm summary.
 */
package app.elab.activity.laboratory;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.activity.user.LoginActivity;
import app.elab.adapter.laboratories.LaboratoryCustomInfoWindowAdapter;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.LaboratoriesApi;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesAddSampling;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesSamplingLaboratories;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesSamplingLaboratoryDates;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesSamplingPay;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesAddSampling;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesSamplingLaboratories;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesSamplingLaboratoryDates;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesSamplingPay;
import app.elab.dialog.SelectItemDialog;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Idialog;
import app.elab.helper.Itoast;
import app.elab.helper.LocaleManager;
import app.elab.helper.PermissionUtils;
import app.elab.helper.Utility;
import app.elab.helper.Validator;
import app.elab.model.CategoryModel;
import app.elab.model.CityModel;
import app.elab.model.Item;
import app.elab.model.laboratory.LaboratoryDateModel;
import app.elab.model.laboratory.LaboratoryModel;
import app.elab.model.laboratory.LaboratorySamplingModel;
import app.elab.model.laboratory.LaboratoryTimeModel;
import app.elab.view.FilterView;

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

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Besides being an activity, this class is the ready callback, marker listener and info-window
 * listener of the laboratory map m1Map only. It also receives permission results. The picker and
 * summary maps use their own anonymous callbacks.
 */
public class LaboratorySamplingActivity extends BaseActivity
        implements  OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener,
        GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMyLocationClickListener,
        ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Passed to PermissionUtils when asking for fine location, and checked in
     * onRequestPermissionsResult to recognise that answer.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    /**
     * mMap is the location picker, m1Map shows the laboratory markers and m2Map draws the confirm
     * summary. Each stays null until its getMapAsync callback runs.
     */
    private GoogleMap m1Map, m2Map, mMap;
    /**
     * Set when the location permission is refused. onResumeFragments shows the error dialog and
     * clears the flag, so the dialog appears at most once per refusal.
     */
    private boolean mPermissionDenied = false;
    private Marker myLocation = null;
    /**
     * The picker map's camera centre, captured when the user presses continue on the location
     * step. addMarkers, setConfirmData, saveSampling and onMarkerClick all read it, so it must be
     * set before any of them runs.
     */
    private LatLng myPosition = null;
    /**
     * These two request codes tell gallery results from camera results in onActivityResult.
     */
    private static final int PICK_IMAGE = 384;
    private static final int CAMERA_IMAGE = 385;

    /**
     * Retries the laboratory query with the current province, city, type and map centre after a
     * failed load left the reload panel showing.
     */
    @OnClick(R.id.txt_reload)
    void reloadClick() {
        loadLaboratories();
    }

    /**
     * Target of a pending image pick. tryToGetImage sets these only when the user picks camera or
     * gallery. onActivityResult fills them in and then clears them once a bitmap has been applied.
     */
    ImageView currentImage = null;
    Button currentDeleteButton = null;
    int currentIndex = 0;

    /**
     * lytMain, lytLoading and lytReload are switched as a group by showMain, showLoading and
     * showReload, so only one of them is visible at a time.
     */
    @BindView(R.id.lyt_main)
    View lytMain;

    @BindView(R.id.lyt_loading)
    View lytLoading;

    @BindView(R.id.lyt_reload)
    View lytReload;

    /**
     * The five step panels below are switched as a group by the show* step methods further down.
     */
    @BindView(R.id.lyt_choose_location)
    View lytChooseLocation;

    @BindView(R.id.lyt_choose_laboratory)
    View lytChooseLaboratory;

    @BindView(R.id.lyt_information)
    View lytInformation;

    @BindView(R.id.lyt_times)
    View lytTimes;

    @BindView(R.id.lyt_confirm)
    View lytConfirm;

    /**
     * These filters get their item lists and click listeners in init. A listener's selectedIndex
     * is the position in the list given to setItems.
     */
    @BindView(R.id.filter_province)
    FilterView filterProvince;

    @BindView(R.id.filter_city)
    FilterView filterCity;

    @BindView(R.id.filter_type)
    FilterView filterType;

    @BindView(R.id.filter_laboratory)
    FilterView filterLaboratory;

    @BindView(R.id.filter_sex)
    FilterView filterSex;

    @BindView(R.id.edt_name)
    EditText edtName;

    @BindView(R.id.edt_nation_id)
    EditText edtNationId;

    @BindView(R.id.edt_mobile)
    EditText edtMobile;

    @BindView(R.id.edt_address)
    EditText edtAddress;

    /**
     * Errors are raised as exceptions so that every check shares one toast-and-return path. The
     * first failing check wins, so province is reported before city.
     */
    @OnClick(R.id.btn_continue_location)
    void btnContinueLocationClick() {
        try {
            if(province == 0)
                throw new Exception(getString(R.string.select_province_error));

            if(city == 0)
                throw new Exception(getString(R.string.select_city_error));
        } catch (Exception ex) {
            Itoast.show(this, ex.getMessage());

            return;
        }
        // The chosen point is the centre of the picker map when the button is pressed, not a
        // tapped spot. It is stored before the dialog opens, so the value confirmed is the one on
        // screen at that moment.
        myPosition = mMap.getCameraPosition().target;
        Idialog.prompt(this, getString(R.string.app_name), getString(R.string.are_you_sure_location),
                getString(R.string.yes), new Idialog.IdialogListner() {
                    @Override
                    public void onClick() {
                        // After confirmation, m1Map first holds only the user's marker. The
                        // laboratory markers are added when the loadLaboratories response arrives.
                        showChooseLaboratory();

                        m1Map.clear();

                        m1Map.addMarker(new MarkerOptions()
                                .position(new LatLng(myPosition.latitude,
                                        myPosition.longitude))
                                .title(getString(R.string.your_location)));

                        loadLaboratories();
                    }
                }, getString(R.string.no), null);
    }

    @BindView(R.id.txv_selected_time)
    TextView txvSelectedTime;

    /**
     * Back buttons only switch panels. Entered text and selections are kept, so moving forward
     * again keeps earlier input.
     */
    @OnClick(R.id.btn_back_to_location) void btnBackToLocationClick() {
        showChooseLocation();
    }

    @OnClick(R.id.btn_continue_complete_information)
    void btnContinueCompleteInformationClick() {
        try {
            // Only the id is checked. It becomes nonzero through the laboratory filter, the marker
            // dialog or a matching cached laboratory.
            if(laboratory == 0)
                throw new Exception(getString(R.string.select_laboratory_error));
        } catch (Exception ex) {
            Itoast.show(this, ex.getMessage());

            return;
        }
        showCompleteInformation();
    }

    @OnClick(R.id.btn_back_to_choose_laboratory)
    void btnBackToChooseLaboratoryClick() {
        showChooseLaboratory();
    }

    @OnClick(R.id.btn_continue_select_time)
    void btnContinueSelectTimeClick() {
        // All four fields are trimmed and passed through Utility.arabicToEnglish before checking.
        // saveSampling reads them the same way, so the submitted values match the checked ones.
        String name = Utility.arabicToEnglish(edtName.getText().toString().trim());
        String mobile = Utility.arabicToEnglish(edtMobile.getText().toString().trim());
        String nationId = Utility.arabicToEnglish(edtNationId.getText().toString().trim());
        String address = Utility.arabicToEnglish(edtAddress.getText().toString().trim());

        try {
            if(name.isEmpty()) throw new Exception(getString(R.string.enter_name));
            if(mobile.isEmpty()) throw new Exception(getString(R.string.enter_mobile));
            // A number is rejected when it fails Validator.isMobile or does not have 11 characters.
            if(!Validator.isMobile(mobile) || mobile.length() != 11) throw new Exception(getString(R.string.invalid_mobile));
            // Only the length of the national id is checked here. For example, a 9-character entry
            // fails, while any 10-character text passes.
            if(nationId.isEmpty()) throw new Exception(getString(R.string.enter_nation_id));
            if(nationId.length() != 10) throw new Exception(getString(R.string.invalid_nation_id));
            // sex starts at -1 and only the sex filter listener changes it, so -1 means no choice
            // was made.
            if(sex == -1) throw new Exception(getString(R.string.select_sex_error));
            if(address.isEmpty()) throw new Exception(getString(R.string.enter_postal_address));
        } catch (Exception ex) {
            Itoast.show(this, ex.getMessage());

            return;
        }
        // The time panel is shown before the request is sent. The date buttons fill in when the
        // response arrives, and loadLaboratoryDates clears any earlier date and time first.
        showSelectTime();

        loadLaboratoryDates();
    }

    @OnClick(R.id.btn_back_to_complete_information)
    void btnBackToCompleteInformationClick() {
        showCompleteInformation();
    }

    @BindView(R.id.img_image) ImageView imgImage;

    @OnClick(R.id.img_image) void imageClick() {
        tryToGetImage(imgImage, btnDeleteImage, 0);
    }

    @BindView(R.id.btn_delete_image) Button btnDeleteImage;

    /**
     * Resets the slot to its placeholder and drops the encoded image. saveSampling then leaves the
     * image field out of the request.
     */
    @OnClick(R.id.btn_delete_image) void btnDeleteImage() {
        imgImage.setImageResource(R.drawable.no_image_icon);

        dataImage = null;

        btnDeleteImage.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_continue_confirm)
    void btnContinueConfirmClick() {
        try {
            // date and time are set together by the slot dialog in updateLaboratoryDates and
            // cleared together on every date reload, so both checks normally pass or fail as a
            // pair.
            if(date == null || date.isEmpty())
                throw new Exception(getString(R.string.select_date_time_error));

            if(time == null || time.isEmpty())
                throw new Exception(getString(R.string.select_date_time_error));
        } catch (Exception ex) {
            Itoast.show(this, ex.getMessage());

            return;
        }
        // Without an image the user must agree to go on. Both paths then show the confirm panel
        // before filling it through setConfirmData.
        if(dataImage == null) Idialog.prompt(this, getString(R.string.app_name),
                getString(R.string.laboratory_upload_prescription_error_continue),
                getString(R.string.yes), new Idialog.IdialogListner() {
                    @Override
                    public void onClick() {
                        showConfirm();

                        setConfirmData();
                    }
                }, getString(R.string.no), null);
        else {
            showConfirm();

            setConfirmData();
        }
    }

    @OnClick(R.id.btn_back_to_select_time)
    void btnBackToSelectTimeClick() {
        showSelectTime();
    }

    @OnClick(R.id.btn_confirm)
    void btnConfirmClick() {
        // Submits the booking. The pay-now or pay-later choice comes from the response handler in
        // saveSampling.
        saveSampling();
    }

    @BindView(R.id.txt_confirm_name) TextView txtConfirmName;
    @BindView(R.id.txt_confirm_nation_id) TextView txtConfirmNationId;
    @BindView(R.id.txt_confirm_mobile) TextView txtConfirmMobile;
    @BindView(R.id.txt_confirm_city) TextView txtConfirmCity;
    @BindView(R.id.txt_confirm_province) TextView txtConfirmProvince;
    @BindView(R.id.txt_confirm_sex) TextView txtConfirmSex;
    @BindView(R.id.txt_confirm_address) TextView txtConfirmAddress;
    @BindView(R.id.txt_confirm_date) TextView txtConfirmDate;
    @BindView(R.id.txt_confirm_time) TextView txtConfirmTime;
    @BindView(R.id.txt_confirm_laboratory) TextView txtConfirmLaboratory;
    @BindView(R.id.img_confirm_image) ImageView imgConfirmImage;

    String search;
    /**
     * Looked up in onCreate from the layout's map, map1 and map2 fragments, and used later for
     * getMapAsync.
     */
    SupportMapFragment mfMap, mf1Map, mf2Map;

    @BindView(R.id.lyt_your_location)
    View lytYourLocation;

    @BindView(R.id.lyt_laboratory_times)
    LinearLayout lytLaboratoryTimes;

    /**
     * Moves the picker camera to zoom level 10 on the given point. Before mMap is ready this does
     * nothing. Province and city selections call it.
     */
    void showLocationOnMap(double latitude, double longitude) {
        if(mMap != null)
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(latitude, longitude), 10));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by LocaleManager.updateResources, so resources and strings
        // on this screen resolve through the context it returns.
        super.attachBaseContext(LocaleManager.updateResources(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_laboratory_sampling);
        ButterKnife.bind(this);
        mfMap = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mf1Map = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map1);
        mf2Map = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map2);
        initToolbar(getString(R.string.laboratory_sampling), "");

        initBackBtn();

        try {
            homeInfo = ICache.read("home_info",
                    ApiResponseHomeInfo.class);
        } catch (Exception ex) {
            return;
        }
        try {
            // A laboratory cached under currentSamplingLaboratory presets the booking.
            // hasLaboratory is true only when that read gives a non-null model.
            selectedLaboratory = ICache.read("currentSamplingLaboratory",
                    LaboratoryModel.class);
            hasLaboratory = (selectedLaboratory != null);
        } catch (Exception ex) {
            hasLaboratory = false;
        }
        init();
    }

    @Override
    public void onBackPressed() {
        // Clears the preset laboratory so the next opening starts without one. The payment and
        // pay-later paths call this method before finish, so the cache is cleared on those exits
        // too.
        ICache.write("currentSamplingLaboratory", null);

        super.onBackPressed();
    }

    /**
     * The screen starts on the location step. Filter lists are filled from homeInfo where it has
     * entries, listeners are attached, and the two list-related maps are requested.
     */
    private void init() {
        showMain();

        showChooseLocation();

        // Province items use the province id as their value and keep the order of
        // homeInfo.provinces. The province listener relies on that order when it indexes back into
        // the list.
        if(homeInfo != null) if(homeInfo.provinces.size() > 0) {
            List<Item> items = new ArrayList<>();

            for(CityModel state : homeInfo.provinces)
                items.add(new Item( Integer.toString(state.id), state.name));

            filterProvince.setItems(items);
        }

        filterProvince.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int selectedIndex) {
                // The city listener is attached again here for the chosen province, so city
                // indexes are resolved against that province's list. A province with no cities
                // gets an empty city list.
                province = homeInfo.provinces.get(selectedIndex).id;
                // Changing province clears any city choice, so continue on the location step fails
                // until a city in the new province is picked.
                city = 0;

                final CityModel provinceModel = homeInfo.provinces.get(selectedIndex);

                showLocationOnMap(provinceModel.latitude, provinceModel.longitude);

                if(homeInfo != null) {
                    List<Item> items = new ArrayList<>();

                    for(CityModel cityModel : provinceModel.cities)
                        items.add(new Item( Integer.toString(cityModel.id), cityModel.name));

                    filterCity.setItems(items);
                    filterCity.setValue("0");
                    filterCity.setDesc(getString(R.string.select_option));
                }

                filterCity.setOnViewclickListener(new FilterView.OnViewClickListener() {
                    @Override
                    public void onClick(int selectedIndex) {
                        city = provinceModel.cities.get(selectedIndex).id;

                        showLocationOnMap(provinceModel.cities.get(selectedIndex).latitude,
                                provinceModel.cities.get(selectedIndex).longitude);
                    }
                });
            }
        });
        // An All entry with value 0 is placed first, so list index i above 0 maps to
        // laboratoryTypes.get(i - 1). For example, index 2 gives laboratoryTypes.get(1).
        if(homeInfo != null) if(homeInfo.laboratoryTypes.size() > 0) {
            List<Item> items = new ArrayList<>();
            items.add(new Item("0", getString(R.string.all)));

            for(CategoryModel category : homeInfo.laboratoryTypes)
                items.add(new Item( Integer.toString(category.id), category.name));

            filterType.setItems(items);
            filterType.setValue("0");
            filterType.setDesc(getString(R.string.all));
        }

        filterType.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int selectedIndex) {
                if(selectedIndex == 0)
                    type = 0;
                else
                    type = homeInfo.laboratoryTypes.get(selectedIndex - 1).id;

                // A type change reloads laboratories at once, using the picker map's current
                // centre.
                loadLaboratories();
            }
        });

        filterLaboratory.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int selectedIndex) {
                // Items in the laboratory filter are built in laboratories order by
                // updateLaboratoriesList, so the index maps straight to the model.
                selectedLaboratory = laboratories.get(selectedIndex);

                laboratory = laboratories.get(selectedIndex).id;
            }
        });

        // Unlike the type list, this list has no leading entry, so the listener indexes sexTypes
        // directly.
        if(homeInfo != null) if(homeInfo.sexTypes.size() > 0) {
            List<Item> items = new ArrayList<>();

            for(CategoryModel category : homeInfo.sexTypes)
                items.add(new Item( Integer.toString(category.id), category.name));

            filterSex.setItems(items);
        }

        filterSex.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int selectedIndex) {
                sex = homeInfo.sexTypes.get(selectedIndex).id;
            }
        });

        // The picker map starts at a fixed point at zoom 5 with zoom and my-location buttons. The
        // shared markers list is also cleared here, even though it holds m1Map markers.
        mfMap.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mMap = googleMap;

                mMap.clear();

                markers.clear();

                mMap.getUiSettings().setMyLocationButtonEnabled(true);

                mMap.getUiSettings().setZoomControlsEnabled(true);

                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(35.8481, 50.8878), 5));

                enableMyLocation();
            }
        });
        // m1Map is set up by this activity's own onMapReady, which adds the info-window adapter
        // and the click listeners.
        mf1Map.getMapAsync(this);

        // A user who is not logged in is offered a login screen. Choosing continue lets the
        // booking go ahead, and saveSampling then sends no credentials.
        if(!userSession.isLoggedIn()) Idialog.prompt(this, getString(R.string.app_name),
                getString(R.string.laboratory_login_message_sampling), getString(R.string.login),
                new Idialog.IdialogListner() {
                    @Override
                    public void onClick() {
                        startActivity(new Intent(LaboratorySamplingActivity.this, LoginActivity.class));
                    }
                }, getString(R.string.continue_btn), null);

        // With a preset laboratory, province and city come from the model and the location and
        // laboratory filters are locked. The laboratory id itself is only set when
        // updateLaboratoriesList finds the preset among loaded results.
        if(hasLaboratory && selectedLaboratory != null) {
            this.province = selectedLaboratory.provinceId;
            this.city = selectedLaboratory.cityId;
            filterProvince.setValue(Integer.toString(province));
            filterProvince.setDesc(homeInfo.getProvince(province).name);
            filterProvince.setEnabled(false);
            filterCity.setValue(Integer.toString(city));
            filterCity.setDesc(homeInfo.getCity(city).name);
            filterCity.setEnabled(false);
            filterLaboratory.setEnabled(false);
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

    private void showChooseLocation() {
        lytChooseLocation.setVisibility(View.VISIBLE);
        lytChooseLaboratory.setVisibility(View.GONE);
        lytInformation.setVisibility(View.GONE);
        lytTimes.setVisibility(View.GONE);
        lytConfirm.setVisibility(View.GONE);
    }

    private void showChooseLaboratory() {
        lytChooseLocation.setVisibility(View.GONE);
        lytChooseLaboratory.setVisibility(View.VISIBLE);
        lytInformation.setVisibility(View.GONE);
        lytTimes.setVisibility(View.GONE);
        lytConfirm.setVisibility(View.GONE);
    }

    private void showCompleteInformation() {
        lytChooseLocation.setVisibility(View.GONE);
        lytChooseLaboratory.setVisibility(View.GONE);
        lytInformation.setVisibility(View.VISIBLE);
        lytTimes.setVisibility(View.GONE);
        lytConfirm.setVisibility(View.GONE);
    }

    private void showSelectTime() {
        lytChooseLocation.setVisibility(View.GONE);
        lytChooseLaboratory.setVisibility(View.GONE);
        lytInformation.setVisibility(View.GONE);
        lytTimes.setVisibility(View.VISIBLE);
        lytConfirm.setVisibility(View.GONE);
    }

    private void showConfirm() {
        lytChooseLocation.setVisibility(View.GONE);
        lytChooseLaboratory.setVisibility(View.GONE);
        lytInformation.setVisibility(View.GONE);
        lytTimes.setVisibility(View.GONE);
        lytConfirm.setVisibility(View.VISIBLE);
    }

    /**
     * Cached home data. It supplies provinces with their cities, laboratory types, sex types and
     * the id lookups used for summary names. It is null when the cache gave nothing.
     */
    ApiResponseHomeInfo homeInfo = null;

    private void loadLaboratories() {
        // Without a connection the request is not sent. The reload panel replaces the whole main
        // layout until the user retries.
        if(!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));

            showReload();

            return;
        }
        LaboratoriesApi api = ApiService.build(this).create(LaboratoriesApi.class);
        ApiRequestLaboratoriesSamplingLaboratories data = new ApiRequestLaboratoriesSamplingLaboratories();
        data.data.province = this.province;
        data.data.city = this.city;
        data.data.type = this.type;
        // The coordinates come from the picker map's camera at call time. That is the point stored
        // in myPosition unless the picker is moved after confirming.
        data.data.latitude = mMap.getCameraPosition().target.latitude;
        data.data.longitude = mMap.getCameraPosition().target.longitude;
        Call<ApiResponseLaboratoriesSamplingLaboratories> call = api.samplingLaboratories(data);
        ICallBack callback = new ICallBack<ApiResponseLaboratoriesSamplingLaboratories>(this,
                new Callback<ApiResponseLaboratoriesSamplingLaboratories>() {
                    @Override
                    public void onResponse(Call<ApiResponseLaboratoriesSamplingLaboratories> call,
                                           retrofit2.Response<ApiResponseLaboratoriesSamplingLaboratories> response) {
                        ApiResponseLaboratoriesSamplingLaboratories result = response.body();
                        // The response body's status flag decides between showing the results and
                        // showing the reload panel with the server message.
                        if (result.status) {
                            LaboratorySamplingActivity.this.showMain();
                            laboratories = result.items;
                            // An empty result still goes through updateLaboratoriesList and
                            // addMarkers. Earlier items and markers are therefore replaced,
                            // leaving only the user's marker.
                            if(laboratories.size() == 0) {
                                Idialog.alert(LaboratorySamplingActivity.this,
                                        getString(R.string.app_name),
                                        getString(R.string.laboratory_not_found));
                            }
                            LaboratorySamplingActivity.this.updateLaboratoriesList();
                            LaboratorySamplingActivity.this.addMarkers();
                        } else {
                            LaboratorySamplingActivity.this.showReload();

                            Itoast.show(LaboratorySamplingActivity.this, result.message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseLaboratoriesSamplingLaboratories> call,
                                              Throwable t) {
                        // Transport failures and errors reported by ICallBack both end on the
                        // reload panel, so the reload button is the way to retry.
                        LaboratorySamplingActivity.this.showReload();
                    }
                }, true);
        callback.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String message) {
                LaboratorySamplingActivity.this.showReload();
            }
        });
        call.enqueue(callback);
    }

    /**
     * Asks for the slots of the selected laboratory only. Failures return to the information step,
     * where pressing continue sends the request again.
     */
    private void loadLaboratoryDates() {
        if(!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));

            showReload();

            return;
        }
        LaboratoriesApi api = ApiService.build(this).create(LaboratoriesApi.class);
        ApiRequestLaboratoriesSamplingLaboratoryDates data = new ApiRequestLaboratoriesSamplingLaboratoryDates();
        data.data.laboratory = this.laboratory;
        Call<ApiResponseLaboratoriesSamplingLaboratoryDates> call = api.samplingLaboratoryDates(data);
        ICallBack callback = new ICallBack<ApiResponseLaboratoriesSamplingLaboratoryDates>(this,
                new Callback<ApiResponseLaboratoriesSamplingLaboratoryDates>() {
                    @Override
                    public void onResponse(Call<ApiResponseLaboratoriesSamplingLaboratoryDates> call,
                                           retrofit2.Response<ApiResponseLaboratoriesSamplingLaboratoryDates> response) {
                        ApiResponseLaboratoriesSamplingLaboratoryDates result = response.body();
                        if (result.status) {
                            laboratoryDates = result.items;
                            // An empty list is alerted but still passed on, so any earlier date
                            // buttons are removed and date and time are cleared.
                            if(laboratoryDates.size() == 0) {
                                Idialog.alert(LaboratorySamplingActivity.this,
                                        getString(R.string.app_name),
                                        getString(R.string.laboratory_sampling_dates_not_exists));
                            }
                            LaboratorySamplingActivity.this.updateLaboratoryDates();
                        } else {
                            LaboratorySamplingActivity.this.showCompleteInformation();

                            Itoast.show(LaboratorySamplingActivity.this, result.message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseLaboratoriesSamplingLaboratoryDates> call, Throwable t) {
                        Itoast.show(LaboratorySamplingActivity.this, t.getMessage());

                        LaboratorySamplingActivity.this.showCompleteInformation();
                    }
                }, true);
        callback.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String message) {
                LaboratorySamplingActivity.this.showCompleteInformation();

                Itoast.show(LaboratorySamplingActivity.this, message);
            }
        });
        call.enqueue(callback);
    }

    /**
     * Builds the booking request from the current fields and selections. A successful reply that
     * carries an item offers immediate payment. Any other outcome keeps the confirm panel and
     * shows the message.
     */
    private void saveSampling() {
        if(!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));

            showReload();

            return;
        }
        LaboratoriesApi api = ApiService.build(this).create(LaboratoriesApi.class);
        ApiRequestLaboratoriesAddSampling data = new ApiRequestLaboratoriesAddSampling();
        // Credentials are added only for a logged-in session. Otherwise username and password are
        // left as the request object holds them.
        if(userSession.isLoggedIn()) {
            data.username = userSession.getUsername();
            data.password = userSession.getPassword();
        }
        data.data.name = Utility.arabicToEnglish(edtName.getText().toString().trim());
        data.data.idNo = Utility.arabicToEnglish(edtNationId.getText().toString().trim());
        data.data.mobile = Utility.arabicToEnglish(edtMobile.getText().toString().trim());
        data.data.address = Utility.arabicToEnglish(edtAddress.getText().toString().trim());
        data.data.sex = sex;
        // myPosition is the confirmed map point, not the device location.
        data.data.latitude = myPosition.latitude;
        data.data.longitude = myPosition.longitude;
        data.data.date = date;
        data.data.time = time;
        // The turn field is sent as 1 here, and the chosen slot is identified only by its date and
        // time title.
        data.data.turn = 1;
        data.data.province = province;
        data.data.city = city;
        data.data.laboratory = laboratory;
        // The image field is left out when no picture was chosen or the encoding came out empty.
        if(dataImage != null && !dataImage.isEmpty())
            data.data.image = dataImage;

        Call<ApiResponseLaboratoriesAddSampling> call = api.addSampling(data);
        ICallBack callback = new ICallBack<ApiResponseLaboratoriesAddSampling>(this,
                new Callback<ApiResponseLaboratoriesAddSampling>() {
                    @Override
                    public void onResponse(Call<ApiResponseLaboratoriesAddSampling> call,
                                           retrofit2.Response<ApiResponseLaboratoriesAddSampling> response) {
                        final ApiResponseLaboratoriesAddSampling result = response.body();
                        if (result.status) {
                            // A true status without an item falls through to the same
                            // confirm-and-toast handling as a false status.
                            if (result.item != null) {
                                final LaboratorySamplingModel model = result.item;
                                Idialog.prompt(LaboratorySamplingActivity.this,
                                        getString(R.string.app_name), result.message,
                                        getString(R.string.accept_and_pay_cost),
                                        new Idialog.IdialogListner() {
                                            @Override
                                            public void onClick() {
                                                doPayment(model);
                                            }
                                        }, getString(R.string.pay_cost_later), new Idialog.IdialogListner() {
                                    @Override
                                    public void onClick() {
                                        Idialog.alert(LaboratorySamplingActivity.this,
                                                getString(R.string.app_name),
                                                getString(R.string.laboratory_not_pay_sampling_cost_error),
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        onBackPressed();
                                                        finish();
                                                    }
                                                });
                                    }
                                });
                            } else {
                                LaboratorySamplingActivity.this.showConfirm();

                                Itoast.show(LaboratorySamplingActivity.this, result.message);
                            }
                        } else {
                            LaboratorySamplingActivity.this.showConfirm();

                            Itoast.show(LaboratorySamplingActivity.this, result.message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseLaboratoriesAddSampling> call, Throwable t) {
                        LaboratorySamplingActivity.this.showConfirm();

                        Itoast.show(LaboratorySamplingActivity.this, t.getMessage());
                    }
                }, true);
        callback.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String message) {
                LaboratorySamplingActivity.this.showConfirm();

                Itoast.show(LaboratorySamplingActivity.this, message);
            }
        });
        call.enqueue(callback);
    }

    /**
     * Asks the server to start payment for the new sampling id. On success the returned URL is
     * opened through Utility.openUrl. Every outcome, including exceptions raised while building
     * the request, ends with onBackPressed and finish, which closes this screen.
     */
    private void doPayment(final LaboratorySamplingModel sampling) {
        try {
            if(!ConnectionDetector.isConnectedToInternet(this)) {
                Itoast.show(this, getString(R.string.please_check_internet));

                showReload();

                return;
            }
            LaboratoriesApi api = ApiService.build(this).create(LaboratoriesApi.class);
            ApiRequestLaboratoriesSamplingPay data = new ApiRequestLaboratoriesSamplingPay();
            data.data.samplingId = sampling.id;
            Call<ApiResponseLaboratoriesSamplingPay> call = api.samplingPay(data);
            ICallBack callback = new ICallBack<ApiResponseLaboratoriesSamplingPay>(this,
                    new Callback<ApiResponseLaboratoriesSamplingPay>() {
                        @Override
                        public void onResponse(Call<ApiResponseLaboratoriesSamplingPay> call,
                                               retrofit2.Response<ApiResponseLaboratoriesSamplingPay> response) {
                            ApiResponseLaboratoriesSamplingPay result = response.body();
                            if (result.status)
                                Utility.openUrl(LaboratorySamplingActivity.this, result.item.url);
                            else {
                                // An empty or missing failure message shows no toast. The activity
                                // still closes.
                                if(result.message != null && !result.message.isEmpty())
                                    Itoast.show(LaboratorySamplingActivity.this, result.message);
                            }
                            LaboratorySamplingActivity.this.onBackPressed();
                            LaboratorySamplingActivity.this.finish();
                        }

                        @Override
                        public void onFailure(Call<ApiResponseLaboratoriesSamplingPay> call, Throwable t) {
                            Itoast.show(LaboratorySamplingActivity.this, t.getMessage());

                            LaboratorySamplingActivity.this.onBackPressed();
                            LaboratorySamplingActivity.this.finish();
                        }
                    }, true);
            callback.setOnErrorListener(new ICallBack.OnErrorListener() {
                @Override
                public void onError(String message) {
                    Itoast.show(LaboratorySamplingActivity.this, message);

                    LaboratorySamplingActivity.this.onBackPressed();
                    LaboratorySamplingActivity.this.finish();
                }
            });
            call.enqueue(callback);
        } catch (Exception ex) {
            Itoast.show(this, ex.getMessage());

            onBackPressed();
            finish();
        }
    }

    /**
     * Current selections. For province, city and laboratory, 0 means nothing chosen. A type of 0
     * means all types. A sex of -1 means not chosen.
     */
    int province = 0, city = 0, type = 0,
            laboratory = 0, sex = -1;
    /**
     * Both come from one chosen slot: the slot's date string and its time title. They are null
     * until a slot is picked and are reset on each date reload.
     */
    String date = null, time = null;
    boolean hasLaboratory = false;
    LaboratoryModel selectedLaboratory;
    /**
     * Parallel to laboratories: markers.get(i) is the marker for laboratories.get(i), as built by
     * addMarkers. The user's marker is not added, so indexOf returns -1 for it.
     */
    ArrayList<Marker> markers = new ArrayList<>();
    List<LaboratoryModel> laboratories;
    List<LaboratoryDateModel> laboratoryDates;
    /**
     * Base64 text of the last picked image in PNG form, or null when there is none.
     */
    String dataImage = null;

    /**
     * The arguments are copied to final locals so the dialog listeners can use them. The current*
     * targets are assigned only when a source is chosen, so dismissing the prompt leaves any
     * earlier target in place.
     */
    void tryToGetImage(ImageView img, Button deleteBtn, int index) {
        final ImageView finalImg = img;
        final Button finalDeleteBtn = deleteBtn;
        final int finalIndex = index;
        Idialog.prompt(this, getString(R.string.app_name), getString(R.string.get_image_type),
                getString(R.string.camera), new Idialog.IdialogListner() {
                    @Override
                    public void onClick() {
                        currentImage = finalImg;
                        currentDeleteButton = finalDeleteBtn;
                        currentIndex = finalIndex;

                        // With the camera permission already held, capture starts at once.
                        // Otherwise checkMultiplePermissions requests it under code 10, and
                        // capture does not start in that call.
                        if (hasPermissions(LaboratorySamplingActivity.this,
                                Manifest.permission.CAMERA)) {
                            Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(takePicture, CAMERA_IMAGE);
                        } else
                            checkMultiplePermissions(10, LaboratorySamplingActivity.this);
                    }
                }, getString(R.string.gallery), new Idialog.IdialogListner() {
                    @Override
                    public void onClick() {
                        currentImage = finalImg;
                        currentDeleteButton = finalDeleteBtn;
                        currentIndex = finalIndex;

                        // The gallery path uses an ACTION_GET_CONTENT chooser for any image type,
                        // with no permission check.
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intent,
                                getString(R.string.select_image)), PICK_IMAGE);
                    }
                });
    }

    /**
     * Fills the confirm panel from the edit texts, the selections and homeInfo lookups by id, then
     * draws the user's point and the laboratory on m2Map. It expects selectedLaboratory and
     * myPosition to be set.
     */
    void setConfirmData() {
        txtConfirmName.setText(edtName.getText());
        txtConfirmNationId.setText(edtNationId.getText());
        txtConfirmMobile.setText(edtMobile.getText());
        txtConfirmProvince.setText(homeInfo.getProvince(province).name);
        txtConfirmCity.setText(homeInfo.getCity(city).name);
        txtConfirmName.setText(edtName.getText());
        // sex is a server id, so the matching sexTypes entry is looked up by its id.
        for(CategoryModel sexType : homeInfo.sexTypes)
            if(sexType.id == sex) txtConfirmSex.setText(sexType.name);
        txtConfirmAddress.setText(edtAddress.getText());
        txtConfirmDate.setText(date);
        txtConfirmTime.setText(time);
        // The laboratory block is the name, then labelled mobile and address lines, separated by
        // blank lines.
        txtConfirmLaboratory.setText(selectedLaboratory.name + "\r\n\r\n" +
                "موبایل : " + selectedLaboratory.mobile + "\r\n\r\n" +
                "نشانی : " + "\r\n" + selectedLaboratory.address);
        // The drawable is copied from the entry image, so the placeholder appears here when no
        // image was picked.
        imgConfirmImage.setImageDrawable(imgImage.getDrawable());
        mf2Map.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                m2Map = googleMap;

                m2Map.clear();

                m2Map.addMarker(new MarkerOptions().position(new LatLng(myPosition.latitude,
                        myPosition.longitude)).title(getString(R.string.your_location)));

                m2Map.addMarker(new MarkerOptions()
                        .position(new LatLng(selectedLaboratory.latitude,
                                selectedLaboratory.longitude))
                        .title(selectedLaboratory.name)
                        .snippet(selectedLaboratory.address + "\r\n\r\n" +
                                selectedLaboratory.phone)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.lab_location_mic))
                        .infoWindowAnchor(0.5f, 0.5f));

                // The bounds span the user's point and the laboratory, so both markers are in
                // view.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();

                builder.include(myPosition);
                builder.include(new LatLng(selectedLaboratory.latitude,
                        selectedLaboratory.longitude));

                final LatLngBounds bounds = builder.build();

                // Padding of 250 px keeps both markers clear of the map edges. If the two points
                // are identical the bounds collapse to a single point. The bounds need the map
                // laid out, so the camera moves once the map has loaded.
                m2Map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        m2Map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 250));
                    }
                });
            }
        });
    }

    /**
     * Rebuilds the laboratory filter after each load. Without a preset, any earlier choice is
     * cleared so that a laboratory from an old list cannot be submitted. With a preset, the preset
     * is looked up in the new results by id.
     */
    private void updateLaboratoriesList() {
        if(!hasLaboratory) {
            selectedLaboratory = null;
            laboratory = 0;
            filterLaboratory.setValue("0");
            filterLaboratory.setDesc(getString(R.string.select_option));
        }
        boolean found = false;

        ArrayList<Item> items = new ArrayList<>();

        if(laboratories != null && laboratories.size() > 0)
            for(LaboratoryModel lab : laboratories)
                items.add(new Item(Integer.toString(lab.id), lab.name));

        filterLaboratory.setItems(items);
        // With a preset but an empty result list, nothing is shown here beyond the caller's
        // not-found alert.
        if (hasLaboratory && selectedLaboratory != null)
            if(laboratories != null && laboratories.size() > 0) {
                // This loop variable shadows the int field laboratory only inside the loop. The
                // assignment after the loop sets the field.
                for (LaboratoryModel laboratory : laboratories)
                    if (laboratory.id == selectedLaboratory.id)
                        found = true;
                if (found) {
                    laboratory = selectedLaboratory.id;
                    filterLaboratory.setValue(Integer.toString(laboratory));
                    filterLaboratory.setDesc(selectedLaboratory.name);
                } else {
                    Idialog.alert(this, getString(R.string.app_name),
                            getString(R.string.laboratory_bad_location_for_sampling));
                }
            }
    }

    /**
     * Does nothing before m1Map is ready. Otherwise it replaces all markers with the user's marker
     * plus one per laboratory, keeping markers in step with laboratories, and fits the camera
     * around them.
     */
    private void addMarkers() {
        if(m1Map != null) {
            m1Map.clear();
            markers.clear();
            m1Map.addMarker(new MarkerOptions().position(new LatLng(myPosition.latitude,
                    myPosition.longitude)).title(getString(R.string.your_location)));
        }
        if(m1Map != null) if(laboratories != null && laboratories.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            // The user's point is included in the bounds, so the view covers the home location and
            // every laboratory. Padding is 250 px.
            builder.include(myPosition);
            for (final LaboratoryModel labModel : laboratories) {
                Marker labMarker = m1Map.addMarker(new MarkerOptions()
                        .position(new LatLng(labModel.latitude, labModel.longitude))
                        .title(labModel.name)
                        .snippet(labModel.address + "\r\n\r\n" + labModel.phone)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.lab_location_mic))
                        .infoWindowAnchor(0.5f, 0.5f));
                markers.add(labMarker);
                builder.include(new LatLng(labModel.latitude, labModel.longitude));
            }
            LatLngBounds bounds = builder.build();
            m1Map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 250));
        }
    }

    /**
     * Rebuilds one button per date from laboratoryDates. date and time are cleared first, so a
     * slot from an earlier load cannot be confirmed.
     */
    private void updateLaboratoryDates() {
        lytLaboratoryTimes.removeAllViews();
        date = null;
        time = null;
        if(laboratoryDates != null && laboratoryDates.size() > 0) {
            for(final LaboratoryDateModel laboratoryDateModel : laboratoryDates) {
                // 5 dp is converted to pixels and used for both the margins and the inner padding
                // of each button.
                int paddingPx = (int) Utility.convertDpToPixel(LaboratorySamplingActivity.this,
                        5);
                Button btn;
                // The style depends on whether the date is enabled: green-blue when selectable,
                // orange otherwise. A matching black or white text colour is set below.
                if(laboratoryDateModel.enabled)
                    btn = new Button(new ContextThemeWrapper(LaboratorySamplingActivity.this,
                            R.style.btn_green_blue), null, 0);
                else
                    btn = new Button(new ContextThemeWrapper(LaboratorySamplingActivity.this,
                            R.style.btn_orange), null, 0);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(paddingPx, paddingPx,
                        paddingPx, paddingPx);
                layoutParams.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                btn.setLayoutParams(layoutParams);
                btn.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
                btn.requestLayout();
                // The label is the date's name followed by its date string passed through
                // Utility.reverseDate.
                btn.setText(laboratoryDateModel.name + " " + Utility.reverseDate(laboratoryDateModel.date));
                btn.setTextDirection(View.TEXT_DIRECTION_RTL);
                btn.setGravity(Gravity.CENTER);
                Utility.setTypeFace(this, btn);
                if(laboratoryDateModel.enabled) {
                    btn.setTextColor(Color.BLACK);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArrayList<Item> times = new ArrayList<>();
                            // Time items use the turn number as their value and the title as their
                            // label, in the order of the times list.
                            for(LaboratoryTimeModel laboratoryTimeModel : laboratoryDateModel.times)
                                times.add(new Item( Integer.toString(laboratoryTimeModel.turn),
                                        laboratoryTimeModel.title));
                            if(times.size() > 0) {
                                SelectItemDialog dialog = new SelectItemDialog(LaboratorySamplingActivity.this, times);
                                dialog.setOnSelectItemListener(new SelectItemDialog.OnSelectItemListener() {
                                    @Override
                                    public void onSelectItem(int position) {
                                        // The dialog position indexes times in the same order the
                                        // items were built, so it picks the matching slot.
                                        LaboratoryTimeModel labTime = laboratoryDateModel.times.get(position);
                                        date = laboratoryDateModel.date;
                                        time = labTime.title;
                                        // The label joins the date name, the reversed date and the
                                        // time title with *** separators, and the same text is
                                        // shown as a toast.
                                        txvSelectedTime.setText(laboratoryDateModel.name + " *** " +
                                                Utility.reverseDate(laboratoryDateModel.date) + " *** " +
                                                labTime.title);
                                        Itoast.show(LaboratorySamplingActivity.this, txvSelectedTime.getText().toString());
                                    }
                                });
                                dialog.show();
                            } else {
                                Itoast.show(LaboratorySamplingActivity.this, getString(R.string.laboratory_can_not_select_this_day));
                            }
                        }
                    });
                } else {
                    btn.setTextColor(Color.WHITE);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Itoast.show(LaboratorySamplingActivity.this, getString(R.string.laboratory_can_not_select_this_day));
                        }
                    });
                }
                lytLaboratoryTimes.addView(btn);
            }
        }
    }

    /**
     * Callback for m1Map only. It adds the custom info-window adapter, routes marker and
     * info-window clicks to this activity, and starts at the same fixed view as the picker map.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        m1Map = googleMap;

        m1Map.clear();

        markers.clear();

        m1Map.getUiSettings().setMyLocationButtonEnabled(true);

        m1Map.getUiSettings().setZoomControlsEnabled(true);

        m1Map.setInfoWindowAdapter(new LaboratoryCustomInfoWindowAdapter(
                this));

        m1Map.setOnMarkerClickListener(this);

        m1Map.setOnInfoWindowClickListener(this);

        m1Map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(35.8481, 50.8878), 5));
        // enableMyLocation only turns on the my-location layer of mMap, so here it just repeats
        // the permission check or request.
        enableMyLocation();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Raising the z-index by one draws a tapped marker above any overlapping ones. Returning
        // true from this method stops the map's default marker handling of centring and opening
        // the info window.
        marker.setZIndex(marker.getZIndex() + 1);
        // The user's own position marker opens no laboratory dialog
        if (marker.getPosition().latitude ==  myPosition.latitude ||
                marker.getPosition().longitude ==  myPosition.longitude) return true;
        onInfoWindowClick(marker);

        return true;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // The index in markers is also the index in laboratories. -1 means the marker is not a
        // laboratory marker, and the tap is ignored.
        int index = markers.indexOf(marker);
        if(index > -1) {
            final LaboratoryModel laboratoryModel = laboratories.get(index);
            ArrayList<Item> items = new ArrayList<>();
            items.add(new Item("0", getString(R.string.show)));
            // With a preset laboratory, only the show option is offered, so the choice cannot be
            // changed from the map.
            if(!hasLaboratory)
                items.add(new Item("1", getString(R.string.choose)));
            SelectItemDialog dialog = new SelectItemDialog(LaboratorySamplingActivity.this, items);
            dialog.setTitle(getString(R.string.laboratory) + " " + laboratoryModel.name);
            dialog.setOnSelectItemListener(new SelectItemDialog.OnSelectItemListener() {
                @Override
                public void onSelectItem(int selectedIndex) {
                    if(selectedIndex == 0) {
                        // The model is written to the cache under currentLaboratory before
                        // LaboratoryViewActivity starts, so that screen can read it from there.
                        ICache.write("currentLaboratory", laboratoryModel);
                        startActivity(new Intent(LaboratorySamplingActivity.this,
                                LaboratoryViewActivity.class));
                    } else if(selectedIndex == 1) {
                        // Choosing here sets the same state as picking from the laboratory filter
                        // and updates that filter's shown value.
                        selectedLaboratory = laboratoryModel;
                        laboratory = laboratoryModel.id;
                        filterLaboratory.setValue(Integer.toString(laboratoryModel.id));
                        filterLaboratory.setDesc(laboratoryModel.name);
                    }
                }
            });
            dialog.show();
        }
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning false keeps the map's default handling, which moves the camera to the device
        // location.
        return false;
    }

    @Override
    public void onMyLocationClick(@NonNull Location location) {

    }

    /**
     * With fine-location permission held, this turns on the my-location layer of the picker map if
     * it is ready. Without the permission, it asks under LOCATION_PERMISSION_REQUEST_CODE, and a
     * granted answer calls this method again.
     */
    private void enableMyLocation() {
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            if (mMap != null) {
                mMap.setMyLocationEnabled(true);
                mMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                    @Override
                    public void onMyLocationChange(Location location) {
                        // Any myLocation marker is removed whenever the device location changes.
                        if (myLocation != null)
                            myLocation.remove();
                    }
                });
            }
        } else {
            PermissionUtils.requestPermission(this, LOCATION_PERMISSION_REQUEST_CODE,
                    android.Manifest.permission.ACCESS_FINE_LOCATION, true);
        }
    }

    /**
     * Requests the camera permission under the given code when it is missing. When it is already
     * held, it starts image capture directly with CAMERA_IMAGE.
     */
    private void checkMultiplePermissions(int requestCode, Context context) {
        String[] permissions = {
                Manifest.permission.CAMERA
        };
        if (!hasPermissions(context, permissions)) {
            ActivityCompat.requestPermissions(((Activity) context), permissions, requestCode);
        } else {
            Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(takePicture, CAMERA_IMAGE);
        }
    }

    private boolean hasPermissions(Context context, String... permissions) {
        // Before API 23 permissions are granted at install time, so the check is skipped and true
        // is returned. A null context or array also returns true. Otherwise the first missing
        // permission returns false.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the location request is handled here. Any other request code, including the camera
        // request, returns at once.
        if (requestCode != LOCATION_PERMISSION_REQUEST_CODE) {
            return;
        }
        if (PermissionUtils.isPermissionGranted(permissions, grantResults,
                android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            enableMyLocation();
        } else {
            mPermissionDenied = true;
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The denial dialog is a fragment, so it is shown here, once the activity's fragments have
        // resumed, rather than inside the permission callback.
        if (mPermissionDenied) {
            showMissingPermissionError();
            mPermissionDenied = false;
        }
    }

    private void showMissingPermissionError() {
        PermissionUtils.PermissionDeniedDialog
                .newInstance(true).show(getSupportFragmentManager(), "dialog");
    }

    String getBitmapData(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect. Base64.DEFAULT output
        // includes line breaks in the encoded text.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();

        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful result with request code 10 runs init again, which resets the step panels
        // and reattaches the listeners.
        if(resultCode == RESULT_OK && requestCode == 10) {
            init();
        } else if(resultCode == RESULT_OK) {
            Bitmap bitmap = null;
            if (requestCode == PICK_IMAGE) {
                try {
                    Uri uri = data.getData();
                    // A gallery pick is decoded at full size through the content resolver. Any
                    // failure leaves bitmap null, and nothing changes on screen.
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                } catch (Exception ex) {
                    ex.printStackTrace();

                    bitmap = null;
                }
            } else if (requestCode == CAMERA_IMAGE) {
                try {
                    Bundle extras = data.getExtras();
                    // A capture started without an output location returns its picture as the data
                    // extra, which is a small thumbnail.
                    bitmap = (Bitmap) extras.get("data");
                } catch (Exception ex) {
                    ex.printStackTrace();

                    bitmap = null;
                }
            }

            // Only a decoded bitmap updates the target image, reveals its delete button and
            // replaces the stored image. The targets are then cleared so a later result cannot
            // reuse them.
            if(bitmap != null) {
                if (currentImage != null)
                    currentImage.setImageBitmap(bitmap);

                if (currentDeleteButton != null)
                    currentDeleteButton.setVisibility(View.VISIBLE);
                // This local shadows the field of the same name, and the next statement copies it
                // into the field.
                String dataImage = getBitmapData(bitmap);

                this.dataImage = dataImage;

                currentImage = null;
                currentDeleteButton = null;
                currentIndex = -1;
            }
        }
    }
}
