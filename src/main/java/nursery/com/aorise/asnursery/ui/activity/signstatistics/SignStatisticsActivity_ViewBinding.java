/*
 * Binds the views of a sign statistics screen's layout to fields of a SignStatisticsActivity and
 * sends clicks on eight of them to the activity. The constructor looks up each view by resource id
 * in a source view and assigns it to the matching field. Clickable views also get a debouncing
 * listener that forwards to the single onViewClicked method. unbind later undoes all of this: it
 * clears every field, detaches the listeners and drops the views it kept for that purpose.
 */
package nursery.com.aorise.asnursery.ui.activity.signstatistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.common.ReSpinner;

public class SignStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, which is how a second unbind is
   * detected.
   */
  private SignStatisticsActivity target;

  /**
   * Holds each clickable view separately from the activity's field so unbind can remove its
   * listener after the activity's field has been set to null.
   */
  private View rlReturnView;
  private View llChooseClassView;
  private View llStartView;
  private View llEndView;
  private View txtQueryView;
  private View txtTodayView;
  private View llKaoqinTimeView;
  private View txtKaoqinQueryView;

  @UiThread
  public SignStatisticsActivity_ViewBinding(SignStatisticsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignStatisticsActivity_ViewBinding(final SignStatisticsActivity target, View source) {
    // Assigned first; unbind relies on this reference being set.
    this.target = target;

    View view;
    // Throws IllegalStateException naming the quoted field if no view with this id exists under
    // source or it is not a TextView, so a layout missing any bound id fails here rather than
    // later with a null field.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // Kept as a plain View so it can be stored for listener removal, then cast for the typed
    // field; the description names both the field and the click method for the error message.
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    rlReturnView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All eight clickable views call the same method, so the activity must tell them apart by
        // the clicked view, for example by its id.
        target.onViewClicked(clickedView);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_class, "field 'txtClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_class, "field 'llChooseClass' and method 'onViewClicked'");
    target.llChooseClass = Utils.castView(view, R.id.ll_choose_class, "field 'llChooseClass'", LinearLayout.class);
    llChooseClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ReSpinner is a project view type; the lookup fails if the view at this id is not one.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", ReSpinner.class);
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start, "field 'llStart' and method 'onViewClicked'");
    target.llStart = Utils.castView(view, R.id.ll_start, "field 'llStart'", LinearLayout.class);
    llStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txt_end, "field 'txtEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end, "field 'llEnd' and method 'onViewClicked'");
    target.llEnd = Utils.castView(view, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
    llEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound the same way as the layouts above, which shows any View type, TextView included, can
    // take this click wiring.
    view = Utils.findRequiredView(source, R.id.txt_query, "field 'txtQuery' and method 'onViewClicked'");
    target.txtQuery = Utils.castView(view, R.id.txt_query, "field 'txtQuery'", TextView.class);
    txtQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_today, "field 'txtToday' and method 'onViewClicked'");
    target.txtToday = Utils.castView(view, R.id.txt_today, "field 'txtToday'", TextView.class);
    txtTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The views from here to textView15 are only assigned to fields and get no listeners, so
    // nothing for them is stored or cleared beyond the field itself.
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    target.ll01 = Utils.findRequiredViewAsType(source, R.id.ll_01, "field 'll01'", LinearLayout.class);
    target.imageView11 = Utils.findRequiredViewAsType(source, R.id.imageView11, "field 'imageView11'", ImageView.class);
    target.txtChuqin = Utils.findRequiredViewAsType(source, R.id.txt_chuqin, "field 'txtChuqin'", TextView.class);
    target.ll02 = Utils.findRequiredViewAsType(source, R.id.ll_02, "field 'll02'", LinearLayout.class);
    target.txtQingjiashu = Utils.findRequiredViewAsType(source, R.id.txt_qingjiashu, "field 'txtQingjiashu'", TextView.class);
    target.ll03 = Utils.findRequiredViewAsType(source, R.id.ll_03, "field 'll03'", LinearLayout.class);
    target.txtQingjialv = Utils.findRequiredViewAsType(source, R.id.txt_qingjialv, "field 'txtQingjialv'", TextView.class);
    target.ll04 = Utils.findRequiredViewAsType(source, R.id.ll_04, "field 'll04'", LinearLayout.class);
    target.llJiaoshi = Utils.findRequiredViewAsType(source, R.id.ll_jiaoshi, "field 'llJiaoshi'", LinearLayout.class);
    // Bound as a RecyclerView despite the field name; the layout's view at this id must be a
    // RecyclerView or the cast fails.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", RecyclerView.class);
    target.txtTitleTotal = Utils.findRequiredViewAsType(source, R.id.txt_title_total, "field 'txtTitleTotal'", TextView.class);
    target.txtTitleAttendance = Utils.findRequiredViewAsType(source, R.id.txt_title_attendance, "field 'txtTitleAttendance'", TextView.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.imageView10 = Utils.findRequiredViewAsType(source, R.id.imageView10, "field 'imageView10'", ImageView.class);
    target.textView13 = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'textView13'", TextView.class);
    target.textView15 = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'textView15'", TextView.class);
    target.txtKaoqinTime = Utils.findRequiredViewAsType(source, R.id.txt_kaoqin_time, "field 'txtKaoqinTime'", TextView.class);
    // Its text view is bound on the line above, but clicks go to this enclosing layout.
    view = Utils.findRequiredView(source, R.id.ll_kaoqin_time, "field 'llKaoqinTime' and method 'onViewClicked'");
    target.llKaoqinTime = Utils.castView(view, R.id.ll_kaoqin_time, "field 'llKaoqinTime'", LinearLayout.class);
    llKaoqinTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_kaoqin_query, "field 'txtKaoqinQuery' and method 'onViewClicked'");
    target.txtKaoqinQuery = Utils.castView(view, R.id.txt_kaoqin_query, "field 'txtKaoqinQuery'", TextView.class);
    txtKaoqinQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Subclasses that override this must call it, or the activity keeps references to its views and
   * their listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    SignStatisticsActivity target = this.target;
    // A second call finds target already null and throws instead of failing on the null stored
    // views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the object is marked unbound even if a later step throws.
    this.target = null;

    // Setting the fields to null lets the views be collected while the activity object lives on;
    // any activity code that reads them after unbind gets null.
    target.txtTitle = null;
    target.rlReturn = null;
    target.txtClass = null;
    target.llChooseClass = null;
    target.spinner = null;
    target.txtStart = null;
    target.llStart = null;
    target.txtEnd = null;
    target.llEnd = null;
    target.txtQuery = null;
    target.txtToday = null;
    target.txtTotal = null;
    target.ll01 = null;
    target.imageView11 = null;
    target.txtChuqin = null;
    target.ll02 = null;
    target.txtQingjiashu = null;
    target.ll03 = null;
    target.txtQingjialv = null;
    target.ll04 = null;
    target.llJiaoshi = null;
    target.gridView = null;
    target.txtTitleTotal = null;
    target.txtTitleAttendance = null;
    target.textView8 = null;
    target.imageView4 = null;
    target.imageView10 = null;
    target.textView13 = null;
    target.textView15 = null;
    target.txtKaoqinTime = null;
    target.llKaoqinTime = null;
    target.txtKaoqinQuery = null;

    // The listeners hold the activity, so removing them breaks the link from these views back to
    // it.
    rlReturnView.setOnClickListener(null);
    rlReturnView = null;
    llChooseClassView.setOnClickListener(null);
    llChooseClassView = null;
    llStartView.setOnClickListener(null);
    llStartView = null;
    llEndView.setOnClickListener(null);
    llEndView = null;
    txtQueryView.setOnClickListener(null);
    txtQueryView = null;
    txtTodayView.setOnClickListener(null);
    txtTodayView = null;
    llKaoqinTimeView.setOnClickListener(null);
    llKaoqinTimeView = null;
    // Every view stored in the constructor is cleared here; a new clickable binding needs both a
    // stored view and a matching pair of lines.
    txtKaoqinQueryView.setOnClickListener(null);
    txtKaoqinQueryView = null;
  }
}
