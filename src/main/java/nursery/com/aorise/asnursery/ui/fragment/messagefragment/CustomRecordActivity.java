/*
 * Records one short video and hands its path back to the screen that opened it. Registering the
 * surface callback in initData makes surfaceCreated open the camera and start the preview, and the
 * record button then toggles between startRecord and stopRecord. These callbacks share the camera,
 * the recorder and isRecording. Stopping, reaching the time limit, going back and pausing while
 * recording all end in finishWith, which sets the result and closes the screen.
 */
package nursery.com.aorise.asnursery.ui.fragment.messagefragment;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.common.StatusBarUtil;

/**
 * 录制短视频（最长 15 秒）：相机预览 + 录制/停止按钮。结果 Intent 带 "videoPath"，没有录制时为 "888"。
 */
public class CustomRecordActivity extends BBBaseActivity implements SurfaceHolder.Callback {

    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.surface_view)
    SurfaceView surfaceView;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.btn_record)
    Button btnRecord;

    /**
     * MessageFragmentAddActivity 只在结果码不是 RESULT_OK 时按请求码 5000 读取 "videoPath"。
     */
    private static final int RESULT_VIDEO = 5000;
    /**
     * The recorder takes the limit in milliseconds: 15 * 1000 = 15000, so a recording stops itself
     * after 15 seconds.
     */
    private static final int MAX_DURATION = 15 * 1000;
    private Camera camera;
    private MediaRecorder mediaRecorder;
    private String videoPath;
    /**
     * Set only after start() succeeds and cleared by releaseRecorder, so pressing the button after
     * a failed start tries to start again.
     */
    private boolean isRecording = false;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_custom_record);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void initData() {
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            // Turns the preview by 90 degrees for a portrait screen. setOrientationHint(90) in
            // startRecord marks the file the same way.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            // open() may have succeeded before a later call threw, so the camera is released here.
            // Leaving camera null makes startRecord refuse to record.
            if (camera != null) {
                camera.release();
            }
            camera = null;
            showToast("相机打开失败");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The recorder goes first because releaseRecorder locks the camera again, and the camera
        // must still be open when that happens.
        releaseRecorder();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @OnClick({R.id.rl_return, R.id.btn_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
                onBackPressed();
                break;
            case R.id.btn_record:
                if (isRecording) {
                    stopRecord();
                } else {
                    startRecord();
                }
                break;
        }
    }

    private void startRecord() {
        if (camera == null) {
            showToast("相机打开失败");
            return;
        }
        try {
            File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            // The name is the current millisecond count plus ".mp4". It goes under the app's
            // external Movies folder, or under its internal files folder when the external one is
            // null.
            videoPath = new File(dir == null ? getFilesDir() : dir, System.currentTimeMillis() + ".mp4").getAbsolutePath();
            // The camera must be unlocked before setCamera so that the recorder can use it.
            // releaseRecorder locks it again afterwards.
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            // MediaRecorder needs this order. setCamera and both sources come first, then
            // setProfile (which sets the output format and encoders), then the output file, and
            // prepare() before start().
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // Falls back to the lowest-quality profile on devices that have no 480p profile.
            mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)
                    ? CamcorderProfile.QUALITY_480P : CamcorderProfile.QUALITY_LOW));
            mediaRecorder.setOrientationHint(90);
            mediaRecorder.setMaxDuration(MAX_DURATION);
            mediaRecorder.setOutputFile(videoPath);
            mediaRecorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            mediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    // Reaching the 15-second limit ends the same way as pressing stop, so the
                    // finished file is returned.
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        stopRecord();
                    }
                }
            });
            mediaRecorder.prepare();
            mediaRecorder.start();
            isRecording = true;
            btnRecord.setText("停止");
            txtTime.setText("录制中，最长15秒");
        } catch (Exception e) {
            // Clears any half-configured recorder and locks the camera again, so the button can
            // try once more.
            releaseRecorder();
            showToast("录制失败");
        }
    }

    /**
     * 停止并返回录好的视频；刚开始就停止时 stop 会抛异常，此时按未录制处理。
     */
    private void stopRecord() {
        boolean ok = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            ok = false;
            new File(videoPath).delete();
        }
        releaseRecorder();
        finishWith(ok ? videoPath : "888");
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            // Locking happens only when a recorder exists. A recorder exists only if startRecord
            // got past camera.unlock().
            if (camera != null) {
                camera.lock();
            }
        }
        isRecording = false;
    }

    private void finishWith(String path) {
        Intent intent = new Intent();
        intent.putExtra("videoPath", path);
        setResult(RESULT_VIDEO, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (isRecording) {
            releaseRecorder();
            // A recording cut short by going back is deleted, so this path only ever returns the
            // no-video value.
            new File(videoPath).delete();
        }
        finishWith("888");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen while recording keeps what was recorded so far. stopRecord finishes
        // the screen with the file, and surfaceDestroyed later releases the camera.
        if (isRecording) {
            stopRecord();
        }
    }
}
