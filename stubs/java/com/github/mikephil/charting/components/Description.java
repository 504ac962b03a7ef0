// Stands in for MPAndroidChart (com.github.mikephil.charting), which no package registry here serves.
package com.github.mikephil.charting.components;

/** The chart's description label; the stand-in only keeps whether it is shown. */
public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
