/*
 * Connects a LaboratorySamplingActivity to its layout. The constructor resolves each required view
 * by id into the activity's fields and wires debounced click listeners that forward to the
 * activity's handlers. These include paired continue and back buttons and a final confirm button.
 * The image view and the delete-image button each serve as both a field and a click source. The
 * private view fields exist so unbind can detach every listener; unbind clears all bindings and
 * may run only once.
 */
package app.elab.activity.laboratory;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.elab.R;
import app.elab.view.FilterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LaboratorySamplingActivity_ViewBinding implements Unbinder
{
  /**
   * Null after unbind; that null is the only guard against a second unbind.
   */
  private LaboratorySamplingActivity target;
  
  /**
   * Holds the image view for unbind. Each private view field below likewise keeps one
   * listener-carrying view so its listener can be removed.
   */
  private View view7f080181;
  
  private View view7f080088;
  
  private View view7f08033a;
  
  private View view7f080084;
  
  private View view7f080077;
  
  private View view7f080082;
  
  private View view7f080075;
  
  private View view7f080085;
  
  private View view7f080076;
  
  private View view7f080083;
  
  private View view7f080078;
  
  private View view7f080081;
  
  public LaboratorySamplingActivity_ViewBinding(LaboratorySamplingActivity activity)
  {
    // Searches from the window's decor view, so every id bound below must be in the activity's
    // content.
    this(activity, activity.getWindow().getDecorView());
  }
  
  public LaboratorySamplingActivity_ViewBinding(final LaboratorySamplingActivity target, View view)
  {
    this.target = target;
    // findRequiredView throws an IllegalStateException with the quoted description when an id is
    // missing, so a layout mismatch fails at bind time instead of as a later null.
    target.lytReload = Utils.findRequiredView(view, R.id.lyt_reload, "field 'lytReload'");
    target.lytLoading = Utils.findRequiredView(view, R.id.lyt_loading, "field 'lytLoading'");
    target.lytMain = Utils.findRequiredView(view, R.id.lyt_main, "field 'lytMain'");
    target.lytChooseLocation = Utils.findRequiredView(view, R.id.lyt_choose_location, "field 'lytChooseLocation'");
    target.lytYourLocation = Utils.findRequiredView(view, R.id.lyt_your_location, "field 'lytYourLocation'");
    // The cast fails at bind time if the view at filter_province is not a FilterView; the same
    // applies to the other filter fields.
    target.filterProvince = Utils.findRequiredViewAsType(view, R.id.filter_province, "field 'filterProvince'", FilterView.class);
    target.filterCity = Utils.findRequiredViewAsType(view, R.id.filter_city, "field 'filterCity'", FilterView.class);
    target.lytChooseLaboratory = Utils.findRequiredView(view, R.id.lyt_choose_laboratory, "field 'lytChooseLaboratory'");
    target.filterType = Utils.findRequiredViewAsType(view, R.id.filter_type, "field 'filterType'", FilterView.class);
    target.filterLaboratory = Utils.findRequiredViewAsType(view, R.id.filter_laboratory, "field 'filterLaboratory'", FilterView.class);
    target.lytInformation = Utils.findRequiredView(view, R.id.lyt_information, "field 'lytInformation'");
    // These ids must hold EditText views, or the typed lookup throws.
    target.edtName = Utils.findRequiredViewAsType(view, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtNationId = Utils.findRequiredViewAsType(view, R.id.edt_nation_id, "field 'edtNationId'", EditText.class);
    target.edtMobile = Utils.findRequiredViewAsType(view, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    target.filterSex = Utils.findRequiredViewAsType(view, R.id.filter_sex, "field 'filterSex'", FilterView.class);
    target.edtAddress = Utils.findRequiredViewAsType(view, R.id.edt_address, "field 'edtAddress'", EditText.class);
    target.lytTimes = Utils.findRequiredView(view, R.id.lyt_times, "field 'lytTimes'");
    // lytLaboratoryTimes is cast to LinearLayout, unlike lytTimes, which stays a plain View.
    target.lytLaboratoryTimes = Utils.findRequiredViewAsType(view, R.id.lyt_laboratory_times, "field 'lytLaboratoryTimes'", LinearLayout.class);
    target.txvSelectedTime = Utils.findRequiredViewAsType(view, R.id.txv_selected_time, "field 'txvSelectedTime'", TextView.class);
    // The description names both the field and the method, so an error for a missing img_image
    // reports both uses of the view.
    View imageView = Utils.findRequiredView(view, R.id.img_image, "field 'imgImage' and method 'imageClick'");
    // castView only casts the view already found, failing if it is not an ImageView, so the same
    // object serves as the field and the click source.
    target.imgImage = Utils.castView(imageView, R.id.img_image, "field 'imgImage'", ImageView.class);
    // Kept so unbind can remove this listener; target.imgImage is nulled separately.
    this.view7f080181 = imageView;
    imageView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.imageClick();
      }
    });
    // Same pattern as the image: the view is fetched once, cast to Button for the btnDeleteImage
    // field, and given a listener that calls the activity method of the same name.
    View deleteImageView = Utils.findRequiredView(view, R.id.btn_delete_image, "field 'btnDeleteImage' and method 'btnDeleteImage'");
    target.btnDeleteImage = Utils.castView(deleteImageView, R.id.btn_delete_image, "field 'btnDeleteImage'", Button.class);
    this.view7f080088 = deleteImageView;
    deleteImageView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.btnDeleteImage();
      }
    });
    // The confirmation views that follow are fields only, with no listeners. The txtConfirm ones
    // must be TextViews and imgConfirmImage an ImageView.
    target.lytConfirm = Utils.findRequiredView(view, R.id.lyt_confirm, "field 'lytConfirm'");
    target.txtConfirmName = Utils.findRequiredViewAsType(view, R.id.txt_confirm_name, "field 'txtConfirmName'", TextView.class);
    target.txtConfirmNationId = Utils.findRequiredViewAsType(view, R.id.txt_confirm_nation_id, "field 'txtConfirmNationId'", TextView.class);
    target.txtConfirmMobile = Utils.findRequiredViewAsType(view, R.id.txt_confirm_mobile, "field 'txtConfirmMobile'", TextView.class);
    target.txtConfirmProvince = Utils.findRequiredViewAsType(view, R.id.txt_confirm_province, "field 'txtConfirmProvince'", TextView.class);
    target.txtConfirmCity = Utils.findRequiredViewAsType(view, R.id.txt_confirm_city, "field 'txtConfirmCity'", TextView.class);
    target.txtConfirmSex = Utils.findRequiredViewAsType(view, R.id.txt_confirm_sex, "field 'txtConfirmSex'", TextView.class);
    target.txtConfirmAddress = Utils.findRequiredViewAsType(view, R.id.txt_confirm_address, "field 'txtConfirmAddress'", TextView.class);
    target.txtConfirmDate = Utils.findRequiredViewAsType(view, R.id.txt_confirm_date, "field 'txtConfirmDate'", TextView.class);
    target.txtConfirmTime = Utils.findRequiredViewAsType(view, R.id.txt_confirm_time, "field 'txtConfirmTime'", TextView.class);
    target.txtConfirmLaboratory = Utils.findRequiredViewAsType(view, R.id.txt_confirm_laboratory, "field 'txtConfirmLaboratory'", TextView.class);
    target.imgConfirmImage = Utils.findRequiredViewAsType(view, R.id.img_confirm_image, "field 'imgConfirmImage'", ImageView.class);
    // From here on the views only carry listeners. No activity field holds them, so these private
    // fields are the only references unbind has.
    view7f08033a = Utils.findRequiredView(view, R.id.txt_reload, "method 'reloadClick'");
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap fires reloadClick once; every listener below behaves the same way.
    view7f08033a.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.reloadClick();
      }
    });
    // Each continue and back button below calls its own activity handler; nothing here decides
    // what that handler shows.
    view7f080084 = Utils.findRequiredView(view, R.id.btn_continue_location, "method 'btnContinueLocationClick'");
    view7f080084.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.btnContinueLocationClick();
      }
    });
    view7f080077 = Utils.findRequiredView(view, R.id.btn_back_to_location, "method 'btnBackToLocationClick'");
    view7f080077.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.btnBackToLocationClick();
      }
    });
    view7f080082 = Utils.findRequiredView(view, R.id.btn_continue_complete_information, "method 'btnContinueCompleteInformationClick'");
    view7f080082.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.btnContinueCompleteInformationClick();
      }
    });
    view7f080075 = Utils.findRequiredView(view, R.id.btn_back_to_choose_laboratory, "method 'btnBackToChooseLaboratoryClick'");
    view7f080075.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.btnBackToChooseLaboratoryClick();
      }
    });
    view7f080085 = Utils.findRequiredView(view, R.id.btn_continue_select_time, "method 'btnContinueSelectTimeClick'");
    view7f080085.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.btnContinueSelectTimeClick();
      }
    });
    view7f080076 = Utils.findRequiredView(view, R.id.btn_back_to_complete_information, "method 'btnBackToCompleteInformationClick'");
    view7f080076.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.btnBackToCompleteInformationClick();
      }
    });
    view7f080083 = Utils.findRequiredView(view, R.id.btn_continue_confirm, "method 'btnContinueConfirmClick'");
    view7f080083.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.btnContinueConfirmClick();
      }
    });
    view7f080078 = Utils.findRequiredView(view, R.id.btn_back_to_select_time, "method 'btnBackToSelectTimeClick'");
    view7f080078.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.btnBackToSelectTimeClick();
      }
    });
    // btn_confirm is the last required view. A missing id here still throws, after all the earlier
    // activity fields have been assigned.
    view7f080081 = Utils.findRequiredView(view, R.id.btn_confirm, "method 'btnConfirmClick'");
    view7f080081.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.btnConfirmClick();
      }
    });
  }
  
  public void unbind()
  {
    LaboratorySamplingActivity target = this.target;
    if (target != null)
    {
      // Cleared first so a repeated call reaches the throw at the end.
      this.target = null;
      // Every activity field set in the constructor is nulled here, so code that touches a view
      // after unbind gets null.
      target.lytReload = null;
      target.lytLoading = null;
      target.lytMain = null;
      target.lytChooseLocation = null;
      target.lytYourLocation = null;
      target.filterProvince = null;
      target.filterCity = null;
      target.lytChooseLaboratory = null;
      target.filterType = null;
      target.filterLaboratory = null;
      target.lytInformation = null;
      target.edtName = null;
      target.edtNationId = null;
      target.edtMobile = null;
      target.filterSex = null;
      target.edtAddress = null;
      target.lytTimes = null;
      target.lytLaboratoryTimes = null;
      target.txvSelectedTime = null;
      target.imgImage = null;
      target.btnDeleteImage = null;
      target.lytConfirm = null;
      target.txtConfirmName = null;
      target.txtConfirmNationId = null;
      target.txtConfirmMobile = null;
      target.txtConfirmProvince = null;
      target.txtConfirmCity = null;
      target.txtConfirmSex = null;
      target.txtConfirmAddress = null;
      target.txtConfirmDate = null;
      target.txtConfirmTime = null;
      target.txtConfirmLaboratory = null;
      target.imgConfirmImage = null;
      // Each listener captures target, so detaching it removes that view's link to the activity;
      // the field is then nulled as well.
      view7f080181.setOnClickListener(null);
      view7f080181 = null;
      view7f080088.setOnClickListener(null);
      view7f080088 = null;
      view7f08033a.setOnClickListener(null);
      view7f08033a = null;
      view7f080084.setOnClickListener(null);
      view7f080084 = null;
      view7f080077.setOnClickListener(null);
      view7f080077 = null;
      view7f080082.setOnClickListener(null);
      view7f080082 = null;
      view7f080075.setOnClickListener(null);
      view7f080075 = null;
      view7f080085.setOnClickListener(null);
      view7f080085 = null;
      view7f080076.setOnClickListener(null);
      view7f080076 = null;
      view7f080083.setOnClickListener(null);
      view7f080083 = null;
      view7f080078.setOnClickListener(null);
      view7f080078 = null;
      view7f080081.setOnClickListener(null);
      view7f080081 = null;
      return;
    }
    // Reached only when unbind has already run once.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
