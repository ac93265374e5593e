/*
 * Assigns the three views SetParentActivity marks with @BindView to its fields, throwing if an id
 * is missing or a view has another type; unbind nulls them again. No click listeners are set here,
 * since the activity registers its own in initView.
 */
package nursery.com.aorise.asnursery.ui.activity.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;

public class SetParentActivity_ViewBinding implements Unbinder {
  private SetParentActivity target;

  @UiThread
  public SetParentActivity_ViewBinding(SetParentActivity target) {
    // Searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetParentActivity_ViewBinding(SetParentActivity target, View source) {
    this.target = target;

    target.rlHomeHelpgroupPrevious = Utils.findRequiredViewAsType(source, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious'", RelativeLayout.class);
    target.setparentListview = Utils.findRequiredViewAsType(source, R.id.setparent_listview, "field 'setparentListview'", ListView.class);
    target.btnAddParent = Utils.findRequiredViewAsType(source, R.id.btn_add_parent, "field 'btnAddParent'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetParentActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHomeHelpgroupPrevious = null;
    target.setparentListview = null;
    target.btnAddParent = null;
  }
}
