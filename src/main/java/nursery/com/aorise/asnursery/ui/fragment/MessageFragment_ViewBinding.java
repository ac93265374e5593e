/*
 * Binds the fragment's view fields by id and wires its three clickable views to onViewClicked. The
 * constructor finds each required view in the inflated layout, casts it to the field's type and
 * assigns it, and fails with the field's description if the view is absent or of the wrong type.
 * Click listeners are debouncing and forward to the fragment. unbind nulls every field, detaches
 * the listeners and may run only once.
 */
package nursery.com.aorise.asnursery.ui.fragment;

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

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View rlRightView;

  private View txtRangeView;

  private View txtLabelView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    target.rlReturn = Utils.findRequiredViewAsType(source, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    View view;
    // The view is found without casting first because it is both stored in the field and given a
    // listener; the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onViewClicked'");
    target.rlRight = Utils.castView(view, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    rlRightView = view;
    // DebouncingOnClickListener drops repeated rapid taps before forwarding one to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_range, "field 'txtRange' and method 'onViewClicked'");
    target.txtRange = Utils.castView(view, R.id.txt_range, "field 'txtRange'", TextView.class);
    txtRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView29 = Utils.findRequiredViewAsType(source, R.id.textView29, "field 'textView29'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_label, "field 'txtLabel' and method 'onViewClicked'");
    target.txtLabel = Utils.castView(view, R.id.txt_label, "field 'txtLabel'", TextView.class);
    txtLabelView = view;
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
    MessageFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlReturn = null;
    target.textView7 = null;
    target.rlRight = null;
    target.txtRange = null;
    target.textView29 = null;
    target.txtLabel = null;
    target.listview = null;
    target.pulltorefresh = null;

    // Detaching the listeners removes their references to the fragment, which they reach through
    // target.
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    txtRangeView.setOnClickListener(null);
    txtRangeView = null;
    txtLabelView.setOnClickListener(null);
    txtLabelView = null;
  }
}
