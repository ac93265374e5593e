/*
 * Ties FinanceDetailActivity's view fields to the views in its layout, hooks the return button up
 * to the activity's click handler, and undoes both in unbind. The one-argument constructor
 * searches the window's decor view. The two-argument constructor searches the given root. Each
 * required lookup throws if the id is missing or the view has the wrong type, so binding must
 * happen after the layout is set. After that, unbind may be called only once.
 */
package nursery.com.aorise.asnursery.ui.activity.finance;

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

public class FinanceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the activity's fields; setting it to null is how a second unbind
   * call is detected.
   */
  private FinanceDetailActivity target;

  /**
   * The return button, kept so unbind can remove the click listener attached to it.
   */
  private View view2131231253;

  @UiThread
  public FinanceDetailActivity_ViewBinding(FinanceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceDetailActivity_ViewBinding(final FinanceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // Fetched as a plain View first because the same view both fills rlReturn and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    view2131231253 = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the activity's no-argument onViewClicked, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.textView37 = Utils.findRequiredViewAsType(source, R.id.textView37, "field 'textView37'", TextView.class);
    target.txtPeople = Utils.findRequiredViewAsType(source, R.id.txt_people, "field 'txtPeople'", TextView.class);
    target.textView42 = Utils.findRequiredViewAsType(source, R.id.textView42, "field 'textView42'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewForScrollView.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceDetailActivity target = this.target;
    // A second unbind fails here instead of writing to an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.rlReturn = null;
    target.textView7 = null;
    target.rlRight = null;
    target.txtName = null;
    target.txtTime = null;
    target.textView37 = null;
    target.txtPeople = null;
    target.textView42 = null;
    target.txtType = null;
    target.listview = null;
    target.txtMoney = null;
    target.pulltorefresh = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131231253.setOnClickListener(null);
    view2131231253 = null;
  }
}
