/*
 * Profile screen: it loads the signed-in user from the server with the session's username and
 * password, fills the form and pickers, and sends edits back. onCreate reads the cached home info
 * and ignores a failure, so homeInfo may stay null. init then shows the loading layout and
 * requests the user info. A successful reply stores the user and calls setViewData, which builds
 * the pickers and preselects the saved values. Picking a province rebuilds the city picker from
 * that province's cities. showMain, showLoading and showReload each leave one of the three layouts
 * visible.
 */
package app.elab.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.activity.QrViewerActivity;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.UserApi;
import app.elab.api.request.user.ApiRequestUserInfo;
import app.elab.api.request.user.ApiRequestUserUpdate;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.api.response.user.ApiResponseUserInfo;
import app.elab.api.response.user.ApiResponseUserUpdate;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.model.CategoryModel;
import app.elab.model.CityModel;
import app.elab.model.Item;
import app.elab.model.UserModel;
import app.elab.view.FilterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserActivity extends BaseActivity {
    @BindView(R.id.edt_username)
    EditText edtUsername;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.edt_mobile)
    EditText edtMobile;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_family)
    EditText edtFamily;
    @BindView(R.id.edt_national_code)
    EditText edtNationalCode;
    @BindView(R.id.filter_degree)
    FilterView filterDegree;
    @BindView(R.id.filter_job_category)
    FilterView filterJobCategory;
    @BindView(R.id.filter_province)
    FilterView filterProvince;
    @BindView(R.id.filter_city)
    FilterView filterCity;
    @BindView(R.id.edt_major)
    EditText edtMajor;
    @BindView(R.id.edt_birthday_year)
    EditText edtBirthdayYear;
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_reload)
    View lytReload;

    /**
     * User from the last successful info or update reply; null until then. setViewData and qrClick
     * depend on it.
     */
    UserModel user;

    /**
     * May stay null when the cache is missing; the province and degree pickers are then left
     * unfilled.
     */
    ApiResponseHomeInfo homeInfo;
    /**
     * Chosen ids, with 0 meaning none. They are preset from the user in setViewData, changed by
     * the picker listeners and sent as they are in the update request.
     */
    int provinceId = 0;
    int cityId = 0;
    int degreeId = 0;
    int jobCategory = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        ButterKnife.bind(this);

        // A failed cache read is swallowed here, so the screen stays open with homeInfo null.
        try {
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
            if (homeInfo == null)
                throw new Exception();
        } catch (Exception e) {
        }

        initToolbar(getString(R.string.user_profile), "");
        initBackBtn();

        init();
    }

    /**
     * Runs from onCreate and from a tap on the reload text. Success, a refused reply, a failure
     * and the error listener all end in showMain, so the loading layout does not stay up.
     */
    void init() {
        showLoading();
        UserApi userApi = ApiService.build(this).create(UserApi.class);
        ApiRequestUserInfo request = new ApiRequestUserInfo();
        request.username = userSession.getUsername();
        request.password = userSession.getPassword();
        Call<ApiResponseUserInfo> call = userApi.info(request);
        ICallBack<ApiResponseUserInfo> callBack = new ICallBack<>(this, new Callback<ApiResponseUserInfo>() {
            @Override
            public void onResponse(Call<ApiResponseUserInfo> call, Response<ApiResponseUserInfo> response) {
                ApiResponseUserInfo resp = response.body();
                if (resp.status) {
                    showMain();
                    // The fresh user is also saved into the session before the form is filled.
                    user = resp.item;
                    userSession.setUser(user);
                    setViewData();
                } else {
                    Itoast.show(UserActivity.this, resp.message);
                    showMain();
                }
            }

            @Override
            public void onFailure(Call<ApiResponseUserInfo> call, Throwable t) {
                showMain();
            }
        });
        callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String error) {
                showMain();
            }
        });
        call.enqueue(callBack);
    }

    void setViewData() {
        // Returns early when no user has been received yet.
        if (user == null)
            return;

        edtUsername.setText(user.username);
        edtEmail.setText(user.email);
        // Email and mobile are locked once the server holds a non-empty value, so they can only be
        // typed while blank.
        if (user.email != null && user.email.length() > 0) {
            edtEmail.setEnabled(false);
        }
        edtMobile.setText(user.mobile);
        if (user.mobile != null && user.mobile.length() > 0) {
            edtMobile.setEnabled(false);
        }
        edtName.setText(user.name);
        edtFamily.setText(user.family);
        edtNationalCode.setText(user.codeMeli);
        edtBirthdayYear.setText(user.birthdayYear);

        if (homeInfo != null && homeInfo.provinces.size() > 0) {
            List<Item> items = new ArrayList<>();
            for (CityModel city : homeInfo.provinces) {
                items.add(new Item(Integer.toString(city.id), city.name));
            }
            filterProvince.setItems(items);
            // Choosing a province resets the city picker's value and description and sets cityId
            // to 0. It then rebuilds the city items from that province's cities, or from an empty
            // list. The new city listener captures provinceModel, so a clicked city index maps
            // into that province's cities.
            filterProvince.setOnViewclickListener(new FilterView.OnViewClickListener() {
                @Override
                public void onClick(int index) {
                    final CityModel provinceModel = homeInfo.provinces.get(index);
                    provinceId = provinceModel.id;

                    filterCity.setValue(null);
                    filterCity.setDesc(null);
                    cityId = 0;
                    if (homeInfo != null && provinceModel.cities.size() > 0) {
                        List<Item> items = new ArrayList<>();
                        for (CityModel city : provinceModel.cities) {
                            items.add(new Item(Integer.toString(city.id), city.name));
                        }
                        filterCity.setItems(items);
                    } else {
                        filterCity.setItems(new ArrayList<Item>());
                    }

                    filterCity.setOnViewclickListener(new FilterView.OnViewClickListener() {
                        @Override
                        public void onClick(int index) {
                            cityId = provinceModel.cities.get(index).id;
                        }
                    });
                }
            });
        }

        if (homeInfo != null && homeInfo.degrees.size() > 0) {
            List<Item> items = new ArrayList<>();
            for (CategoryModel degree : homeInfo.degrees) {
                items.add(new Item(Integer.toString(degree.id), degree.name));
            }
            filterDegree.setItems(items);
            filterDegree.setOnViewclickListener(new FilterView.OnViewClickListener() {
                @Override
                public void onClick(int index) {
                    degreeId = homeInfo.degrees.get(index).id;
                }
            });
        }

        // Fixed job categories with ids 1 to 6; index + 1 turns a click on the third entry (index
        // 2) into 3.
        List<Item> items = new ArrayList<>();
        items.add(new Item(Integer.toString(1), getString(R.string.doctor)));
        items.add(new Item(Integer.toString(2), getString(R.string.supervisor)));
        items.add(new Item(Integer.toString(3), getString(R.string.laboratory_personnel)));
        items.add(new Item(Integer.toString(4), getString(R.string.company)));
        items.add(new Item(Integer.toString(5), getString(R.string.student)));
        items.add(new Item(Integer.toString(6), getString(R.string.others)));
        filterJobCategory.setItems(items);
        filterJobCategory.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int index) {
                jobCategory = index + 1;
            }
        });

        // Saved values are preset by passing the id as a string to setValue and the title from the
        // user object to setDesc. The matching id field is also set, so an untouched picker still
        // sends the saved value.
        if (user.jobCategory > 0) {
            filterJobCategory.setValue(String.valueOf(user.jobCategory));
            filterJobCategory.setDesc(user.jobCategoryTitle);
            jobCategory = user.jobCategory;
        }

        if (user.provinceId > 0) {
            filterProvince.setValue(String.valueOf(user.provinceId));
            filterProvince.setDesc(user.province);
            provinceId = user.provinceId;
            // For a saved province, the city items come from homeInfo.getProvince. The listener
            // looks the province up again on each click, using the current provinceId field.
            if (homeInfo != null && homeInfo.getProvince(provinceId).cities.size() > 0) {
                List<Item> cities = new ArrayList<>();
                for (CityModel city : homeInfo.getProvince(provinceId).cities) {
                    cities.add(new Item(Integer.toString(city.id), city.name));
                }
                filterCity.setItems(cities);
            }
            filterCity.setOnViewclickListener(new FilterView.OnViewClickListener() {
                @Override
                public void onClick(int index) {
                    cityId = homeInfo.getProvince(provinceId).cities.get(index).id;
                }
            });
        }

        // Runs after the province block, which has already set the city items for the saved
        // province.
        if (user.cityId > 0) {
            filterCity.setValue(String.valueOf(user.cityId));
            filterCity.setDesc(user.city);
            cityId = user.cityId;
        }

        if (user.degreeId > 0) {
            filterDegree.setValue(String.valueOf(user.degreeId));
            filterDegree.setDesc(user.degree);
            degreeId = user.degreeId;
        }

        edtMajor.setText(user.major);
    }

    /**
     * Offline, the screen switches to the reload layout; tapping reload calls init, which fetches
     * the profile again rather than resending the edit. Only email and mobile go through
     * Utility.arabicToEnglish; the other fields are just trimmed.
     */
    @OnClick(R.id.btn_register)
    void onBtnRegisterClick() {
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
            return;
        }

        showLoading();
        String email = Utility.arabicToEnglish(edtEmail.getText().toString().trim());
        String mobile = Utility.arabicToEnglish(edtMobile.getText().toString().trim());
        String nationalCode = edtNationalCode.getText().toString().trim();
        String birthDayYear = edtBirthdayYear.getText().toString().trim();
        String name = edtName.getText().toString().trim();
        String family = edtFamily.getText().toString().trim();
        String major = edtMajor.getText().toString().trim();

        UserApi userApi = ApiService.build(this).create(UserApi.class);
        ApiRequestUserUpdate request = new ApiRequestUserUpdate();
        // The update is authenticated with the session's username and password, and the edited
        // profile goes under request.data.
        request.username = userSession.getUsername();
        request.password = userSession.getPassword();
        request.data.email = email;
        request.data.mobile = mobile;
        request.data.nationalCode = nationalCode;
        request.data.birthdayYear = birthDayYear;
        request.data.name = name;
        request.data.family = family;
        request.data.province = provinceId;
        request.data.city = cityId;
        request.data.degree = degreeId;
        request.data.jobCategory = jobCategory;
        request.data.major = major;


        Call<ApiResponseUserUpdate> call = userApi.update(request);
        ICallBack<ApiResponseUserUpdate> callBack = new ICallBack<>(this,
                new Callback<ApiResponseUserUpdate>() {
                    @Override
                    public void onResponse(Call<ApiResponseUserUpdate> call, Response<ApiResponseUserUpdate> response) {
                        ApiResponseUserUpdate resp = response.body();
                        // On success a returned user replaces the stored one and is saved into the
                        // session. The server message is shown whether or not the update
                        // succeeded.
                        if (resp.status) {
                            showMain();
                            if (resp.user != null) {
                                user = resp.user;
                                userSession.setUser(user);
                            }
                        } else {
                            showMain();
                        }
                        Itoast.show(UserActivity.this, resp.message);
                    }

                    @Override
                    public void onFailure(Call<ApiResponseUserUpdate> call, Throwable t) {
                        showMain();
                    }
                });
        callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String error) {
                showMain();
            }
        });
        call.enqueue(callBack);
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
     * Hides the form and the reload layout while a request is in flight.
     */
    private void showLoading() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
        lytReload.setVisibility(View.GONE);
    }

    /**
     * Shows only the reload layout; it is reached when the device is offline at save time.
     */
    private void showReload() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.txt_reload)
    void reloadClick() {
        init();
    }

    /**
     * Does nothing until a user has loaded; otherwise it opens QrViewerActivity with a title and
     * the user's QR link.
     */
    @OnClick(R.id.toolbar_qr)
    void qrClick(){
        if (user != null) {
            Intent intent = new Intent(this, QrViewerActivity.class);
            intent.putExtra("title", getString(R.string.view_qr));
            intent.putExtra("qr", user.qrLink);
            startActivity(intent);
        }
    }
}
