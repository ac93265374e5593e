/*
 * Connects CloudDetailActivity's view fields to views found under a root view, and routes clicks
 * on the back area, the change icon and the open button to onViewClicked. unbind reverses all of
 * this. The one-argument constructor uses the activity window's decor view as the root. Every
 * lookup is required: a missing id or a view of the wrong type throws, and the description string
 * is used in the message.
 */
package nursery.com.aorise.asnursery.ui.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.common.ListViewForScrollView;

public class CloudDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private CloudDetailActivity target;

  /**
   * Keeps the three clickable views so unbind can still remove their listeners after the target's
   * fields have been set to null.
   */
  private View rlHomeHelpgroupPreviousView;

  private View imgChangeView;

  private View btnOpenView;

  @UiThread
  public CloudDetailActivity_ViewBinding(CloudDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudDetailActivity_ViewBinding(final CloudDetailActivity target, View source) {
    this.target = target;

    View view;
    target.txtHome = Utils.findRequiredViewAsType(source, R.id.txt_home, "field 'txtHome'", TextView.class);
    // Looks the view up untyped first, so the same instance is stored as a typed field and also
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious' and method 'onViewClicked'");
    target.rlHomeHelpgroupPrevious = Utils.castView(view, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious'", RelativeLayout.class);
    rlHomeHelpgroupPreviousView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCollectionPreview = Utils.findRequiredViewAsType(source, R.id.img_collection_preview, "field 'imgCollectionPreview'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtFormat = Utils.findRequiredViewAsType(source, R.id.txt_format, "field 'txtFormat'", TextView.class);
    target.txtSize = Utils.findRequiredViewAsType(source, R.id.txt_size, "field 'txtSize'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_change, "field 'imgChange' and method 'onViewClicked'");
    target.imgChange = Utils.castView(view, R.id.img_change, "field 'imgChange'", ImageView.class);
    imgChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtLiulanliang = Utils.findRequiredViewAsType(source, R.id.txt_liulanliang, "field 'txtLiulanliang'", TextView.class);
    target.txtXihuan = Utils.findRequiredViewAsType(source, R.id.txt_xihuan, "field 'txtXihuan'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewForScrollView.class);
    target.cbCollect = Utils.findRequiredViewAsType(source, R.id.cb_collect, "field 'cbCollect'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'onViewClicked'");
    target.btnOpen = Utils.castView(view, R.id.btn_open, "field 'btnOpen'", Button.class);
    btnOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudDetailActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHome = null;
    target.rlHomeHelpgroupPrevious = null;
    target.imgCollectionPreview = null;
    target.txtTitle = null;
    target.txtFormat = null;
    target.txtSize = null;
    target.txtContent = null;
    target.imgChange = null;
    target.txtLiulanliang = null;
    target.txtXihuan = null;
    target.listview = null;
    target.cbCollect = null;
    target.btnOpen = null;
    target.imgVip = null;
    target.scrollView = null;

    // Listeners are removed through the saved views because the matching target fields were
    // already set to null above.
    rlHomeHelpgroupPreviousView.setOnClickListener(null);
    rlHomeHelpgroupPreviousView = null;
    imgChangeView.setOnClickListener(null);
    imgChangeView = null;
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
  }
}
