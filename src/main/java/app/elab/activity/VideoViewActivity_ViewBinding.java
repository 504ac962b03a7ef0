/*
 * Assigns VideoViewActivity's five views from its layout and wires the toolbar share button to
 * shareClick; unbind clears the fields and the listener.
 */
package app.elab.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoViewActivity_ViewBinding implements Unbinder {
  private VideoViewActivity target;

  private View shareButtonView;

  public VideoViewActivity_ViewBinding(VideoViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoViewActivity_ViewBinding(final VideoViewActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View with no cast, since the activity only toggles its visibility.
    target.loading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'loading'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtSeen = Utils.findRequiredViewAsType(source, R.id.txt_seen, "field 'txtSeen'", TextView.class);
    target.imgImage = Utils.findRequiredViewAsType(source, R.id.img_image, "field 'imgImage'", ImageView.class);
    // The WebView comes from the wv_pdf id.
    target.webview = Utils.findRequiredViewAsType(source, R.id.wv_pdf, "field 'webview'", WebView.class);
    // The share button gets only a click listener, kept so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.toolbar_share, "method 'shareClick'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
  }

  @Override
  public void unbind() {
    VideoViewActivity target = this.target;
    // Calling unbind twice throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.txtTitle = null;
    target.txtSeen = null;
    target.imgImage = null;
    target.webview = null;

    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
}
