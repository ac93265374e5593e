/*
 * Binds five views of SendInformFragment's layout to its fields and sends clicks on the clear icon
 * and search button to onViewClicked. The constructor fails if any id is missing or has the wrong
 * type. unbind clears the fields and removes both click listeners, and it may run once per
 * binding.
 */
package nursery.com.aorise.asnursery.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import nursery.com.aorise.asnursery.R;

public class SendInformFragment_ViewBinding implements Unbinder {
  private SendInformFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the fragment's
   * own fields have been set to null.
   */
  private View imgClearView;

  private View btnSearchView;

  @UiThread
  public SendInformFragment_ViewBinding(final SendInformFragment target, View source) {
    this.target = target;

    View view;
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    // One lookup serves both the field and the click listener; the text names both so a missing
    // view reports each use.
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    // ButterKnife's debouncing listener ignores repeat clicks until its posted re-enable runs on
    // the main thread, so a fast double tap starts a single search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.informListviewSend = Utils.findRequiredViewAsType(source, R.id.inform_listview_sendbox, "field 'informListviewSend'", ListView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendInformFragment target = this.target;
    // A second unbind on the same binding throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTitle = null;
    target.imgClear = null;
    target.btnSearch = null;
    target.informListviewSend = null;
    target.pulltorefresh = null;

    // Removing the listeners drops their references to the fragment from views that may outlive
    // it.
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
