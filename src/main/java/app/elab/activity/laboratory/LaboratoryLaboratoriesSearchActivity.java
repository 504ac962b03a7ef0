/*
 * Builds a filter screen for searching laboratories. It fills it from a search model passed in as
 * JSON and returns the edited model to the caller as the activity result. Each filter list comes
 * from the cached home info with an added first "all" entry, and each list's click listener maps
 * the picked index back to an id field. The id fields are the screen's only state: the intent
 * restores them, the listeners change them, and btnFilterClick reads them. After the lists are
 * built, the restored ids are pushed back into the filters as their value and description.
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
import app.elab.model.CategoryModel;
import app.elab.model.CityModel;
import app.elab.model.Item;
import app.elab.model.laboratory.LaboratoryLaboratoriesSearchModel;
import app.elab.view.FilterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class LaboratoryLaboratoriesSearchActivity extends BaseActivity {
    @BindView(R.id.filter_special_test)
    FilterView filterSpecialTest;
    /**
     * Cached home info that supplies every filter list and the id-to-name lookups used when
     * restoring a search; it may stay null.
     */
    ApiResponseHomeInfo homeInfo;
    @BindView(R.id.filter_answer_speed)
    FilterView filterAnswerSpeed;
    @BindView(R.id.filter_province)
    FilterView filterProvince;
    @BindView(R.id.filter_city)
    FilterView filterCity;
    @BindView(R.id.filter_type)
    FilterView filterType;
    @BindView(R.id.filter_work_shift)
    FilterView filterWorkShift;
    @BindView(R.id.edt_name)
    EditText edtName;
    /**
     * Selected filter ids, where 0 means "all". The exception is answerSpeed, which uses -1 for
     * "all" because its "all" entry is built with id "-1".
     */
    int specialTest = 0;
    int answerSpeed = -1;
    String search;
    int province = 0;
    int city = 0;
    int type = 0;
    int workShift = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set View
        setContentView(R.layout.activity_laboratory_laboratories_search);
        ButterKnife.bind(this);

        // Init Toolbar
        initToolbar(getString(R.string.laboratory_finding_laboratory), "");

        // Init Click
        initBackBtn();

        // Read Home Info cache
        try {
            // A missing or unreadable cache is swallowed, leaving homeInfo null; the filter lists
            // are then not filled, and the restore code below leaves the descriptions of non-zero
            // ids unset.
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
            if (homeInfo == null) {
                throw new Exception();
            }
        } catch (Exception ex) {
        }

        // When true, the special-test filter is disabled so the caller's special test cannot be
        // changed here.
        boolean fixSpecialTest = false;

        // Load Search Items
        try {
            Intent intent = getIntent();
            // Any failure here, such as missing extras or unparseable JSON, leaves the field
            // defaults in place. The flag is read only after parsing succeeds, so a failure during
            // parsing also leaves it false.
            LaboratoryLaboratoriesSearchModel searchModel = Utility.fromJson(intent.getExtras().getString("search", ""), LaboratoryLaboratoriesSearchModel.class);
            fixSpecialTest = intent.getExtras().getBoolean("fixSpecialTest", false);

            if (searchModel == null) {
                throw new Exception();
            }

            edtName.setText(searchModel.name);
            specialTest = searchModel.specialTest;
            answerSpeed = searchModel.answerSpeed;
            province = searchModel.province;
            city = searchModel.city;
            type = searchModel.type;
            workShift = searchModel.workShift;
        } catch (Exception ex) {
        }

        // Show Laboratory Special tests on Filter
        if (homeInfo != null && homeInfo.laboratorySpecialTests.size() > 0) {
            List<Item> items = new ArrayList<>();
            // The "all" entry sits at index 0, so list index i maps to
            // laboratorySpecialTests.get(i - 1). For example, index 2 picks the second special
            // test.
            items.add(new Item("0", "همه"));
            for (CategoryModel categoryModel :
                    homeInfo.laboratorySpecialTests) {
                items.add(new Item(Integer.toString(categoryModel.id), categoryModel.name));
            }

            filterSpecialTest.setItems(items);
            filterSpecialTest.setOnViewclickListener(new FilterView.OnViewClickListener() {
                @Override
                public void onClick(int index) {
                    if (index == 0) {
                        specialTest = 0;
                    } else {
                        // Shifts the index by one because of the leading "all" entry.
                        specialTest = homeInfo.laboratorySpecialTests.get(index - 1).id;
                    }
                }
            });

            // Disabling happens only when the list was built; without cached home info, the filter
            // keeps its default enabled state.
            filterSpecialTest.setEnabled(!fixSpecialTest);
        }

        // Show Laboratory Answer Speeds on Filter
        if (homeInfo != null && homeInfo.laboratoryTestAnswerSpeeds.size() > 0) {
            List<Item> items = new ArrayList<>();
            // The "all" entry uses id -1, so the restored value "-1" matches it and the listener
            // stores -1 for index 0.
            items.add(new Item("-1", "همه"));
            for (CategoryModel categoryModel :
                    homeInfo.laboratoryTestAnswerSpeeds) {
                items.add(new Item(Integer.toString(categoryModel.id), categoryModel.name));
            }

            filterAnswerSpeed.setItems(items);
            filterAnswerSpeed.setOnViewclickListener(new FilterView.OnViewClickListener() {
                @Override
                public void onClick(int index) {
                    if (index == 0) {
                        answerSpeed = -1;
                    } else {
                        answerSpeed = homeInfo.laboratoryTestAnswerSpeeds.get(index - 1).id;
                    }
                }
            });
        }

        // Show Laboratory Provinces on Filter
        if (homeInfo != null && homeInfo.provinces.size() > 0) {
            List<Item> items = new ArrayList<>();
            items.add(new Item("0", "همه"));
            for (CityModel province :
                    homeInfo.provinces) {
                items.add(new Item(Integer.toString(province.id), province.name));
            }

            filterProvince.setItems(items);
        }

        // Registered even when no province list was built, because the province choice drives the
        // city filter's items and listener.
        filterProvince.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int index) {
                // Any province choice resets the city field; choosing "all" provinces also narrows
                // the city list to its "all" entry and resets the shown city.
                city = 0;
                if (index == 0) {
                    province = 0;
                    List<Item> items = new ArrayList<>();
                    items.add(new Item("0", getString(R.string.all)));
                    filterCity.setItems(items);
                    filterCity.setValue("0");
                    filterCity.setDesc(getString(R.string.all));
                } else {
                    // The province id and the model that feeds the city list are both taken from
                    // the same shifted index, index - 1.
                    province = homeInfo.provinces.get(index - 1).id;
                    final CityModel provinceModel = homeInfo.provinces.get(index - 1);

                    // A province with no cities gets a city list holding only the "all" entry,
                    // matching the city listener below, which is bound to this province.
                    if (homeInfo != null) {
                        List<Item> items = new ArrayList<>();
                        items.add(new Item("0", getString(R.string.all)));
                        for (CityModel city :
                                provinceModel.cities) {
                            items.add(new Item(Integer.toString(city.id), city.name));
                        }

                        filterCity.setItems(items);

                        filterCity.setValue("0");
                        filterCity.setDesc(getString(R.string.all));
                    }

                    // Replaces the city listener so that city indexes resolve against the newly
                    // picked province's cities, not a previously chosen one.
                    filterCity.setOnViewclickListener(new FilterView.OnViewClickListener() {
                        @Override
                        public void onClick(int index) {
                            if (index == 0) {
                                city = 0;
                            } else {
                                city = provinceModel.cities.get(index - 1).id;
                            }
                        }
                    });
                }
            }
        });

        // Show Laboratory Types on Filter
        if (homeInfo != null && homeInfo.laboratoryTypes.size() > 0) {
            List<Item> items = new ArrayList<>();
            items.add(new Item("0", "همه"));
            for (CategoryModel categoryModel :
                    homeInfo.laboratoryTypes) {
                items.add(new Item(Integer.toString(categoryModel.id), categoryModel.name));
            }

            filterType.setItems(items);
            filterType.setOnViewclickListener(new FilterView.OnViewClickListener() {
                @Override
                public void onClick(int index) {
                    if (index == 0) {
                        type = 0;
                    } else {
                        type = homeInfo.laboratoryTypes.get(index - 1).id;
                    }
                }
            });
        }

        // Show Laboratory Work Shifts on Filter
        if (homeInfo != null && homeInfo.laboratoryWorkShifts.size() > 0) {
            List<Item> items = new ArrayList<>();
            items.add(new Item("0", "همه"));
            for (CategoryModel categoryModel :
                    homeInfo.laboratoryWorkShifts) {
                items.add(new Item(Integer.toString(categoryModel.id), categoryModel.name));
            }

            filterWorkShift.setItems(items);

            filterWorkShift.setOnViewclickListener(new FilterView.OnViewClickListener() {
                @Override
                public void onClick(int index) {
                    if (index == 0) {
                        workShift = 0;
                    } else {
                        workShift = homeInfo.laboratoryWorkShifts.get(index - 1).id;
                    }
                }
            });
        }

        // Filter Data from the search object
        filterProvince.setValue(Integer.toString(this.province));

        // With no province, only the city's value and description are reset, and no city listener
        // is installed here.
        if (this.province == 0) {
            filterProvince.setDesc(getString(R.string.all));
            filterCity.setValue("0");
            filterCity.setDesc(getString(R.string.all));
        } else if (homeInfo != null) {
            filterProvince.setDesc(homeInfo.getProvince(this.province).name);

            // The city list and its listener are rebuilt for the restored province, so a city can
            // be picked without choosing the province again.
            final CityModel provinceModel = homeInfo.getProvince(this.province);

            List<Item> items = new ArrayList<>();
            items.add(new Item("0", getString(R.string.all)));
            for (CityModel city :
                    provinceModel.cities) {
                items.add(new Item(Integer.toString(city.id), city.name));
            }

            filterCity.setItems(items);

            if (this.city == 0) {
                filterCity.setValue("0");
                filterCity.setDesc(getString(R.string.all));
            } else {
                filterCity.setValue(Integer.toString(this.city));
                // The city name comes from homeInfo.getCity by id rather than from this province's
                // list.
                filterCity.setDesc(homeInfo.getCity(this.city).name);
            }

            // Same index-to-id mapping as the province listener's city handler, bound to the
            // restored province.
            filterCity.setOnViewclickListener(new FilterView.OnViewClickListener() {
                @Override
                public void onClick(int index) {
                    if (index == 0) {
                        city = 0;
                    } else {
                        city = provinceModel.cities.get(index - 1).id;
                    }
                }
            });
        }

        // The same restore pattern repeats for the remaining filters. Ids equal to their "all"
        // value show the "all" text, and other ids show the name found in the home info. With no
        // home info, the description is left as it is.
        filterSpecialTest.setValue(Integer.toString(this.specialTest));
        if (this.specialTest == 0) {
            filterSpecialTest.setDesc(getString(R.string.all));
        } else if (homeInfo != null) {
            filterSpecialTest.setDesc(homeInfo.getLaboratorySpecialTest(this.specialTest).name);
        }

        filterAnswerSpeed.setValue(Integer.toString(this.answerSpeed));
        if (this.answerSpeed == -1) {
            filterAnswerSpeed.setDesc(getString(R.string.all));
        } else if (homeInfo != null) {
            filterAnswerSpeed.setDesc(homeInfo.getLaboratoryAnswerSpeed(this.answerSpeed).name);
        }

        filterType.setValue(Integer.toString(this.type));
        if (this.type == 0) {
            filterType.setDesc(getString(R.string.all));
        } else if (homeInfo != null) {
            filterType.setDesc(homeInfo.getLaboratoryType(this.type).name);
        }

        filterWorkShift.setValue(Integer.toString(this.workShift));
        if (this.workShift == 0) {
            filterWorkShift.setDesc(getString(R.string.all));
        } else if (homeInfo != null) {
            filterWorkShift.setDesc(homeInfo.getLaboratoryWorkShift(this.workShift).name);
        }
    }

    @OnClick(R.id.btn_filter)
    void btnFilterClick() {
        String name = Utility.arabicToEnglish(edtName.getText().toString().trim());

        LaboratoryLaboratoriesSearchModel searchModel = new LaboratoryLaboratoriesSearchModel();
        searchModel.name = name;
        searchModel.specialTest = specialTest;
        searchModel.answerSpeed = answerSpeed;
        searchModel.province = province;
        searchModel.city = city;
        searchModel.type = type;
        searchModel.workShift = workShift;

        Intent intent = new Intent();
        intent.putExtra("search", Utility.toJson(searchModel));
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.btn_remove_filters)
    void btnRemoveFilterClick() {
        // Create empty search
        LaboratoryLaboratoriesSearchModel searchModel = new LaboratoryLaboratoriesSearchModel();

        // Return empty search object
        Intent intent = new Intent();
        intent.putExtra("search", Utility.toJson(searchModel));
        setResult(RESULT_OK, intent);
        finish();
    }
}
