/*
 * Connects NewsActivity's list, panels, search box and date filter to their layout ids and routes
 * clicks on the reload text to reloadClick. unbind clears them all again.
 */
package app.elab.activity;

import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.elab.view.FilterView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the news list, its search box and date filter, and the reload click.
 */
public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  private View reloadClickView;

  public NewsActivity_ViewBinding(NewsActivity target) {
    // The one-argument form searches the activity's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    // The view is cast to the app's FilterView, so the layout must use that class for this id.
    target.filterDate = Utils.findRequiredViewAsType(source, R.id.filter_date, "field 'filterDate'", FilterView.class);
    view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
    reloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewsActivity target = this.target;
    // A second unbind fails because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.lytMain = null;
    target.lytLoading = null;
    target.lytReload = null;
    target.edtSearch = null;
    target.filterDate = null;

    // The reload view is kept only so its listener can be removed here, which releases the
    // activity.
    reloadClickView.setOnClickListener(null);
    reloadClickView = null;
  }
}
