/*
 * Connects OnlineLeaveRecordActivity's fields to views in its window: the return button, an image,
 * the list and the pull-to-refresh layout. It also routes return-button clicks to onViewClicked
 * through a listener that ignores rapid repeat clicks. unbind clears those fields and the click
 * listener, and throws if it is called a second time.
 */
package nursery.com.aorise.asnursery.ui.activity.onlineleave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.common.ListViewForScrollView;

public class OnlineLeaveRecordActivity_ViewBinding implements Unbinder {
  private OnlineLeaveRecordActivity target;

  /**
   * Keeps the return view so that unbind can remove its click listener after the target's field
   * has already been nulled.
   */
  private View view2131231253;

  @UiThread
  public OnlineLeaveRecordActivity_ViewBinding(OnlineLeaveRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineLeaveRecordActivity_ViewBinding(final OnlineLeaveRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks the view, naming both
    // the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    view2131231253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewForScrollView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineLeaveRecordActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlReturn = null;
    target.imageView5 = null;
    target.listview = null;
    target.pulltorefresh = null;

    view2131231253.setOnClickListener(null);
    view2131231253 = null;
  }
}
