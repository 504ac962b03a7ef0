/*
 * Connects JobsActivity to its layout: it finds the four state layouts, the list and the toolbar
 * search button into the activity's fields, and wires the search button, the reload text and the
 * add button to searchClick, reloadClick and btnAddJobClick. Each lookup is required and throws
 * when the id is missing, so the activity's content view must already be set. unbind clears the
 * same fields and listeners and may run only once.
 */
package app.elab.activity.hire;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the public jobs list (written by hand in the form ButterKnife generates).
 */
public class JobsActivity_ViewBinding implements Unbinder {
  private JobsActivity target;

  /**
   * The clicked views are held here, apart from the activity's fields, so unbind can remove
   * listeners even from views the activity keeps no field for.
   */
  private View view_btn_toolbar_search;

  private View view_txt_reload;

  private View view_btn_add_job;

  public JobsActivity_ViewBinding(JobsActivity target) {
    // Lookups then search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public JobsActivity_ViewBinding(final JobsActivity target, View source) {
    this.target = target;

    View view;
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytNotFound = Utils.findRequiredView(source, R.id.lyt_not_found, "field 'lytNotFound'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    // The search button is both a field and a click target, so one lookup serves both, and the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.btn_toolbar_search, "field 'btnToolbarSearch' and method 'searchClick'");
    target.btnToolbarSearch = Utils.castView(view, R.id.btn_toolbar_search, "field 'btnToolbarSearch'", ImageButton.class);
    view_btn_toolbar_search = view;
    // A debouncing listener ignores a tap that follows another too quickly, so a double tap opens
    // the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
    view_txt_reload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_job, "method 'btnAddJobClick'");
    view_btn_add_job = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddJobClick();
      }
    });
  }

  @Override
  public void unbind() {
    JobsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytReload = null;
    target.lytLoading = null;
    target.lytNotFound = null;
    target.lytMain = null;
    target.rvItems = null;
    target.btnToolbarSearch = null;

    // Removing the listeners drops the views' references to the activity.
    view_btn_toolbar_search.setOnClickListener(null);
    view_btn_toolbar_search = null;

    view_txt_reload.setOnClickListener(null);
    view_txt_reload = null;

    view_btn_add_job.setOnClickListener(null);
    view_btn_add_job = null;
  }
}
