/*
 * Connects InformEDUDetailsActivity's seven annotated fields to views found by id in its window.
 * Clicks on the back area and on the attachment label both go to the same onViewClicked. Each call
 * passes the clicked view, so the activity can tell the two apart by id. unbind clears every
 * field, detaches both listeners, and can run only once.
 */
package nursery.com.aorise.asnursery.ui.activity.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;

public class InformEDUDetailsActivity_ViewBinding implements Unbinder {
    private InformEDUDetailsActivity target;

    /**
     * These two views are kept so unbind can remove the listeners set on them.
     */
    private View rlHomeHelpgroupPreviousView;
    private View txtFujianView;

    @UiThread
    public InformEDUDetailsActivity_ViewBinding(InformEDUDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InformEDUDetailsActivity_ViewBinding(final InformEDUDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, with a message naming the field, if the id is missing or
        // the view is not of the given class.
        target.imgPre = Utils.findRequiredViewAsType(source, R.id.img_pre, "field 'imgPre'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious' and method 'onViewClicked'");
        target.rlHomeHelpgroupPrevious = Utils.castView(view, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious'", RelativeLayout.class);
        rlHomeHelpgroupPreviousView = view;
        // The debouncing listener ignores a second click in the same frame, so a quick double tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view; onViewClicked switches on its id.
                target.onViewClicked(p0);
            }
        });
        target.nurseryName = Utils.findRequiredViewAsType(source, R.id.nursery_name, "field 'nurseryName'", TextView.class);
        target.infoWebview = Utils.findRequiredViewAsType(source, R.id.info_webview, "field 'infoWebview'", WebView.class);
        target.txtInformTitle = Utils.findRequiredViewAsType(source, R.id.txt_inform_title, "field 'txtInformTitle'", TextView.class);
        target.txtInformTime = Utils.findRequiredViewAsType(source, R.id.txt_inform_time, "field 'txtInformTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_fujian, "field 'txtFujian' and method 'onViewClicked'");
        target.txtFujian = Utils.castView(view, R.id.txt_fujian, "field 'txtFujian'", TextView.class);
        txtFujianView = view;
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
        InformEDUDetailsActivity target = this.target;
        // Nulling target first makes a second unbind fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPre = null;
        target.rlHomeHelpgroupPrevious = null;
        target.nurseryName = null;
        target.infoWebview = null;
        target.txtInformTitle = null;
        target.txtInformTime = null;
        target.txtFujian = null;

        // Removing the listeners stops these views from calling into the released activity.
        rlHomeHelpgroupPreviousView.setOnClickListener(null);
        rlHomeHelpgroupPreviousView = null;
        txtFujianView.setOnClickListener(null);
        txtFujianView = null;
    }
}
