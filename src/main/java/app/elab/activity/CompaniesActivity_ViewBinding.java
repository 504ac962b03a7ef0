/*
 * Binds CompaniesActivity's layouts, reload text, slider and company list into its fields, and
 * routes taps on txt_reload and toolbar_img_search to setTxtReloadClick and btnSearchClick. The
 * constructor finds each required view by id under the source view and casts it where a type is
 * given. It keeps the two clickable views so that unbind can detach their listeners. unbind can
 * run only once, because it clears target first.
 */
package app.elab.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.view.SliderView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CompaniesActivity_ViewBinding implements Unbinder {
    private CompaniesActivity target;

    private View view7f08033a;

    private View view7f080297;

    public CompaniesActivity_ViewBinding(CompaniesActivity target) {
        // This constructor searches the window's decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CompaniesActivity_ViewBinding(final CompaniesActivity target, View source) {
        this.target = target;

        View view;
        target.lytMain = Utils.findRequiredViewAsType(source, R.id.lyt_main, "field 'lytMain'", ViewGroup.class);
        // txt_reload is both a field and a click target. It is fetched once as a plain View, cast
        // for the field, and kept for removing the listener later.
        view = Utils.findRequiredView(source, R.id.txt_reload, "field 'txtReload' and method 'setTxtReloadClick'");
        target.txtReload = Utils.castView(view, R.id.txt_reload, "field 'txtReload'", TextView.class);
        view7f08033a = view;
        // The debouncing listener filters rapid repeat taps before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setTxtReloadClick();
            }
        });
        target.lytError = Utils.findRequiredViewAsType(source, R.id.lyt_error, "field 'lytError'", ViewGroup.class);
        target.lytLoading = Utils.findRequiredViewAsType(source, R.id.lyt_loading, "field 'lytLoading'", ViewGroup.class);
        target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
        target.sliderView = Utils.findRequiredViewAsType(source, R.id.slideView, "field 'sliderView'", SliderView.class);
        target.companiesRcv = Utils.findRequiredViewAsType(source, R.id.companiesRcv, "field 'companiesRcv'", RecyclerView.class);
        // toolbar_img_search is only a click target and is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.toolbar_img_search, "method 'btnSearchClick'");
        view7f080297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnSearchClick();
            }
        });
    }

    @Override
    public void unbind() {
        CompaniesActivity target = this.target;
        // Because target is cleared first, a second unbind fails fast instead of touching views
        // that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lytMain = null;
        target.txtReload = null;
        target.lytError = null;
        target.lytLoading = null;
        target.lytReload = null;
        target.sliderView = null;
        target.companiesRcv = null;

        // Removing the listeners drops the views' references to the activity, which the anonymous
        // listeners capture.
        view7f08033a.setOnClickListener(null);
        view7f08033a = null;
        view7f080297.setOnClickListener(null);
        view7f080297 = null;
    }
}
