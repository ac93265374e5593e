/*
 * ButterKnife binding for InformListTypeTwoActivity that finds the back view, list,
 * pull-to-refresh layout, title and image in the activity's view tree and stores each in the
 * matching field. Only the back view gets a click listener, which calls the no-argument
 * onViewClicked. unbind clears the fields and that listener.
 */
package nursery.com.aorise.asnursery.ui.activity.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import nursery.com.aorise.asnursery.R;

public class InformListTypeTwoActivity_ViewBinding implements Unbinder {
  private InformListTypeTwoActivity target;

  /**
   * Held so unbind can detach the back view's listener.
   */
  private View rlHomeHelpgroupPreviousView;

  @UiThread
  public InformListTypeTwoActivity_ViewBinding(InformListTypeTwoActivity target) {
    // Searches the window's decor view, which needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformListTypeTwoActivity_ViewBinding(final InformListTypeTwoActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious' and method 'onViewClicked'");
    target.rlHomeHelpgroupPrevious = Utils.castView(view, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious'", RelativeLayout.class);
    rlHomeHelpgroupPreviousView = view;
    // The debounced listener drops a repeat click that arrives before the previous one is
    // dispatched; the clicked view is not passed on because onViewClicked takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each required lookup throws when the id is missing from the layout instead of leaving the
    // field null.
    target.informListviewTypeTwo = Utils.findRequiredViewAsType(source, R.id.inform_listview_type_two, "field 'informListviewTypeTwo'", ListView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgPre = Utils.findRequiredViewAsType(source, R.id.img_pre, "field 'imgPre'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformListTypeTwoActivity target = this.target;
    // Calling unbind twice fails here rather than nulling the fields of a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHomeHelpgroupPrevious = null;
    target.informListviewTypeTwo = null;
    target.pulltorefresh = null;
    target.txtTitle = null;
    target.imgPre = null;

    // The listener is removed after the fields are cleared, so the view no longer holds a
    // reference back to the activity.
    rlHomeHelpgroupPreviousView.setOnClickListener(null);
    rlHomeHelpgroupPreviousView = null;
  }
}
