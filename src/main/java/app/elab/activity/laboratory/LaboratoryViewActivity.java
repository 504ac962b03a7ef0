package app.elab.activity.laboratory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.LaboratoriesApi;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesAddViewCount;
import app.elab.api.request.laboratories.ApiRequestLaboratoriesLaboratory;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesAddViewCount;
import app.elab.api.response.laboratories.ApiResponseLaboratoriesLaboratoiry;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.model.CategoryModel;
import app.elab.model.ImageModel;
import app.elab.model.laboratory.LaboratoryInsuranceModel;
import app.elab.model.laboratory.LaboratoryModel;
import app.elab.model.laboratory.LaboratoryTestModel;
import app.elab.view.SliderView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One laboratory's page: the cached "currentLaboratory" is counted as viewed (add-view-count), then
 * loaded fresh (laboratory) and shown with its images, type, shift, hours, departments, insurances,
 * tests and special tests, and buttons to its attributes, contact, route, sampling, turnaround and
 * online answers.
 */
public class LaboratoryViewActivity extends BaseActivity {
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.slideView)
    SliderView sliderView;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.txt_work_shift)
    TextView txtWorkShift;
    @BindView(R.id.txt_governmental)
    TextView txtGovernmental;
    @BindView(R.id.txt_working_hour)
    TextView txtWorkingHour;
    @BindView(R.id.txt_departments)
    TextView txtDepartments;
    @BindView(R.id.txt_insurances)
    TextView txtInsurances;
    @BindView(R.id.txt_supplemental_insurances)
    TextView txtSupplementalInsurances;
    @BindView(R.id.txt_tests)
    TextView txtTests;
    @BindView(R.id.txt_special_tests)
    TextView txtSpecialTests;
    @BindView(R.id.btn_sampling)
    View btnSampling;
    @BindView(R.id.btn_turnaround)
    View btnTurnaround;
    @BindView(R.id.btn_answer_online)
    View btnAnswerOnline;

    ApiResponseHomeInfo homeInfo;
    LaboratoryModel laboratoryModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratory_view);
        ButterKnife.bind(this);
        initBackBtn();

        try {
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
        } catch (Exception ex) {
            homeInfo = null;
        }
        try {
            laboratoryModel = ICache.read("currentLaboratory", LaboratoryModel.class);
            if (laboratoryModel == null) {
                Itoast.show(this, getString(R.string.invalid_id));
                finish();
                return;
            }
        } catch (Exception ex) {
            Itoast.show(this, getString(R.string.error_occur));
            finish();
            return;
        }
        initToolbar(laboratoryModel.name, "");
        addViewCount();
        loadLaboratory();
    }

    @Override
    public void onBackPressed() {
        ICache.write("currentLaboratory", null);
        super.onBackPressed();
    }

    @Override
    public void onStop() {
        sliderView.stop();
        super.onStop();
    }

    void addViewCount() {
        if (!ConnectionDetector.isConnectedToInternet(this))
            return;
        ApiRequestLaboratoriesAddViewCount param = new ApiRequestLaboratoriesAddViewCount();
        param.data.id = laboratoryModel.id;
        ApiService.build(this).create(LaboratoriesApi.class).addViewCount(param).enqueue(new Callback<ApiResponseLaboratoriesAddViewCount>() {
            @Override
            public void onResponse(Call<ApiResponseLaboratoriesAddViewCount> call, Response<ApiResponseLaboratoriesAddViewCount> response) {
            }

            @Override
            public void onFailure(Call<ApiResponseLaboratoriesAddViewCount> call, Throwable t) {
            }
        });
    }

    void loadLaboratory() {
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            showReload();
            return;
        }
        showLoading();
        ApiRequestLaboratoriesLaboratory param = new ApiRequestLaboratoriesLaboratory();
        param.data.id = laboratoryModel.id;
        Call<ApiResponseLaboratoriesLaboratoiry> call = ApiService.build(this).create(LaboratoriesApi.class).laboratory(param);
        call.enqueue(new ICallBack<>(this, new Callback<ApiResponseLaboratoriesLaboratoiry>() {
            @Override
            public void onResponse(Call<ApiResponseLaboratoriesLaboratoiry> call, Response<ApiResponseLaboratoriesLaboratoiry> response) {
                ApiResponseLaboratoriesLaboratoiry result = response.body();
                if (result == null || !result.status || result.item == null) {
                    showReload();
                    if (result != null)
                        Itoast.show(LaboratoryViewActivity.this, result.message);
                    return;
                }
                laboratoryModel = result.item;
                ICache.write("currentLaboratory", laboratoryModel);
                setViewsData();
            }

            @Override
            public void onFailure(Call<ApiResponseLaboratoriesLaboratoiry> call, Throwable t) {
                showReload();
            }
        }, false));
    }

    void setViewsData() {
        showMain();
        LaboratoryModel m = laboratoryModel;
        txtTitle.setText(m.name);
        if (m.logo != null && !m.logo.isEmpty())
            ImageLoader.getInstance().displayImage(m.logo, imgLogo);
        List<SliderView.Slide> slides = new ArrayList<>();
        if (m.images != null)
            for (ImageModel image : m.images) {
                SliderView.Slide slide = new SliderView.Slide();
                slide.image = image.path;
                slide.title = m.name;
                slides.add(slide);
            }
        if (slides.isEmpty())
            sliderView.setVisibility(View.GONE);
        else {
            sliderView.setSlides(slides);
            sliderView.start();
        }
        txtType.setText(m.type);
        txtWorkShift.setText(m.workShift);
        txtGovernmental.setText(m.governmental ? "دولتی" : "خصوصی");
        txtWorkingHour.setText(m.workingHour);
        txtDepartments.setText(m.departments != null ? Utility.stringFromHtml(m.departments) : "");
        txtInsurances.setText(names(m.insurances));
        txtSupplementalInsurances.setText(names(m.supplementalInsurances));
        StringBuilder tests = new StringBuilder();
        if (m.tests != null)
            for (LaboratoryTestModel t : m.tests) {
                CategoryModel speed = homeInfo != null ? homeInfo.getLaboratoryAnswerSpeed(t.answerSpeedId) : null;
                tests.append(tests.length() > 0 ? "\n" : "").append(t.name).append(speed != null ? " (" + speed.name + ")" : "");
            }
        txtTests.setText(tests.toString());
        txtSpecialTests.setText(m.specialTests != null ? android.text.TextUtils.join("، ", m.specialTests) : "");
        btnSampling.setVisibility(m.hasSampling ? View.VISIBLE : View.GONE);
        btnTurnaround.setVisibility(m.hasTurnaround ? View.VISIBLE : View.GONE);
        btnAnswerOnline.setVisibility(m.hasAnswerOnline ? View.VISIBLE : View.GONE);
    }

    static String names(List<LaboratoryInsuranceModel> list) {
        StringBuilder b = new StringBuilder();
        if (list != null)
            for (LaboratoryInsuranceModel i : list)
                b.append(b.length() > 0 ? "، " : "").append(i.name);
        return b.length() > 0 ? b.toString() : "-";
    }

    /** The children clear "currentLaboratory" when they close, so it is written again first. */
    void open(Class<?> screen) {
        ICache.write("currentLaboratory", laboratoryModel);
        startActivity(new Intent(this, screen));
    }

    @OnClick(R.id.cdv_attributes)
    void attributesClick() {
        open(LaboratoryAttributesViewActivity.class);
    }

    @OnClick(R.id.cdv_contact)
    void contactClick() {
        open(LaboratoryContactViewActivity.class);
    }

    @OnClick(R.id.btn_routing)
    void routingClick() {
        open(LaboratoryRoutingToLaboratoryActivity.class);
    }

    @OnClick(R.id.btn_sampling)
    void samplingClick() {
        ICache.write("currentSamplingLaboratory", laboratoryModel);
        open(LaboratorySamplingActivity.class);
    }

    @OnClick(R.id.btn_turnaround)
    void turnaroundClick() {
        ICache.write("currentTurnaroundLaboratory", laboratoryModel);
        open(LaboratoryTurnaroundActivity.class);
    }

    @OnClick(R.id.btn_answer_online)
    void answerOnlineClick() {
        startActivity(new Intent(this, LaboratoryMyAnswersOnlineActivity.class));
    }

    @OnClick(R.id.txt_reload)
    void reloadClick() {
        loadLaboratory();
    }

    void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
    }

    void showLoading() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
        lytReload.setVisibility(View.GONE);
    }

    void showReload() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.VISIBLE);
    }
}
