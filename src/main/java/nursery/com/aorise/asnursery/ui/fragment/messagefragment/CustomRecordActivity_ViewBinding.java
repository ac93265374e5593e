/*
 * Binds CustomRecordActivity's four views by id and routes taps on the return area and the record
 * button to onViewClicked. unbind undoes both steps. The two clickable views are also kept in
 * fields so that their listeners can be removed later. A second call to unbind throws instead of
 * clearing twice.
 */
package nursery.com.aorise.asnursery.ui.fragment.messagefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;

/**
 * ButterKnife binding for CustomRecordActivity (written in the generated form; no annotation processor runs).
 */
public class CustomRecordActivity_ViewBinding implements Unbinder {
  private CustomRecordActivity target;

  private View viewRlReturn;

  private View viewBtnRecord;

  @UiThread
  public CustomRecordActivity_ViewBinding(CustomRecordActivity target) {
    // Binding against the window's decor view requires the layout to be set already, as initView
    // does with setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomRecordActivity_ViewBinding(final CustomRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // a renamed id shows up at bind time.
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    viewRlReturn = view;
    // The debouncing listener ignores further taps until the main thread has run its re-enable
    // post. A quick double tap therefore cannot start and stop a recording at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'onViewClicked'");
    target.btnRecord = Utils.castView(view, R.id.btn_record, "field 'btnRecord'", Button.class);
    viewBtnRecord = view;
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
    CustomRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated call hit the check above.
    this.target = null;

    target.rlReturn = null;
    target.surfaceView = null;
    target.txtTime = null;
    target.btnRecord = null;

    viewRlReturn.setOnClickListener(null);
    viewRlReturn = null;
    viewBtnRecord.setOnClickListener(null);
    viewBtnRecord = null;
  }
}
