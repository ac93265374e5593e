/*
 * Connects OnlineLeaveRecordDetailActivity's annotated fields to views in its window and routes
 * return-button clicks to onViewClicked. The constructor must find every listed view, or it fails
 * with the quoted field description. unbind nulls all seven fields, detaches the click listener
 * and marks itself cleared, so a second unbind throws IllegalStateException.
 */
package nursery.com.aorise.asnursery.ui.activity.onlineleave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;

public class OnlineLeaveRecordDetailActivity_ViewBinding implements Unbinder {
  private OnlineLeaveRecordDetailActivity target;

  private View view2131231253;

  @UiThread
  public OnlineLeaveRecordDetailActivity_ViewBinding(OnlineLeaveRecordDetailActivity target) {
    // With only the activity given, its window's decor view is the root searched for the views, so
    // setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineLeaveRecordDetailActivity_ViewBinding(final OnlineLeaveRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    view2131231253 = view;
    // The debouncing listener drops a click that arrives right after another one, so onViewClicked
    // is not triggered by both taps of a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
    target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
    target.txtReason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txtReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineLeaveRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlReturn = null;
    target.txtName = null;
    target.txtType = null;
    target.txtStartTime = null;
    target.txtEndTime = null;
    target.txtNum = null;
    target.txtReason = null;

    // The stored view is used here because target.rlReturn was already set to null a few steps
    // earlier.
    view2131231253.setOnClickListener(null);
    view2131231253 = null;
  }
}
