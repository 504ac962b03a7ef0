/*
 * Connects ExpositionWorkshopsActivity to its layout: it looks up the main layout, the list, the
 * reload text and the progress bar into the activity's fields and wires the reload text and the
 * toolbar search to the activity's click methods. Every lookup is required and throws when the id
 * is missing, so the activity's content view must be set before binding; unbind releases it all
 * and may run once.
 */
package app.elab.activity.expositions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExpositionWorkshopsActivity_ViewBinding implements Unbinder {
  private ExpositionWorkshopsActivity target;

  /**
   * The clicked views are kept here so unbind can remove their listeners.
   */
  private View viewTxtReload;
  private View viewToolbarSearch;

  public ExpositionWorkshopsActivity_ViewBinding(ExpositionWorkshopsActivity target) {
    // With only the activity given, lookups start from its window's decor view, covering the whole
    // screen.
    this(target, target.getWindow().getDecorView());
  }

  public ExpositionWorkshopsActivity_ViewBinding(final ExpositionWorkshopsActivity target,
      View source) {
    this.target = target;

    target.lytMain = Utils.findRequiredViewAsType(source, R.id.lyt_main, "field 'lytMain'", ViewGroup.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.txt_reload, "field 'txtReload' and method 'clickTxtReload'");
    target.txtReload = Utils.castView(view, R.id.txt_reload, "field 'txtReload'", TextView.class);
    viewTxtReload = view;
      // A debouncing listener ignores a tap that follows another too quickly, so a double tap does
      // not run clickTxtReload twice.
      viewTxtReload.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTxtReload();
      }
    });
    target.prbLoading = Utils.findRequiredViewAsType(source, R.id.prb_loading, "field 'prbLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.toolbar_search, "method 'imgToolbarSearch'");
    viewToolbarSearch = view;
      viewToolbarSearch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgToolbarSearch();
      }
    });
  }

  @Override
  public void unbind() {
    ExpositionWorkshopsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytMain = null;
    target.rv = null;
    target.txtReload = null;
    target.prbLoading = null;

      // Removing the listeners drops the views' references to the activity.
      viewTxtReload.setOnClickListener(null);
    viewTxtReload = null;
      viewToolbarSearch.setOnClickListener(null);
    viewToolbarSearch = null;
  }
}
