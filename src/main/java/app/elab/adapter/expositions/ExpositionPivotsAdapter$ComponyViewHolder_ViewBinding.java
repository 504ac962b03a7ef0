/*
 * Binds the code, title, date, start time and end time TextViews of a pivot row holder to views
 * found by id, and clears them again on unbind. The misspelled field satrtTime is bound to
 * txt_start_time. Because the target is nulled on the first unbind, a second call throws
 * IllegalStateException.
 */
package app.elab.adapter.expositions;

import android.view.View;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExpositionPivotsAdapter$ComponyViewHolder_ViewBinding implements Unbinder {
  private ExpositionPivotsAdapter.ComponyViewHolder target;

  public ExpositionPivotsAdapter$ComponyViewHolder_ViewBinding(ExpositionPivotsAdapter.ComponyViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so the workshop row layout that pivots inflate must hold all five
    // ids as TextViews.
    target.code = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'code'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'date'", TextView.class);
    target.satrtTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'satrtTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'endTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpositionPivotsAdapter.ComponyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.code = null;
    target.title = null;
    target.date = null;
    target.satrtTime = null;
    target.endTime = null;
  }
}
