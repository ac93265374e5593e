/*
 * Links SchoolBusInfoActivity's annotated fields and click handler to the views in its layout, and
 * undoes that link later. The constructor finds each view by id under a root view and stores it in
 * the activity's field. It also gives three clickable views listeners that pass the click to
 * onViewClicked. The views that get listeners are also kept here so that unbind can detach them,
 * and unbind may run only once.
 */
package nursery.com.aorise.asnursery.ui.activity.schoolbus;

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

public class SchoolBusInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private SchoolBusInfoActivity target;

  private View rlHomeHelpgroupPreviousView;
  private View imgBtnView;
  private View llCallView;

  @UiThread
  public SchoolBusInfoActivity_ViewBinding(SchoolBusInfoActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolBusInfoActivity_ViewBinding(final SchoolBusInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used only in the error raised when the id is missing or the view has
    // another type.
    target.imgPre = Utils.findRequiredViewAsType(source, R.id.img_pre, "field 'imgPre'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious' and method 'onViewClicked'");
    target.rlHomeHelpgroupPrevious = Utils.castView(view, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious'", RelativeLayout.class);
    rlHomeHelpgroupPreviousView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, then passes the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt_3, "field 'txt3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_btn, "field 'imgBtn' and method 'onViewClicked'");
    target.imgBtn = Utils.castView(view, R.id.img_btn, "field 'imgBtn'", ImageView.class);
    imgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt_4, "field 'txt4'", TextView.class);
    target.txt5 = Utils.findRequiredViewAsType(source, R.id.txt_5, "field 'txt5'", TextView.class);
    // ll_call has no field on the activity; it is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.ll_call, "method 'onViewClicked'");
    llCallView = view;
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
    SchoolBusInfoActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPre = null;
    target.rlHomeHelpgroupPrevious = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.imgBtn = null;
    target.txt4 = null;
    target.txt5 = null;

    // Removing the listeners stops these views from holding references back to the released
    // activity.
    rlHomeHelpgroupPreviousView.setOnClickListener(null);
    rlHomeHelpgroupPreviousView = null;
    imgBtnView.setOnClickListener(null);
    imgBtnView = null;
    llCallView.setOnClickListener(null);
    llCallView = null;
  }
}
