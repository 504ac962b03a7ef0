/*
 * Fills the shared paged list with the cached exposition's news, requesting each page by
 * exposition id and title. It borrows the article filter model and screen, opened in title-only
 * mode, so only the title part of the filter is sent. A tapped item is cached for the news view.
 */
package app.elab.activity.expositions;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.adapter.expositions.ExpositionNewsAdapter;
import app.elab.api.request.expositions.ApiRequestExpositionsNews;
import app.elab.api.response.expositions.ApiResponseExpositionsNews;
import app.elab.model.exposition.ExpositionArticlesSearchModel;
import app.elab.model.exposition.ExpositionNewsModel;
import app.elab.api.ExpositionApi;
import app.elab.helper.ICache;
import app.elab.helper.Utility;

import java.util.List;

import retrofit2.Call;

/**
 * The news of the cached exposition, newest first, filtered by title (extra "search" = ExpositionArticlesSearchModel JSON, its title); a tapped item is cached as "currentNews" for ExpositionNewsViewActivity.
 */
public class ExpositionNewsActivity extends ExpositionPagedListActivity<ExpositionNewsModel, ApiResponseExpositionsNews> {

    /**
     * Only its title is read here; a type that comes back from the filter screen stays in the JSON
     * but is not sent.
     */
    ExpositionArticlesSearchModel filterModel = new ExpositionArticlesSearchModel();

    @Override
    protected int layout() {
        return R.layout.activity_exposition_news;
    }

    @Override
    protected String title() {
        return getString(R.string.news_exposition);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(final List<ExpositionNewsModel> items) {
        ExpositionNewsAdapter adapter = new ExpositionNewsAdapter(this, items);
        adapter.setOnItemClickListener(new ExpositionNewsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the base class's live list.
                ICache.write("currentNews", items.get(position));
                startActivity(new Intent(ExpositionNewsActivity.this, ExpositionNewsViewActivity.class));
            }
        });
        return adapter;
    }

    @Override
    protected Call<ApiResponseExpositionsNews> request(ExpositionApi api, int page) {
        ApiRequestExpositionsNews params = new ApiRequestExpositionsNews();
        // The page number is already one-based from the base class.
        params.data.page = page;
        params.data.expositionId = exposition.id;
        // An empty form field comes back from the filter screen as an empty string, which is sent
        // as the title.
        params.data.title = filterModel.title;
        return api.news(params);
    }

    @Override
    protected List<ExpositionNewsModel> itemsOf(ApiResponseExpositionsNews body) {
        return body.items;
    }

    @Override
    protected void readFilter(String json) {
        try {
            ExpositionArticlesSearchModel model = Utility.fromJson(json, ExpositionArticlesSearchModel.class);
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
    protected Class<?> searchActivity() {
        // Replaces the default workshop filter screen with the article filter screen.
        return ExpositionArticlesSearchActivity.class;
    }

    @Override
    protected void addSearchExtras(Intent intent) {
        // Makes the filter screen hide its type row, since news filtering uses only the title.
        intent.putExtra("mode", ExpositionArticlesSearchActivity.MODE_TITLE_ONLY);
    }
}
