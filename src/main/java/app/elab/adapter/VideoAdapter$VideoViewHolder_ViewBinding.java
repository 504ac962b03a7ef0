/*
 * Connects the four views of a video row to the fields of a VideoAdapter.VideoViewHolder by
 * finding each one by id in the row view. On unbind it clears those fields again. ButterKnife's
 * required lookup fails at once if an id is missing from the layout or has another view type. A
 * binding can be unbound only once.
 */
package app.elab.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VideoAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private VideoAdapter.VideoViewHolder target;

  public VideoAdapter$VideoViewHolder_ViewBinding(VideoAdapter.VideoViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.img_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    target.seen = Utils.findRequiredViewAsType(source, R.id.txt_seen, "field 'seen'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a second unbind call fails the check
    // above and throws.
    this.target = null;

    target.image = null;
    target.title = null;
    target.seen = null;
    target.desc = null;
  }
}
