/*
 * Fills LabFinderFragment's view fields from the inflated layout with ButterKnife and routes
 * clicks on the reload text to reloadClick. unbind clears the fields and the listener again.
 */
package app.elab.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LabFinderFragment_ViewBinding implements Unbinder {
  private LabFinderFragment target;

  private View view7f08033a;

  public LabFinderFragment_ViewBinding(final LabFinderFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView call throws if its id is missing from the layout, and the message
    // names the field.
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytNotFound = Utils.findRequiredView(source, R.id.lyt_not_found, "field 'lytNotFound'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    // Only the badge is looked up as optional, so it is null when the layout has no
    // txt_toolbar_badge; setBadgeNumber checks for that.
    target.txtToolbarBadge = Utils.findOptionalViewAsType(source, R.id.txt_toolbar_badge, "field 'txtToolbarBadge'", TextView.class);
    target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'rvCategories'", RecyclerView.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
    view7f08033a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, and a second unbind
    // call throws.
    LabFinderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytReload = null;
    target.lytLoading = null;
    target.lytNotFound = null;
    target.lytMain = null;
    target.txtToolbarBadge = null;
    target.rvCategories = null;
    target.rvProducts = null;

    // Dropping the listener stops the view from holding the fragment through it.
    view7f08033a.setOnClickListener(null);
    view7f08033a = null;
  }
}
