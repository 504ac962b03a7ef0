/*
 * Connects NewsViewActivity's panels, header image and text views to the layout and routes the
 * attachments button and the toolbar share icon to their handlers. unbind nulls the fields and
 * removes both listeners. Each clickable view is kept in a field so that unbind can reach it.
 */
package app.elab.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.elab.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds NewsViewActivity views and its attachments and share clicks.
 */
public class NewsViewActivity_ViewBinding implements Unbinder {
  private NewsViewActivity target;

  private View btnAttachmentsClickView;
  private View shareClickView;

  public NewsViewActivity_ViewBinding(NewsViewActivity target) {
    // Views are looked up in the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewsViewActivity_ViewBinding(final NewsViewActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails immediately with the quoted field name if the id is absent from the
    // layout.
    target.lytReload = Utils.findRequiredView(source, R.id.lyt_reload, "field 'lytReload'");
    target.lytLoading = Utils.findRequiredView(source, R.id.lyt_loading, "field 'lytLoading'");
    target.lytMain = Utils.findRequiredView(source, R.id.lyt_main, "field 'lytMain'");
    target.lytToolbar = Utils.findRequiredView(source, R.id.lyt_toolbar, "field 'lytToolbar'");
    target.imgImage = Utils.findRequiredViewAsType(source, R.id.toolbar_image, "field 'imgImage'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.lytAttachments = Utils.findRequiredView(source, R.id.lyt_attachments, "field 'lytAttachments'");
    view = Utils.findRequiredView(source, R.id.btn_attachments, "method 'btnAttachmentsClick'");
    btnAttachmentsClickView = view;
    // Debouncing stops a double tap from opening the files screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAttachmentsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_share, "method 'shareClick'");
    shareClickView = view;
    // Share is debounced the same way, so one tap starts one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewsViewActivity target = this.target;
    // Calling unbind twice is rejected because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytReload = null;
    target.lytLoading = null;
    target.lytMain = null;
    target.lytToolbar = null;
    target.imgImage = null;
    target.txtTitle = null;
    target.txtDate = null;
    target.txtDescription = null;
    target.lytAttachments = null;

    // Clearing the listeners drops their references to the activity, so the views no longer hold
    // it.
    btnAttachmentsClickView.setOnClickListener(null);
    btnAttachmentsClickView = null;

    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
