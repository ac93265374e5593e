/*
 * Fills the four view fields of BabyOnlineAdapter.ViewHolder from a row view by id, and nulls them
 * again on unbind. A missing view fails with a message naming the field.
 */
package nursery.com.aorise.asnursery.ui.activity.babyonline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;

public class BabyOnlineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BabyOnlineAdapter.ViewHolder target;

  @UiThread
  public BabyOnlineAdapter$ViewHolder_ViewBinding(BabyOnlineAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts, so a view of the wrong class also fails here.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgStart = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'imgStart'", ImageView.class);
    target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'rlBackground'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyOnlineAdapter.ViewHolder target = this.target;
    // Unbinding twice throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img1 = null;
    target.txtTitle = null;
    target.imgStart = null;
    target.rlBackground = null;
  }
}
