/*
 * Finds the single title view that ExpositionVotesAdapter.ItemViewHolder uses and assigns it to
 * the holder. unbind clears the view and the target once.
 */
package app.elab.adapter.expositions;

import android.view.View;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExpositionVotesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ExpositionVotesAdapter.ItemViewHolder target;

  public ExpositionVotesAdapter$ItemViewHolder_ViewBinding(ExpositionVotesAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the row lacks txt_title or it is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpositionVotesAdapter.ItemViewHolder target = this.target;
    // A repeated unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
