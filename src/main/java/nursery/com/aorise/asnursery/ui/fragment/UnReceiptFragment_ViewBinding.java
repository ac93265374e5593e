/*
 * Looks up the list, pull-to-refresh layout and no-data text of UnReceiptFragment in its inflated
 * view and stores them in the fragment's fields. unbind later sets those fields back to null. Each
 * lookup throws if its id is missing or the view has another type, so a layout without these views
 * fails at bind time.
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

public class UnReceiptFragment_ViewBinding implements Unbinder {
  private UnReceiptFragment target;

  @UiThread
  public UnReceiptFragment_ViewBinding(UnReceiptFragment target, View source) {
    this.target = target;

    target.informListviewUnreceipt = Utils.findRequiredViewAsType(source, R.id.inform_listview_unreceipt, "field 'informListviewUnreceipt'", ListView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnReceiptFragment target = this.target;
    // The target is set to null by the first unbind, so a second call on the same binding throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.informListviewUnreceipt = null;
    target.pulltorefresh = null;
    target.txtNoData = null;
  }
}
