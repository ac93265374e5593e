/*
 * Ties FinanceParentActivity's fields to its layout views and routes clicks on both the return and
 * right buttons to one onViewClicked handler, then undoes this in unbind. Each required lookup
 * throws if an id is missing or has the wrong type, so binding must follow setContentView. After
 * that, unbind may run once.
 */
package nursery.com.aorise.asnursery.ui.activity.finance;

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

public class FinanceParentActivity_ViewBinding implements Unbinder {
  private FinanceParentActivity target;

  /**
   * The return button, kept so unbind can detach its listener.
   */
  private View view2131231253;

  /**
   * The right button, kept for the same reason.
   */
  private View view2131231254;

  @UiThread
  public FinanceParentActivity_ViewBinding(FinanceParentActivity target) {
    // Searches the whole window's decor view for the required ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceParentActivity_ViewBinding(final FinanceParentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    view2131231253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so the handler's switch on its id can tell this button from
        // rl_right.
        target.onViewClicked(p0);
      }
    });
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onViewClicked'");
    target.rlRight = Utils.castView(view, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    view2131231254 = view;
    // The debouncing listener drops a click that comes right after another, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceParentActivity target = this.target;
    // A second unbind throws here rather than touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlReturn = null;
    target.textView7 = null;
    target.rlRight = null;
    target.listview = null;
    target.pulltorefresh = null;

    // Clearing both listeners removes the views' references to the activity.
    view2131231253.setOnClickListener(null);
    view2131231253 = null;
    view2131231254.setOnClickListener(null);
    view2131231254 = null;
  }
}
