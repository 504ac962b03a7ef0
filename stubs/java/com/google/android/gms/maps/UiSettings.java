// Stand-in for Google Play services maps (stubs/java): maps need the Play services app, absent here.
package com.google.android.gms.maps;

/** Which on-map buttons show. */
public final class UiSettings {
    private final Runnable onChange;
    /**
     * Both start off, while the real my-location button starts enabled.
     */
    boolean myLocationButton, zoomControls;

    UiSettings(Runnable onChange) { this.onChange = onChange; }

    public void setMyLocationButtonEnabled(boolean on) { myLocationButton = on; onChange.run(); }
    public void setZoomControlsEnabled(boolean on) { zoomControls = on; onChange.run(); }
    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    public boolean isZoomControlsEnabled() { return zoomControls; }
}
