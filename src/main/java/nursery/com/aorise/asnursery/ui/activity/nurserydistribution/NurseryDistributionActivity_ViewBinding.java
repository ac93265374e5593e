/*
 * Binds the distribution screen's back control: it looks up rl_return under the given root (the
 * window's decor view by default), stores it in the activity's rlReturn field, and sends debounced
 * clicks to onViewClicked. unbind clears the field and the listener, and it may be called only
 * once.
 */
package nursery.com.aorise.asnursery.ui.activity.nurserydistribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;

public class NurseryDistributionActivity_ViewBinding implements Unbinder {
    private NurseryDistributionActivity target;

    /**
     * Held so that unbind can remove the listener it set.
     */
    private View rlReturnView;

    @UiThread
    public NurseryDistributionActivity_ViewBinding(NurseryDistributionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NurseryDistributionActivity_ViewBinding(final NurseryDistributionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
        target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
        rlReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NurseryDistributionActivity target = this.target;
        // A repeated unbind fails here because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlReturn = null;

        // Removing the listener ends the view's reference to the activity.
        rlReturnView.setOnClickListener(null);
        rlReturnView = null;
    }
}
