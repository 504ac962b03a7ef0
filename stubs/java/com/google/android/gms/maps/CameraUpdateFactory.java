// Stand-in for Google Play services maps (stubs/java): maps need the Play services app, absent here.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newLatLng(LatLng p) { return new CameraUpdate(p, -1, null, 0); }
    public static CameraUpdate newLatLngZoom(LatLng p, float zoom) { return new CameraUpdate(p, zoom, null, 0); }
    public static CameraUpdate newLatLngBounds(LatLngBounds b, int padding) { return new CameraUpdate(b.getCenter(), -1, b, padding); }
}
