/*
 * Lists an exposition's pivots one page at a time by filling in the hooks of
 * ExpositionPagedListActivity: a layout and title, an adapter over the item list it is handed, a
 * Retrofit call per page, and the items pulled from each response. The filter lives in
 * filterModel. readFilter replaces it from JSON and filterJson writes it back out, so every page
 * request carries the same title, date and time criteria. Tapping a row hands the pivot on through
 * ICache instead of through the Intent.
 */
package app.elab.activity.expositions;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.adapter.expositions.ExpositionPivotsAdapter;
import app.elab.api.request.expositions.ApiRequestExpositionsPivots;
import app.elab.api.response.expositions.ApiResponseExpositionsPivots;
import app.elab.model.exposition.ExpositionPivotModel;
import app.elab.model.exposition.ExpositionWorkshopsSearchModel;
import app.elab.api.ExpositionApi;
import app.elab.helper.ICache;
import app.elab.helper.Utility;

import java.util.List;

import retrofit2.Call;

/**
 * The pivots of the cached exposition, filtered by title, date and times through ExpositionWorkshopsSearchActivity; a tapped pivot is cached as "currentPivot" for ExpositionPivotViewActivity.
 */
public class ExpositionPivotsActivity extends ExpositionPagedListActivity<ExpositionPivotModel, ApiResponseExpositionsPivots> {

    /**
     * Starts as a fresh model, so request never dereferences null even if readFilter never runs or
     * is given JSON it cannot use.
     */
    ExpositionWorkshopsSearchModel filterModel = new ExpositionWorkshopsSearchModel();

    @Override
    protected int layout() {
        // Pivots reuse the workshops layout, and also the workshops search model above.
        return R.layout.activity_exposition_workshops;
    }

    @Override
    protected String title() {
        return getString(R.string.exposition_pivots);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(final List<ExpositionPivotModel> items) {
        ExpositionPivotsAdapter adapter = new ExpositionPivotsAdapter(this, items);
        adapter.setOnItemClickListener(new ExpositionPivotsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the list given to createAdapter, so that list must be the
                // one the adapter is showing.
                ICache.write("currentPivot", items.get(position));
                startActivity(new Intent(ExpositionPivotsActivity.this, ExpositionPivotViewActivity.class));
            }
        });
        return adapter;
    }

    @Override
    protected Call<ApiResponseExpositionsPivots> request(ExpositionApi api, int page) {
        ApiRequestExpositionsPivots params = new ApiRequestExpositionsPivots();
        params.data.page = page;
        // exposition is the base class's field. The filter fields are copied unchanged, nulls
        // included, so from call to call only the page number differs.
        params.data.expositionId = exposition.id;
        params.data.titleFa = filterModel.titleFa;
        params.data.titleEn = filterModel.titleEn;
        params.data.date = filterModel.date;
        params.data.startTime = filterModel.startTime;
        params.data.endTime = filterModel.endTime;
        return api.pivots(params);
    }

    @Override
    protected List<ExpositionPivotModel> itemsOf(ApiResponseExpositionsPivots body) {
        return body.items;
    }

    @Override
    protected void readFilter(String json) {
        // If parsing throws or yields null, the previous filterModel stays in place, so a bad
        // string never clears a filter that is already set.
        try {
            ExpositionWorkshopsSearchModel model = Utility.fromJson(json, ExpositionWorkshopsSearchModel.class);
            if (model != null)
                filterModel = model;
        } catch (Exception ignored) {
        }
    }

    @Override
    protected String filterJson() {
        // Gives the filter back as JSON, the same form readFilter accepts.
        return Utility.toJson(filterModel);
    }
}
