/*
 * Binds CompaniesSearchActivity's search field, two FilterViews and advert image into its fields,
 * and routes taps on btn_filter and btn_remove_filters to btnFilterClick and
 * btnRemoveFiltersClick. The two button views are not fields on the activity. They are kept here
 * only so that unbind can detach their listeners. unbind nulls the activity's view fields and
 * throws IllegalStateException on a second call.
 */
package app.elab.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.elab.R;
import app.elab.view.FilterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CompaniesSearchActivity_ViewBinding implements Unbinder {
    private CompaniesSearchActivity target;

    private View view7f080091;

    private View view7f0800a8;

    public CompaniesSearchActivity_ViewBinding(CompaniesSearchActivity target) {
        // The decor view covers the whole window, so the activity must have set its content view
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    public CompaniesSearchActivity_ViewBinding(final CompaniesSearchActivity target, View source) {
        this.target = target;

        View view;
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        target.filterType = Utils.findRequiredViewAsType(source, R.id.filter_type, "field 'filterType'", FilterView.class);
        target.filterCategory = Utils.findRequiredViewAsType(source, R.id.filter_category, "field 'filterCategory'", FilterView.class);
        target.imgAds = Utils.findRequiredViewAsType(source, R.id.img_ads, "field 'imgAds'", ImageView.class);
        // The method name in the description string only appears in the error raised when the view
        // is missing.
        view = Utils.findRequiredView(source, R.id.btn_filter, "method 'btnFilterClick'");
        view7f080091 = view;
        // The debouncing listener filters rapid repeat taps, so a double tap does not finish the
        // activity twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnFilterClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_remove_filters, "method 'btnRemoveFiltersClick'");
        view7f0800a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnRemoveFiltersClick();
            }
        });
    }

    @Override
    public void unbind() {
        CompaniesSearchActivity target = this.target;
        // target is cleared before the fields, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtSearch = null;
        target.filterType = null;
        target.filterCategory = null;
        target.imgAds = null;

        // Detaching the listeners releases the references to the activity that the anonymous
        // listeners hold.
        view7f080091.setOnClickListener(null);
        view7f080091 = null;
        view7f0800a8.setOnClickListener(null);
        view7f0800a8 = null;
    }
}
