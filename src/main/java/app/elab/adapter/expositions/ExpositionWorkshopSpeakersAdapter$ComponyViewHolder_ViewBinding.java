/*
 * Looks up the title and time views that ExpositionWorkshopSpeakersAdapter.ComponyViewHolder
 * declares and assigns them to its fields. unbind nulls all three fields and then refuses to run a
 * second time.
 */
package app.elab.adapter.expositions;

import android.view.View;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExpositionWorkshopSpeakersAdapter$ComponyViewHolder_ViewBinding implements Unbinder {
  private ExpositionWorkshopSpeakersAdapter.ComponyViewHolder target;

  public ExpositionWorkshopSpeakersAdapter$ComponyViewHolder_ViewBinding(
      ExpositionWorkshopSpeakersAdapter.ComponyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is missing from the row or the view is not
    // a TextView. So the speaker row layout must contain all three ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    target.satrtTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'satrtTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'endTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpositionWorkshopSpeakersAdapter.ComponyViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.satrtTime = null;
    target.endTime = null;
  }
}
