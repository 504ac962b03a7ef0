/*
 * Shows the congress section of the exposition stored in ICache under "currentExposition". It
 * builds a slide carousel, a three-column grid of brand logos from the cached home info, and a
 * two-column menu that opens other congress screens. onCreate reads both cached objects first and
 * closes the screen if either one is missing. Because of that check, initItems and menu can use
 * exposition and homeInfo without null checks on the objects themselves. initItems fills the
 * slider and the brand grid, then calls menu. onStop halts the slider's automatic cycling.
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

public class ExpositionCongressActivity extends BaseActivity {


    int expositionId = 0;

    /**
     * Set from the cache in onCreate. initItems reads it to pick the slide source, and it stays
     * non-null for every later call.
     */
    ExpositionModel exposition;
    /**
     * Only its brands list is used. It serves twice: once to build the logo grid, and again to
     * look up the tapped brand by position.
     */
    ApiResponseHomeInfo homeInfo;

    /**
     * Filled by ButterKnife.bind in onCreate. onStop reads it, so it must be bound before the
     * screen can stop.
     */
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
        // Must come before ButterKnife.bind, which looks up the slider and both lists inside this
        // layout.
        setContentView(R.layout.activity_exposition_congree);
        ButterKnife.bind(this);
        try {
            // An exception from the read and a null result are handled the same way: both land in
            // the catch below, which shows an invalid-id toast and closes the screen.
            exposition = ICache.read("currentExposition", ExpositionModel.class);
            if (exposition == null)
                throw new Exception();
        } catch (Exception e) {
            Itoast.show(this, getString(R.string.invalid_id));
            // finish() does not stop onCreate, so it returns here before initItems.
            super.finish();
            return;
        }

        // Missing home info also closes the screen, but without a toast.
        try {
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
            if (homeInfo == null)
                throw new Exception();
        } catch (Exception e) {
            super.finish();
            return;
        }
        initToolbar(getString(R.string.exposition_congree), "");
        initBackBtn();
        // Reached only when both cached objects are present.
        initItems();


    }

    /**
     * Uses one slide source, chosen in order: the congress ads slider if it exists, otherwise the
     * general exposition slider, otherwise the slider view is hidden. If a slider exists but its
     * slides are null, the indicator is still set and no slides are added. Next it builds the
     * brand grid, and menu runs last.
     */
    private void initItems() {

        if (exposition.adsCongressSlider != null) {
            slider.setPresetIndicator(SliderLayout.PresetIndicators.Left_Bottom);
            if (exposition.adsCongressSlider.slides != null)
                for (ExpositionSlideModel item : exposition.adsCongressSlider.slides) {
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

        // A null or empty brand list hides the grid rather than leaving an empty area.
        if (homeInfo.brands == null || homeInfo.brands.size() <= 0) {
            rvBrands.setVisibility(View.GONE);
        } else {
            ArrayList<GalleryModel> galleryList = new ArrayList<>();
            for (BrandModel item : homeInfo.brands) {
                // Reads item.organization without a check. Every brand therefore needs a non-null
                // organization, or this loop throws and initItems stops before menu runs.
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
                    // The position indexes homeInfo.brands directly. This works because
                    // galleryList was built from the same list, one entry per brand, in the same
                    // order.
                    BrandModel item = homeInfo.brands.get(position);
                    Intent intent = new Intent(ExpositionCongressActivity.this, CompanyViewActivity.class);
                    // The company screen gets its data through the cache key "currentCompany", not
                    // through intent extras. The write happens before startActivity so the value
                    // is there when that screen starts.
                    ICache.write("currentCompany", item.organization);
                    startActivity(intent);
                }
            });
        }
        menu();
    }

    /**
     * Builds the four-entry menu in a right-to-left grid with two columns. Each Item holds an id
     * used for dispatch, an icon token, a display title and a colour.
     */
    private void menu() {
        RtlGridLayoutManager glm = new RtlGridLayoutManager(this, 2);
        rvMenu.setLayoutManager(glm);
        // Keeps the grid from running its own nested scroll, so scrolling is left to the
        // surrounding layout.
        rvMenu.setNestedScrollingEnabled(false);

        // Declared final so the click listener below can read it.
        final List<Item> items = new ArrayList<>();
        items.add(new Item("pivots", "{fa-book}", "\u0645\u062d\u0648\u0631\u0647\u0627", "#47d147"));
        items.add(new Item("speeches", "{fa-microphone}", "\u0633\u062e\u0646\u0631\u0627\u0646\u06cc \u0647\u0627", "#8080ff"));
        items.add(new Item("workshops", "{fa-group}", "\u06a9\u0627\u0631\u06af\u0627\u0647 \u0647\u0627", "#ff5050"));
        items.add(new Item("posters", "{fa-file-image-o}", "\u067e\u0648\u0633\u062a\u0631\u0647\u0627", "#ff4dff"));

        gridItemsAdapter = new GridItemsAdapter(items, R.layout.adapter_grid_item_square);
        rvMenu.setAdapter(gridItemsAdapter);
        gridItemsAdapter.setOnItemClickListener(new GridItemsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Item item = items.get(position);
                // Dispatch uses the item's id string, not its position, so reordering the list
                // above does not change which screen opens. An id with no matching case does
                // nothing.
                switch (item.getId()) {

                    case "pivots":
                        Intent intentPivots = new Intent(ExpositionCongressActivity.this, ExpositionPivotsActivity.class);
                        startActivity(intentPivots);
                        break;
                    case "speeches":
                        Intent intentSpeeches = new Intent(ExpositionCongressActivity.this, ExpositionSpeechesActivity.class);
                        startActivity(intentSpeeches);
                        break;
                    case "articles":
                        Intent intentArticles = new Intent(ExpositionCongressActivity.this, ExpositionArticlesActivity.class);
                        startActivity(intentArticles);
                        break;
                    case "workshops":
                        Intent intentWorkshops = new Intent(ExpositionCongressActivity.this, ExpositionWorkshopsActivity.class);
                        startActivity(intentWorkshops);
                        break;
                    case "posters":
                        Intent intentPosters = new Intent(ExpositionCongressActivity.this, ExpositionPostersActivity.class);
                        startActivity(intentPosters);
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
