/*
 * Binds the eleven @BindView fields of a FinanceAddActivity03 screen and sends clicks on the
 * return and submit views to its onViewClicked handler. The constructor finds each view by id
 * under the given root and casts it to the field's type. It keeps its own references to the two
 * clickable views so that unbind can detach their listeners after nulling the fields. unbind can
 * run only once per binding.
 */
package nursery.com.aorise.asnursery.ui.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;

/** Generated class from Butter Knife. Do not modify! */
public class FinanceAddActivity03_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which marks the binding as cleared.
   */
  private FinanceAddActivity03 target;

  /**
   * Kept separately because unbind nulls target.rlReturn and target.txtSubmit before removing
   * these views' listeners.
   */
  private View rlReturnClick;
  private View txtSubmitClick;

  @UiThread
  public FinanceAddActivity03_ViewBinding(FinanceAddActivity03 target) {
    // The root is the window's decor view, so ids are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceAddActivity03_ViewBinding(final FinanceAddActivity03 target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The view is looked up once and used both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    rlReturnClick = view;
    // The debouncing listener ignores a repeat click that arrives before the previous click is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    // rlRight is only bound here and gets no listener, so taps on it reach no handler in this
    // activity.
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.imageView26 = Utils.findRequiredViewAsType(source, R.id.imageView26, "field 'imageView26'", ImageView.class);
    target.textView44 = Utils.findRequiredViewAsType(source, R.id.textView44, "field 'textView44'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onViewClicked'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    txtSubmitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup fails with an exception naming the field if the id is missing or has the wrong
    // view type.
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtStudent = Utils.findRequiredViewAsType(source, R.id.txt_student, "field 'txtStudent'", TextView.class);
    target.txtFangan = Utils.findRequiredViewAsType(source, R.id.txt_fangan, "field 'txtFangan'", TextView.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceAddActivity03 target = this.target;
    // A repeated unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.rlReturn = null;
    target.textView7 = null;
    target.rlRight = null;
    target.imageView26 = null;
    target.textView44 = null;
    target.txtSubmit = null;
    target.txtDate = null;
    target.txtStudent = null;
    target.txtFangan = null;
    target.txtMoney = null;

    // The stored references are used because the activity's matching fields were nulled above.
    rlReturnClick.setOnClickListener(null);
    rlReturnClick = null;
    txtSubmitClick.setOnClickListener(null);
    txtSubmitClick = null;
  }
}
