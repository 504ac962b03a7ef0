/*
 * Builds and shows the app's custom dialogs: plain and picture alerts, yes/no confirmations,
 * prompts with caller-chosen captions, HTML prompts and a blocking progress dialog. Each method
 * creates a new title-less Dialog, inflates one of the idialog layouts, fills its text views,
 * wires its buttons, shows it and returns it. Every button runs the caller's listener first, if
 * one was given, and then dismisses the dialog. The returned Dialog lets callers close it
 * themselves, which progressbar needs because the user cannot cancel it.
 */
package app.elab.helper;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.elab.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class Idialog {

    /**
     * Shorthand for an alert whose OK button only closes the dialog.
     */
    public static Dialog alert(Context context, final String title, final String text) {
        return alert(context, title, text, null);
    }

    /**
     * The listener is optional; with null the OK button just dismisses.
     */
    public static Dialog alert(Context context, final String title, final String text, final View.OnClickListener listner) {
        final Dialog dialog = new Dialog(context);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.idialog_alert);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_idialog_title);
        txtTitle.setText(title);
        TextView txtText = (TextView) dialog.findViewById(R.id.txt_idialog_text);
        txtText.setText(text);
        Button btnOk = (Button) dialog.findViewById(R.id.btn_idialog_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs while the dialog is still showing; dismiss follows afterwards,
                // so it is skipped only if the listener throws.
                if (listner != null) {
                    listner.onClick(view);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Variant with a picture above the text; a null imageUrl hides the image view entirely instead
     * of leaving an empty slot.
     */
    public static Dialog alert(Context context, final String title, final String text, final String imageUrl, final View.OnClickListener listner) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.idialog_alert_with_picture);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_idialog_title);
        txtTitle.setText(title);
        ImageView imgPicture = (ImageView) dialog.findViewById(R.id.img_dialog_image);
        if (imageUrl != null) {
            // Shows img_default while loading and keeps the fetched image in both memory and disk
            // caches, so reopening the same URL avoids a second download.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.img_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true).build();
            // Loading is asynchronous, so the dialog appears at once with the placeholder and the
            // picture fills in later.
            ImageLoader.getInstance().displayImage(imageUrl, imgPicture, options);
        } else {
            imgPicture.setVisibility(View.GONE);
        }
        TextView txtText = (TextView) dialog.findViewById(R.id.txt_idialog_text);
        txtText.setText(text);
        Button btnOk = (Button) dialog.findViewById(R.id.btn_idialog_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listner != null) {
                    listner.onClick(view);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Two-button dialog that keeps the layout's own Yes and No captions; either listener may be
     * null, and each button dismisses after running its listener.
     */
    public static Dialog confirm(Context context, final String title, final String text,
                                 final IdialogListner listnerYes, final IdialogListner listnerNo) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.idialog_confirm);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_idialog_title);
        txtTitle.setText(title);
        TextView txtText = (TextView) dialog.findViewById(R.id.txt_idialog_text);

        txtText.setText(text);
        Button btnYes = (Button) dialog.findViewById(R.id.btn_idialog_yes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener fires before dismiss, so it still sees the dialog open.
                if (listnerYes != null) listnerYes.onClick();
                dialog.dismiss();
            }
        });

        Button btnNo = (Button) dialog.findViewById(R.id.btn_idialog_no);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listnerNo != null) listnerNo.onClick();
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Same layout as confirm, but both button captions come from the caller, for example Retry and
     * Cancel.
     */
    public static Dialog prompt(Context context, final String title, final String text,
                                final String btnYesCaption, final IdialogListner listnerYes,
                                final String btnNoCaption, final IdialogListner listnerNo) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.idialog_confirm);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_idialog_title);
        txtTitle.setText(title);
        TextView txtText = (TextView) dialog.findViewById(R.id.txt_idialog_text);
        txtText.setText(text);


        Button btnYes = (Button) dialog.findViewById(R.id.btn_idialog_yes);
        // Overrides the layout's default caption; this is the only difference from confirm.
        btnYes.setText(btnYesCaption);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listnerYes != null) listnerYes.onClick();
                dialog.dismiss();
            }
        });

        Button btnNo = (Button) dialog.findViewById(R.id.btn_idialog_no);
        btnNo.setText(btnNoCaption);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listnerNo != null) listnerNo.onClick();
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Like prompt, but text is parsed as HTML, so markup such as a bold tag renders as bold
     * instead of showing literally. The title is still set as plain text.
     */
    public static Dialog promptHtml(Context context, final String title, final String text,
                                    final String btnYesCaption, final IdialogListner listnerYes,
                                    final String btnNoCaption, final IdialogListner listnerNo) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.idialog_confirm);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_idialog_title);
        txtTitle.setText(title);
        TextView txtText = (TextView) dialog.findViewById(R.id.txt_idialog_text);
        // API 24 (N) and later use the overload with flags; older releases only have the
        // single-argument fromHtml. Compact mode separates block elements with single line breaks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
        } else {
            txtText.setText(Html.fromHtml(text));
        }


        Button btnYes = (Button) dialog.findViewById(R.id.btn_idialog_yes);
        btnYes.setText(btnYesCaption);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listnerYes != null) listnerYes.onClick();
                dialog.dismiss();
            }
        });

        Button btnNo = (Button) dialog.findViewById(R.id.btn_idialog_no);
        btnNo.setText(btnNoCaption);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listnerNo != null) listnerNo.onClick();
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Blocking wait dialog with no buttons; it stays up until the caller dismisses the returned
     * Dialog.
     */
    public static Dialog progressbar(Context context, final String text) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.idialog_progreesbar);
        // The back key and outside touches cannot close it.
        dialog.setCancelable(false);
        TextView txtText = (TextView) dialog.findViewById(R.id.txt_idialog_text);
        txtText.setText(text);
        dialog.show();
        return dialog;
    }

    /**
     * Parameterless click callback for the confirm and prompt buttons, unlike the
     * View.OnClickListener taken by the alerts.
     */
    public interface IdialogListner {
        void onClick();
    }
}
