/*
 * Checks and makes one user's registration for an exposition, showing one of four panels: form,
 * registered, loading or reload. onCreate stops early, with a toast, when the cached exposition is
 * missing or nobody is signed in. Otherwise onResume runs checkRegister each time the screen
 * returns, so coming back from the profile or the browser refreshes the state. register sends the
 * stored username and password. It then either opens a payment URL or switches to the registered
 * panel. Every panel change goes through show, which leaves only the chosen panel visible.
 */
package app.elab.activity.expositions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.activity.user.LoginActivity;
import app.elab.activity.user.UserProfileActivity;
import app.elab.api.ApiService;
import app.elab.api.ExpositionApi;
import app.elab.api.ICallBack;
import app.elab.api.request.expositions.ApiRequestExpositionsHasRegister;
import app.elab.api.request.expositions.ApiRequestExpositionsRegister;
import app.elab.api.response.expositions.ApiResponseExpositionsHasRegister;
import app.elab.api.response.expositions.ApiResponseExpositionsRegister;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.SessionManager;
import app.elab.helper.Utility;
import app.elab.model.UserModel;
import app.elab.model.exposition.ExpositionModel;

import com.nostra13.universalimageloader.core.ImageLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers the signed-in user for the exposition in cache "currentExposition" (from the "more" hub,
 * or from UserProfileActivity after the profile was saved). Asks the server whether the user is
 * registered; the register button needs a national code in the profile (else it opens the profile),
 * then registers: a payment URL in the answer opens in the browser, else the registration is done.
 */
public class ExpositionRegisterActivity extends BaseActivity {

    SessionManager userSession;
    ExpositionModel exposition;
    /**
     * Assigned only after onCreate's early exits. show touches all four, so it must not run on the
     * paths that left early.
     */
    View lytForm, lytRegistered, lytLoading, lytReload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exposition_register);
        userSession = new SessionManager(this);
        try {
            // An empty read and a failing read both end in the invalid-id toast and finish.
            exposition = ICache.read("currentExposition", ExpositionModel.class);
            if (exposition == null)
                throw new Exception();
        } catch (Exception e) {
            Itoast.show(this, getString(R.string.invalid_id));
            finish();
            return;
        }
        // The login check comes after the exposition check, so a missing exposition is reported
        // first. Returning here leaves the panels unset, and onResume's guard has to account for
        // that.
        if (!userSession.isLoggedIn()) {
            Itoast.show(this, getString(R.string.please_login));
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        initToolbar(getString(R.string.exposition_register), exposition.titleFa);
        initBackBtn();
        lytForm = findViewById(R.id.lyt_register_form);
        lytRegistered = findViewById(R.id.lyt_registered);
        lytLoading = findViewById(R.id.lyt_loading);
        lytReload = findViewById(R.id.lyt_reload);
        // mobileBaner is the model's field name as spelled. With no banner, the image view keeps
        // whatever its layout gives it.
        if (exposition.mobileBaner != null)
            ImageLoader.getInstance().displayImage(exposition.mobileBaner, (ImageView) findViewById(R.id.img_banner));
        findViewById(R.id.txt_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload panel's text retries the same status check.
                checkRegister();
            }
        });
        findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the check on the paths where onCreate returned early. Otherwise checkRegister
        // would dereference a null exposition or a null panel.
        if (exposition != null && userSession.isLoggedIn())
            checkRegister();
    }

    private void checkRegister() {
        // Offline, no request is made and the reload panel offers a retry instead.
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            show(lytReload);
            return;
        }
        show(lytLoading);
        ApiRequestExpositionsHasRegister request = new ApiRequestExpositionsHasRegister();
        request.username = userSession.getUsername();
        request.password = userSession.getPassword();
        request.data.expositionId = exposition.id;
        Call<ApiResponseExpositionsHasRegister> call = ApiService.build(this).create(ExpositionApi.class).hasRegister(request);
        // onFailure does nothing here; the OnErrorListener set below is what switches to the
        // reload panel on an error.
        ICallBack<ApiResponseExpositionsHasRegister> callBack = new ICallBack<>(this, new Callback<ApiResponseExpositionsHasRegister>() {
            @Override
            public void onResponse(Call<ApiResponseExpositionsHasRegister> call, Response<ApiResponseExpositionsHasRegister> response) {
                ApiResponseExpositionsHasRegister res = response.body();
                // A true status shows the registered panel. A false status or an empty body falls
                // back to the form.
                show(res != null && res.status ? lytRegistered : lytForm);
            }

            @Override
            public void onFailure(Call<ApiResponseExpositionsHasRegister> call, Throwable t) {
            }
        }, false);
        callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String message) {
                show(lytReload);
            }
        });
        call.enqueue(callBack);
    }

    private void register() {
        // Registration stops before any request when the national code is null, empty or only
        // spaces; for example, codeMeli "  " trims to length 0. In that case the profile screen
        // opens instead.
        UserModel user = userSession.getUser();
        if (user == null || user.codeMeli == null || user.codeMeli.trim().length() == 0) {
            Itoast.show(this, getString(R.string.need_national_code_error));
            startActivity(new Intent(this, UserProfileActivity.class));
            return;
        }
        ApiRequestExpositionsRegister request = new ApiRequestExpositionsRegister();
        request.username = userSession.getUsername();
        request.password = userSession.getPassword();
        request.data.expositionId = exposition.id;
        Call<ApiResponseExpositionsRegister> call = ApiService.build(this).create(ExpositionApi.class).register(request);
        ICallBack<ApiResponseExpositionsRegister> callBack = new ICallBack<>(this, new Callback<ApiResponseExpositionsRegister>() {
            @Override
            public void onResponse(Call<ApiResponseExpositionsRegister> call, Response<ApiResponseExpositionsRegister> response) {
                ApiResponseExpositionsRegister res = response.body();
                // A missing body or a false status shows the server's message when it is
                // non-empty, else the generic error. The panels stay as they were, so the form
                // remains up.
                if (res == null || !res.status) {
                    Itoast.show(ExpositionRegisterActivity.this, res != null && res.message != null && res.message.length() > 0
                            ? res.message : getString(R.string.error_in_exposition_register));
                    return;
                }
                // A non-empty url opens in the browser and the panel is left alone. onResume's
                // check refreshes it when the user comes back.
                if (res.item != null && res.item.url != null && res.item.url.length() > 0) {
                    Utility.openUrl(ExpositionRegisterActivity.this, res.item.url);
                } else {
                    Itoast.show(ExpositionRegisterActivity.this, getString(R.string.exposition_register_successfully));
                    show(lytRegistered);
                }
            }

            @Override
            public void onFailure(Call<ApiResponseExpositionsRegister> call, Throwable t) {
            }
        }, true);
        callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String message) {
                // Any request error shows the generic registration error and leaves the panels as
                // they are.
                Itoast.show(ExpositionRegisterActivity.this, getString(R.string.error_in_exposition_register));
            }
        });
        call.enqueue(callBack);
    }

    /**
     * Compares by identity, so passing any view other than the four, or null, hides them all.
     */
    private void show(View view) {
        lytForm.setVisibility(view == lytForm ? View.VISIBLE : View.GONE);
        lytRegistered.setVisibility(view == lytRegistered ? View.VISIBLE : View.GONE);
        lytLoading.setVisibility(view == lytLoading ? View.VISIBLE : View.GONE);
        lytReload.setVisibility(view == lytReload ? View.VISIBLE : View.GONE);
    }
}
