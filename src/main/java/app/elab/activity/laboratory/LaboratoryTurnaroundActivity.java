/*
 * Runs a step-by-step laboratory booking wizard on one screen, moving through five panels: pick
 * province, city and insurances; pick a laboratory from a server list shown both in a filter and
 * as map markers; enter patient details; pick a date and time from server-supplied days; then
 * review and submit. The steps share state through the integer id fields (province, city,
 * insurance, supplementalInsurance, laboratory) and the date and time strings, which the request
 * builders and the confirmation screen read back. Province, city and insurance choices come from
 * home info cached under "home_info", not from the network. When a laboratory is cached under
 * "currentTurnaroundLaboratory", the location and laboratory filters are prefilled and locked, and
 * the wizard opens at the patient details step. Pressing back, or a successful submit, clears that
 * cache entry.
 */
package app.elab.activity.laboratory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.activity.user.LoginActivity;
import app.elab.adapter.laboratories.LaboratoryCustomInfoWindowAdapter;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.LaboratoriesApi;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesAddTurnaround;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesTurnaroundLaboratories;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesTurnaroundLaboratoryDates;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesAddTurnaround;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesTurnaroundLaboratories;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesTurnaroundLaboratoryDates;
import app.elab.dialog.SelectItemDialog;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Idialog;
import app.elab.helper.Itoast;
import app.elab.helper.LocaleManager;
import app.elab.helper.Utility;
import app.elab.helper.Validator;
import app.elab.model.CategoryModel;
import app.elab.model.CityModel;
import app.elab.model.Item;
import app.elab.model.laboratory.LaboratoryDateModel;
import app.elab.model.laboratory.LaboratoryModel;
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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as the callback for the first map, which shows the laboratory list as markers.
 * Marker clicks are routed into the same dialog that an info window click opens.
 */
public class LaboratoryTurnaroundActivity extends BaseActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {
    private static final int CAMERA_IMAGE = 385;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    private static final int PICK_IMAGE = 384;


    @BindView(R.id.filter_province)
    FilterView filterProvince;
    @BindView(R.id.filter_city)
    FilterView filterCity;
    @BindView(R.id.filter_insurance)
    FilterView filterInsurance;
    @BindView(R.id.filter_supplemental_insurance)
    FilterView filterSupplementalInsurance;
    @BindView(R.id.filter_laboratory)
    FilterView filterLaboratory;

