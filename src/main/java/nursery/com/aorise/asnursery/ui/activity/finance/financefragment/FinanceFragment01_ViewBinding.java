/*
 * Connects the fragment's annotated fields to views found by id in the inflated layout. It wires
 * the type row, the start row, the end row and the query button to the fragment's onViewClicked
 * through debouncing listeners. unbind undoes all of this, and the fragment calls it from
 * onDestroyView.
 */
package nursery.com.aorise.asnursery.ui.activity.finance.financefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.common.ListViewForScrollView;

public class FinanceFragment01_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private FinanceFragment01 target;

  /**
   * Kept so unbind can remove the click listener that was set on each of these views.
   */
  private View llTypeView;
  private View llStartView;
  private View llEndView;
  private View txtQueryView;

  @UiThread
  public FinanceFragment01_ViewBinding(final FinanceFragment01 target, View source) {
    this.target = target;

    View view;
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.textView43 = Utils.findRequiredViewAsType(source, R.id.textView43, "field 'textView43'", TextView.class);
    target.imageView25 = Utils.findRequiredViewAsType(source, R.id.imageView25, "field 'imageView25'", ImageView.class);
    // The type row is both a field and a click source, so it is found once, cast, stored and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    llTypeView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked, which then
    // chooses its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", TextView.class);
    target.imageView10 = Utils.findRequiredViewAsType(source, R.id.imageView10, "field 'imageView10'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_start, "field 'llStart' and method 'onViewClicked'");
    target.llStart = Utils.castView(view, R.id.ll_start, "field 'llStart'", LinearLayout.class);
    llStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textView13 = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'textView13'", TextView.class);
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txt_end, "field 'txtEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end, "field 'llEnd' and method 'onViewClicked'");
    target.llEnd = Utils.castView(view, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
    llEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_query, "field 'txtQuery' and method 'onViewClicked'");
    target.txtQuery = Utils.castView(view, R.id.txt_query, "field 'txtQuery'", TextView.class);
    txtQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These three are looked up last, and only as fields, with no listener attached.
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewForScrollView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields are nulled, so any later unbind call fails fast
    // instead of running twice.
    FinanceFragment01 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtType = null;
    target.textView43 = null;
    target.imageView25 = null;
    target.llType = null;
    target.txtStart = null;
    target.imageView10 = null;
    target.llStart = null;
    target.textView13 = null;
    target.txtEnd = null;
    target.llEnd = null;
    target.txtQuery = null;
    target.txtTotal = null;
    target.listview = null;
    target.pulltorefresh = null;

    // Clearing the listeners releases the anonymous classes that hold the fragment.
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llStartView.setOnClickListener(null);
    llStartView = null;
    llEndView.setOnClickListener(null);
    llEndView = null;
    txtQueryView.setOnClickListener(null);
    txtQueryView = null;
  }
}
