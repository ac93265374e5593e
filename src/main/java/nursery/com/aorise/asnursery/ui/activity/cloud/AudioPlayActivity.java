/*
 * Plays one audio resource with a single play/pause button. initData shows the title and cover
 * from the Intent and then prepares a MediaPlayer asynchronously. The prepared flag, set by the
 * listener, gates every playback call. The button label follows the player state, pausing the
 * activity pauses playback, and destroying it releases the player.
 */
package nursery.com.aorise.asnursery.ui.activity.cloud;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.common.GlideManager;
import nursery.com.aorise.asnursery.common.StatusBarUtil;

/**
 * 播放音频资源（MediaPlayer）："pathPlay" 播放地址，"pathImg" 封面，"title" 标题。
 */
public class AudioPlayActivity extends BBBaseActivity {

    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.btn_play)
    Button btnPlay;

    private MediaPlayer mediaPlayer;
    /**
     * Set only from onPrepared, so it stays false if setting the source fails or preparation never
     * completes.
     */
    private boolean prepared = false;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_audio_play);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));
        GlideManager.getInstance().load(this, imgCover, getIntent().getStringExtra("pathImg"), 0, 0);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After completion the label returns to play, and a later tap starts the audio
                // again from the beginning.
                btnPlay.setText("播放");
            }
        });
        try {
            mediaPlayer.setDataSource(getIntent().getStringExtra("pathPlay"));
            // Asynchronous preparation keeps the UI thread free while the stream loads, and
            // readiness arrives in onPrepared.
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // Catches both checked and unchecked failures of setDataSource. The player then stays
            // unprepared, so every later tap only shows the loading toast.
            showToast("该音频无法播放");
        }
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
                // Until preparation finishes, neither isPlaying nor start is called.
                if (!prepared) {
                    showToast("正在加载，请稍候");
                } else if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    btnPlay.setText("播放");
                } else {
                    mediaPlayer.start();
                    btnPlay.setText("暂停");
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Checking prepared first keeps isPlaying away from a player that never reached the
        // prepared state.
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            btnPlay.setText("播放");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's resources; the instance must not be used after this.
        mediaPlayer.release();
    }
}
