/*
 * Connects LaboratoryMySamplingActivity's annotated fields to views found by id under a source
 * view. It also wires the image and payment button clicks to the activity's imgConfirmImageClick
 * and btnPayment methods. Lookups go through Utils.findRequiredView and its typed variants, and
 * each is given a description of the field and method it serves. unbind reverses this work: it
 * nulls every bound field and detaches both click listeners, and a second call throws.
 */
package app.elab.activity.laboratory;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LaboratoryMySamplingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value is how a repeated unbind is detected.
   */
  private LaboratoryMySamplingActivity target;

  /**
   * Kept so unbind can remove the listener from the same view that received it.
   */
  private View imgConfirmImageClickView;

  private View btnPaymentClickView;

  public LaboratoryMySamplingActivity_ViewBinding(LaboratoryMySamplingActivity target) {
    // Searches the whole window, so the views must already exist, which means setContentView has
    // run first.
    this(target, target.getWindow().getDecorView());
  }

  public LaboratoryMySamplingActivity_ViewBinding(final LaboratoryMySamplingActivity target,
      View source) {
    this.target = target;

    View view;
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.lytConfirm = Utils.findRequiredView(source, R.id.lyt_confirm, "field 'lytConfirm'");
    target.txtConfirmName = Utils.findRequiredViewAsType(source, R.id.txt_confirm_name, "field 'txtConfirmName'", TextView.class);
    target.txtConfirmNationId = Utils.findRequiredViewAsType(source, R.id.txt_confirm_nation_id, "field 'txtConfirmNationId'", TextView.class);
    target.txtConfirmMobile = Utils.findRequiredViewAsType(source, R.id.txt_confirm_mobile, "field 'txtConfirmMobile'", TextView.class);
    target.txtConfirmProvince = Utils.findRequiredViewAsType(source, R.id.txt_confirm_province, "field 'txtConfirmProvince'", TextView.class);
    target.txtConfirmCity = Utils.findRequiredViewAsType(source, R.id.txt_confirm_city, "field 'txtConfirmCity'", TextView.class);
    target.txtConfirmSex = Utils.findRequiredViewAsType(source, R.id.txt_confirm_sex, "field 'txtConfirmSex'", TextView.class);
    target.txtConfirmAddress = Utils.findRequiredViewAsType(source, R.id.txt_confirm_address, "field 'txtConfirmAddress'", TextView.class);
    target.txtConfirmDate = Utils.findRequiredViewAsType(source, R.id.txt_confirm_date, "field 'txtConfirmDate'", TextView.class);
    target.txtConfirmTime = Utils.findRequiredViewAsType(source, R.id.txt_confirm_time, "field 'txtConfirmTime'", TextView.class);
    target.txtConfirmLaboratory = Utils.findRequiredViewAsType(source, R.id.txt_confirm_laboratory, "field 'txtConfirmLaboratory'", TextView.class);
    // One lookup serves both the field and the click handler. The view is cast to ImageView and
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.img_confirm_image, "field 'imgConfirmImage' and method 'imgConfirmImageClick'");
    target.imgConfirmImage = Utils.castView(view, R.id.img_confirm_image, "field 'imgConfirmImage'", ImageView.class);
    imgConfirmImageClickView = view;
    // Each click that ButterKnife's DebouncingOnClickListener passes on reaches doClick, which
    // calls the activity's image handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgConfirmImageClick();
      }
    });
    // Follows the same pattern as the image: the view is cast to Button, remembered for unbind,
    // and its clicks call the activity's btnPayment method.
    view = Utils.findRequiredView(source, R.id.btn_payment, "field 'btnPayment' and method 'btnPayment'");
    target.btnPayment = Utils.castView(view, R.id.btn_payment, "field 'btnPayment'", Button.class);
    btnPaymentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPayment();
      }
    });
  }

  @Override
  public void unbind() {
    LaboratoryMySamplingActivity target = this.target;
    // Throws on a second unbind. The target is cleared right after this check, so the check also
    // catches any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytReload = null;
    target.lytLoading = null;
    target.lytMain = null;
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
    target.btnPayment = null;

    // Detaches the listeners so the views no longer hold references to handlers that call into the
    // activity.
    imgConfirmImageClickView.setOnClickListener(null);
    imgConfirmImageClickView = null;
    btnPaymentClickView.setOnClickListener(null);
    btnPaymentClickView = null;
  }
}
