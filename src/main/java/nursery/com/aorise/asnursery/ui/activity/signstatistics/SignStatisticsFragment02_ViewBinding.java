/*
 * Binds a SignStatisticsFragment02 to its layout views and releases them later. The constructor
 * finds each view under source by id and assigns it to the matching fragment field. It hooks nine
 * of those views to debouncing click listeners, and all of them call the fragment's onViewClicked,
 * which has to branch on the clicked view's id. This class holds those nine views so that unbind
 * can strip their listeners after nulling the fragment's bound fields. unbind succeeds once per
 * instance.
 */
package nursery.com.aorise.asnursery.ui.activity.signstatistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.common.ListViewForScrollView;
import nursery.com.aorise.asnursery.common.MyGridView;

public class SignStatisticsFragment02_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind clears it first, so a null here means the binding was already
   * released, and a later unbind call throws.
   */
  private SignStatisticsFragment02 target;

  /**
   * This field and the eight below each keep one view that received a click listener. unbind needs
   * them because the fragment's own fields are nulled before the listeners are removed.
   */
  private View view2131231151;

  private View view2131231524;

  private View view2131231551;

  private View view2131231523;

  private View view2131231429;

  private View view2131231569;

  private View view2131231519;

  private View view2131231522;

  private View view2131231567;

  /**
   * Must run on the main thread with source as the root holding every id below. A missing id or a
   * view of another class makes the Utils calls throw, and the quoted text names the field in that
   * error.
   */
  @UiThread
  public SignStatisticsFragment02_ViewBinding(final SignStatisticsFragment02 target,
      View source) {
    this.target = target;

    View view;
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", TextView.class);
    target.imageView10 = Utils.findRequiredViewAsType(source, R.id.imageView10, "field 'imageView10'", ImageView.class);
    // For clickable views, the plain View is fetched once and reused for three steps: the cast
    // into the fragment field, the reference kept here, and the listener.
    view = Utils.findRequiredView(source, R.id.ll_start, "field 'llStart' and method 'onViewClicked'");
    target.llStart = Utils.castView(view, R.id.ll_start, "field 'llStart'", LinearLayout.class);
    view2131231151 = view;
    // Each listener forwards the tapped view to the single onViewClicked. The debouncing base
    // drops a tap that arrives before the previous click has been dispatched, so a quick double
    // tap triggers one call.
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
    target.txtTitleTotal = Utils.findRequiredViewAsType(source, R.id.txt_title_total, "field 'txtTitleTotal'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    target.ll01 = Utils.findRequiredViewAsType(source, R.id.ll_01, "field 'll01'", LinearLayout.class);
    target.imageView11 = Utils.findRequiredViewAsType(source, R.id.imageView11, "field 'imageView11'", ImageView.class);
    target.txtTitleAttendance = Utils.findRequiredViewAsType(source, R.id.txt_title_attendance, "field 'txtTitleAttendance'", TextView.class);
    target.txtChuqin = Utils.findRequiredViewAsType(source, R.id.txt_chuqin, "field 'txtChuqin'", TextView.class);
    target.ll02 = Utils.findRequiredViewAsType(source, R.id.ll_02, "field 'll02'", LinearLayout.class);
    target.textView15 = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'textView15'", TextView.class);
    // Here gridView is a ListViewForScrollView, not the RecyclerView that SignStatisticsFragment01
    // binds under the same id. Each fragment's layout must supply the class its own binding
    // expects, or this lookup throws.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", ListViewForScrollView.class);
    target.llJiaoshi = Utils.findRequiredViewAsType(source, R.id.ll_jiaoshi, "field 'llJiaoshi'", LinearLayout.class);
    // The six texts from txt_queqin through txt_yichuqin are all clickable and all reach the same
    // onViewClicked. That method can distinguish them only by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.txt_queqin, "field 'txtQueqin' and method 'onViewClicked'");
    target.txtQueqin = Utils.castView(view, R.id.txt_queqin, "field 'txtQueqin'", TextView.class);
    view2131231523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_chidao, "field 'txtChidao' and method 'onViewClicked'");
    target.txtChidao = Utils.castView(view, R.id.txt_chidao, "field 'txtChidao'", TextView.class);
    view2131231429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_zaotui, "field 'txtZaotui' and method 'onViewClicked'");
    target.txtZaotui = Utils.castView(view, R.id.txt_zaotui, "field 'txtZaotui'", TextView.class);
    view2131231569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_qingjia, "field 'txtQingjia' and method 'onViewClicked'");
    target.txtQingjia = Utils.castView(view, R.id.txt_qingjia, "field 'txtQingjia'", TextView.class);
    view2131231519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_queka, "field 'txtQueka' and method 'onViewClicked'");
    target.txtQueka = Utils.castView(view, R.id.txt_queka, "field 'txtQueka'", TextView.class);
    view2131231522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_yichuqin, "field 'txtYichuqin' and method 'onViewClicked'");
    target.txtYichuqin = Utils.castView(view, R.id.txt_yichuqin, "field 'txtYichuqin'", TextView.class);
    view2131231567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // gridView01 is bound last and gets no listener, so unbind only nulls it.
    target.gridView01 = Utils.findRequiredViewAsType(source, R.id.gridView01, "field 'gridView01'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignStatisticsFragment02 target = this.target;
    // A repeat call finds target already null and throws instead of silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, so the fragment stops holding views once its
    // hierarchy is gone.
    target.txtStart = null;
    target.imageView10 = null;
    target.llStart = null;
    target.txtQuery = null;
    target.txtToday = null;
    target.txtTitleTotal = null;
    target.txtTotal = null;
    target.ll01 = null;
    target.imageView11 = null;
    target.txtTitleAttendance = null;
    target.txtChuqin = null;
    target.ll02 = null;
    target.textView15 = null;
    target.gridView = null;
    target.llJiaoshi = null;
    target.txtQueqin = null;
    target.txtChidao = null;
    target.txtZaotui = null;
    target.txtQingjia = null;
    target.txtQueka = null;
    target.txtYichuqin = null;
    target.gridView01 = null;

    // Each listener, which captures target, is detached from its view before the reference here is
    // dropped. Neither the view nor this binding keeps the fragment reachable afterwards.
    view2131231151.setOnClickListener(null);
    view2131231151 = null;
    view2131231524.setOnClickListener(null);
    view2131231524 = null;
    view2131231551.setOnClickListener(null);
    view2131231551 = null;
    view2131231523.setOnClickListener(null);
    view2131231523 = null;
    view2131231429.setOnClickListener(null);
    view2131231429 = null;
    view2131231569.setOnClickListener(null);
    view2131231569 = null;
    view2131231519.setOnClickListener(null);
    view2131231519 = null;
    view2131231522.setOnClickListener(null);
    view2131231522 = null;
    view2131231567.setOnClickListener(null);
    view2131231567 = null;
  }
}
