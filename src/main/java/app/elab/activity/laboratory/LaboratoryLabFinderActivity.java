/*
 * Hub screen of the laboratory section: it shows ad slides from the cached home info, asks for
 * fine location permission and opens the other laboratory screens from its buttons. A filter
 * picked on the search screen comes back through onActivityResult under request code 10 and is
 * passed on, as JSON in the "search" extra, to the desired-laboratories map screen. The slider is
 * started in onResume and stopped in onStop. All of init depends on the home info read in
 * onCreate.
 */
package app.elab.activity.laboratory;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.definitions.MobileAdType;
import app.elab.helper.ICache;
import app.elab.helper.PermissionUtils;
import app.elab.helper.Utility;
import app.elab.model.Content;
import app.elab.model.MobileAdsWithTypeModel;
import app.elab.model.laboratory.LaboratoryLabFinderSearchModel;
import app.elab.view.SliderView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class LaboratoryLabFinderActivity extends BaseActivity implements OnMapReadyCallback,
        ActivityCompat.OnRequestPermissionsResultCallback {

    SupportMapFragment mMap;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.slideView)
    SliderView sliderView;

    private GoogleMap mGMap;
    /**
     * Request code sent with the location permission prompt.
     */
    int LOCATION_PERMISSION_REQUEST_CODE = 0;
    ApiResponseHomeInfo homeInfo=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratory_lab_finder);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.laboratory_lab_finder), "");
        initBackBtn();

        try {
            // If reading the cache throws, init never runs: no slides are set and no permission is
            // asked, and the panels keep their layout visibility.
            homeInfo=ICache.read("home_info",ApiResponseHomeInfo.class);
        } catch (Exception ex){
            return;
        }

        init();
    }


    @Override
    public void onStop() {
        sliderView.stop();
        super.onStop();
    }

    @Override
    public void onResume() {
        sliderView.start();
        super.onResume();
    }

    private void init() {
        // The main panel is shown at once, since slides come from the cache and no request is
        // made.
        showMain();
        enableMyLocation();
        ArrayList<SliderView.Slide> lstSlide=new ArrayList<SliderView.Slide>();
        // Only the first mobile-ads group of the lab finder type supplies slides. The break ignores any later
        // groups of that type.
        for (MobileAdsWithTypeModel item:homeInfo.mobileAds){
            if (item.type==MobileAdType.LabFinder){
                for (Content c:item.items){
                    SliderView.Slide slide=new SliderView.Slide();
                    slide.title=c.title;
                    slide.image=c.image;
                    lstSlide.add(slide);
                }
                break;
            }
        }
        // With no lab finder group, or one with no items, the slider is hidden rather than left
        // empty.
        if (lstSlide.size()>0)
            sliderView.setSlides(lstSlide);
        else
            sliderView.setVisibility(View.GONE);
    }


    private void loadItems(int offset) {
    }

    //check location permission
    private void enableMyLocation() {
        // The prompt is shown only when fine location is not already granted.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Permission to access the location is missing.
            PermissionUtils.requestPermission(this, LOCATION_PERMISSION_REQUEST_CODE,
                    android.Manifest.permission.ACCESS_FINE_LOCATION, true);
        }
    }

    private void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
    }

    private void showLoading() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
        lytReload.setVisibility(View.GONE);
    }

    private void showReload() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.txt_reload)
    void reloadClick() {
        init();
    }

    @OnClick(R.id.btn_finding_desired_laboratory)
    void btnFindingDesiredLaboratoryClick() {
        // Request code 10 matches the check in onActivityResult.
        startActivityForResult(new Intent(this, LaboratoryLabFinderSearchActivity.class), 10);
    }

    @OnClick(R.id.btn_nearest)
    void btnNearestClick() {
        Intent intent = new Intent(this, LaboratoryNearestActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_sampling)
    void btnSamplingClick() {
        Intent intent = new Intent(this, LaboratorySamplingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_turnaround)
    void btnTurnaroundClick() {
        Intent intent = new Intent(this, LaboratoryTurnaroundActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_answer_online)
    void btnAnswerOnlineClick() {
        Intent intent = new Intent(this, LaboratoryMyAnswersOnlineActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_lab_finder)
    void btnLabFinderClick() {
        Intent intent = new Intent(this, LaboratoryLaboratoriesActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_my_samplings)
    void btnMySamplingsClick() {
        startActivity(new Intent(this, LaboratoryMySamplingsActivity.class));
    }

    @OnClick(R.id.btn_my_turnarounds)
    void btnMyTurnaroundsClick() {
        startActivity(new Intent(this, LaboratoryMyTurnaroundsActivity.class));
    }

    @OnClick(R.id.btn_corona)
    void btnCoronaClick() {
        Intent intent = new Intent(this, LaboratorySpecialTestLaboratoriesActivity.class);
        // The title and special test id travel as extras; this screen does no lookup of its own.
        intent.putExtra("title", "آزمایشگاه های تشخیص کرونا");
        intent.putExtra("specialTestId", 6);
        startActivity(intent);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGMap = googleMap;

        // Add a marker in Sydney and move the camera
        LatLng sydney = new LatLng(-34, 151);
        mGMap.addMarker(new MarkerOptions().position(sydney).title("Marker in Sydney"));
        mGMap.moveCamera(CameraUpdateFactory.newLatLng(sydney));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parsed filter is turned back into JSON under the same "search" key that the map
        // screen reads in onCreate.
        if (resultCode == RESULT_OK && requestCode == 10) {
            String filter = data.getExtras().getString("search");
            LaboratoryLabFinderSearchModel m = Utility.fromJson(filter, LaboratoryLabFinderSearchModel.class);

            Intent intent2 = new Intent(this, LaboratoryFindingDesiredLaboratoriesActivity.class);
            intent2.putExtra("search", Utility.toJson(m));
            startActivity(intent2);
        }
    }
}
