/*
 * Connects OperationActivity's back row and WebView to its fields, routes the row's clicks to
 * onViewClicked, and undoes all of this in unbind. The one-argument constructor searches the
 * activity's decor view, so the layout must be set first.
 */
package nursery.com.aorise.asnursery.ui.activity.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;

public class OperationActivity_ViewBinding implements Unbinder {
  private OperationActivity target;

  private View rlHomeHelpgroupPreviousView;

  @UiThread
  public OperationActivity_ViewBinding(OperationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperationActivity_ViewBinding(final OperationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious' and method 'onViewClicked'");
    target.rlHomeHelpgroupPrevious = Utils.castView(view, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious'", RelativeLayout.class);
    // Kept so unbind can still reach the view and remove its listener after the target's field has
    // been nulled.
    rlHomeHelpgroupPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHomeHelpgroupPrevious = null;
    target.webView = null;

    rlHomeHelpgroupPreviousView.setOnClickListener(null);
    rlHomeHelpgroupPreviousView = null;
  }
}
