/*
 * Binds the message view screen's three state layouts and four text fields onto
 * UserMessageViewActivity, and routes clicks on the reload text to its reloadClick method;
 * unbind() clears them again and may run only once.
 */
package app.elab.activity.user;

import android.view.View;
import android.widget.EditText;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserMessageViewActivity_ViewBinding implements Unbinder {
  private UserMessageViewActivity target;

  /**
   * Held so unbind() can take the listener off this view.
   */
  private View txtReload;

  public UserMessageViewActivity_ViewBinding(UserMessageViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserMessageViewActivity_ViewBinding(final UserMessageViewActivity target, View source) {
    this.target = target;

    // A missing id stops binding with an exception naming the quoted field; the four text fields
    // must also be EditText instances.
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.txtId = Utils.findRequiredViewAsType(source, R.id.txt_id, "field 'txtId'", EditText.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", EditText.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", EditText.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_reload, "method 'reloadClick'");
    txtReload = view;
    // The debouncing listener lets only one reload run per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserMessageViewActivity target = this.target;
    // Calling unbind twice throws, since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytReload = null;
    target.lytLoading = null;
    target.lytMain = null;
    target.txtId = null;
    target.txtDate = null;
    target.txtTitle = null;
    target.txtMessage = null;

    txtReload.setOnClickListener(null);
    txtReload = null;
  }
}
