/*
 * Looks up the shuttle record screen's views by id, stores them in the activity's fields, and
 * sends clicks on the return area, the date icon and the seven rows ll1 to ll7 to the activity's
 * single onViewClicked handler. The constructor does every lookup and all listener wiring in one
 * pass, and keeps a private reference to each clickable view. unbind later nulls the activity's
 * fields and then uses those private references to detach the listeners. It works only once, and a
 * second call throws.
 */
package nursery.com.aorise.asnursery.ui.activity.shuttlerecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.common.ListViewForScrollView;

public class ShuttleRecordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ShuttleRecordActivity target;

  /**
   * This and the other private View fields hold only the clickable views, so unbind can still
   * reach them to remove their listeners after the activity's own fields are nulled.
   */
  private View rlReturn;

  private View chooseDate;

  private View ll1;

  private View ll2;

  private View ll3;

  private View ll4;

  private View ll5;

  private View ll6;

  private View ll7;

  @UiThread
  public ShuttleRecordActivity_ViewBinding(ShuttleRecordActivity target) {
    // Searches from the window's decor view, so this form works only once the activity's content
    // view is set; otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShuttleRecordActivity_ViewBinding(final ShuttleRecordActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error thrown when the id is missing; castView
    // then checks that the view really is a RelativeLayout and throws with the same kind of
    // message if not.
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    rlReturn = view;
    // The debouncing listener drops any click, on any debounced view, that comes before the main
    // thread has run the re-enable task posted by the previous accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view passes itself here, so onViewClicked has to tell them apart by view
        // id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are found and cast in one call and get no private reference.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.txtClassName = Utils.findRequiredViewAsType(source, R.id.txt_class_name, "field 'txtClassName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_choose_date, "field 'imgChooseDate' and method 'onViewClicked'");
    target.imgChooseDate = Utils.castView(view, R.id.img_choose_date, "field 'imgChooseDate'", ImageView.class);
    chooseDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtXq1 = Utils.findRequiredViewAsType(source, R.id.txt_xq1, "field 'txtXq1'", TextView.class);
    target.txtDate1 = Utils.findRequiredViewAsType(source, R.id.txt_date1, "field 'txtDate1'", TextView.class);
    // ll1 to ll7 repeat the same steps, each after its own txtXq and txtDate labels, and all seven
    // share the one handler.
    view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = Utils.castView(view, R.id.ll1, "field 'll1'", LinearLayout.class);
    ll1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtXq2 = Utils.findRequiredViewAsType(source, R.id.txt_xq2, "field 'txtXq2'", TextView.class);
    target.txtDate2 = Utils.findRequiredViewAsType(source, R.id.txt_date2, "field 'txtDate2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll2, "field 'll2' and method 'onViewClicked'");
    target.ll2 = Utils.castView(view, R.id.ll2, "field 'll2'", LinearLayout.class);
    ll2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtXq3 = Utils.findRequiredViewAsType(source, R.id.txt_xq3, "field 'txtXq3'", TextView.class);
    target.txtDate3 = Utils.findRequiredViewAsType(source, R.id.txt_date3, "field 'txtDate3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll3, "field 'll3' and method 'onViewClicked'");
    target.ll3 = Utils.castView(view, R.id.ll3, "field 'll3'", LinearLayout.class);
    ll3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtXq4 = Utils.findRequiredViewAsType(source, R.id.txt_xq4, "field 'txtXq4'", TextView.class);
    target.txtDate4 = Utils.findRequiredViewAsType(source, R.id.txt_date4, "field 'txtDate4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll4, "field 'll4' and method 'onViewClicked'");
    target.ll4 = Utils.castView(view, R.id.ll4, "field 'll4'", LinearLayout.class);
    ll4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtXq5 = Utils.findRequiredViewAsType(source, R.id.txt_xq5, "field 'txtXq5'", TextView.class);
    target.txtDate5 = Utils.findRequiredViewAsType(source, R.id.txt_date5, "field 'txtDate5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll5, "field 'll5' and method 'onViewClicked'");
    target.ll5 = Utils.castView(view, R.id.ll5, "field 'll5'", LinearLayout.class);
    ll5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtXq6 = Utils.findRequiredViewAsType(source, R.id.txt_xq6, "field 'txtXq6'", TextView.class);
    target.txtDate6 = Utils.findRequiredViewAsType(source, R.id.txt_date6, "field 'txtDate6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll6, "field 'll6' and method 'onViewClicked'");
    target.ll6 = Utils.castView(view, R.id.ll6, "field 'll6'", LinearLayout.class);
    ll6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtXq7 = Utils.findRequiredViewAsType(source, R.id.txt_xq7, "field 'txtXq7'", TextView.class);
    target.txtDate7 = Utils.findRequiredViewAsType(source, R.id.txt_date7, "field 'txtDate7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll7, "field 'll7' and method 'onViewClicked'");
    target.ll7 = Utils.castView(view, R.id.ll7, "field 'll7'", LinearLayout.class);
    ll7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the pull-to-refresh layout are bound last; neither gets a listener here.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewForScrollView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShuttleRecordActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below so that the guard above trips on any later call.
    this.target = null;

    // Drops the activity's references to its views; after this, any activity code that reads these
    // fields sees null.
    target.rlReturn = null;
    target.img1 = null;
    target.txtClassName = null;
    target.imgChooseDate = null;
    target.txtXq1 = null;
    target.txtDate1 = null;
    target.ll1 = null;
    target.txtXq2 = null;
    target.txtDate2 = null;
    target.ll2 = null;
    target.txtXq3 = null;
    target.txtDate3 = null;
    target.ll3 = null;
    target.txtXq4 = null;
    target.txtDate4 = null;
    target.ll4 = null;
    target.txtXq5 = null;
    target.txtDate5 = null;
    target.ll5 = null;
    target.txtXq6 = null;
    target.txtDate6 = null;
    target.ll6 = null;
    target.txtXq7 = null;
    target.txtDate7 = null;
    target.ll7 = null;
    target.listview = null;
    target.pulltorefresh = null;

    // Listeners are removed through the private references, because the activity's matching fields
    // were nulled just above; each reference is then nulled as well.
    rlReturn.setOnClickListener(null);
    rlReturn = null;
    chooseDate.setOnClickListener(null);
    chooseDate = null;
    ll1.setOnClickListener(null);
    ll1 = null;
    ll2.setOnClickListener(null);
    ll2 = null;
    ll3.setOnClickListener(null);
    ll3 = null;
    ll4.setOnClickListener(null);
    ll4 = null;
    ll5.setOnClickListener(null);
    ll5 = null;
    ll6.setOnClickListener(null);
    ll6 = null;
    ll7.setOnClickListener(null);
    ll7 = null;
  }
}
