/*
 * Shows the attributes of the laboratory cached under "currentLaboratory": its logo, its name and
 * one card for each advertise entry, with every card built in code. onCreate binds the views, sets
 * up the toolbar and reads the cached laboratory. If that laboratory is absent or cannot be read,
 * it shows a toast and finishes. Otherwise setViewsData fills the header and appends the cards to
 * lytAttributes. Leaving with back writes null to the same cache entry. The three show* methods
 * switch between the main, loading and reload layouts, and each leaves exactly one of them
 * visible.
 */
package app.elab.activity.laboratory;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.model.ImageModel;
import app.elab.model.laboratory.LaboratoryAdvertiseModel;
import app.elab.model.laboratory.LaboratoryModel;
import app.elab.view.SliderView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Gets its data only from ICache, not from Intent extras.
 */
public class LaboratoryAttributesViewActivity extends BaseActivity {

    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.img_logo)
    AppCompatImageView imgLogo;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.lyt_attributes)
    LinearLayout lytAttributes;

    /**
     * Stays null when the "home_info" entry is missing or unreadable.
     */
    ApiResponseHomeInfo homeInfo = null;
    /**
     * Non-null from the end of onCreate onward, because onCreate finishes the activity otherwise.
     */
    LaboratoryModel laboratoryModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratory_attributes_view);

        // Must follow setContentView, since binding looks up the ids in the layout just inflated.
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        initBackBtn();

        // A missing or failing home info read is not fatal: the empty throw only jumps to the
        // empty catch, and the screen carries on.
        try {
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
            if (homeInfo == null) {
                throw new Exception();
            }
        } catch (Exception ex) {
        }

        // A null result and a read exception end the screen the same way, but with different toast
        // messages.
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

        // Reached only with a non-null laboratoryModel, so reading name here is covered by the
        // checks above.
        initToolbar(getString(R.string.attributes), laboratoryModel.name);
        setViewsData();
    }

    @Override
    public void onBackPressed() {
        // Clears the shared "currentLaboratory" entry before the normal back handling closes the
        // activity.
        ICache.write("currentLaboratory", null);
        super.onBackPressed();
    }

    /**
     * Fills the bound header views, then adds one CardView per advertise to lytAttributes in list
     * order, so cards appear in the same order as laboratoryModel.advertises.
     */
    private void setViewsData() {
        showMain();
        if(laboratoryModel == null) {
            showReload();
            return;
        }
        // With no logo the image view keeps whatever the layout gives it; with a logo, img_default
        // shows while loading, and the image is cached in memory and on disk.
        if(laboratoryModel.logo != null) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.img_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            ImageLoader.getInstance().displayImage(laboratoryModel.logo, imgLogo, options);
        }
        txtTitle.setText(laboratoryModel.name);

        for (LaboratoryAdvertiseModel Advertises : laboratoryModel.advertises){

            // The 10 dp bottom margin spaces the cards apart; for example, at density 2.0 it is 20
            // px.
            int dpAsPixelsMargin = (int) Utility.convertDpToPixel(this, 10);
            CardView cardView = new CardView(this);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            param.setMargins(0, 0, 0, dpAsPixelsMargin);
            cardView.setLayoutParams(param);
            // These paddings and the radius are raw pixel values, not dp, unlike the margin above.
            cardView.setPadding(10,10,10,10);
            cardView.requestLayout();
            cardView.setRadius(10);
            cardView.setBackgroundColor(Color.WHITE);
            cardView.setClipChildren(true);

            LinearLayout lytCardContent = new LinearLayout(this);
            RelativeLayout.LayoutParams paramLytTitle = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lytCardContent.setLayoutParams(paramLytTitle);
            lytCardContent.requestLayout();
            lytCardContent.setOrientation(LinearLayout.VERTICAL);
            // A CardView holds one child, so title, description and slider all go into this
            // vertical LinearLayout.
            cardView.addView(lytCardContent);

            // This local txtTitle is a new per-card view; the bound header field of the same name
            // was already set above.
            TextView txtTitle = new TextView(this);
            LinearLayout.LayoutParams paramTitle = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            txtTitle.setLayoutParams(paramTitle);
            txtTitle.requestLayout();
            txtTitle.setText(Advertises.title);
            txtTitle.setBackgroundColor(getResources().getColor(R.color.advertise_background));
            txtTitle.setTextColor(Color.WHITE);
            txtTitle.setPadding(10,10,10,10);
            txtTitle.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
            Utility.setTypeFace(this, txtTitle);
            lytCardContent.addView(txtTitle);

            TextView txtDescription = new TextView(this);
            LinearLayout.LayoutParams param11 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            txtDescription.setLayoutParams(param11);
            txtDescription.requestLayout();
            // The description is rendered from HTML markup rather than shown as plain text.
            txtDescription.setText(Utility.stringFromHtml(Advertises.description));
            txtDescription.setBackgroundColor(Color.TRANSPARENT);
            txtDescription.setTextColor(Color.BLACK);
            txtDescription.setPadding(10,10,10,10);
            txtDescription.setGravity(Gravity.RIGHT);
            Utility.setTypeFace(this, txtDescription);
            lytCardContent.addView(txtDescription);

            // A slider 200 dp tall is added only when the advertise has at least one image; a null
            // or empty list leaves the card with just title and description.
            if(Advertises.images != null && Advertises.images.size() > 0){
                SliderView sliderView = new SliderView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) Utility.convertDpToPixel(this, 200));
                sliderView.setLayoutParams(params);
                sliderView.requestLayout();
                lytCardContent.addView(sliderView);

                ArrayList<SliderView.Slide> slides = new ArrayList<>();
                SliderView.Slide slide;
                // Each image path becomes one slide, in the list's order.
                for (ImageModel image : Advertises.images) {
                    slide = new SliderView.Slide();
                    slide.image = image.path;
                    slides.add(slide);
                }
                sliderView.setSlides(slides);
            }
            // The card is attached only after its content is complete.
            lytAttributes.addView(cardView);
            lytAttributes.requestLayout();
        }
    }

    /**
     * Makes the main layout the only visible one.
     */
    private void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
    }

    /**
     * Makes the loading layout the only visible one.
     */
    private void showLoading() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
        lytReload.setVisibility(View.GONE);
    }

    /**
     * Makes the reload layout the only visible one.
     */
    private void showReload() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.VISIBLE);
    }

}
