/*
 * Looks up the five row views that ExpositionSpeechesAdapter.ComponyViewHolder declares and stores
 * them in its fields, and nulls them again on unbind. All lookups happen once, in the constructor.
 */
package app.elab.adapter.expositions;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExpositionSpeechesAdapter$ComponyViewHolder_ViewBinding implements Unbinder {
  private ExpositionSpeechesAdapter.ComponyViewHolder target;

  public ExpositionSpeechesAdapter$ComponyViewHolder_ViewBinding(ExpositionSpeechesAdapter.ComponyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row has no view with that id or the view is of
    // another type. So the inflated layout must contain all five ids.
    target.lytCode = Utils.findRequiredViewAsType(source, R.id.lyt_code, "field 'lytCode'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'date'", TextView.class);
    target.satrtTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'satrtTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'endTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpositionSpeechesAdapter.ComponyViewHolder target = this.target;
    // The first unbind nulls target, so a second call on the same object throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytCode = null;
    target.title = null;
    target.date = null;
    target.satrtTime = null;
    target.endTime = null;
  }
}
