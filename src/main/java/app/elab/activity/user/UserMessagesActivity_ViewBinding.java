/*
 * Binds the message list screen's four state layouts and its RecyclerView onto
 * UserMessagesActivity and sends reload taps to reloadClick. unbind() nulls the fields and removes
 * that listener, and it throws if called a second time.
 */
package app.elab.activity.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserMessagesActivity_ViewBinding implements Unbinder {
  private UserMessagesActivity target;

  /**
   * Kept only so unbind() can detach its click listener.
   */
  private View txtReload;

  public UserMessagesActivity_ViewBinding(UserMessagesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserMessagesActivity_ViewBinding(final UserMessagesActivity target, View source) {
    this.target = target;

    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytNotFound = Utils.findRequiredView(source, R.id.lyt_not_found, "field 'lytNotFound'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    // The typed lookup throws an exception naming the field if the id is missing or the view is
    // not a RecyclerView.
    target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rvOrders'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
    txtReload = view;
    // Debouncing collapses rapid taps into one reloadClick, so a burst of taps starts a single
    // list load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserMessagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytReload = null;
    target.lytLoading = null;
    target.lytNotFound = null;
    target.lytMain = null;
    target.rvOrders = null;

    txtReload.setOnClickListener(null);
    txtReload = null;
  }
}
