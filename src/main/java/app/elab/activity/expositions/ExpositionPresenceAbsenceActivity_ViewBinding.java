/*
 * Looks up each view ExpositionPresenceAbsenceActivity needs under a root view, stores it in the
 * activity's fields and installs debounced click listeners that call the activity's handler
 * methods. unbind undoes both steps. The five views that take clicks are also kept here in private
 * fields, so their listeners can still be removed after the activity's fields are cleared. The
 * toolbar navigation button has no activity field at all.
 */
package app.elab.activity.expositions;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.joanzapata.iconify.widget.IconButton;

/**
 * Binds ExpositionPresenceAbsenceActivity's views and its drawer, reload, type, item and scan clicks.
 * lyt_reload and btn_type_select, btn_item_select and btn_qr_scan are both fields and click targets.
 */
public class ExpositionPresenceAbsenceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private ExpositionPresenceAbsenceActivity target;

  /**
   * toolbar_navigation is bound only to a method, so this reference is the only handle for
   * removing its listener.
   */
  private View viewToolbarNavigation;

  private View viewLytReload;

  private View viewBtnTypeSelect;

  private View viewBtnItemSelect;

  private View viewBtnQrScan;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public ExpositionPresenceAbsenceActivity_ViewBinding(ExpositionPresenceAbsenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExpositionPresenceAbsenceActivity_ViewBinding(final ExpositionPresenceAbsenceActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from source. The quoted text names the
    // field and, where there is one, the method for that error message.
    target.lytMain = Utils.findRequiredViewAsType(source, R.id.lyt_main, "field 'lytMain'", RelativeLayout.class);
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    view = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload' and method 'reloadClick'");
    target.lytReload = view;
    viewLytReload = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until the main
    // thread's next pass, so a quick double tap calls reloadClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadClick();
      }
    });
    target.lytNotFound = Utils.findRequiredView(source, R.id.lyt_not_found, "field 'lytNotFound'");
    target.lytScanner = Utils.findRequiredViewAsType(source, R.id.lyt_scanner, "field 'lytScanner'", RelativeLayout.class);
    // The view is found once as a plain View to take the listener, then cast to IconButton for the
    // field; a view of any other type fails in castView.
    view = Utils.findRequiredView(source, R.id.btn_item_select, "field 'btnItemSelect' and method 'btnItemFilterClick'");
    target.btnItemSelect = Utils.castView(view, R.id.btn_item_select, "field 'btnItemSelect'", IconButton.class);
    viewBtnItemSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnItemFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_type_select, "field 'btnTypeSelect' and method 'btnTypeSelectClick'");
    target.btnTypeSelect = Utils.castView(view, R.id.btn_type_select, "field 'btnTypeSelect'", IconButton.class);
    viewBtnTypeSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTypeSelectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qr_scan, "field 'btnQrScan' and method 'btnQrScanClick'");
    // The scan button must be a FloatingActionButton in the layout, or castView throws.
    target.btnQrScan = Utils.castView(view, R.id.btn_qr_scan, "field 'btnQrScan'", FloatingActionButton.class);
    viewBtnQrScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnQrScanClick();
      }
    });
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigationView'", NavigationView.class);
    // Only a click handler is bound here; the view is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.toolbar_navigation, "method 'toolbarNavigationClick'");
    viewToolbarNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarNavigationClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExpositionPresenceAbsenceActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no bound views.
    target.lytMain = null;
    target.lytLoading = null;
    target.lytReload = null;
    target.lytNotFound = null;
    target.lytScanner = null;
    target.btnItemSelect = null;
    target.btnTypeSelect = null;
    target.btnQrScan = null;
    target.rvItems = null;
    target.drawerLayout = null;
    target.navigationView = null;

    // Listeners are removed through the private references, because the activity's fields are
    // already null and toolbar_navigation never had one.
    viewToolbarNavigation.setOnClickListener(null);
    viewToolbarNavigation = null;
    viewLytReload.setOnClickListener(null);
    viewLytReload = null;
    viewBtnTypeSelect.setOnClickListener(null);
    viewBtnTypeSelect = null;
    viewBtnItemSelect.setOnClickListener(null);
    viewBtnItemSelect = null;
    viewBtnQrScan.setOnClickListener(null);
    viewBtnQrScan = null;
  }
}
