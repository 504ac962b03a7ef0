// Stand-in for Google Play services maps (stubs/java): maps need the Play services app, absent here.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map's state: markers, camera, listeners. SupportMapFragment's view draws it and sends it the
 * user's gestures; the own location comes from Android's LocationManager once it is enabled.
 */
public final class GoogleMap {
    public interface InfoWindowAdapter { View getInfoWindow(Marker marker); View getInfoContents(Marker marker); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }
    public interface OnMyLocationButtonClickListener { boolean onMyLocationButtonClick(); }
    public interface OnMyLocationClickListener { void onMyLocationClick(Location location); }
    public interface OnMyLocationChangeListener { void onMyLocationChange(Location location); }
    public interface OnMapLoadedCallback { void onMapLoaded(); }

    static final float DEFAULT_ZOOM = 5f, MAX_ZOOM = 18f, MIN_ZOOM = 2f;

    private final Context context;
    private final Runnable redraw;
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings;
    private LatLng target = new LatLng(35.6892, 51.389);
    private float zoom = DEFAULT_ZOOM;
    private CameraUpdate pendingBounds;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnMapLoadedCallback mapLoadedCallback;
    boolean loaded;
    private boolean myLocationEnabled;
    private Location myLocation;
    private LocationListener locationListener;
    Marker shownInfoWindow;

