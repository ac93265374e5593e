// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): only what this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/** Horizontal bars, one row per x label, with the label on the left and the value after the bar. */
public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws only the x labels, bars and value texts, scaling bars from zero to the largest value;
     * MPAndroidChart also draws axes, grid lines and a legend by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        BarData data = getData();
        int slots = data == null ? 0 : data.getXVals().size();
        if (slots == 0) {
            return;
        }
        float max = data.getYMax() > 0 ? data.getYMax() : 1;
        float labelWidth = 0;
        for (String label : data.getXVals()) {
            labelWidth = Math.max(labelWidth, textPaint.measureText(label));
        }
        float left = labelWidth + 6 * density, right = getWidth() - textPaint.getTextSize() * 3;
        float slot = (float) getHeight() / slots;
        int sets = data.getDataSets().size();
        float barHeight = slot * 0.7f / sets;
        paint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < slots; i++) {
            canvas.drawText(xLabel(i), 0, slot * (i + 0.5f) + textPaint.getTextSize() / 3, textPaint);
        }
        for (int s = 0; s < sets; s++) {
            BarDataSet set = data.getDataSets().get(s);
            paint.setColor(set.getColor());
            for (BarEntry e : set.getEntries()) {
                float top = slot * e.getXIndex() + slot * 0.15f + barHeight * s;
                float x = left + (right - left) * e.getVal() / max;
                canvas.drawRect(left, top, x, top + barHeight, paint);
                canvas.drawText(valueText(set, e, s), x + 3 * density, top + barHeight / 2 + textPaint.getTextSize() / 3, textPaint);
            }
        }
    }
}
