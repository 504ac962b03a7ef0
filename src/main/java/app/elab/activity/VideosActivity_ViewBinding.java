/*
 * Connects VideosActivity's annotated fields and its reload click handler to views in the activity
 * layout, and undoes both in unbind.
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

public class VideosActivity_ViewBinding implements Unbinder {
  private VideosActivity target;

  private View view7f08033a;

  public VideosActivity_ViewBinding(VideosActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public VideosActivity_ViewBinding(final VideosActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id throws with the field name in the message instead of
    // leaving the field null.
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.filterCategory = Utils.findRequiredViewAsType(source, R.id.filter_category, "field 'filterCategory'", FilterView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
    // The reload text view is kept so unbind can detach its click listener.
    view7f08033a = view;
    // Debounced, so taps in quick succession do not each start a reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadClick();
      }
    });
  }

  @Override
  public void unbind() {
    VideosActivity target = this.target;
    // A second unbind fails because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytReload = null;
    target.lytLoading = null;
    target.lytMain = null;
    target.edtSearch = null;
    target.filterCategory = null;
    target.rv = null;

    view7f08033a.setOnClickListener(null);
    view7f08033a = null;
  }
}
