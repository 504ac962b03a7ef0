// Stands in for MPAndroidChart (com.github.mikephil.charting), which no package registry here serves.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

/** The slices of a pie with their colours (used in turn, repeating) and a label. */
public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    /**
     * The stub PieChart never reads these three, while the library draws each entry's icon and
     * pushes a highlighted slice outward by the selection shift.
     */
    private boolean drawIcons = true;
    private float sliceSpace, selectionShift;
    private MPPointF iconsOffset;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<PieEntry>() : entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public void setDrawIcons(boolean value) { drawIcons = value; }

    public void setSliceSpace(float value) { sliceSpace = value; }

    public void setIconsOffset(MPPointF value) { iconsOffset = value; }

    public void setSelectionShift(float value) { selectionShift = value; }

    public void setColors(List<Integer> value) {
        colors.clear();
        if (value != null) colors.addAll(value);
    }

    public List<PieEntry> getEntries() { return entries; }

    public String getLabel() { return label; }

    public float getSliceSpace() { return sliceSpace; }

    public int getColor(int index) {
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    /** Sum of the slice values. */
    public float getYValueSum() {
        float sum = 0;
        for (PieEntry e : entries) sum += e.getY();
        return sum;
    }
}
