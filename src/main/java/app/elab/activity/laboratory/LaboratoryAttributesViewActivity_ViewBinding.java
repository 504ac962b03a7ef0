/*
 * Connects the annotated view fields of LaboratoryAttributesViewActivity to views in a layout and
 * clears them again. The two-argument constructor looks up each id in the source view and stores
 * it on the activity; the Required lookups throw when an id is missing or has the wrong type.
 * unbind nulls every field and may run only once.
 */
package app.elab.activity.laboratory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Holds the activity until unbind, which sets it to null.
 */
public class LaboratoryAttributesViewActivity_ViewBinding implements Unbinder {
  private LaboratoryAttributesViewActivity target;

  @UiThread
  public LaboratoryAttributesViewActivity_ViewBinding(LaboratoryAttributesViewActivity target) {
    // Uses the window's decor view, so every id in the activity's content is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaboratoryAttributesViewActivity_ViewBinding(LaboratoryAttributesViewActivity target,
      View source) {
    this.target = target;

    // Plain View lookups need no cast; the typed lookups below also check the class.
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", AppCompatImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.lytAttributes = Utils.findRequiredViewAsType(source, R.id.lyt_attributes, "field 'lytAttributes'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LaboratoryAttributesViewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytReload = null;
    target.lytLoading = null;
    target.lytMain = null;
    target.imgLogo = null;
    target.txtTitle = null;
    target.lytAttributes = null;
  }
}
