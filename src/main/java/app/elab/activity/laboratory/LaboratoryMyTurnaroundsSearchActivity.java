/*
 * Lets the user edit a turnaround search filter (numeric id, laboratory text, province and city)
 * and hands it back to the calling activity as JSON in a "search" extra. onCreate reads the cached
 * home info for the province and city lists, prefills the views from the incoming "search" extra,
 * and wires the province filter so that picking a province rebuilds the city list. The province
 * and city fields hold the current choice and are updated only by the filter listeners.
 * btnFilterClick copies them, with the two text fields, into a new model, while
 * btnRemoveFilterClick returns a default model; both set RESULT_OK and finish.
 */
package app.elab.activity.laboratory;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.helper.ICache;
import app.elab.helper.Utility;
import app.elab.model.CityModel;
import app.elab.model.Item;
import app.elab.model.laboratory.LaboratoryTurnaroundSearchModel;
import app.elab.view.FilterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class LaboratoryMyTurnaroundsSearchActivity extends BaseActivity {
    @BindView(R.id.edt_id)               EditText edtId;
    @BindView(R.id.edt_laboratory)       EditText edtLaboratory;
    @BindView(R.id.filter_province)      FilterView filterProvince;
    @BindView(R.id.filter_city)          FilterView filterCity;

    ApiResponseHomeInfo homeInfo;
    String search;

    /**
     * Selected province and city ids, where 0 means "all"; the listeners write them and
     * btnFilterClick reads them, so they are the only record of the choice.
     */
    int province = 0, city = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratory_my_turnarounds_search);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.laboratory_finding_turnaround), "");
        initBackBtn();

        // A missing cache entry is turned into an exception and swallowed, leaving homeInfo null,
        // so the province list below is not filled.
        try {
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
            if (homeInfo == null)
                throw new Exception();
        } catch (Exception ex) {
        }

        /*  Filter */
        try {
            // Any failure here (no extras, empty or malformed JSON) skips prefilling, leaving the
            // text fields empty and province and city at 0.
            LaboratoryTurnaroundSearchModel search = Utility.fromJson(getIntent().getExtras().getString("search", ""), LaboratoryTurnaroundSearchModel.class);
            if (search == null)
                throw new Exception();

            // An id of 0 means no id filter, so the field stays blank instead of showing "0".
            if (search.id != 0)
                edtId.setText(Integer.toString(search.id));
            edtLaboratory.setText(search.laboratory);

            province = search.province;
            city = search.city;
        } catch (Exception ex) {
        }
        // Every item list puts an "all" entry with value "0" at position 0, so a list position pos
        // maps to index pos - 1; for example pos 3 selects the third province.
        if (homeInfo != null && homeInfo.provinces.size() > 0) {
            List<Item> items = new ArrayList<>();
            items.add(new Item("0", "همه"));
            for (CityModel province : homeInfo.provinces)
                items.add(new Item(Integer.toString(province.id), province.name));
            filterProvince.setItems(items);
        }
        filterProvince.setOnViewclickListener(new FilterView.OnViewClickListener() {
            // Position 0 resets both ids and cuts the city list down to the "all" entry; any other
            // position stores that province, resets city to 0 and rebuilds the city list from its
            // cities.
            public void onClick(int pos) {
                if (pos == 0) {
                    province = 0;
                    city = 0;
                    List<Item> items = new ArrayList<>();
                    items.add(new Item("0", getString(R.string.all)));
                    filterCity.setItems(items);
                    filterCity.setValue("0");
                    filterCity.setDesc(getString(R.string.all));
                } else {
                    province = homeInfo.provinces.get(pos - 1).id;
                    city = 0;
                    CityModel provinceModel = homeInfo.provinces.get(pos - 1);

                    /*  Cities  */
                    if (homeInfo != null) {
                        List<Item> items = new ArrayList<>();
                        items.add(new Item("0", getString(R.string.all)));
                        for (CityModel city : provinceModel.cities)
                            items.add(new Item(Integer.toString(city.id), city.name));
                        filterCity.setItems(items);
                        filterCity.setValue("0");
                        filterCity.setDesc(getString(R.string.all));
                    }
                    // The city listener is registered again on each province pick so that it
                    // captures that province's city list; city position 1 maps to its first city.
                    filterCity.setOnViewclickListener(new FilterView.OnViewClickListener() {
                        public void onClick(int pos) {
                            if (pos == 0) {
                                city = 0;
                            } else {
                                city = provinceModel.cities.get(pos - 1).id;
                            }
                        }
                    });
                    /*  Cities  */
                }
            }
        });
        filterProvince.setValue(Integer.toString(province));

        // Restores the display from prefilled values: with a province set, the city list is
        // rebuilt from its cities and the city label is looked up by id through homeInfo.getCity.
        if (province == 0) {
            filterProvince.setDesc(getString(R.string.all));
            filterCity.setValue("0");
            filterCity.setDesc(getString(R.string.all));
        } else {
            filterProvince.setDesc(homeInfo.getProvince(province).name);
            CityModel provinceModel = homeInfo.getProvince(province);

            /*  Cities  */
            List<Item> items = new ArrayList<>();
            items.add(new Item("0", getString(R.string.all)));
            for (CityModel city : provinceModel.cities)
                items.add(new Item(Integer.toString(city.id), city.name));
            filterCity.setItems(items);

            if (city == 0) {
                filterCity.setValue("0");
                filterCity.setDesc(getString(R.string.all));
            } else {
                filterCity.setValue(Integer.toString(city));
                filterCity.setDesc(homeInfo.getCity(city).name);
            }

            // The same city listener as in the province handler, needed here because that handler
            // only installs one after the user picks a province.
            filterCity.setOnViewclickListener(new FilterView.OnViewClickListener() {
                public void onClick(int pos) {
                    if (pos == 0) {
                        city = 0;
                    } else {
                        city = provinceModel.cities.get(pos - 1).id;
                    }
                }
            });
            /*  Cities  */
        }
        /*  Filter */
    }

    /**
     * The new model keeps its default field values, which is what clears every filter for the
     * caller.
     */
    @OnClick(R.id.btn_remove_filters) void btnRemoveFilterClick() {
        LaboratoryTurnaroundSearchModel filter = new LaboratoryTurnaroundSearchModel();

        Intent intent = new Intent();
        intent.putExtra("search", Utility.toJson(filter));
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.btn_filter) void btnFilterClick() {
        // An empty field gives 0; otherwise the trimmed text goes through Utility.arabicToEnglish
        // before Integer.parseInt.
        int id = ( ! edtId.getText().toString().isEmpty()) ? Integer.parseInt(Utility.arabicToEnglish(edtId.getText().toString().trim())) : 0;
        String laboratory = Utility.arabicToEnglish(edtLaboratory.getText().toString().trim());

        LaboratoryTurnaroundSearchModel filter = new LaboratoryTurnaroundSearchModel();
        filter.id = id;
        filter.laboratory = laboratory;

        // Province and city come from the listener state, not from the filter views.
        filter.province = province;
        filter.city = city;

        Intent intent = new Intent();
        intent.putExtra("search", Utility.toJson(filter));
        setResult(RESULT_OK, intent);
        finish();
    }
}
