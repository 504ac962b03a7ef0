/*
 * Binds the image view and the title, date and description text views of a news row holder by id,
 * and clears all four on unbind. Any layout used for news rows must contain these four ids with
 * matching view types. Calling unbind a second time throws IllegalStateException.
 */
package app.elab.adapter.expositions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExpositionNewsAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  private ExpositionNewsAdapter.NewsViewHolder target;

  public ExpositionNewsAdapter$NewsViewHolder_ViewBinding(ExpositionNewsAdapter.NewsViewHolder target,
      View source) {
    this.target = target;

    // img_image must be an ImageView and the other three ids must be TextViews, or the required
    // lookup fails and names the field in the error.
    target.image = Utils.findRequiredViewAsType(source, R.id.img_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'date'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpositionNewsAdapter.NewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.date = null;
    target.description = null;
  }
}
