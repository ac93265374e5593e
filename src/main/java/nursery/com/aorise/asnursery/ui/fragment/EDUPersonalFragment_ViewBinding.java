/*
 * Connects an EDUPersonalFragment to its inflated layout. The constructor finds each view by id
 * and casts it into the matching fragment field. For the eight clickable ids it also keeps the
 * view and installs a debouncing listener that forwards to onViewClicked. unbind undoes this only
 * once: it nulls the fragment's fields and the kept views and removes the listeners, and a second
 * call throws IllegalStateException.
 */
package nursery.com.aorise.asnursery.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;

public class EDUPersonalFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private EDUPersonalFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * own fields are already null.
   */
  private View llEduInformView;

  private View llEduInfoView;

  private View llEduSelectView;

  private View llEduOperationView;

  private View llEduAboutusView;

  private View btnMyLoginoutView;

  private View llHomeView;

  private View llEduChangepwdView;

  @UiThread
  public EDUPersonalFragment_ViewBinding(final EDUPersonalFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the string
    // names the field in that error.
    target.eduPersonName = Utils.findRequiredViewAsType(source, R.id.edu_person_name, "field 'eduPersonName'", TextView.class);
    target.eduName = Utils.findRequiredViewAsType(source, R.id.edu_name, "field 'eduName'", TextView.class);
    // Reused for each clickable id in turn: look it up, cast it into the field, keep it, then
    // attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_edu_inform, "field 'llEduInform' and method 'onViewClicked'");
    target.llEduInform = Utils.castView(view, R.id.ll_edu_inform, "field 'llEduInform'", LinearLayout.class);
    llEduInformView = view;
    // DebouncingOnClickListener ignores further clicks until the current one is handled, so a
    // quick double tap opens one activity or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which lets onViewClicked switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edu_info, "field 'llEduInfo' and method 'onViewClicked'");
    target.llEduInfo = Utils.castView(view, R.id.ll_edu_info, "field 'llEduInfo'", LinearLayout.class);
    llEduInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edu_select, "field 'llEduSelect' and method 'onViewClicked'");
    target.llEduSelect = Utils.castView(view, R.id.ll_edu_select, "field 'llEduSelect'", LinearLayout.class);
    llEduSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edu_operation, "field 'llEduOperation' and method 'onViewClicked'");
    target.llEduOperation = Utils.castView(view, R.id.ll_edu_operation, "field 'llEduOperation'", LinearLayout.class);
    llEduOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edu_aboutus, "field 'llEduAboutus' and method 'onViewClicked'");
    target.llEduAboutus = Utils.castView(view, R.id.ll_edu_aboutus, "field 'llEduAboutus'", LinearLayout.class);
    llEduAboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_loginout, "field 'btnMyLoginout' and method 'onViewClicked'");
    target.btnMyLoginout = Utils.castView(view, R.id.btn_my_loginout, "field 'btnMyLoginout'", Button.class);
    btnMyLoginoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'llHome' and method 'onViewClicked'");
    target.llHome = Utils.castView(view, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    llHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edu_changepwd, "field 'llEduChangepwd' and method 'onViewClicked'");
    target.llEduChangepwd = Utils.castView(view, R.id.ll_edu_changepwd, "field 'llEduChangepwd'", LinearLayout.class);
    llEduChangepwdView = view;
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
    EDUPersonalFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the check above.
    this.target = null;

    // Nulling the fields stops the fragment from holding on to the destroyed view tree.
    target.eduPersonName = null;
    target.eduName = null;
    target.llEduInform = null;
    target.llEduInfo = null;
    target.llEduSelect = null;
    target.llEduOperation = null;
    target.llEduAboutus = null;
    target.btnMyLoginout = null;
    target.llHome = null;
    target.llEduChangepwd = null;

    // Listeners are removed through the kept views because the fragment fields were nulled just
    // above.
    llEduInformView.setOnClickListener(null);
    llEduInformView = null;
    llEduInfoView.setOnClickListener(null);
    llEduInfoView = null;
    llEduSelectView.setOnClickListener(null);
    llEduSelectView = null;
    llEduOperationView.setOnClickListener(null);
    llEduOperationView = null;
    llEduAboutusView.setOnClickListener(null);
    llEduAboutusView = null;
    btnMyLoginoutView.setOnClickListener(null);
    btnMyLoginoutView = null;
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    llEduChangepwdView.setOnClickListener(null);
    llEduChangepwdView = null;
  }
}