    /**
     * Supplies the province, city, insurance and supplemental insurance lists and the name
     * lookups. If reading it throws, onCreate returns before init runs. If it reads as null, init
     * skips filling the lists.
     */
    ApiResponseHomeInfo homeInfo = null;

    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_reload)
    View lytReload;

    @BindView(R.id.lyt_choose_location)
    View lytChooseLocation;
    /**
     * The first map fragment and its map. m1Map stays null until onMapReady fires, and addMarkers
     * does nothing while it is null.
     */
    SupportMapFragment mf1Map;
    private GoogleMap m1Map;
    private boolean mPermissionDenied = false;
    @BindView(R.id.lyt_choose_laboratory)
    View lytChooseLaboratory;
    /**
     * Kept parallel to laboratories: addMarkers adds one marker per laboratory in list order, so
     * markers.get(i) belongs to laboratories.get(i). onInfoWindowClick depends on that index
     * match.
     */
    ArrayList<Marker> markers = new ArrayList<>();

    @BindView(R.id.lyt_information)
    View lytInformation;
    @BindView(R.id.edt_patient_name)
    EditText edtPatientName;
    @BindView(R.id.edt_nation_id)
    EditText edtNationId;
    @BindView(R.id.edt_mobile)
    EditText edtMobile;


    @BindView(R.id.lyt_times)
    View lytTimes;
    @BindView(R.id.lyt_laboratory_times)
    LinearLayout lytLaboratoryTimes;
    @BindView(R.id.txv_selected_time)
    TextView txvSelectedTime;
    @BindView(R.id.lyt_confirm)
    View lytConfirm;
    @BindView(R.id.txt_confirm_patient_name)
    TextView txtConfirmPatientName;
    @BindView(R.id.txt_confirm_nation_id)
    TextView txtConfirmNationId;
    @BindView(R.id.txt_confirm_mobile)
    TextView txtConfirmMobile;
    @BindView(R.id.txt_confirm_province)
    TextView txtConfirmProvince;
    @BindView(R.id.txt_confirm_city)
    TextView txtConfirmCity;
    @BindView(R.id.txt_confirm_insurance)
    TextView txtConfirmInsurance;
    @BindView(R.id.txt_confirm_supplemental_insurance)
    TextView txtConfirmSupplementalInsurance;
    @BindView(R.id.txt_confirm_laboratory)
    TextView txtConfirmLaboratory;
    @BindView(R.id.txt_confirm_date)
    TextView txtConfirmDate;
    @BindView(R.id.txt_confirm_time)
    TextView txtConfirmTime;


    /**
     * Holds the last laboratory list from the server. selectedLaboratory is the one whose name,
     * contacts and location the confirmation step shows.
     */
    List<LaboratoryModel> laboratories;
    List<LaboratoryDateModel> laboratoryDates;
    LaboratoryModel selectedLaboratory;

    /**
     * Only the time dialog in updateLaboratoryDates sets these, and it always sets both together.
     * Reloading the dates resets both to null, which btnContinueConfirmClick rejects.
     */
    String date;
    String time;


    /**
     * True only when a non-null laboratory was read from the "currentTurnaroundLaboratory" cache.
     * init then prefills and locks the filters.
     */
    boolean hasLaboratory = false;

    /**
     * Selected ids sent to the server. For province, city and laboratory, 0 means nothing chosen
     * yet. For the two insurance fields, 0 is the leading "all" item.
     */
    int province = 0;
    int city = 0;
    int insurance = 0;
    int supplementalInsurance = 0;
    int laboratory = 0;


    /**
     * The second map, on the confirmation panel, shows only the selected laboratory. It is set up
     * again on every call to setConfirmData.
     */
    SupportMapFragment mf2Map;
    private GoogleMap m2Map;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.updateResources(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratory_turnaround);
        // Views must be bound before init runs, because every filter and panel field it touches is
        // injected here.
        ButterKnife.bind(this);
        mf1Map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map1));
        mf2Map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map2));
        initToolbar(getString(R.string.laboratory_turnaround), "");
        initBackBtn();
        try {
            // A read that throws ends onCreate at this point. init never runs, so no filters,
            // listeners or map are set up.
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
        } catch (Exception e) {
            return;
        }
        try {
            // A missing entry or a failed read both leave hasLaboratory false, so the wizard
            // starts at the location step.
            selectedLaboratory = ICache.read("currentTurnaroundLaboratory", LaboratoryModel.class);
            hasLaboratory = selectedLaboratory != null;
        } catch (Exception e) {
            hasLaboratory = false;
        }

        init();

    }

    @Override
    public void onBackPressed() {
        // Clears the preselected laboratory so the next launch of this screen starts at the
        // location step. saveTurnaround also relies on this when it calls onBackPressed after a
        // successful submit.
        ICache.write("currentTurnaroundLaboratory", null);
        super.onBackPressed();
    }

    private void init() {
        // Starts with the main content visible and only the location panel shown. A prefilled
        // laboratory later switches this to the information panel.
        showMain();
        showChooseLocation();
        if (homeInfo != null && homeInfo.provinces.size() > 0) {
            List<Item> items = new ArrayList<>();
            // Province items carry no leading "all" entry, so a filter index maps straight to
            // homeInfo.provinces.
            for (CityModel provinceModel : homeInfo.provinces) {
                items.add(new Item(Integer.toString(provinceModel.id), provinceModel.name));
            }
            filterProvince.setItems(items);
        }
        filterProvince.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int index) {
                LaboratoryTurnaroundActivity.this.province = homeInfo.provinces.get(index).id;
                LaboratoryTurnaroundActivity.this.city = 0;
                CityModel provinceModel = LaboratoryTurnaroundActivity.this.homeInfo.provinces.get(index);
                if (homeInfo != null) {
                    List<Item> items = new ArrayList<>();
                    for (CityModel cityModel : provinceModel.cities) {
                        items.add(new Item(Integer.toString(cityModel.id), cityModel.name));
                    }
                    filterCity.setItems(items);
                    filterCity.setValue("0");
                    filterCity.setDesc(getString(R.string.select_option));
                }
                filterCity.setOnViewclickListener(new FilterView.OnViewClickListener() {
                    @Override
                    public void onClick(int index) {
                        // The city index maps straight into provinceModel.cities, because the city
                        // items were built from that same list with no leading entry.
                        city = provinceModel.cities.get(index).id;
                    }
                });
            }
        });

        if (homeInfo != null && homeInfo.insurances.size() > 0) {
            List<Item> items = new ArrayList<>();
            // Insurance items start with an "all" entry with id "0". A filter index therefore sits
            // one ahead of the homeInfo list, which the listener below undoes.
            items.add(new Item("0", getString(R.string.all)));
            for (CategoryModel insuranceModel : homeInfo.insurances) {
                items.add(new Item(Integer.toString(insuranceModel.id), insuranceModel.name));
            }
            filterInsurance.setItems(items);
            filterInsurance.setValue("0");
            filterInsurance.setDesc(getString(R.string.all));
        }

        filterInsurance.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int index) {
                // Index 0 is "all" and stores 0. Any other index is shifted down by one. For
                // example, index 2 reads homeInfo.insurances.get(1).
                if (index == 0)
                    insurance = 0;
                else
                    insurance = homeInfo.insurances.get(index - 1).id;
            }
        });
        if (homeInfo != null && homeInfo.supplementalInsurances.size() > 0) {
            List<Item> items = new ArrayList<>();
            // Same leading "all" entry and index shift as the insurance filter.
            items.add(new Item("0", getString(R.string.all)));
            for (CategoryModel supplementalInsuranceModel : homeInfo.supplementalInsurances) {
                items.add(new Item(Integer.toString(supplementalInsuranceModel.id), supplementalInsuranceModel.name));
            }
            filterSupplementalInsurance.setItems(items);
            filterSupplementalInsurance.setValue("0");
            filterSupplementalInsurance.setDesc(getString(R.string.all));
        }
        filterSupplementalInsurance.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int index) {
                if (index == 0)
                    supplementalInsurance = 0;
                else
                    supplementalInsurance = homeInfo.supplementalInsurances.get(index - 1).id;
            }
        });

        filterLaboratory.setOnViewclickListener(new FilterView.OnViewClickListener() {
            // Filter index equals list index, because updateLaboratoriesList builds one item per
            // laboratory in list order. Both the model and its id are kept: the id goes into
            // requests, and the model feeds the confirmation screen.
            @Override
            public void onClick(int index) {
                selectedLaboratory = laboratories.get(index);
                laboratory = laboratories.get(index).id;
            }
        });


        // onMapReady on this activity receives the first map once it is ready.
        mf1Map.getMapAsync(this);
        if(!userSession.isLoggedIn()){
            // Guests are offered a login, but the continue option passes a null listener and lets
            // them carry on. saveTurnaround then sends the booking without credentials.
            Idialog.prompt(this, getString(R.string.app_name), getString(R.string.laboratory_login_message_sampling), getString(R.string.login), new Idialog.IdialogListner() {
                @Override
                public void onClick() {
                    startActivity(new Intent(LaboratoryTurnaroundActivity.this,LoginActivity.class));
                }
            }, getString(R.string.continue_btn),null);
        }

        if (hasLaboratory && selectedLaboratory != null) {
            // Ids are copied from the cached laboratory. Province and city names are looked up in
            // homeInfo, and the three filters are disabled so the location and laboratory cannot
            // be changed on this path.
            province = selectedLaboratory.provinceId;
            city = selectedLaboratory.cityId;
            laboratory = selectedLaboratory.id;

            filterProvince.setValue(Integer.toString(province));
            filterProvince.setDesc(homeInfo.getProvince(province).name);
            filterProvince.setEnabled(false);
            filterCity.setValue(Integer.toString(city));
            filterCity.setDesc(homeInfo.getCity(city).name);
            filterCity.setEnabled(false);
            filterLaboratory.setValue(Integer.toString(laboratory));
            filterLaboratory.setDesc(selectedLaboratory.name);
            filterLaboratory.setEnabled(false);
            showCompleteInformation();
        }

    }

    /**
     * Fetches the laboratories that match the location and insurance filters. On success it fills
     * the laboratory filter and the map markers. On failure or error it shows the reload panel,
     * whose reload action calls this method again.
     */
    private void loadLaboratories() {
        // With no connection, no request is made. The toast and the reload panel let the user
        // retry.
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
            return;

        }
        LaboratoriesApi api = ApiService.build(this).create(LaboratoriesApi.class);
        ApiRequestLaboratoriesTurnaroundLaboratories apiRequest = new ApiRequestLaboratoriesTurnaroundLaboratories();
        apiRequest.data.province = province;
        apiRequest.data.city = city;
        apiRequest.data.insurance = insurance;
        apiRequest.data.supplementalInsurance = supplementalInsurance;
        Call<ApiResponseLaboratoriesTurnaroundLaboratories> call = api.turnaroundLaboratories(apiRequest);
        ICallBack iCallBack = new ICallBack<>(this, new Callback<ApiResponseLaboratoriesTurnaroundLaboratories>() {
            @Override
            public void onResponse(Call<ApiResponseLaboratoriesTurnaroundLaboratories> call, Response<ApiResponseLaboratoriesTurnaroundLaboratories> response) {
                ApiResponseLaboratoriesTurnaroundLaboratories apiResponse = response.body();
                if (apiResponse.status) {
                    showMain();
                    // An empty result still goes through both refreshes after the alert, so the
                    // previous laboratory choice, filter items and markers are cleared.
                    laboratories = apiResponse.items;
                    if (laboratories.size() == 0) {
                        Idialog.alert(LaboratoryTurnaroundActivity.this, getString(R.string.app_name), getString(R.string.laboratory_not_found));
                    }
                    updateLaboratoriesList();
                    addMarkers();
                } else {
                    showReload();
                    Itoast.show(LaboratoryTurnaroundActivity.this, apiResponse.message);

                }
            }

            @Override
            public void onFailure(Call<ApiResponseLaboratoriesTurnaroundLaboratories> call, Throwable t) {
                showReload();


            }
        }, true);
        iCallBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String message) {
                showReload();
            }
        });
        call.enqueue(iCallBack);
    }

    /**
     * Fetches the bookable days for the chosen laboratory id and builds one button per day. On any
     * failure it moves back to the patient information panel and shows the message, so the user
     * can try the step again.
     */
    private void loadLaboratoryDates() {
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
            return;

        }
        LaboratoriesApi api = ApiService.build(this).create(LaboratoriesApi.class);
        ApiRequestLaboratoriesTurnaroundLaboratoryDates apiRequest = new ApiRequestLaboratoriesTurnaroundLaboratoryDates();
        apiRequest.data.laboratory = laboratory;
        Call<ApiResponseLaboratoriesTurnaroundLaboratoryDates> call = api.turnaroundLaboratoryDates(apiRequest);
        ICallBack iCallBack = new ICallBack<>(this, new Callback<ApiResponseLaboratoriesTurnaroundLaboratoryDates>() {
            @Override
            public void onResponse(Call<ApiResponseLaboratoriesTurnaroundLaboratoryDates> call, Response<ApiResponseLaboratoriesTurnaroundLaboratoryDates> response) {
                ApiResponseLaboratoriesTurnaroundLaboratoryDates apiResponse = response.body();
                if (apiResponse.status) {
                    // An empty list triggers the alert, but updateLaboratoryDates still runs and
                    // clears the old day buttons and any earlier date and time.
                    laboratoryDates = apiResponse.items;
                    if (laboratoryDates.size() == 0) {
                        Idialog.alert(LaboratoryTurnaroundActivity.this, getString(R.string.app_name), getString(R.string.laboratory_sampling_dates_not_exists));
                    }
                    updateLaboratoryDates();
                } else {
                    showCompleteInformation();
                    Itoast.show(LaboratoryTurnaroundActivity.this, apiResponse.message);

                }
            }

            @Override
            public void onFailure(Call<ApiResponseLaboratoriesTurnaroundLaboratoryDates> call, Throwable t) {
                Itoast.show(LaboratoryTurnaroundActivity.this, t.getMessage());
                showCompleteInformation();


            }
        }, true);
        iCallBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String message) {
                showCompleteInformation();
                Itoast.show(LaboratoryTurnaroundActivity.this, message);
            }
        });
        call.enqueue(iCallBack);
    }

    /**
     * Builds the booking from the stored ids, date, time and the three text fields. Credentials
     * are added only for a logged-in session. On failure it returns to the confirmation panel with
     * the server or error message.
     */
    private void saveTurnaround() {
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
            return;

        }
        LaboratoriesApi api = ApiService.build(this).create(LaboratoriesApi.class);
        ApiRequestLaboratoriesAddTurnaround apiRequest = new ApiRequestLaboratoriesAddTurnaround();
        if (userSession.isLoggedIn()) {
            apiRequest.username = userSession.getUsername();
            apiRequest.password = userSession.getPassword();
        }

        // The fields go through the same trim and arabicToEnglish conversion used by
        // btnContinueSelectTimeClick, so the values sent match the ones that were validated.
        apiRequest.data.patientName = Utility.arabicToEnglish(edtPatientName.getText().toString().trim());
        apiRequest.data.idNo = Utility.arabicToEnglish(edtNationId.getText().toString().trim());
        apiRequest.data.mobile = Utility.arabicToEnglish(edtMobile.getText().toString().trim());
        apiRequest.data.date = date;
        apiRequest.data.time = time;
        apiRequest.data.insurance = insurance;
        apiRequest.data.supplementalInsurance = supplementalInsurance;
        apiRequest.data.province = province;
        apiRequest.data.city = city;
        apiRequest.data.laboratory = laboratory;
        Call<ApiResponseLaboratoriesAddTurnaround> call = api.addTurnaround(apiRequest);
        ICallBack iCallBack = new ICallBack<>(this, new Callback<ApiResponseLaboratoriesAddTurnaround>() {
            @Override
            public void onResponse(Call<ApiResponseLaboratoriesAddTurnaround> call, Response<ApiResponseLaboratoriesAddTurnaround> response) {
                ApiResponseLaboratoriesAddTurnaround apiResponse = response.body();
                if (apiResponse.status) {
                    Itoast.show(LaboratoryTurnaroundActivity.this, apiResponse.message);
                    // onBackPressed clears the cached preselected laboratory before the activity
                    // closes.
                    onBackPressed();
                    finish();
                } else {
                    showConfirm();
                    Itoast.show(LaboratoryTurnaroundActivity.this, apiResponse.message);

                }
            }

            @Override
            public void onFailure(Call<ApiResponseLaboratoriesAddTurnaround> call, Throwable t) {
                showConfirm();
                Itoast.show(LaboratoryTurnaroundActivity.this, t.getMessage());


            }
        }, true);
        iCallBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String message) {
                showConfirm();
                Itoast.show(LaboratoryTurnaroundActivity.this, message);
            }
        });
        call.enqueue(iCallBack);
    }

    /**
     * These three methods switch the whole screen between content, loading and reload. They are
     * independent of the five step panels inside the main content.
     */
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


    /**
     * Each step method shows exactly one of the five panels and hides the other four, so only one
     * wizard step is visible at a time.
     */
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


    @OnClick(R.id.txt_reload)
    void reloadClick() {
        loadLaboratories();
    }


    @OnClick(R.id.btn_continue_location)
    void btnContinueLocationClick() {
        // Each failed check throws an Exception carrying a localized message, so one catch block
        // shows the toast and stops the step.
        try {
            if (province == 0)
                throw new Exception(getString(R.string.select_province_error));
            if (city == 0)
                throw new Exception(getString(R.string.select_city_error));
        } catch (Exception e) {
            Itoast.show(this, e.getMessage());
            return;
        }

        showChooseLaboratory();
        loadLaboratories();
    }


    @OnClick(R.id.btn_back_to_location)
    void btnBackToLocationClick() {
        showChooseLocation();
    }

    @OnClick(R.id.btn_continue_complete_information)
    void btnContinueCompleteInformationClick() {
        try {
            if (this.laboratory == 0)
                throw new Exception(getString(R.string.select_laboratory_error));
        } catch (Exception e) {
            Itoast.show(this, e.getMessage());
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

        // Values are trimmed and converted with arabicToEnglish before checking, so a field
        // holding only spaces counts as empty.
        String patientName = Utility.arabicToEnglish(edtPatientName.getText().toString().trim());
        String mobile = Utility.arabicToEnglish(edtMobile.getText().toString().trim());
        String nationId = Utility.arabicToEnglish(edtNationId.getText().toString().trim());
        try {
            if (patientName.isEmpty()) {
                throw new Exception(getString(R.string.enter_name));
            }
            if (mobile.isEmpty()) {
                throw new Exception(getString(R.string.enter_mobile));
            }
            // A number is rejected when it fails Validator.isMobile or is not exactly 11
            // characters long.
            if (!Validator.isMobile(mobile) || mobile.length() != 11) {
                throw new Exception(getString(R.string.invalid_mobile));
            }
            if (nationId.isEmpty()) {
                throw new Exception(getString(R.string.enter_nation_id));
            }
            if (nationId.length() != 10) {
                throw new Exception(getString(R.string.invalid_nation_id));
            }
        } catch (Exception e) {
            Itoast.show(this, e.getMessage());
            return;
        }
        showSelectTime();
        loadLaboratoryDates();
    }

    @OnClick(R.id.btn_back_to_complete_information)
    void btnBackToCompleteInformationClick() {
        showCompleteInformation();
    }


    @OnClick(R.id.btn_continue_confirm)
    void btnContinueConfirmClick() {
        try {
            if (date == null || date.isEmpty())
                throw new Exception(getString(R.string.select_date_time_error));

            if (time == null || time.isEmpty())
                throw new Exception(getString(R.string.select_date_time_error));
        } catch (Exception e) {
            Itoast.show(this, e.getMessage());
            return;
        }
        // The panel is shown before setConfirmData fills it, and the second map is loaded inside
        // it.
        showConfirm();
        setConfirmData();

    }

    @OnClick(R.id.btn_back_to_select_time)
    void btnBackToSelectTimeClick() {
        showSelectTime();
    }


    @OnClick(R.id.btn_confirm)
    void btnConfirmClick() {
        saveTurnaround();

    }

    /**
     * Copies the entered and selected values into the confirmation panel and places the laboratory
     * on the second map. Names come from homeInfo lookups by id, so province and city must be
     * non-zero here, which btnContinueLocationClick guarantees.
     */
    void setConfirmData() {
        txtConfirmPatientName.setText(edtPatientName.getText());
        txtConfirmNationId.setText(edtNationId.getText());
        txtConfirmMobile.setText(edtMobile.getText());
        txtConfirmProvince.setText(homeInfo.getProvince(province).name);
        txtConfirmCity.setText(homeInfo.getCity(city).name);
        txtConfirmPatientName.setText(edtPatientName.getText());
        // An insurance id of 0, the "all" entry, is shown as the free_insurance label instead of a
        // name lookup. Supplemental insurance follows the same rule.
        if (insurance != 0) {
            txtConfirmInsurance.setText(homeInfo.getInsurance(insurance).name);
        } else {
            txtConfirmInsurance.setText(getString(R.string.free_insurance));
        }

        if (supplementalInsurance != 0) {
            txtConfirmSupplementalInsurance.setText(homeInfo.getSupplementalInsurance(supplementalInsurance).name);
        } else {
            txtConfirmSupplementalInsurance.setText(getString(R.string.free_insurance));
        }
        txtConfirmPatientName.setText(edtPatientName.getText());
        txtConfirmDate.setText(date);
        txtConfirmTime.setText(time);
        // The laboratory panel shows the name, then the mobile and the address, each preceded by
        // its label and separated by CRLF blank lines.
        txtConfirmLaboratory.setText(selectedLaboratory.name + "\r\n\r\n" + "موبایل : " + selectedLaboratory.mobile + "\r\n\r\n" + "نشانی : " + "\r\n" + selectedLaboratory.address);

        // The second map is fetched asynchronously each time. It is cleared first, so going back
        // and confirming again leaves a single marker.
        mf2Map.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                m2Map = googleMap;
                m2Map.clear();


                m2Map.addMarker(new MarkerOptions()
                        .position(new LatLng(selectedLaboratory.latitude, selectedLaboratory.longitude))
                        .title(selectedLaboratory.name)
                        .snippet(selectedLaboratory.address + "\r\n\r\n" + selectedLaboratory.phone)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.lab_location_mic))
                        .infoWindowAnchor(.5f, .5f)
                );


                // A bounds object built from a single point is used to center the camera on the
                // laboratory, with 250 px padding, once the map has loaded and has a size.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(new LatLng(selectedLaboratory.latitude, selectedLaboratory.longitude));
                final LatLngBounds bounds = builder.build();
                m2Map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        m2Map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 250));
                    }
                });

            }
        });

    }


    private void updateLaboratoriesList() {
        // A new list can differ from the old one, so the previous selection and id are reset
        // before the filter items are rebuilt. The user must pick again.
        selectedLaboratory = null;
        laboratory = 0;
        filterLaboratory.setValue("0");
        filterLaboratory.setDesc(getString(R.string.select_option));
        List<Item> items = new ArrayList<>();
        // A null or empty list leaves an empty item list, which still replaces the old laboratory
        // items.
        if (laboratories != null && laboratories.size() > 0) {
            for (LaboratoryModel laboratoryModel : laboratories) {
                items.add(new Item(Integer.toString(laboratoryModel.id), laboratoryModel.name));
            }
        }
        filterLaboratory.setItems(items);
    }

    /**
     * Rebuilds the first map's markers from laboratories and fits the camera around all of them
     * with 250 px padding. Clearing happens before the early returns, so an empty result leaves
     * the map blank. If the map is not ready yet, nothing is drawn.
     */
    private void addMarkers() {
        if (m1Map != null) {
            m1Map.clear();
            markers.clear();
        }
        if (m1Map == null)
            return;
        if (laboratories == null)
            return;
        if (laboratories.size() == 0)
            return;

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LaboratoryModel laboratory : laboratories) {
            Marker marker = m1Map.addMarker(new MarkerOptions()
                    .position(new LatLng(laboratory.latitude, laboratory.longitude))
                    .title(laboratory.name)
                    .snippet(laboratory.address + "\r\n\r\n" + laboratory.phone)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.lab_location_mic))
                    .infoWindowAnchor(.5f, .5f)
            );
            // Added in list order so markers stays index-aligned with laboratories for
            // onInfoWindowClick.
            markers.add(marker);
            builder.include(new LatLng(laboratory.latitude, laboratory.longitude));
        }
        LatLngBounds bounds = builder.build();
        m1Map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 250));
    }

    /**
     * Rebuilds the day buttons and resets date and time. A pick made for an earlier list, possibly
     * for another laboratory, cannot then be submitted. Enabled days use one button style with
     * black text and open a time picker; disabled days use the orange style with white text and
     * only show a toast.
     */
    private void updateLaboratoryDates() {
        lytLaboratoryTimes.removeAllViews();
        date = null;
        time = null;
        if (laboratoryDates != null && laboratoryDates.size() > 0) {
            for (LaboratoryDateModel dateModel : laboratoryDates) {
                // 5 dp is converted to pixels so the margins and padding scale with screen
                // density. The same value serves as both margin and padding.
                int margin = (int) Utility.convertDpToPixel(LaboratoryTurnaroundActivity.this, 5);

                Button btnTime;
                if (dateModel.enabled) {
                    btnTime = new Button(new ContextThemeWrapper(LaboratoryTurnaroundActivity.this, R.style.btn_green_blue), null, 0);
                } else {
                    btnTime = new Button(new ContextThemeWrapper(LaboratoryTurnaroundActivity.this, R.style.btn_orange), null, 0);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(margin, margin, margin, margin);
                layoutParams.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_RTL);
                btnTime.setLayoutParams(layoutParams);
                btnTime.setPadding(margin, margin, margin, margin);
                btnTime.requestLayout();
                // The label combines the day name with the date passed through
                // Utility.reverseDate. The raw dateModel.date is what gets stored and sent.
                btnTime.setText(dateModel.name + " " + Utility.reverseDate(dateModel.date));
                btnTime.setTextDirection(View.TEXT_DIRECTION_RTL);
                btnTime.setGravity(Gravity.CENTER);
                Utility.setTypeFace(LaboratoryTurnaroundActivity.this, btnTime);
                if (dateModel.enabled) {
                    btnTime.setTextColor(Color.BLACK);

                    btnTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Item> items = new ArrayList<>();
                            // Each time item uses the slot's turn number as its id and its title
                            // as its text. An enabled day with no slots shows the cannot-select
                            // toast instead of an empty dialog.
                            for (LaboratoryTimeModel timeModel : dateModel.times) {
                                items.add(new Item(Integer.toString(timeModel.turn), timeModel.title));
                            }
                            if (items.size() > 0) {
                                SelectItemDialog dialog = new SelectItemDialog(LaboratoryTurnaroundActivity.this, items);

                                dialog.setOnSelectItemListener(new SelectItemDialog.OnSelectItemListener() {
                                    @Override
                                    public void onSelectItem(int index) {
                                        // The dialog index maps straight into dateModel.times
                                        // because the items were built from that list in order.
                                        // The raw date and the time title are stored for the
                                        // request, and the summary is shown in the text view and
                                        // as a toast.
                                        LaboratoryTimeModel laboratoryTimeModel = dateModel.times.get(index);
                                        LaboratoryTurnaroundActivity.this.date = dateModel.date;
                                        LaboratoryTurnaroundActivity.this.time = laboratoryTimeModel.title;
                                        txvSelectedTime.setText(dateModel.name + " *** " + Utility.reverseDate(dateModel.date) + " *** " + laboratoryTimeModel.title);
                                        Itoast.show(LaboratoryTurnaroundActivity.this, txvSelectedTime.getText().toString());
                                    }
                                });
                                dialog.show();
                            } else {
                                Itoast.show(LaboratoryTurnaroundActivity.this, getString(R.string.laboratory_can_not_select_this_day));
                            }
                        }

                    });
                } else {
                    btnTime.setTextColor(Color.WHITE);
                    btnTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Itoast.show(LaboratoryTurnaroundActivity.this, getString(R.string.laboratory_can_not_select_this_day));
                        }

                    });
                }
                lytLaboratoryTimes.addView(btnTime);

            }
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        m1Map = googleMap;
        m1Map.clear();
        markers.clear();


        m1Map.getUiSettings().setMyLocationButtonEnabled(true);
        m1Map.getUiSettings().setZoomControlsEnabled(true);
        m1Map.setInfoWindowAdapter(new LaboratoryCustomInfoWindowAdapter(this));


        m1Map.setOnMarkerClickListener(this);

        m1Map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(35.8481, 50.8878), 5.0f));

    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.setZIndex(marker.getZIndex() + 1.0f);
        onInfoWindowClick(marker);
        return true;
    }

    @Override
    public void onInfoWindowClick(final Marker marker) {
        // indexOf returns -1 for a marker not in the current list, and no dialog opens. Otherwise
        // the same index is read from laboratories, relying on the order kept by addMarkers.
        int index = markers.indexOf(marker);
        if (index > -1) {
            final LaboratoryModel laboratoryModel = laboratories.get(index);
            List<Item> items = new ArrayList<>();
            items.add(new Item("0", getString(R.string.show)));
            items.add(new Item("1", getString(R.string.choose)));

            SelectItemDialog dialog = new SelectItemDialog(LaboratoryTurnaroundActivity.this, items);
            dialog.setTitle(getString(R.string.laboratory) + " " + laboratoryModel.name);
            dialog.setOnSelectItemListener(new SelectItemDialog.OnSelectItemListener() {
                @Override
                public void onSelectItem(int index) {
                    // Item 0 caches the laboratory under "currentLaboratory" and opens
                    // LaboratoryViewActivity. Item 1 selects it for the booking and updates the
                    // laboratory filter, but does not move to the next step.
                    switch (index) {
                        case 0:
                            ICache.write("currentLaboratory", laboratoryModel);
                            startActivity(new Intent(LaboratoryTurnaroundActivity.this, LaboratoryViewActivity.class));
                            break;
                        case 1:
                            LaboratoryTurnaroundActivity.this.selectedLaboratory = laboratoryModel;
                            LaboratoryTurnaroundActivity.this.laboratory = laboratoryModel.id;
                            filterLaboratory.setValue(Integer.toString(laboratoryModel.id));
                            filterLaboratory.setDesc(laboratoryModel.name);
                            break;
                    }
                }
            });
            dialog.show();

        }
    }
}
