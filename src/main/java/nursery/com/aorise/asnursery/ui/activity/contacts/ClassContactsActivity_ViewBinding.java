/*
 * Connects ClassContactsActivity's back bar, class list and pull-to-refresh layout to the
 * activity's fields, and sends clicks on the back bar to its no-argument onViewClicked. Lookups
 * search the view passed in, or the window's decor view in the one-argument form, and fail on a
 * missing id or a wrong type. unbind reverses all of it and may run only once.
 */
package nursery.com.aorise.asnursery.ui.activity.contacts;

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

/**
 * ButterKnife binding for ClassContactsActivity (written in the generated form; no annotation processor runs).
 */
public class ClassContactsActivity_ViewBinding implements Unbinder {
  private ClassContactsActivity target;

  /**
   * Only the back bar gets a listener, so only that view is kept for unbind to detach.
   */
  private View viewRlHomeHelpgroupPrevious;

  @UiThread
  public ClassContactsActivity_ViewBinding(ClassContactsActivity target) {
    // The decor view covers the whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassContactsActivity_ViewBinding(final ClassContactsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious' and method 'onViewClicked'");
    target.rlHomeHelpgroupPrevious = Utils.castView(view, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious'", RelativeLayout.class);
    viewRlHomeHelpgroupPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The list and refresh layout are found and cast in one step; no reference is kept, because
    // they have no listener to remove.
    target.classListview = Utils.findRequiredViewAsType(source, R.id.class_listview, "field 'classListview'", ListView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassContactsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHomeHelpgroupPrevious = null;
    target.classListview = null;
    target.pulltorefresh = null;

    // The listener is removed through the kept view, since the activity's field was already set to
    // null above.
    viewRlHomeHelpgroupPrevious.setOnClickListener(null);
    viewRlHomeHelpgroupPrevious = null;
  }
}
