/*
 * Builds four pickers from the cached home info and edits the incoming job filter through them.
 * Each picker's list starts with an "all" entry followed by the home info entries in order, so a
 * picked position p maps to entry p - 1 of the source list. The click listeners write straight
 * into searchModel; the filter button returns it and the remove button returns a fresh default
 * model.
 */
package app.elab.activity.hire;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.model.CategoryModel;
import app.elab.model.CityModel;
import app.elab.model.Item;
import app.elab.model.hire.JobsSearchModel;
import app.elab.view.FilterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Job filter: type, category, degree and province, each with an "all" entry first. It gets the
 * current filter as JSON under "search" and returns the new one the same way.
 */
public class JobsSearchActivity extends BaseActivity {

    @BindView(R.id.filter_type)
    FilterView filterType;
    @BindView(R.id.filter_category)
    FilterView filterCategory;
    @BindView(R.id.filter_degree)
    FilterView filterDegree;
    @BindView(R.id.filter_province)
    FilterView filterProvince;

    /**
     * Read from the cache in onCreate; without it there is nothing to build the pickers from, so
     * the screen closes with an error.
     */
    ApiResponseHomeInfo homeInfo;
    JobsSearchModel searchModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hire_jobs_search);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.hire_jobs_search), "");
        initBackBtn();
        try {
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
            if (homeInfo == null) throw new Exception();
        } catch (Exception e) {
            Itoast.show(this, getString(R.string.error_occur));
            finish();
            return;
        }
        try {
            // A missing or unreadable filter starts from a default model.
            searchModel = Utility.fromJson(getIntent().getStringExtra("search"), JobsSearchModel.class);
        } catch (Exception e) {
            searchModel = null;
        }
        if (searchModel == null) searchModel = new JobsSearchModel();

        // type: -1 is "all", because 0 is a real job type
        List<Item> types = new ArrayList<>();
        types.add(new Item("-1", getString(R.string.all)));
        for (CategoryModel c : homeInfo.jobTypes) types.add(new Item(Integer.toString(c.id), c.name));
        setUp(filterType, types, Integer.toString(searchModel.type),
                position -> searchModel.type = position == 0 ? -1 : homeInfo.jobTypes.get(position - 1).id);

        // Categories come only from the first main labor-market category; with no main categories
        // the picker offers just "all".
        List<CategoryModel> categories = homeInfo.labormarketMainCategories.size() > 0
                ? homeInfo.labormarketMainCategories.get(0).categories : new ArrayList<>();
        List<Item> items = new ArrayList<>();
        items.add(new Item("0", getString(R.string.all)));
        for (CategoryModel c : categories) items.add(new Item(Integer.toString(c.id), c.name));
        setUp(filterCategory, items, Integer.toString(searchModel.category),
                position -> searchModel.category = position == 0 ? 0 : categories.get(position - 1).id);

        items = new ArrayList<>();
        items.add(new Item("0", getString(R.string.all)));
        for (CategoryModel c : homeInfo.degrees) items.add(new Item(Integer.toString(c.id), c.name));
        setUp(filterDegree, items, Integer.toString(searchModel.degree),
                position -> searchModel.degree = position == 0 ? 0 : homeInfo.degrees.get(position - 1).id);

        items = new ArrayList<>();
        items.add(new Item("0", getString(R.string.all)));
        for (CityModel c : homeInfo.provinces) items.add(new Item(Integer.toString(c.id), c.name));
        setUp(filterProvince, items, Integer.toString(searchModel.province),
                position -> searchModel.province = position == 0 ? 0 : homeInfo.provinces.get(position - 1).id);
    }

    /** Fills the picker and shows the entry whose id is the current value. */
    private void setUp(FilterView filter, List<Item> items, String value, FilterView.OnViewClickListener listener) {
        filter.setItems(items);
        filter.setOnViewclickListener(listener);
        for (Item item : items) {
            if (item.getId().equals(value)) {
                filter.setValue(item.getId());
                filter.setDesc(item.getTitle());
            }
        }
    }

    @OnClick(R.id.btn_filter)
    void btnFilterClick() {
        // Returns the edited model even when nothing was changed.
        sendResult(searchModel);
    }

    @OnClick(R.id.btn_remove_filters)
    void btnRemoveFiltersClick() {
        // Returns a fresh default model, which the jobs list takes as its new filter.
        sendResult(new JobsSearchModel());
    }

    private void sendResult(JobsSearchModel model) {
        Intent result = new Intent();
        result.putExtra("search", Utility.toJson(model));
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
