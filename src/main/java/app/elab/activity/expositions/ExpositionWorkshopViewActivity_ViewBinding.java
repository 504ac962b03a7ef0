/*
 * Connects the workshop screen's layout to that activity's fields and click methods, and can undo
 * the connection. The constructor looks up each required view by id under a source view, stores it
 * in the activity's field, and attaches debounced click listeners that call btnFileClick,
 * btnPollClick, shareClick and qrClick. It keeps its own references to those four clicked views so
 * that unbind can detach their listeners. unbind may run only once: it clears the target and the
 * activity's view fields, then removes the listeners.
 */
package app.elab.activity.expositions;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExpositionWorkshopViewActivity_ViewBinding implements Unbinder {
  private ExpositionWorkshopViewActivity target;

  private View btnFileView;
  private View btnPollView;
  private View shareView;
  private View qrView;

  public ExpositionWorkshopViewActivity_ViewBinding(ExpositionWorkshopViewActivity target) {
    // Uses the window's decor view as the source, so ids are found anywhere in the window, the
    // toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  public ExpositionWorkshopViewActivity_ViewBinding(final ExpositionWorkshopViewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.imgSpotImage = Utils.findRequiredViewAsType(source, R.id.spot_image, "field 'imgSpotImage'", ImageView.class);
    // btn_file is both a bound field and a click target, so the same view is kept in both places.
    view = Utils.findRequiredView(source, R.id.btn_file, "field 'btnFile' and method 'btnFileClick'");
    target.btnFile = view;
    btnFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFileClick();
      }
    });
    target.txtCode = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'txtCode'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtPlace = Utils.findRequiredViewAsType(source, R.id.txt_place, "field 'txtPlace'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
    target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.rvSpeakers = Utils.findRequiredViewAsType(source, R.id.rv_speakers, "field 'rvSpeakers'", RecyclerView.class);
    target.lytQuizzes = Utils.findRequiredViewAsType(source, R.id.lyt_quizzes, "field 'lytQuizzes'", LinearLayout.class);
    // The poll, share and QR views are click targets only. They are held here just so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.btn_poll, "method 'btnPollClick'");
    btnPollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPollClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_share, "method 'shareClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_qr, "method 'qrClick'");
    qrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qrClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExpositionWorkshopViewActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSpotImage = null;
    target.btnFile = null;
    target.txtCode = null;
    target.txtTitle = null;
    target.txtPlace = null;
    target.txtDate = null;
    target.txtStartTime = null;
    target.txtEndTime = null;
    target.txtDescription = null;
    target.rvSpeakers = null;
    target.lytQuizzes = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    btnFileView.setOnClickListener(null);
    btnFileView = null;
    btnPollView.setOnClickListener(null);
    btnPollView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    qrView.setOnClickListener(null);
    qrView = null;
  }
}
