/*
 * Plays one video whose source and cover image arrive as the pathPlay and pathImg intent extras,
 * in a standard JZ video player with its fullscreen button hidden. Both the player's back button
 * and its title close the screen. Every pause releases all playing videos.
 */
package nursery.com.aorise.asnursery.ui.activity.cloud;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.ActivityManager;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.common.GlideManager;

public class VideoPlayActivity extends BBBaseActivity {

     @Override
    protected void initView() {
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("pathPlay");
        String pathImg = getIntent().getStringExtra("pathImg");

        System.out.println(title);
        JZVideoPlayerStandard videoplayer = findViewById(R.id.videoplayer);
        videoplayer.fullscreenButton.setVisibility(View.GONE);
       // The pathPlay extra, held in the local named title, is what is passed as the video source.
       videoplayer.setUp(title, 2, "返回");
        videoplayer.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button also removes this activity through ActivityManager before
                // finishing it.
                ActivityManager.getInstance().finishActivity(VideoPlayActivity.class);
                finish();
            }
        });
        videoplayer.titleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The cover image is loaded into the player's thumbnail view from the pathImg extra.
        GlideManager.getInstance().load(this, videoplayer.thumbImageView, pathImg, 0, 0);
    }
    @Override
    public void onBackPressed() {
       finish();
        super.onBackPressed();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here stops playback whenever the screen leaves the foreground, not only when
        // it closes.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
