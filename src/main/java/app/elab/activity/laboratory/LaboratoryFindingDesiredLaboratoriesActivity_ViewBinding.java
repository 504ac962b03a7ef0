/*
 * Binds the three panel views of the desired-laboratories screen into the activity's fields and
 * sends clicks on the reload text and the toolbar search icon to reloadClick and searchClick. The
 * two clickable views are kept in fields so unbind can detach their listeners; unbind then clears
 * every reference and throws if run a second time.
 */
package app.elab.activity.laboratory;

import android.view.View;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LaboratoryFindingDesiredLaboratoriesActivity_ViewBinding implements Unbinder {
    private LaboratoryFindingDesiredLaboratoriesActivity target;

    private View view7f08033a;

    private View view7f080297;

    public LaboratoryFindingDesiredLaboratoriesActivity_ViewBinding(LaboratoryFindingDesiredLaboratoriesActivity target) {
        // For an activity, the window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    public LaboratoryFindingDesiredLaboratoriesActivity_ViewBinding(final LaboratoryFindingDesiredLaboratoriesActivity target,
            View source) {
        this.target = target;

        View view;
        // Each required lookup fails when the id is missing under source, and the quoted text
        // names the field or method in that failure.
        target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
        target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
        target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
        view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
        view7f08033a = view;
        // DebouncingOnClickListener ignores a further click until the main thread has handled the
        // one before, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reloadClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_img_search, "method 'searchClick'");
        view7f080297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchClick();
            }
        });
    }

    @Override
    public void unbind() {
        LaboratoryFindingDesiredLaboratoriesActivity target = this.target;
        // target serves as the bound flag: it is nulled first, so a second unbind finds null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lytReload = null;
        target.lytLoading = null;
        target.lytMain = null;

        // Removing the listeners drops the views' references to the activity captured by the
        // anonymous listeners.
        view7f08033a.setOnClickListener(null);
        view7f08033a = null;
        view7f080297.setOnClickListener(null);
        view7f080297 = null;
    }
}
