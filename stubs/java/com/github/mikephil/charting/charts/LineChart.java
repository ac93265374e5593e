// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): only what this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/** A line through each data set's points, with a circle and the value at each point. */
public class LineChart extends Chart<LineData> {
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws only the x labels, lines, circles and value texts, with zero at the bottom and the
     * largest value at the top; MPAndroidChart also draws axes, grid lines and a legend by
     * default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        LineData data = getData();
        int slots = data == null ? 0 : data.getXVals().size();
        if (slots == 0) {
            return;
        }
        float max = data.getYMax() > 0 ? data.getYMax() : 1;
        float text = textPaint.getTextSize();
        float top = text * 1.5f, bottom = getHeight() - text * 1.5f;
        float slot = (float) getWidth() / slots;
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < slots; i++) {
            canvas.drawText(xLabel(i), slot * (i + 0.5f), getHeight() - text * 0.4f, textPaint);
        }
        for (int s = 0; s < data.getDataSets().size(); s++) {
            LineDataSet set = data.getDataSets().get(s);
            float px = 0, py = 0;
            for (int i = 0; i < set.getEntries().size(); i++) {
                Entry e = set.getEntries().get(i);
                float x = slot * (e.getXIndex() + 0.5f);
                float y = bottom - (bottom - top) * e.getVal() / max;
                if (i > 0) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(Math.max(1, set.getLineWidth() * density));
                    paint.setColor(set.getColor());
                    canvas.drawLine(px, py, x, y, paint);
                }
                px = x;
                py = y;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            for (Entry e : set.getEntries()) {
                float x = slot * (e.getXIndex() + 0.5f);
                float y = bottom - (bottom - top) * e.getVal() / max;
                canvas.drawCircle(x, y, set.getCircleSize() * density, paint);
                canvas.drawText(valueText(set, e, s), x, y - text * 0.6f, textPaint);
            }
        }
    }
}
