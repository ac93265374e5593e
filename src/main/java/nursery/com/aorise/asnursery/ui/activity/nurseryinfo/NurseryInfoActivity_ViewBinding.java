/*
 * Binds NurseryInfoActivity's txtHome, rlHomeHelpgroupPrevious, nurseryName and infoWebview fields
 * from the given root, or from the window's decor view by default. It also sends debounced clicks
 * on the back container to onViewClicked. unbind nulls the same four fields, removes the listener,
 * and throws if it is called again. The activity's plain textView field is not touched here.
 */
package nursery.com.aorise.asnursery.ui.activity.nurseryinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;

public class NurseryInfoActivity_ViewBinding implements Unbinder {
    private NurseryInfoActivity target;

    /**
     * Kept so that unbind can remove the listener from this exact view.
     */
    private View rlHomeHelpgroupPreviousView;

    @UiThread
    public NurseryInfoActivity_ViewBinding(NurseryInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NurseryInfoActivity_ViewBinding(final NurseryInfoActivity target, View source) {
        this.target = target;

        View view;
        target.txtHome = Utils.findRequiredViewAsType(source, R.id.txt_home, "field 'txtHome'", TextView.class);
        // The description names both the field and the method, so a missing id in the layout
        // reports everything that needs it.
        view = Utils.findRequiredView(source, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious' and method 'onViewClicked'");
        target.rlHomeHelpgroupPrevious = Utils.castView(view, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious'", RelativeLayout.class);
        rlHomeHelpgroupPreviousView = view;
        // Debouncing ignores a second tap that arrives while the first is still being handled, so
        // onViewClicked runs once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.nurseryName = Utils.findRequiredViewAsType(source, R.id.nursery_name, "field 'nurseryName'", TextView.class);
        target.infoWebview = Utils.findRequiredViewAsType(source, R.id.info_webview, "field 'infoWebview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NurseryInfoActivity target = this.target;
        // The first unbind nulls target, so any later call ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtHome = null;
        target.rlHomeHelpgroupPrevious = null;
        target.nurseryName = null;
        target.infoWebview = null;

        // Clearing the listener releases the anonymous listener's reference to the activity.
        rlHomeHelpgroupPreviousView.setOnClickListener(null);
        rlHomeHelpgroupPreviousView = null;
    }
}
