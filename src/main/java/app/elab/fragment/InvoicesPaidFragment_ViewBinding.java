/*
 * Routes clicks on the reload text of the paid-invoice screen to reloadClick with ButterKnife,
 * after the parent binding's constructor has run. unbind undoes this and then the parent's
 * bindings.
 */
package app.elab.fragment;

import android.view.View;

import app.elab.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InvoicesPaidFragment_ViewBinding extends InvoicesFragment_ViewBinding {
  private InvoicesPaidFragment target;

  private View view7f08033a;

  public InvoicesPaidFragment_ViewBinding(final InvoicesPaidFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if txt_reload is missing from the layout, and its message names the
    // method.
    view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
    view7f08033a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadClick();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f08033a.setOnClickListener(null);
    view7f08033a = null;

    super.unbind();
  }
}
