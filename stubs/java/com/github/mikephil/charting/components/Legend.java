// Stands in for MPAndroidChart (com.github.mikephil.charting), which no package registry here serves.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

/** The chart's legend settings (kept, drawn as one coloured line per slice by PieChart). */
public class Legend {
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    /**
     * The stub's PieChart reads only the two alignments, Y entry space and typeface. Orientation,
     * drawInside, X entry space and Y offset are kept but change nothing, unlike in the library.
     */
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside;
    private float xEntrySpace, yEntrySpace, yOffset;
    private Typeface typeface;

    public void setVerticalAlignment(LegendVerticalAlignment value) { verticalAlignment = value; }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) { horizontalAlignment = value; }

    public void setOrientation(LegendOrientation value) { orientation = value; }

    public void setDrawInside(boolean value) { drawInside = value; }

    public void setXEntrySpace(float value) { xEntrySpace = value; }

    public void setYEntrySpace(float value) { yEntrySpace = value; }

    public void setYOffset(float value) { yOffset = value; }

    public void setTypeface(Typeface value) { typeface = value; }

    public LegendVerticalAlignment getVerticalAlignment() { return verticalAlignment; }

    public LegendHorizontalAlignment getHorizontalAlignment() { return horizontalAlignment; }

    public LegendOrientation getOrientation() { return orientation; }

    public float getYEntrySpace() { return yEntrySpace; }

    public Typeface getTypeface() { return typeface; }
}
