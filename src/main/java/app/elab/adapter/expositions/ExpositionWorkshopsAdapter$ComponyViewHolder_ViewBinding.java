/*
 * Looks up the five views that ExpositionWorkshopsAdapter.ComponyViewHolder declares, including
 * the code text, and assigns them to its fields. unbind clears them once. Unlike the speeches
 * binding, this one reads txt_code rather than the lyt_code container.
 */
package app.elab.adapter.expositions;

import android.view.View;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExpositionWorkshopsAdapter$ComponyViewHolder_ViewBinding implements Unbinder {
  private ExpositionWorkshopsAdapter.ComponyViewHolder target;

  public ExpositionWorkshopsAdapter$ComponyViewHolder_ViewBinding(ExpositionWorkshopsAdapter.ComponyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not a TextView.
    // The workshop row layout must therefore contain txt_code and the four other ids.
    target.code = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'code'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'date'", TextView.class);
    target.satrtTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'satrtTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'endTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpositionWorkshopsAdapter.ComponyViewHolder target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.code = null;
    target.title = null;
    target.date = null;
    target.satrtTime = null;
    target.endTime = null;
  }
}
