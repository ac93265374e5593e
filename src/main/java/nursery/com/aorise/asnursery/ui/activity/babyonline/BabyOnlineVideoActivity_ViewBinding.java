/*
 * Binds BabyOnlineVideoActivity's four annotated fields by view id within a root view, which is
 * the window's decor view by default. unbind nulls the same four fields and drops the activity
 * reference, so it can run only once.
 */
package nursery.com.aorise.asnursery.ui.activity.babyonline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.wang.avi.AVLoadingIndicatorView;

import nursery.com.aorise.asnursery.R;

public class BabyOnlineVideoActivity_ViewBinding implements Unbinder {
  private BabyOnlineVideoActivity target;

  @UiThread
  public BabyOnlineVideoActivity_ViewBinding(BabyOnlineVideoActivity target) {
    // Searches the decor view, so the layout must already be set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyOnlineVideoActivity_ViewBinding(BabyOnlineVideoActivity target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type throws, naming the field in the message.
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.activityLiveDetails = Utils.findRequiredViewAsType(source, R.id.activity_live_details, "field 'activityLiveDetails'", RelativeLayout.class);
    target.PLVideoView = Utils.findRequiredViewAsType(source, R.id.plvideo, "field 'PLVideoView'", PLVideoTextureView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyOnlineVideoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avi = null;
    target.frame = null;
    target.activityLiveDetails = null;
    target.PLVideoView = null;
  }
}
