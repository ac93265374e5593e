/*
 * Wires the views of NurseryQueryActivity's layout into the activity's fields and sends taps on
 * the return, delete, search and area views to its onViewClicked(View). The constructor looks up
 * each view by id under a root view and assigns it to the matching target field. It also keeps its
 * own references to the four clickable views. unbind later nulls the target's fields and detaches
 * those four listeners. Construction must happen after the layout is in place, and unbind may run
 * only once per instance.
 */
package nursery.com.aorise.asnursery.ui.activity.nurseryquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.common.ListViewForScrollView;

public class NurseryQueryActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private NurseryQueryActivity target;

  /**
   * These separate references to the clickable views let unbind detach their listeners after the
   * target's own view fields have already been cleared.
   */
  private View rlReturnClick;
  private View rlDeleteClick;
  private View txtSerachClick;
  private View llAreaClick;

  @UiThread
  public NurseryQueryActivity_ViewBinding(NurseryQueryActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NurseryQueryActivity_ViewBinding(final NurseryQueryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description if the id is not
    // found under source, so a layout without rl_return fails at bind time rather than later with
    // a NullPointerException.
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    // castView checks that the found view really is a RelativeLayout; any other widget type under
    // this id also fails here.
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    rlReturnClick = view;
    // The debouncing listener drops a click that arrives before a previous click has been handled,
    // so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the tapped view along, so onViewClicked must tell the four sources apart itself,
        // for example by id.
        target.onViewClicked(clicked);
      }
    });
    // Views that need no listener use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_delete, "field 'rlDelete' and method 'onViewClicked'");
    target.rlDelete = Utils.castView(view, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
    rlDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_serach, "field 'txtSerach' and method 'onViewClicked'");
    target.txtSerach = Utils.castView(view, R.id.txt_serach, "field 'txtSerach'", TextView.class);
    txtSerachClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewForScrollView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.imageView8 = Utils.findRequiredViewAsType(source, R.id.imageView8, "field 'imageView8'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onViewClicked'");
    target.llArea = Utils.castView(view, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    llAreaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imageView13 = Utils.findRequiredViewAsType(source, R.id.imageView13, "field 'imageView13'", ImageView.class);
    target.imageView14 = Utils.findRequiredViewAsType(source, R.id.imageView14, "field 'imageView14'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NurseryQueryActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlReturn = null;
    target.edtName = null;
    target.rlDelete = null;
    target.txtSerach = null;
    target.listview = null;
    target.pulltorefresh = null;
    target.txtAddress = null;
    target.imageView8 = null;
    target.llArea = null;
    target.imageView13 = null;
    target.imageView14 = null;

    // Removing each listener drops the anonymous class's hold on target, so the activity can be
    // collected even if a view outlives it.
    rlReturnClick.setOnClickListener(null);
    rlReturnClick = null;
    rlDeleteClick.setOnClickListener(null);
    rlDeleteClick = null;
    txtSerachClick.setOnClickListener(null);
    txtSerachClick = null;
    llAreaClick.setOnClickListener(null);
    llAreaClick = null;
  }
}
