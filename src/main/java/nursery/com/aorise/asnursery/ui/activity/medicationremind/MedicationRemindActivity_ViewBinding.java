/*
 * Wires a MedicationRemindActivity to its layout by finding each required view by id and storing
 * it in the matching activity field. The four clickable views get debouncing click listeners that
 * all forward to onViewClicked, and the activity's switch on the view id tells them apart. unbind
 * reverses this: it nulls the activity's view fields and detaches the listeners, and it can run
 * only once per binding.
 */
package nursery.com.aorise.asnursery.ui.activity.medicationremind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;

public class MedicationRemindActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MedicationRemindActivity target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners after the
   * activity fields are cleared.
   */
  private View view2131231254;

  private View view2131231253;

  private View view2131231539;

  private View view2131231545;

  @UiThread
  public MedicationRemindActivity_ViewBinding(MedicationRemindActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicationRemindActivity_ViewBinding(final MedicationRemindActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method in the exception raised when the id is
    // missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    view2131231253 = view;
    // Repeated rapid taps are filtered before onViewClicked runs, which keeps a quick double tap
    // on submit from sending twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener; only the four ids listed in the activity's @OnClick get click
    // handling.
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onViewClicked'");
    target.rlRight = Utils.castView(view, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    view2131231254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_start_time, "field 'txtStartTime' and method 'onViewClicked'");
    target.txtStartTime = Utils.castView(view, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
    view2131231539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtAdvance = Utils.findRequiredViewAsType(source, R.id.edt_advance, "field 'edtAdvance'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onViewClicked'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    view2131231545 = view;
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
    MedicationRemindActivity target = this.target;
    // A second call throws instead of dereferencing the views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlReturn = null;
    target.textView7 = null;
    target.rlRight = null;
    target.txtStartTime = null;
    target.edtAdvance = null;
    target.txtSubmit = null;

    // Removing the listeners stops the views from calling back into the activity after it is
    // unbound.
    view2131231253.setOnClickListener(null);
    view2131231253 = null;
    view2131231254.setOnClickListener(null);
    view2131231254 = null;
    view2131231539.setOnClickListener(null);
    view2131231539 = null;
    view2131231545.setOnClickListener(null);
    view2131231545 = null;
  }
}
