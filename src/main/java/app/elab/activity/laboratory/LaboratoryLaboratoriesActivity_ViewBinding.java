/*
 * Looks up the laboratories screen's four layout containers and its RecyclerView in a root view
 * and writes them into the activity's fields. It then wires the toolbar search image to
 * searchClick and the reload text to reloadClick through debouncing listeners. The two clicked
 * views are kept so unbind can remove their listeners. unbind clears everything once and throws
 * IllegalStateException if called again.
 */
package app.elab.activity.laboratory;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Hand-written binding (no annotation processor here), in the form of the checked-in ones. */
public class LaboratoryLaboratoriesActivity_ViewBinding implements Unbinder {
  private LaboratoryLaboratoriesActivity target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View toolbarImgSearchClickView;
  private View txtReloadClickView;

  public LaboratoryLaboratoriesActivity_ViewBinding(LaboratoryLaboratoriesActivity target) {
    // This form binds against the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LaboratoryLaboratoriesActivity_ViewBinding(final LaboratoryLaboratoriesActivity target, View source) {
    this.target = target;

    View view;
    // The untyped lookup is enough for fields declared as View. Only the RecyclerView needs the
    // typed lookup, which also checks its class.
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytNotFound = Utils.findRequiredView(source, R.id.lyt_not_found, "field 'lytNotFound'");
    target.rvLaboratories = Utils.findRequiredViewAsType(source, R.id.rv_laboratories, "field 'rvLaboratories'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_img_search, "method 'searchClick'");
    toolbarImgSearchClickView = view;
    // The debouncing listener skips a tap that follows closely on another, so a quick double tap
    // does not open the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
    txtReloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadClick();
      }
    });
  }

  @Override
  public void unbind() {
    LaboratoryLaboratoriesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a second unbind fails at the check above.
    this.target = null;

    target.lytMain = null;
    target.lytLoading = null;
    target.lytReload = null;
    target.lytNotFound = null;
    target.rvLaboratories = null;
    toolbarImgSearchClickView.setOnClickListener(null);
    toolbarImgSearchClickView = null;
    txtReloadClickView.setOnClickListener(null);
    txtReloadClickView = null;
  }
}
