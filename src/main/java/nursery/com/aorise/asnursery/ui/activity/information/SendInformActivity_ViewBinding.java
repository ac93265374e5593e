/*
 * Connects SendInformActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view under the source view, stores it in the matching field, and routes clicks
 * from the back bar, range row and submit button to onViewClicked. It keeps its own references to
 * those three clickable views so unbind can detach their listeners after the activity's fields are
 * cleared. A binding can be cleared only once.
 */
package nursery.com.aorise.asnursery.ui.activity.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.common.MyGridView;

import nursery.com.aorise.asnursery.R;

/**
 * ButterKnife binding for SendInformActivity (written in the generated form; no annotation processor runs).
 */
public class SendInformActivity_ViewBinding implements Unbinder {
  private SendInformActivity target;

  /**
   * Held separately because unbind nulls the activity fields before it removes these listeners.
   */
  private View viewRlHomeHelpgroupPrevious;

  private View viewLlRange;

  private View viewTxtSubmit;

  @UiThread
  public SendInformActivity_ViewBinding(SendInformActivity target) {
    // Without a given root, views are looked up from the window's decor view, which holds
    // everything set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendInformActivity_ViewBinding(final SendInformActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious' and method 'onViewClicked'");
    target.rlHomeHelpgroupPrevious = Utils.castView(view, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious'", RelativeLayout.class);
    viewRlHomeHelpgroupPrevious = view;
    // The debouncing listener suppresses back-to-back clicks that land before the main thread
    // re-enables it, so near-simultaneous taps produce a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.ll_range, "field 'llRange' and method 'onViewClicked'");
    target.llRange = Utils.castView(view, R.id.ll_range, "field 'llRange'", LinearLayout.class);
    viewLlRange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtRange = Utils.findRequiredViewAsType(source, R.id.txt_range, "field 'txtRange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onViewClicked'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    viewTxtSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendInformActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHomeHelpgroupPrevious = null;
    target.edtTitle = null;
    target.edtContent = null;
    target.gridview = null;
    target.llRange = null;
    target.txtRange = null;
    target.txtSubmit = null;

    // Removing listeners stops the inner classes, which hold target, from calling into a cleared
    // activity.
    viewRlHomeHelpgroupPrevious.setOnClickListener(null);
    viewRlHomeHelpgroupPrevious = null;
    viewLlRange.setOnClickListener(null);
    viewLlRange = null;
    viewTxtSubmit.setOnClickListener(null);
    viewTxtSubmit = null;
  }
}
