/*
 * Shows one second-hand advertisement that an earlier screen left in the cache under
 * "currentAdvertising". onCreate first reads the cached home info and then the advertisement; if
 * either read fails or yields nothing, it shows a toast and closes the screen. Otherwise init
 * fills the image slider and text fields and shows the main layout. The buttons then act on that
 * same content: share, a two-step call prompt that ends in the dialer, and report, which stores
 * the advertisement again under the same key before opening the report screen. Pressing back
 * clears that cache entry.
 */
package app.elab.activity.secondhand;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.activity.TextViewerActivity;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.helper.ICache;
import app.elab.helper.Idialog;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.model.ImageModel;
import app.elab.model.secondhand.AdvertisingModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

public class AdvertisingViewActivity extends BaseActivity {
    /**
     * Cached home info. Its settings supply the buying rules text that the call dialog's rules
     * button shows.
     */
    ApiResponseHomeInfo homeInfo = null;
    /**
     * The advertisement on screen. onCreate sets it before init runs, and every later handler
     * reads it.
     */
    AdvertisingModel content;
    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.lyt_toolbar)
    View lytToolbar;
    @BindView(R.id.slider)
    SliderLayout slider;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.typeTxt)
    TextView typeTxt;
    @BindView(R.id.dateTxt)
    TextView dateTxt;
    @BindView(R.id.deviceNameTxt)
    TextView deviceNameTxt;
    @BindView(R.id.modelTxt)
    TextView modelTxt;
    @BindView(R.id.categoryTxt)
    TextView categoryTxt;
    @BindView(R.id.priceTxt)
    TextView priceTxt;
    @BindView(R.id.provinceTxt)
    TextView provinceTxt;
    @BindView(R.id.cityTxt)
    TextView cityTxt;
    @BindView(R.id.cartingPriceTxt)
    TextView cartingPriceTxt;
    @BindView(R.id.descriptionTxt)
    TextView descriptionTxt;
    @BindView(R.id.creationYearTxt)
    TextView creationYearTxt;
    @BindView(R.id.speedVolumeTxt)
    TextView speedVolumeTxt;
    @BindView(R.id.intendedDeviceTxt)
    TextView intendedDeviceTxt;
    @BindView(R.id.intendedDescriptionTxt)
    TextView intendedDescriptionTxt;
    @BindView(R.id.guarantyTxt)
    TextView guarantyTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondhand_advertising_view);
        // Binding must follow setContentView, because the lookups search the view tree that call
        // creates.
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        initBackBtn();
        initToolbarCollapsingColor(R.color.secondhands);
        //check homeInfo
        try {
            // A null result is turned into an exception so that it shares the catch path with a
            // failed read: a generic error toast, then finish.
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
            if (homeInfo == null)
                throw new Exception();
        } catch (Exception e) {
            Itoast.show(AdvertisingViewActivity.this, getString(R.string.error_occur));
            finish();
            return;
        }
        //check content
        try {
            content = ICache.read("currentAdvertising", AdvertisingModel.class);
            // A missing advertisement gets the invalid_id message, while a failed read gets the
            // generic error. Both finish and return, so init never runs with a null content.
            if (content == null) {
                Itoast.show(AdvertisingViewActivity.this, getString(R.string.invalid_id));
                finish();
                return;
            }
        } catch (Exception e) {
            Itoast.show(AdvertisingViewActivity.this, getString(R.string.error_occur));
            finish();
            return;
        }
        init();
    }

    @Override
    public void onBackPressed() {
        // Writes null under the key before leaving, so the shared entry no longer holds this
        // advertisement.
        ICache.write("currentAdvertising", null);
        super.onBackPressed();
    }

    private void init() {
        // Also called by reloadClick, so it must be safe to run again with the same content.
        setViewsData(content);
    }

    private void setViewsData(AdvertisingModel content) {
        // images must be non-null. With at least one image, each path becomes one slide rotating
        // every 2000 ms. With none, a single default drawable is shown and the interval is
        // stretched so the lone slide is not cycled.
        if (content.images.size() > 0) {
            slider.setDuration(2000);
            for (ImageModel image : content.images) {
                // Set on every pass with the same value, so the result equals setting it once.
                slider.setPresetIndicator(SliderLayout.PresetIndicators.Left_Bottom);
                TextSliderView textSliderView = new TextSliderView(this);
                textSliderView.description(" ").image(image.path);
                slider.addSlider(textSliderView);
            }
        } else {
            TextSliderView textSliderView = new TextSliderView(this);
            textSliderView.description(" ").image(R.drawable.img_default);
            slider.addSlider(textSliderView);
            slider.setDuration(999999990);
        }
        // deviceName fills both the title and the device name field.
        titleTxt.setText(content.deviceName);
        typeTxt.setText(content.type);
        dateTxt.setText(content.date);
        deviceNameTxt.setText(content.deviceName);
        modelTxt.setText(content.model);
        categoryTxt.setText(content.category);
        priceTxt.setText(content.price);
        provinceTxt.setText(content.province);
        cityTxt.setText(content.city);
        cartingPriceTxt.setText(content.cartingPrice);
        // The two int fields are turned into strings because setText(int) would treat the number
        // as a string resource id.
        creationYearTxt.setText(Integer.toString(content.creationYear));
        speedVolumeTxt.setText(Integer.toString(content.speedVolume));
        // A null description leaves the layout's own text. Otherwise the text is rendered as HTML
        // through Utility.toHtml.
        if (content.description != null)
            descriptionTxt.setText(Utility.toHtml(content.description));
        // The intended-device fields are filled only when typeId is 1. For any other type they
        // keep whatever the layout shows.
        if (content.typeId == 1) {
            intendedDeviceTxt.setText(content.intendedDevice);
            intendedDescriptionTxt.setText(content.intendedDescription);
        }
        guarantyTxt.setText(content.guaranty);
        // The main layout and toolbar appear only after every field is filled, and the loading and
        // reload layouts are hidden.
        showMain();
    }

    private void showMain() {
        // These methods each switch the same four layouts; only the main state also shows the
        // toolbar.
        lytMain.setVisibility(View.VISIBLE);
        lytToolbar.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
    }

    private void showLoading() {
        lytMain.setVisibility(View.GONE);
        lytToolbar.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
        lytReload.setVisibility(View.GONE);
    }

    private void showReload() {
        lytMain.setVisibility(View.GONE);
        lytToolbar.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.txt_reload)
    void reloadClick() {
        // Runs init again with the already cached content; it fetches nothing new.
        init();
    }

    @OnClick(R.id.toolbar_share)
    void shareClick() {
        // Shares the device name as the title together with the advertisement's link, and does
        // nothing if no advertisement is loaded.
        if (content != null)
            Utility.shareTextUrl(AdvertisingViewActivity.this, content.deviceName, content.link);
    }


    @OnClick(R.id.btn_call)
    void btnCallClick() {
        if (content == null) {
            Itoast.show(AdvertisingViewActivity.this, getString(R.string.invalid_id));
            return;
        }
        // The first prompt asks about the rules. Its yes button opens a second prompt that shows
        // the phone number with a call button, and its rules button opens the rules text instead
        // of calling.
        Idialog.prompt(AdvertisingViewActivity.this, getString(R.string.call), getString(R.string.know_rules),
                getString(R.string.yes), new Idialog.IdialogListner() {
                    @Override
                    public void onClick() {
                        // The number is padded with tabs on both sides inside the message. Cancel
                        // passes no listener, so it only closes the prompt.
                        Idialog.prompt(AdvertisingViewActivity.this, getString(R.string.app_name),
                                "\t\t\t\t" + content.telephone + "\t\t\t\t",
                                getString(R.string.call), new Idialog.IdialogListner() {
                                    @Override
                                    public void onClick() {
                                        try {
                                            // ACTION_DIAL opens the dialer on the number and
                                            // needs no call permission.
                                            Intent intent = new Intent(Intent.ACTION_DIAL);
                                            // The "tel:" scheme is what lets the dialer receive
                                            // the number, for example tel:0912...
                                            intent.setData(Uri.parse("tel:" + content.telephone));
                                            startActivity(intent);
                                        } catch (SecurityException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, getString(R.string.cancel), null);
                    }
                }, getString(R.string.rules), new Idialog.IdialogListner() {
                    @Override
                    public void onClick() {
                        // The rules open only while home info is present, which onCreate already
                        // ensured, and the text comes from secondhandBuyRules.
                        if (homeInfo != null) {
                            //show rules
                            Intent intent = new Intent(AdvertisingViewActivity.this, TextViewerActivity.class);
                            intent.putExtra("title", getString(R.string.rules));
                            intent.putExtra("text", homeInfo.settings.secondhandBuyRules);
                            startActivity(intent);
                        }
                    }
                });
    }

    @OnClick(R.id.btn_compare)
    void btnCompareClick() {
        if (content == null) {
            Itoast.show(AdvertisingViewActivity.this, getString(R.string.invalid_id));
            return;
        }
    }

    @OnClick(R.id.btn_report)
    void btnReportClick() {
        // Stores the advertisement again under the key this screen reads, so the entry is set
        // before the report screen starts, even if back had cleared it.
        ICache.write("currentAdvertising", content);
        Intent intent1 = new Intent(AdvertisingViewActivity.this, AdvertisingReportActivity.class);
        startActivity(intent1);
    }
}
