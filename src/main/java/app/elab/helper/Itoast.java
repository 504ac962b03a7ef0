/*
 * Shows a toast with a custom inflated view whose title and message labels use a font loaded from
 * the app's assets. show is the short form: it passes a fixed type string and Toast.LENGTH_LONG to
 * create.
 */
package app.elab.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.elab.R;

public class Itoast {
    public static void create(Context context, String message, String type, int duration) {
        View layout = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.itoast_view, null);
        Toast toast = new Toast(context);
        toast.setView(layout);
        TextView txtTitle = layout.findViewById(R.id.txt_itoast_title);
        TextView txtMessage = layout.findViewById(R.id.txt_itoast_message);
        txtMessage.setText(message);
        // The font is loaded from the asset file on every call and applied to both labels.
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Shabnam.ttf");
        txtTitle.setTypeface(myTypeface);
        txtMessage.setTypeface(myTypeface);
        toast.setDuration(duration);
        toast.show();
    }

    public static void show(Context context, String message) {
        create(context, message, "normal", Toast.LENGTH_LONG);
    }
}
