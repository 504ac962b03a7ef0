/*
 * Assigns TextViewerActivity's text view from its layout and wires the toolbar share button to
 * shareClick; unbind undoes both.
 */
package app.elab.activity;

import android.view.View;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TextViewerActivity_ViewBinding implements Unbinder {
  private TextViewerActivity target;

  private View shareButtonView;

  public TextViewerActivity_ViewBinding(TextViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TextViewerActivity_ViewBinding(final TextViewerActivity target, View source) {
    this.target = target;

    View view;
    target.txtText = Utils.findRequiredViewAsType(source, R.id.txt_text, "field 'txtText'", TextView.class);
    // The share button gets only a click listener; the view is kept so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.toolbar_share, "method 'shareClick'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
  }

  @Override
  public void unbind() {
    TextViewerActivity target = this.target;
    // A second unbind throws, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtText = null;

    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
}
