// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): only what this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** A view that keeps the data handed to it and draws it plainly in onDraw. */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private T data;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(10 * density);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    /** The label of an entry: its formatted value, or the plain number without a formatter. */
    protected String valueText(DataSet<?> set, Entry e, int setIndex) {
        if (set.getValueFormatter() == null) {
            return String.valueOf(e.getVal());
        }
        return set.getValueFormatter().getFormattedValue(e.getVal(), e, setIndex, viewPortHandler);
    }

    /** The x label at index, or "" when there is none. */
    protected String xLabel(int index) {
        return index >= 0 && index < data.getXVals().size() ? data.getXVals().get(index) : "";
    }
}
