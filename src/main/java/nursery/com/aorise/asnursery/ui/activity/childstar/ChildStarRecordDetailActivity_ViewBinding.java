/*
 * Wires ChildStarRecordDetailActivity to its layout. The constructor looks up nine image views,
 * the pull-to-refresh layout, the title, from and content texts and the back row, and stores each
 * one on the activity. It also attaches a debounced click listener to the back row that calls
 * onViewClicked. unbind reverses this by clearing every field and the listener. Each lookup is
 * required and throws if the id is absent, so binding must come after the content view is set.
 */
package nursery.com.aorise.asnursery.ui.activity.childstar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import nursery.com.aorise.asnursery.R;

public class ChildStarRecordDetailActivity_ViewBinding implements Unbinder {
  private ChildStarRecordDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View rlReturnView;

  @UiThread
  public ChildStarRecordDetailActivity_ViewBinding(ChildStarRecordDetailActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildStarRecordDetailActivity_ViewBinding(final ChildStarRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'img5'", ImageView.class);
    target.img6 = Utils.findRequiredViewAsType(source, R.id.img6, "field 'img6'", ImageView.class);
    target.img7 = Utils.findRequiredViewAsType(source, R.id.img7, "field 'img7'", ImageView.class);
    target.img8 = Utils.findRequiredViewAsType(source, R.id.img8, "field 'img8'", ImageView.class);
    target.img9 = Utils.findRequiredViewAsType(source, R.id.img9, "field 'img9'", ImageView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // Found as a plain View first, so one reference serves both the cast field and the listener.
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    rlReturnView = view;
    // The debouncing listener ignores a second click that arrives before the next frame, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txtFrom = Utils.findRequiredViewAsType(source, R.id.txt_from, "field 'txtFrom'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildStarRecordDetailActivity target = this.target;
    // Throws on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.img7 = null;
    target.img8 = null;
    target.img9 = null;
    target.pulltorefresh = null;
    target.txtTitle = null;
    target.rlReturn = null;
    target.txtFrom = null;
    target.txtContent = null;

    // Detaching the listener drops the anonymous class's hold on target, so the view no longer
    // keeps the activity reachable.
    rlReturnView.setOnClickListener(null);
    rlReturnView = null;
  }
}
