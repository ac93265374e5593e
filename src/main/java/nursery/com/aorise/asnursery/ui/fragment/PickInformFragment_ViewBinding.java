/*
 * Connects the views of the notice-list layout to PickInformFragment's fields, and sends clicks on
 * the clear icon and search button to its onViewClicked, which tells them apart by view id. The
 * constructor looks up and stores every view. unbind, called from the fragment's onDestroyView,
 * nulls those fields and detaches both listeners, and may run only once.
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

public class PickInformFragment_ViewBinding implements Unbinder {
  private PickInformFragment target;

  /**
   * The two clickable views are kept so unbind can remove the listeners that hold the fragment.
   */
  private View view2131231018;

  private View view2131230788;

  @UiThread
  public PickInformFragment_ViewBinding(final PickInformFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the quoted field if the layout has no
    // view with that id or the view has another type.
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    view2131231018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.informListview = Utils.findRequiredViewAsType(source, R.id.inform_listview, "field 'informListview'", ListView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickInformFragment target = this.target;
    // A second call throws; target is cleared before the fields, so the binding counts as cleared
    // from here on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTitle = null;
    target.imgClear = null;
    target.btnSearch = null;
    target.informListview = null;
    target.pulltorefresh = null;

    view2131231018.setOnClickListener(null);
    view2131231018 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
  }
}
