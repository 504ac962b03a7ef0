/*
 * Registration screen: it reads the cached home info and fills three pickers. Degrees and
 * provinces come from that cache, and job categories from a fixed list of six entries. Each
 * picker's click listener stores the chosen id in a field. On a press of the register button, the
 * method validates the typed fields and those ids, checks connectivity and posts a register
 * request. A successful reply is saved as the login session, RESULT_OK is returned and the screen
 * closes. A refused reply shows the server message and, for a username that looks like a mobile
 * number, moves on to the forgot-password screen.
 */
package app.elab.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.UserApi;
import app.elab.api.request.user.ApiRequestUserRegister;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.api.response.user.ApiResponseUserRegister;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.helper.Validator;
import app.elab.model.CategoryModel;
import app.elab.model.CityModel;
import app.elab.model.Item;
import app.elab.view.FilterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.edt_username)
    EditText edtUsername;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.edt_password_confirm)
    EditText edtPasswordConfirm;
    @BindView(R.id.edt_nation_id)
    EditText edtNationId;
    @BindView(R.id.edt_mobile)
    EditText edtMobile;
    @BindView(R.id.filter_degree)
    FilterView filterDegree;
    @BindView(R.id.filter_job_category)
    FilterView filterJobCategory;
    @BindView(R.id.filter_province)
    FilterView filterProvince;
    /**
     * Cached home info that supplies the degree and province lists. The picker listeners look
     * entries up in it by clicked index, so its list order must match the items built from it.
     */
    ApiResponseHomeInfo homeInfo;
    /**
     * Chosen ids, where 0 means nothing chosen; onBtnRegisterClick rejects 0 for all three.
     * degreeId and provinceId hold server ids from the cache, and jobCategory holds 1 to 6 from
     * the fixed list.
     */
    int degreeId = 0;
    int jobCategory = 0;
    int provinceId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register);
        ButterKnife.bind(this);

        // A failed or null cache read closes the screen. finish() only schedules the close, so the
        // rest of onCreate still runs with homeInfo null, which the null checks in initViews allow
        // for.
        try {
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
            if (homeInfo == null)
                throw new Exception();
        } catch (Exception e) {
            finish();
        }

        initToolbar(getString(R.string.register_Activity), "");
        initBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initViews();
    }

    private void initViews() {
        // The degree picker is filled only when the cache has degrees. The listener maps the
        // clicked index back into homeInfo.degrees, so index 2 yields the id of the third cached
        // degree.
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

        // Fixed job categories whose ids 1 to 6 follow display order.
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
                // The picker index starts at 0, so the first entry (index 0) stores 1 and the last
                // (index 5) stores 6, matching the ids above and keeping 0 free to mean "none".
                jobCategory = index + 1;
            }
        });

        // Built like the degree picker: index 0 picks the first cached province, and its id goes
        // into provinceId.
        if (homeInfo != null && homeInfo.provinces.size() > 0) {
            items = new ArrayList<>();
            for (CityModel city : homeInfo.provinces) {
                items.add(new Item(Integer.toString(city.id), city.name));
            }
            filterProvince.setItems(items);
            filterProvince.setOnViewclickListener(new FilterView.OnViewClickListener() {
                @Override
                public void onClick(int index) {
                    CityModel provinceModel = homeInfo.provinces.get(index);
                    provinceId = provinceModel.id;
                }
            });
        }
    }

    @OnClick(R.id.btn_register)
    void onBtnRegisterClick() {
        // Every field except the name is trimmed and passed through Utility.arabicToEnglish before
        // checking. The checks below run in a fixed order, and the first failure throws with a
        // localized message that the catch shows as a toast before returning.
        String name = edtName.getText().toString().trim();
        final String email = Utility.arabicToEnglish(edtEmail.getText().toString().trim());
        String nationalCode = Utility.arabicToEnglish(edtNationId.getText().toString().trim());
        final String username = Utility.arabicToEnglish(edtUsername.getText().toString().trim());
        String mobile = Utility.arabicToEnglish(edtMobile.getText().toString().trim());
        final String password = Utility.arabicToEnglish(edtPassword.getText().toString().trim());
        String password2 = Utility.arabicToEnglish(edtPasswordConfirm.getText().toString().trim());

        try {
            if (username.isEmpty()) {
                throw new Exception(getString(R.string.enter_username));
            }

            // The username must pass either the email or the mobile validator, so a plain name is
            // refused.
            if (!Validator.isEmail(username) && !Validator.isMobile(username)) {
                throw new Exception(getString(R.string.invalid_username));
            }

            if (degreeId == 0) {
                throw new Exception(getString(R.string.select_degree_error));
            }
            if (jobCategory == 0) {
                throw new Exception(getString(R.string.select_job_category_error));
            }
            if (provinceId == 0) {
                throw new Exception(getString(R.string.select_province_error));
            }

            if (password.isEmpty()) {
                throw new Exception(getString(R.string.enter_password));
            }

            // Passwords shorter than 4 characters after trimming are refused; "abcd" passes and
            // "abc" does not.
            if (!Validator.minLength(password, 4)) {
                throw new Exception(getString(R.string.invalid_password_length));
            }

            if (password2.isEmpty()) {
                throw new Exception(getString(R.string.enter_password_confirm));
            }

            if (!password.equals(password2)) {
                throw new Exception(getString(R.string.invalid_password_confirm));
            }
        } catch (Exception ex) {
            Itoast.show(this, ex.getMessage());
            return;
        }

        // Connectivity is checked only after validation, so input errors are reported even while
        // offline.
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            return;
        }

        UserApi userApi = ApiService.build(this).create(UserApi.class);
        ApiRequestUserRegister request = new ApiRequestUserRegister();
        request.username = username;
        request.password = password;
        request.nationalCode = nationalCode;
        request.degreeId = degreeId;
        request.jobCategory = jobCategory;
        request.provinceId = provinceId;
        // The session's notification token travels with the registration.
        request.token = userSession.getNotificationToken();
        Call<ApiResponseUserRegister> call = userApi.register(request);
        ICallBack<ApiResponseUserRegister> callBack = new ICallBack<>(this,
                new Callback<ApiResponseUserRegister>() {
                    @Override
                    public void onResponse(Call<ApiResponseUserRegister> call, Response<ApiResponseUserRegister> response) {
                        ApiResponseUserRegister resp = response.body();
                        // On success the session is built from the server's id, name, QR link,
                        // type and user, plus the username and password typed here. The activity
                        // then returns RESULT_OK and closes.
                        if (resp.status) {
                            userSession.createLoginSession(resp.data.id, resp.data.name, username,
                                    password, resp.data.qrLink, resp.data.type, resp.data.user
                            );
                            Itoast.show(RegisterActivity.this, getString(R.string.login_successfully));
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Itoast.show(RegisterActivity.this, resp.message);
                            if (username.startsWith("09") && username.indexOf("@") == -1) {
                                startActivity(new Intent(RegisterActivity.this,
                                        ForgotPasswordActivity.class));
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseUserRegister> call, Throwable t) {

                    }
                });
        call.enqueue(callBack);
    }

    /**
     * Back closes the screen without any further step.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
