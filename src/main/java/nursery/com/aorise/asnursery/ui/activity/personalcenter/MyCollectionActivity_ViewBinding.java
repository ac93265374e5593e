/*
 * Connects MyCollectionActivity's @BindView fields and its @OnClick handler to views in a layout.
 * The constructor finds each view by id, casts it into the matching activity field, and on the
 * four clickable views installs a debouncing listener that forwards to onViewClicked, keeping each
 * such view for later. unbind undoes this: it nulls the activity's fields and removes those
 * listeners, and a second call throws.
 */
package nursery.com.aorise.asnursery.ui.activity.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import nursery.com.aorise.asnursery.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that is how a repeated unbind is detected.
     */
    private MyCollectionActivity target;

    /**
     * These four keep the clickable views so unbind can remove their listeners.
     */
    private View view2131231020;
    private View view2131231251;
    private View view2131231532;
    private View view2131231534;

    @UiThread
    public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
        // Uses the window's decor view as the root, so every lookup searches the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
        this.target = target;

        View view;
        // The required lookup throws if the id is absent; the description string names the field
        // and method for that message.
        view = Utils.findRequiredView(source, R.id.img_collect_manager, "field 'imgCollectManager' and method 'onViewClicked'");
        target.imgCollectManager = Utils.castView(view, R.id.img_collect_manager, "field 'imgCollectManager'", TextView.class);
        view2131231020 = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // then passes the view so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious' and method 'onViewClicked'");
        target.rlHomeHelpgroupPrevious = Utils.castView(view, R.id.rl_home_helpgroup_previous, "field 'rlHomeHelpgroupPrevious'", RelativeLayout.class);
        view2131231251 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one step and are not kept here.
        target.collectionListview = Utils.findRequiredViewAsType(source, R.id.collection_listview, "field 'collectionListview'", ListView.class);
        target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.txt_select_all, "field 'txtSelectAll' and method 'onViewClicked'");
        target.txtSelectAll = Utils.castView(view, R.id.txt_select_all, "field 'txtSelectAll'", TextView.class);
        view2131231532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_select_delete, "field 'txtSelectDelete' and method 'onViewClicked'");
        target.txtSelectDelete = Utils.castView(view, R.id.txt_select_delete, "field 'txtSelectDelete'", TextView.class);
        view2131231534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llCollectionManager = Utils.findRequiredViewAsType(source, R.id.ll_collection_manager, "field 'llCollectionManager'", LinearLayout.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectionActivity target = this.target;
        // Guards against calling unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding on to the views after unbinding.
        target.imgCollectManager = null;
        target.rlHomeHelpgroupPrevious = null;
        target.collectionListview = null;
        target.pulltorefresh = null;
        target.txtSelectAll = null;
        target.txtSelectDelete = null;
        target.llCollectionManager = null;
        target.txtNoData = null;

        // Removes each listener so the view no longer refers to the activity.
        view2131231020.setOnClickListener(null);
        view2131231020 = null;
        view2131231251.setOnClickListener(null);
        view2131231251 = null;
        view2131231532.setOnClickListener(null);
        view2131231532 = null;
        view2131231534.setOnClickListener(null);
        view2131231534 = null;
    }
}
