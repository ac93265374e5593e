/*
 * Connects NurseryStatisticsActivity's annotated fields and its return-button click to views in a
 * layout tree. The one-argument constructor uses the activity window's decor view as the root. The
 * two-argument constructor looks up each required view by id, casts it to the field's type, stores
 * it and then wires the click. unbind reverses this by clearing the fields and the click listener,
 * and it may run only once.
 */
package nursery.com.aorise.asnursery.ui.activity.nurserystatistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import nursery.com.aorise.asnursery.R;

public class NurseryStatisticsActivity_ViewBinding implements Unbinder {
  private NurseryStatisticsActivity target;

  private View rlReturnView;

  @UiThread
  public NurseryStatisticsActivity_ViewBinding(NurseryStatisticsActivity target) {
    // The decor view is the whole window, so every id in the activity's content can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NurseryStatisticsActivity_ViewBinding(final NurseryStatisticsActivity target,
      View source) {
    this.target = target;

    View view;
    // This is a required lookup: a missing id fails with a message naming the field and method,
    // rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    rlReturnView = view;
    // The listener is debounced, so a second tap in quick succession is dropped rather than
    // calling onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.piechartstu = Utils.findRequiredViewAsType(source, R.id.piechartstu, "field 'piechartstu'", PieChart.class);
    target.piecharttea = Utils.findRequiredViewAsType(source, R.id.piecharttea, "field 'piecharttea'", PieChart.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
    target.horizontalChart = Utils.findRequiredViewAsType(source, R.id.horizontalChart, "field 'horizontalChart'", HorizontalBarChart.class);
    target.barchart = Utils.findRequiredViewAsType(source, R.id.barchart, "field 'barchart'", BarChart.class);
    target.linechart = Utils.findRequiredViewAsType(source, R.id.linechart, "field 'linechart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NurseryStatisticsActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlReturn = null;
    target.piechartstu = null;
    target.piecharttea = null;
    target.pulltorefresh = null;
    target.horizontalChart = null;
    target.barchart = null;
    target.linechart = null;

    // Removing the listener drops its reference to the activity.
    rlReturnView.setOnClickListener(null);
    rlReturnView = null;
  }
}
