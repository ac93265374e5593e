/*
 * Connects a SchoolBusActivity to its layout. Each field is looked up by id in a source view, cast
 * to its widget type and stored on the activity. Clicks on the back row, the clear icon and the
 * search button all go to the activity's one onViewClicked method. Those three views are also kept
 * here so unbind can remove their listeners, and unbind may run only once.
 */
package nursery.com.aorise.asnursery.ui.activity.schoolbus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import nursery.com.aorise.asnursery.R;

public class SchoolBusActivity_ViewBinding implements Unbinder {
  private SchoolBusActivity target;

  /**
   * Kept only so unbind can detach the back row's listener; the next two fields do the same for
   * the clear icon and the search button.
   */
  private View view7f080706;

  private View view7f080695;

  private View view7f080330;

  /**
   * Searches from the window's decor view, so ids are found anywhere in the activity's layout.
   */
  @UiThread
  public SchoolBusActivity_ViewBinding(SchoolBusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required lookup throws if the id is missing or the view has another type, so dropping or
   * retyping one of these views in the layout fails here, when binding.
   */
  @UiThread
  public SchoolBusActivity_ViewBinding(final SchoolBusActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious' and method 'onViewClicked'");
    target.rlHomeHelpgroupPrevious = Utils.castView(view, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious'", RelativeLayout.class);
    view7f080706 = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // reaches onViewClicked once; the activity tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    view7f080695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    view7f080330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.informListview = Utils.findRequiredViewAsType(source, R.id.inform_listview, "field 'informListview'", ListView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
  }

  /**
   * Nulling target first makes a second call throw, and clearing fields and listeners removes
   * every reference between these views and the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SchoolBusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHomeHelpgroupPrevious = null;
    target.edtTitle = null;
    target.imgClear = null;
    target.btnSearch = null;
    target.informListview = null;
    target.pulltorefresh = null;

    view7f080706.setOnClickListener(null);
    view7f080706 = null;
    view7f080695.setOnClickListener(null);
    view7f080695 = null;
    view7f080330.setOnClickListener(null);
    view7f080330 = null;
  }
}
