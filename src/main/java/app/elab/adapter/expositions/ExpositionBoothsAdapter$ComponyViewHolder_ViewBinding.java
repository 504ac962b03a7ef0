/*
 * Binds the logo ImageView and the title and company TextViews of a booth row holder to views
 * found by id, and nulls them on unbind. The constructor sets all three fields immediately. A
 * second unbind throws IllegalStateException because the target is already cleared.
 */
package app.elab.adapter.expositions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExpositionBoothsAdapter$ComponyViewHolder_ViewBinding implements Unbinder {
  private ExpositionBoothsAdapter.ComponyViewHolder target;

  public ExpositionBoothsAdapter$ComponyViewHolder_ViewBinding(ExpositionBoothsAdapter.ComponyViewHolder target,
      View source) {
    this.target = target;

    // Required lookup: the booth row layout must contain img_logo as an ImageView, or binding
    // fails with a message naming field 'logo'.
    target.logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'logo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'company'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpositionBoothsAdapter.ComponyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.title = null;
    target.company = null;
  }
}
