/*
 * Connects an ExpositionFragment to its inflated layout through ButterKnife's Unbinder contract.
 * The constructor looks up views in the source view by resource id, assigns them to the fragment's
 * fields, and attaches click listeners to four views that call fragment methods. Those four
 * clickable views are kept in fields so that unbind can later detach their listeners. unbind works
 * once per instance: it nulls the fragment's view fields and releases the listeners, and a second
 * call throws.
 */
package app.elab.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.view.SliderView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExpositionFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; a null value marks bindings as already cleared.
   */
  private ExpositionFragment target;

  /**
   * Holds the reload view only so unbind can remove its listener; the next three fields do the
   * same for the other clickable views.
   */
  private View view7f08033a;

  private View view7f080298;

  private View view7f08008d;

  private View view7f08008e;

  public ExpositionFragment_ViewBinding(final ExpositionFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the quoted field when the layout lacks this id.
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.txtNoExposition = Utils.findRequiredViewAsType(source, R.id.txt_no_exposition, "field 'txtNoExposition'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    // Optional lookup, so txtToolbarBadge is null when the layout has no such view and fragment
    // code must check it.
    target.txtToolbarBadge = Utils.findOptionalViewAsType(source, R.id.txt_toolbar_badge, "field 'txtToolbarBadge'", TextView.class);
    // The AsType variants also cast to the given class and fail if the view is of another type.
    target.sliderView = Utils.findRequiredViewAsType(source, R.id.slideView, "field 'sliderView'", SliderView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    target.lytDiscountsParent = Utils.findRequiredViewAsType(source, R.id.lyt_discounts_parent, "field 'lytDiscountsParent'", HorizontalScrollView.class);
    target.lytDiscounts = Utils.findRequiredViewAsType(source, R.id.lyt_discounts, "field 'lytDiscounts'", LinearLayout.class);
    target.imgDiscounts = Utils.findRequiredViewAsType(source, R.id.img_discounts, "field 'imgDiscounts'", ImageView.class);
    target.rvDiscountsProducts = Utils.findRequiredViewAsType(source, R.id.rv_discounts_products, "field 'rvDiscountsProducts'", RecyclerView.class);
    // Here the description names the handler method, so a missing view is reported against
    // reloadClick.
    view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
    view7f08033a = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, preventing double reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reloadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_nav_menu, "method 'toolbarMenu'");
    view7f080298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolbarMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_discounts_show_all, "method 'btnDiscountsShowAllClick'");
    view7f08008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnDiscountsShowAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_discounts_show_all_end, "method 'btnDiscountsShowAllEndClick'");
    view7f08008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnDiscountsShowAllEndClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExpositionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so a repeated unbind hits the guard above.
    this.target = null;

    // Nulling the fields lets the fragment outlive its view hierarchy without holding views.
    target.lytReload = null;
    target.lytLoading = null;
    target.lytMain = null;
    target.txtNoExposition = null;
    target.edtSearch = null;
    target.txtToolbarBadge = null;
    target.sliderView = null;
    target.rvMenu = null;
    target.lytDiscountsParent = null;
    target.lytDiscounts = null;
    target.imgDiscounts = null;
    target.rvDiscountsProducts = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so the views
    // no longer keep it reachable.
    view7f08033a.setOnClickListener(null);
    view7f08033a = null;
    view7f080298.setOnClickListener(null);
    view7f080298 = null;
    view7f08008d.setOnClickListener(null);
    view7f08008d = null;
    view7f08008e.setOnClickListener(null);
    view7f08008e = null;
  }
}
