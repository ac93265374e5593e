/*
 * Finds the list, the pull-to-refresh layout and the no-data label of a ForwardedFragment by id
 * and stores them in its fields. unbind nulls those fields again and throws IllegalStateException
 * if it is called a second time.
 */
package nursery.com.aorise.asnursery.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import nursery.com.aorise.asnursery.R;

public class ForwardedFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this is the marker checked on a repeated call.
   */
  private ForwardedFragment target;

  @UiThread
  public ForwardedFragment_ViewBinding(ForwardedFragment target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the id is absent or the view has another
    // type.
    target.informListviewUnreceipt = Utils.findRequiredViewAsType(source, R.id.inform_listview_unreceipt, "field 'informListviewUnreceipt'", ListView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.informListviewUnreceipt = null;
    target.pulltorefresh = null;
    target.txtNoData = null;
  }
}
