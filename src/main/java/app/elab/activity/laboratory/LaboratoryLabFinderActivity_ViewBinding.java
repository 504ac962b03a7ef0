/*
 * Binds the hub screen's three panels and slider into the activity's fields and attaches a
 * debounced click listener to each of its ten clickable views, each forwarding to the matching
 * handler method on the activity. Every clickable view is kept in its own field so unbind can
 * detach its listener. unbind clears all bound fields and listeners and throws if run a second
 * time.
 */
package app.elab.activity.laboratory;

import android.view.View;

import app.elab.R;
import app.elab.view.SliderView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LaboratoryLabFinderActivity_ViewBinding implements Unbinder {
    private LaboratoryLabFinderActivity target;

    private View view7f08033a;

    private View view7f080092;

    private View view7f08009b;

    private View view7f0800ac;

    private View view7f0800b7;

    private View view7f080072;

    private View view7f080099;

    private View view7f080086;

    private View btnMySamplingsView;

    private View btnMyTurnaroundsView;

    /**
     * For an activity, the whole window's decor view is the root searched for every id.
     */
    public LaboratoryLabFinderActivity_ViewBinding(LaboratoryLabFinderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is captured by each anonymous listener below, which calls the handler on it when its
     * view is clicked.
     */
    public LaboratoryLabFinderActivity_ViewBinding(final LaboratoryLabFinderActivity target,
            View source) {
        this.target = target;

        View view;
        // Each required lookup fails when the id is missing under source, and the quoted text
        // names the field or method in that failure.
        target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
        target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
        target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
        // The slider is looked up with its type, so a view of another class under slideView fails
        // here instead of at first use.
        target.sliderView = Utils.findRequiredViewAsType(source, R.id.slideView, "field 'sliderView'", SliderView.class);
        // The view local is reused for every clickable view, so each one is saved to its field
        // before the next lookup overwrites it.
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
        view = Utils.findRequiredView(source, R.id.btn_finding_desired_laboratory, "method 'btnFindingDesiredLaboratoryClick'");
        view7f080092 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnFindingDesiredLaboratoryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_nearest, "method 'btnNearestClick'");
        view7f08009b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnNearestClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sampling, "method 'btnSamplingClick'");
        view7f0800ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnSamplingClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_turnaround, "method 'btnTurnaroundClick'");
        view7f0800b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnTurnaroundClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_answer_online, "method 'btnAnswerOnlineClick'");
        view7f080072 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnAnswerOnlineClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_lab_finder, "method 'btnLabFinderClick'");
        view7f080099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnLabFinderClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_corona, "method 'btnCoronaClick'");
        view7f080086 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnCoronaClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_my_samplings, "method 'btnMySamplingsClick'");
        btnMySamplingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnMySamplingsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_my_turnarounds, "method 'btnMyTurnaroundsClick'");
        btnMyTurnaroundsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnMyTurnaroundsClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local and nulled before anything else, so a second unbind finds
        // null and throws.
        LaboratoryLabFinderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lytReload = null;
        target.lytLoading = null;
        target.lytMain = null;
        target.sliderView = null;

        // Listeners are removed before the fields are dropped, so the views stop holding
        // references to the activity through the anonymous listeners.
        view7f08033a.setOnClickListener(null);
        view7f08033a = null;
        view7f080092.setOnClickListener(null);
        view7f080092 = null;
        view7f08009b.setOnClickListener(null);
        view7f08009b = null;
        view7f0800ac.setOnClickListener(null);
        view7f0800ac = null;
        view7f0800b7.setOnClickListener(null);
        view7f0800b7 = null;
        view7f080072.setOnClickListener(null);
        view7f080072 = null;
        view7f080099.setOnClickListener(null);
        view7f080099 = null;
        view7f080086.setOnClickListener(null);
        view7f080086 = null;
        btnMySamplingsView.setOnClickListener(null);
        btnMySamplingsView = null;
        btnMyTurnaroundsView.setOnClickListener(null);
        btnMyTurnaroundsView = null;
    }
}
