/*
 * Binds the code container LinearLayout and the title, date, start time and end time TextViews of
 * a poster row holder by id, and clears them all on unbind. The field satrtTime is bound to
 * txt_start_time. unbind may run only once; a repeated call throws IllegalStateException since the
 * target is already null.
 */
package app.elab.adapter.expositions;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExpositionPostersAdapter$ComponyViewHolder_ViewBinding implements Unbinder {
  private ExpositionPostersAdapter.ComponyViewHolder target;

  public ExpositionPostersAdapter$ComponyViewHolder_ViewBinding(ExpositionPostersAdapter.ComponyViewHolder target,
      View source) {
    this.target = target;

    // lyt_code must exist in the row layout as a LinearLayout. The posters adapter only hides it,
    // yet the required lookup still fails if it is missing.
    target.lytCode = Utils.findRequiredViewAsType(source, R.id.lyt_code, "field 'lytCode'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'date'", TextView.class);
    target.satrtTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'satrtTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'endTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpositionPostersAdapter.ComponyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytCode = null;
    target.title = null;
    target.date = null;
    target.satrtTime = null;
    target.endTime = null;
  }
}
