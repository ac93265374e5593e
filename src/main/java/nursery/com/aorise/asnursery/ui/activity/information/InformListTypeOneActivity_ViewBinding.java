/*
 * ButterKnife binding for InformListTypeOneActivity that finds each annotated view in the
 * activity's view tree and casts it into the matching field. It also wires the back and release
 * views to onViewClicked. unbind reverses this by nulling the fields and detaching both listeners,
 * so the views stop referring to the activity.
 */
package nursery.com.aorise.asnursery.ui.activity.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;

public class InformListTypeOneActivity_ViewBinding implements Unbinder {
  private InformListTypeOneActivity target;

  /**
   * The clickable views are kept in their own fields so unbind can remove their listeners after
   * the activity's fields are cleared.
   */
  private View rlHomeHelpgroupPreviousView;

  private View imgInformReleaseView;

  @UiThread
  public InformListTypeOneActivity_ViewBinding(InformListTypeOneActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformListTypeOneActivity_ViewBinding(final InformListTypeOneActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its message names the field and the
    // method, instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious' and method 'onViewClicked'");
    target.rlHomeHelpgroupPrevious = Utils.castView(view, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious'", RelativeLayout.class);
    rlHomeHelpgroupPreviousView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // dispatched, then passes the view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.informViewpage = Utils.findRequiredViewAsType(source, R.id.inform_viewpage, "field 'informViewpage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_inform_release, "field 'imgInformRelease' and method 'onViewClicked'");
    target.imgInformRelease = Utils.castView(view, R.id.img_inform_release, "field 'imgInformRelease'", ImageView.class);
    imgInformReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgPre = Utils.findRequiredViewAsType(source, R.id.img_pre, "field 'imgPre'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformListTypeOneActivity target = this.target;
    // A second unbind fails here instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHomeHelpgroupPrevious = null;
    target.tabLayout = null;
    target.informViewpage = null;
    target.imgInformRelease = null;
    target.txtTitle = null;
    target.imgPre = null;

    rlHomeHelpgroupPreviousView.setOnClickListener(null);
    rlHomeHelpgroupPreviousView = null;
    imgInformReleaseView.setOnClickListener(null);
    imgInformReleaseView = null;
  }
}
