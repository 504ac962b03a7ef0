/*
 * Loads the signed-in user's profile from the server, fills an edit form with it, and sends the
 * edited values back. The sex, degree and province pickers are filled from a home-info response
 * read from the cache at creation. Job categories are a fixed list, and the city list is rebuilt
 * each time a province is picked. The chosen picker ids live in int fields that the pickers'
 * listeners and setViewData both write and that the register click reads. After a successful
 * update the screen closes, and either opens exposition registration or clears the cached
 * exposition.
 */
package app.elab.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.activity.expositions.ExpositionRegisterActivity;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.UserApi;
import app.elab.api.request.user.ApiRequestUserProfile;
import app.elab.api.request.user.ApiRequestUserProfileUpdate;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.api.response.user.ApiResponseUserProfile;
import app.elab.api.response.user.ApiResponseUserProfileUpdate;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.model.CategoryModel;
import app.elab.model.CityModel;
import app.elab.model.Item;
import app.elab.model.UserModel;
import app.elab.model.UserProfileModel;
import app.elab.model.exposition.ExpositionModel;
import app.elab.view.FilterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The three layout views below are switched by showMain, showLoading and showReload, each of which
 * leaves exactly one of them visible.
 */
public class UserProfileActivity extends BaseActivity {

    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_main)
    View lytMain;

    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_family)
    EditText edtFamily;
    @BindView(R.id.edt_birth_certificate_number)
    EditText edtBirthCertificateNumber;
    @BindView(R.id.edt_place_of_issue)
    EditText edtPlaceOfIssue;
    @BindView(R.id.filter_sex)
    FilterView filterSex;
    @BindView(R.id.edt_nation_id)
    EditText edtNationId;
    @BindView(R.id.edt_medical_system_number)
    EditText edtMedicalSystemNumber;
    @BindView(R.id.edt_birth_date)
    EditText edtBirthDate;
    @BindView(R.id.filter_job_category)
    FilterView filterJobCategory;
    @BindView(R.id.filter_degree)
    FilterView filterDegree;
    @BindView(R.id.edt_year_of_graduation)
    EditText edtYearOfGraduation;
    @BindView(R.id.edt_date_of_extended_of_license_of_the_office)
    EditText edtDateOfExtendedOfLicenseOfTheOffice;

    @BindView(R.id.filter_province)
    FilterView filterProvince;
    @BindView(R.id.filter_city)
    FilterView filterCity;
    @BindView(R.id.chb_city)
    CheckBox chbCity;
    @BindView(R.id.chb_district)
    CheckBox chbDistrict;
    @BindView(R.id.chb_village)
    CheckBox chbVillage;

    @BindView(R.id.edt_mobile)
    EditText edtMobile;
    @BindView(R.id.edt_address)
    EditText edtAddress;

    /**
     * Read once in onCreate and used for every picker's items. It may be null, so each use in init
     * checks it first.
     */
    ApiResponseHomeInfo homeInfo;
    /**
     * Stays null until the profile call answers with status true. setViewData returns early while
     * it is null.
     */
    UserProfileModel user;
    /**
     * The picker selections are kept as ids, with 0 meaning nothing chosen. Validation rejects 0
     * only for province and job category, so a 0 sexId or degreeId is sent to the server as it is.
     */
    int sexId = 0;
    int provinceId = 0;
    int cityId = 0;
    int degreeId = 0;
    int jobCategory = 0;
    /**
     * Taken from the cache. When it is non-null, a successful save continues to
     * ExpositionRegisterActivity instead of clearing the cache.
     */
    ExpositionModel currentExposition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView, because the binding looks the views up
        // in the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        ButterKnife.bind(this);

        try {
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
            if (homeInfo == null)
                throw new Exception();
        } catch (Exception err) {
            // finish() only schedules the close, so the rest of onCreate still runs with homeInfo
            // null. This is why init guards every homeInfo access.
            finish();
        }

        try {
            // A failed read is ignored and leaves currentExposition null, so a later save takes
            // the path that clears the cache.
            currentExposition = ICache.read("currentExposition", ExpositionModel.class);
        } catch (Exception e) {

        }
        initToolbar(getString(R.string.user_profile), "");
        initBackBtn();
        init();

    }

    /**
     * Clears the cached exposition, so leaving with back drops any pending registration that a
     * save would have continued.
     */
    @Override
    public void onBackPressed() {
        ICache.write("currentExposition", null);
        super.onBackPressed();
    }

    /**
     * Builds the pickers and then requests the profile. The reload click calls it again, which
     * rebuilds every picker and replaces their listeners.
     */
    void init() {
        if (homeInfo != null && homeInfo.sexTypesForUser.size() > 0) {
            List<Item> items = new ArrayList<>();
            for (CategoryModel item : homeInfo.sexTypesForUser) {
                items.add(new Item(Integer.toString(item.id), item.name));
            }
            filterSex.setItems(items);
            filterSex.setOnViewclickListener(new FilterView.OnViewClickListener() {
                @Override
                public void onClick(int position) {
                    sexId = homeInfo.sexTypesForUser.get(position).id;
                }
            });
        }

        // The ids are fixed and skip 5, so they do not match list positions for the last entry.
        List<Item> items = new ArrayList<>();
        items.add(new Item(Integer.toString(1), getString(R.string.doctor)));
        items.add(new Item(Integer.toString(2), getString(R.string.supervisor)));
        items.add(new Item(Integer.toString(3), getString(R.string.laboratory_personnel)));
        items.add(new Item(Integer.toString(4), getString(R.string.company)));
        items.add(new Item(Integer.toString(6), getString(R.string.others)));
        filterJobCategory.setItems(items);
        filterJobCategory.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int position) {
                // the last entry ("others") has id 6
                jobCategory = position < 4 ? position + 1 : 6;
            }
        });

        if (homeInfo != null && homeInfo.degrees.size() > 0) {
            items = new ArrayList<>();
            for (CategoryModel item : homeInfo.degrees) {
                items.add(new Item(Integer.toString(item.id), item.name));
            }
            filterDegree.setItems(items);
            filterDegree.setOnViewclickListener(new FilterView.OnViewClickListener() {
                @Override
                public void onClick(int position) {
                    degreeId = homeInfo.degrees.get(position).id;
                }
            });
        }

        if (homeInfo != null && homeInfo.provinces.size() > 0) {
            items = new ArrayList<>();
            for (CityModel item : homeInfo.provinces) {
                items.add(new Item(Integer.toString(item.id), item.name));
            }
            filterProvince.setItems(items);
            filterProvince.setOnViewclickListener(new FilterView.OnViewClickListener() {
                @Override
                public void onClick(int position) {
                    // Picking a province resets the city value, the description and cityId to 0
                    // before the city items are replaced. This keeps a city from the earlier
                    // province from being submitted with the new province.
                    final CityModel provinceModel = homeInfo.provinces.get(position);
                    provinceId = provinceModel.id;
                    filterCity.setValue(null);
                    filterCity.setDesc(null);
                    cityId = 0;

                    // If the new province has no cities, the city picker is emptied so that no
                    // items from the previous province remain.
                    if (homeInfo != null && provinceModel.cities.size() > 0) {
                        List<Item> items = new ArrayList<>();
                        for (CityModel item : provinceModel.cities) {
                            items.add(new Item(Integer.toString(item.id), item.name));
                        }
                        filterCity.setItems(items);
                    } else {
                        filterCity.setItems(new ArrayList<Item>());
                    }

                    // The listener captures this click's provinceModel, so a city position is
                    // resolved against the province just chosen.
                    filterCity.setOnViewclickListener(new FilterView.OnViewClickListener() {
                        @Override
                        public void onClick(int position) {
                            cityId = provinceModel.cities.get(position).id;
                        }
                    });
                }
            });
        }

        // The loading layout covers the form until the profile call answers. The request carries
        // the session's username and password.
        showLoading();
        UserApi service = ApiService.build(this).create(UserApi.class);
        ApiRequestUserProfile req = new ApiRequestUserProfile();
        req.username = userSession.getUsername();
        req.password = userSession.getPassword();
        Call<ApiResponseUserProfile> call = service.profile(req);
        // A Retrofit failure and an error reported through ICallBack's error listener both show
        // the reload layout. Tapping txt_reload there runs init again.
        ICallBack<ApiResponseUserProfile> cb = new ICallBack<>(this, new Callback<ApiResponseUserProfile>() {
            @Override
            public void onResponse(Call<ApiResponseUserProfile> call, Response<ApiResponseUserProfile> response) {
                ApiResponseUserProfile res = response.body();
                // When status is false, the form is shown anyway and left empty for the user to
                // fill in.
                if (res.status) {
                    user = res.item;
                    setViewData();
                }
                showMain();
            }

            @Override
            public void onFailure(Call<ApiResponseUserProfile> call, Throwable t) {
                showReload();
            }
        });
        cb.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String error) {
                showReload();
            }
        });
        call.enqueue(cb);

    }

    /**
     * Copies the profile into the form and seeds the picker id fields. Saving without touching a
     * picker then resends the server's values.
     */
    void setViewData() {
        if (user == null)
            return;

        edtName.setText(user.firstName);
        edtFamily.setText(user.lastName);

        // A birth certificate number of 0 leaves the field empty. The medical system number and
        // the graduation year are written even when they are 0.
        if (user.birthCertificateNumber != 0)
            edtBirthCertificateNumber.setText(String.valueOf(user.birthCertificateNumber));
        edtPlaceOfIssue.setText(user.placeIssue);
        edtNationId.setText(user.idNumber);
        edtMedicalSystemNumber.setText(String.valueOf(user.medicalSystemNumber));
        edtBirthDate.setText(user.birthDate);

        edtYearOfGraduation.setText(String.valueOf(user.yearOfGraduation));
        edtDateOfExtendedOfLicenseOfTheOffice.setText(user.dateExtendedLicenseOffice);

        // Restores the province and fills the city list from the cached province, as a province
        // click would. This listener finds the province again through provinceId on every click.
        // Picking a new province later replaces this listener.
        if (user.workProvinceId > 0) {
            filterProvince.setValue(String.valueOf(user.workProvinceId));
            filterProvince.setDesc(user.workProvince);
            provinceId = user.workProvinceId;

            // The city list is only filled when the cached province has cities.
            if (homeInfo != null && homeInfo.getProvince(provinceId).cities.size() > 0) {
                List<Item> items = new ArrayList<>();
                for (CityModel item : homeInfo.getProvince(provinceId).cities) {
                    items.add(new Item(Integer.toString(item.id), item.name));
                }
                filterCity.setItems(items);
            }
            filterCity.setOnViewclickListener(new FilterView.OnViewClickListener() {
                @Override
                public void onClick(int position) {
                    cityId = homeInfo.getProvince(provinceId).cities.get(position).id;
                }
            });
        }
        // The city is restored on its own check, even when no province id was set.
        if (user.workCityId > 0) {
            filterCity.setValue(String.valueOf(user.workCityId));
            filterCity.setDesc(user.workCity);
            cityId = user.workCityId;
        }

        chbCity.setChecked(user.city);
        chbDistrict.setChecked(user.district);
        chbVillage.setChecked(user.village);
        if (user.degreeId > 0) {
            filterDegree.setValue(String.valueOf(user.degreeId));
            filterDegree.setDesc(user.degree);
            degreeId = user.degreeId;
        }

        // Sex is restored only when the server sent a non-empty label. sexId becomes both the
        // picker value and the selection.
        if (user.sex != null && !user.sex.isEmpty()) {
            filterSex.setValue(String.valueOf(user.sexId));
            filterSex.setDesc(user.sex);
            sexId = user.sexId;
        }

        if (user.jobCategory > 0) {
            filterJobCategory.setValue(String.valueOf(user.jobCategory));
            filterJobCategory.setDesc(user.jobCategoryTitle);
            jobCategory = user.jobCategory;
        }

        edtMobile.setText(user.mobile);
        edtAddress.setText(user.workAddress);
    }

    @OnClick(R.id.btn_register)
    void onBtnRegisterClick() {
        // With no connection, a toast is shown and the reload layout replaces the form. Nothing is
        // sent.
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
            return;
        }

        String name = edtName.getText().toString().trim();
        String family = edtFamily.getText().toString().trim();
        // Each numeric field goes through Utility.arabicToEnglish before parsing. Empty or
        // unparsable text leaves the value at 0, so for example a blank graduation year is sent as
        // 0.
        int birthCertificateNumber = 0;
        try {
            birthCertificateNumber = Integer.parseInt(Utility.arabicToEnglish(edtBirthCertificateNumber.getText().toString().trim()));
        } catch (Exception err) {
        }
        String placeOfIssue = edtPlaceOfIssue.getText().toString().trim();
        String nationalCode = Utility.arabicToEnglish(edtNationId.getText().toString().trim());
        int medicalSystemNumber = 0;
        try {
            medicalSystemNumber = Integer.parseInt(Utility.arabicToEnglish(edtMedicalSystemNumber.getText().toString().trim()));
        } catch (Exception err) {
        }
        String birthDate = Utility.arabicToEnglish(edtBirthDate.getText().toString().trim());
        int yearOfGraduation = 0;
        try {
            yearOfGraduation = Integer.parseInt(Utility.arabicToEnglish(edtYearOfGraduation.getText().toString().trim()));
        } catch (Exception err) {
        }
        String dateExtendedLicense = Utility.arabicToEnglish(edtDateOfExtendedOfLicenseOfTheOffice.getText().toString().trim());
        String mobile = Utility.arabicToEnglish(edtMobile.getText().toString().trim());
        String address = edtAddress.getText().toString().trim();

        // The checks run in order and stop at the first failure. Its message is shown as a toast
        // and the update request is not made.
        try {
            if (name.isEmpty()) {
                throw new Exception(getString(R.string.enter_name));
            } else if (family.isEmpty()) {
                throw new Exception(getString(R.string.enter_family));
            } else if (nationalCode.isEmpty()) {
                throw new Exception(getString(R.string.enter_nation_id));
            } else if (provinceId == 0) {
                throw new Exception(getString(R.string.select_province_error));
            } else if (cityId == -1) {
                throw new Exception(getString(R.string.select_city_error));
            } else if (jobCategory == 0) {
                throw new Exception(getString(R.string.select_job_category_error));
            } else if (mobile.isEmpty()) {
                throw new Exception(getString(R.string.enter_mobile));
            }
        } catch (Exception err) {
            Itoast.show(this, err.getMessage());
            return;
        }

        // The loading layout replaces the form. Both callbacks below switch back to the main
        // layout.
        showLoading();

        try {
            UserApi service = ApiService.build(this).create(UserApi.class);
            // Along with the session credentials, the request carries every form value and the
            // current picker ids, including any that are still 0.
            ApiRequestUserProfileUpdate req = new ApiRequestUserProfileUpdate();
            req.username = userSession.getUsername();
            req.password = userSession.getPassword();
            req.data.firstName = name;
            req.data.lastName = family;
            req.data.birthCertificateNumber = birthCertificateNumber;
            req.data.placeIssue = placeOfIssue;
            req.data.sexId = sexId;
            req.data.nationalCode = nationalCode;
            req.data.medicalSystemNumber = medicalSystemNumber;
            req.data.birthDate = birthDate;
            req.data.degreeId = degreeId;
            req.data.jobCategory = jobCategory;
            req.data.yearOfGraduation = yearOfGraduation;
            req.data.dateExtendedLicenseOffice = dateExtendedLicense;
            req.data.workProvinceId = provinceId;
            req.data.workCityId = cityId;
            req.data.city = chbCity.isChecked();
            req.data.district = chbDistrict.isChecked();
            req.data.village = chbVillage.isChecked();
            req.data.mobile = mobile;
            req.data.workAddress = address;

            Call<ApiResponseUserProfileUpdate> call = service.profileUpdate(req);
            call.enqueue(new ICallBack<>(this, new Callback<ApiResponseUserProfileUpdate>() {
                @Override
                public void onResponse(Call<ApiResponseUserProfileUpdate> call, Response<ApiResponseUserProfileUpdate> response) {
                    ApiResponseUserProfileUpdate res = response.body();
                    // On success the session's user takes the national code; with a pending
                    // exposition, the app continues to registration and keeps the cached
                    // exposition for it. Otherwise the cache is cleared. In both cases this
                    // screen closes.
                    if (res.status) {
                        UserModel user = userSession.getUser();
                        if (user != null) {
                            user.codeMeli = nationalCode;
                            userSession.setUser(user);
                        }
                        if (currentExposition != null)
                            startActivity(new Intent(UserProfileActivity.this, ExpositionRegisterActivity.class));
                        else
                            ICache.write("currentExposition", null);
                        finish();
                    }
                    // These run even after finish() on success, so the server's message is shown
                    // whether or not the update worked.
                    showMain();
                    Itoast.show(UserProfileActivity.this, res.message);
                }

                @Override
                public void onFailure(Call<ApiResponseUserProfileUpdate> call, Throwable t) {
                    // On a network failure the form stays editable, and the throwable's message is
                    // shown so the user can retry.
                    showMain();
                    Itoast.show(UserProfileActivity.this, t.getMessage());
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows the form and hides the loading and reload layouts.
     */
    private void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
    }

    /**
     * Hides the form while a request is running.
     */
    private void showLoading() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
        lytReload.setVisibility(View.GONE);
    }

    /**
     * Offers a retry through txt_reload, which is bound to reloadClick.
     */
    private void showReload() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.VISIBLE);
    }

    /**
     * Repeats all of init: the pickers are rebuilt and the profile is fetched again.
     */
    @OnClick(R.id.txt_reload)
    void reloadClick() {
        init();
    }
}
