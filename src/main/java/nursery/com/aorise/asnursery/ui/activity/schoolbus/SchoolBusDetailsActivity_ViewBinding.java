/*
 * Connects a SchoolBusDetailsActivity to its layout. The back row is stored in its field, and
 * clicks on it and on the refresh view are sent to onViewClicked, which switches on the view id.
 * Both views are also kept here so unbind can take their listeners off.
 */
package nursery.com.aorise.asnursery.ui.activity.schoolbus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;

public class SchoolBusDetailsActivity_ViewBinding implements Unbinder {
  private SchoolBusDetailsActivity target;

  /**
   * Stored, like the refresh view in the next field, only so unbind can remove its listener.
   */
  private View view7f080706;

  private View view7f080673;

  /**
   * Passing the decor view lets lookups reach every view in the activity's window.
   */
  @UiThread
  public SchoolBusDetailsActivity_ViewBinding(SchoolBusDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolBusDetailsActivity_ViewBinding(final SchoolBusDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious' and method 'onViewClicked'");
    target.rlHomeHelpgroupPrevious = Utils.castView(view, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious'", RelativeLayout.class);
    view7f080706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Refresh is bound for clicks only, with no field on the activity; a layout without this id
    // makes binding throw.
    view = Utils.findRequiredView(source, R.id.refresh, "method 'onViewClicked'");
    view7f080673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Target is set to null before anything is cleared, so calling unbind again throws instead of
   * running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    SchoolBusDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHomeHelpgroupPrevious = null;

    view7f080706.setOnClickListener(null);
    view7f080706 = null;
    view7f080673.setOnClickListener(null);
    view7f080673 = null;
  }
}
