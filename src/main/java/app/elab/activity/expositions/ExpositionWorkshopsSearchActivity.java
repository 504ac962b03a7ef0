/*
 * Lets the user set or clear a filter for the congress lists and hands it back to the caller as
 * JSON. onCreate reads the cached current exposition to fill the date spinner and the ad image,
 * hides the rows that do not belong to the mode, and fills the fields from the incoming filter.
 * The filter and remove buttons both end in done, which packs a model into the result. The booths
 * flag, set once in onCreate, decides which model type is read and which is written.
 */
package app.elab.activity.expositions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.adapter.RtlSpinnerAdapter;
import app.elab.helper.ICache;
import app.elab.helper.Utility;
import app.elab.model.Item;
import app.elab.model.exposition.ExpositionBoothsSearchModel;
import app.elab.model.exposition.ExpositionModel;
import app.elab.model.exposition.ExpositionWorkshopsSearchModel;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter of the congress lists (workshops, speeches, pivots, posters): title, one of the
 * exposition's dates and a start and end time. Gets and returns the extra "search" as JSON with the
 * fields titleFa, titleEn, date, startTime, endTime (the shape of the Workshops, Speeches and Posters
 * search models) and RESULT_OK. With the extra "mode" = MODE_BOOTHS it filters booths instead: title
 * and company, as ExpositionBoothsSearchModel.
 */
public class ExpositionWorkshopsSearchActivity extends BaseActivity {

    /**
     * Value of the "mode" extra that switches to booth filtering; any other value or none gives
     * the congress filter.
     */
    public static final String MODE_BOOTHS = "booths";

    EditText edtTitle, edtCompany, edtStartTime, edtEndTime;
    Spinner spnDate;
    /**
     * Spinner entries: entry 0 is the "all" choice with an empty id, so real dates start at
     * position 1.
     */
    final List<Item> dates = new ArrayList<>();
    boolean booths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exposition_workshops_search);
        initToolbar(getString(R.string.search), getString(R.string.exposition_congree));
        initBackBtn();
        edtTitle = findViewById(R.id.edt_title);
        edtCompany = findViewById(R.id.edt_company);
        edtStartTime = findViewById(R.id.edt_start_time);
        edtEndTime = findViewById(R.id.edt_end_time);
        spnDate = findViewById(R.id.spn_date);
        booths = MODE_BOOTHS.equals(getIntent().getStringExtra("mode"));
        String json = getIntent().getStringExtra("search");

        ExpositionModel exposition = null;
        // A failed cache read is ignored: exposition stays null, the spinner offers only "all" and
        // no ad shows.
        try {
            exposition = ICache.read("currentExposition", ExpositionModel.class);
        } catch (Exception ignored) {
        }
        dates.add(new Item("", getString(R.string.all)));
        if (exposition != null && exposition.dates != null)
            for (String date : exposition.dates)
                dates.add(new Item(date, date));
        spnDate.setAdapter(new RtlSpinnerAdapter(this, dates));
        showAds(exposition, (ImageView) findViewById(R.id.img_ads));

        if (booths) {
            findViewById(R.id.row_date).setVisibility(View.GONE);
            findViewById(R.id.row_start_time).setVisibility(View.GONE);
            findViewById(R.id.row_end_time).setVisibility(View.GONE);
            // Booth mode hides the date and time rows and prefills only title and company; absent
            // or unreadable JSON leaves the fields empty.
            ExpositionBoothsSearchModel model = parse(json, ExpositionBoothsSearchModel.class);
            if (model != null) {
                edtTitle.setText(model.title);
                edtCompany.setText(model.company);
            }
        } else {
            // The congress filter has no company, so that row is hidden and edtCompany is never
            // read here.
            findViewById(R.id.row_company).setVisibility(View.GONE);
            ExpositionWorkshopsSearchModel model = parse(json, ExpositionWorkshopsSearchModel.class);
            if (model != null) {
                edtTitle.setText(model.titleFa);
                edtStartTime.setText(model.startTime);
                edtEndTime.setText(model.endTime);
                // Selects the entry whose id equals the saved date; a null saved date matches
                // nothing and the spinner stays on "all". If a date repeats, the last match wins.
                for (int i = 0; i < dates.size(); i++)
                    if (dates.get(i).getId().equals(model.date))
                        spnDate.setSelection(i);
            }
        }

        findViewById(R.id.btn_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (booths) {
                    ExpositionBoothsSearchModel model = new ExpositionBoothsSearchModel();
                    model.title = text(edtTitle);
                    model.company = text(edtCompany);
                    done(model);
                } else {
                    ExpositionWorkshopsSearchModel model = new ExpositionWorkshopsSearchModel();
                    model.titleFa = text(edtTitle);
                    int pos = spnDate.getSelectedItemPosition();
                    // Position 0 ("all") or no selection (-1) sends no date rather than the empty
                    // id; e.g. with dates ["d1","d2"], position 2 sends "d2".
                    model.date = pos <= 0 ? null : dates.get(pos).getId();
                    model.startTime = text(edtStartTime);
                    model.endTime = text(edtEndTime);
                    done(model);
                }
            }
        });
        findViewById(R.id.btn_remove_filters).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing returns a fresh empty model of the mode's type with RESULT_OK, the same
                // way a filter is returned.
                done(booths ? new ExpositionBoothsSearchModel() : new ExpositionWorkshopsSearchModel());
            }
        });
    }

    /**
     * Any parse failure, including a missing extra, gives null, which the callers treat as no
     * previous filter.
     */
    private static <T> T parse(String json, Class<T> cls) {
        try {
            return Utility.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /** The trimmed text in English digits, or null when empty. */
    private static String text(EditText edt) {
        String s = Utility.arabicToEnglish(edt.getText().toString().trim());
        return s.isEmpty() ? null : s;
    }

    /**
     * The model goes back as JSON under "search" and the screen closes; the JSON field names come
     * from the model class.
     */
    private void done(Object model) {
        Intent result = new Intent();
        result.putExtra("search", Utility.toJson(model));
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * The image stays hidden unless the congress search slider has at least one slide; a null
     * anywhere on that path throws and is caught, leaving it hidden. Only the first slide's fileFa
     * is shown.
     */
    private void showAds(ExpositionModel exposition, ImageView imgAds) {
        imgAds.setVisibility(View.GONE);
        try {
            if (exposition.adsCongressSearchSlider.slides.size() > 0) {
                imgAds.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(exposition.adsCongressSearchSlider.slides.get(0).fileFa, imgAds);
            }
        } catch (Exception ignored) {
        }
    }
}
