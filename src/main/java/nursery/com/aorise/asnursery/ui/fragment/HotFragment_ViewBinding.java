/*
 * Binds HotFragment's listviewHot field to the view with that id, typed as ListViewForScrollView;
 * unbind clears it, and a second call throws IllegalStateException.
 */
package nursery.com.aorise.asnursery.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.common.ListViewForScrollView;

public class HotFragment_ViewBinding implements Unbinder {
  private HotFragment target;

  @UiThread
  public HotFragment_ViewBinding(HotFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view is not a ListViewForScrollView.
    target.listviewHot = Utils.findRequiredViewAsType(source, R.id.listview_hot, "field 'listviewHot'", ListViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listviewHot = null;
  }
}
