// Stands in for MPAndroidChart (com.github.mikephil.charting), which no package registry here serves.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** A pie's data set plus how its values are written. */
public class PieData {
    private final PieDataSet dataSet;
    private ValueFormatter valueFormatter;
    private float valueTextSize = 13f;
    private int valueTextColor = Color.BLACK;
    private Typeface valueTypeface;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setValueFormatter(ValueFormatter value) { valueFormatter = value; }

    public void setValueTextSize(float value) { valueTextSize = value; }

    public void setValueTextColor(int value) { valueTextColor = value; }

    public void setValueTypeface(Typeface value) { valueTypeface = value; }

    public PieDataSet getDataSet() { return dataSet; }

    public ValueFormatter getValueFormatter() { return valueFormatter; }

    public float getValueTextSize() { return valueTextSize; }

    public int getValueTextColor() { return valueTextColor; }

    public Typeface getValueTypeface() { return valueTypeface; }
}
