/*
 * Connects the views of an inflated layout to the fields of a PersonalFragment, and sends taps on
 * three of them to its onViewClicked. The constructor looks up each view by id and stores it in
 * the target's field, and it fails at once if a view is missing or has the wrong type. The three
 * clickable views are also kept here so unbind can detach their listeners. unbind may run only
 * once; after it, the target holds no views and those views no longer call back into it.
 */
package nursery.com.aorise.asnursery.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.common.ListViewForScrollView;

/**
 * An instance is the Unbinder a caller keeps while the fragment's view lives, and it holds the
 * target only until unbind.
 */
public class PersonalFragment_ViewBinding implements Unbinder {
  private PersonalFragment target;

  /**
   * Holds the img_clear view from the constructor so unbind can remove its click listener; the two
   * fields below do the same for btn_search and img_change.
   */
  private View view2131231018;

  private View view2131230788;

  private View view2131231014;

  /**
   * Must run on the main thread, since it touches views and sets listeners. Each findRequiredView
   * call throws an IllegalStateException naming the quoted field if source has no view with that
   * id. A layout missing any of these ids therefore fails here rather than later with a null
   * field.
   */
  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    // One lookup serves both the field and the click binding, so the cast below and the listener
    // share the same view object.
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    view2131231018 = view;
    // The debouncing listener ignores further clicks, on this or any other such listener, until a
    // re-enable step posted to the main thread has run, so a quick double tap reaches
    // onViewClicked once. The view itself is passed on so onViewClicked can tell the three buttons
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here on, apart from img_change, get no listener, so they are not kept here
    // and unbind only nulls them on the target.
    target.imgCollectionPreview = Utils.findRequiredViewAsType(source, R.id.img_collection_preview, "field 'imgCollectionPreview'", ImageView.class);
    target.myCollectionTitle = Utils.findRequiredViewAsType(source, R.id.my_collection_title, "field 'myCollectionTitle'", TextView.class);
    target.myCollectionContent = Utils.findRequiredViewAsType(source, R.id.my_collection_content, "field 'myCollectionContent'", TextView.class);
    target.imgCollectionPreview1 = Utils.findRequiredViewAsType(source, R.id.img_collection_preview1, "field 'imgCollectionPreview1'", ImageView.class);
    target.myCollectionTitle1 = Utils.findRequiredViewAsType(source, R.id.my_collection_title1, "field 'myCollectionTitle1'", TextView.class);
    target.myCollectionContent1 = Utils.findRequiredViewAsType(source, R.id.my_collection_content1, "field 'myCollectionContent1'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.listviews = Utils.findRequiredViewAsType(source, R.id.listviews, "field 'listviews'", ListViewForScrollView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_change, "field 'imgChange' and method 'onViewClicked'");
    target.imgChange = Utils.castView(view, R.id.img_change, "field 'imgChange'", ImageView.class);
    view2131231014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llImgLeft = Utils.findRequiredViewAsType(source, R.id.ll_img_left, "field 'llImgLeft'", LinearLayout.class);
    target.llImgRight = Utils.findRequiredViewAsType(source, R.id.ll_img_right, "field 'llImgRight'", LinearLayout.class);
    target.imgVipLeft = Utils.findRequiredViewAsType(source, R.id.img_vip_left, "field 'imgVipLeft'", ImageView.class);
    target.imgVipRight = Utils.findRequiredViewAsType(source, R.id.img_vip_right, "field 'imgVipRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    // A second call throws rather than doing nothing. Reading target into a local and clearing the
    // field first means the rest of the method works on the old target while this binding already
    // counts as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTitle = null;
    target.imgClear = null;
    target.btnSearch = null;
    target.imgCollectionPreview = null;
    target.myCollectionTitle = null;
    target.myCollectionContent = null;
    target.imgCollectionPreview1 = null;
    target.myCollectionTitle1 = null;
    target.myCollectionContent1 = null;
    target.gridView = null;
    target.listviews = null;
    target.tabLayout = null;
    target.pulltorefresh = null;
    target.imgChange = null;
    target.llImgLeft = null;
    target.llImgRight = null;
    target.imgVipLeft = null;
    target.imgVipRight = null;

    // Removing the listeners breaks the path from these views back to the fragment, which the
    // anonymous listeners reach through target.
    view2131231018.setOnClickListener(null);
    view2131231018 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131231014.setOnClickListener(null);
    view2131231014 = null;
  }
}
