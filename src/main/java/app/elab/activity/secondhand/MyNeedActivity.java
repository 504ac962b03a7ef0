/*
 * Provides the form for adding or editing one secondhand need and sending it to the server.
 * onCreate reads the home info and the current need from ICache. It finishes the activity if the
 * home info cannot be read. A non-null need puts the form in edit mode, and setViewData fills the
 * fields from it. btnSaveClick checks the connection, then validates the inputs in a fixed order,
 * then enqueues either an add request or an update request through SecondhandApi. When the server
 * reports success, the activity returns RESULT_OK and finishes.
 */
package app.elab.activity.secondhand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.activity.TextViewerActivity;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.SecondhandApi;
import app.elab.api.request.secondhand.ApiRequestSecondhandAddNeed;
import app.elab.api.request.secondhand.ApiRequestSecondhandUpdateNeed;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.api.response.secondhand.ApiResponseSecondhandAddNeed;
import app.elab.api.response.secondhand.ApiResponseSecondhandUpdateNeed;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.model.CategoryModel;
import app.elab.model.Item;
import app.elab.model.secondhand.NeedModel;
import app.elab.view.FilterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyNeedActivity extends BaseActivity {

    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_telephone)
    EditText edtTelephone;
    @BindView(R.id.edt_device_name)
    EditText edtDeviceName;
    @BindView(R.id.filter_category)
    FilterView filterCategory;
    @BindView(R.id.edt_price)
    EditText edtPrice;
    @BindView(R.id.edt_description)
    EditText edtDescription;
    @BindView(R.id.chb_accept_rules)
    CheckBox chbAcceptRules;

    /**
     * Selects the mode for the whole screen: non-null means edit, so btnSaveClick sends an update
     * carrying this need's id, and null means add.
     */
    NeedModel needModel;//need item or null
    /**
     * Required by setViewData and btnRulesClick; onCreate finishes the activity if it cannot be
     * read.
     */
    ApiResponseHomeInfo homeInfo = null;
    /**
     * 0 means no category is selected, and save rejects it. It is set either by a click in the
     * category picker or from needModel.
     */
    int categoryId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondhand_my_need);
        ButterKnife.bind(this);

        try {
            // A null result and a read exception both end here. The return stops setViewData from
            // running against a null homeInfo.
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
            if (homeInfo == null)
                throw new Exception();
        } catch (Exception e) {
            Itoast.show(this, getString(R.string.error_occur));
            finish();
            return;
        }

        String title = "";
        try {
            // Any failure to read the cached need falls back to add mode, and the toolbar subtitle
            // stays empty.
            needModel = ICache.read("currentNeed", NeedModel.class);
            if (needModel != null)
                title = needModel.name;

        } catch (Exception e) {
            needModel = null;
        }
        initToolbar(getString(R.string.my_needs), title);
        initBackBtn();
        initToolbarBackgroundColor(R.color.secondhands);

        setViewData();

    }

    void setViewData() {
        showMain();

        //filter category
        List<Item> items = new ArrayList<>();
        // Only the categories of the first secondhand main category are offered. Each item's value
        // is the id as text, so id 7 becomes "7".
        for (CategoryModel category : homeInfo.secondhandMainCategories.get(0).categories)
            items.add(new Item(Integer.toString(category.id), category.name));
        filterCategory.setItems(items);
        filterCategory.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int index) {
                // The clicked index is looked up again in the same list that built the items, so
                // both must keep the same order.
                CategoryModel category = homeInfo.secondhandMainCategories.get(0).categories.get(index);
                categoryId = category.id;
            }
        });


        if (needModel != null) {
            edtName.setText(needModel.name);
            edtTelephone.setText(needModel.telephone);
            edtDeviceName.setText(needModel.deviceName);
            // Set directly so that saving without touching the picker still sends the stored
            // category instead of failing the "select category" check.
            categoryId = needModel.categoryId;
            filterCategory.setValue(Integer.toString(needModel.categoryId));
            filterCategory.setDesc(needModel.category);
            // The numeric price is shown as text and is sent back as a string on save.
            edtPrice.setText(String.valueOf(needModel.priceNumber));
            edtDescription.setText(needModel.description);
        }
    }

    private void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
    }

    private void showLoading() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_save)
    void btnSaveClick() {
        //send data to server...
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            return;
        }

        // Each value is trimmed, so whitespace-only input counts as empty. It is then passed
        // through Utility.arabicToEnglish before validation and sending.
        String name = Utility.arabicToEnglish(edtName.getText().toString().trim());
        String deviceName = Utility.arabicToEnglish(edtDeviceName.getText().toString().trim());
        String price = Utility.arabicToEnglish(edtPrice.getText().toString().trim());
        String telephone = Utility.arabicToEnglish(edtTelephone.getText().toString().trim());
        String description = Utility.arabicToEnglish(edtDescription.getText().toString().trim());

        // The checks run in this order, and only the first failure is shown. For example, with
        // both name and telephone empty, only the enter_name message is toasted and nothing is
        // sent.
        try {
            if (name.isEmpty())
                throw new Exception(getString(R.string.enter_name));
            if (telephone.isEmpty())
                throw new Exception(getString(R.string.enter_telephone));
            if (deviceName.isEmpty())
                throw new Exception(getString(R.string.enter_device_name));
            if (categoryId == 0)
                throw new Exception(getString(R.string.select_category));
            if (price.isEmpty())
                throw new Exception(getString(R.string.enter_price));
            if (description.isEmpty())
                throw new Exception(getString(R.string.enter_description));
            if (!chbAcceptRules.isChecked())
                throw new Exception(getString(R.string.check_accept_rules));
        } catch (Exception e) {
            Itoast.show(this, e.getMessage());
            return;
        }

        // Hides the form while the request is in flight. Every response, failure and error path
        // below calls showMain to bring it back.
        showLoading();

        if (needModel == null) { //insert new row
            try {
                //initialize retrofit
                SecondhandApi api = ApiService.build(this).create(SecondhandApi.class);
                ApiRequestSecondhandAddNeed request = new ApiRequestSecondhandAddNeed();
                // The session's username and password go in the request body with the need data.
                request.username = userSession.getUsername();
                request.password = userSession.getPassword();
                request.data.name = name;
                request.data.deviceName = deviceName;
                request.data.category = categoryId;
                request.data.price = price;
                request.data.telephone = telephone;
                request.data.description = description;

                Call<ApiResponseSecondhandAddNeed> call = api.addNeed(request);
                // ICallBack wraps the Retrofit callback. Errors it reports reach the
                // OnErrorListener attached below rather than onFailure.
                ICallBack<ApiResponseSecondhandAddNeed> calllBack = new ICallBack(this, new Callback<ApiResponseSecondhandAddNeed>() {
                    @Override
                    public void onResponse(Call<ApiResponseSecondhandAddNeed> call, Response<ApiResponseSecondhandAddNeed> response) {
                        ApiResponseSecondhandAddNeed result = response.body();
                        Itoast.show(MyNeedActivity.this, result.message);

                        // RESULT_OK makes MyNeedsActivity reload its list in onActivityResult.
                        if (result.status) {
                            setResult(RESULT_OK);
                            finish();
                        }

                        // When status is false, the server message has already been toasted, and
                        // the form is restored so the user can correct it.
                        showMain();
                    }

                    @Override
                    public void onFailure(Call<ApiResponseSecondhandAddNeed> call, Throwable t) {
                        Itoast.show(MyNeedActivity.this, t.getMessage());
                        showMain();
                    }
                }, false);//end calllBack

                calllBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                    @Override
                    public void onError(String errorText) {
                        Itoast.show(MyNeedActivity.this, errorText);
                        showMain();
                    }
                });

                call.enqueue(calllBack);

            } catch (Exception e) {
                showMain();
            }

        } else {   //update existing row...
            try {
                //initialize retrofit
                SecondhandApi api = ApiService.build(this).create(SecondhandApi.class);
                ApiRequestSecondhandUpdateNeed request = new ApiRequestSecondhandUpdateNeed();
                request.username = userSession.getUsername();
                request.password = userSession.getPassword();
                request.data.id = needModel.id;
                request.data.name = name;
                request.data.deviceName = deviceName;
                request.data.category = categoryId;
                request.data.price = price;
                request.data.telephone = telephone;
                request.data.description = description;

                Call<ApiResponseSecondhandUpdateNeed> call = api.updateNeed(request);
                ICallBack<ApiResponseSecondhandUpdateNeed> calllBack = new ICallBack(this, new Callback<ApiResponseSecondhandUpdateNeed>() {
                    @Override
                    public void onResponse(Call<ApiResponseSecondhandUpdateNeed> call, Response<ApiResponseSecondhandUpdateNeed> response) {
                        ApiResponseSecondhandUpdateNeed result = response.body();
                        Itoast.show(MyNeedActivity.this, result.message);

                        if (result.status) {
                            setResult(RESULT_OK);
                            finish();
                        }

                        showMain();
                    }

                    @Override
                    public void onFailure(Call<ApiResponseSecondhandUpdateNeed> call, Throwable t) {
                        Itoast.show(MyNeedActivity.this, t.getMessage());
                        showMain();
                    }
                }, false);//end calllBack

                calllBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                    @Override
                    public void onError(String errorText) {
                        Itoast.show(MyNeedActivity.this, errorText);
                        showMain();
                    }
                });

                call.enqueue(calllBack);

            } catch (Exception e) {
                showMain();
            }
        }


    }

    @OnClick(R.id.btn_rules)
    void btnRulesClick() {
        // The rules text comes from the cached home settings and is shown in TextViewerActivity
        // under the secondhand title.
        if (homeInfo != null) {
            Intent intent = new Intent(this, TextViewerActivity.class);
            intent.putExtra("title", getString(R.string.secondhand));
            intent.putExtra("text", homeInfo.settings.secondhandSaleRules);
            startActivity(intent);
        }

    }

}