    GoogleMap(Context context, Runnable redraw) {
        this.context = context;
        this.redraw = redraw;
        this.uiSettings = new UiSettings(redraw);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options, redraw, this::removeMarker);
        markers.add(m);
        redraw.run();
        return m;
    }

    private void removeMarker(Marker m) {
        markers.remove(m);
        if (shownInfoWindow == m) shownInfoWindow = null;
        redraw.run();
    }

    public void clear() {
        markers.clear();
        shownInfoWindow = null;
        redraw.run();
    }

    /** The markers drawn, lowest z-index first. */
    public List<Marker> getMarkers() {
        List<Marker> l = new ArrayList<>(markers);
        l.sort((a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        return l;
    }

    public void moveCamera(CameraUpdate u) {
        target = u.target;
        if (u.zoom >= 0) zoom = clampZoom(u.zoom);
        // Bounds wait here until the view has a size. The real map throws IllegalStateException
        // when it gets bounds before layout.
        pendingBounds = u.bounds != null ? u : null;
        redraw.run();
    }

    public void animateCamera(CameraUpdate u) { moveCamera(u); }

    public CameraPosition getCameraPosition() { return new CameraPosition(target, zoom); }

    public UiSettings getUiSettings() { return uiSettings; }

    public void setInfoWindowAdapter(InfoWindowAdapter a) { infoWindowAdapter = a; }
    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) { infoWindowClickListener = l; }
    public void setOnMyLocationChangeListener(OnMyLocationChangeListener l) {
        myLocationChangeListener = l;
        if (l != null && myLocation != null) l.onMyLocationChange(myLocation);
    }

    /** Calls back once, when the view has drawn the map with a size (at once if it has). */
    public void setOnMapLoadedCallback(OnMapLoadedCallback c) {
        mapLoadedCallback = c;
        if (loaded) mapLoaded();
    }

    void mapLoaded() {
        loaded = true;
        OnMapLoadedCallback c = mapLoadedCallback;
        mapLoadedCallback = null;
        if (c != null) c.onMapLoaded();
    }

    /** Turns on the own-location layer: the last known fix, then updates, from GPS and network. */
    @SuppressLint("MissingPermission")
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return;
        if (!enabled) { stopLocation(); redraw.run(); return; }
        locationListener = new LocationListener() {
            @Override public void onLocationChanged(Location location) { setMyLocation(location); }
            @Override public void onStatusChanged(String provider, int status, Bundle extras) {}
            @Override public void onProviderEnabled(String provider) {}
            @Override public void onProviderDisabled(String provider) {}
        };
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // A missing permission is swallowed here, whereas Play services throws
            // SecurityException from setMyLocationEnabled.
            try {
                if (!lm.getAllProviders().contains(p)) continue;
                Location last = lm.getLastKnownLocation(p);
                if (last != null && (myLocation == null || last.getTime() > myLocation.getTime())) setMyLocation(last);
                lm.requestLocationUpdates(p, 2000, 5, locationListener, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException ignored) {
                // no permission or no such provider: the layer stays without a fix
            }
        }
        redraw.run();
    }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    /** The last own-location fix, or null. */
    public Location getMyLocation() { return myLocation; }

    void setMyLocation(Location l) {
        myLocation = l;
        if (myLocationChangeListener != null) myLocationChangeListener.onMyLocationChange(l);
        redraw.run();
    }

    void stopLocation() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null && locationListener != null) lm.removeUpdates(locationListener);
        locationListener = null;
    }

    // ---- what the map's view calls ----

    /** The user tapped a marker: its listener, else (or when it returns false) its info window. */
    public void performMarkerClick(Marker m) {
        boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(m);
        // When not consumed, the real map also centres the camera on the marker. This stub only
        // opens the window.
        shownInfoWindow = consumed ? null : m;
        redraw.run();
    }

    /** The user tapped the shown info window of m. */
    public void performInfoWindowClick(Marker m) {
        if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(m);
    }

    /** The user tapped the my-location button: the camera goes to the last fix. */
    public void performMyLocationButtonClick() {
        if (myLocation != null) moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), 15));
    }

    View infoWindowView(Marker m) {
        // Without an adapter no window shows, whereas the real map draws a default one with title
        // and snippet.
        if (infoWindowAdapter == null) return null;
        View v = infoWindowAdapter.getInfoWindow(m);
        return v != null ? v : infoWindowAdapter.getInfoContents(m);
    }

    /** Pans by a pixel offset at the current zoom. */
    void panBy(float dx, float dy) {
        double degPerPx = 360.0 / (256 * Math.pow(2, zoom));
        target = new LatLng(target.latitude + dy * degPerPx, target.longitude - dx * degPerPx);
        redraw.run();
    }

    void zoomBy(float delta) { zoom = clampZoom(zoom + delta); redraw.run(); }

    /** Fits pending bounds once the view has a size (single points get a street zoom). */
    void applyPendingBounds(int width, int height) {
        if (pendingBounds == null || width <= 0 || height <= 0) return;
        CameraUpdate u = pendingBounds;
        pendingBounds = null;
        double spanLat = u.bounds.northeast.latitude - u.bounds.southwest.latitude;
        double spanLng = u.bounds.northeast.longitude - u.bounds.southwest.longitude;
        int w = Math.max(1, width - 2 * u.padding), h = Math.max(1, height - 2 * u.padding);
        double z = MAX_ZOOM - 3;
        if (spanLat > 0 || spanLng > 0) {
            double zx = spanLng > 0 ? Math.log(w * 360.0 / (256 * spanLng)) / Math.log(2) : MAX_ZOOM;
            double zy = spanLat > 0 ? Math.log(h * 360.0 / (256 * spanLat)) / Math.log(2) : MAX_ZOOM;
            z = Math.min(zx, zy);
        }
        target = u.target;
        zoom = clampZoom((float) z);
    }

    /** Screen position of p in a view of that size. */
    float[] toScreen(LatLng p, int width, int height) {
        // Plain degrees rather than Web Mercator as on the real map. At zoom 5, 256*32/360 ≈ 22.8
        // px per degree on both axes.
        double pxPerDeg = 256 * Math.pow(2, zoom) / 360.0;
        return new float[]{(float) (width / 2.0 + (p.longitude - target.longitude) * pxPerDeg),
                (float) (height / 2.0 - (p.latitude - target.latitude) * pxPerDeg)};
    }

    private static float clampZoom(float z) { return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, z)); }
}
