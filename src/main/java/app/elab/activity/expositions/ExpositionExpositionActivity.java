/*
 * Shows the exposition section of the exposition stored in ICache under "currentExposition",
 * reusing the congress layout. The screen holds a slide carousel, a brand logo grid and a
 * two-column menu. The menu opens booth, company and product screens, plus a discounts screen when
 * the exposition has discounts. onCreate closes the screen if either the exposition or the home
 * info is missing from the cache. After that, initItems fills the slider and the brand grid and
 * then calls menu. onStop halts the slider's automatic cycling.
 */
package app.elab.activity.expositions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.activity.CompanyViewActivity;
import app.elab.activity.discounts.DiscountsActivity;
import app.elab.adapter.GalleryAdapter;
import app.elab.adapter.GridItemsAdapter;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.libs.RtlGridLayoutManager;
import app.elab.model.BrandModel;
import app.elab.model.GalleryModel;
import app.elab.model.Item;
import app.elab.model.exposition.ExpositionModel;
import app.elab.model.exposition.ExpositionSlideModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import java.util.ArrayList;
import java.util.List;

public class ExpositionExpositionActivity extends BaseActivity {
    int expositionId = 0;

    /**
     * Set from the cache in onCreate. The slider choice, the discounts menu entry and the
     * discounts click all read it.
     */
    ExpositionModel exposition;
    /**
     * Only brands is read: to build the logo grid and to find the tapped brand by position.
     */
    ApiResponseHomeInfo homeInfo;

    @BindView(R.id.slider)
    SliderLayout slider;
    @BindView(R.id.rv_brands)
    RecyclerView rvBrands;
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;

    /**
     * Replaced with a new adapter each time menu runs.
     */
    GridItemsAdapter gridItemsAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares its layout with the congress screen; the slider and both lists have the same ids
        // there. This call must come before ButterKnife.bind.
        setContentView(R.layout.activity_exposition_congree);
        ButterKnife.bind(this);
        try {
            // An exception from the read and a null result both reach the catch, which shows an
            // invalid-id toast and closes the screen.
            exposition = ICache.read("currentExposition", ExpositionModel.class);
            if (exposition == null)
                throw new Exception();
        } catch (Exception e) {
            Itoast.show(this, getString(R.string.invalid_id));
            // finish() does not stop onCreate, so it returns here before initItems.
            super.finish();
            return;
        }

