/*
 * Binds the medication reminder record screen's views to its activity's fields and sends clicks on
 * the back control to the activity's onViewClicked. unbind later clears those fields again. The
 * one-argument constructor looks views up under the window's decor view, and the two-argument one
 * looks them up under any root it is given. unbind must run at most once, because it nulls the
 * target and then throws on any later call.
 */
package nursery.com.aorise.asnursery.ui.activity.medicationremind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.common.ListViewForScrollView;

//服药提醒记录
public class MedicationRemindRecordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then also serves as the sign that the bindings were cleared.
     */
    private MedicationRemindRecordActivity target;

    /**
     * Kept only so that unbind can detach the click listener from the same view it was set on.
     */
    private View rlReturnView;

    @UiThread
    public MedicationRemindRecordActivity_ViewBinding(MedicationRemindRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedicationRemindRecordActivity_ViewBinding(final MedicationRemindRecordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description when the id is missing from the layout, so
        // a layout mismatch shows up at bind time rather than as a later null field.
        view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
        target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
        rlReturnView = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewForScrollView.class);
        target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MedicationRemindRecordActivity target = this.target;
        // A second call lands here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlReturn = null;
        target.imageView5 = null;
        target.listview = null;
        target.pulltorefresh = null;

        // Removing the listener drops the activity reference that the anonymous listener holds
        // through the view.
        rlReturnView.setOnClickListener(null);
        rlReturnView = null;
    }
}
