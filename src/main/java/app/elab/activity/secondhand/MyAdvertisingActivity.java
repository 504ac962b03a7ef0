/*
 * Lets the user create a new secondhand advertisement or edit an existing one through a single
 * form. onCreate reads the cached home info, which is required, and an optional cached
 * advertisement. setViewData fills the four pickers from home info and, when an advertisement was
 * cached, prefills every field and shows its stored images. Picker listeners, image results and
 * delete buttons write into activity fields (chosen ids, Base64 image data, server ids to delete),
 * which btnSaveClick validates and packs into an add request or, in edit mode, an update request
 * sent asynchronously. A successful response ends the activity with RESULT_OK.
 */
package app.elab.activity.secondhand;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.activity.TextViewerActivity;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.SecondhandApi;
import app.elab.api.request.secondhand.ApiRequestSecondhandAddAdvertising;
import app.elab.api.request.secondhand.ApiRequestSecondhandUpdateAdvertising;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.api.response.secondhand.ApiResponseSecondhandAddAdvertising;
import app.elab.api.response.secondhand.ApiResponseSecondhandUpdateAdvertising;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Idialog;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.model.CategoryModel;
import app.elab.model.CityModel;
import app.elab.model.Item;
import app.elab.model.secondhand.AdvertisingModel;
import app.elab.view.FilterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form state is kept in fields as well as in the views: the pickers only report a click position,
 * and image picks come back through onActivityResult, so the chosen ids and image data must be
 * remembered here until btnSaveClick reads them.
 */
public class MyAdvertisingActivity extends BaseActivity {

    @BindView(R.id.lyt_loading)
    View lytLoading;

    @BindView(R.id.lyt_main)
    View lytMain;

    @BindView(R.id.filter_type)
    FilterView filterType;

    @BindView(R.id.edt_name)
    EditText edtName;

    @BindView(R.id.edt_device_name)
    EditText edtDeviceName;

    @BindView(R.id.edt_model)
    EditText edtModel;

    @BindView(R.id.filter_category)
    FilterView filterCategory;

    @BindView(R.id.edt_price)
    EditText edtPrice;

    @BindView(R.id.edt_telephone)
    EditText edtTelephone;

    @BindView(R.id.filter_province)
    FilterView filterProvince;

    @BindView(R.id.edt_city)
    EditText edtCity;

    @BindView(R.id.filter_carting_price)
    FilterView filterCartingPrice;

    @BindView(R.id.edt_creation_year)
    EditText edtCreationYear;

    @BindView(R.id.edt_speed_volume)
    EditText edtSpeedVolume;

    @BindView(R.id.edt_description)
    EditText edtDescription;

    @BindView(R.id.edt_intended_device)
    EditText edtIntendedDevice;

    @BindView(R.id.edt_intended_description)
    EditText edtIntendedDescription;

    @BindView(R.id.chb_guaranty)
    CheckBox chbGuaranty;

    @BindView(R.id.img_image1)
    ImageView imgImage1;

    @BindView(R.id.btn_delete_image1)
    Button btnDeleteImage1;

    @BindView(R.id.img_image2)
    ImageView imgImage2;

    @BindView(R.id.btn_delete_image2)
    Button btnDeleteImage2;

    @BindView(R.id.img_image3)
    ImageView imgImage3;

    @BindView(R.id.btn_delete_image3)
    Button btnDeleteImage3;

    @BindView(R.id.img_video)
    ImageView imgVideo;

    @BindView(R.id.btn_delete_video)
    Button btnDeleteVideo;

    @BindView(R.id.chb_accept_rules)
    CheckBox chbAcceptRules;

    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell a gallery
     * result from a camera result.
     */
    private static final int PICK_IMAGE = 384;
    private static final int CAMERA_IMAGE = 385;

    /**
     * Source of every picker list and of the rules text. onCreate finishes the activity when it
     * cannot be read, so setViewData and the picker listeners use it without null checks.
     */
    ApiResponseHomeInfo homeInfo = null;
    /**
     * Null means create mode and non-null means edit mode; it selects the update request in
     * btnSaveClick and supplies the server ids of stored images and video for deletion.
     */
    AdvertisingModel advertisingModel;
    /**
     * Target slot of a pending image request, set in tryToGetImage before the external activity
     * starts, because onActivityResult receives no hint of which slot it was for.
     */
    ImageView currentImage = null;
    Button currentDeleteButton = null;
    int currentIndex = 0;

