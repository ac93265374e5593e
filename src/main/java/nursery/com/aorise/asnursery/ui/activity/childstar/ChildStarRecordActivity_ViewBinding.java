/*
 * Connects ChildStarRecordActivity's annotated fields to views found by id in a source view.
 * Clicks on the return and right layouts are routed to the activity's onViewClicked. Every lookup
 * is required, so the layout must already be set when the constructor runs. unbind nulls the
 * fields, removes both click listeners, and may be called only once.
 */
package nursery.com.aorise.asnursery.ui.activity.childstar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.common.ListViewForScrollView;

public class ChildStarRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ChildStarRecordActivity target;

  /**
   * Kept so unbind can remove this view's click listener after the target's field has been
   * cleared.
   */
  private View viewRlReturn;

  private View viewRlRight;

  @UiThread
  public ChildStarRecordActivity_ViewBinding(ChildStarRecordActivity target) {
    // Uses the window's decor view, so every id is searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildStarRecordActivity_ViewBinding(final ChildStarRecordActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The message names both the field and the method because this one view feeds both the
    // rlReturn field and the click handler.
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    viewRlReturn = view;
    // The DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onViewClicked'");
    target.rlRight = Utils.castView(view, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    viewRlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewForScrollView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildStarRecordActivity target = this.target;
    // A second call throws here instead of failing later on the listener removal below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.rlReturn = null;
    target.textView7 = null;
    target.rlRight = null;
    target.listview = null;
    target.pulltorefresh = null;

    viewRlReturn.setOnClickListener(null);
    viewRlReturn = null;
    viewRlRight.setOnClickListener(null);
    viewRlRight = null;
  }
}
