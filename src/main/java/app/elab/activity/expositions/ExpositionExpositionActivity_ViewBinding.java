/*
 * Connects ExpositionExpositionActivity's slider, brand list and menu list to the views with
 * matching ids, and clears those fields on unbind. Each lookup is required: a missing view, or one
 * of the wrong type, makes the constructor throw with the field name in its message.
 */
package app.elab.activity.expositions;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;

public class ExpositionExpositionActivity_ViewBinding implements Unbinder {
  private ExpositionExpositionActivity target;

  @UiThread
  public ExpositionExpositionActivity_ViewBinding(ExpositionExpositionActivity target) {
    // Uses the window's decor view as the search root, so all the content set by setContentView is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpositionExpositionActivity_ViewBinding(ExpositionExpositionActivity target,
      View source) {
    this.target = target;

    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderLayout.class);
    target.rvBrands = Utils.findRequiredViewAsType(source, R.id.rv_brands, "field 'rvBrands'", RecyclerView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpositionExpositionActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slider = null;
    target.rvBrands = null;
    target.rvMenu = null;
  }
}
