/*
 * Connects ActivityFragment's annotated fields to the views in its inflated layout and sends
 * clicks on the logout button and the eight menu rows to the fragment's onViewClicked. The
 * constructor runs when the fragment calls ButterKnife.bind in onCreateView, and the fragment
 * keeps the returned object so it can call unbind from onDestroyView. Each clickable view is also
 * kept in one of this object's own fields, so unbind can detach its listener after clearing the
 * fragment's fields.
 */
package nursery.com.aorise.asnursery.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;

public class ActivityFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is null after unbind, which is how a repeated unbind is detected.
   */
  private ActivityFragment target;

  /**
   * The view fields below each hold one clickable view, in declaration order: the logout button,
   * then the info, setting, change-password, collection, select-id, operation, about-us and
   * finance rows.
   */
  private View view2131230783;

  private View view2131231139;

  private View view2131231142;

  private View view2131231136;

  private View view2131231138;

  private View view2131231141;

  private View view2131231140;

  private View view2131231135;

  private View view2131231126;

  @UiThread
  public ActivityFragment_ViewBinding(final ActivityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fetches the view untyped so it can be both cast into the field and stored
    // for unbind; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_my_loginout, "field 'loginout' and method 'onViewClicked'");
    target.loginout = Utils.castView(view, R.id.btn_my_loginout, "field 'loginout'", Button.class);
    view2131230783 = view;
    // Each debouncing listener drops a click that arrives before the previous one has been
    // handled, so a quick double tap on logout opens one dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtMyInfo = Utils.findRequiredViewAsType(source, R.id.txt_my_info, "field 'txtMyInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_info, "field 'llMyInfo' and method 'onViewClicked'");
    target.llMyInfo = Utils.castView(view, R.id.ll_my_info, "field 'llMyInfo'", LinearLayout.class);
    view2131231139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_setting, "field 'llMySetting' and method 'onViewClicked'");
    target.llMySetting = Utils.castView(view, R.id.ll_my_setting, "field 'llMySetting'", LinearLayout.class);
    view2131231142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_changepwd, "field 'llMyChangepwd' and method 'onViewClicked'");
    target.llMyChangepwd = Utils.castView(view, R.id.ll_my_changepwd, "field 'llMyChangepwd'", LinearLayout.class);
    view2131231136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_collection, "field 'llMyCollection' and method 'onViewClicked'");
    target.llMyCollection = Utils.castView(view, R.id.ll_my_collection, "field 'llMyCollection'", LinearLayout.class);
    view2131231138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_selectid, "field 'llMySelectid' and method 'onViewClicked'");
    target.llMySelectid = Utils.castView(view, R.id.ll_my_selectid, "field 'llMySelectid'", LinearLayout.class);
    view2131231141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_operation, "field 'llMyOperation' and method 'onViewClicked'");
    target.llMyOperation = Utils.castView(view, R.id.ll_my_operation, "field 'llMyOperation'", LinearLayout.class);
    view2131231140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_aboutus, "field 'llMyAboutus' and method 'onViewClicked'");
    target.llMyAboutus = Utils.castView(view, R.id.ll_my_aboutus, "field 'llMyAboutus'", LinearLayout.class);
    view2131231135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // txtHome and rlHomeHelpgroupPrevious are bound but get no listener, so they have no matching
    // view field here.
    target.txtHome = Utils.findRequiredViewAsType(source, R.id.txt_home, "field 'txtHome'", TextView.class);
    target.rlHomeHelpgroupPrevious = Utils.findRequiredViewAsType(source, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious'", RelativeLayout.class);
    target.txtFinance = Utils.findRequiredViewAsType(source, R.id.txt_finance, "field 'txtFinance'", TextView.class);
    // The finance row goes to the same onViewClicked, which chooses its destination from the
    // fragment's userType.
    view = Utils.findRequiredView(source, R.id.ll_finance, "field 'llFinance' and method 'onViewClicked'");
    target.llFinance = Utils.castView(view, R.id.ll_finance, "field 'llFinance'", LinearLayout.class);
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtMySetting = Utils.findRequiredViewAsType(source, R.id.txt_my_setting, "field 'txtMySetting'", TextView.class);
    target.txtMyChangepwd = Utils.findRequiredViewAsType(source, R.id.txt_my_changepwd, "field 'txtMyChangepwd'", TextView.class);
    target.txtMyCollection = Utils.findRequiredViewAsType(source, R.id.txt_my_collection, "field 'txtMyCollection'", TextView.class);
    target.txtMySelectid = Utils.findRequiredViewAsType(source, R.id.txt_my_selectid, "field 'txtMySelectid'", TextView.class);
    target.txtMyOperation = Utils.findRequiredViewAsType(source, R.id.txt_my_operation, "field 'txtMyOperation'", TextView.class);
    target.txtMyAboutus = Utils.findRequiredViewAsType(source, R.id.txt_my_aboutus, "field 'txtMyAboutus'", TextView.class);
    // imgFinance has to be bound here because initView sets its image right after bind returns.
    target.imgFinance = Utils.findRequiredViewAsType(source, R.id.img_finance, "field 'imgFinance'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFragment target = this.target;
    // Throws on a second call because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets its destroyed views be collected while the fragment
    // itself lives on.
    target.loginout = null;
    target.txtMyInfo = null;
    target.llMyInfo = null;
    target.llMySetting = null;
    target.llMyChangepwd = null;
    target.llMyCollection = null;
    target.llMySelectid = null;
    target.llMyOperation = null;
    target.llMyAboutus = null;
    target.txtHome = null;
    target.rlHomeHelpgroupPrevious = null;
    target.txtFinance = null;
    target.llFinance = null;
    target.txtMySetting = null;
    target.txtMyChangepwd = null;
    target.txtMyCollection = null;
    target.txtMySelectid = null;
    target.txtMyOperation = null;
    target.txtMyAboutus = null;
    target.imgFinance = null;

    // The listeners capture the fragment, so they are removed from each stored view before that
    // reference is dropped.
    view2131230783.setOnClickListener(null);
    view2131230783 = null;
    view2131231139.setOnClickListener(null);
    view2131231139 = null;
    view2131231142.setOnClickListener(null);
    view2131231142 = null;
    view2131231136.setOnClickListener(null);
    view2131231136 = null;
    view2131231138.setOnClickListener(null);
    view2131231138 = null;
    view2131231141.setOnClickListener(null);
    view2131231141 = null;
    view2131231140.setOnClickListener(null);
    view2131231140 = null;
    view2131231135.setOnClickListener(null);
    view2131231135 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
  }
}
