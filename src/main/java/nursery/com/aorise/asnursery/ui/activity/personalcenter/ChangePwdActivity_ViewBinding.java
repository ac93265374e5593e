package nursery.com.aorise.asnursery.ui.activity.personalcenter;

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

/**
 * ButterKnife binding for ChangePwdActivity (written in the generated form; no annotation processor runs).
 */
public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  private View viewRlHomeHelpgroupPrevious;

  private View viewTxtSubmit;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious' and method 'onViewClicked'");
    target.rlHomeHelpgroupPrevious = Utils.castView(view, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious'", RelativeLayout.class);
    viewRlHomeHelpgroupPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtOldPwd = Utils.findRequiredViewAsType(source, R.id.edt_old_pwd, "field 'edtOldPwd'", EditText.class);
    target.edtNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_new_pwd, "field 'edtNewPwd'", EditText.class);
    target.edtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.edt_confirm_pwd, "field 'edtConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onViewClicked'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    viewTxtSubmit = view;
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
    ChangePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHomeHelpgroupPrevious = null;
    target.edtOldPwd = null;
    target.edtNewPwd = null;
    target.edtConfirmPwd = null;
    target.txtSubmit = null;

    viewRlHomeHelpgroupPrevious.setOnClickListener(null);
    viewRlHomeHelpgroupPrevious = null;
    viewTxtSubmit.setOnClickListener(null);
    viewTxtSubmit = null;
  }
}
