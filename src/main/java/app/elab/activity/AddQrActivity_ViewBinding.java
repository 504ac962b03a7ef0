/*
 * Connects AddQrActivity's annotated fields and click methods to the views of its layout, and
 * undoes that in unbind. The constructor finds each required view by id, casts it where a typed
 * field needs that, and installs debounced click listeners that call btnQrScanClick and
 * toolbarNavigationClick. It keeps those two clicked views so unbind can remove their listeners.
 */
package app.elab.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

public class AddQrActivity_ViewBinding implements Unbinder {
  private AddQrActivity target;

  private View qrScanButtonView;

  private View toolbarNavigationView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public AddQrActivity_ViewBinding(AddQrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddQrActivity_ViewBinding(final AddQrActivity target, View source) {
    this.target = target;

    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigationView'", NavigationView.class);
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytNotFound = Utils.findRequiredView(source, R.id.lyt_not_found, "field 'lytNotFound'");
    target.lytMain = Utils.findRequiredViewAsType(source, R.id.lyt_main, "field 'lytMain'", RelativeLayout.class);
    // The scan button is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_qr_scan, "field 'btnQrScan' and method 'btnQrScanClick'");
    target.btnQrScan = Utils.castView(view, R.id.btn_qr_scan, "field 'btnQrScan'", FloatingActionButton.class);
    qrScanButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnQrScanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_navigation, "method 'toolbarNavigationClick'");
    toolbarNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarNavigationClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddQrActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.navigationView = null;
    target.lytReload = null;
    target.lytLoading = null;
    target.lytNotFound = null;
    target.lytMain = null;
    target.btnQrScan = null;

    qrScanButtonView.setOnClickListener(null);
    qrScanButtonView = null;
    toolbarNavigationView.setOnClickListener(null);
    toolbarNavigationView = null;
  }
}
