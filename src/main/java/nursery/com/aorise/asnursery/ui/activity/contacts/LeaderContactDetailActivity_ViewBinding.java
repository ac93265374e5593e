/*
 * Links LeaderContactDetailActivity's annotated fields, including the pull-to-refresh container
 * and class-name label, to views in its layout and sends back-row taps to onViewClicked. The
 * one-argument constructor searches the window's decor view. Each lookup throws with the field
 * name if the id is missing or the view has the wrong type. unbind nulls every bound field and
 * detaches the click listener, and it works only once per binding.
 */
package nursery.com.aorise.asnursery.ui.activity.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import nursery.com.aorise.asnursery.R;

public class LeaderContactDetailActivity_ViewBinding implements Unbinder {
  private LeaderContactDetailActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's fields are nulled.
   */
  private View rlHomeHelpgroupPreviousView;

  @UiThread
  public LeaderContactDetailActivity_ViewBinding(LeaderContactDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaderContactDetailActivity_ViewBinding(final LeaderContactDetailActivity target,
      View source) {
    this.target = target;

    target.txtHome = Utils.findRequiredViewAsType(source, R.id.txt_home, "field 'txtHome'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious' and method 'onViewClicked'");
    target.rlHomeHelpgroupPrevious = Utils.castView(view, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious'", RelativeLayout.class);
    rlHomeHelpgroupPreviousView = view;
    // The debouncing listener drops repeat taps that come in quick succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.classContactsListview = Utils.findRequiredViewAsType(source, R.id.class_contacts_listview, "field 'classContactsListview'", ListView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
    target.txtClassName = Utils.findRequiredViewAsType(source, R.id.txt_class_name, "field 'txtClassName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderContactDetailActivity target = this.target;
    // A null target means the bindings are already cleared; a second unbind throws rather than
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHome = null;
    target.rlHomeHelpgroupPrevious = null;
    target.classContactsListview = null;
    target.pulltorefresh = null;
    target.txtClassName = null;

    // Clearing the listener drops the anonymous class's reference back to the activity.
    rlHomeHelpgroupPreviousView.setOnClickListener(null);
    rlHomeHelpgroupPreviousView = null;
  }
}
