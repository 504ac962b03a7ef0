/*
 * Connects a LaboratoryNearestActivity to its layout. The constructor looks up each required view
 * by id and stores it in the activity's fields. It also attaches debounced click listeners that
 * forward to reloadClick, searchClick and changeClick. unbind undoes all of this and may run only
 * once. The private view fields exist only so unbind can detach the listeners.
 */
package app.elab.activity.laboratory;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LaboratoryNearestActivity_ViewBinding implements Unbinder
{
  /**
   * Set until unbind runs and null afterwards; that null is how a second unbind call is detected.
   */
  private LaboratoryNearestActivity target;
  
  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the two fields
   * below.
   */
  private View view7f08033a;
  
  private View view7f0800ae;
  
  private View view7f08007a;
  
  public LaboratoryNearestActivity_ViewBinding(LaboratoryNearestActivity activity)
  {
    // Searches from the window's decor view, so every id below must be somewhere in the activity's
    // content.
    this(activity, activity.getWindow().getDecorView());
  }
  
  public LaboratoryNearestActivity_ViewBinding(final LaboratoryNearestActivity target, View view)
  {
    this.target = target;
    // findRequiredView throws an IllegalStateException naming the quoted field when the id is
    // absent, so a layout missing any of these views fails here instead of leaving a null field.
    target.lytReload = Utils.findRequiredView(view, R.id.lyt_reload, "field 'lytReload'");
    target.lytLoading = Utils.findRequiredView(view, R.id.lyt_loading, "field 'lytLoading'");
    target.lytMain = Utils.findRequiredView(view, R.id.lyt_main, "field 'lytMain'");
    target.lytYourLocation = Utils.findRequiredView(view, R.id.lyt_your_location, "field 'lytYourLocation'");
    target.lytSearch = Utils.findRequiredView(view, R.id.lyt_search, "field 'lytSearch'");
    // findRequiredViewAsType also casts the view, failing if it is not a TextView.
    target.txtRadius = Utils.findRequiredViewAsType(view, R.id.txt_radius, "field 'txtRadius'", TextView.class);
    target.sbarRadius = Utils.findRequiredViewAsType(view, R.id.sbar_radius, "field 'sbarRadius'", SeekBar.class);
    target.lytViewSearch = Utils.findRequiredView(view, R.id.lyt_view_search, "field 'lytViewSearch'");
    target.txtViewRadius = Utils.findRequiredViewAsType(view, R.id.txt_view_radius, "field 'txtViewRadius'", TextView.class);
    target.sbarViewRadius = Utils.findRequiredViewAsType(view, R.id.sbar_view_radius, "field 'sbarViewRadius'", SeekBar.class);
    view7f08033a = Utils.findRequiredView(view, R.id.txt_reload, "method 'reloadClick'");
    // A debouncing listener drops further clicks until the main thread re-enables it, so a rapid
    // double tap reaches reloadClick once.
    view7f08033a.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.reloadClick();
      }
    });
    view7f0800ae = Utils.findRequiredView(view, R.id.btn_search, "method 'searchClick'");
    view7f0800ae.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.searchClick();
      }
    });
    view7f08007a = Utils.findRequiredView(view, R.id.btn_change, "method 'changeClick'");
    view7f08007a.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.changeClick();
      }
    });
  }
  
  public void unbind()
  {
    LaboratoryNearestActivity target = this.target;
    if (target != null)
    {
      // Cleared before the fields, so any later call falls through to the exception.
      this.target = null;
      target.lytReload = null;
      target.lytLoading = null;
      target.lytMain = null;
      target.lytYourLocation = null;
      target.lytSearch = null;
      target.txtRadius = null;
      target.sbarRadius = null;
      target.lytViewSearch = null;
      target.txtViewRadius = null;
      target.sbarViewRadius = null;
      // Each anonymous listener holds target, so detaching it stops the views from keeping the
      // activity reachable.
      view7f08033a.setOnClickListener(null);
      view7f08033a = null;
      view7f0800ae.setOnClickListener(null);
      view7f0800ae = null;
      view7f08007a.setOnClickListener(null);
      view7f08007a = null;
      return;
    }
    // Reached only when target is already null, meaning unbind ran before.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
