/*
 * Connects the activity's layout to its fields: the constructor finds each required view by id,
 * casts it and stores it, and hooks the save button to btnSaveClick; unbind reverses this.
 */
package app.elab.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

public class VoteViewActivity_ViewBinding implements Unbinder {
  private VoteViewActivity target;

  private View btnSaveView;

  /**
   * Without an explicit root, views are looked up from the activity window's decor view.
   */
  public VoteViewActivity_ViewBinding(VoteViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoteViewActivity_ViewBinding(final VoteViewActivity target, View source) {
    this.target = target;

    target.lytChart = Utils.findRequiredViewAsType(source, R.id.lyt_chart, "field 'lytChart'", RelativeLayout.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart'", PieChart.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Looked up once but used twice, as the btnSave field and as the click target kept in
    // btnSaveView so unbind can detach the listener.
    View view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'btnSaveClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debouncing listener drops rapid repeat taps before they reach btnSaveClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    VoteViewActivity target = this.target;
    // A second unbind throws, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytChart = null;
    target.chart = null;
    target.rv = null;
    target.btnSave = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
