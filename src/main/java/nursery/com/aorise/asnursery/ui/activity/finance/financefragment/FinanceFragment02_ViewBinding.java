/*
 * Binds each annotated view of FinanceFragment02 from the inflated layout and routes clicks on the
 * type and class rows into onViewClicked. The constructor fills the fragment's fields, and unbind
 * nulls them again and detaches both click listeners; a second unbind throws.
 */
package nursery.com.aorise.asnursery.ui.activity.finance.financefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.common.ListViewForScrollView;

public class FinanceFragment02_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a repeated unbind throw.
   */
  private FinanceFragment02 target;

  /**
   * Holds the type row so unbind can detach its click listener.
   */
  private View view2131231154;

  /**
   * Holds the class row for the same reason.
   */
  private View view2131231114;

  @UiThread
  public FinanceFragment02_ViewBinding(final FinanceFragment02 target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired helpers throw if the id is absent or the view has the wrong type,
    // so a layout change fails here rather than later.
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.imageView25 = Utils.findRequiredViewAsType(source, R.id.imageView25, "field 'imageView25'", ImageView.class);
    // Found once as a plain View, then cast, so the same instance gets both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", RelativeLayout.class);
    view2131231154 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtLine01 = Utils.findRequiredViewAsType(source, R.id.txt_line_01, "field 'txtLine01'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_class, "field 'txtClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_class, "field 'llClass' and method 'onViewClicked'");
    target.llClass = Utils.castView(view, R.id.ll_class, "field 'llClass'", RelativeLayout.class);
    view2131231114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtLine02 = Utils.findRequiredViewAsType(source, R.id.txt_line_02, "field 'txtLine02'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewForScrollView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceFragment02 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtType = null;
    target.imageView25 = null;
    target.llType = null;
    target.txtLine01 = null;
    target.txtClass = null;
    target.llClass = null;
    target.txtLine02 = null;
    target.txtTotal = null;
    target.listview = null;
    target.pulltorefresh = null;

    // Detaching the listeners stops the rows from holding the fragment once it is unbound.
    view2131231154.setOnClickListener(null);
    view2131231154 = null;
    view2131231114.setOnClickListener(null);
    view2131231114 = null;
  }
}
