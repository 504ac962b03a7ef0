/*
 * Shows a filter form filled in from the incoming "search" JSON, with a type spinner built from
 * the cached home info, and hands the chosen filter back to the list screen that opened it. Both
 * buttons end in done, which serialises a newly built model rather than the one read in, so the
 * result holds only what the form sets.
 */
package app.elab.activity.expositions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.adapter.RtlSpinnerAdapter;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.helper.ICache;
import app.elab.helper.Utility;
import app.elab.model.CategoryModel;
import app.elab.model.Item;
import app.elab.model.exposition.ExpositionArticlesSearchModel;
import app.elab.model.exposition.ExpositionModel;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter of the exposition articles (title and article type from home_info.expositionArticleTypes,
 * -1 for all); also the title filter of the exposition news (extra "mode" = MODE_TITLE_ONLY hides the
 * type). Gets and returns the extra "search" = ExpositionArticlesSearchModel JSON with RESULT_OK.
 */
public class ExpositionArticlesSearchActivity extends BaseActivity {

    public static final String MODE_TITLE_ONLY = "title";

    EditText edtTitle;
    Spinner spnType;
    /**
     * Starts as an empty model and is replaced only when the "search" extra parses to a non-null
     * model; a parse error is swallowed.
     */
    ExpositionArticlesSearchModel filterModel = new ExpositionArticlesSearchModel();
    /**
     * Spinner entries in spinner order; index 0 is always the "all" entry with id "-1", and the
     * click handler relies on that.
     */
    final List<Item> types = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exposition_articles_search);
        initToolbar(getString(R.string.search), getString(R.string.exposition_articles));
        initBackBtn();
        edtTitle = findViewById(R.id.edt_title);
        spnType = findViewById(R.id.spn_type);

        try {
            ExpositionArticlesSearchModel model = Utility.fromJson(getIntent().getStringExtra("search"), ExpositionArticlesSearchModel.class);
            if (model != null)
                filterModel = model;
        } catch (Exception ignored) {
        }
        showAds((ImageView) findViewById(R.id.img_ads));

        // Added before the cached types, so the list is never empty even when the home info cannot
        // be read.
        types.add(new Item("-1", getString(R.string.all)));
        try {
            ApiResponseHomeInfo homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
            if (homeInfo != null && homeInfo.expositionArticleTypes != null)
                for (CategoryModel type : homeInfo.expositionArticleTypes)
                    types.add(new Item(String.valueOf(type.id), type.name));
        } catch (Exception ignored) {
        }
        spnType.setAdapter(new RtlSpinnerAdapter(this, types));
        // Selects the entry whose id equals the filter's type as text, e.g. type 7 matches id "7"
        // and -1 matches "all". With no match the spinner keeps its first entry, and with
        // duplicate ids the last match wins.
        for (int i = 0; i < types.size(); i++)
            if (types.get(i).getId().equals(String.valueOf(filterModel.type)))
                spnType.setSelection(i);
        if (MODE_TITLE_ONLY.equals(getIntent().getStringExtra("mode"))) {
            spnType.setVisibility(View.GONE);
            findViewById(R.id.txt_type).setVisibility(View.GONE);
        }
        edtTitle.setText(filterModel.title);

        ((Button) findViewById(R.id.btn_filter)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpositionArticlesSearchModel model = new ExpositionArticlesSearchModel();
                model.title = edtTitle.getText().toString().trim();
                int pos = spnType.getSelectedItemPosition();
                // Position 0 ("all") and -1 (nothing selected) both give -1; any other position
                // parses the id back to the category id, e.g. position 2 holding id "15" gives 15.
                model.type = pos <= 0 ? -1 : Integer.parseInt(types.get(pos).getId());
                done(model);
            }
        });
        ((Button) findViewById(R.id.btn_remove_filters)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a newly built model that carries neither the typed title nor the selected
                // type.
                done(new ExpositionArticlesSearchModel());
            }
        });
    }

    /**
     * Packs the model as JSON under "search" and closes with RESULT_OK, which is the only result
     * the paged list's onActivityResult acts on.
     */
    private void done(ExpositionArticlesSearchModel model) {
        Intent result = new Intent();
        result.putExtra("search", Utility.toJson(model));
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /** The first slide of the exposition's search slider, or no image. */
    void showAds(ImageView imgAds) {
        try {
            ExpositionModel exposition = ICache.read("currentExposition", ExpositionModel.class);
            // Hidden before the checks, so an exception from a null exposition, slider or slide
            // list after this point leaves the image hidden.
            imgAds.setVisibility(View.GONE);
            if (exposition.adsExpositionSearchSlider.slides.size() > 0) {
                imgAds.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(exposition.adsExpositionSearchSlider.slides.get(0).fileFa, imgAds);
            }
        } catch (Exception ignored) {
        }
    }
}
