/*
 * Connects MyAdvertisingActivity's view fields and click methods to the views of its layout, and
 * undoes that on unbind. The two-argument constructor looks up each required view by id and casts
 * it where the field has a narrower type. For each clickable view it keeps the view in a private
 * field and attaches a DebouncingOnClickListener that calls the matching activity method. unbind
 * clears every field it set on the activity and removes every listener it attached, so the
 * activity no longer holds the views and the views no longer call into the activity. It may run
 * once; a second call throws.
 */
package app.elab.activity.secondhand;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;


import app.elab.R;
import app.elab.view.FilterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the ad form (written by hand in the form ButterKnife generates).
 */
public class MyAdvertisingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind is detected.
   */
  private MyAdvertisingActivity target;

  /**
   * Each view that gets a click listener is kept in one of these fields so unbind can detach the
   * listener; for btn_save and btn_rules they are the only references, as the activity has no
   * field for them.
   */
  private View view_btn_save;

  private View view_img_image1;

  private View view_btn_delete_image1;

  private View view_img_image2;

  private View view_btn_delete_image2;

  private View view_img_image3;

  private View view_btn_delete_image3;

  private View view_img_video;

  private View view_btn_delete_video;

  private View view_btn_rules;

  /**
   * Binds against the window's decor view, so every id is searched in the whole window content.
   */
  public MyAdvertisingActivity_ViewBinding(MyAdvertisingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredView throws when an id is not in the source hierarchy, naming the quoted
   * member in the message, so a layout lacking any of these views fails at bind time rather than
   * leaving a null field to fail later.
   */
  public MyAdvertisingActivity_ViewBinding(final MyAdvertisingActivity target, View source) {
    this.target = target;

    View view;
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.filterType = Utils.findRequiredViewAsType(source, R.id.filter_type, "field 'filterType'", FilterView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtDeviceName = Utils.findRequiredViewAsType(source, R.id.edt_device_name, "field 'edtDeviceName'", EditText.class);
    target.edtModel = Utils.findRequiredViewAsType(source, R.id.edt_model, "field 'edtModel'", EditText.class);
    target.filterCategory = Utils.findRequiredViewAsType(source, R.id.filter_category, "field 'filterCategory'", FilterView.class);
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'edtPrice'", EditText.class);
    target.edtTelephone = Utils.findRequiredViewAsType(source, R.id.edt_telephone, "field 'edtTelephone'", EditText.class);
    target.filterProvince = Utils.findRequiredViewAsType(source, R.id.filter_province, "field 'filterProvince'", FilterView.class);
    target.edtCity = Utils.findRequiredViewAsType(source, R.id.edt_city, "field 'edtCity'", EditText.class);
    target.filterCartingPrice = Utils.findRequiredViewAsType(source, R.id.filter_carting_price, "field 'filterCartingPrice'", FilterView.class);
    target.edtCreationYear = Utils.findRequiredViewAsType(source, R.id.edt_creation_year, "field 'edtCreationYear'", EditText.class);
    target.edtSpeedVolume = Utils.findRequiredViewAsType(source, R.id.edt_speed_volume, "field 'edtSpeedVolume'", EditText.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edt_description, "field 'edtDescription'", EditText.class);
    target.edtIntendedDevice = Utils.findRequiredViewAsType(source, R.id.edt_intended_device, "field 'edtIntendedDevice'", EditText.class);
    target.edtIntendedDescription = Utils.findRequiredViewAsType(source, R.id.edt_intended_description, "field 'edtIntendedDescription'", EditText.class);
    target.chbGuaranty = Utils.findRequiredViewAsType(source, R.id.chb_guaranty, "field 'chbGuaranty'", CheckBox.class);
    // A view that is both a field and a click target is found once, cast to the field's type, kept
    // for unbind and given a listener; the description names both members so an absent view
    // reports both.
    view = Utils.findRequiredView(source, R.id.img_image1, "field 'imgImage1' and method 'image1Click'");
    target.imgImage1 = Utils.castView(view, R.id.img_image1, "field 'imgImage1'", ImageView.class);
    view_img_image1 = view;
    // DebouncingOnClickListener drops a click that comes too soon after another handled one, so a
    // quick double tap opens the image picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_image1, "field 'btnDeleteImage1' and method 'btnDeleteImage1'");
    target.btnDeleteImage1 = Utils.castView(view, R.id.btn_delete_image1, "field 'btnDeleteImage1'", Button.class);
    view_btn_delete_image1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDeleteImage1();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_image2, "field 'imgImage2' and method 'image2Click'");
    target.imgImage2 = Utils.castView(view, R.id.img_image2, "field 'imgImage2'", ImageView.class);
    view_img_image2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_image2, "field 'btnDeleteImage2' and method 'btnDeleteImage2'");
    target.btnDeleteImage2 = Utils.castView(view, R.id.btn_delete_image2, "field 'btnDeleteImage2'", Button.class);
    view_btn_delete_image2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDeleteImage2();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_image3, "field 'imgImage3' and method 'image3Click'");
    target.imgImage3 = Utils.castView(view, R.id.img_image3, "field 'imgImage3'", ImageView.class);
    view_img_image3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_image3, "field 'btnDeleteImage3' and method 'btnDeleteImage3'");
    target.btnDeleteImage3 = Utils.castView(view, R.id.btn_delete_image3, "field 'btnDeleteImage3'", Button.class);
    view_btn_delete_image3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDeleteImage3();
      }
    });
    // The video slot and its delete button follow the same find, cast, keep and listen steps as
    // the three image slots.
    view = Utils.findRequiredView(source, R.id.img_video, "field 'imgVideo' and method 'videoClick'");
    target.imgVideo = Utils.castView(view, R.id.img_video, "field 'imgVideo'", ImageView.class);
    view_img_video = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_video, "field 'btnDeleteVideo' and method 'btnDeleteVideo'");
    target.btnDeleteVideo = Utils.castView(view, R.id.btn_delete_video, "field 'btnDeleteVideo'", Button.class);
    view_btn_delete_video = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDeleteVideo();
      }
    });
    // The rules checkbox gets no listener; the activity only reads its state.
    target.chbAcceptRules = Utils.findRequiredViewAsType(source, R.id.chb_accept_rules, "field 'chbAcceptRules'", CheckBox.class);
    // btn_save is bound only for its click method, so nothing is assigned to the activity here.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'btnSaveClick'");
    view_btn_save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rules, "method 'btnRulesClick'");
    view_btn_rules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRulesClick();
      }
    });
  }

  /**
   * Activity fields are cleared first, then listeners; after this call every field set above is
   * null, so activity code that runs later must not use them.
   */
  @Override
  public void unbind() {
    MyAdvertisingActivity target = this.target;
    // A null target means the first unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytLoading = null;
    target.lytMain = null;
    target.filterType = null;
    target.edtName = null;
    target.edtDeviceName = null;
    target.edtModel = null;
    target.filterCategory = null;
    target.edtPrice = null;
    target.edtTelephone = null;
    target.filterProvince = null;
    target.edtCity = null;
    target.filterCartingPrice = null;
    target.edtCreationYear = null;
    target.edtSpeedVolume = null;
    target.edtDescription = null;
    target.edtIntendedDevice = null;
    target.edtIntendedDescription = null;
    target.chbGuaranty = null;
    target.imgImage1 = null;
    target.btnDeleteImage1 = null;
    target.imgImage2 = null;
    target.btnDeleteImage2 = null;
    target.imgImage3 = null;
    target.btnDeleteImage3 = null;
    target.imgVideo = null;
    target.btnDeleteVideo = null;
    target.chbAcceptRules = null;

    // Detaching each listener stops a view that outlives the binding from calling back into a
    // finished activity.
    view_btn_save.setOnClickListener(null);
    view_btn_save = null;

    view_img_image1.setOnClickListener(null);
    view_img_image1 = null;

    view_btn_delete_image1.setOnClickListener(null);
    view_btn_delete_image1 = null;

    view_img_image2.setOnClickListener(null);
    view_img_image2 = null;

    view_btn_delete_image2.setOnClickListener(null);
    view_btn_delete_image2 = null;

    view_img_image3.setOnClickListener(null);
    view_img_image3 = null;

    view_btn_delete_image3.setOnClickListener(null);
    view_btn_delete_image3 = null;

    view_img_video.setOnClickListener(null);
    view_img_video = null;

    view_btn_delete_video.setOnClickListener(null);
    view_btn_delete_video = null;

    view_btn_rules.setOnClickListener(null);
    view_btn_rules = null;
  }
}
