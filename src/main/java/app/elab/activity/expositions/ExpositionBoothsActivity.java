/*
 * Fills the shared paged list with booths: it builds each page's request from the cached
 * exposition and the booth filter, and on a tap caches the booth and opens the booth view. The
 * filter travels to and from the workshop filter screen, in its booths mode, as JSON under
 * "search".
 */
package app.elab.activity.expositions;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.adapter.expositions.ExpositionBoothsAdapter;
import app.elab.api.request.expositions.ApiRequestExpositionsBooths;
import app.elab.api.response.expositions.ApiResponseExpositionsBooths;
import app.elab.model.exposition.ExpositionBoothModel;
import app.elab.model.exposition.ExpositionBoothsSearchModel;
import app.elab.api.ExpositionApi;
import app.elab.helper.ICache;
import app.elab.helper.Utility;

import java.util.List;

import retrofit2.Call;

/**
 * The booths of the cached exposition, filtered by title and company (extra "search" = ExpositionBoothsSearchModel JSON); a tapped booth is cached as "currentBooth" for ExpositionBoothViewActivity.
 */
public class ExpositionBoothsActivity extends ExpositionPagedListActivity<ExpositionBoothModel, ApiResponseExpositionsBooths> {

    /**
     * Kept as the default until readFilter parses a non-null model from the intent or from the
     * filter screen's result.
     */
    ExpositionBoothsSearchModel filterModel = new ExpositionBoothsSearchModel();

    @Override
    protected int layout() {
        return R.layout.activity_exposition_booths;
    }

    @Override
    protected String title() {
        return getString(R.string.booths);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(final List<ExpositionBoothModel> items) {
        ExpositionBoothsAdapter adapter = new ExpositionBoothsAdapter(this, items);
        adapter.setOnItemClickListener(new ExpositionBoothsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // items is the base class's live list, so the position maps to the row on screen.
                ICache.write("currentBooth", items.get(position));
                startActivity(new Intent(ExpositionBoothsActivity.this, ExpositionBoothViewActivity.class));
            }
        });
        return adapter;
    }

    @Override
    protected Call<ApiResponseExpositionsBooths> request(ExpositionApi api, int page) {
        ApiRequestExpositionsBooths params = new ApiRequestExpositionsBooths();
        // page arrives already one-based from the base class, so the first request asks for page
        // 1.
        params.data.page = page;
        params.data.expositionId = exposition.id;
        // The single title text is sent as both titleFa and titleEn.
        params.data.titleFa = filterModel.title;
        params.data.titleEn = filterModel.title;
        params.data.company = filterModel.company;
        return api.booths(params);
    }

    @Override
    protected List<ExpositionBoothModel> itemsOf(ApiResponseExpositionsBooths body) {
        return body.items;
    }

    @Override
    protected void readFilter(String json) {
        try {
            ExpositionBoothsSearchModel model = Utility.fromJson(json, ExpositionBoothsSearchModel.class);
            if (model != null)
                filterModel = model;
        } catch (Exception ignored) {
        }
    }

    @Override
    protected String filterJson() {
        return Utility.toJson(filterModel);
    }

    @Override
    protected void addSearchExtras(Intent intent) {
        // Selects the booth form of the default filter screen, since searchActivity is not
        // overridden here.
        intent.putExtra("mode", ExpositionWorkshopsSearchActivity.MODE_BOOTHS);
    }
}
