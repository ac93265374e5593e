/*
 * Binds CloudFragment's cloudListview field to the cloud_listview ListView in the given source
 * view, failing at bind time if that view is missing or is not a ListView, and clears the field on
 * unbind.
 */
package nursery.com.aorise.asnursery.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;

public class CloudFragment_ViewBinding implements Unbinder {
  private CloudFragment target;

  @UiThread
  public CloudFragment_ViewBinding(CloudFragment target, View source) {
    this.target = target;

    target.cloudListview = Utils.findRequiredViewAsType(source, R.id.cloud_listview, "field 'cloudListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudFragment target = this.target;
    // A second unbind throws here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cloudListview = null;
  }
}
