/*
 * Connects MyInfoActivity's annotated fields to views found by id under a root view and sends
 * clicks on five of them to onViewClicked. Each lookup requires the view to exist and have the
 * expected type, so a layout that lacks an id fails while binding instead of later. The five
 * clickable views are kept in fields so unbind can detach their listeners. unbind clears the
 * activity's fields and those listeners and can run only once.
 */
package nursery.com.aorise.asnursery.ui.activity.personalcenter;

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

import de.hdodenhof.circleimageview.CircleImageView;

import nursery.com.aorise.asnursery.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as cleared.
   */
  private MyInfoActivity target;

  /**
   * These five references exist only so unbind can remove each click listener.
   */
  private View rlHomeHelpgroupPreviousView;
  private View imgMyUploadimgaeView;
  private View img1MyUploadimgaeView;
  private View llMyUpdateSexView;
  private View llMyUpdateBirthdayView;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Uses the window's decor view as the search root, so every id has to be in the activity's
    // current content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    target.txtMyInfo = Utils.findRequiredViewAsType(source, R.id.txt_my_info, "field 'txtMyInfo'", TextView.class);
    target.imgPre = Utils.findRequiredViewAsType(source, R.id.img_pre, "field 'imgPre'", ImageView.class);
    // Each clickable view is looked up once and then cast, so one reference serves both the field
    // and the listener; the description text is what the error names if the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious' and method 'onViewClicked'");
    target.rlHomeHelpgroupPrevious = Utils.castView(view, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious'", RelativeLayout.class);
    rlHomeHelpgroupPreviousView = view;
    // The debounced listener filters out rapid repeat clicks and passes the clicked view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_my_uploadimgae, "field 'imgMyUploadimgae' and method 'onViewClicked'");
    target.imgMyUploadimgae = Utils.castView(view, R.id.img_my_uploadimgae, "field 'imgMyUploadimgae'", CircleImageView.class);
    imgMyUploadimgaeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img1_my_uploadimgae, "field 'img1MyUploadimgae' and method 'onViewClicked'");
    target.img1MyUploadimgae = Utils.castView(view, R.id.img1_my_uploadimgae, "field 'img1MyUploadimgae'", ImageView.class);
    img1MyUploadimgaeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtMyName = Utils.findRequiredViewAsType(source, R.id.txt_my_name, "field 'txtMyName'", TextView.class);
    target.txtMyClass = Utils.findRequiredViewAsType(source, R.id.txt_my_class, "field 'txtMyClass'", TextView.class);
    target.txtMySchool = Utils.findRequiredViewAsType(source, R.id.txt_my_school, "field 'txtMySchool'", TextView.class);
    target.txtMySex = Utils.findRequiredViewAsType(source, R.id.txt_my_sex, "field 'txtMySex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_update_sex, "field 'llMyUpdateSex' and method 'onViewClicked'");
    target.llMyUpdateSex = Utils.castView(view, R.id.ll_my_update_sex, "field 'llMyUpdateSex'", LinearLayout.class);
    llMyUpdateSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtMyBirthday = Utils.findRequiredViewAsType(source, R.id.txt_my_birthday, "field 'txtMyBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_update_birthday, "field 'llMyUpdateBirthday' and method 'onViewClicked'");
    target.llMyUpdateBirthday = Utils.castView(view, R.id.ll_my_update_birthday, "field 'llMyUpdateBirthday'", LinearLayout.class);
    llMyUpdateBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The class row is bound without a click listener, so no reference is kept for it.
    target.llMyClass = Utils.findRequiredViewAsType(source, R.id.ll_my_class, "field 'llMyClass'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoActivity target = this.target;
    // A second call throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbinding.
    target.txtMyInfo = null;
    target.imgPre = null;
    target.rlHomeHelpgroupPrevious = null;
    target.imgMyUploadimgae = null;
    target.img1MyUploadimgae = null;
    target.txtMyName = null;
    target.txtMyClass = null;
    target.txtMySchool = null;
    target.txtMySex = null;
    target.llMyUpdateSex = null;
    target.txtMyBirthday = null;
    target.llMyUpdateBirthday = null;
    target.llMyClass = null;

    // Detaching each listener drops its reference to the activity before the stored view is
    // released.
    rlHomeHelpgroupPreviousView.setOnClickListener(null);
    rlHomeHelpgroupPreviousView = null;
    imgMyUploadimgaeView.setOnClickListener(null);
    imgMyUploadimgaeView = null;
    img1MyUploadimgaeView.setOnClickListener(null);
    img1MyUploadimgaeView = null;
    llMyUpdateSexView.setOnClickListener(null);
    llMyUpdateSexView = null;
    llMyUpdateBirthdayView.setOnClickListener(null);
    llMyUpdateBirthdayView = null;
  }
}
