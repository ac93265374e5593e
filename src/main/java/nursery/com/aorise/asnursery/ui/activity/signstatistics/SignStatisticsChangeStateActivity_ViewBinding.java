/*
 * Connects the activity's layout to its fields through ButterKnife. The constructor looks up seven
 * views, casts each into a field of the target and gives it a debounced click listener that
 * forwards to target.onViewClicked. It then looks up three more views, which get no listener.
 * unbind reverses this once: it clears the ten fields, removes the seven listeners and drops its
 * own view references.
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

public class SignStatisticsChangeStateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which is how a second unbind is detected.
   */
  private SignStatisticsChangeStateActivity target;

  /**
   * One reference per clickable view, kept so that unbind can remove that view's listener.
   */
  private View txtReturnView;

  private View txtSubmitView;

  private View txtQiandaoView;

  private View txtQueqinView;

  private View txtQingjiaView;

  private View txtZaotuiView;

  private View txtChidaoView;

  @UiThread
  public SignStatisticsChangeStateActivity_ViewBinding(SignStatisticsChangeStateActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set, or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignStatisticsChangeStateActivity_ViewBinding(final SignStatisticsChangeStateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.txt_return, "field 'txtReturn' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageView.
    target.txtReturn = Utils.castView(view, R.id.txt_return, "field 'txtReturn'", ImageView.class);
    txtReturnView = view;
    // DebouncingOnClickListener ignores further clicks until the main looper runs the re-enable it
    // posts, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same target method with the clicked view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onViewClicked'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    txtSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_qiandao, "field 'txtQiandao' and method 'onViewClicked'");
    target.txtQiandao = Utils.castView(view, R.id.txt_qiandao, "field 'txtQiandao'", TextView.class);
    txtQiandaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_queqin, "field 'txtQueqin' and method 'onViewClicked'");
    target.txtQueqin = Utils.castView(view, R.id.txt_queqin, "field 'txtQueqin'", TextView.class);
    txtQueqinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_qingjia, "field 'txtQingjia' and method 'onViewClicked'");
    target.txtQingjia = Utils.castView(view, R.id.txt_qingjia, "field 'txtQingjia'", TextView.class);
    txtQingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_zaotui, "field 'txtZaotui' and method 'onViewClicked'");
    target.txtZaotui = Utils.castView(view, R.id.txt_zaotui, "field 'txtZaotui'", TextView.class);
    txtZaotuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_chidao, "field 'txtChidao' and method 'onViewClicked'");
    target.txtChidao = Utils.castView(view, R.id.txt_chidao, "field 'txtChidao'", TextView.class);
    txtChidaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are only read or shown, so no listener is set and no view reference is
    // kept for unbind.
    target.txtWu = Utils.findRequiredViewAsType(source, R.id.txt_wu, "field 'txtWu'", TextView.class);
    target.ll01 = Utils.findRequiredViewAsType(source, R.id.ll_01, "field 'll01'", LinearLayout.class);
    target.ll02 = Utils.findRequiredViewAsType(source, R.id.ll_02, "field 'll02'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignStatisticsChangeStateActivity target = this.target;
    // The check comes before anything is cleared, so a second unbind throws without touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtReturn = null;
    target.txtSubmit = null;
    target.txtQiandao = null;
    target.txtQueqin = null;
    target.txtQingjia = null;
    target.txtZaotui = null;
    target.txtChidao = null;
    target.txtWu = null;
    target.ll01 = null;
    target.ll02 = null;

    // Removing each listener releases the anonymous listener, which holds a reference to the
    // activity.
    txtReturnView.setOnClickListener(null);
    txtReturnView = null;
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
    txtQiandaoView.setOnClickListener(null);
    txtQiandaoView = null;
    txtQueqinView.setOnClickListener(null);
    txtQueqinView = null;
    txtQingjiaView.setOnClickListener(null);
    txtQingjiaView = null;
    txtZaotuiView.setOnClickListener(null);
    txtZaotuiView = null;
    txtChidaoView.setOnClickListener(null);
    txtChidaoView = null;
  }
}
