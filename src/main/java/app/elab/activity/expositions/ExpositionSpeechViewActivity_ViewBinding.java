/*
 * Connects ExpositionSpeechViewActivity's bound fields and click methods to views in its layout.
 * ButterKnife.bind(this) in the activity's onCreate creates an instance after setContentView, so
 * each lookup searches the inflated content. Each required lookup fails with an
 * IllegalStateException naming the field or method when its id is missing or has the wrong type.
 * Clicks go through DebouncingOnClickListener, which drops a second click that arrives before the
 * first has been handled. unbind reverses everything: it nulls the fields, detaches the listeners,
 * and throws if it is called twice.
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

public class ExpositionSpeechViewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which also marks the bindings as
   * cleared.
   */
  private ExpositionSpeechViewActivity target;

  /**
   * Each view with a click handler is kept here so that unbind can detach its listener.
   */
  private View viewBtnFile;
  private View viewBtnPoll;
  private View viewToolbarShare;
  private View viewToolbarQr;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * window.
   */
  public ExpositionSpeechViewActivity_ViewBinding(ExpositionSpeechViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExpositionSpeechViewActivity_ViewBinding(final ExpositionSpeechViewActivity target,
      View source) {
    this.target = target;

    target.imgSpotImage = Utils.findRequiredViewAsType(source, R.id.spot_image, "field 'imgSpotImage'", ImageView.class);
    // btn_file is both a field and a click target, so one lookup fills the field and receives the
    // listener.
    View view = Utils.findRequiredView(source, R.id.btn_file, "field 'btnFile' and method 'btnFileClick'");
    target.btnFile = view;
    viewBtnFile = view;
      viewBtnFile.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnFileClick();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtPlace = Utils.findRequiredViewAsType(source, R.id.txt_place, "field 'txtPlace'", TextView.class);
    target.txtSpeaker = Utils.findRequiredViewAsType(source, R.id.txt_speaker, "field 'txtSpeaker'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
    target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.rvQuizzes = Utils.findRequiredViewAsType(source, R.id.rv_quizzes, "field 'rvQuizzes'", RecyclerView.class);
    target.lytQuizzes = Utils.findRequiredViewAsType(source, R.id.lyt_quizzes, "field 'lytQuizzes'", LinearLayout.class);
    // btn_poll has a click method but no field, so only the listener is kept.
    view = Utils.findRequiredView(source, R.id.btn_poll, "method 'btnPollClick'");
    viewBtnPoll = view;
      viewBtnPoll.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPollClick();
      }
    });
    // The toolbar share and QR buttons are found in the same window root as the content views.
    view = Utils.findRequiredView(source, R.id.toolbar_share, "method 'shareClick'");
    viewToolbarShare = view;
      viewToolbarShare.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_qr, "method 'qrClick'");
    viewToolbarQr = view;
      viewToolbarQr.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qrClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExpositionSpeechViewActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSpotImage = null;
    target.btnFile = null;
    target.txtTitle = null;
    target.txtPlace = null;
    target.txtSpeaker = null;
    target.txtDate = null;
    target.txtStartTime = null;
    target.txtEndTime = null;
    target.txtDescription = null;
    target.rvQuizzes = null;
    target.lytQuizzes = null;

      // Detaching the listeners stops the views from holding references to the activity through
      // these handlers.
      viewBtnFile.setOnClickListener(null);
    viewBtnFile = null;
      viewBtnPoll.setOnClickListener(null);
    viewBtnPoll = null;
      viewToolbarShare.setOnClickListener(null);
    viewToolbarShare = null;
      viewToolbarQr.setOnClickListener(null);
    viewToolbarQr = null;
  }
}
