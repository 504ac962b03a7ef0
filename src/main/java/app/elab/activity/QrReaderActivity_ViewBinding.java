/*
 * Binds QrReaderActivity's layout root and ad image from the view tree, with no click handlers.
 * Each lookup fails if the view is missing or not of the expected type, and unbind clears both
 * fields once, throwing on a second call.
 */
package app.elab.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QrReaderActivity_ViewBinding implements Unbinder {
  private QrReaderActivity target;

  public QrReaderActivity_ViewBinding(QrReaderActivity target) {
    // Uses the window's decor view as the root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  public QrReaderActivity_ViewBinding(QrReaderActivity target, View source) {
    this.target = target;

    target.lytMain = Utils.findRequiredViewAsType(source, R.id.lyt_main, "field 'lytMain'", RelativeLayout.class);
    target.imgAds = Utils.findRequiredViewAsType(source, R.id.img_ads, "field 'imgAds'", ImageView.class);
  }

  @Override
  public void unbind() {
    QrReaderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytMain = null;
    target.imgAds = null;
  }
}
