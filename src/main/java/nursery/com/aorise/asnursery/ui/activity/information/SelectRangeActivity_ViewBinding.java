/*
 * Connects SelectRangeActivity's layout views to its fields and routes clicks on three views to
 * its handlers. The list view and the select-all box are only looked up and cast. The select-all
 * row, the submit text and the back row also get click listeners, and these views are kept so that
 * unbind can detach them. unbind clears every field and can run only once.
 */
package nursery.com.aorise.asnursery.ui.activity.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;

public class SelectRangeActivity_ViewBinding implements Unbinder {
  private SelectRangeActivity target;

  private View view2131231131;

  private View view2131231545;

  private View view2131231251;

  @UiThread
  public SelectRangeActivity_ViewBinding(SelectRangeActivity target) {
    // The search starts at the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRangeActivity_ViewBinding(final SelectRangeActivity target, View source) {
    this.target = target;

    View view;
    target.informListviewSelectrange = Utils.findRequiredViewAsType(source, R.id.inform_listview_selectrange, "field 'informListviewSelectrange'", ListView.class);
    target.imgCheckAll = Utils.findRequiredViewAsType(source, R.id.img_check_all, "field 'imgCheckAll'", CheckBox.class);
    // findRequiredView throws if the id is missing, and it names the field and method in the error
    // message.
    view = Utils.findRequiredView(source, R.id.ll_inform_select_all, "field 'llInformSelectAll' and method 'onViewClicked'");
    target.llInformSelectAll = Utils.castView(view, R.id.ll_inform_select_all, "field 'llInformSelectAll'", LinearLayout.class);
    // The view is kept only so that unbind can later remove this listener.
    view2131231131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked receives the tapped view and uses its id to pick the branch.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onViewClicked'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    view2131231545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious', method 'onViewClicked', and method 'onViewClicked'");
    target.rlHomeHelpgroupPrevious = Utils.castView(view, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious'", RelativeLayout.class);
    view2131231251 = view;
    // The back row's listener calls both handlers: onViewClicked(View) reaches its back-row case,
    // then the no-argument onViewClicked runs. Each of them calls finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRangeActivity target = this.target;
    // unbind nulls target on its first call, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.informListviewSelectrange = null;
    target.imgCheckAll = null;
    target.llInformSelectAll = null;
    target.txtSubmit = null;
    target.rlHomeHelpgroupPrevious = null;

    // Clearing each listener ends the view's reference to the activity.
    view2131231131.setOnClickListener(null);
    view2131231131 = null;
    view2131231545.setOnClickListener(null);
    view2131231545 = null;
    view2131231251.setOnClickListener(null);
    view2131231251 = null;
  }
}
