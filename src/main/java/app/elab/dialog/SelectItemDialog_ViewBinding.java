/*
 * Wires SelectItemDialog's title and list views to its fields by id and routes taps on the close
 * text to txtCloseClick; unbind undoes all of it.
 */
package app.elab.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectItemDialog_ViewBinding implements Unbinder {
  private SelectItemDialog target;

  private View view7f0a0302;

  @UiThread
  public SelectItemDialog_ViewBinding(SelectItemDialog target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectItemDialog_ViewBinding(final SelectItemDialog target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_close, "method 'txtCloseClick'");
    view7f0a0302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectItemDialog target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.rv = null;

    // Removing the listener drops the click handler's reference to the dialog.
    view7f0a0302.setOnClickListener(null);
    view7f0a0302 = null;
  }
}
