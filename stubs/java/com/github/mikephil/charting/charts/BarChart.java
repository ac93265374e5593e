// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): only what this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/** Vertical bars, one slot per x label, with the value above each bar and the label below. */
public class BarChart extends Chart<BarData> {
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws no axes, grid lines, legend or description, all of which the library's BarChart shows
     * by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        BarData data = getData();
        int slots = data == null ? 0 : data.getXVals().size();
        if (slots == 0) {
            return;
        }
        float max = data.getYMax() > 0 ? data.getYMax() : 1;
        float text = textPaint.getTextSize();
        float top = text * 1.5f, bottom = getHeight() - text * 1.5f;
        float slot = (float) getWidth() / slots;
        int sets = data.getDataSets().size();
        float barWidth = slot * 0.7f / sets;
        paint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < slots; i++) {
            canvas.drawText(xLabel(i), slot * (i + 0.5f), getHeight() - text * 0.4f, textPaint);
        }
        for (int s = 0; s < sets; s++) {
            BarDataSet set = data.getDataSets().get(s);
            paint.setColor(set.getColor());
            for (BarEntry e : set.getEntries()) {
                float left = slot * e.getXIndex() + slot * 0.15f + barWidth * s;
                float y = bottom - (bottom - top) * e.getVal() / max;
                canvas.drawRect(left, y, left + barWidth, bottom, paint);
                canvas.drawText(valueText(set, e, s), left + barWidth / 2, y - text * 0.3f, textPaint);
            }
        }
    }
}
