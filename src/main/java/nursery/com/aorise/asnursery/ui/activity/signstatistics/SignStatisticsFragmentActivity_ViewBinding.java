/*
 * Wires SignStatisticsFragmentActivity's views to its fields and sends clicks on the return row
 * and the two bottom rows (ll_01, ll_02) to the activity's onViewClicked. The constructor looks up
 * each view by resource id inside the source view and casts it to the field's declared type. It
 * also keeps the three clickable views in its own fields, so unbind can later detach their
 * listeners. unbind clears the activity's fields and those listeners, and it may run only once: a
 * second call throws.
 */
package nursery.com.aorise.asnursery.ui.activity.signstatistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;

public class SignStatisticsFragmentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private SignStatisticsFragmentActivity target;

  /**
   * Holds the rl_return view so unbind can remove its click listener; view2131231105 and
   * view2131231106 do the same for ll_01 and ll_02.
   */
  private View view2131231253;

  private View view2131231105;

  private View view2131231106;

  @UiThread
  public SignStatisticsFragmentActivity_ViewBinding(SignStatisticsFragmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignStatisticsFragmentActivity_ViewBinding(final SignStatisticsFragmentActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the given description, when the
    // id is missing or the view has another type. A layout that drops one of these ids therefore
    // fails at bind time rather than later with a null field.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    view2131231253 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once. The same handler receives all three
    // views and must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtBottom01 = Utils.findRequiredViewAsType(source, R.id.txt_bottom_01, "field 'txtBottom01'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_01, "field 'll01' and method 'onViewClicked'");
    target.ll01 = Utils.castView(view, R.id.ll_01, "field 'll01'", LinearLayout.class);
    view2131231105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView33 = Utils.findRequiredViewAsType(source, R.id.textView33, "field 'textView33'", TextView.class);
    target.textView36 = Utils.findRequiredViewAsType(source, R.id.textView36, "field 'textView36'", TextView.class);
    target.txtBottom02 = Utils.findRequiredViewAsType(source, R.id.txt_bottom_02, "field 'txtBottom02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_02, "field 'll02' and method 'onViewClicked'");
    target.ll02 = Utils.castView(view, R.id.ll_02, "field 'll02'", LinearLayout.class);
    view2131231106 = view;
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
    SignStatisticsFragmentActivity target = this.target;
    // Nulling target before anything else makes any second call land here and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.rlReturn = null;
    target.txtBottom01 = null;
    target.ll01 = null;
    target.textView33 = null;
    target.textView36 = null;
    target.txtBottom02 = null;
    target.ll02 = null;
    target.fragmentsContainer = null;

    // The anonymous listeners capture the activity, so removing them keeps the views from holding
    // it after unbind.
    view2131231253.setOnClickListener(null);
    view2131231253 = null;
    view2131231105.setOnClickListener(null);
    view2131231105 = null;
    view2131231106.setOnClickListener(null);
    view2131231106 = null;
  }
}
