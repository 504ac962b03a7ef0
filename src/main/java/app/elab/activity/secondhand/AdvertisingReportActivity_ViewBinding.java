/*
 * Connects the advertising report screen's layout to its activity: the constructor looks up the
 * main layout and the mobile and description inputs and assigns them to the activity's fields,
 * then routes taps on the save button to btnSaveClick. unbind undoes both steps and may run only
 * once per binding.
 */
package app.elab.activity.secondhand;

import android.view.View;
import android.widget.EditText;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdvertisingReportActivity_ViewBinding implements Unbinder {
  private AdvertisingReportActivity target;

  private View view2131230893;

  public AdvertisingReportActivity_ViewBinding(AdvertisingReportActivity target) {
    // Uses the window's decor view as the root for the lookups, so every id below must exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public AdvertisingReportActivity_ViewBinding(final AdvertisingReportActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is missing, and the quoted text names the field
    // or method in that failure message.
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edt_description, "field 'edtDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'btnSaveClick'");
    view2131230893 = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a fast double tap calls btnSaveClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    AdvertisingReportActivity target = this.target;
    // A second call finds target already null and throws, so unbind works once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytMain = null;
    target.edtMobile = null;
    target.edtDescription = null;

    // The save button is held in its own field so its listener can be detached here and no longer
    // points at the activity.
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
  }
}
