/*
 * Supplies a Google Maps info window for markers from one view that is inflated once and refilled
 * on each request. Both callbacks render the marker into that same view and return it. Because
 * getInfoWindow returns a non-null view, the map uses it as the whole window. render copies the
 * title and snippet into the title and address TextViews and attaches a click listener to showBtn
 * that shows a toast.
 */
package app.elab.adapter.laboratories;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.elab.R;
import app.elab.helper.Itoast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class LaboratoryCustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    /**
     * A single view reused for every marker, so it always holds the last rendered marker's
     * content.
     */
    private final View mWindow;

    private final Context context;

    public LaboratoryCustomInfoWindowAdapter(Activity context) {

        this.context = context;
        // Inflated with no parent, because the map rather than a view hierarchy hosts it.
        mWindow = context.getLayoutInflater().inflate(R.layout.adapter_laboratory_custom_info_window, null);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        render(marker, mWindow);
        return mWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        render(marker, mWindow);
        return mWindow;
    }

    private void render(Marker marker, View view) {

        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(R.id.title));
        // A null title is written as empty so the reused view never keeps the previous marker's
        // title.
        if (title != null) {
            SpannableString titleText = new SpannableString(title);
            titleUi.setText(titleText);
        } else {
            titleUi.setText("");
        }


        String snippet = marker.getSnippet();
        TextView snippetUi = ((TextView) view.findViewById(R.id.address));
        // snippets of 12 characters or fewer are left blank
        if (snippet != null  && snippet.length() > 12) {
            SpannableString snippetText = new SpannableString(snippet);
            snippetUi.setText(snippetText);
        } else {
            snippetUi.setText("");
        }

        // The listener is replaced on every render, because the same button is shared by all
        // markers.
        Button  showBtn = view.findViewById(R.id.showBtn);

        showBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Itoast.show(context, "");
            }
        });
    }
}
