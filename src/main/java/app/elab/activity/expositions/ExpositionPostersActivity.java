/*
 * Lists an exposition's posters page by page for ExpositionPagedListActivity. It supplies the
 * layout, title, adapter, per-page request and item extraction. filterModel carries the title,
 * date and time criteria. readFilter swaps in a parsed model and filterJson serializes it again,
 * and request copies the same fields into every page call. A tapped row is passed on through
 * ICache, not through Intent extras.
 */
package app.elab.activity.expositions;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.adapter.expositions.ExpositionPostersAdapter;
import app.elab.api.request.expositions.ApiRequestExpositionsPosters;
import app.elab.api.response.expositions.ApiResponseExpositionsPosters;
import app.elab.model.exposition.ExpositionPosterModel;
import app.elab.model.exposition.ExpositionPostersSearchModel;
import app.elab.api.ExpositionApi;
import app.elab.helper.ICache;
import app.elab.helper.Utility;

import java.util.List;

import retrofit2.Call;

/**
 * The posters of the cached exposition, filtered by title, date and times (extra "search" = ExpositionPostersSearchModel JSON); a tapped poster is cached as "currentPoster" for ExpositionPosterViewActivity.
 */
public class ExpositionPostersActivity extends ExpositionPagedListActivity<ExpositionPosterModel, ApiResponseExpositionsPosters> {

    /**
     * Never null: it starts as an empty model and is replaced only by a successfully parsed one.
     */
    ExpositionPostersSearchModel filterModel = new ExpositionPostersSearchModel();

    @Override
    protected int layout() {
        // Shares the workshops layout even though the rows are posters.
        return R.layout.activity_exposition_workshops;
    }

    @Override
    protected String title() {
        return getString(R.string.exposition_posters);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(final List<ExpositionPosterModel> items) {
        ExpositionPostersAdapter adapter = new ExpositionPostersAdapter(this, items);
        adapter.setOnItemClickListener(new ExpositionPostersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // items is the list this adapter was built with, so position maps straight into
                // it.
                ICache.write("currentPoster", items.get(position));
                startActivity(new Intent(ExpositionPostersActivity.this, ExpositionPosterViewActivity.class));
            }
        });
        return adapter;
    }

    @Override
    protected Call<ApiResponseExpositionsPosters> request(ExpositionApi api, int page) {
        ApiRequestExpositionsPosters params = new ApiRequestExpositionsPosters();
        params.data.page = page;
        // Each page sends the same filter; only page changes between calls, and null filter fields
        // are sent as they are.
        params.data.expositionId = exposition.id;
        params.data.titleFa = filterModel.titleFa;
        params.data.titleEn = filterModel.titleEn;
        params.data.date = filterModel.date;
        params.data.startTime = filterModel.startTime;
        params.data.endTime = filterModel.endTime;
        return api.posters(params);
    }

    @Override
    protected List<ExpositionPosterModel> itemsOf(ApiResponseExpositionsPosters body) {
        return body.items;
    }

    @Override
    protected void readFilter(String json) {
        // A parse that throws or returns null keeps the current filter, so a malformed "search"
        // value leaves earlier criteria in effect.
        try {
            ExpositionPostersSearchModel model = Utility.fromJson(json, ExpositionPostersSearchModel.class);
            if (model != null)
                filterModel = model;
        } catch (Exception ignored) {
        }
    }

    @Override
    protected String filterJson() {
        // Produces JSON in the shape readFilter parses.
        return Utility.toJson(filterModel);
    }
}
