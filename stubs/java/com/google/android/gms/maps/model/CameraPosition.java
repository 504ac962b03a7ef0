// Stand-in for Google Play services maps (stubs/java): maps need the Play services app, absent here.
package com.google.android.gms.maps.model;

/** Where the camera looks and how close. */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) { this.target = target; this.zoom = zoom; }
}
