/*
 * Looks up the list, pull-to-refresh layout and no-data text of a ReceiptFragment in an inflated
 * view and stores them in the fragment's fields. unbind later sets those fields back to null. Each
 * lookup fails with an exception if its id is missing or the view has another type.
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

public class ReceiptFragment_ViewBinding implements Unbinder {
  private ReceiptFragment target;

  @UiThread
  public ReceiptFragment_ViewBinding(ReceiptFragment target, View source) {
    this.target = target;

    target.informListviewUnreceipt = Utils.findRequiredViewAsType(source, R.id.inform_listview_unreceipt, "field 'informListviewUnreceipt'", ListView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptFragment target = this.target;
    // The target is set to null on the first unbind, so a second call on the same binding throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.informListviewUnreceipt = null;
    target.pulltorefresh = null;
    target.txtNoData = null;
  }
}
