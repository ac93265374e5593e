package nursery.com.aorise.asnursery.ui.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;

/**
 * ButterKnife binding for VideoRmvbActivity (written in the generated form; no annotation processor runs).
 */
public class VideoRmvbActivity_ViewBinding implements Unbinder {
  private VideoRmvbActivity target;

  private View viewRlReturn;

  private View viewBtnPlay;

  @UiThread
  public VideoRmvbActivity_ViewBinding(VideoRmvbActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoRmvbActivity_ViewBinding(final VideoRmvbActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    viewRlReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onViewClicked'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", Button.class);
    viewBtnPlay = view;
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
    VideoRmvbActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlReturn = null;
    target.videoView = null;
    target.imgCover = null;
    target.btnPlay = null;

    viewRlReturn.setOnClickListener(null);
    viewRlReturn = null;
    viewBtnPlay.setOnClickListener(null);
    viewBtnPlay = null;
  }
}
