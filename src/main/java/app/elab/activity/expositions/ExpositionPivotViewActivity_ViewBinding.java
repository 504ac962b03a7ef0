/*
 * Connects ExpositionPivotViewActivity's @BindView fields and @OnClick handlers to views found
 * under a source view, and undoes this in unbind. Fields are filled through Utils.findRequiredView
 * or findRequiredViewAsType, whose description string names the field or method if the id is
 * absent. The btn_file, btn_poll, toolbar_share and toolbar_qr views get debouncing listeners that
 * forward to btnFileClick, btnPollClick, shareClick and qrClick. Each of those views is kept in a
 * private field so unbind can detach its listener. unbind clears the target fields and listeners,
 * and throws if called twice.
 */
package app.elab.activity.expositions;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExpositionPivotViewActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the bindings as cleared.
   */
  private ExpositionPivotViewActivity target;

  private View btnFileView;

  private View btnPollView;

  private View toolbarShareView;

  private View toolbarQrView;

  @UiThread
  public ExpositionPivotViewActivity_ViewBinding(ExpositionPivotViewActivity target) {
    // Without an explicit source, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpositionPivotViewActivity_ViewBinding(final ExpositionPivotViewActivity target,
      View source) {
    this.target = target;

    View view;
    target.imgSpotImage = Utils.findRequiredViewAsType(source, R.id.spot_image, "field 'imgSpotImage'", ImageView.class);
    // btn_file is both a bound field and a click target, so one lookup fills target.btnFile and
    // btnFileView together.
    view = Utils.findRequiredView(source, R.id.btn_file, "field 'btnFile' and method 'btnFileClick'");
    target.btnFile = view;
    btnFileView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFileClick();
      }
    });
    target.txtCode = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'txtCode'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtPlace = Utils.findRequiredViewAsType(source, R.id.txt_place, "field 'txtPlace'", TextView.class);
    target.txtSpeaker = Utils.findRequiredViewAsType(source, R.id.txt_speaker, "field 'txtSpeaker'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
    target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.lytSpeeches = Utils.findRequiredViewAsType(source, R.id.lyt_speeches, "field 'lytSpeeches'", LinearLayout.class);
    // btn_poll, toolbar_share and toolbar_qr have only click handlers, so no target field is set
    // for them.
    view = Utils.findRequiredView(source, R.id.btn_poll, "method 'btnPollClick'");
    btnPollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPollClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_share, "method 'shareClick'");
    toolbarShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_qr, "method 'qrClick'");
    toolbarQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qrClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpositionPivotViewActivity target = this.target;
    // Reading and nulling target first makes any later unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSpotImage = null;
    target.btnFile = null;
    target.txtCode = null;
    target.txtTitle = null;
    target.txtPlace = null;
    target.txtSpeaker = null;
    target.txtDate = null;
    target.txtStartTime = null;
    target.txtEndTime = null;
    target.txtDescription = null;
    target.lytSpeeches = null;

    // Each stored click view has its listener removed, which drops that listener's reference to
    // the activity, and then the view reference itself is cleared.
    btnFileView.setOnClickListener(null);
    btnFileView = null;
    btnPollView.setOnClickListener(null);
    btnPollView = null;
    toolbarShareView.setOnClickListener(null);
    toolbarShareView = null;
    toolbarQrView.setOnClickListener(null);
    toolbarQrView = null;
  }
}
