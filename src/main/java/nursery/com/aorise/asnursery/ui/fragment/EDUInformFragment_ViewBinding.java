/*
 * Connects EDUInformFragment's seven view fields to the inflated layout and routes clicks on three
 * of them to its onViewClicked. The four views that are not clickable are looked up and
 * type-checked in one step. The three clickable ones are also kept privately and each gets a
 * debouncing listener. unbind nulls all seven fields and detaches the three listeners. A second
 * call throws.
 */
package nursery.com.aorise.asnursery.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import nursery.com.aorise.asnursery.R;

public class EDUInformFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; unbind uses the null state to reject a second call.
   */
  private EDUInformFragment target;

  /**
   * Each such field keeps a clicked view only so unbind can remove its listener after the
   * fragment's own field is cleared.
   */
  private View view2131231018;

  private View view2131230788;

  private View view2131231035;

  @UiThread
  public EDUInformFragment_ViewBinding(final EDUInformFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both looks up the id and checks the type, and throws if either fails;
    // the text names the field for that error.
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    view2131231018 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on search sends one
    // request instead of two.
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
    // The list and the pull-to-refresh layout get no click binding here; initViews attaches their
    // item and refresh listeners itself.
    target.informListviewSend = Utils.findRequiredViewAsType(source, R.id.inform_listview_send, "field 'informListviewSend'", ListView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_inform_release, "field 'imgInformRelease' and method 'onViewClicked'");
    target.imgInformRelease = Utils.castView(view, R.id.img_inform_release, "field 'imgInformRelease'", ImageView.class);
    view2131231035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // txtHome is only bound and has no listener.
    target.txtHome = Utils.findRequiredViewAsType(source, R.id.txt_home, "field 'txtHome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EDUInformFragment target = this.target;
    // Clearing target before anything else makes a repeated unbind throw rather than act on fields
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTitle = null;
    target.imgClear = null;
    target.btnSearch = null;
    target.informListviewSend = null;
    target.pulltorefresh = null;
    target.imgInformRelease = null;
    target.txtHome = null;

    // Detaching each listener removes the anonymous class's hold on the fragment, and the private
    // field is then cleared.
    view2131231018.setOnClickListener(null);
    view2131231018 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
  }
}
