// Stands in for MPAndroidChart (com.github.mikephil.charting), which no package registry here serves.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/** One slice: its value, label and icon. */
public class PieEntry extends Entry {
    private final String label;
    private final Drawable icon;

    public PieEntry(float value, String label, Drawable icon) {
        super(value);
        this.label = label;
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    /**
     * PieChart never draws this icon.
     */
    public Drawable getIcon() {
        return icon;
    }
}
