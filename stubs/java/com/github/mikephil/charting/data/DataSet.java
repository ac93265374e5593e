// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): only what this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class DataSet<T extends Entry> {
    private final List<T> entries;
    private int color = Color.rgb(140, 234, 255);
    private ValueFormatter valueFormatter;

    /**
     * Drops the label, which MPAndroidChart keeps for the legend.
     */
    public DataSet(List<T> entries, String label) {
        this.entries = entries;
    }

    public List<T> getEntries() {
        return entries;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }
}
