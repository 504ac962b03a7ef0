/*
 * Displays one sampling request that an earlier screen left in ICache under "currentSampling".
 * onCreate reads that entry and finishes the activity if it is missing or unreadable; otherwise
 * init shows the main and confirm layouts, and setConfirmData fills the text fields, the
 * prescription image, the map markers and the payment button. Tapping the payment button calls
 * doPayment only while the sampling's status is 0; the request carries just the sampling id, and a
 * successful response opens the returned URL. Pressing the back key writes null back under
 * "currentSampling" before the activity closes.
 */
package app.elab.activity.laboratory;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.LaboratoriesApi;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesSamplingPay;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesSamplingPay;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.LocaleManager;
import app.elab.helper.Utility;
import app.elab.model.laboratory.LaboratorySamplingModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LaboratoryMySamplingActivity extends BaseActivity
{

    /**
     * Read in onCreate from the "home_info" cache entry; nothing else in this class reads it
     * afterwards.
     */
    ApiResponseHomeInfo homeInfo = null;

    /**
     * The sampling shown and paid for, set once in onCreate. init runs only after this is known to
     * be non-null, so the later methods dereference it without checks.
     */
    LaboratorySamplingModel samplingModel = null;

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Wraps the base context with LocaleManager's resources before the activity uses it, so
        // the getString calls below resolve through the wrapped context.
        super.attachBaseContext(LocaleManager.updateResources(newBase));
    }

    @BindView(R.id.lyt_reload)
    View lytReload;

    @BindView(R.id.lyt_loading)
    View lytLoading;

    @BindView(R.id.lyt_main)
    View lytMain;

    @BindView(R.id.lyt_confirm)
    View lytConfirm;

    @BindView(R.id.txt_confirm_name)
    TextView txtConfirmName;

    @BindView(R.id.txt_confirm_nation_id)
    TextView txtConfirmNationId;

    @BindView(R.id.txt_confirm_mobile)
    TextView txtConfirmMobile;

    @BindView(R.id.txt_confirm_province)
    TextView txtConfirmProvince;

    @BindView(R.id.txt_confirm_city)
    TextView txtConfirmCity;

    @BindView(R.id.txt_confirm_sex)
    TextView txtConfirmSex;

    @BindView(R.id.txt_confirm_address)
    TextView txtConfirmAddress;

    @BindView(R.id.txt_confirm_date)
    TextView txtConfirmDate;

    @BindView(R.id.txt_confirm_time)
    TextView txtConfirmTime;

    @BindView(R.id.txt_confirm_laboratory)
    TextView txtConfirmLaboratory;

    @BindView(R.id.img_confirm_image)
    ImageView imgConfirmImage;

    @BindView(R.id.btn_payment)
    Button btnPayment;


    /**
     * Assigned in the OnMapReadyCallback inside setConfirmData and null until that callback runs.
     */
    private GoogleMap mMap;
    /**
     * Found in onCreate from the inflated layout; setConfirmData asks it for the map
     * asynchronously.
     */
    SupportMapFragment mfMap;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratory_my_sampling);
        // Binding must come after setContentView, because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);


        mfMap = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);


        initToolbar(getString(R.string.laboratory_my_sampling), "");
        initBackBtn();


        try
        {
            // If this read throws, onCreate returns here without loading the sampling or calling
            // init, so no data is filled in.
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);

        }
        catch (Exception ex)
        {
            return;
        }


        try
        {
            // A null result and an exception both finish the activity, each with its own toast, so
            // init never runs without a sampling model.
            samplingModel = ICache.read("currentSampling", LaboratorySamplingModel.class);

            if (samplingModel == null)
            {
                Itoast.show(this, getString(R.string.invalid_id));
                finish();
                return;
            }
        }
        catch (Exception ex)
        {
            Itoast.show(this, getString(R.string.error_occur));
            finish();
            return;
        }


        init();


    }

    @Override
    public void onBackPressed()
    {

        // Clears the shared sampling entry before the default back handling closes the activity.
        ICache.write("currentSampling", null);
        super.onBackPressed();
    }

    /**
     * Called once from onCreate. There is no loading phase because all shown data comes from the
     * cache.
     */
    private void init()
    {
        showMain();
        showConfirm();
        setConfirmData();
    }

    /**
     * Sends one pay request for the model's id. Without a connection it shows the reload layout
     * and returns. Otherwise the call runs asynchronously, and its outcome only shows a toast or
     * opens a URL without changing the layouts. Any exception thrown while building the call is
     * shown as a toast.
     */
    private void doPayment(LaboratorySamplingModel model)
    {
        try
        {
            if (!ConnectionDetector.isConnectedToInternet(this))
            {
                Itoast.show(this, getString(R.string.please_check_internet));
                showReload();
                return;

            }


            // A new service instance is created on each payment tap, and the request body holds
            // only the sampling id.
            LaboratoriesApi api = ApiService.build(this).create(LaboratoriesApi.class);

            ApiRequestLaboratoriesSamplingPay param = new ApiRequestLaboratoriesSamplingPay();
            param.data.samplingId = model.id;

            Call<ApiResponseLaboratoriesSamplingPay> call = api.samplingPay(param);

            ICallBack callback = new ICallBack<>(this, new Callback<ApiResponseLaboratoriesSamplingPay>()
            {
                @Override
                public void onResponse(Call<ApiResponseLaboratoriesSamplingPay> call, Response<ApiResponseLaboratoriesSamplingPay> response)
                {
                    final ApiResponseLaboratoriesSamplingPay res = response.body();
                    // When status is true, the response item's URL is opened. When it is false,
                    // the server message is shown only if it is non-empty, so a failure with an
                    // empty message shows nothing.
                    if (res.status)
                    {
                        Utility.openUrl(LaboratoryMySamplingActivity.this, res.item.url);
                    }
                    else
                    {
                        if (res.message != null && !res.message.isEmpty())
                            Itoast.show(LaboratoryMySamplingActivity.this, res.message);
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseLaboratoriesSamplingPay> call, Throwable t)
                {
                    // Network or conversion failures show the throwable's message as a toast.
                    Itoast.show(LaboratoryMySamplingActivity.this, t.getMessage());
                }
            }, true);

            callback.setOnErrorListener(new ICallBack.OnErrorListener()
            {
                @Override
                public void onError(String errorMessage)
                {
                    Itoast.show(LaboratoryMySamplingActivity.this, errorMessage);
                }
            });


            call.enqueue(callback);
        }
        catch (Exception ex)
        {
            Itoast.show(this, ex.getMessage());
        }


    }

    /**
     * showMain, showLoading and showReload each make exactly one of the three layouts visible and
     * hide the other two. lytConfirm is handled separately by showConfirm.
     */
    private void showMain()
    {
        lytMain.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
    }

    private void showLoading()
    {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
        lytReload.setVisibility(View.GONE);
    }

    private void showReload()
    {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.VISIBLE);
    }


    /**
     * Only ever shows lytConfirm; nothing in this class hides it again.
     */
    private void showConfirm()
    {
        lytConfirm.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.img_confirm_image)
    void imgConfirmImageClick()
    {
        // Opens the prescription through Utility.ShowPdfOrImage, passing the sampling name
        // alongside it.
        Utility.ShowPdfOrImage(this, samplingModel.name, samplingModel.prescription);
    }

    @OnClick(R.id.btn_payment)
    void btnPayment()
    {
        // Status 0 allows payment, and any other status makes the tap do nothing. Status 1 also
        // hides the button in setConfirmData.
        if (samplingModel.status == 0)
            doPayment(samplingModel);
    }

    void setConfirmData()
    {


        txtConfirmName.setText(samplingModel.name);
        txtConfirmNationId.setText(samplingModel.idNo);
        txtConfirmMobile.setText(samplingModel.mobile);
        txtConfirmProvince.setText(samplingModel.province);
        txtConfirmCity.setText(samplingModel.city);
        txtConfirmSex.setText(samplingModel.sex);
        txtConfirmAddress.setText(samplingModel.address);
        txtConfirmDate.setText(samplingModel.date);
        txtConfirmTime.setText(samplingModel.time);


        // Builds a multi-line block: the laboratory name, a blank line, a labelled mobile number,
        // a blank line, a labelled address heading, and then the address on the next line. CR LF
        // pairs separate the lines.
        String laboratory = samplingModel.laboratory.name + "\r\n\r\n" + "موبایل : " + samplingModel.laboratory.mobile + "\r\n\r\n" + "نشانی : " + "\r\n" + samplingModel.laboratory.address;

        txtConfirmLaboratory.setText(laboratory);


         // The image is loaded only when a prescription value exists. While loading it shows the
         // default drawable, and the loaded image is cached both in memory and on disk.
         if (samplingModel.prescription != null)
         {
             DisplayImageOptions options = new DisplayImageOptions.Builder()
                     .showImageOnLoading(R.drawable.img_default)
                     .cacheInMemory(true)
                     .cacheOnDisk(true)
                     .build();

             ImageLoader.getInstance().displayImage(samplingModel.prescription, imgConfirmImage, options);
         }


        // Runs once the map object is available. It clears any markers, adds the user's marker and
        // a laboratory marker with the custom icon, and then fits the camera so both points are
        // visible.
        mfMap.getMapAsync(new OnMapReadyCallback()
        {
            @Override
            public void onMapReady(GoogleMap googleMap)
            {
                mMap = googleMap;
                mMap.clear();
                // userPos is reused for the bounds below. The marker itself gets a new LatLng with
                // the same coordinates.
                LatLng userPos = new LatLng(samplingModel.latitude, samplingModel.longitude);
                mMap.addMarker(new MarkerOptions()
                        .position(new LatLng(userPos.latitude, userPos.longitude))
                        .title(getString(R.string.your_location)));


                mMap.addMarker(new MarkerOptions()
                        .position(new LatLng(samplingModel.laboratory.latitude, samplingModel.laboratory.longitude))
                        .title(samplingModel.laboratory.name)
                        .snippet(samplingModel.laboratory.address + "\r\n\r\n" + samplingModel.laboratory.phone)

                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.lab_location_mic))
                        .infoWindowAnchor(0.5f, 0.5f));


                // The bounds come from just the two points. For example, a user at (35.70, 51.40)
                // and a laboratory at (35.75, 51.35) give a southwest corner of (35.70, 51.35) and
                // a northeast corner of (35.75, 51.40), which the camera then fits inside the
                // padding.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(userPos);
                builder.include(new LatLng(samplingModel.laboratory.latitude, samplingModel.laboratory.longitude));
                LatLngBounds bounds = builder.build();


                int padding = 250; // offset from edges of the map in pixels
                // newLatLngBounds without a size needs the map already laid out, so the camera
                // moves once the map has finished loading.
                final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback()
                {
                    @Override
                    public void onMapLoaded()
                    {
                        mMap.moveCamera(cu);
                    }
                });

            }
        });


        // Status 1 hides the payment button. For every other status the button stays visible,
        // though btnPayment acts only on status 0.
        if (samplingModel.status == 1)
            btnPayment.setVisibility(View.GONE);


    }
}
