/*
 * Connects CookBookActivity's fields to views in its layout and sends taps on rl_return to
 * onViewClicked. The constructor looks up each view by id in source and fails if a required one is
 * absent. unbind later clears the same fields and the click listener, and it may run only once per
 * binding.
 */
package nursery.com.aorise.asnursery.ui.activity.cookbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.common.ListViewForScrollView;

public class CookBookActivity_ViewBinding implements Unbinder {
  private CookBookActivity target;

  private View rlReturnClick;

  @UiThread
  public CookBookActivity_ViewBinding(CookBookActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CookBookActivity_ViewBinding(final CookBookActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    // Kept so that unbind can detach the listener later.
    rlReturnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewForScrollView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CookBookActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlReturn = null;
    target.listview = null;
    target.pulltorefresh = null;

    rlReturnClick.setOnClickListener(null);
    rlReturnClick = null;
  }
}
