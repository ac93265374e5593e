package nursery.com.aorise.asnursery.ui.activity.cloud;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.common.GlideManager;
import nursery.com.aorise.asnursery.common.StatusBarUtil;

/**
 * 播放 rmvb 资源（VideoView）："pathPlay" 为播放地址，"pathImg" 为开始播放前显示的封面。
 */
public class VideoRmvbActivity extends BBBaseActivity {

    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.btn_play)
    Button btnPlay;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_video_rmvb);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void initData() {
        GlideManager.getInstance().load(this, imgCover, getIntent().getStringExtra("pathImg"), 0, 0);
        videoView.setVideoPath(getIntent().getStringExtra("pathPlay"));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                btnPlay.setText("播放");
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showToast("该视频无法播放");
                btnPlay.setText("播放");
                return true;
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.rl_return, R.id.btn_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
                finish();
                break;
            case R.id.btn_play:
                if (videoView.isPlaying()) {
                    videoView.pause();
                    btnPlay.setText("播放");
                } else {
                    imgCover.setVisibility(View.GONE);
                    videoView.start();
                    btnPlay.setText("暂停");
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView.isPlaying()) {
            videoView.pause();
            btnPlay.setText("播放");
        }
    }
}
