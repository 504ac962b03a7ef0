/*
 * Starts password recovery. The user enters an email or mobile number, which is checked locally
 * and sent in a createOtp request. On a positive reply the same normalized value is handed to
 * ChangePasswordActivity as its "username" extra and this screen closes. After a negative reply, a
 * failed request or a reported error, an alert is shown and the screen closes once it is
 * dismissed.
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
import app.elab.api.request.user.ApiRequestUserCreateOtp;
import app.elab.api.response.user.ApiResponseUserCreateOtp;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.Idialog;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.helper.Validator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends BaseActivity {

    @BindView(R.id.edt_email)
    EditText edtEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_forgot_password);
        ButterKnife.bind(this);

        initToolbar(getString(R.string.forgot_password), "");
        initBackBtn();
    }

    /** Closes the screen once the user has read the alert (finishing at once would tear it down). */
    private final View.OnClickListener finishOnOk = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    @OnClick(R.id.btn_recovery)
    void btnRecoveryClick() {

        // Emptiness is checked on the trimmed raw text, before normalization; the format check
        // afterwards sees the normalized value.
        String username = edtEmail.getText().toString().trim();

        try {
            if (username.isEmpty()) {
                throw new Exception(getString(R.string.enter_username));
            }

            username = Utility.arabicToEnglish(username);
            // Either format is accepted; input that matches neither gets the invalid-username
            // toast and nothing is sent.
            if (!(Validator.isEmail(username) || Validator.isMobile(username))) {
                throw new Exception(getString(R.string.invalid_username));
            }

        } catch (Exception e) {
            Itoast.show(this, e.getMessage());
            return;
        }

        // Being offline is reported only for input that has already passed validation.
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            return;
        }

        UserApi api = ApiService.build(this).create(UserApi.class);
        ApiRequestUserCreateOtp request = new ApiRequestUserCreateOtp();
        request.username = username;

        Call<ApiResponseUserCreateOtp> call = api.createOtp(request);

        ICallBack<ApiResponseUserCreateOtp> callback =
                new ICallBack<ApiResponseUserCreateOtp>(this, new Callback<ApiResponseUserCreateOtp>() {
                    @Override
                    public void onResponse(Call<ApiResponseUserCreateOtp> call, Response<ApiResponseUserCreateOtp> response) {
                        if (response.body().status) {
                            Intent i = new Intent(ForgotPasswordActivity.this, ChangePasswordActivity.class);
                            // ChangePasswordActivity closes itself if this extra is missing or
                            // empty, so the value sent here is the one it works with.
                            i.putExtra("username", request.username);
                            startActivity(i);
                            finish();
                        } else {
                            // A rejected username also ends the flow: dismissing the alert closes
                            // this screen.
                            Idialog.alert(ForgotPasswordActivity.this, getString(R.string.app_name), response.body().message, finishOnOk);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseUserCreateOtp> call, Throwable t) {
                        Idialog.alert(ForgotPasswordActivity.this, getString(R.string.app_name), t.getMessage(), finishOnOk);

                    }
                });

        // Errors reported through the listener take the same alert-and-close path as a failed
        // request.
        callback.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String message) {
                Idialog.alert(ForgotPasswordActivity.this, getString(R.string.app_name), message, finishOnOk);
            }
        });

        call.enqueue(callback);
    }


}
