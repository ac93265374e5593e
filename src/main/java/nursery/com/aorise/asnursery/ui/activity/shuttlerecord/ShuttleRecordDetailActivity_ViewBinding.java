/*
 * Binds the record detail screen's views to the activity's fields and routes clicks on seven of
 * them, every view except imageView3, to the activity's onViewClicked. Each clickable view is also
 * kept in a private field here. That lets unbind, after nulling the activity's fields, still
 * remove the view's listener. unbind works only once and throws if called again.
 */
package nursery.com.aorise.asnursery.ui.activity.shuttlerecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;

public class ShuttleRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard in unbind reads it to detect a second call.
   */
  private ShuttleRecordDetailActivity target;

  /**
   * One private reference per clickable view, used only by unbind.
   */
  private View rlReturn;

  private View txtName;

  private View txtTime;

  private View txtAddress;

  private View textView;

  private View txtType;

  private View imgPhoto;

  @UiThread
  public ShuttleRecordDetailActivity_ViewBinding(ShuttleRecordDetailActivity target) {
    // Searches from the window's decor view, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShuttleRecordDetailActivity_ViewBinding(final ShuttleRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each clickable view is found, cast to the field's type and given a debouncing listener; a
    // missing id or a wrong type throws with this description in the message.
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    rlReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same handler with the clicked view, which then switches on
        // its id.
        target.onViewClicked(p0);
      }
    });
    // imageView3 is looked up and cast in one step and gets no listener or private reference.
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_name, "field 'txtName' and method 'onViewClicked'");
    target.txtName = Utils.castView(view, R.id.txt_name, "field 'txtName'", TextView.class);
    txtName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_time, "field 'txtTime' and method 'onViewClicked'");
    target.txtTime = Utils.castView(view, R.id.txt_time, "field 'txtTime'", TextView.class);
    txtTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_address, "field 'txtAddress' and method 'onViewClicked'");
    target.txtAddress = Utils.castView(view, R.id.txt_address, "field 'txtAddress'", TextView.class);
    txtAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView, "field 'textView' and method 'onViewClicked'");
    target.textView = Utils.castView(view, R.id.textView, "field 'textView'", TextView.class);
    textView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_type, "field 'txtType' and method 'onViewClicked'");
    target.txtType = Utils.castView(view, R.id.txt_type, "field 'txtType'", TextView.class);
    txtType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgPhoto is the last binding; clicking it is one of the two cases the activity's handler
    // acts on.
    view = Utils.findRequiredView(source, R.id.img_photo, "field 'imgPhoto' and method 'onViewClicked'");
    target.imgPhoto = Utils.castView(view, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    imgPhoto = view;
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
    ShuttleRecordDetailActivity target = this.target;
    // A repeated unbind finds target null and throws rather than clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first; the listeners below are reached through this class's
    // own references instead.
    target.rlReturn = null;
    target.imageView3 = null;
    target.txtName = null;
    target.txtTime = null;
    target.txtAddress = null;
    target.textView = null;
    target.txtType = null;
    target.imgPhoto = null;

    // Each listener is set to null before its reference is dropped, so the views stop calling into
    // the activity.
    rlReturn.setOnClickListener(null);
    rlReturn = null;
    txtName.setOnClickListener(null);
    txtName = null;
    txtTime.setOnClickListener(null);
    txtTime = null;
    txtAddress.setOnClickListener(null);
    txtAddress = null;
    textView.setOnClickListener(null);
    textView = null;
    txtType.setOnClickListener(null);
    txtType = null;
    imgPhoto.setOnClickListener(null);
    imgPhoto = null;
  }
}
