/*
 * Connects ExpositionFilesActivity's main layout, list, reload text and progress bar to their
 * views, and sends taps on the reload text to clickTxtReload. unbind clears those fields and
 * removes the click listener it added. Each lookup is required: a missing view, or one of the
 * wrong type, throws, and the message names the field or method that needed it.
 */
package app.elab.activity.expositions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExpositionFilesActivity_ViewBinding implements Unbinder {
  private ExpositionFilesActivity target;

  /**
   * Keeps the reload view after construction so unbind can detach its listener. The activity's
   * txtReload field is cleared by then.
   */
  private View txtReloadView;

  @UiThread
  public ExpositionFilesActivity_ViewBinding(ExpositionFilesActivity target) {
    // Uses the window's decor view as the search root, so all the content set by setContentView is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpositionFilesActivity_ViewBinding(final ExpositionFilesActivity target, View source) {
    this.target = target;

    target.lytMain = Utils.findRequiredViewAsType(source, R.id.lyt_main, "field 'lytMain'", ViewGroup.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    View view;
    // Found once and cast separately, because the same view serves both the txtReload field and
    // the click binding.
    view = Utils.findRequiredView(source, R.id.txt_reload, "field 'txtReload' and method 'clickTxtReload'");
    target.txtReload = Utils.castView(view, R.id.txt_reload, "field 'txtReload'", TextView.class);
    txtReloadView = view;
    // The debouncing listener ignores further clicks until it re-enables itself. A fast double tap
    // therefore runs clickTxtReload only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickTxtReload();
      }
    });
    target.prbLoading = Utils.findRequiredViewAsType(source, R.id.prb_loading, "field 'prbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpositionFilesActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytMain = null;
    target.rv = null;
    target.txtReload = null;
    target.prbLoading = null;

    // Detaches the listener, which holds a reference to the activity, so the view no longer keeps
    // the activity reachable after unbind.
    txtReloadView.setOnClickListener(null);
    txtReloadView = null;
  }
}
