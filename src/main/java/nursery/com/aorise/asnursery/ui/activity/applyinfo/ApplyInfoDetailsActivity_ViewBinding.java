/*
 * Does for ApplyInfoDetailsActivity what the list screen's binding does. It finds the back bar and
 * the eight text and image views under the given root, checks their types, stores them in the
 * activity, and sends back-bar clicks to onViewClicked. unbind nulls the same fields and detaches
 * the listener, and throws if the binding was already released.
 */
package nursery.com.aorise.asnursery.ui.activity.applyinfo;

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

public class ApplyInfoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ApplyInfoDetailsActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View rlHomeHelpgroupPreviousView;

  @UiThread
  public ApplyInfoDetailsActivity_ViewBinding(ApplyInfoDetailsActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyInfoDetailsActivity_ViewBinding(final ApplyInfoDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the string names the field and method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious' and method 'onViewClicked'");
    target.rlHomeHelpgroupPrevious = Utils.castView(view, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious'", RelativeLayout.class);
    rlHomeHelpgroupPreviousView = view;
    // Clicks in quick succession are ignored, so a double tap finishes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup throws if its id is missing or its view has another type, so binding fails at
    // once on a layout that does not match the fields.
    target.txtParentName = Utils.findRequiredViewAsType(source, R.id.txt_parent_name, "field 'txtParentName'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtStuName = Utils.findRequiredViewAsType(source, R.id.txt_stu_name, "field 'txtStuName'", TextView.class);
    target.txtStuAge = Utils.findRequiredViewAsType(source, R.id.txt_stu_age, "field 'txtStuAge'", TextView.class);
    target.txtStuGender = Utils.findRequiredViewAsType(source, R.id.txt_stu_gender, "field 'txtStuGender'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.imgTag = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'imgTag'", ImageView.class);
    target.txtRemark = Utils.findRequiredViewAsType(source, R.id.txt_remark, "field 'txtRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyInfoDetailsActivity target = this.target;
    // A second unbind fails here before it touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHomeHelpgroupPrevious = null;
    target.txtParentName = null;
    target.txtPhone = null;
    target.txtStuName = null;
    target.txtStuAge = null;
    target.txtStuGender = null;
    target.txtTime = null;
    target.imgTag = null;
    target.txtRemark = null;

    // Detaching the listener drops the back bar's reference to the activity that the listener
    // captured.
    rlHomeHelpgroupPreviousView.setOnClickListener(null);
    rlHomeHelpgroupPreviousView = null;
  }
}
