/*
 * Shows the splash screen, fetches the home info from the server and decides where the app goes
 * next. loadInit shows the loading layout and, when offline, keeps the cached "home_info" answer
 * or stops with an error. It then sends the request, whose answer or error leads to goToMain or
 * showMain. goToMain caches the active exposition and checks the server's version against 4.61,
 * prompting for an update or calling showMain. showMain may show an enter-page ad for two seconds
 * before goToMainActivity opens the intro or main screen and finishes. The apiResponse field is
 * the state these steps share; showMain needs it set.
 */
package app.elab.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.elab.R;
import app.elab.activity.expositions.ExpositionPresenceAbsenceActivity;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.MainApi;
import app.elab.api.request.ApiRequestBaseAll;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.definitions.MobileAdType;
import app.elab.definitions.UserType;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.IPref;
import app.elab.helper.Idialog;
import app.elab.helper.SessionManager;
import app.elab.helper.Utility;
import app.elab.model.MobileAdsWithTypeModel;
import app.elab.model.exposition.ExpositionModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import me.leolin.shortcutbadger.ShortcutBadger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity {
    /**
     * Latest home-info answer, or the cached copy that loadInit keeps when offline; null until one
     * arrives, and read by goToMain, showMain and the error listener.
     */
    ApiResponseHomeInfo apiResponse;
    @BindView(R.id.img_ads)
    ImageView imgAds;
    @BindView(R.id.btn_add_presence_absence)
    AppCompatButton btnAddPresenceAbsence;
    @BindView(R.id.lyt_main)
    ViewGroup lytMain;
    @BindView(R.id.lyt_loading)
    ViewGroup lytLoading;
    @BindView(R.id.lyt_error)
    ViewGroup lytError;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.img_logo_text)
    ImageView imgLogoText;
    @BindView(R.id.txt_version)
    TextView txtVersion;
    @BindView(R.id.txt_date)
    TextView txtDate;
    /**
     * Preferences store whose "first_time" flag picks the intro or main screen in
     * goToMainActivity.
     */
    private IPref iPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        iPref = new IPref(this, "ELabMarket");

        // Fades from invisible to opaque over 3000 ms, slowing at the end; the same Animation
        // object is set on both logo views, so they fade together.
        Animation animationLeft = new AlphaAnimation(0.0f, 1.0f);
        animationLeft.setInterpolator(new DecelerateInterpolator());
        animationLeft.setDuration(3000);
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(animationLeft);

        imgLogo.setAnimation(animationLeft);
        imgLogoText.setAnimation(animationLeft);

        // This label and the version compared in goToMain are separate "4.61" literals, so both
        // must change together.
        txtVersion.setText("4.61");
        txtDate.setText("1404/01/29");

        loadInit();
    }

    /**
     * Uses apiResponse when its settings and application data are present. Otherwise it does not
     * navigate: it shows the error layout and, if a cached active exposition exists and the
     * session user type is PresenceAbsenceAdmin, reveals the presence-absence button so that user
     * can still work.
     */
    private void goToMain() {
        if (apiResponse != null && apiResponse.activeExposition != null) {
            // Written under the key that the fallback branch below reads, so a later run without
            // settings can still find it.
            ICache.write("active_exposition", apiResponse.activeExposition);
        }
        if (apiResponse != null && apiResponse.settings != null && apiResponse.settings.application != null) {
            String versionCode = apiResponse.settings.application.version;
            Log.e("AppDebug", "App Version : " + versionCode);
            float versionOfApp = Float.parseFloat("4.61");
            // Versions compare as floats: a server value of "4.7" is greater than 4.61 and
            // prompts; "4.61" goes straight on.
            if (Float.parseFloat(versionCode) > versionOfApp) {
                // The cancel button continues through showMain; the download button only opens the
                // given url.
                Idialog.promptHtml(this, getString(R.string.new_version), apiResponse.settings.application.description, "دانلود", new Idialog.IdialogListner() {
                    @Override
                    public void onClick() {
                        Utility.openUrl(SplashActivity.this, apiResponse.settings.application.url);
                    }
                }, "انصراف", new Idialog.IdialogListner() {
                    @Override
                    public void onClick() {
                        showMain();
                    }
                });
            } else {
                showMain();
            }
        } else {
            // Exceptions from the cache read or the session are swallowed, so the error layout
            // below is shown in every case.
            try {
                ExpositionModel expositionModel = ICache.read("active_exposition", ExpositionModel.class);
                if (expositionModel != null && new SessionManager(SplashActivity.this).getType().equalsIgnoreCase(UserType.PresenceAbsenceAdmin)) {
                    btnAddPresenceAbsence.setVisibility(View.VISIBLE);
                }
            } catch (Exception ignored) {

            }
            showError();
        }
    }

    /**
     * Takes the first ad of type EnterPage. If it has at least one item, the main layout is hidden
     * and the first item's image is shown for 2000 ms before navigating; otherwise navigation
     * happens at once. Reads apiResponse.mobileAds, so apiResponse must be set.
     */
    void showMain() {
        MobileAdsWithTypeModel ads = null;
        for (MobileAdsWithTypeModel item : apiResponse.mobileAds) {
            if (item.type == MobileAdType.EnterPage) {
                ads = item;
                break;
            }
        }
        if (ads != null && ads.items != null && ads.items.size() != 0) {
            imgAds.setVisibility(View.VISIBLE);
            lytMain.setVisibility(View.GONE);

            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.img_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();

            ImageLoader.getInstance().displayImage(ads.items.get(0).image, imgAds, options);
            // Posted to the main looper, so the activity switch runs on the UI thread after the
            // delay.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToMainActivity();
                }
            }, 2000);
        } else {
            goToMainActivity();
        }

    }

    /**
     * The "first_time" flag defaults to true, so without a stored value the intro opens; this
     * method never writes the flag. finish removes the splash screen from the back stack.
     */
    private void goToMainActivity() {
        if (iPref.read("first_time", true)) {
            startActivity(new Intent(SplashActivity.this, IntroActivity.class));
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    /**
     * Clears apiResponse first, so data from an earlier attempt cannot leak into this one. When
     * offline with no cached answer, it alerts and returns without sending a request; with a
     * cache, it still sends the request.
     */
    private void loadInit() {
        showLoading();
        apiResponse = null;
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            try {
                ApiResponseHomeInfo cachedHomeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
                if (cachedHomeInfo == null)
                    throw new Exception("");
                // Kept, so a failed request below can still go on with the cached data.
                apiResponse = cachedHomeInfo;
            } catch (Exception ignored) {
                Idialog.alert(this, getString(R.string.error), getString(R.string.please_check_internet));
                showError();
                return;
            }

        }

        MainApi api = ApiService.build(this).create(MainApi.class);
        ApiRequestBaseAll request = new ApiRequestBaseAll();
        // The request carries the session's username and password.
        request.username = userSession.getUsername();
        request.password = userSession.getPassword();
        Call<ApiResponseHomeInfo> call = api.homeInfo(request);

        ICallBack<ApiResponseHomeInfo> iCallBack = new ICallBack<>(SplashActivity.this, new Callback<ApiResponseHomeInfo>() {
            @Override
            public void onResponse(Call<ApiResponseHomeInfo> call, Response<ApiResponseHomeInfo> response) {
                // The body replaces apiResponse, so a missing body also drops any cached copy kept
                // above.
                apiResponse = response.body();
                // An empty body counts as a failed answer.
                if (apiResponse != null && apiResponse.status) {
                    // Only successful answers are cached, under the same key the offline branch
                    // reads.
                    ICache.write("home_info", apiResponse);
                    // Sets the launcher icon badge to the server's count of new messages.
                    ShortcutBadger.applyCount(SplashActivity.this, apiResponse.newMessagesCount);
                    goToMain();
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(Call<ApiResponseHomeInfo> call, Throwable t) {
            }
        }, false);
        // On a call error the app goes through goToMain, which shows the error layout, unless the
        // offline branch above kept the cached data: then it goes on with that.
        iCallBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String errorMessage) {
                if (apiResponse == null)
                    goToMain();
                else
                    showMain();
            }
        });
        call.enqueue(iCallBack);
    }

    /**
     * Retries the whole flow, starting again from the loading layout.
     */
    @OnClick(R.id.txt_reload)
    void txtReloadClick() {
        loadInit();
    }

    @OnClick(R.id.btn_add_presence_absence)
    void btnPresenceAbsenceClick() {
        startActivity(new Intent(this, ExpositionPresenceAbsenceActivity.class));
    }

    /**
     * Toggles only the loading and error layouts; lytMain keeps its visibility.
     */
    private void showLoading() {
        lytLoading.setVisibility(View.VISIBLE);
        lytError.setVisibility(View.GONE);
    }

    private void showError() {
        lytLoading.setVisibility(View.GONE);
        lytError.setVisibility(View.VISIBLE);
    }

    /**
     * Returning from any started activity continues through showMain, which needs apiResponse to
     * be set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        showMain();
    }
}
