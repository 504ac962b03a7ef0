/*
 * Binds MyNeedsActivity's list screen: the loading, main, reload and not-found layouts, the
 * RecyclerView, and three click targets (reload, toolbar search and add need), each through a
 * DebouncingOnClickListener. unbind nulls the six activity fields and detaches the three
 * listeners, and throws if the bindings were already cleared.
 */
package app.elab.activity.secondhand;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the own needs list (written by hand in the form ButterKnife generates).
 */
public class MyNeedsActivity_ViewBinding implements Unbinder {
  private MyNeedsActivity target;

  /**
   * Kept only so unbind can detach the listeners set in the constructor.
   */
  private View view_btn_toolbar_search;

  private View view_lyt_reload;

  private View view_btn_add_need;

  public MyNeedsActivity_ViewBinding(MyNeedsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyNeedsActivity_ViewBinding(final MyNeedsActivity target, View source) {
    this.target = target;

    View view;
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    // lyt_reload is a plain View field and a click target, so it needs no cast; the same view also
    // goes into view_lyt_reload for unbind.
    view = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload' and method 'reloadClick'");
    target.lytReload = view;
    view_lyt_reload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadClick();
      }
    });
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    target.lytNotFound = Utils.findRequiredView(source, R.id.lyt_not_found, "field 'lytNotFound'");
    view = Utils.findRequiredView(source, R.id.btn_toolbar_search, "field 'btnToolbarSearch' and method 'searchClick'");
    target.btnToolbarSearch = Utils.castView(view, R.id.btn_toolbar_search, "field 'btnToolbarSearch'", ImageButton.class);
    view_btn_toolbar_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
    // btn_add_need has no activity field; view_btn_add_need is its only reference and is used to
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_add_need, "method 'btnAddNeed'");
    view_btn_add_need = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddNeed();
      }
    });
  }

  @Override
  public void unbind() {
    MyNeedsActivity target = this.target;
    // target doubles as the marker that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytLoading = null;
    target.lytMain = null;
    target.lytReload = null;
    target.rvItems = null;
    target.lytNotFound = null;
    target.btnToolbarSearch = null;

    view_btn_toolbar_search.setOnClickListener(null);
    view_btn_toolbar_search = null;

    view_lyt_reload.setOnClickListener(null);
    view_lyt_reload = null;

    view_btn_add_need.setOnClickListener(null);
    view_btn_add_need = null;
  }
}