        try {
            // Missing home info also closes the screen, but without a toast.
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
            if (homeInfo == null)
                throw new Exception();
        } catch (Exception e) {
            super.finish();
            return;
        }
        initToolbar(getString(R.string.exposition), "");
        initBackBtn();
        // Reached only when both cached objects are present.
        initItems();


    }

    /**
     * Uses one slide source, chosen in order: the exposition ads slider if it exists, otherwise
     * the general slider, otherwise the slider view is hidden. If a slider exists but its slides
     * are null, only the indicator is set. Next it builds the brand grid, and menu runs last.
     */
    private void initItems() {
        if (exposition.adsExpositionSlider != null) {
            slider.setPresetIndicator(SliderLayout.PresetIndicators.Left_Bottom);
            if (exposition.adsExpositionSlider.slides != null)
                for (ExpositionSlideModel item : exposition.adsExpositionSlider.slides) {
                    TextSliderView textSliderView = new TextSliderView(this);
                    // Each slide shows a space followed by titleFa as its caption, and loads
                    // fileFa as its image.
                    textSliderView.description(" " + item.titleFa).image(item.fileFa);
                    slider.addSlider(textSliderView);
                }
        } else if (exposition.slider != null) {
            slider.setPresetIndicator(SliderLayout.PresetIndicators.Left_Bottom);
            if (exposition.slider.slides != null)
                for (ExpositionSlideModel item : exposition.slider.slides) {
                    TextSliderView textSliderView = new TextSliderView(this);
                    textSliderView.description(" " + item.titleFa).image(item.fileFa);
                    slider.addSlider(textSliderView);
                }
        } else {
            slider.setVisibility(View.GONE);
        }

        // A null or empty brand list hides the grid rather than showing it empty.
        if (homeInfo.brands == null || homeInfo.brands.size() <= 0) {
            rvBrands.setVisibility(View.GONE);
        } else {
            ArrayList<GalleryModel> galleryList = new ArrayList<>();
            for (BrandModel item : homeInfo.brands) {
                // Reads item.organization unchecked. Every brand needs a non-null organization, or
                // the loop throws before menu runs.
                GalleryModel galleryModel = new GalleryModel(item.id, item.organization.logoImage, item.organization.name);
                galleryList.add(galleryModel);
            }
            GridLayoutManager glm = new GridLayoutManager(this, 3);
            rvBrands.setLayoutManager(glm);
            GalleryAdapter galleryAdapter = new GalleryAdapter(galleryList, R.layout.adapter_gallery_just_image);
            rvBrands.setAdapter(galleryAdapter);
            galleryAdapter.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    // Valid because galleryList was built from homeInfo.brands one entry per
                    // brand, in the same order.
                    BrandModel item = homeInfo.brands.get(position);
                    Intent intent = new Intent(ExpositionExpositionActivity.this, CompanyViewActivity.class);
                    // The company screen reads its data from the cache key "currentCompany". The
                    // write happens before startActivity so the value is there when that screen
                    // starts.
                    ICache.write("currentCompany", item.organization);
                    startActivity(intent);
                }
            });
        }
        menu();
    }


    /**
     * Builds the menu in a right-to-left grid with two columns. Each Item holds a dispatch id, an
     * icon token, a display title and a colour.
     */
    private void menu() {
        RtlGridLayoutManager glm = new RtlGridLayoutManager(this, 2);
        rvMenu.setLayoutManager(glm);
        // Keeps the grid from running its own nested scroll, so scrolling is left to the
        // surrounding layout.
        rvMenu.setNestedScrollingEnabled(false);

        final List<Item> items = new ArrayList<>();

        items.add(new Item("booths", "{fa-suitcase}", "\u063a\u0631\u0641\u0647 \u0647\u0627", "#47d147"));
        items.add(new Item("companies", "{fa-building}", "\u0634\u0631\u06a9\u062a \u0647\u0627", "#ff5050"));
        items.add(new Item("products", "{fa-product-hunt}", "\u0645\u062d\u0635\u0648\u0644\u0627\u062a", "#8080ff"));

        // The discounts entry is added only when exposition.discounts is non-null, so the grid has
        // three or four cells. It is appended last, so the other three entries keep their
        // positions either way.
        if (exposition.discounts != null)
            items.add(new Item("discounts", "{fa-percent}", "\u062a\u062e\u0641\u06cc\u0641 \u0646\u0645\u0627\u06cc\u0634\u06af\u0627\u0647\u06cc", "#ff4dff"));

        gridItemsAdapter = new GridItemsAdapter(items, R.layout.adapter_grid_item_square);
        rvMenu.setAdapter(gridItemsAdapter);
        gridItemsAdapter.setOnItemClickListener(new GridItemsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Item item = items.get(position);
                // Dispatch uses the id string, not the position, so the optional discounts cell
                // cannot shift which screen the other cells open.
                switch (item.getId()) {
                    case "companies":
                        Intent intentCompanies = new Intent(ExpositionExpositionActivity.this, ExpositionCompaniesActivity.class);
                        startActivity(intentCompanies);
                        break;
                    case "booths":
                        Intent intentBooths = new Intent(ExpositionExpositionActivity.this, ExpositionBoothsActivity.class);
                        startActivity(intentBooths);
                        break;
                    case "products":
                        Intent intentProducts = new Intent(ExpositionExpositionActivity.this, ExpositionProductsActivity.class);
                        startActivity(intentProducts);
                        break;
                    case "discounts":
                        // DiscountsActivity gets its data through the cache key
                        // "currentDiscounts". The write happens before startActivity. This case is
                        // reachable only when discounts is non-null, since the entry is not added
                        // otherwise.
                        ICache.write("currentDiscounts", exposition.discounts);
                        Intent intentDiscounts = new Intent(ExpositionExpositionActivity.this, DiscountsActivity.class);
                        startActivity(intentDiscounts);
                        break;
                }
            }
        });

        // Loads the from-bottom animation and schedules it, so the menu cells animate in on their
        // next layout pass.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(rvMenu.getContext(), R.anim.layout_animation_from_bottom);
        rvMenu.setLayoutAnimation(controller);
        rvMenu.scheduleLayoutAnimation();

    }

    /**
     * Stops the slider's automatic slide changes once the screen is no longer visible. This runs
     * before super.onStop.
     */
    @Override
    public void onStop() {
        slider.stopAutoCycle();
        super.onStop();
    }
}
