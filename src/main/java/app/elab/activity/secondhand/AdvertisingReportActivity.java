/*
 * Lets the user report a second-hand ad by sending its id, the user's mobile and a description to
 * the report endpoint. onCreate loads the ad from the cache and closes the screen if it can't. The
 * save button checks connectivity and both fields before the request is queued. The ad read in
 * onCreate is the state btnSaveClick depends on; it exists before any click can arrive, because
 * onCreate finishes the activity otherwise. The screen closes only when the server reports
 * success; otherwise the server's message is shown and the form stays open for another try.
 */
package app.elab.activity.secondhand;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.SecondhandApi;
import app.elab.api.request.secondhand.ApiRequestSecondhandReportAdvertising;
import app.elab.api.response.secondhand.ApiResponseSecondhandReportAdvertising;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.model.secondhand.AdvertisingModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports the ad cached under "currentAdvertising" (written by AdvertisingViewActivity) with the
 * reporter's mobile and a description.
 */
public class AdvertisingReportActivity extends BaseActivity {

    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.edt_mobile)
    EditText edtMobile;
    @BindView(R.id.edt_description)
    EditText edtDescription;

    /**
     * Loaded in onCreate and non-null for the rest of the activity's life, since a missing entry
     * finishes the screen.
     */
    AdvertisingModel advertising;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondhand_advertising_report);
        ButterKnife.bind(this);
        try {
            advertising = ICache.read("currentAdvertising", AdvertisingModel.class);
            // A missing cache entry is turned into an exception so it goes through the same
            // toast-and-finish path as a failed read.
            if (advertising == null) throw new Exception();
        } catch (Exception e) {
            Itoast.show(this, getString(R.string.invalid_id));
            finish();
            // Returning here skips the toolbar setup, which would dereference the null ad.
            return;
        }
        initToolbar(getString(R.string.report_advertisement), advertising.deviceName);
        initBackBtn();
        initToolbarBackgroundColor(R.color.secondhands);
    }

    @OnClick(R.id.btn_save)
    void btnSaveClick() {
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            return;
        }
        // Both fields are trimmed and passed through Utility.arabicToEnglish before the empty
        // checks, so whitespace-only input counts as empty and the value sent is the converted
        // text.
        String mobile = Utility.arabicToEnglish(edtMobile.getText().toString().trim());
        String description = Utility.arabicToEnglish(edtDescription.getText().toString().trim());
        if (mobile.isEmpty()) {
            Itoast.show(this, getString(R.string.enter_mobile));
            return;
        }
        if (description.isEmpty()) {
            Itoast.show(this, getString(R.string.enter_description));
            return;
        }
        ApiRequestSecondhandReportAdvertising request = new ApiRequestSecondhandReportAdvertising();
        request.data.id = advertising.id;
        request.data.mobile = mobile;
        request.data.description = description;
        Call<ApiResponseSecondhandReportAdvertising> call = ApiService.build(this).create(SecondhandApi.class).reportAdvertising(request);
        call.enqueue(new ICallBack<>(this, new Callback<ApiResponseSecondhandReportAdvertising>() {
            @Override
            public void onResponse(Call<ApiResponseSecondhandReportAdvertising> call, Response<ApiResponseSecondhandReportAdvertising> response) {
                // The server's message is shown whatever the status, so the user sees both
                // confirmations and rejection reasons.
                ApiResponseSecondhandReportAdvertising apiResponse = response.body();
                Itoast.show(AdvertisingReportActivity.this, apiResponse.message);
                // Only a successful status closes the screen; on a rejection the typed mobile and
                // description stay in place.
                if (apiResponse.status) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ApiResponseSecondhandReportAdvertising> call, Throwable t) {
                Itoast.show(AdvertisingReportActivity.this, getString(R.string.error_occur));
            }
        }, true));
    }
}
