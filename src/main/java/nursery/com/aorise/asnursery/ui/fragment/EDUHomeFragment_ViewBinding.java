/*
 * Connects EDUHomeFragment's five layout fields to the inflated view and routes their clicks to
 * its onViewClicked. The constructor looks up each id, checks its type and stores it on the
 * fragment. It also keeps the view privately and gives it a debouncing click listener. unbind
 * reverses this by nulling the fragment's fields and detaching each listener. It must be called at
 * most once per instance.
 */
package nursery.com.aorise.asnursery.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;

public class EDUHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null state to detect a second call.
   */
  private EDUHomeFragment target;

  /**
   * Each such field keeps a clicked view only so unbind can remove its listener after the
   * fragment's own field is cleared.
   */
  private View view2131230862;

  private View view2131230866;

  private View view2131230865;

  private View view2131230860;

  private View view2131230864;

  @UiThread
  public EDUHomeFragment_ViewBinding(final EDUHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the inflated layout, with the given text
    // naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.edu_one, "field 'eduOne' and method 'onViewClicked'");
    // castView fails if the found view is not a LinearLayout, so the layout and the field type
    // must agree.
    target.eduOne = Utils.castView(view, R.id.edu_one, "field 'eduOne'", LinearLayout.class);
    view2131230862 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap starts one activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, so onViewClicked can tell the five layouts apart
        // by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edu_two, "field 'eduTwo' and method 'onViewClicked'");
    target.eduTwo = Utils.castView(view, R.id.edu_two, "field 'eduTwo'", LinearLayout.class);
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edu_three, "field 'eduThree' and method 'onViewClicked'");
    target.eduThree = Utils.castView(view, R.id.edu_three, "field 'eduThree'", LinearLayout.class);
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edu_five, "field 'eduFive' and method 'onViewClicked'");
    target.eduFive = Utils.castView(view, R.id.edu_five, "field 'eduFive'", LinearLayout.class);
    view2131230860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edu_six, "field 'eduSix' and method 'onViewClicked'");
    target.eduSix = Utils.castView(view, R.id.edu_six, "field 'eduSix'", LinearLayout.class);
    view2131230864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls target first, so a second call hits the null check and throws instead of touching
   * already cleared state.
   */
  @Override
  @CallSuper
  public void unbind() {
    EDUHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eduOne = null;
    target.eduTwo = null;
    target.eduThree = null;
    target.eduFive = null;
    target.eduSix = null;

    // Removing each listener drops the anonymous class's reference to the fragment, and the field
    // is cleared after it.
    view2131230862.setOnClickListener(null);
    view2131230862 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
    view2131230860.setOnClickListener(null);
    view2131230860 = null;
    view2131230864.setOnClickListener(null);
    view2131230864 = null;
  }
}
