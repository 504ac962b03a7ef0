/*
 * Lets the user create a new address or edit an existing one. onCreate reads the cached home info,
 * which holds the province and city tree, and any cached current address. If the home info is
 * missing, the screen closes. If an address is present, the screen switches to edit mode and
 * prefills the form. Picking a province reloads the city picker and clears the city, and the
 * chosen ids are kept in provinceId and cityId. Saving validates the fields, then sends a create
 * request when addressModel is null and an update request otherwise; a true response status sets
 * RESULT_OK and closes the screen.
 */
package app.elab.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.elab.R;
import app.elab.api.AddressApi;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.request.address.ApiRequestAddressCreate;
import app.elab.api.request.address.ApiRequestAddressUpdate;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.api.response.address.ApiResponseAddressCreate;
import app.elab.api.response.address.ApiResponseAddressUpdate;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.helper.Validator;
import app.elab.model.AddressModel;
import app.elab.model.CityModel;
import app.elab.model.Item;
import app.elab.view.FilterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAddressActivity extends BaseActivity{

    @BindView(R.id.lyt_loading)                  View lytLoading;
    @BindView(R.id.lyt_main)                     View lytMain;

    @BindView(R.id.edt_name)                     EditText edtName;
    @BindView(R.id.edt_mobile)                   EditText edtMobile;
    @BindView(R.id.filter_province)              FilterView filterProvince;
    @BindView(R.id.filter_city)                  FilterView filterCity;
    @BindView(R.id.edt_postal_code)              EditText edtPostalCode;
    @BindView(R.id.edt_address)                  EditText edtAddress;


    /**
     * Province and city tree read in onCreate. It is non-null whenever setViewData runs, because a
     * null read finishes the activity first.
     */
    ApiResponseHomeInfo homeInfo = null;
    /**
     * Address being edited, read from the cache key currentAddress. Null means create mode, and
     * that choice decides which request btnSaveClick sends.
     */
    AddressModel addressModel;
    /**
     * Selected ids, where 0 means nothing is chosen and fails validation. The picker listeners and
     * the edit-mode prefill in setViewData write them.
     */
    int provinceId = 0;
    int cityId     = 0;
    /**
     * Coordinates are only copied from an edited address. For a new address they stay 0 and are
     * sent that way.
     */
    double latitude = 0d;
    double longitude = 0d;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        ButterKnife.bind(this);

        //region get home info
        try{
            // The pickers cannot be built without the province list. A null result and a read
            // error both show a toast and close the screen, and the return stops setViewData from
            // running.
            homeInfo = ICache.read("home_info" , ApiResponseHomeInfo.class);
            if (homeInfo == null)
                throw new Exception();
        }catch (Exception ex){
            Itoast.show(this, getString(R.string.error_occur) );
            finish();
            return;
        }
        //endregion

        //region init toolbar
        String toolbarSubTitle = "";
        try{
            // A failed read behaves like having no cached address: create mode with an empty
            // subtitle.
            addressModel = ICache.read("currentAddress" , AddressModel.class);
            if (addressModel != null)
                toolbarSubTitle = addressModel.name;
        }catch (Exception ex){
            addressModel = null;
        }

        initToolbar(getString(R.string.my_addresses), toolbarSubTitle);
        initBackBtn();
        //endregion

        setViewData();
    }

    /**
     * Fills the province picker, wires the chained city picker, and prefills every field in edit
     * mode. Item ids are the model ids as strings. The click handlers look up the model at the
     * same position in homeInfo.provinces or in the province's cities, so items must be built in
     * list order.
     */
    void setViewData(){
        showMain();

        if (homeInfo != null && homeInfo.provinces.size() > 0){
            List<Item> items = new ArrayList<>();
            for (CityModel provinceModel : homeInfo.provinces){
                items.add(new Item(Integer.toString(provinceModel.id) , provinceModel.name));
            }
            filterProvince.setItems(items);
        }
        // Picking a province stores its id, then clears the city value, the city label and cityId
        // so a city from the previous province cannot be saved. After that it rebuilds the city
        // items from the new province.
        filterProvince.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int position) {
                CityModel provinceModel = homeInfo.provinces.get(position);

                provinceId = provinceModel.id;
                filterCity.setValue(null);
                filterCity.setDesc(null);
                cityId = 0;
                //region set city
                if (homeInfo != null && provinceModel.cities.size() > 0){
                    List<Item> items = new ArrayList<>();
                    for (CityModel cityModel : provinceModel.cities){
                        items.add(new Item(Integer.toString(cityModel.id) , cityModel.name));
                    }
                    filterCity.setItems(items);
                }
                //endregion

                filterCity.setOnViewclickListener(new FilterView.OnViewClickListener() {
                    @Override
                    public void onClick(int position) {
                        CityModel cityModel = provinceModel.cities.get(position);
                        cityId = cityModel.id;
                    }
                });
            }
        });

        // Edit mode copies the stored ids and coordinates, so saving an unchanged form sends the
        // same location values back.
        if (addressModel != null){

            edtName.setText(addressModel.name);
            edtMobile.setText(addressModel.mobile);
            edtAddress.setText(addressModel.address);
            edtPostalCode.setText(String.valueOf(addressModel.postalCode));

            provinceId = addressModel.provinceId;
            cityId     = addressModel.cityId;
            latitude   = addressModel.latitude;
            longitude  = addressModel.longitude;

            // Province and city are looked up by id in homeInfo only to get their names for the
            // picker labels.
            final CityModel provinceModel = homeInfo.getProvince(addressModel.provinceId);
            final CityModel cityModel     = homeInfo.getCity(addressModel.cityId);
            filterProvince.setValue(Integer.toString(addressModel.provinceId));
            filterProvince.setDesc(provinceModel.name);
            // The city picker is filled for the stored province up front. Without this it would
            // only get items after the user picks a province.
            List<Item> items = new ArrayList<>();
            for (CityModel cityItemModel : provinceModel.cities){
                items.add(new Item(Integer.toString(cityItemModel.id) , cityItemModel.name));
            }
            filterCity.setItems(items);
            // This listener indexes into the stored province's cities. A later province pick
            // replaces it with one for the newly chosen province.
            filterCity.setOnViewclickListener(new FilterView.OnViewClickListener() {
                @Override
                public void onClick(int position) {
                    CityModel cityItemModel = provinceModel.cities.get(position);
                    cityId = cityItemModel.id;
                }
            });
            filterCity.setValue(Integer.toString(addressModel.cityId));
            filterCity.setDesc(cityModel.name);
        }

    }

    /**
     * showMain and showLoading toggle between the form and the loading layout, keeping exactly one
     * of them visible.
     */
    private void showMain(){
        lytMain.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
    }
    private void showLoading(){
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Checks connectivity, normalises and validates the input, then sends the create or update
     * request. The loading layout stays up until a callback calls showMain, or until the activity
     * finishes on success.
     */
    @OnClick(R.id.btn_save)
    void btnSaveClick(){
        if (!ConnectionDetector.isConnectedToInternet(this)){
            Itoast.show(this , getString(R.string.please_check_internet));
            return;
        }

        // Each field is trimmed and passed through Utility.arabicToEnglish, so both the checks and
        // the request use the converted text.
        String name        = Utility.arabicToEnglish(edtName.getText().toString().trim());
        String mobile      = Utility.arabicToEnglish(edtMobile.getText().toString().trim());
        String postalCode  = Utility.arabicToEnglish(edtPostalCode.getText().toString().trim());
        String address     = Utility.arabicToEnglish(edtAddress.getText().toString().trim());
        // Validation stops at the first failing rule, whose message is thrown and shown as a toast
        // by the catch. The order is name, mobile, province, city, postal code present, postal
        // code passing Validator.minLength with 10, then address.
        try{
            if (name.isEmpty())
                throw new Exception(getString(R.string.enter_name));
            if (mobile.isEmpty())
                throw new Exception(getString(R.string.enter_mobile));
            if (provinceId == 0)
                throw new Exception(getString(R.string.select_province_error));
            if (cityId == 0)
                throw new Exception(getString(R.string.select_city_error));
            if (postalCode.isEmpty())
                throw new Exception(getString(R.string.enter_postal_code));
            if (!Validator.minLength(postalCode , 10))
                throw new Exception(getString(R.string.enter_postal_code_len));
            if (address.isEmpty())
                throw new Exception(getString(R.string.enter_postal_address));

        }catch (Exception ex){
            Itoast.show(this , ex.getMessage());
            return;
        }

        showLoading();
        // Create mode sends the session user id in place of an address id.
        if (addressModel == null){
            try{
                AddressApi addressApi = ApiService.build(this).create(AddressApi.class);
                ApiRequestAddressCreate addressCreate = new ApiRequestAddressCreate();
                addressCreate.data.userId     = userSession.getUserId();
                addressCreate.data.name       = name;
                addressCreate.data.mobile     = mobile;
                addressCreate.data.postalCode = postalCode;
                addressCreate.data.address    = address;
                addressCreate.data.provinceId = provinceId;
                addressCreate.data.cityId     = cityId;
                addressCreate.data.latitude   = latitude;
                addressCreate.data.longitude  = longitude;

                Call<ApiResponseAddressCreate> addressCreateCall = addressApi.create(addressCreate);
                // ICallBack wraps the Retrofit callback. Errors it reports through
                // setOnErrorListener show their message and bring the form back.
                ICallBack<ApiResponseAddressCreate> callBack = new ICallBack<>(this, new Callback<ApiResponseAddressCreate>() {
                    @Override
                    public void onResponse(Call<ApiResponseAddressCreate> call, Response<ApiResponseAddressCreate> response) {
                        ApiResponseAddressCreate apiResponseAddressCreate = response.body();
                        Itoast.show(MyAddressActivity.this , apiResponseAddressCreate.message);
                        // The server message is shown whatever the status. Only a true status sets
                        // RESULT_OK and closes; otherwise the form returns so the user can correct
                        // it.
                        if (apiResponseAddressCreate.status){
                            setResult(RESULT_OK);
                            finish();
                        }
                        showMain();
                    }

                    @Override
                    public void onFailure(Call<ApiResponseAddressCreate> call, Throwable t) {

                    }
                } , false);
                callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                    @Override
                    public void onError(String message) {
                        Itoast.show(MyAddressActivity.this , message);
                        showMain();
                    }
                });
                addressCreateCall.enqueue(callBack);

            }catch (Exception ex){
                // If building the service or the request throws, the form is shown again without
                // any message.
                showMain();
            }
        }else{
            try{
                AddressApi addressApi = ApiService.build(this).create(AddressApi.class);
                ApiRequestAddressUpdate addressUpdate = new ApiRequestAddressUpdate();
                // Update mode sends the edited address's id in place of a user id.
                addressUpdate.data.addressId  = addressModel.id;
                addressUpdate.data.name       = name;
                addressUpdate.data.mobile     = mobile;
                addressUpdate.data.postalCode = postalCode;
                addressUpdate.data.address    = address;
                addressUpdate.data.provinceId = provinceId;
                addressUpdate.data.cityId     = cityId;
                addressUpdate.data.latitude   = latitude;
                addressUpdate.data.longitude  = longitude;

                Call<ApiResponseAddressUpdate> addressCreateCall = addressApi.update(addressUpdate);
                ICallBack<ApiResponseAddressUpdate> callBack = new ICallBack<>(this, new Callback<ApiResponseAddressUpdate>() {
                    @Override
                    public void onResponse(Call<ApiResponseAddressUpdate> call, Response<ApiResponseAddressUpdate> response) {
                        ApiResponseAddressUpdate apiResponseAddressUpdate = response.body();
                        Itoast.show(MyAddressActivity.this , apiResponseAddressUpdate.message);
                        if (apiResponseAddressUpdate.status){
                            setResult(RESULT_OK);
                            finish();
                        }
                        showMain();
                    }

                    @Override
                    public void onFailure(Call<ApiResponseAddressUpdate> call, Throwable t) {

                    }
                } , false);
                callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                    @Override
                    public void onError(String message) {
                        Itoast.show(MyAddressActivity.this , message);
                        showMain();
                    }
                });
                addressCreateCall.enqueue(callBack);

            }catch (Exception ex){
                showMain();
            }
        }
    }

}
