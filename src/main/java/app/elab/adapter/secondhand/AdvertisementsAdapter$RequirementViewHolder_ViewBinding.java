/*
 * Attaches the views of an advertisement row to a RequirementViewHolder by id and detaches them on
 * unbind, which throws if run twice. Five views are required. The delete container and the delete
 * button are optional and stay null when the layout lacks them.
 */
package app.elab.adapter.secondhand;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdvertisementsAdapter$RequirementViewHolder_ViewBinding implements Unbinder {
  private AdvertisementsAdapter.RequirementViewHolder target;

  @UiThread
  public AdvertisementsAdapter$RequirementViewHolder_ViewBinding(AdvertisementsAdapter.RequirementViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.img_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'price'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'location'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'time'", TextView.class);
    // The container comes from a plain findViewById, which returns null when the id is absent.
    // btnDelete uses the optional lookup, which also yields null instead of throwing, and only its
    // type is checked.
    target.lytDelete = source.findViewById(R.id.lyt_delete);
    target.btnDelete = Utils.findOptionalViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementsAdapter.RequirementViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.price = null;
    target.location = null;
    target.time = null;
    target.lytDelete = null;
    target.btnDelete = null;
  }
}
