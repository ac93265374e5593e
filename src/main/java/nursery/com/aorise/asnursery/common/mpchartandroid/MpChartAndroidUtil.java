package nursery.com.aorise.asnursery.common.mpchartandroid;

import android.content.Context;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fills the statistics charts. The pie takes parallel arrays: the i-th label, value and color
 * describe the same slice.
 */
public class MpChartAndroidUtil {

    public static void setPieData(PieChart pieChart, String[] xLabels, int count, int[] values, List<Integer> colors) {
        List<String> xVals = new ArrayList<>(Arrays.asList(xLabels).subList(0, count));
        List<Entry> yVals = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            yVals.add(new Entry(values[i], i));
        }
        PieDataSet dataSet = new PieDataSet(yVals, "");
        dataSet.setColors(colors);
        pieChart.setData(new PieData(xVals, dataSet));
    }

    /** Horizontal bars (school overview, class sizes). */
    public static void showBarChart(Context context, HorizontalBarChart barChart, BarData barData) {
        barChart.setData(barData);
    }

    /** Vertical bars (children per year). */
    public static void showBarChart1(Context context, BarChart barChart, BarData barData) {
        barChart.setData(barData);
    }

    /** Line of enrolment per year. */
    public static void showChart2(Context context, LineChart lineChart, LineData lineData) {
        lineChart.setData(lineData);
    }
}
