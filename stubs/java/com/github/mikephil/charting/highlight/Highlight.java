// Stands in for MPAndroidChart (com.github.mikephil.charting), which no package registry here serves.
package com.github.mikephil.charting.highlight;

/** A selected value: its x index and the index of its data set. */
public class Highlight {
    private final float x;
    private final int dataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
