/*
 * Attaches InformParTeaDetailsActivity's views to its fields: the back bar, forward bar and
 * attachment label, each also given a click listener, plus the title, time, sender and web view.
 * All three listeners call the activity's onViewClicked with the clicked view, which switches on
 * its id. Every lookup is required and typed, so a missing id or a view of the wrong class fails
 * right at construction. unbind undoes the fields and listeners, and may run only once.
 */
package nursery.com.aorise.asnursery.ui.activity.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;

/**
 * ButterKnife binding for InformParTeaDetailsActivity (written in the generated form; no annotation processor runs).
 */
public class InformParTeaDetailsActivity_ViewBinding implements Unbinder {
  private InformParTeaDetailsActivity target;

  /**
   * The three clickable views are kept apart from the activity fields, so unbind can still remove
   * their listeners after those fields are set to null.
   */
  private View viewRlHomeHelpgroupPrevious;

  private View viewRlRight;

  private View viewTxtFujian;

  @UiThread
  public InformParTeaDetailsActivity_ViewBinding(InformParTeaDetailsActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformParTeaDetailsActivity_ViewBinding(final InformParTeaDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious' and method 'onViewClicked'");
    target.rlHomeHelpgroupPrevious = Utils.castView(view, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious'", RelativeLayout.class);
    viewRlHomeHelpgroupPrevious = view;
    // DebouncingOnClickListener ignores further clicks that follow a handled one too quickly, so a
    // fast double tap won't run finish or forwarding twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onViewClicked'");
    target.rlRight = Utils.castView(view, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    viewRlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener are found and cast in one step, and no reference is kept for them.
    target.txtInformTitle = Utils.findRequiredViewAsType(source, R.id.txt_inform_title, "field 'txtInformTitle'", TextView.class);
    target.txtInformTime = Utils.findRequiredViewAsType(source, R.id.txt_inform_time, "field 'txtInformTime'", TextView.class);
    target.txtSendName = Utils.findRequiredViewAsType(source, R.id.txt_send_name, "field 'txtSendName'", TextView.class);
    target.infoWebview = Utils.findRequiredViewAsType(source, R.id.info_webview, "field 'infoWebview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.txt_fujian, "field 'txtFujian' and method 'onViewClicked'");
    target.txtFujian = Utils.castView(view, R.id.txt_fujian, "field 'txtFujian'", TextView.class);
    viewTxtFujian = view;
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
    InformParTeaDetailsActivity target = this.target;
    // Thrown on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHomeHelpgroupPrevious = null;
    target.rlRight = null;
    target.txtInformTitle = null;
    target.txtInformTime = null;
    target.txtSendName = null;
    target.infoWebview = null;
    target.txtFujian = null;

    // Listeners are cleared last, through the kept views.
    viewRlHomeHelpgroupPrevious.setOnClickListener(null);
    viewRlHomeHelpgroupPrevious = null;
    viewRlRight.setOnClickListener(null);
    viewRlRight = null;
    viewTxtFujian.setOnClickListener(null);
    viewTxtFujian = null;
  }
}
