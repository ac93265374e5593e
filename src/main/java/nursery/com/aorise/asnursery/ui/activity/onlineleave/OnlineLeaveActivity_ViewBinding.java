package nursery.com.aorise.asnursery.ui.activity.onlineleave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;

/**
 * ButterKnife binding for OnlineLeaveActivity (written in the generated form; no annotation processor runs).
 */
public class OnlineLeaveActivity_ViewBinding implements Unbinder {
  private OnlineLeaveActivity target;

  private View viewRlReturn;

  private View viewRlRight;

  private View viewTxtStartTime;

  private View viewTxtEndTime;

  private View viewTxtSubmit;

  @UiThread
  public OnlineLeaveActivity_ViewBinding(OnlineLeaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineLeaveActivity_ViewBinding(final OnlineLeaveActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    viewRlReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onViewClicked'");
    target.rlRight = Utils.castView(view, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    viewRlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbSick = Utils.findRequiredViewAsType(source, R.id.rb_sick, "field 'rbSick'", RadioButton.class);
    target.rbThing = Utils.findRequiredViewAsType(source, R.id.rb_thing, "field 'rbThing'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.txt_start_time, "field 'txtStartTime' and method 'onViewClicked'");
    target.txtStartTime = Utils.castView(view, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
    viewTxtStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_end_time, "field 'txtEndTime' and method 'onViewClicked'");
    target.txtEndTime = Utils.castView(view, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
    viewTxtEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtReason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'edtReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onViewClicked'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    viewTxtSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineLeaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlReturn = null;
    target.rlRight = null;
    target.rbSick = null;
    target.rbThing = null;
    target.txtStartTime = null;
    target.txtEndTime = null;
    target.edtReason = null;
    target.txtSubmit = null;

    viewRlReturn.setOnClickListener(null);
    viewRlReturn = null;
    viewRlRight.setOnClickListener(null);
    viewRlRight = null;
    viewTxtStartTime.setOnClickListener(null);
    viewTxtStartTime = null;
    viewTxtEndTime.setOnClickListener(null);
    viewTxtEndTime = null;
    viewTxtSubmit.setOnClickListener(null);
    viewTxtSubmit = null;
  }
}
