/*
 * Builds the exposition's "more" screen: an auto-cycling ad slider from adsMoreInfoSlider and a
 * two-column grid of tiles, some of which appear only when the exposition has the matching data. A
 * tapped tile is routed by its id to another exposition screen, the location link or a text
 * viewer. Missing cache data closes the screen before any view is set up.
 */
package app.elab.activity.expositions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.activity.TextViewerActivity;
import app.elab.adapter.GridItemsAdapter;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.libs.RtlGridLayoutManager;
import app.elab.model.Content;
import app.elab.model.Item;
import app.elab.model.exposition.ExpositionModel;
import app.elab.model.exposition.ExpositionSlideModel;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more information" hub of the cached exposition, in the form of the exhibition and congress
 * menus: its ad slider and tiles for the glance files, news, articles, registration (when the
 * exposition needs it), location and food.
 */
public class ExpositionMoreActivity extends BaseActivity {

    /**
     * Read once in onCreate; the menu and its click handler use this instance.
     */
    ExpositionModel exposition;
    /**
     * Stays null when onCreate returned early, which is why onStop checks it.
     */
    SliderLayout slider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exposition_congree);
        try {
            exposition = ICache.read("currentExposition", ExpositionModel.class);
            // Null is turned into an exception, so both cases show the invalid id toast and close.
            if (exposition == null)
                throw new Exception();
        } catch (Exception e) {
            Itoast.show(this, getString(R.string.invalid_id));
            finish();
            return;
        }
        initToolbar(getString(R.string.expo_more_info), exposition.titleFa);
        initBackBtn();

        slider = findViewById(R.id.slider);
        // The slider is hidden only when the slider or its list is null; an empty slide list
        // leaves it visible but empty.
        if (exposition.adsMoreInfoSlider != null && exposition.adsMoreInfoSlider.slides != null) {
            slider.setPresetIndicator(SliderLayout.PresetIndicators.Left_Bottom);
            for (ExpositionSlideModel item : exposition.adsMoreInfoSlider.slides) {
                TextSliderView textSliderView = new TextSliderView(this);
                // Each slide shows its titleFa, with a leading space, over its fileFa image.
                textSliderView.description(" " + item.titleFa).image(item.fileFa);
                slider.addSlider(textSliderView);
            }
        } else {
            slider.setVisibility(View.GONE);
        }
        // This screen does not use the brand list that the shared layout contains.
        findViewById(R.id.rv_brands).setVisibility(View.GONE);
        menu();
    }

    private void menu() {
        RecyclerView rvMenu = findViewById(R.id.rv_menu);
        rvMenu.setLayoutManager(new RtlGridLayoutManager(this, 2));
        // Lets the grid scroll together with the enclosing layout rather than on its own.
        rvMenu.setNestedScrollingEnabled(false);

        final List<Item> items = new ArrayList<>();
        items.add(new Item("glance", "{fa-eye}", getString(R.string.glance), "#47d147"));
        items.add(new Item("news", "{fa-newspaper-o}", getString(R.string.news_exposition), "#8080ff"));
        items.add(new Item("articles", "{fa-file-text-o}", getString(R.string.exposition_articles), "#ff5050"));
        // Optional tiles shift later positions, so the click handler switches on the tile id, not
        // the position; e.g. with no registration tile but a location, position 3 is location
        // rather than register.
        if (exposition.needRegister)
            items.add(new Item("register", "{fa-user-plus}", getString(R.string.exposition_register), "#ba7d22"));
        // Needs a non-empty URL; foodDescription below is checked the same way, so an empty string
        // adds no tile.
        if (exposition.locationUrl != null && exposition.locationUrl.length() > 0)
            items.add(new Item("location", "{fa-map-marker}", getString(R.string.exposition_location), "#2bb15a"));
        if (exposition.foodDescription != null && exposition.foodDescription.length() > 0)
            items.add(new Item("food", "{fa-cutlery}", getString(R.string.exposition_foods), "#ff4dff"));

        GridItemsAdapter adapter = new GridItemsAdapter(items, R.layout.adapter_grid_item_square);
        rvMenu.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridItemsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent;
                // An id that matches no case does nothing.
                switch (items.get(position).getId()) {
                    case "glance":
                        startActivity(new Intent(ExpositionMoreActivity.this, ExpositionFilesActivity.class));
                        break;
                    case "news":
                        startActivity(new Intent(ExpositionMoreActivity.this, ExpositionNewsActivity.class));
                        break;
                    case "articles":
                        startActivity(new Intent(ExpositionMoreActivity.this, ExpositionArticlesActivity.class));
                        break;
                    case "register":
                        startActivity(new Intent(ExpositionMoreActivity.this, ExpositionRegisterActivity.class));
                        break;
                    case "location":
                        Content.OpenLink(ExpositionMoreActivity.this, exposition.locationUrl);
                        break;
                    case "food":
                        intent = new Intent(ExpositionMoreActivity.this, TextViewerActivity.class);
                        intent.putExtra("title", getString(R.string.exposition_foods));
                        intent.putExtra("text", exposition.foodDescription);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void onStop() {
        if (slider != null)
            slider.stopAutoCycle();
        super.onStop();
    }
}
