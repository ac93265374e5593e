/*
 * Binds the views of a FinanceAddActivity02 screen into its fields and sends clicks on four of
 * them (return, right, back, submit) to its single onViewClicked handler. The constructor looks up
 * each view by id under the given root and casts it to the field's declared type. It also keeps
 * its own reference to each clickable view so that unbind can later remove the listeners. unbind
 * nulls every field it set, then detaches the listeners, and marks the binding as cleared, so it
 * may run only once per binding.
 */
package nursery.com.aorise.asnursery.ui.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.common.ListViewForScrollView;
import nursery.com.aorise.asnursery.common.MyGridView;

/** Generated class from Butter Knife. Do not modify! */
public class FinanceAddActivity02_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private FinanceAddActivity02 target;

  /**
   * The clickable views are held here as well as in the target's fields, because unbind nulls
   * those fields before it removes the listeners.
   */
  private View rlReturnClick;
  private View rlRightClick;
  private View txtBackClick;
  private View txtSubmitClick;

  @UiThread
  public FinanceAddActivity02_ViewBinding(FinanceAddActivity02 target) {
    // Uses the activity window's decor view as the root, so every id is searched across the whole
    // window rather than a sub-tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceAddActivity02_ViewBinding(final FinanceAddActivity02 target, View source) {
    this.target = target;

    View view;
    // Fails at bind time with an exception naming the field if the id is absent from the layout or
    // the view is not a TextView.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // For a view that is both a field and a click source, the lookup happens once; the same
    // instance is cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    rlReturnClick = view;
    // Butter Knife's debouncing listener drops a repeated click that arrives before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same handler with the clicked view, so the activity
        // must tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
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
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtNurseryName = Utils.findRequiredViewAsType(source, R.id.txt_nursery_name, "field 'txtNurseryName'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_class, "field 'txtClass'", TextView.class);
    target.textView37 = Utils.findRequiredViewAsType(source, R.id.textView37, "field 'textView37'", TextView.class);
    target.txtPeople = Utils.findRequiredViewAsType(source, R.id.txt_people, "field 'txtPeople'", TextView.class);
    target.textView42 = Utils.findRequiredViewAsType(source, R.id.textView42, "field 'textView42'", TextView.class);
    // The layout must declare these ids with the app's own ListViewForScrollView and MyGridView
    // classes, or the cast fails.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewForScrollView.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    target.studentListview = Utils.findRequiredViewAsType(source, R.id.student_listview, "field 'studentListview'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
    txtBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    FinanceAddActivity02 target = this.target;
    // A second unbind call lands here and throws instead of clearing the same activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding no longer refers to the activity
    // even though the remaining steps still use the local copy.
    this.target = null;

    target.txtTitle = null;
    target.rlReturn = null;
    target.textView7 = null;
    target.rlRight = null;
    target.txtName = null;
    target.txtNurseryName = null;
    target.txtType = null;
    target.txtClass = null;
    target.textView37 = null;
    target.txtPeople = null;
    target.textView42 = null;
    target.listview = null;
    target.txtMoney = null;
    target.studentListview = null;
    target.txtBack = null;
    target.txtSubmit = null;

    // The stored view references are used here because the target's rlReturn, rlRight, txtBack and
    // txtSubmit fields were already nulled above.
    rlReturnClick.setOnClickListener(null);
    rlReturnClick = null;
    rlRightClick.setOnClickListener(null);
    rlRightClick = null;
    txtBackClick.setOnClickListener(null);
    txtBackClick = null;
    txtSubmitClick.setOnClickListener(null);
    txtSubmitClick = null;
  }
}
