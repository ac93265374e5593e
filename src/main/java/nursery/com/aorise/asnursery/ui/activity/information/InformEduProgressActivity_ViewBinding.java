/*
 * Connects InformEduProgressActivity's back area, tab layout and view pager to views found by id
 * in its window, and routes back-area clicks to onViewClicked. unbind clears the three fields,
 * removes the click listener, and throws if it is called a second time.
 */
package nursery.com.aorise.asnursery.ui.activity.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;

public class InformEduProgressActivity_ViewBinding implements Unbinder {
    private InformEduProgressActivity target;

    /**
     * Held only so unbind can remove its click listener.
     */
    private View rlHomeHelpgroupPreviousView;

    @UiThread
    public InformEduProgressActivity_ViewBinding(InformEduProgressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InformEduProgressActivity_ViewBinding(final InformEduProgressActivity target, View source) {
        this.target = target;

        View view;
        // Throws, with a message naming the field and method, if the layout has no view with this
        // id.
        view = Utils.findRequiredView(source, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious' and method 'onViewClicked'");
        target.rlHomeHelpgroupPrevious = Utils.castView(view, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious'", RelativeLayout.class);
        rlHomeHelpgroupPreviousView = view;
        // Repeated clicks in the same frame are dropped, so finish runs once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.informViewpage = Utils.findRequiredViewAsType(source, R.id.inform_viewpage, "field 'informViewpage'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InformEduProgressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlHomeHelpgroupPrevious = null;
        target.tabLayout = null;
        target.informViewpage = null;

        rlHomeHelpgroupPreviousView.setOnClickListener(null);
        rlHomeHelpgroupPreviousView = null;
    }
}
