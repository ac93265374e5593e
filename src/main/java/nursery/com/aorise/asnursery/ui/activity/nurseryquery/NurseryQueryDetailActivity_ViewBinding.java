/*
 * Binds the detail screen's views into NurseryQueryDetailActivity and attaches a tap handler to
 * the return view only. The constructor resolves, by id, the header text views, the web view, the
 * phone text, the pull-to-refresh container, both pie charts and the horizontal bar chart. unbind
 * nulls the same fields and detaches the single listener. The activity's network callback writes
 * to these fields, so binding must finish before any response arrives.
 */
package nursery.com.aorise.asnursery.ui.activity.nurseryquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import nursery.com.aorise.asnursery.R;

public class NurseryQueryDetailActivity_ViewBinding implements Unbinder {
  private NurseryQueryDetailActivity target;

  private View rlReturnClick;

  @UiThread
  public NurseryQueryDetailActivity_ViewBinding(NurseryQueryDetailActivity target) {
    // Searches from the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NurseryQueryDetailActivity_ViewBinding(final NurseryQueryDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Only rl_return uses findRequiredView followed by castView, because the view is also needed
    // to attach a listener; a missing id or wrong type throws here, naming the description.
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    rlReturnClick = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls the no-argument onViewClicked, which finishes the activity.
        target.onViewClicked();
      }
    });
    target.txtNurseryName = Utils.findRequiredViewAsType(source, R.id.txt_nursery_name, "field 'txtNurseryName'", TextView.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtYuanzhang = Utils.findRequiredViewAsType(source, R.id.txt_yuanzhang, "field 'txtYuanzhang'", TextView.class);
    // The layout's txt_xml must be a WebView, or the type check throws at bind time.
    target.txtXml = Utils.findRequiredViewAsType(source, R.id.txt_xml, "field 'txtXml'", WebView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
    target.imageView15 = Utils.findRequiredViewAsType(source, R.id.imageView15, "field 'imageView15'", ImageView.class);
    target.textView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'textView11'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.piechartstu = Utils.findRequiredViewAsType(source, R.id.piechartstu, "field 'piechartstu'", PieChart.class);
    target.piecharttea = Utils.findRequiredViewAsType(source, R.id.piecharttea, "field 'piecharttea'", PieChart.class);
    target.horizontalChart = Utils.findRequiredViewAsType(source, R.id.horizontalChart, "field 'horizontalChart'", HorizontalBarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NurseryQueryDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlReturn = null;
    target.txtNurseryName = null;
    target.txtNumber = null;
    target.txtAddress = null;
    target.txtYuanzhang = null;
    target.txtXml = null;
    target.pulltorefresh = null;
    target.imageView15 = null;
    target.textView11 = null;
    target.txtPhone = null;
    target.piechartstu = null;
    target.piecharttea = null;
    target.horizontalChart = null;

    // Clearing the listener drops the anonymous class's reference to target, so the activity is
    // not held by a view that outlives it.
    rlReturnClick.setOnClickListener(null);
    rlReturnClick = null;
  }
}