    /**
     * Sentinels for "nothing chosen" that btnSaveClick checks: type and carting price use -1
     * because a type id of 0 is a real choice (it hides the intended fields), while category and
     * province use 0.
     */
    int typeId = -1;
    int categoryId = 0;
    int provinceId = 0;
    int cartingPriceId = -1;

    /**
     * Base64 PNG data of a newly chosen image per slot; null or empty means no new image, so
     * nothing is sent for that slot.
     */
    String dataImage1 = null;
    String dataImage2 = null;
    String dataImage3 = null;

    /**
     * Server ids of stored media to remove on update; 0 means nothing to remove, and only values
     * above 0 are put into the request.
     */
    int deleteIdImage1 = 0;
    int deleteIdImage2 = 0;
    int deleteIdImage3 = 0;
    int deleteIdVideo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondhand_my_advetising);
        // Must follow setContentView, since the bound views are looked up in the layout that call
        // inflates.
        ButterKnife.bind(this);

        // A read failure and a null result both end in the same toast and finish; the return keeps
        // onCreate from reaching setViewData with a null homeInfo.
        try {
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
            if (homeInfo == null)
                throw new Exception();
        } catch (Exception ex) {
            Itoast.show(this, getString(R.string.error_occur));
            finish();
            return;
        }

        String title = "";

        // The advertisement is optional: when it is missing or unreadable the form opens in create
        // mode with an empty subtitle.
        try {
            advertisingModel = ICache.read("currentAdvertising", AdvertisingModel.class);
            if (advertisingModel != null)
                title = advertisingModel.name;
        } catch (Exception ex) {
            advertisingModel = null;
        }
        initToolbar(getString(R.string.my_secondhands), title);
        initBackBtn();
        initToolbarBackgroundColor(R.color.secondhands);

        setViewData();
    }

    void setViewData() {
        showMain();

        // Each Item pairs the id as a string with the name, in list order, so the position a
        // listener receives indexes straight back into the same homeInfo list.
        List<Item> items = new ArrayList<>();
        for (CategoryModel item : homeInfo.advertisingTypes)
            items.add(new Item(Integer.toString(item.id), item.name));
        filterType.setItems(items);
        filterType.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int position) {
                CategoryModel item = homeInfo.advertisingTypes.get(position);
                typeId = item.id;
                // Type id 0 hides the intended device and intended description fields; any other
                // type shows them. Their text is still read and sent by btnSaveClick even while
                // hidden.
                if (typeId == 0) {
                    edtIntendedDevice.setVisibility(View.GONE);
                    edtIntendedDescription.setVisibility(View.GONE);
                } else {
                    edtIntendedDevice.setVisibility(View.VISIBLE);
                    edtIntendedDescription.setVisibility(View.VISIBLE);
                }
            }
        });

        items = new ArrayList<>();
        // Only the categories of the first entry in secondhandMainCategories are offered, so that
        // list must have at least one entry.
        for (CategoryModel item : homeInfo.secondhandMainCategories.get(0).categories)
            items.add(new Item(Integer.toString(item.id), item.name));
        filterCategory.setItems(items);
        filterCategory.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int position) {
                CategoryModel item = homeInfo.secondhandMainCategories.get(0).categories.get(position);
                categoryId = item.id;
            }
        });

        items = new ArrayList<>();
        for (CityModel item : homeInfo.provinces)
            items.add(new Item(Integer.toString(item.id), item.name));
        filterProvince.setItems(items);
        filterProvince.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int position) {
                CityModel item = homeInfo.provinces.get(position);
                provinceId = item.id;
            }
        });

        items = new ArrayList<>();
        for (CategoryModel item : homeInfo.cartingPriceTypes)
            items.add(new Item(Integer.toString(item.id), item.name));
        filterCartingPrice.setItems(items);
        filterCartingPrice.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int position) {
                CategoryModel item = homeInfo.cartingPriceTypes.get(position);
                cartingPriceId = item.id;
            }
        });

        // Edit mode: each picker receives the stored id as value and the stored name as
        // description, and the matching id field is set too, so validation passes without the user
        // picking again.
        if (advertisingModel != null) {
            typeId = advertisingModel.typeId;
            filterType.setValue(Integer.toString(advertisingModel.typeId));
            filterType.setDesc(advertisingModel.type);
            edtName.setText(advertisingModel.name);
            edtModel.setText(advertisingModel.model);
            edtDeviceName.setText(advertisingModel.deviceName);
            categoryId = advertisingModel.categoryId;
            filterCategory.setValue(Integer.toString(advertisingModel.categoryId));
            filterCategory.setDesc(advertisingModel.category);
            // Numeric fields are shown through String.valueOf, so a stored creation year of 0
            // appears as "0" rather than an empty field.
            edtPrice.setText(String.valueOf(advertisingModel.priceNumber));
            edtTelephone.setText(advertisingModel.telephone);
            provinceId = advertisingModel.provinceId;
            filterProvince.setValue(Integer.toString(advertisingModel.provinceId));
            filterProvince.setDesc(advertisingModel.province);
            edtCity.setText(advertisingModel.city);
            cartingPriceId = advertisingModel.cartingPriceId;
            filterCartingPrice.setValue(Integer.toString(advertisingModel.cartingPriceId));
            filterCartingPrice.setDesc(advertisingModel.cartingPrice);
            edtCreationYear.setText(String.valueOf(advertisingModel.creationYear));
            edtSpeedVolume.setText(String.valueOf(advertisingModel.speedVolume));
            edtDescription.setText(advertisingModel.description);
            edtIntendedDevice.setText(advertisingModel.intendedDevice);
            edtIntendedDescription.setText(advertisingModel.intendedDescription);
            chbGuaranty.setChecked(advertisingModel.guarantyValue);

            // At most three images are shown; position i goes to slot i + 1, the same position the
            // delete buttons and onActivityResult use to find the server id of the image in that
            // slot.
            for (int i = 0; i < advertisingModel.images.size(); i++) {
                if (i >= 3)
                    break;
                String strURL = advertisingModel.images.get(i).path;
                // Shows a placeholder while loading and caches each image in memory and on disk.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.img_default)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .build();
                if (i == 0) {
                    ImageLoader.getInstance().displayImage(strURL, imgImage1, options);
                    btnDeleteImage1.setVisibility(View.VISIBLE);
                }
                else if (i == 1) {
                    ImageLoader.getInstance().displayImage(strURL, imgImage2, options);
                    btnDeleteImage2.setVisibility(View.VISIBLE);
                }
                else {
                    ImageLoader.getInstance().displayImage(strURL, imgImage3, options);
                    btnDeleteImage3.setVisibility(View.VISIBLE);
                }
            }
            // The delete-video button appears only when a video exists with a non-empty path.
            if (advertisingModel.video != null && advertisingModel.video.path.length() > 0)
                btnDeleteVideo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the form and hides the loading view; showLoading does the reverse while a request is
     * in flight.
     */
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
        // The connection is checked before any field is read, so an offline tap leaves the form
        // untouched.
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            return;
        }
        // Every text field is trimmed and passed through Utility.arabicToEnglish before
        // validation, and the same converted values are sent to the server.
        String name = Utility.arabicToEnglish(edtName.getText().toString().trim());
        String deviceName = Utility.arabicToEnglish(edtDeviceName.getText().toString().trim());
        String model = Utility.arabicToEnglish(edtModel.getText().toString().trim());
        String price = Utility.arabicToEnglish(edtPrice.getText().toString().trim());
        String telephone = Utility.arabicToEnglish(edtTelephone.getText().toString().trim());
        String city = Utility.arabicToEnglish(edtCity.getText().toString().trim());
        String description = Utility.arabicToEnglish(edtDescription.getText().toString().trim());
        String creationYear = Utility.arabicToEnglish(edtCreationYear.getText().toString().trim());
        String speedVolume = Utility.arabicToEnglish(edtSpeedVolume.getText().toString().trim());
        String intendedDevice = Utility.arabicToEnglish(edtIntendedDevice.getText().toString().trim());
        String intendedDescription = Utility.arabicToEnglish(edtIntendedDescription.getText().toString().trim());
        // Checks run in form order and each failure throws an Exception carrying its string
        // resource, so only the first problem is shown as a toast. Creation year, speed volume,
        // the intended fields, guaranty and images are optional and not checked.
        try {
            if (typeId == -1)
                throw new Exception(getString(R.string.select_advertising_type_error));
            if (name.isEmpty())
                throw new Exception(getString(R.string.enter_name));
            if (deviceName.isEmpty())
                throw new Exception(getString(R.string.enter_device_name));
            if (model.isEmpty())
                throw new Exception(getString(R.string.enter_model));
            if (categoryId == 0)
                throw new Exception(getString(R.string.select_category));
            if (price.isEmpty())
                throw new Exception(getString(R.string.enter_price));
            if (telephone.isEmpty())
                throw new Exception(getString(R.string.enter_telephone));
            if (provinceId == 0)
                throw new Exception(getString(R.string.select_province_error));
            if (city.isEmpty())
                throw new Exception(getString(R.string.enter_city));
            if (cartingPriceId == -1)
                throw new Exception(getString(R.string.select_carting_price_error));
            if (description.isEmpty())
                throw new Exception(getString(R.string.enter_description));
            if (!chbAcceptRules.isChecked())
                throw new Exception(getString(R.string.check_accept_rules));
        } catch (Exception ex) {
            Itoast.show(this, ex.getMessage());
            return;
        }

        // The form is hidden while the request runs; the response handler and the error listener
        // call showMain to bring it back.
        showLoading();
        if (advertisingModel == null) {
            try {
                SecondhandApi service = ApiService.build(this).create(SecondhandApi.class);
                ApiRequestSecondhandAddAdvertising postData = new ApiRequestSecondhandAddAdvertising();
                // The user's stored credentials travel inside each request body next to the
                // advertisement data.
                postData.username = userSession.getUsername();
                postData.password = userSession.getPassword();
                postData.data.type = typeId;
                postData.data.name = name;
                postData.data.deviceName = deviceName;
                postData.data.model = model;
                postData.data.category = categoryId;
                postData.data.price = price;
                postData.data.telephone = telephone;
                postData.data.province = provinceId;
                postData.data.city = city;
                postData.data.cartingPrice = cartingPriceId;
                postData.data.description = description;
                // Optional numbers are parsed only when non-empty; text that is not an integer
                // makes parseInt throw, which the catch below handles by restoring the form.
                if (creationYear.length() > 0)
                    postData.data.creationYear = Integer.parseInt(creationYear);
                if (speedVolume.length() > 0)
                    postData.data.speedVolume = Integer.parseInt(speedVolume);
                postData.data.intendedDevice = intendedDevice;
                postData.data.intendedDescription = intendedDescription;
                postData.data.guaranty = chbGuaranty.isChecked();
                // An image is attached only when new data exists for its slot, under a fixed file
                // name per slot, e.g. slot 2 is sent as image2.png.
                if (dataImage1 != null && dataImage1.length() > 0) {
                    postData.data.image1 = dataImage1;
                    postData.data.image1Filename = "image1.png";
                }
                if (dataImage2 != null && dataImage2.length() > 0) {
                    postData.data.image2 = dataImage2;
                    postData.data.image2Filename = "image2.png";
                }
                if (dataImage3 != null && dataImage3.length() > 0) {
                    postData.data.image3 = dataImage3;
                    postData.data.image3Filename = "image3.png";
                }

                // The call is queued asynchronously; the Retrofit callback is wrapped in
                // ICallBack, whose error listener shows the message and restores the form.
                final Call<ApiResponseSecondhandAddAdvertising> call = service.addAdvertising(postData);
                ICallBack<ApiResponseSecondhandAddAdvertising> callBack = new ICallBack<>(this, new Callback<ApiResponseSecondhandAddAdvertising>() {
                    @Override
                    public void onResponse(Call<ApiResponseSecondhandAddAdvertising> call, Response<ApiResponseSecondhandAddAdvertising> response) {
                        // The server message is always shown. On success the activity returns
                        // RESULT_OK and closes; otherwise showMain returns the user to the filled
                        // form to correct it.
                        ApiResponseSecondhandAddAdvertising apiResponse = response.body();
                        Itoast.show(MyAdvertisingActivity.this, apiResponse.message);
                        if (apiResponse.status) {
                            setResult(RESULT_OK);
                            finish();
                        }
                        showMain();
                    }

                    @Override
                    public void onFailure(Call<ApiResponseSecondhandAddAdvertising> call, Throwable t) {
                    }
                }, false);
                callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                    @Override
                    public void onError(String message) {
                        Itoast.show(MyAdvertisingActivity.this, message);
                        showMain();
                    }
                });
                call.enqueue(callBack);
            } catch (Exception ex) {
                showMain();
            }
        } else {
            try {
                SecondhandApi service = ApiService.build(this).create(SecondhandApi.class);
                ApiRequestSecondhandUpdateAdvertising postData = new ApiRequestSecondhandUpdateAdvertising();
                postData.username = userSession.getUsername();
                postData.password = userSession.getPassword();
                // The update request carries the id of the advertisement being edited; the other
                // fields are filled exactly as in the add request.
                postData.data.id = advertisingModel.id;
                postData.data.type = typeId;
                postData.data.name = name;
                postData.data.deviceName = deviceName;
                postData.data.model = model;
                postData.data.category = categoryId;
                postData.data.price = price;
                postData.data.telephone = telephone;
                postData.data.province = provinceId;
                postData.data.city = city;
                postData.data.cartingPrice = cartingPriceId;
                postData.data.description = description;
                if (creationYear.length() > 0)
                    postData.data.creationYear = Integer.parseInt(creationYear);
                if (speedVolume.length() > 0)
                    postData.data.speedVolume = Integer.parseInt(speedVolume);
                postData.data.intendedDevice = intendedDevice;
                postData.data.intendedDescription = intendedDescription;
                postData.data.guaranty = chbGuaranty.isChecked();
                if (dataImage1 != null && dataImage1.length() > 0) {
                    postData.data.image1 = dataImage1;
                    postData.data.image1Filename = "image1.png";
                }
                if (dataImage2 != null && dataImage2.length() > 0) {
                    postData.data.image2 = dataImage2;
                    postData.data.image2Filename = "image2.png";
                }
                if (dataImage3 != null && dataImage3.length() > 0) {
                    postData.data.image3 = dataImage3;
                    postData.data.image3Filename = "image3.png";
                }
                // Delete ids come from the delete buttons or from replacing a stored image in
                // onActivityResult, and are sent only when above 0.
                if (deleteIdImage1 > 0)
                    postData.data.image1DeleteId = deleteIdImage1;
                if (deleteIdImage2 > 0)
                    postData.data.image2DeleteId = deleteIdImage2;
                if (deleteIdImage3 > 0)
                    postData.data.image3DeleteId = deleteIdImage3;
                if (deleteIdVideo > 0)
                    postData.data.videoDeleteId = deleteIdVideo;

                final Call<ApiResponseSecondhandUpdateAdvertising> call = service.updateAdvertising(postData);
                // Same handling as the add call: the message is shown, and success returns
                // RESULT_OK and closes the activity.
                ICallBack<ApiResponseSecondhandUpdateAdvertising> callBack = new ICallBack<>(this, new Callback<ApiResponseSecondhandUpdateAdvertising>() {
                    @Override
                    public void onResponse(Call<ApiResponseSecondhandUpdateAdvertising> call, Response<ApiResponseSecondhandUpdateAdvertising> response) {
                        ApiResponseSecondhandUpdateAdvertising apiResponse = response.body();
                        Itoast.show(MyAdvertisingActivity.this, apiResponse.message);
                        if (apiResponse.status) {
                            setResult(RESULT_OK);
                            finish();
                        }
                        showMain();
                    }

                    @Override
                    public void onFailure(Call<ApiResponseSecondhandUpdateAdvertising> call, Throwable t) {
                        Itoast.show(MyAdvertisingActivity.this, t.getMessage());
                    }
                }, false);
                callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                    @Override
                    public void onError(String message) {
                        Itoast.show(MyAdvertisingActivity.this, message);
                        showMain();
                    }
                });
                call.enqueue(callBack);
            } catch (Exception ex) {
                showMain();
            }
        }
    }

    /**
     * Offers camera or gallery in a dialog. Both choices record the target view, delete button and
     * slot index before launching, because the result arrives later in onActivityResult.
     */
    void tryToGetImage(ImageView img, Button deleteBtn, int index) {
        Idialog.prompt(this, getString(R.string.app_name), getString(R.string.get_image_type),
                getString(R.string.camera), new Idialog.IdialogListner() {
                    @Override
                    public void onClick() {
                        currentImage = img;
                        currentDeleteButton = deleteBtn;
                        currentIndex = index;

                        // The camera starts at once only when permission is already held;
                        // otherwise checkMultiplePermissions asks for it with request code 10, and
                        // onRequestPermissionsResult starts the camera after a grant, while the
                        // slot fields stay set.
                        if (hasPermissions(MyAdvertisingActivity.this, Manifest.permission.CAMERA)) {
                            Intent takePictureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(takePictureIntent, CAMERA_IMAGE);
                        }
                        else
                            checkMultiplePermissions(10, MyAdvertisingActivity.this);
                    }
                },
                getString(R.string.gallery), new Idialog.IdialogListner() {
                    @Override
                    public void onClick() {
                        currentImage = img;
                        currentDeleteButton = deleteBtn;
                        currentIndex = index;

                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_image)), PICK_IMAGE);
                    }
                });
    }

    @OnClick(R.id.img_image1)
    void image1Click() {
        // Slot indexes are 0, 1 and 2 for the three image views, matching positions in
        // advertisingModel.images.
        tryToGetImage(imgImage1, btnDeleteImage1, 0);
    }

    @OnClick(R.id.btn_delete_image1)
    void btnDeleteImage1() {
        // A stored image in this slot is marked for deletion by its server id; a slot beyond the
        // stored images has nothing to delete, e.g. with two stored images, deleting slot 3 only
        // clears the view and local data.
        if (advertisingModel != null && advertisingModel.images != null) {
            if (advertisingModel.images.size() >= 1)
                deleteIdImage1 = advertisingModel.images.get(0).id;
        }
        // Resets the view to the placeholder, drops any new image data so nothing is uploaded for
        // the slot, and hides the button.
        imgImage1.setImageResource(R.drawable.no_image_icon);
        dataImage1 = null;
        btnDeleteImage1.setVisibility(View.GONE);
    }

    @OnClick(R.id.img_image2)
    void image2Click() {
        tryToGetImage(imgImage2, btnDeleteImage2, 1);
    }

    @OnClick(R.id.btn_delete_image2)
    void btnDeleteImage2() {
        if (advertisingModel != null && advertisingModel.images != null) {
            if (advertisingModel.images.size() >= 2)
                deleteIdImage2 = advertisingModel.images.get(1).id;
        }
        imgImage2.setImageResource(R.drawable.no_image_icon);
        dataImage2 = null;
        btnDeleteImage2.setVisibility(View.GONE);
    }

    @OnClick(R.id.img_image3)
    void image3Click() {
        tryToGetImage(imgImage3, btnDeleteImage3, 2);
    }

    @OnClick(R.id.btn_delete_image3)
    void btnDeleteImage3() {
        if (advertisingModel != null && advertisingModel.images != null) {
            if (advertisingModel.images.size() >= 3)
                deleteIdImage3 = advertisingModel.images.get(2).id;
        }
        imgImage3.setImageResource(R.drawable.no_image_icon);
        dataImage3 = null;
        btnDeleteImage3.setVisibility(View.GONE);
    }

    @OnClick(R.id.img_video)
    void videoClick() {

    }

    @OnClick(R.id.btn_delete_video)
    void btnDeleteVideo() {
        // Records the stored video's id for deletion and resets the preview; the delete button
        // stays visible.
        if (advertisingModel.video != null)
            deleteIdVideo = advertisingModel.video.id;
        imgVideo.setImageResource(R.drawable.no_video_icon);
    }

    @OnClick(R.id.btn_rules)
    void btnRulesClick() {
        // Opens the secondhand sale rules from home info in TextViewerActivity under the
        // secondhand title.
        if (homeInfo != null) {
            Intent intent = new Intent(this, TextViewerActivity.class);
            intent.putExtra("title", getString(R.string.secondhand));
            intent.putExtra("text", homeInfo.settings.secondhandSaleRules);
            startActivity(intent);
        }
    }

    /**
     * Encodes the bitmap as PNG, where the quality value of 100 has no effect because PNG is
     * lossless, then as Base64; the DEFAULT flag wraps the output into lines of 76 characters.
     */
    String getBitmapData(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();

        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data is ignored, leaving the slot fields as
        // tryToGetImage set them.
        if (resultCode == RESULT_OK && data != null) {
            Bitmap bitmap = null;
            if (requestCode == PICK_IMAGE) {
                try {
                    // Gallery results are loaded through the content resolver from the returned
                    // Uri; any failure leaves bitmap null, so the slot does not change.
                    Uri imageUri = data.getData();
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    bitmap = null;
                }
            }
            else if (requestCode == CAMERA_IMAGE) {
                try {
                    // A capture intent sent without an output Uri returns a small thumbnail Bitmap
                    // in the "data" extra, which is what is uploaded.
                    bitmap = (Bitmap) data.getExtras().get("data");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    bitmap = null;
                }
            }
            if (bitmap != null) {
                if (currentImage != null)
                    currentImage.setImageBitmap(bitmap);
                if (currentDeleteButton != null)
                    currentDeleteButton.setVisibility(View.VISIBLE);
                // Replacing a stored image also marks the old one for deletion, so one update both
                // removes and uploads. Example: editing with three stored images and a new pick
                // for slot index 1 sets deleteIdImage2 to images.get(1).id and dataImage2 to the
                // new Base64 data.
                if (currentIndex == 0) {
                    if (advertisingModel != null && advertisingModel.images != null) {
                        if (advertisingModel.images.size() >= 1)
                            deleteIdImage1 = advertisingModel.images.get(currentIndex).id;
                    }
                    dataImage1 = getBitmapData(bitmap);
                }
                else if (currentIndex == 1) {
                    if (advertisingModel != null && advertisingModel.images != null) {
                        if (advertisingModel.images.size() >= 2)
                            deleteIdImage2 = advertisingModel.images.get(currentIndex).id;
                    }
                    dataImage2 = getBitmapData(bitmap);
                }
                else if (currentIndex == 2) {
                    if (advertisingModel != null && advertisingModel.images != null) {
                        if (advertisingModel.images.size() >= 3)
                            deleteIdImage3 = advertisingModel.images.get(currentIndex).id;
                    }
                    dataImage3 = getBitmapData(bitmap);
                }
                // The target is cleared only after a bitmap was applied; -1 matches no slot
                // branch.
                currentImage = null;
                currentDeleteButton = null;
                currentIndex = -1;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 10 is the one checkMultiplePermissions uses for the camera; the camera starts only
        // on a grant, and a denial does nothing further.
        switch (requestCode) {
            case 10:
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent takePictureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(takePictureIntent, CAMERA_IMAGE);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Checks the permission again, then asks for it or starts the camera at once; the context is
     * cast to Activity, so callers must pass one.
     */
    private void checkMultiplePermissions(int requestId, Context context) {
        String[] permissions = new String[]{
                Manifest.permission.CAMERA
        };

        if (!hasPermissions(context, permissions)){
            ActivityCompat.requestPermissions((Activity) context, permissions, requestId);
        } else {
            Intent takePictureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(takePictureIntent, CAMERA_IMAGE);
        }
    }

    private boolean hasPermissions(Context context, String... permissions) {
        // Below Android M permissions are granted at install, so the method returns true; it also
        // returns true when the context or permissions are null, and false on the first permission
        // not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
