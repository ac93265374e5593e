/*
 * Binds ChildStarAddActivity's nine annotated fields by view id within a root view, which is the
 * decor view by default. It also attaches debounced click listeners on rl_return and txt_submit
 * that forward to onViewClicked. The two clickable views are kept in fields so unbind can detach
 * their listeners after nulling the activity's fields. unbind can run only once.
 */
package nursery.com.aorise.asnursery.ui.activity.childstar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.common.MyGridView;

public class ChildStarAddActivity_ViewBinding implements Unbinder {
  private ChildStarAddActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View rlReturnView;

  private View txtSubmitView;

  @UiThread
  public ChildStarAddActivity_ViewBinding(ChildStarAddActivity target) {
    // Searches the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildStarAddActivity_ViewBinding(final ChildStarAddActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The lookup and the cast are separate so that the raw View can be stored and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    rlReturnView = view;
    // The debounced listener ignores rapid repeat clicks before it forwards the view, whose id
    // onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
    target.cb01 = Utils.findRequiredViewAsType(source, R.id.cb01, "field 'cb01'", CheckBox.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
    // txt_submit uses the same pattern, so a quick double tap on submit does not send the post
    // twice.
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onViewClicked'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    txtSubmitView = view;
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
    ChildStarAddActivity target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.rlReturn = null;
    target.edtTitle = null;
    target.textView8 = null;
    target.edtContent = null;
    target.gridview = null;
    target.cb01 = null;
    target.textView9 = null;
    target.txtSubmit = null;

    // Removing the listeners drops the anonymous classes that hold the final target parameter, so
    // the views no longer call onViewClicked.
    rlReturnView.setOnClickListener(null);
    rlReturnView = null;
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
  }
}
