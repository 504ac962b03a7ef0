// Stand-in for Google Play services maps (stubs/java): maps need the Play services app, absent here.
package com.google.android.gms.maps.model;

/** A marker icon: the drawable resource it was made from. */
public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) { this.resourceId = resourceId; }
}
