/*
 * Lets a user who has received a one-time code set a new password and be logged in with it. The
 * account's username arrives as the "username" intent extra, and without it the screen shows an
 * error and closes in onCreate. A click on the register button reads the code and both password
 * fields and checks them in a fixed order. It then checks connectivity and sends the username, new
 * password and code in one changePasswordOtp request. The reply either creates a login session
 * from the returned account data or shows the server's message, and the screen closes in both
 * cases; both back paths start LoginActivity instead.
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
import app.elab.api.request.user.ApiRequestUserChangePasswordOtp;
import app.elab.api.response.user.ApiResponseUserChangePasswordOtp;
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

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.edt_name)
    EditText edtName;

    @BindView(R.id.edt_email)
    EditText edtEmail;

    @BindView(R.id.edt_otp)
    EditText edtOtp;

    @BindView(R.id.edt_mobile)
    EditText edtMobile;

    @BindView(R.id.edt_password)
    EditText edtPassword;

    @BindView(R.id.edt_password_confirm)
    EditText edtPasswordConfirm;

    /**
     * Username the code was issued for; it is set once in onCreate, then sent with the request and
     * stored in the session.
     */
    String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_change_password);
        ButterKnife.bind(this);

        initToolbar(getString(R.string.change_password), "");

        // The toolbar back button starts LoginActivity rather than just popping this screen, the
        // same as onBackPressed.
        initBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                startActivity(i);
                finish();
            }
        });

        try {

            // A null extra and an empty string are treated alike; the thrown message only carries
            // the text to the toast in the catch below.
            username = getIntent().getStringExtra("username");
            if (username == null || username.length() == 0)
                throw new Exception(getString(R.string.invalid_username));

        } catch (Exception e) {
            Itoast.show(this, e.getMessage());
            // Without a username no request could be built, so the screen closes right after the
            // toast.
            finish();
        }
    }

    /** Closes the screen once the user has read the alert (finishing at once would tear it down). */
    private final View.OnClickListener finishOnOk = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    @Override
    public void onBackPressed() {
        startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class));
        finish();
    }

    @OnClick(R.id.btn_register)
    void onBtnRegisterClick() {
        // Each input is trimmed before normalization, so "  1234 " becomes "1234"; password is
        // final because the callback later stores it in the session.
        final String otp = Utility.arabicToEnglish(edtOtp.getText().toString().trim());
        final String password = Utility.arabicToEnglish(edtPassword.getText().toString().trim());
        String password_confirm = Utility.arabicToEnglish(edtPasswordConfirm.getText().toString().trim());

        // Checks run in order and the first failure wins: with both the code and the password
        // empty, only the enter-OTP message is shown. Throwing routes every message to the single
        // toast-and-return exit.
        try {
            if (otp.isEmpty()) {
                throw new Exception(getString(R.string.enter_otp));
            }

            if (password.isEmpty()) {
                throw new Exception(getString(R.string.enter_password));
            } else if (!Validator.minLength(password, 4)) {
                throw new Exception(getString(R.string.invalid_password_length));
            }

            // The confirmation is compared after trimming and normalization, so "abcd " and "abcd"
            // count as equal.
            if (password_confirm.isEmpty()) {
                throw new Exception(getString(R.string.enter_password_confirm));
            } else if (!password.equals(password_confirm)) {
                throw new Exception(getString(R.string.invalid_password_confirm));
            }

        } catch (Exception e) {
            Itoast.show(this, e.getMessage());
            return;
        }


        // Connectivity is checked only after the input passes, so a bad form reports its own error
        // even when offline.
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            return;
        }

        UserApi api = ApiService.build(this).create(UserApi.class);
        ApiRequestUserChangePasswordOtp request = new ApiRequestUserChangePasswordOtp();
        request.username = username;
        request.password = password;
        request.otp = otp;

        Call<ApiResponseUserChangePasswordOtp> call = api.changePasswordOtp(request);

        ICallBack<ApiResponseUserChangePasswordOtp> callback = new ICallBack<ApiResponseUserChangePasswordOtp>(this, new Callback<ApiResponseUserChangePasswordOtp>() {
            @Override
            public void onResponse(Call<ApiResponseUserChangePasswordOtp> call, Response<ApiResponseUserChangePasswordOtp> response) {
                // On success the stored session uses the username from the intent and the password
                // just typed, alongside the account fields from the reply.
                final ApiResponseUserChangePasswordOtp resp = response.body();

                if (resp.status) {
                    userSession.createLoginSession(
                            resp.data.id,
                            resp.data.name,
                            username,
                            password,
                            resp.data.qrLink,
                            resp.data.type,
                            resp.data.user);


                    Itoast.show(ChangePasswordActivity.this, getString(R.string.login_successfully));
                    ChangePasswordActivity.this.finish();
                } else {
                    // Both branches finish, so a rejected code closes this screen instead of
                    // leaving it open for another try.
                    Itoast.show(ChangePasswordActivity.this, resp.message);
                    ChangePasswordActivity.this.finish();

                }
            }

            @Override
            public void onFailure(Call<ApiResponseUserChangePasswordOtp> call, Throwable t) {
                // String.valueOf turns a null failure message into the text "null" instead of
                // passing null to the alert.
                Idialog.alert(ChangePasswordActivity.this, getString(R.string.app_name), String.valueOf(t.getMessage()), finishOnOk);
            }
        }, true);

        // Messages reported through the error listener get the same alert-then-close handling as a
        // failed request.
        callback.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String message) {
                Idialog.alert(ChangePasswordActivity.this, getString(R.string.app_name), message, finishOnOk);
            }
        });

        // The call runs asynchronously; the handlers above fire after this method has returned.
        call.enqueue(callback);
    }
}
