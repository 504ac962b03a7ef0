/*
 * Wires an ArticlesActivity to its layout. The constructor looks up each required view in the
 * source tree, stores it in the activity's fields, and gives the reload view a debounced click
 * listener that calls reloadClick. unbind reverses this by clearing the fields and that listener,
 * and it may run only once per binding.
 */
package app.elab.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.view.FilterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the article list, its search box and filters, and the reload click (the first commit had
 * none, so ArticlesActivity bound nothing).
 */
public class ArticlesActivity_ViewBinding implements Unbinder {
  private ArticlesActivity target;

  private View reloadView;

  public ArticlesActivity_ViewBinding(ArticlesActivity target) {
    // Binds against the window's decor view, so this must run after setContentView has inflated
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  public ArticlesActivity_ViewBinding(final ArticlesActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    // The reload view is both a field and a click target, so it is also kept in reloadView for
    // unbind to detach.
    view = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload' and method 'reloadClick'");
    target.lytReload = view;
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadClick();
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.filterType = Utils.findRequiredViewAsType(source, R.id.filter_type, "field 'filterType'", FilterView.class);
    target.filterCategory = Utils.findRequiredViewAsType(source, R.id.filter_category, "field 'filterCategory'", FilterView.class);
  }

  @Override
  public void unbind() {
    ArticlesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a second unbind fail on the check above.
    this.target = null;

    target.rv = null;
    target.lytMain = null;
    target.lytLoading = null;
    target.lytReload = null;
    target.edtSearch = null;
    target.filterType = null;
    target.filterCategory = null;

    // The anonymous listener holds the final target, so detaching it drops the view's reference to
    // the activity.
    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
