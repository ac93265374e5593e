// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): only what this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean drawHole = true;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    /**
     * Draws only the slices, their x labels and the hole; MPAndroidChart's pie chart also draws
     * the values, a legend and a translucent ring around the hole by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (getData() == null) {
            return;
        }
        PieDataSet set = getData().getDataSet();
        float total = 0;
        for (Entry e : set.getEntries()) {
            total += e.getVal();
        }
        if (total <= 0) {
            return;
        }
        float r = Math.min(getWidth(), getHeight()) / 2f - 4 * density;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        List<Integer> colors = set.getColors();
        paint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        float start = -90;
        for (int i = 0; i < set.getEntries().size(); i++) {
            Entry e = set.getEntries().get(i);
            float sweep = 360 * e.getVal() / total;
            paint.setColor(colors != null && !colors.isEmpty() ? colors.get(i % colors.size()) : set.getColor());
            canvas.drawArc(oval, start, sweep, true, paint);
            double mid = Math.toRadians(start + sweep / 2);
            float lr = drawHole ? r * 0.75f : r * 0.6f;
            canvas.drawText(xLabel(e.getXIndex()), cx + (float) Math.cos(mid) * lr, cy + (float) Math.sin(mid) * lr, textPaint);
            start += sweep;
        }
        if (drawHole) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, r * 0.5f, paint);
        }
    }
}
