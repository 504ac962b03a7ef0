/*
 * Binds the three TextViews of an article row holder to views looked up by id in the row, and
 * clears them on unbind. The constructor fills every field at once. unbind works only once: a
 * second call finds no target and throws IllegalStateException.
 */
package app.elab.adapter.expositions;

import android.view.View;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExpositionArticlesAdapter$ComponyViewHolder_ViewBinding implements Unbinder {
  private ExpositionArticlesAdapter.ComponyViewHolder target;

  public ExpositionArticlesAdapter$ComponyViewHolder_ViewBinding(ExpositionArticlesAdapter.ComponyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so the row layout must contain all three ids as TextViews. The
    // quoted field name is used only in the error message when one is missing.
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    target.shortDescription = Utils.findRequiredViewAsType(source, R.id.txt_short_description, "field 'shortDescription'", TextView.class);
    target.tags = Utils.findRequiredViewAsType(source, R.id.txt_tags, "field 'tags'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpositionArticlesAdapter.ComponyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.shortDescription = null;
    target.tags = null;
  }
}
