/*
 * Connects the card, title, date and start and end time views of a vote row to a
 * VotesAdapter.VoteModelViewHolder by finding each one by id in the row view. On unbind it clears
 * them again. A missing id or a mismatched view type makes the lookup fail at once. Unbind works
 * once; after that it throws.
 */
package app.elab.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VotesAdapter$VoteModelViewHolder_ViewBinding implements Unbinder {
  private VotesAdapter.VoteModelViewHolder target;

  public VotesAdapter$VoteModelViewHolder_ViewBinding(VotesAdapter.VoteModelViewHolder target, View source) {
    this.target = target;

    target.card = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card'", CardView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'date'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'endTime'", TextView.class);
  }

  @Override
  public void unbind() {
    VotesAdapter.VoteModelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call fails the null check and
    // throws.
    this.target = null;

    target.card = null;
    target.title = null;
    target.date = null;
    target.startTime = null;
    target.endTime = null;
  }
}
