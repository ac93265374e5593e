/*
 * Binds EDUMainActivity's container, three RelativeLayout fields and three Button fields to layout
 * views. It sends clicks on btn_home, btn_message and btn_activity to the single
 * onViewClicked(View), which tells them apart by id. Each clickable view is kept in its own field
 * so unbind can remove its listener; unbind may run only once.
 */
package nursery.com.aorise.asnursery.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;

public class EDUMainActivity_ViewBinding implements Unbinder {
  private EDUMainActivity target;

  private View view2131230782;

  private View view2131230780;

  private View view2131230775;

  @UiThread
  public EDUMainActivity_ViewBinding(EDUMainActivity target) {
    // Without an explicit source, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EDUMainActivity_ViewBinding(final EDUMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout that drops one of these ids fails when binding.
    target.fragmentsContainer = Utils.findRequiredViewAsType(source, R.id.fragments_container, "field 'fragmentsContainer'", FrameLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", RelativeLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", RelativeLayout.class);
    target.ll5 = Utils.findRequiredViewAsType(source, R.id.ll5, "field 'll5'", RelativeLayout.class);
    // Each button view is fetched once, cast into its field and reused for the listener;
    // view2131230780 keeps btn_home's view.
    view = Utils.findRequiredView(source, R.id.btn_home, "field 'btnHome' and method 'onViewClicked'");
    target.btnHome = Utils.castView(view, R.id.btn_home, "field 'btnHome'", Button.class);
    view2131230780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id;
        // DebouncingOnClickListener drops a tap that follows another too closely.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_message, "field 'btnMessaage' and method 'onViewClicked'");
    target.btnMessaage = Utils.castView(view, R.id.btn_message, "field 'btnMessaage'", Button.class);
    // view2131230782 holds btn_message's view, and view2131230775 below holds btn_activity's.
    view2131230782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activity, "field 'btnActivity' and method 'onViewClicked'");
    target.btnActivity = Utils.castView(view, R.id.btn_activity, "field 'btnActivity'", Button.class);
    view2131230775 = view;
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
    EDUMainActivity target = this.target;
    // Target is cleared first, so a repeated unbind fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentsContainer = null;
    target.ll1 = null;
    target.ll3 = null;
    target.ll5 = null;
    target.btnHome = null;
    target.btnMessaage = null;
    target.btnActivity = null;

    // Listeners are detached before the view references are dropped, so the buttons no longer hold
    // anonymous listeners that reference the activity.
    view2131230780.setOnClickListener(null);
    view2131230780 = null;
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
    view2131230775.setOnClickListener(null);
    view2131230775 = null;
  }
}
