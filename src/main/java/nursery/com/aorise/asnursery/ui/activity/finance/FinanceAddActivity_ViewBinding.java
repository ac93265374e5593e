/*
 * Binds sixteen fields of a FinanceAddActivity screen and sends clicks on five views to its single
 * onViewClicked handler: return, the type, class and student rows, and submit. The constructor
 * finds each view by id under the given root, casts it to the field's declared type, and gives the
 * clickable ones a debouncing listener. It keeps its own reference to each clickable view so that
 * unbind can detach the listeners after nulling the activity's fields. unbind may run only once
 * per binding.
 */
package nursery.com.aorise.asnursery.ui.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.common.ListViewForScrollView;

/** Generated class from Butter Knife. Do not modify! */
public class FinanceAddActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null after unbind, which is how a repeated call is caught.
   */
  private FinanceAddActivity target;

  /**
   * One reference per clickable view; these outlive the target's fields during unbind, which nulls
   * the fields first and the listeners last.
   */
  private View rlReturnClick;
  private View llTypeClick;
  private View llClassClick;
  private View llStudentClick;
  private View txtSubmitClick;

  @UiThread
  public FinanceAddActivity_ViewBinding(FinanceAddActivity target) {
    // Searches the whole window by using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceAddActivity_ViewBinding(final FinanceAddActivity target, View source) {
    this.target = target;

    View view;
    // The return view is found once and then serves as both the field value and the click source.
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    rlReturnClick = view;
    // Debounced listener: a repeat click that arrives before the previous one is handled is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the five clickable views calls the same handler with the clicked view, so the
        // activity must branch on view id.
        target.onViewClicked(p0);
      }
    });
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    // Bound without a listener, so rlRight taps do nothing in this activity.
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.txtNurseryName = Utils.findRequiredViewAsType(source, R.id.txt_nursery_name, "field 'txtNurseryName'", TextView.class);
    target.textView41 = Utils.findRequiredViewAsType(source, R.id.textView41, "field 'textView41'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.textView43 = Utils.findRequiredViewAsType(source, R.id.textView43, "field 'textView43'", TextView.class);
    target.imageView25 = Utils.findRequiredViewAsType(source, R.id.imageView25, "field 'imageView25'", ImageView.class);
    // The type row is clickable as a whole LinearLayout, not just its text.
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    llTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_class, "field 'txtClass'", TextView.class);
    // The class row gets the same lookup, cast and listener steps as the type row.
    view = Utils.findRequiredView(source, R.id.ll_class, "field 'llClass' and method 'onViewClicked'");
    target.llClass = Utils.castView(view, R.id.ll_class, "field 'llClass'", LinearLayout.class);
    llClassClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtStudent = Utils.findRequiredViewAsType(source, R.id.txt_student, "field 'txtStudent'", TextView.class);
    // The student row gets the same lookup, cast and listener steps as the type row.
    view = Utils.findRequiredView(source, R.id.ll_student, "field 'llStudent' and method 'onViewClicked'");
    target.llStudent = Utils.castView(view, R.id.ll_student, "field 'llStudent'", LinearLayout.class);
    llStudentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout must use the app's ListViewForScrollView class for this id, or the cast throws.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewForScrollView.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onViewClicked'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    txtSubmitClick = view;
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
    FinanceAddActivity target = this.target;
    // Guard against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field clearing happens before the listener removal below; the order works only because the
    // clickable views were also stored in this binding.
    target.rlReturn = null;
    target.textView7 = null;
    target.rlRight = null;
    target.txtNurseryName = null;
    target.textView41 = null;
    target.txtType = null;
    target.textView43 = null;
    target.imageView25 = null;
    target.llType = null;
    target.txtClass = null;
    target.llClass = null;
    target.txtStudent = null;
    target.llStudent = null;
    target.listview = null;
    target.txtMoney = null;
    target.txtSubmit = null;

    // All five listeners are detached through the binding's own references, since target.rlReturn,
    // llType, llClass, llStudent and txtSubmit are already null.
    rlReturnClick.setOnClickListener(null);
    rlReturnClick = null;
    llTypeClick.setOnClickListener(null);
    llTypeClick = null;
    llClassClick.setOnClickListener(null);
    llClassClick = null;
    llStudentClick.setOnClickListener(null);
    llStudentClick = null;
    txtSubmitClick.setOnClickListener(null);
    txtSubmitClick = null;
  }
}
