/*
 * Lists the exposition's companies in the shared paged list, with an inline adapter showing one
 * icon and name per row, fetched 20 at a time with the company filter. A tap passes the company to
 * the company page through the cache. Filtering goes to the general company search screen instead
 * of the exposition filter screens.
 */
package app.elab.activity.expositions;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.activity.CompaniesSearchActivity;
import app.elab.activity.CompanyViewActivity;
import app.elab.api.ExpositionApi;
import app.elab.api.request.expositions.ApiRequestExpositionsCompanies;
import app.elab.api.response.expositions.ApiResponseExpositionsCompanies;
import app.elab.helper.ICache;
import app.elab.helper.Utility;
import app.elab.model.CompaniesSearchModel;
import app.elab.model.CompanyModel;

import java.util.List;

import retrofit2.Call;

/**
 * The companies that have a booth in the cached exposition, filtered through CompaniesSearchActivity
 * (extra "search" = CompaniesSearchModel JSON); a tapped company is cached as "currentCompany" for
 * CompanyViewActivity.
 */
public class ExpositionCompaniesActivity extends ExpositionPagedListActivity<CompanyModel, ApiResponseExpositionsCompanies> {

    /**
     * Replaced only when readFilter parses a non-null model; bad JSON keeps the previous filter.
     */
    CompaniesSearchModel filterModel = new CompaniesSearchModel();

    @Override
    protected int layout() {
        // Reuses the products layout, which must hold the ids that the base class looks up.
        return R.layout.activity_exposition_products;
    }

    @Override
    protected String title() {
        return getString(R.string.exposition_company);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(final List<CompanyModel> items) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_list_item, parent, false);
                // An anonymous holder is enough because each bind looks up the row's views with
                // findViewById on itemView.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.txt_icon)).setText("{fa-building}");
                ((TextView) holder.itemView.findViewById(R.id.txt_title)).setText(items.get(position).name);
                // A new listener is set on each bind and reads the holder's position at click
                // time, so a row that has moved still opens the right company.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ICache.write("currentCompany", items.get(holder.getAdapterPosition()));
                        startActivity(new Intent(ExpositionCompaniesActivity.this, CompanyViewActivity.class));
                    }
                });
            }

            @Override
            public int getItemCount() {
                // Reads the base class's list directly, so when that list is cleared or appended
                // to and notifyDataSetChanged is called, the rows update.
                return items.size();
            }
        };
    }

    @Override
    protected Call<ApiResponseExpositionsCompanies> request(ExpositionApi api, int page) {
        ApiRequestExpositionsCompanies params = new ApiRequestExpositionsCompanies();
        params.data.page = page;
        // Fixed page size of 20; the booth and news requests leave count untouched.
        params.data.count = 20;
        params.data.expositionId = exposition.id;
        params.data.search = filterModel.search;
        params.data.type = filterModel.type;
        params.data.category = filterModel.category;
        return api.companies(params);
    }

    @Override
    protected List<CompanyModel> itemsOf(ApiResponseExpositionsCompanies body) {
        return body.items;
    }

    @Override
    protected void readFilter(String json) {
        try {
            CompaniesSearchModel model = Utility.fromJson(json, CompaniesSearchModel.class);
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
        // Replaces the default exposition filter screen; addSearchExtras is not overridden, so no
        // mode extra is sent.
        return CompaniesSearchActivity.class;
    }
}
