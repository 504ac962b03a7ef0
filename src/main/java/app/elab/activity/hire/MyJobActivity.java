/*
 * Runs a form for creating or editing a job in the hire section, filled from the cached home info
 * and an optionally cached current job. onCreate loads both caches, and then setViewData builds
 * every FilterView from the home info lists. It wires click listeners that store the chosen ids in
 * fields, and it pre-fills all inputs when a cached job exists. btnSaveClick validates those
 * fields and sends an add request when no job was cached, or an update request carrying the job's
 * id otherwise. It switches between the loading and main layouts while the call runs, and on a
 * true status it finishes with RESULT_OK.
 */
package app.elab.activity.hire;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.adapter.ListItemsAdapter;
import app.elab.api.ApiService;
import app.elab.api.HireApi;
import app.elab.api.ICallBack;
import app.elab.api.request.hire.ApiRequestHireAddJob;
import app.elab.api.request.hire.ApiRequestHireUpdateJob;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.api.response.hire.ApiResponseHireAddJob;
import app.elab.api.response.hire.ApiResponseHireUpdateJob;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.libs.RtlGridLayoutManager;
import app.elab.model.CategoryModel;
import app.elab.model.CityModel;
import app.elab.model.Item;
import app.elab.model.hire.JobModel;
import app.elab.view.FilterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyJobActivity extends BaseActivity {

    /**
     * Holds the lookup lists that every filter is built from; onCreate finishes the screen when
     * this can't be read, so later code uses it without null checks.
     */
    ApiResponseHomeInfo homeInfo = null;
    /**
     * Taken from the "isTechnical" intent extra; it only matters when no cached job exists, where
     * it preselects job type 2.
     */
    boolean isTechnical = false;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.filter_type)
    FilterView filterType;
    /**
     * -1 means no type has been chosen yet, and validation rejects it; type 3 hides the name field
     * and exempts it from validation.
     */
    int typeId = -1;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.filter_category)
    FilterView filterCategory;
    @BindView(R.id.rv_categories)
    RecyclerView rvCategories;
    /**
     * Categories chosen for the job, shown in rvCategories with delete buttons; ids are kept as
     * strings and parsed back to ints when the request is built.
     */
    ArrayList<Item> categories = new ArrayList<>();
    int categoryId = 0;
    /**
     * -1 marks no sex chosen, while degreeId and provinceId use 0 for no choice; btnSaveClick
     * checks each against its own unchosen value.
     */
    int sexId = -1;
    int degreeId = 0;
    int provinceId = 0;
    @BindView(R.id.filter_sex)
    FilterView filterSex;
    @BindView(R.id.filter_degree)
    FilterView filterDegree;
    @BindView(R.id.edt_major)
    EditText edtMajor;
    @BindView(R.id.filter_province)
    FilterView filterProvince;
    @BindView(R.id.edt_telephone)
    EditText edtTelephone;
    @BindView(R.id.edt_address)
    EditText edtAddress;
    @BindView(R.id.edt_description)
    EditText edtDescription;
    /**
     * Job being edited, read from the "currentJob" cache key; null makes the form create a new
     * job, non-null makes saving send an update with its id.
     */
    JobModel jobModel;

    ListItemsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hire_my_job);
        ButterKnife.bind(this);
        // check cache
        try {
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
            if (homeInfo == null) throw new Exception();
        } catch (Exception e) {
            Itoast.show(this, getString(R.string.error_occur));
            finish();
            return;
        }
        // get extras
        try {
            // A missing extra yields false, so a plain launch behaves as non-technical.
            isTechnical = getIntent().getBooleanExtra("isTechnical", false);
        } catch (Exception e) {

        }

        // get cache
        String personnel = "";
        // The cached job's name becomes the toolbar subtitle; a failed read is treated the same as
        // having no cached job.
        try {
            jobModel = ICache.read("currentJob", JobModel.class);
            if (jobModel != null) {
                personnel = jobModel.name;
            }
        } catch (Exception e) {
            jobModel = null;
        }
        // init toolbar
        initToolbar(getString(R.string.my_jobs), personnel);
        initBackBtn();
        // Must run after homeInfo and jobModel are assigned, because it builds the filters and
        // pre-fills the form from them.
        setViewData();
    }

    /**
     * Builds the category grid, fills the five filters from homeInfo, wires their selection
     * listeners and, for an edit, copies every field of jobModel into the form.
     */
    void setViewData() {
        showMain();
        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(rvCategories.getContext(), R.anim.layout_animation_from_bottom);
        rvCategories.setLayoutAnimation(animationController);
        rvCategories.scheduleLayoutAnimation();

        // Chosen categories are laid out in two columns.
        RecyclerView.LayoutManager layoutManager = new RtlGridLayoutManager(this, 2);
        rvCategories.setLayoutManager(layoutManager);
        rvCategories.setNestedScrollingEnabled(false);
        // Code below changes the categories list and then calls notifyDataSetChanged on this
        // adapter to refresh the grid.
        adapter = new ListItemsAdapter(categories, R.layout.adapter_list_item_with_delete);
        rvCategories.setAdapter(adapter);
        adapter.setOnItemDeleteClickListener(new ListItemsAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteClick(View view, int position) {
                // Removes only the chip at that position; the value shown in filterCategory stays
                // as it was.
                categories.remove(position);
                adapter.notifyDataSetChanged();
            }
        });

        // Each filter item carries the numeric id as a string, and each listener looks up the same
        // homeInfo list by the clicked position, so item order must match list order.
        List<Item> items = new ArrayList<>();
        for (CategoryModel categoryModel : homeInfo.jobTypes) {
            items.add(new Item(Integer.toString(categoryModel.id), categoryModel.name));
        }
        filterType.setItems(items);
        filterType.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int position) {
                CategoryModel categoryModel = homeInfo.jobTypes.get(position);
                typeId = categoryModel.id;
                // type 3 has no name field
                if (typeId == 3) {
                    edtName.setVisibility(View.GONE);
                } else {
                    edtName.setVisibility(View.VISIBLE);
                }
            }
        });
        items = new ArrayList<Item>();
        for (CategoryModel categoryModel : homeInfo.labormarketMainCategories.get(0).categories) {
            items.add(new Item(Integer.toString(categoryModel.id), categoryModel.name));
        }
        filterCategory.setItems(items);
        filterCategory.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int position) {
                CategoryModel categoryModel = homeInfo.labormarketMainCategories.get(0).categories.get(position);
                // Ignores a category that is already chosen, compared by the string form of its
                // id; tapping category 5 twice adds it only once.
                for (Item item : categories) {
                    if (item.getId().equalsIgnoreCase(String.valueOf(categoryModel.id))) {
                        return;
                    }
                }
                categories.add(new Item(Integer.toString(categoryModel.id), categoryModel.name));
                adapter.notifyDataSetChanged();
            }
        });
        items = new ArrayList<>();
        for (CategoryModel categoryModel : homeInfo.sexTypes) {
            items.add(new Item(Integer.toString(categoryModel.id), categoryModel.name));
        }
        filterSex.setItems(items);
        filterSex.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int position) {
                CategoryModel categoryModel = homeInfo.sexTypes.get(position);
                sexId = categoryModel.id;
            }
        });
        items = new ArrayList<>();
        for (CategoryModel categoryModel : homeInfo.degrees) {
            items.add(new Item(Integer.toString(categoryModel.id), categoryModel.name));
        }
        filterDegree.setItems(items);
        filterDegree.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int position) {
                CategoryModel categoryModel = homeInfo.degrees.get(position);
                degreeId = categoryModel.id;
            }
        });
        items = new ArrayList<>();
        for (CityModel city : homeInfo.provinces) {
            items.add(new Item(Integer.toString(city.id), city.name));
        }
        filterProvince.setItems(items);
        filterProvince.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int position) {
                CityModel provinceModel = homeInfo.provinces.get(position);
                provinceId = provinceModel.id;
            }
        });
        // Editing an existing job: the ids and the filters' displayed values and descriptions are
        // restored, so saving unchanged passes validation.
        if (jobModel != null) {
            // job type
            typeId = jobModel.typeId;
            filterType.setValue(Integer.toString(jobModel.typeId));
            filterType.setDesc(jobModel.type);
            if (typeId == 3) {
                edtName.setVisibility(View.GONE);
            }
            // name
            edtName.setText(jobModel.name);
            // category
            categoryId = jobModel.categoryIds.get(0);
            filterCategory.setValue(Integer.toString(categoryId));
            filterCategory.setDesc(jobModel.category);
            for (Integer id : jobModel.categoryIds) {
                CategoryModel categoryModel = homeInfo.getLabormarketCategory(id);
                categories.add(new Item(String.valueOf(categoryModel.id), categoryModel.name));
                adapter.notifyDataSetChanged();
            }
            // sex
            sexId = jobModel.sexId;
            filterSex.setValue(Integer.toString(jobModel.sexId));
            filterSex.setDesc(jobModel.sex);
            // degree
            degreeId = jobModel.degreeId;
            filterDegree.setValue(Integer.toString(jobModel.degreeId));
            filterDegree.setDesc(jobModel.degree);
            // major
            edtMajor.setText(jobModel.major);
            // province
            provinceId = jobModel.provinceId;
            filterProvince.setValue(Integer.toString(jobModel.provinceId));
            filterProvince.setDesc(jobModel.province);
            // telephone
            edtTelephone.setText(jobModel.telephone);
            // address
            edtAddress.setText(String.valueOf(jobModel.address));
            // description
            edtDescription.setText(jobModel.description);
        } else if (isTechnical) {
            typeId = 2;
            filterType.setValue(Integer.toString(2));
            filterType.setDesc(homeInfo.getJobType(2).name);
        }
    }

    /**
     * Shows the form and hides the loading view; every request outcome calls this so the form
     * becomes usable again.
     */
    private void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
    }

    /**
     * Hides the form while a request is in flight, so the form can't be edited or saved again
     * during the call.
     */
    private void showLoading() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_save)
    void btnSaveClick() {
        // Checked before anything else, so with no connection the form stays as it is and no
        // request is built.
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            return;
        }
        // get values
        final String name = Utility.arabicToEnglish(edtName.getText().toString().trim());
        final String major = Utility.arabicToEnglish(edtMajor.getText().toString().trim());
        final String telephone = Utility.arabicToEnglish(edtTelephone.getText().toString().trim());
        final String description = Utility.arabicToEnglish(edtDescription.getText().toString().trim());
        final String address = Utility.arabicToEnglish(edtAddress.getText().toString().trim());
        // validation
        try {
            if (typeId == -1) throw new Exception(getString(R.string.select_type_error));
            if (name.isEmpty() && typeId != 3)
                throw new Exception(getString(R.string.enter_name));
            if (categories.size() == 0) throw new Exception(getString(R.string.select_category_error));
            if (sexId == -1) throw new Exception(getString(R.string.select_sex_error));
            if (degreeId == 0) throw new Exception(getString(R.string.select_degree_error));
            if (major.isEmpty()) throw new Exception(getString(R.string.enter_major));
            if (provinceId == 0) throw new Exception(getString(R.string.select_province_error));
            if (telephone.isEmpty()) throw new Exception(getString(R.string.enter_telephone));
            if (address.isEmpty()) throw new Exception(getString(R.string.enter_postal_address));
            if (description.isEmpty()) throw new Exception(getString(R.string.enter_description));
        } catch (Exception e) {
            Itoast.show(this, e.getMessage());
            return;
        }
        // Loading is shown only after validation passes; callbacks and the catch blocks switch
        // back to the form.
        showLoading();
        // The presence of a cached job decides between the add and update endpoints; both requests
        // send the same fields plus the session credentials.
        if (jobModel == null) {
            try {
                HireApi api = ApiService.build(this).create(HireApi.class);
                ApiRequestHireAddJob request = new ApiRequestHireAddJob();
                request.username = userSession.getUsername();
                request.password = userSession.getPassword();
                request.data.type = typeId;
                request.data.name = name;
                // Ids were stored with Integer.toString, so parsing them back to int succeeds.
                for (Item item : categories) {
                    request.data.categoryIds.add(Integer.parseInt(item.getId()));
                }
                request.data.sex = sexId;
                request.data.degree = degreeId;
                request.data.major = major;
                request.data.province = provinceId;
                request.data.telephone = telephone;
                request.data.address = address;
                request.data.description = description;
                Call<ApiResponseHireAddJob> call = api.addJob(request);
                ICallBack<ApiResponseHireAddJob> callBack = new ICallBack<>(this, new Callback<ApiResponseHireAddJob>() {
                    @Override
                    public void onResponse(Call<ApiResponseHireAddJob> call, Response<ApiResponseHireAddJob> response) {
                        ApiResponseHireAddJob apiResponse = response.body();
                        Itoast.show(MyJobActivity.this, apiResponse.message);
                        // On success, the result is set and the activity finishes; otherwise the
                        // server message stays visible and the form remains editable, since
                        // showMain runs in both cases.
                        if (apiResponse.status) {
                            setResult(RESULT_OK);
                            finish();
                        }
                        showMain();
                    }

                    @Override
                    public void onFailure(Call<ApiResponseHireAddJob> call, Throwable t) {
                        Itoast.show(MyJobActivity.this, t.getMessage());
                        showMain();
                    }
                }, false);
                // Errors reported through ICallBack's error listener also toast the message and
                // restore the form, so the loading view is not left showing.
                callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                    @Override
                    public void onError(String error) {
                        Itoast.show(MyJobActivity.this, error);
                        showMain();
                    }
                });
                call.enqueue(callBack);
            } catch (Exception e) {
                e.printStackTrace();
                showMain();
            }
        } else {
            try {
                HireApi api = ApiService.build(this).create(HireApi.class);
                ApiRequestHireUpdateJob request = new ApiRequestHireUpdateJob();
                request.username = userSession.getUsername();
                request.password = userSession.getPassword();
                // The update carries the cached job's id; the other fields match the add request.
                request.data.id = jobModel.id;
                request.data.type = typeId;
                request.data.name = name;
                for (Item item : categories) {
                    request.data.categoryIds.add(Integer.parseInt(item.getId()));
                }
                request.data.sex = sexId;
                request.data.degree = degreeId;
                request.data.major = major;
                request.data.province = provinceId;
                request.data.telephone = telephone;
                request.data.address = address;
                request.data.description = description;
                Call<ApiResponseHireUpdateJob> call = api.updateJob(request);
                ICallBack<ApiResponseHireUpdateJob> callBack = new ICallBack<>(this, new Callback<ApiResponseHireUpdateJob>() {
                    @Override
                    public void onResponse(Call<ApiResponseHireUpdateJob> call, Response<ApiResponseHireUpdateJob> response) {
                        ApiResponseHireUpdateJob apiResponse = response.body();
                        Itoast.show(MyJobActivity.this, apiResponse.message);
                        if (apiResponse.status) {
                            setResult(RESULT_OK);
                            finish();
                        }
                        showMain();
                    }

                    @Override
                    public void onFailure(Call<ApiResponseHireUpdateJob> call, Throwable t) {
                        Itoast.show(MyJobActivity.this, t.getMessage());
                        showMain();
                    }
                }, false);
                callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                    @Override
                    public void onError(String error) {
                        Itoast.show(MyJobActivity.this, error);
                        showMain();
                    }
                });
                call.enqueue(callBack);
            } catch (Exception e) {
                // Restores the form without logging or showing the error.
                showMain();
            }
        }
    }

}
