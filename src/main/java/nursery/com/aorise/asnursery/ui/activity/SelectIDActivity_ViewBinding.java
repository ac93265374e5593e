/*
 * Connects SelectIDActivity's selectListview field to the view with id select_listview, looked up
 * in the window's decor view or in a given root view, and clears the field again on unbind.
 */
package nursery.com.aorise.asnursery.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;

public class SelectIDActivity_ViewBinding implements Unbinder {
    private SelectIDActivity target;

    @UiThread
    public SelectIDActivity_ViewBinding(SelectIDActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectIDActivity_ViewBinding(SelectIDActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a ListView.
        target.selectListview = Utils.findRequiredViewAsType(source, R.id.select_listview, "field 'selectListview'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectIDActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectListview = null;
    }
}
