// Stand-in for Google Play services maps (stubs/java): maps need the Play services app, absent here.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** A camera move: to a point (keeping or setting the zoom) or to fit bounds. */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;          // < 0: keep the current zoom
    final LatLngBounds bounds; // non-null: fit these bounds
    final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target; this.zoom = zoom; this.bounds = bounds; this.padding = padding;
    }
}
