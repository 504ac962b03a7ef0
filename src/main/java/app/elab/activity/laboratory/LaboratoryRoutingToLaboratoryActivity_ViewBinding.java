/*
 * Binds the activity's loading, main and reload layouts from the given root and forwards debounced
 * taps on the reload text to reloadClick. unbind nulls those fields, detaches the listener, and
 * throws if called a second time.
 */
package app.elab.activity.laboratory;

import android.view.View;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LaboratoryRoutingToLaboratoryActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this.
   */
  private LaboratoryRoutingToLaboratoryActivity target;

  private View view7f08033a;

  public LaboratoryRoutingToLaboratoryActivity_ViewBinding(LaboratoryRoutingToLaboratoryActivity target) {
    // Searches the window's decor view, so the three layouts and txt_reload must all be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public LaboratoryRoutingToLaboratoryActivity_ViewBinding(final LaboratoryRoutingToLaboratoryActivity target,
      View source) {
    this.target = target;

    // A missing id makes findRequiredView throw with the quoted description, so a layout mismatch
    // fails at bind time.
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    view7f08033a = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
    view7f08033a.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadClick();
      }
    });
  }

  @Override
  public void unbind() {
    LaboratoryRoutingToLaboratoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call hits the throw above.
    this.target = null;

    target.lytReload = null;
    target.lytLoading = null;
    target.lytMain = null;

    view7f08033a.setOnClickListener(null);
    view7f08033a = null;
  }
}
