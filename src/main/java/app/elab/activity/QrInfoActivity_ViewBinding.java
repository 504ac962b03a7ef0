/*
 * Connects QrInfoActivity's annotated fields to the views in its layout and forwards taps on the
 * reload prompt to clickTxtReload. The constructor looks up each view by id from the given root
 * and fails if one is missing or of the wrong type. unbind clears every field and the click
 * listener, after which a second unbind throws.
 */
package app.elab.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QrInfoActivity_ViewBinding implements Unbinder {
  private QrInfoActivity target;

  /**
   * Held so unbind can remove the click listener from the same view it was set on.
   */
  private View txtReloadView;

  public QrInfoActivity_ViewBinding(QrInfoActivity target) {
    // With only the activity given, the window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  public QrInfoActivity_ViewBinding(final QrInfoActivity target, View source) {
    this.target = target;

    View view;
    target.lytMain = Utils.findRequiredViewAsType(source, R.id.lyt_main, "field 'lytMain'", ViewGroup.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_reload, "field 'txtReload' and method 'clickTxtReload'");
    target.txtReload = Utils.castView(view, R.id.txt_reload, "field 'txtReload'", TextView.class);
    txtReloadView = view;
    // Debounced listener, so a quick burst of taps does not start several reloads at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTxtReload();
      }
    });
    target.prbLoading = Utils.findRequiredViewAsType(source, R.id.prb_loading, "field 'prbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    QrInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytMain = null;
    target.rv = null;
    target.txtReload = null;
    target.prbLoading = null;

    txtReloadView.setOnClickListener(null);
    txtReloadView = null;
  }
}
