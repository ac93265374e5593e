/*
 * Binds CommonOpenPictureActivity's img, txtSave and avi fields to their layout views and routes
 * clicks on txt_save to onViewClicked. The constructor does the binding; unbind undoes it and may
 * run only once.
 */
package nursery.com.aorise.asnursery.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.wang.avi.AVLoadingIndicatorView;

import nursery.com.aorise.asnursery.R;

public class CommonOpenPictureActivity_ViewBinding implements Unbinder {
  private CommonOpenPictureActivity target;

  private View view2131231531;

  @UiThread
  public CommonOpenPictureActivity_ViewBinding(CommonOpenPictureActivity target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonOpenPictureActivity_ViewBinding(final CommonOpenPictureActivity target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", PhotoView.class);
    // One view both fills txtSave and carries the click handler, so it is kept in view2131231531
    // for unbind.
    view = Utils.findRequiredView(source, R.id.txt_save, "field 'txtSave' and method 'onViewClicked'");
    target.txtSave = Utils.castView(view, R.id.txt_save, "field 'txtSave'", TextView.class);
    view2131231531 = view;
    // ButterKnife's DebouncingOnClickListener drops a tap that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonOpenPictureActivity target = this.target;
    // Target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.txtSave = null;
    target.avi = null;

    // Detaching the listener drops the anonymous class that holds a reference to the activity.
    view2131231531.setOnClickListener(null);
    view2131231531 = null;
  }
}
