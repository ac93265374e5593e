/*
 * Plays one video stream full screen in a PLVideoTextureView and closes when the user double-taps
 * the frame. initView binds the views, sets the window flags and starts playback from a path read
 * off BabyOnlinActivity. initData reads the "UserInfo" preferences and, only for userType 2, posts
 * a view record to the server. initEvent sends the frame's touches into a GestureDetector whose
 * double-tap listener calls finish(). onPause pauses, onRestart resumes, and onDestroy stops
 * playback and clears the static instance.
 */
package nursery.com.aorise.asnursery.ui.activity.babyonline;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.wang.avi.AVLoadingIndicatorView;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber01;
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述:
 * 视频播放界面，双击退出视频
 */

public class BabyOnlineVideoActivity extends BBBaseActivity implements View.OnTouchListener{

    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.activity_live_details)
    RelativeLayout activityLiveDetails;
    /**
     * ButterKnife overwrites the null initializer when the activity is bound.
     */
    @BindView(R.id.plvideo)
    PLVideoTextureView PLVideoView = null;

    /**
     * Created in initEvent and fed by onTouch, so touches only reach it once initEvent has run.
     */
    private GestureDetector mGestureDetector;
    /**
     * Replaced in initView by the path held on BabyOnlinActivity.
     */
    private String videoPath = "";
    private int createUser;
    private int parentId;
    private SharedPreferences sp;
    private String nLesseeDb;
    private String childName;
    private String parentInfo;
    private int videoId;
    private int userType;

    /**
     * onDown returns false, so the listener does not consume ACTION_DOWN; the rest of the gesture
     * keeps arriving because frame is made clickable in initEvent.
     */
    private class gestureListener implements
            GestureDetector.OnGestureListener {
        public boolean onDown(MotionEvent arg0) {
            return false;
        }

        public void onShowPress(MotionEvent arg0) {

        }

        public boolean onSingleTapUp(MotionEvent arg0) {
            return true;
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            return true;
        }

        public void onLongPress(MotionEvent arg0) {

        }

        public boolean onScroll(MotionEvent arg0, MotionEvent arg1,
                                float arg2, float arg3) {
            return true;
        }

    }

    /**
     * onDoubleTapEvent is called for each event of the second tap, starting with its down, so the
     * activity finishes as soon as the second finger touches the frame.
     */
    private class doubleTapListener implements GestureDetector.OnDoubleTapListener{
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent event) {
            finish();
            return true;
        }

        public boolean onSingleTapConfirmed(MotionEvent e) {
            return true;
        }

    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_baby_online_video);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //防止锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Lets other code reach the running screen through the static field; onDestroy clears it.
        instance=this;
        // The path comes from a static getter on BabyOnlinActivity, not from the launching Intent.
        videoPath = BabyOnlinActivity.getVideoPath();//获取视频的链接地址
        // startVideo has an empty body; the player calls below are what actually start playback.
        startVideo();
        PLVideoView.setVideoPath(videoPath);
        PLVideoView.start();
        PLVideoView.setDisplayOrientation(270);
        // The avi spinner is handed to the player to show while the stream buffers.
        PLVideoView.setBufferingIndicator(avi);
        PLVideoView.setDisplayAspectRatio(1);

    }

    @Override
    protected void initData() {
        sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
        // A missing userType reads as 0, and only type 2 sends the record.
        userType = sp.getInt("userType",0);
        if(userType==2){
            videoId = BabyOnlinActivity.getVideoId();
            parentId = sp.getInt("parentId",0);
            createUser = sp.getInt("id", 0);
            nLesseeDb = sp.getString("nLesseeDb","");
            childName = sp.getString("childName","");
            String str = sp.getString("relationName","");
            // Joins the two stored strings with no separator, e.g. childName "Tom" and
            // relationName "Dad" give "TomDad".
            parentInfo = childName+str;
            doNetWork(nLesseeDb,videoId,parentId,parentInfo,createUser);
        }
    }

    @Override
    protected void initEvent() {
        mGestureDetector = new GestureDetector( new gestureListener());
        mGestureDetector.setOnDoubleTapListener( new doubleTapListener());
        frame.setOnTouchListener(this);
        frame.setFocusable(true);
        frame.setClickable(true);
        frame.setLongClickable(true);

    }

    /**
     * Returns whatever the detector reports as consumed for each event.
     */
    public boolean onTouch(View v, MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback resumes only in onRestart. A pause that is not followed by onStop leaves the
        // video paused, because onResume is not overridden.
        PLVideoView.pause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        PLVideoView.stopPlayback();
        // Clears the field only if it still points here, so a newer instance that has already
        // replaced it stays set.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("restart");
        PLVideoView.start();
        startVideo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind( this);
    }

    public static Activity instance;

    public void startVideo(){
    }
    /**
     * Posts the record off the main thread and delivers the result on it. Each callback only calls
     * super, so CustomSubscriber01 alone decides how success and failure are handled.
     */
    private void doNetWork(String lesseeDb, int videoId, int parentId,String parentInfo ,int createUser){
        ApiService.Utils.getAidService().AddVideoRecord(lesseeDb,videoId,parentId,parentInfo,createUser,sp.getString("token",""))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber01<Result<Object>>(this) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Result<Object> objectResult) {
                super.onNext(objectResult);
            }
        });
    }

}
