// Stands in for MPAndroidChart (com.github.mikephil.charting), which no package registry here serves.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

/** Writes a value as a percentage with one decimal, e.g. "33.3 %". */
public class PercentFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        // Always US digits with no thousands grouping, unlike the library, which uses the device
        // locale and groups thousands.
        return String.format(Locale.US, "%.1f %%", value);
    }
}
