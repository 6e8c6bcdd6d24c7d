package com.github.mikephil.charting.formatter;

/**
 * Stand-in for MPAndroidChart (com.github.PhilJay, JitPack only): turns an axis value into its label.
 * By default a whole number shows without decimals and any other value with one decimal.
 */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.format(java.util.Locale.ROOT, "%.1f", value);
    }
}
