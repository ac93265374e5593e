// Stand-in for the PLDroidPlayer library (com.pili.pldroid.player): only what this app calls.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

/**
 * Plays a video path or stream with android.media.MediaPlayer into this TextureView. The buffering
 * indicator is visible while the player prepares or buffers.
 */
public class PLVideoTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    private MediaPlayer player;
    private Surface surface;
    private String path;
    private View bufferingIndicator;
    private boolean prepared, playWhenReady;

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setVideoPath(String path) {
        release();
        this.path = path;
        open();
    }

    public void start() {
        playWhenReady = true;
        if (prepared) {
            player.start();
        } else {
            open();
        }
    }

    public void pause() {
        playWhenReady = false;
        if (prepared) {
            player.pause();
        }
    }

    public void stopPlayback() {
        playWhenReady = false;
        release();
    }

    /** Rotates the picture by the given degrees. */
    public void setDisplayOrientation(int degrees) {
        setRotation(degrees);
    }

    public void setBufferingIndicator(View indicator) {
        bufferingIndicator = indicator;
        showBuffering(player != null && !prepared);
    }

    /** The picture always fills the view here. */
    public void setDisplayAspectRatio(int ratio) {
    }

    private void open() {
        if (path == null || surface == null || player != null) {
            return;
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                showBuffering(false);
                if (playWhenReady) {
                    mp.start();
                }
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    showBuffering(what == MediaPlayer.MEDIA_INFO_BUFFERING_START);
                }
                return false;
            }
        });
        // Errors only release the player here, while PLDroidPlayer reports them to an error
        // listener the app can set.
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                release();
                return true;
            }
        });
        try {
            // Android's MediaPlayer cannot play RTMP streams, which PLDroidPlayer plays, so such a
            // path ends with the player released and nothing shown.
            player.setDataSource(path);
            player.setSurface(surface);
            showBuffering(true);
            player.prepareAsync();
        } catch (Exception e) {
            release();
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        showBuffering(false);
    }

    private void showBuffering(boolean show) {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        open();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        release();
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
