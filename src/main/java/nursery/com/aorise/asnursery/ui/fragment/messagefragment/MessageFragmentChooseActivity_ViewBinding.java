/*
 * Connects the list, pull-to-refresh container and submit button of
 * MessageFragmentChooseActivity's layout to its fields and sends clicks on the submit and return
 * views to onViewClicked. unbind nulls the three fields and detaches both listeners, and it throws
 * if called twice.
 */
package nursery.com.aorise.asnursery.ui.fragment.messagefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.common.ListViewForScrollView;

public class MessageFragmentChooseActivity_ViewBinding implements Unbinder {
  private MessageFragmentChooseActivity target;

  private View txtSubmitClickView;

  private View txtReturnClickView;

  @UiThread
  public MessageFragmentChooseActivity_ViewBinding(MessageFragmentChooseActivity target) {
    // The decor view works as the root only after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageFragmentChooseActivity_ViewBinding(final MessageFragmentChooseActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is absent or the view is not a
    // ListViewForScrollView.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onViewClicked'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    txtSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
    // The return view has no activity field; only its listener is bound, so txtReturnClickView is
    // the sole reference unbind uses to detach it.
    view = Utils.findRequiredView(source, R.id.txt_return, "method 'onViewClicked'");
    txtReturnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragmentChooseActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.txtSubmit = null;
    target.pulltorefresh = null;

    txtSubmitClickView.setOnClickListener(null);
    txtSubmitClickView = null;
    txtReturnClickView.setOnClickListener(null);
    txtReturnClickView = null;
  }
}
