/*
 * Shows a dialog without a window title that has a title label, a text field and OK and Cancel
 * buttons, and hands the entered number to a listener. The two shorter Show overloads pass null
 * for the listeners they lack and call the four-argument one. That overload builds and wires the
 * dialog, shows it and returns it. Either button runs its listener, if one was given, and then
 * dismisses the dialog.
 */
package app.elab.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.elab.R;

public class IdialogNumberInput {
    public static Dialog Show(Context context, String title) {
        return Show(context, title, null, null);
    }

    public static Dialog Show(Context context, String title, OnOkClickListener okClickListener) {
        return Show(context, title, okClickListener, null);
    }

    public static Dialog Show(Context context, String title, final OnOkClickListener okClickListener, final View.OnClickListener cancelClickListener) {
        final Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, because window features
        // can't be changed once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.idialog_number_input);
        TextView txtDialogTitle = dialog.findViewById(R.id.txt_idialog_title);
        txtDialogTitle.setText(title);
        final EditText txtDialogText = dialog.findViewById(R.id.txt_idialog_text);
        Button btnDialogYes = dialog.findViewById(R.id.btn_idialog_ok);
        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (okClickListener != null) {
                    // Empty or non-numeric input gives 0, for the caller to refuse.
                    int value = 0;
                    try {
                        // Values outside int range also throw NumberFormatException and so come
                        // out as 0. A leading minus sign is accepted, so negative numbers reach
                        // the listener.
                        value = Integer.parseInt(Utility.arabicToEnglish(txtDialogText.getText().toString().trim()));
                    } catch (NumberFormatException ignored) {
                    }
                    okClickListener.onClick(view, value);
                }
                // Dismissal comes after the listener call, so the dialog closes even when no
                // listener was given.
                dialog.dismiss();
            }
        });
        Button btnDialogNo = dialog.findViewById(R.id.btn_idialog_cancel);
        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(view);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    public interface OnOkClickListener {
        void onClick(View view, int value);
    }
}
