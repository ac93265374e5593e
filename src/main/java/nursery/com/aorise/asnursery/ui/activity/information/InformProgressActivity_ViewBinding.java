/*
 * Connects InformProgressActivity's layout views to its fields and sends clicks on the back row to
 * the activity's no-argument onViewClicked. The constructor looks up each required view under the
 * source root and casts it to the field's type. It keeps the clickable view so that unbind can
 * detach its listener. unbind clears every field and can run only once per binding.
 */
package nursery.com.aorise.asnursery.ui.activity.information;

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

public class InformProgressActivity_ViewBinding implements Unbinder {
  private InformProgressActivity target;

  private View view2131231251;

  @UiThread
  public InformProgressActivity_ViewBinding(InformProgressActivity target) {
    // The search starts at the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformProgressActivity_ViewBinding(final InformProgressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and it puts this field-and-method description
    // into the error message.
    view = Utils.findRequiredView(source, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious' and method 'onViewClicked'");
    target.rlHomeHelpgroupPrevious = Utils.castView(view, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious'", RelativeLayout.class);
    // The view is kept only so that unbind can remove its click listener later.
    view2131231251 = view;
    // DebouncingOnClickListener drops repeated rapid clicks before doClick forwards the tap to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.informListviewUnreceipt = Utils.findRequiredViewAsType(source, R.id.inform_listview_unreceipt, "field 'informListviewUnreceipt'", ListView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformProgressActivity target = this.target;
    // unbind nulls target on its first call, so any second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHomeHelpgroupPrevious = null;
    target.informListviewUnreceipt = null;
    target.pulltorefresh = null;
    target.txtTitle = null;

    // Removing the listener ends the view's reference to the activity through the anonymous
    // listener.
    view2131231251.setOnClickListener(null);
    view2131231251 = null;
  }
}
