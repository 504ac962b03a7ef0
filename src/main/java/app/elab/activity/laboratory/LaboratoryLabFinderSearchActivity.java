/*
 * Builds a four-part filter form from home info read out of the cache, seeds it from a previous
 * search passed in the intent, and hands the chosen ids back to the caller. The choices live in
 * four int fields, where 0 means nothing chosen or all. FilterView click callbacks write those
 * fields and btnFilterClick reads them. A province pick resets the city and rebuilds the city list
 * through setCities. Work type and special test share setCategories, which writes back through a
 * Pick callback. If the cached home info is missing, the screen shows an error and closes before
 * any view is filled.
 */
package app.elab.activity.laboratory;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.model.CategoryModel;
import app.elab.model.CityModel;
import app.elab.model.Item;
import app.elab.model.laboratory.LaboratoryLabFinderSearchModel;
import app.elab.view.FilterView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The lab finder's filter: province and city (both required, the results map centres on the city),
 * work type and special test. Pre-fills from the "search" extra and returns the chosen
 * LaboratoryLabFinderSearchModel as JSON under "search" with RESULT_OK.
 */
public class LaboratoryLabFinderSearchActivity extends BaseActivity {
    @BindView(R.id.filter_province)
    FilterView filterProvince;
    @BindView(R.id.filter_city)
    FilterView filterCity;
    @BindView(R.id.filter_type)
    FilterView filterType;
    @BindView(R.id.filter_special_test)
    FilterView filterSpecialTest;

    ApiResponseHomeInfo homeInfo;
    /**
     * Current choices, where 0 means none for province and city and all for the two categories.
     * They start from the incoming search and are checked against homeInfo before they are shown.
     */
    int province = 0, city = 0, workType = 0, specialTest = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratory_lab_finder_search);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.laboratory_finding_desired_laboratory), "");
        initBackBtn();

        try {
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
            // A null read takes the same path as a read error: a toast, then finish, then return,
            // so nothing below touches a null homeInfo.
            if (homeInfo == null)
                throw new Exception();
        } catch (Exception ex) {
            Itoast.show(this, getString(R.string.error_occur));
            finish();
            return;
        }
        try {
            // A null extras bundle or unreadable JSON throws and falls into the empty catch,
            // leaving every choice at 0.
            LaboratoryLabFinderSearchModel model = Utility.fromJson(getIntent().getExtras().getString("search", ""), LaboratoryLabFinderSearchModel.class);
            if (model != null) {
                province = model.province;
                city = model.city;
                workType = model.workType;
                specialTest = model.specialTest;
            }
        } catch (Exception ex) {
            // no filter given: everything starts at "all"
        }

        /*  Province and city  */
        List<Item> provinces = new ArrayList<>();
        for (CityModel p : homeInfo.provinces)
            provinces.add(new Item(Integer.toString(p.id), p.name));
        filterProvince.setItems(provinces);
        filterProvince.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int position) {
                // Positions match homeInfo.provinces one to one because the items were built from
                // that list in order. The city is reset because it belonged to the old province.
                province = homeInfo.provinces.get(position).id;
                city = 0;
                setCities();
            }
        });
        // An incoming province id that is not in the catalogue is dropped together with its city.
        // When the id is found, the filter shows its name without a click.
        CityModel p = homeInfo.getProvince(province);
        if (p == null) {
            province = 0;
            city = 0;
        } else {
            filterProvince.setValue(Integer.toString(province));
            filterProvince.setDesc(p.name);
        }
        // Runs only after the province is settled, so the incoming city survives only if it
        // belongs to that province.
        setCities();

        /*  Work type and special test  */
        workType = setCategories(filterType, homeInfo.laboratoryWorkTypes, workType, new Pick() {
            public void pick(int id) { workType = id; }
        });
        specialTest = setCategories(filterSpecialTest, homeInfo.laboratorySpecialTests, specialTest, new Pick() {
            public void pick(int id) { specialTest = id; }
        });
    }

    /**
     * Lets setCategories write into whichever field its filter owns.
     */
    interface Pick {
        void pick(int id);
    }

    /** Fills the city filter with the chosen province's cities; keeps a city only if it belongs there. */
    void setCities() {
        // p is final, so the click listener reads this call's province. A later province pick
        // calls setCities again and installs a new listener.
        final CityModel p = homeInfo.getProvince(province);
        List<Item> items = new ArrayList<>();
        boolean kept = false;
        if (p != null && p.cities != null)
            for (CityModel c : p.cities) {
                items.add(new Item(Integer.toString(c.id), c.name));
                if (c.id == city) {
                    kept = true;
                    filterCity.setValue(Integer.toString(c.id));
                    filterCity.setDesc(c.name);
                }
            }
        // Covers no province, a province without cities, and a city id that is not found. In each
        // case city becomes 0 and the filter shows the select-city prompt.
        if (!kept) {
            city = 0;
            filterCity.setValue("0");
            filterCity.setDesc(getString(R.string.select_city_error));
        }
        filterCity.setItems(items);
        filterCity.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int position) {
                // Positions match p.cities because the items were built from that list in the same
                // order.
                city = p.cities.get(position).id;
            }
        });
    }

    /** An "all" entry (id 0) and the catalogue; returns the kept id (0 when unknown). */
    int setCategories(FilterView filter, final List<CategoryModel> list, int selected, final Pick pick) {
        List<Item> items = new ArrayList<>();
        items.add(new Item("0", getString(R.string.all)));
        String desc = getString(R.string.all);
        int kept = 0;
        if (list != null)
            for (CategoryModel c : list) {
                items.add(new Item(Integer.toString(c.id), c.name));
                // Example: with selected = 7 and a list holding ids 3 and 7, kept becomes 7 and
                // desc becomes that entry's name. With selected = 9, kept stays 0 and all is
                // shown.
                if (c.id == selected) {
                    kept = selected;
                    desc = c.name;
                }
            }
        filter.setItems(items);
        filter.setValue(Integer.toString(kept));
        filter.setDesc(desc);
        filter.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int position) {
                // The leading all item shifts every position by one. Position 0 gives id 0, and
                // position 2 gives list.get(1).id.
                pick.pick(position == 0 ? 0 : list.get(position - 1).id);
            }
        });
        return kept;
    }

    @OnClick(R.id.btn_filter)
    void btnFilterClick() {
        // The results map centres on the chosen city, so both are required.
        if (province == 0) {
            Itoast.show(this, getString(R.string.select_province_error));
            return;
        }
        if (city == 0) {
            Itoast.show(this, getString(R.string.select_city_error));
            return;
        }
        // Work type and special test may still be 0 here, which means all.
        LaboratoryLabFinderSearchModel model = new LaboratoryLabFinderSearchModel();
        model.province = province;
        model.city = city;
        model.workType = workType;
        model.specialTest = specialTest;
        returnSearch(model);
    }

    @OnClick(R.id.btn_remove_filters)
    void btnRemoveFiltersClick() {
        // A model built with no choices set is returned as the cleared search. Province and city
        // are not checked on this path.
        returnSearch(new LaboratoryLabFinderSearchModel());
    }

    void returnSearch(LaboratoryLabFinderSearchModel model) {
        Intent intent = new Intent();
        // finish follows setResult so the result reaches the screen that started this one.
        intent.putExtra("search", Utility.toJson(model));
        setResult(RESULT_OK, intent);
        finish();
    }
}
