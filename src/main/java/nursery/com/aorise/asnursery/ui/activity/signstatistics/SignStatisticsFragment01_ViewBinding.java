/*
 * Wires a SignStatisticsFragment01 to the views in its layout and later releases them. The
 * constructor looks up each view by id under the given root and stores it in a field of the
 * fragment. It also gives seven clickable views a debouncing click listener, and every listener
 * forwards to the fragment's single onViewClicked. This class keeps references to those seven
 * views so that unbind can detach their listeners. unbind also nulls every bound field on the
 * fragment and can succeed only once per binding.
 */
package nursery.com.aorise.asnursery.ui.activity.signstatistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.common.ReSpinner;

public class SignStatisticsFragment01_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind clears it first, so a null here
   * means the binding has already been released.
   */
  private SignStatisticsFragment01 target;

  /**
   * This field and the six below each hold one view that got a click listener in the constructor.
   * unbind can then remove that listener even after the fragment's own fields are nulled.
   */
  private View view2131231113;

  private View view2131231151;

  private View view2131231125;

  private View view2131231524;

  private View view2131231551;

  private View view2131231133;

  private View view2131231483;

  /**
   * Must run on the main thread, and source must contain every id below. If an id is missing or a
   * view has the wrong class, the Utils lookups throw, so a layout that drops or retypes one of
   * these views fails here at bind time.
   */
  @UiThread
  public SignStatisticsFragment01_ViewBinding(final SignStatisticsFragment01 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one call. The quoted text only names the field
    // in the error message if the lookup fails.
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_class, "field 'txtClass'", TextView.class);
    // Clickable views are first fetched as a plain View, because that same object is then cast
    // into the fragment field, kept here for unbind, and given its listener.
    view = Utils.findRequiredView(source, R.id.ll_choose_class, "field 'llChooseClass' and method 'onViewClicked'");
    target.llChooseClass = Utils.castView(view, R.id.ll_choose_class, "field 'llChooseClass'", LinearLayout.class);
    view2131231113 = view;
    // All clickable views share one callback, onViewClicked, which gets the clicked view and has
    // to tell the views apart by id. The debouncing listener drops a repeat tap that arrives
    // before the previous click has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", ReSpinner.class);
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start, "field 'llStart' and method 'onViewClicked'");
    target.llStart = Utils.castView(view, R.id.ll_start, "field 'llStart'", LinearLayout.class);
    view2131231151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txt_end, "field 'txtEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end, "field 'llEnd' and method 'onViewClicked'");
    target.llEnd = Utils.castView(view, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
    view2131231125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_query, "field 'txtQuery' and method 'onViewClicked'");
    target.txtQuery = Utils.castView(view, R.id.txt_query, "field 'txtQuery'", TextView.class);
    view2131231524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_today, "field 'txtToday' and method 'onViewClicked'");
    target.txtToday = Utils.castView(view, R.id.txt_today, "field 'txtToday'", TextView.class);
    view2131231551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // In this layout gridView must be a RecyclerView, or this lookup throws.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", RecyclerView.class);
    target.txtTitleTotal = Utils.findRequiredViewAsType(source, R.id.txt_title_total, "field 'txtTitleTotal'", TextView.class);
    target.txtTitleAttendance = Utils.findRequiredViewAsType(source, R.id.txt_title_attendance, "field 'txtTitleAttendance'", TextView.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.imageView10 = Utils.findRequiredViewAsType(source, R.id.imageView10, "field 'imageView10'", ImageView.class);
    target.textView13 = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'textView13'", TextView.class);
    target.textView15 = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'textView15'", TextView.class);
    target.txtKaoqinTime = Utils.findRequiredViewAsType(source, R.id.txt_kaoqin_time, "field 'txtKaoqinTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_kaoqin_time, "field 'llKaoqinTime' and method 'onViewClicked'");
    target.llKaoqinTime = Utils.castView(view, R.id.ll_kaoqin_time, "field 'llKaoqinTime'", LinearLayout.class);
    view2131231133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_kaoqin_query, "field 'txtKaoqinQuery' and method 'onViewClicked'");
    target.txtKaoqinQuery = Utils.castView(view, R.id.txt_kaoqin_query, "field 'txtKaoqinQuery'", TextView.class);
    view2131231483 = view;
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
    SignStatisticsFragment01 target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference means this binding no longer holds the fragment.
    this.target = null;

    // Nulling every bound field stops the fragment from holding views after its view hierarchy is
    // gone. Fragment code that reads these fields after unbind sees null.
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

    // Removing each listener cuts the link from the view back to the anonymous listener, which
    // captures target. The field is then nulled so this object no longer holds the view either.
    view2131231113.setOnClickListener(null);
    view2131231113 = null;
    view2131231151.setOnClickListener(null);
    view2131231151 = null;
    view2131231125.setOnClickListener(null);
    view2131231125 = null;
    view2131231524.setOnClickListener(null);
    view2131231524 = null;
    view2131231551.setOnClickListener(null);
    view2131231551 = null;
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
    view2131231483.setOnClickListener(null);
    view2131231483 = null;
  }
}
