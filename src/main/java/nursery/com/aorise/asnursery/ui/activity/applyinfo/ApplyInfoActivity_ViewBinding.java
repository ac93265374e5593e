/*
 * Connects ApplyInfoActivity's annotated fields and click method to its views. The constructor
 * looks each id up under the given root, checks its type, stores it in the activity, and routes
 * clicks on the back bar to onViewClicked. unbind reverses this by nulling those fields and
 * removing the listener, and it works only once per binding.
 */
package nursery.com.aorise.asnursery.ui.activity.applyinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import nursery.com.aorise.asnursery.R;

public class ApplyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here marks the binding as already released.
   */
  private ApplyInfoActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View rlHomeHelpgroupPreviousView;

  @UiThread
  public ApplyInfoActivity_ViewBinding(ApplyInfoActivity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyInfoActivity_ViewBinding(final ApplyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout; the description string names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious' and method 'onViewClicked'");
    target.rlHomeHelpgroupPrevious = Utils.castView(view, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious'", RelativeLayout.class);
    rlHomeHelpgroupPreviousView = view;
    // The debouncing listener ignores clicks that follow in quick succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.applyListview = Utils.findRequiredViewAsType(source, R.id.apply_listview, "field 'applyListview'", ListView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyInfoActivity target = this.target;
    // A second call stops here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHomeHelpgroupPrevious = null;
    target.applyListview = null;
    target.pulltorefresh = null;

    // Removing the listener drops the view's reference to the activity, which the listener
    // captured.
    rlHomeHelpgroupPreviousView.setOnClickListener(null);
    rlHomeHelpgroupPreviousView = null;
  }
}
