// Stand-in for Google Play services maps (stubs/java): maps need the Play services app, absent here.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * A map fragment that draws a plain grid with the markers (icon and title), pans on drag, zooms with
 * its + and − buttons, and sends taps on markers and their info windows to the GoogleMap's listeners.
 */
public class SupportMapFragment extends Fragment {
    private GoogleMap map;
    private MapView view;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public SupportMapFragment() {}

    /** Calls back on the main thread with the map, on every call, once the view exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (view == null) { waiting.add(callback); return; }
        main.post(() -> { if (view != null) callback.onMapReady(map); });
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
        view = new MapView(inflater.getContext());
        if (map == null) map = new GoogleMap(inflater.getContext().getApplicationContext(), view::refresh);
        view.map = map;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle state) {
        super.onViewCreated(v, state);
        List<OnMapReadyCallback> l = new ArrayList<>(waiting);
        waiting.clear();
        for (OnMapReadyCallback c : l) getMapAsync(c);
    }

    @Override
    public void onDestroyView() {
        if (map != null) map.stopLocation();
        view = null;
        super.onDestroyView();
    }

    /** The drawn map: a canvas for grid and markers, the info window and the buttons. */
    static final class MapView extends FrameLayout {
        GoogleMap map;
        private final Paint grid = new Paint(), text = new Paint(Paint.ANTI_ALIAS_FLAG), dot = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final LinearLayout buttons;
        private final Button myLocationButton, zoomIn, zoomOut;
        private View infoWindow;
        private Marker infoWindowMarker;
        private float downX, downY, lastX, lastY;
        private boolean dragging;

        MapView(Context c) {
            super(c);
            setWillNotDraw(false);
            setBackgroundColor(Color.rgb(236, 240, 232));
            grid.setColor(Color.rgb(210, 214, 204));
            grid.setStrokeWidth(1);
            text.setColor(Color.DKGRAY);
            text.setTextSize(14 * getResources().getDisplayMetrics().density);
            text.setTextAlign(Paint.Align.CENTER);
            dot.setColor(Color.rgb(33, 150, 243));
            buttons = new LinearLayout(c);
            buttons.setOrientation(LinearLayout.VERTICAL);
            myLocationButton = button(c, "◎", v -> map.performMyLocationButtonClick());
            zoomIn = button(c, "+", v -> map.zoomBy(1));
            zoomOut = button(c, "−", v -> map.zoomBy(-1));
            // All three buttons share one vertical column at the top left. Google Maps puts the
            // my-location button at the top right and the zoom controls at the bottom right.
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
            addView(buttons, lp);
        }

        private Button button(Context c, String label, OnClickListener l) {
            Button b = new Button(c);
            b.setText(label);
            b.setOnClickListener(l);
            buttons.addView(b);
            return b;
        }

        void refresh() {
            if (map == null) return;
            myLocationButton.setVisibility(map.isMyLocationEnabled() && map.getUiSettings().isMyLocationButtonEnabled() ? VISIBLE : GONE);
            int zoomButtonsVisibility = map.getUiSettings().isZoomControlsEnabled() ? VISIBLE : GONE;
            zoomIn.setVisibility(zoomButtonsVisibility);
            zoomOut.setVisibility(zoomButtonsVisibility);
            if (infoWindowMarker != map.shownInfoWindow) {
                if (infoWindow != null) removeView(infoWindow);
                infoWindow = null;
                infoWindowMarker = map.shownInfoWindow;
                if (infoWindowMarker != null) {
                    View content = map.infoWindowView(infoWindowMarker);
                    if (content != null) {
                        if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
                        final Marker m = infoWindowMarker;
                        // Like the real map, which shows the window as a picture, a tap anywhere on
                        // it is one info-window click: the views inside get no touches.
                        FrameLayout frame = new FrameLayout(getContext()) {
                            @Override
                            public boolean onInterceptTouchEvent(MotionEvent e) { return true; }
                        };
                        frame.addView(content);
                        frame.setOnClickListener(v -> map.performInfoWindowClick(m));
                        infoWindow = frame;
                        // The info window always sits at the top centre of the view. Google Maps
                        // draws it above its marker instead.
                        addView(infoWindow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
                    }
                }
            }
            invalidate();
        }

        /** The info window shown now (the InfoWindowAdapter's view), or null. */
        View getInfoWindow() { return infoWindow; }

        @Override
        protected void onSizeChanged(int w, int h, int ow, int oh) {
            super.onSizeChanged(w, h, ow, oh);
            if (map != null) map.applyPendingBounds(w, h);
            if (map != null && w > 0 && h > 0) post(map::mapLoaded);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (map == null) return;
            map.applyPendingBounds(getWidth(), getHeight());
            float step = 48 * getResources().getDisplayMetrics().density;
            for (float x = 0; x < getWidth(); x += step) canvas.drawLine(x, 0, x, getHeight(), grid);
            for (float y = 0; y < getHeight(); y += step) canvas.drawLine(0, y, getWidth(), y, grid);
            if (map.getMyLocation() != null) {
                float[] p = map.toScreen(new com.google.android.gms.maps.model.LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude()), getWidth(), getHeight());
                canvas.drawCircle(p[0], p[1], 10 * getResources().getDisplayMetrics().density, dot);
            }
            for (Marker m : map.getMarkers()) {
                float[] p = map.toScreen(m.getPosition(), getWidth(), getHeight());
                Drawable d = m.getIcon() == null ? null : ContextCompat.getDrawable(getContext(), m.getIcon().resourceId);
                int s = (int) (32 * getResources().getDisplayMetrics().density);
                // Each icon is scaled into a fixed 32dp square with its bottom centre on the
                // position. Google Maps draws the bitmap at its own size.
                if (d != null) { d.setBounds((int) p[0] - s / 2, (int) p[1] - s, (int) p[0] + s / 2, (int) p[1]); d.draw(canvas); }
                else canvas.drawCircle(p[0], p[1] - s / 2f, s / 3f, dot);
                if (m.getTitle() != null) canvas.drawText(m.getTitle(), p[0], p[1] + text.getTextSize(), text);
            }
            if (!map.loaded && getWidth() > 0) post(map::mapLoaded);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            if (map == null) return false;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = e.getX(); downY = lastY = e.getY(); dragging = false;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (Math.hypot(e.getX() - downX, e.getY() - downY) > 12) dragging = true;
                    if (dragging) { map.panBy(e.getX() - lastX, e.getY() - lastY); lastX = e.getX(); lastY = e.getY(); }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging) tap(e.getX(), e.getY());
                    return true;
                // Any other action, such as a second finger, is consumed and does nothing. So,
                // unlike Google Maps, there is no pinch or double-tap zoom: only the buttons zoom.
                default:
                    return true;
            }
        }

        private void tap(float x, float y) {
            float s = 32 * getResources().getDisplayMetrics().density;
            List<Marker> ms = map.getMarkers();
            for (int i = ms.size() - 1; i >= 0; i--) {
                float[] p = map.toScreen(ms.get(i).getPosition(), getWidth(), getHeight());
                // The hit box is the fixed 32dp icon square plus a quarter below the point. It
                // does not follow the real icon's size or anchor.
                if (Math.abs(x - p[0]) <= s / 2 && y <= p[1] + s / 4 && y >= p[1] - s) { map.performMarkerClick(ms.get(i)); return; }
            }
            if (map.shownInfoWindow != null) { map.shownInfoWindow = null; refresh(); }
        }
    }
}
