/*
 * Connects a HomeFragment to its inflated view tree. The constructor looks up each view by id,
 * casts it, and stores it in the fragment's fields. It also attaches click listeners that forward
 * to the fragment's handler methods. It keeps its own references to the clickable views so that
 * unbind can later detach those listeners. unbind must run once, after binding: it clears the
 * fragment's view fields and every listener, and a second call throws. The fragment must expose
 * the assigned fields and handler methods with at least package access, since they are set and
 * called directly.
 */
package app.elab.fragment;

import android.view.View;
import android.view.ViewGroup;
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

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which also makes a second unbind call fail.
   */
  private HomeFragment target;

  /**
   * Each of these View fields holds a clickable view only so unbind can remove its listener. The
   * listener captures the fragment, so leaving it attached would keep the fragment reachable from
   * the view.
   */
  private View txtReloadView;

  private View toolbarNavMenuView;

  private View btnDiscountsShowAllView;

  private View btnDiscountsShowAllEndView;

  private View btnSecondhandsShowAllView;

  private View btnSecondhandsShowAllEndView;

  private View btnNewsShowAllView;

  private View btnNewsShowAllEndView;

  private View txtLastArticlesMoreView;

  private View txtLastVideosMoreView;

  /**
   * Every lookup here uses a required finder, which throws IllegalStateException naming the
   * description string when the id is missing from source or the view has the wrong type. The one
   * exception is txt_toolbar_badge, which is looked up as optional.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.lytMain = Utils.findRequiredViewAsType(source, R.id.lyt_main, "field 'lytMain'", ViewGroup.class);
    View view;
    // txt_reload is both stored in a field and wired to a handler. It is fetched once as a plain
    // View, cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.txt_reload, "field 'txtReload' and method 'setTxtReloadClick'");
    target.txtReload = Utils.castView(view, R.id.txt_reload, "field 'txtReload'", TextView.class);
    txtReloadView = view;
    // DebouncingOnClickListener ignores further clicks until its debounce resets, so a fast double
    // tap calls setTxtReloadClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTxtReloadClick();
      }
    });
    target.lytError = Utils.findRequiredViewAsType(source, R.id.lyt_error, "field 'lytError'", ViewGroup.class);
    target.lytLoading = Utils.findRequiredViewAsType(source, R.id.lyt_loading, "field 'lytLoading'", ViewGroup.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    // Optional: if the layout has no txt_toolbar_badge, the field is left null instead of
    // throwing, so any code using txtToolbarBadge must handle null.
    target.txtToolbarBadge = Utils.findOptionalViewAsType(source, R.id.txt_toolbar_badge, "field 'txtToolbarBadge'", TextView.class);
    target.sliderView = Utils.findRequiredViewAsType(source, R.id.slideView, "field 'sliderView'", SliderView.class);
    target.lytDiscountsParent = Utils.findRequiredViewAsType(source, R.id.lyt_discounts_parent, "field 'lytDiscountsParent'", HorizontalScrollView.class);
    target.lytDiscounts = Utils.findRequiredViewAsType(source, R.id.lyt_discounts, "field 'lytDiscounts'", LinearLayout.class);
    target.imgDiscounts = Utils.findRequiredViewAsType(source, R.id.img_discounts, "field 'imgDiscounts'", ImageView.class);
    target.rvDiscountsProducts = Utils.findRequiredViewAsType(source, R.id.rv_discounts_products, "field 'rvDiscountsProducts'", RecyclerView.class);
    target.lytSecondhandsParent = Utils.findRequiredViewAsType(source, R.id.lyt_secondhands_parent, "field 'lytSecondhandsParent'", HorizontalScrollView.class);
    target.lytSecondhands = Utils.findRequiredViewAsType(source, R.id.lyt_secondhands, "field 'lytSecondhands'", LinearLayout.class);
    target.imgSecondhands = Utils.findRequiredViewAsType(source, R.id.img_secondhands, "field 'imgSecondhands'", ImageView.class);
    target.rvSecondhandsProducts = Utils.findRequiredViewAsType(source, R.id.rv_secondhands_products, "field 'rvSecondhandsProducts'", RecyclerView.class);
    target.rvBrands = Utils.findRequiredViewAsType(source, R.id.rv_brands, "field 'rvBrands'", RecyclerView.class);
    target.lytNewsParent = Utils.findRequiredViewAsType(source, R.id.lyt_news_parent, "field 'lytNewsParent'", HorizontalScrollView.class);
    target.lytNews = Utils.findRequiredViewAsType(source, R.id.lyt_news, "field 'lytNews'", LinearLayout.class);
    target.imgNews = Utils.findRequiredViewAsType(source, R.id.img_news, "field 'imgNews'", ImageView.class);
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
    target.rvLastArticles = Utils.findRequiredViewAsType(source, R.id.rv_last_articles, "field 'rvLastArticles'", RecyclerView.class);
    target.rvLastVideos = Utils.findRequiredViewAsType(source, R.id.rv_last_videos, "field 'rvLastVideos'", RecyclerView.class);
    // From here on, each view is only a click target with no fragment field. The local view
    // variable is reused for each one and then saved in its matching field.
    view = Utils.findRequiredView(source, R.id.toolbar_nav_menu, "method 'toolbarMenu'");
    toolbarNavMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarMenu();
      }
    });
    // The discounts, second-hand and news sections each have two show-all buttons, a start one and
    // an end one, bound to separate handler methods.
    view = Utils.findRequiredView(source, R.id.btn_discounts_show_all, "method 'btnDiscountsShowAllClick'");
    btnDiscountsShowAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDiscountsShowAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_discounts_show_all_end, "method 'btnDiscountsShowAllEndClick'");
    btnDiscountsShowAllEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDiscountsShowAllEndClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_secondhands_show_all, "method 'secondhandDevicesMoreClick'");
    btnSecondhandsShowAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.secondhandDevicesMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_secondhands_show_all_end, "method 'secondhandDevicesMoreEndClick'");
    btnSecondhandsShowAllEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.secondhandDevicesMoreEndClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_news_show_all, "method 'lastNewsMoreClick'");
    btnNewsShowAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lastNewsMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_news_show_all_end, "method 'lastNewsMoreEndClick'");
    btnNewsShowAllEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lastNewsMoreEndClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_last_articles_more, "method 'lastArticlesMoreClick'");
    txtLastArticlesMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lastArticlesMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_last_videos_more, "method 'lastVideosMoreClick'");
    txtLastVideosMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lastVideosMoreClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field, so the fragment's views can still be
    // cleared after the guard has marked this binding as used.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field set in the constructor, including the optional badge, so the
    // fragment holds no views after unbind.
    target.lytMain = null;
    target.txtReload = null;
    target.lytError = null;
    target.lytLoading = null;
    target.edtSearch = null;
    target.txtToolbarBadge = null;
    target.sliderView = null;
    target.lytDiscountsParent = null;
    target.lytDiscounts = null;
    target.imgDiscounts = null;
    target.rvDiscountsProducts = null;
    target.lytSecondhandsParent = null;
    target.lytSecondhands = null;
    target.imgSecondhands = null;
    target.rvSecondhandsProducts = null;
    target.rvBrands = null;
    target.lytNewsParent = null;
    target.lytNews = null;
    target.imgNews = null;
    target.rvNews = null;
    target.rvLastArticles = null;
    target.rvLastVideos = null;

    // Detaching each listener drops its captured reference to the fragment. The fields are then
    // nulled so this object keeps no views either.
    txtReloadView.setOnClickListener(null);
    txtReloadView = null;
    toolbarNavMenuView.setOnClickListener(null);
    toolbarNavMenuView = null;
    btnDiscountsShowAllView.setOnClickListener(null);
    btnDiscountsShowAllView = null;
    btnDiscountsShowAllEndView.setOnClickListener(null);
    btnDiscountsShowAllEndView = null;
    btnSecondhandsShowAllView.setOnClickListener(null);
    btnSecondhandsShowAllView = null;
    btnSecondhandsShowAllEndView.setOnClickListener(null);
    btnSecondhandsShowAllEndView = null;
    btnNewsShowAllView.setOnClickListener(null);
    btnNewsShowAllView = null;
    btnNewsShowAllEndView.setOnClickListener(null);
    btnNewsShowAllEndView = null;
    txtLastArticlesMoreView.setOnClickListener(null);
    txtLastArticlesMoreView = null;
    txtLastVideosMoreView.setOnClickListener(null);
    txtLastVideosMoreView = null;
  }
}
