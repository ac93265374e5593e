/*
 * Connects NurseryChooseAreaActivity's annotated fields and its click handler to views found under
 * a source view, using ButterKnife's Utils lookups, which throw when a required id is missing or
 * has the wrong type. The one-argument constructor uses the activity's decor view as the source.
 * unbind clears each bound field and the click listener, and may run only once.
 */
package nursery.com.aorise.asnursery.ui.activity.nurseryquery;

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

public class NurseryChooseAreaActivity_ViewBinding implements Unbinder {
  private NurseryChooseAreaActivity target;

  /**
   * Kept so unbind can remove the click listener from the return view.
   */
  private View rlReturnView;

  @UiThread
  public NurseryChooseAreaActivity_ViewBinding(NurseryChooseAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NurseryChooseAreaActivity_ViewBinding(final NurseryChooseAreaActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    rlReturnView = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so
    // onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NurseryChooseAreaActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlReturn = null;
    target.listview = null;
    target.pulltorefresh = null;
    target.txtTitle = null;

    rlReturnView.setOnClickListener(null);
    rlReturnView = null;
  }
}
