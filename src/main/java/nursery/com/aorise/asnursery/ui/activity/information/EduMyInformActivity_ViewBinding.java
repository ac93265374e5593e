/*
 * Connects EduMyInformActivity's annotated fields to views found by id in its window, and routes
 * back-area clicks to onViewClicked; unbind reverses this. The one-argument constructor searches
 * the activity's decor view. unbind may run only once, because the target reference is cleared on
 * the first call.
 */
package nursery.com.aorise.asnursery.ui.activity.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;

public class EduMyInformActivity_ViewBinding implements Unbinder {
    private EduMyInformActivity target;

    private View rlHomeHelpgroupPreviousView;

    @UiThread
    public EduMyInformActivity_ViewBinding(EduMyInformActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EduMyInformActivity_ViewBinding(final EduMyInformActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method if the layout lacks
        // this id.
        view = Utils.findRequiredView(source, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious' and method 'onViewClicked'");
        target.rlHomeHelpgroupPrevious = Utils.castView(view, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious'", RelativeLayout.class);
        rlHomeHelpgroupPreviousView = view;
        // The debouncing listener drops repeat clicks in the same frame, so one tap finishes the
        // activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.informListviewSend = Utils.findRequiredViewAsType(source, R.id.inform_listview_send, "field 'informListviewSend'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EduMyInformActivity target = this.target;
        // A second unbind throws, since target was nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlHomeHelpgroupPrevious = null;
        target.informListviewSend = null;

        rlHomeHelpgroupPreviousView.setOnClickListener(null);
        rlHomeHelpgroupPreviousView = null;
    }
}
