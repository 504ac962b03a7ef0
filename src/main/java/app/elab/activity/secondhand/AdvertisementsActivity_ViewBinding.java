package app.elab.activity.secondhand;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the public ads list (written by hand in the form ButterKnife generates).
 */
public class AdvertisementsActivity_ViewBinding implements Unbinder {
  private AdvertisementsActivity target;

  private View view_txt_reload;

  private View view_btn_add_advertising;

  public AdvertisementsActivity_ViewBinding(AdvertisementsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvertisementsActivity_ViewBinding(final AdvertisementsActivity target, View source) {
    this.target = target;

    View view;
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytNotFound = Utils.findRequiredView(source, R.id.lyt_not_found, "field 'lytNotFound'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
    view_txt_reload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_advertising, "method 'btnAddAdvertisingClick'");
    view_btn_add_advertising = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddAdvertisingClick();
      }
    });
  }

  @Override
  public void unbind() {
    AdvertisementsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytReload = null;
    target.lytLoading = null;
    target.lytNotFound = null;
    target.lytMain = null;
    target.rvItems = null;

    view_txt_reload.setOnClickListener(null);
    view_txt_reload = null;

    view_btn_add_advertising.setOnClickListener(null);
    view_btn_add_advertising = null;
  }
}
