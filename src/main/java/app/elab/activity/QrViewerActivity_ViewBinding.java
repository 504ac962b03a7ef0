/*
 * Binds QrViewerActivity's loading view, taken as a plain View, and its QR image, checked as an
 * ImageView, from the view tree. unbind clears both fields once and throws if called again.
 */
package app.elab.activity;

import android.view.View;
import android.widget.ImageView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QrViewerActivity_ViewBinding implements Unbinder {
  private QrViewerActivity target;

  public QrViewerActivity_ViewBinding(QrViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QrViewerActivity_ViewBinding(QrViewerActivity target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'loading'");
    target.imgQr = Utils.findRequiredViewAsType(source, R.id.imgQr, "field 'imgQr'", ImageView.class);
  }

  @Override
  public void unbind() {
    QrViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.imgQr = null;
  }
}
