// Stand-in for Google Play services maps (stubs/java): maps need the Play services app, absent here.
package com.google.android.gms.maps.model;

/** A marker on a map; remove() takes it off through the map's own hook. */
public final class Marker {
    private final MarkerOptions options;
    private final Runnable onChange;
    private final java.util.function.Consumer<Marker> onRemove;
    private float zIndex;

    /** Made by GoogleMap.addMarker. */
    public Marker(MarkerOptions options, Runnable onChange, java.util.function.Consumer<Marker> onRemove) {
        this.options = options; this.onChange = onChange; this.onRemove = onRemove;
    }

    public LatLng getPosition() { return options.position; }
    public String getTitle() { return options.title; }
    public String getSnippet() { return options.snippet; }
    public BitmapDescriptor getIcon() { return options.icon; }
    public float getZIndex() { return zIndex; }
    public void setZIndex(float z) { zIndex = z; onChange.run(); }
    public void remove() { onRemove.accept(this); }
}
