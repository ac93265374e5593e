package nursery.com.aorise.asnursery.ui.activity.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;

/**
 * ButterKnife binding for EduInfoActivity (written in the generated form; no annotation processor runs).
 */
public class EduInfoActivity_ViewBinding implements Unbinder {
  private EduInfoActivity target;

  private View viewRlHomeHelpgroupPrevious;

  @UiThread
  public EduInfoActivity_ViewBinding(EduInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduInfoActivity_ViewBinding(final EduInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious' and method 'onViewClicked'");
    target.rlHomeHelpgroupPrevious = Utils.castView(view, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious'", RelativeLayout.class);
    viewRlHomeHelpgroupPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtRoleName = Utils.findRequiredViewAsType(source, R.id.txt_role_name, "field 'txtRoleName'", TextView.class);
    target.txtEduName = Utils.findRequiredViewAsType(source, R.id.txt_edu_name, "field 'txtEduName'", TextView.class);
    target.txtEduDepartment = Utils.findRequiredViewAsType(source, R.id.txt_edu_department, "field 'txtEduDepartment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHomeHelpgroupPrevious = null;
    target.txtName = null;
    target.txtPhone = null;
    target.txtRoleName = null;
    target.txtEduName = null;
    target.txtEduDepartment = null;

    viewRlHomeHelpgroupPrevious.setOnClickListener(null);
    viewRlHomeHelpgroupPrevious = null;
  }
}
