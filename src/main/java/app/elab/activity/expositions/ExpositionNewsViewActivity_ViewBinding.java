/*
 * Connects ExpositionNewsViewActivity's @BindView fields and @OnClick handlers to views found
 * under a source view, and undoes this in unbind. Each field is filled through
 * Utils.findRequiredView or findRequiredViewAsType, whose description string names the field or
 * method in the failure message if the id is absent. The share and attachments views get listeners
 * that forward to shareClick and btnAttachmentsClick. unbind clears the fields and listeners, and
 * a second call throws.
 */
package app.elab.activity.expositions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExpositionNewsViewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ExpositionNewsViewActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View toolbarShareView;

  private View btnAttachmentsView;

  @UiThread
  public ExpositionNewsViewActivity_ViewBinding(ExpositionNewsViewActivity target) {
    // Without an explicit source, the views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpositionNewsViewActivity_ViewBinding(final ExpositionNewsViewActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout without one of these ids fails here and not later with
    // a null field.
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.lytToolbar = Utils.findRequiredView(source, R.id.lyt_toolbar, "field 'lytToolbar'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.lytAttachments = Utils.findRequiredView(source, R.id.lyt_attachments, "field 'lytAttachments'");
    target.imgImage = Utils.findRequiredViewAsType(source, R.id.toolbar_image, "field 'imgImage'", ImageView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_share, "method 'shareClick'");
    toolbarShareView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call of the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_attachments, "method 'btnAttachmentsClick'");
    btnAttachmentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAttachmentsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpositionNewsViewActivity target = this.target;
    // A second unbind call fails instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytReload = null;
    target.lytLoading = null;
    target.lytMain = null;
    target.lytToolbar = null;
    target.txtTitle = null;
    target.lytAttachments = null;
    target.imgImage = null;
    target.txtDate = null;
    target.txtDescription = null;

    // Detaching the listeners drops their references to the activity along with the cleared
    // fields.
    toolbarShareView.setOnClickListener(null);
    toolbarShareView = null;
    btnAttachmentsView.setOnClickListener(null);
    btnAttachmentsView = null;
  }
}
