/*
 * Signs a user in with a username and password, and leads to the recovery and registration
 * screens. An optional "ExhibitionRegister" boolean extra is read once in onCreate and matters
 * only when the user moves on to RegisterActivity, which receives it. The login button validates
 * input, checks connectivity and sends a login request. A positive reply stores a session, reports
 * RESULT_OK to the caller and closes the screen, while a negative reply leaves it open for another
 * try.
 */
package app.elab.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.UserApi;
import app.elab.api.request.user.ApiRequestUserLogin;
import app.elab.api.response.user.ApiResponseUserLogin;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.helper.Validator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.edt_username)
    EditText edtUsername;

    @BindView(R.id.edt_password)
    EditText edtPassword;

    @BindView(R.id.txt_forgot_password)
    TextView txtForgotPassword;

    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.txt_register)
    TextView txtRegister;

    /**
     * Stays false unless the starting intent sets the extra, and is passed on only when true.
     */
    private boolean exhibitionRegister = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        ButterKnife.bind(this);

        initToolbar(getString(R.string.login_activity), "");
        initBackBtn();

        // Any problem while reading the extras is swallowed, leaving the flag false.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras!=null)
                if (extras.containsKey("ExhibitionRegister"))
                    exhibitionRegister = extras.getBoolean("ExhibitionRegister", false);
        }catch (Exception ignored){}

    }


    @OnClick(R.id.btn_login)
    void btnLoginClick() {

        // Both values are final because the callback stores them in the session after the reply.
        final String username = Utility.arabicToEnglish(edtUsername.getText().toString().trim());
        final String password = Utility.arabicToEnglish(edtPassword.getText().toString().trim());

        // Checks stop at the first failure: the username must be non-empty, and the password must
        // be non-empty and pass Validator.minLength with 4. Each failure shows one toast and sends
        // nothing.
        try {
            if (username.isEmpty()) {
                throw new Exception(getString(R.string.enter_username));
            }
            if (password.isEmpty()) {
                throw new Exception(getString(R.string.enter_password));
            } else if (!Validator.minLength(password, 4)) {
                throw new Exception(getString(R.string.invalid_password_length));
            }

        } catch (Exception e) {
            Itoast.show(this, e.getMessage());
            return;
        }


        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            return;
        }


        try {
            UserApi api = ApiService.build(this).create(UserApi.class);
            ApiRequestUserLogin request = new ApiRequestUserLogin();
            request.username = username;
            request.password = password;
            Call<ApiResponseUserLogin> call = api.login(request);

            ICallBack<ApiResponseUserLogin> callback =
                    new ICallBack<ApiResponseUserLogin>(this, new Callback<ApiResponseUserLogin>() {
                        @Override
                        public void onResponse(Call<ApiResponseUserLogin> call, Response<ApiResponseUserLogin> response) {
                            final ApiResponseUserLogin resp = response.body();

                            // The session keeps the typed username and password alongside the
                            // account fields from the reply.
                            if (resp.status) {

                                userSession.createLoginSession(
                                        resp.data.id,
                                        resp.data.name,
                                        username,
                                        password,
                                        resp.data.qrLink,
                                        resp.data.type,
                                        resp.data.user);


                                Itoast.show(LoginActivity.this, getString(R.string.login_successfully));

                                // RESULT_OK tells a screen that started login for a result that a
                                // session now exists.
                                LoginActivity.this.setResult(RESULT_OK);
                                LoginActivity.this.finish();

                            } else {
                                // On rejection the screen stays open so the user can correct the
                                // input.
                                Itoast.show(LoginActivity.this, resp.message);
                            }
                   }

                        @Override
                        public void onFailure(Call<ApiResponseUserLogin> call, Throwable t) {
                            // A failed request is only logged; the user sees no message from this
                            // path.
                            Log.e("Elabmarket", String.valueOf(t.getMessage()));
                        }
                    }, true);

            callback.setOnErrorListener(new ICallBack.OnErrorListener() {
                @Override
                public void onError(String message) {
                    Itoast.show(LoginActivity.this, message);
                }
            });
            call.enqueue(callback);
        } catch (Exception e) {
            // Anything thrown while the request is built or enqueued is logged, and the click is
            // otherwise ignored.
            Log.e("Elabmarket", String.valueOf(e.getMessage()));
        }
    }

    @OnClick(R.id.txt_forgot_password)
    void setTxtForgotPasswordClick() {
        startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
        // This screen closes on the way to recovery; ChangePasswordActivity's back paths start a
        // new LoginActivity.
        finish();
    }

    @OnClick(R.id.txt_register)
    void txtRegisterClick() {
        Intent intent=new Intent(LoginActivity.this, RegisterActivity.class);
        // The extra is added only when true, under the same key the flag was read from.
        if(exhibitionRegister)
            intent.putExtra("ExhibitionRegister",true);
        startActivity(intent);
        finish();
    }

}
