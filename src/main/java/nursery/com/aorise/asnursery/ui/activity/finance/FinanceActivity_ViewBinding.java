/*
 * Connects FinanceActivity's eight view fields to its layout. Taps on rl_return, rl_right, rl_01
 * and rl_02 all go to the single onViewClicked method, which tells them apart by view id. The
 * constructor finds each required view in source by id and fails if one is missing. unbind clears
 * the fields and detaches the four listeners, and it may be called only once.
 */
package nursery.com.aorise.asnursery.ui.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;

public class FinanceActivity_ViewBinding implements Unbinder {
  private FinanceActivity target;

  /**
   * Each clickable view is kept in its own field so that unbind can remove its listener.
   */
  private View rlReturnClick;

  private View rlRightClick;

  private View rl01Click;

  private View rl02Click;

  @UiThread
  public FinanceActivity_ViewBinding(FinanceActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceActivity_ViewBinding(final FinanceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    rlReturnClick = view;
    // The listener passes the tapped view on, which onViewClicked needs for its switch on getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, as are the txt fields and the fragment container, which are only
    // assigned.
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onViewClicked'");
    target.rlRight = Utils.castView(view, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    rlRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt01 = Utils.findRequiredViewAsType(source, R.id.txt_01, "field 'txt01'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_01, "field 'rl01' and method 'onViewClicked'");
    target.rl01 = Utils.castView(view, R.id.rl_01, "field 'rl01'", RelativeLayout.class);
    rl01Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt02 = Utils.findRequiredViewAsType(source, R.id.txt_02, "field 'txt02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_02, "field 'rl02' and method 'onViewClicked'");
    target.rl02 = Utils.castView(view, R.id.rl_02, "field 'rl02'", RelativeLayout.class);
    rl02Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragmentsContainer = Utils.findRequiredViewAsType(source, R.id.fragments_container, "field 'fragmentsContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceActivity target = this.target;
    // Throws on a second call, so a binding can be cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlReturn = null;
    target.textView7 = null;
    target.rlRight = null;
    target.txt01 = null;
    target.rl01 = null;
    target.txt02 = null;
    target.rl02 = null;
    target.fragmentsContainer = null;

    // Listeners are removed as well as the fields being set to null, so these views no longer call
    // back into the activity.
    rlReturnClick.setOnClickListener(null);
    rlReturnClick = null;
    rlRightClick.setOnClickListener(null);
    rlRightClick = null;
    rl01Click.setOnClickListener(null);
    rl01Click = null;
    rl02Click.setOnClickListener(null);
    rl02Click = null;
  }
}
