/*
 * Lets a signed-in teacher or principal compose a post and publish it, with a title, body, up to
 * nine images, one recorded video, a publish range and tags. initData reads the user's fields from
 * the "UserInfo" preferences and binds a grid adapter to dataPath. onActivityResult fills the
 * shared state from the picker, the two chooser screens and the recorder: list and dataPath, mType
 * and txtRange, tagIds, and videoPath and videoPhoto. On submit the form is validated and then a
 * chain of callbacks runs: UploadFiles, then UploadVideo, then UploadBitmap, then AddNoPhoto. Each
 * step starts only from the previous step's successful onNext and stores the server string it gets
 * back in uploadPicture, uploadVideo or uploadPhoto.
 */
package nursery.com.aorise.asnursery.ui.fragment.messagefragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.base.baseadapter.CommonAdapter;
import nursery.com.aorise.asnursery.base.baseadapter.ViewHolder;
import nursery.com.aorise.asnursery.common.CommonUtil;
import nursery.com.aorise.asnursery.common.MyGridView;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.Result;
import nursery.com.aorise.asnursery.network.entity.response.UserInfo;
import nursery.com.aorise.asnursery.ui.activity.CommonOpenPictureActivity;
import nursery.com.aorise.asnursery.ui.activity.cloud.VideoPlayActivity;
import nursery.com.aorise.asnursery.ui.fragment.MessageFragment;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页---圈子---发布
 */

public class MessageFragmentAddActivity extends BBBaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.textView31)
    TextView textView31;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    @BindView(R.id.rl_add_video)
    RelativeLayout rlAddVideo;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.imageView18)
    ImageView imageView18;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.ll_range)
    LinearLayout llRange;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.txt_range)
    TextView txtRange;
    @BindView(R.id.txt_tag)
    TextView txtTag;
    //控制此次发文的范围
    private int mType;


    /**
     * Request code passed to requestPermissions for the add-video button, and matched again in
     * onRequestPermissionsResult to start the recorder.
     */
    private static int REQUEST_PERMISSION_CODE = 1;
    /**
     * Grid adapter over dataPath. It is refreshed directly after a picker result and through the
     * handler after an image is deleted.
     */
    private CommonAdapter<String> adapter;
    /**
     * Selected images as picker entries, kept in the same order as the image paths in dataPath. It
     * is handed back to the picker through selectionMedia so earlier picks show as selected, and
     * on submit it is the source of the files that are uploaded.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Display list for the grid. Index 0 holds the add-button drawable id written as a decimal
     * string, and image paths follow it, so a size of 10 means nine images.
     */
    private List<String> dataPath = new ArrayList<>();
    /**
     * Preferences opened in initData and read again on submit for the "id" value sent as dzUserId.
     */
    private SharedPreferences sp;

    /**
     * userType picks the role suffix of sendName and, when it is 1, makes submit parse classList.
     * tenantId is sent unchanged to the publish call.
     */
    private int userType, tenantId;
    /**
     * Sender label and photo taken from preferences and sent as publish fields. sendName stays
     * null when userType is neither 1 nor 5.
     */
    private String sendName, mSendPhoto;
    /**
     * JSON text of the user's classes from preferences, parsed with Gson only at submit time.
     */
    private String classList;
    /**
     * Last parsed class list. It is only assigned when userType is 1, so for other users it stays
     * null and a range of mType 1 is refused.
     */
    private List<UserInfo.ClassListBean> classlist01;
    /**
     * Comma-separated tag ids returned by the tag chooser. Null means no tag is chosen, and submit
     * is blocked while it is null.
     */
    private String tagIds;


    /**
     * Inflates the layout and binds the views, then applies the status bar color with dark icons.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_message_fragment_add);
        ButterKnife.bind(this);
        // 状态栏颜色
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        // 状态栏亮色模式，设置状态栏黑色文字、图标
        StatusBarUtil.StatusBarLightMode(this);
    }

    /**
     * Server string returned by the image upload. It is reset to null on each submit, so a post
     * without images sends null.
     */
    private String uploadPicture;

    /**
     * Loads the user fields from preferences and builds the image grid, whose first cell is the
     * add button.
     */
    @Override
    protected void initData() {
        sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        userType = sp.getInt("userType", 0);

        // Builds the sender label from the stored name, for example userName "X" with userType 1
        // gives "(X) 老师".
        if (userType == 1) {
            sendName = "(" + sp.getString("userName", "") + ") 老师";

        } else if (userType == 5) {
            sendName = "(" + sp.getString("userName", "") + ") 园长";

        }
        // 第一项为“添加”按钮的图片资源 id
        dataPath.add(R.drawable.add_image + "");
        tenantId = sp.getInt("tenantId", 0);
        mSendPhoto = sp.getString("photo", "");
        classList = sp.getString("classList", "");

        // Starts with no tag, so a tag chooser result is required before publishing.
        tagIds = null;
        // Each cell's behaviour depends on its position: position 0 is the add button and later
        // positions are picked images.
        adapter = new CommonAdapter<String>(MessageFragmentAddActivity.this, R.layout.activity_child_star_add_item, dataPath) {
            @Override
            protected void convert(ViewHolder holder, final String s, final int position) {
                final ImageView img = holder.getView(R.id.img);
                ImageView imgDelete = holder.getView(R.id.img_delete);
                // The add-button entry stores a resource id as text, so it is parsed back to an
                // int and it gets no delete icon.
                if (position == 0) {
                    imgDelete.setVisibility(View.GONE);

                    img.setImageResource(Integer.parseInt(s));
                } else {
                    imgDelete.setVisibility(View.VISIBLE);

                    // Image cells hold local file paths, which Glide loads into the cell.
                    Glide.with(MessageFragmentAddActivity.this).load(s).into(img);
                }
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ten entries means the add button plus nine images, so a tenth image is
                        // refused; otherwise the gallery picker opens.
                        if (position == 0) {

                            if (dataPath.size() == 10) {
                                showToast("您最多只能选择9张照片");
                            } else {
                                selectPicture();

                            }
                        } else {
                            // Tapping a picked image opens it full screen, passing the file path
                            // as the "url" extra.
                            Intent mIntent = new Intent(MessageFragmentAddActivity.this, CommonOpenPictureActivity.class);
                            mIntent.putExtra("url", s);
                            startActivity(mIntent);

                        }

                    }
                });

                // Delete removes the path from dataPath and list alike, so what is shown matches
                // what will be uploaded, and then asks the handler to redraw.
                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        for (int i = 0; i < dataPath.size(); i++) {
                            if (s.equals(dataPath.get(i))) {

                                dataPath.remove(i);
                            }
                        }
                        for (int i = 0; i < list.size(); i++) {
                            if (s.equals(list.get(i).getPath())) {
                                list.remove(i);
                            }
                        }
                        // A short-lived thread posts a message with what = 1 to the handler, and
                        // the handler runs notifyDataSetChanged on the main thread. The message's
                        // obj text is never read.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = "Nice to meet you";
                                handler.sendMessage(msg);
                            }
                        }).start();

                    }
                });


            }
        };
        gridview.setAdapter(adapter);
    }

    /**
     * Created while the activity's fields are set up on the UI thread, so it uses the main looper.
     * Only messages with what = 1 do anything, and they redraw the grid.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Local path of the recorded video, null while no video is attached. It is set in
     * onActivityResult and cleared by img_delete together with videoPhoto.
     */
    private String videoPath = null;


    /**
     * Single click handler for the bound views, dispatched on the view id.
     */
    @OnClick({R.id.rl_return, R.id.rl_add_video, R.id.rl_title, R.id.rl_content, R.id.txt_submit, R.id.ll_range, R.id.ll_tag, R.id.img_play, R.id.img_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
                finish();
                break;
            // On API levels above 21, camera, storage and audio are checked in turn, and the first
            // one missing triggers a single request for all three. The recorder only opens while
            // imgPlay is hidden, that is, while no video is attached.
            case R.id.rl_add_video:
                // 确认所有的权限是否已经授予，只要其中一个未授予则请求授权
                if (Build.VERSION.SDK_INT > 21) { // 高版本系统需要动态判断权限
                    if (ActivityCompat.checkSelfPermission(MessageFragmentAddActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) { // 判断是否有某个权限
                        ActivityCompat.requestPermissions(MessageFragmentAddActivity.this, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);// 请求授权，在onRequestPermissionsResult方法中处理结果
                    } else if (ActivityCompat.checkSelfPermission(MessageFragmentAddActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) { // 判断是否有某个权限
                        ActivityCompat.requestPermissions(MessageFragmentAddActivity.this, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);// 请求授权，在onRequestPermissionsResult方法中处理结果
                    } else if (ActivityCompat.checkSelfPermission(MessageFragmentAddActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) { // 录音权限
                        ActivityCompat.requestPermissions(MessageFragmentAddActivity.this, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);// 请求授权，在onRequestPermissionsResult方法中处理结果
                    } else {
                        if (imgPlay.getVisibility() == View.GONE) {
                            startActivityForResult(new Intent(MessageFragmentAddActivity.this, CustomRecordActivity.class), Video_Code);

                        }
                    }
                } else { // 低版本系统直接录制
                    if (imgPlay.getVisibility() == View.GONE) {

                        startActivityForResult(new Intent(MessageFragmentAddActivity.this, CustomRecordActivity.class), Video_Code);
                    }
                }

                break;
            case R.id.rl_title:
                CommonUtil.upWindow(edtTitle);
                break;
            case R.id.rl_content:
                CommonUtil.upWindow(edtContent);

                break;
            // Checks run in order (text, tag, range, classes), and the first one that fails shows
            // a toast and stops the submit.
            case R.id.txt_submit:
                // The class JSON is parsed again on every submit, so it matches the current
                // preferences value.
                List<UserInfo.ClassListBean> classlist1 = null;
                if (userType == 1) {
                    classlist1 = new Gson().fromJson(classList, new TypeToken<List<UserInfo.ClassListBean>>() {
                    }.getType());
                    classlist01 = classlist1;
                }
                if (edtTitle.getText().toString().trim().equals("") || edtContent.getText().toString().trim().equals("")) {
                    showToast("请完善信息");
                } else if (tagIds == null) {
                    showToast("请至少选择一个标签");
                } else if (txtRange.getText().toString().equals("选择发布范围")) {
                    showToast("请选择发布范围");
                } else if (mType == 1 && (classlist01 == null || classlist01.size() == 0)) {
                    showToast("您目前没有班级，不可发布到本班");
                } else {
                    uploadPicture = null;
                    // With images present, the chain starts at UploadFiles, which goes on to the
                    // video if videoPath is set. Otherwise a video thumbnail starts UploadVideo,
                    // and with neither, the post is published at once with null media fields.
                    if (list.size() != 0) {
                        List<File> files = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            files.add(new File(list.get(i).getPath()));
                        }
                        UploadFiles(files);
                    } else {
                        if (videoPhoto != null) {
                            List<File> files = new ArrayList<>();
                            // videoPath and videoPhoto are set together after recording and
                            // cleared together by img_delete.
                            files.add(new File(videoPath));
                            UploadVideo(files);
                        } else {

                            // dzUserId comes from the preference "id", defaulting to 0, and the
                            // video and cover fields are null here.
                            AddNoPhoto(tenantId, edtTitle.getText().toString().trim(), edtContent.getText().toString().trim(), uploadPicture, sendName, mSendPhoto, tagIds, mType, sp.getInt("id", 0), null, null);
                        }
                    }

                }


                break;
            // Opens the chooser with whereId 3 and the current mType. The result returns under
            // request code 101.
            case R.id.ll_range:
                Intent mControInt = new Intent(this, MessageFragmentChooseActivity.class);
                mControInt.putExtra("whereId", 3);
                mControInt.putExtra("mType", mType);
                startActivityForResult(mControInt, 101);
                break;
            // Opens the chooser with whereId 4 and the current tagIds so it can show them. The
            // result returns under request code 102.
            case R.id.ll_tag:
                Intent mIntent = new Intent(this, MessageFragmentChooseActivity.class);
                mIntent.putExtra("whereId", 4);
                mIntent.putExtra("tagIds", tagIds);
                startActivityForResult(mIntent, 102);
                break;
            // Plays the attached recording by passing its local path as "pathPlay".
            case R.id.img_play:
                Intent play = new Intent(this, VideoPlayActivity.class);
                play.putExtra("pathPlay", videoPath);
                startActivity(play);
                break;
            // Detaches the video. It clears both video fields, restores the add-video image and
            // hides play and delete, which lets the recorder open again.
            case R.id.img_delete:
                videoPath = null;
                videoPhoto = null;
                img.setImageResource(R.drawable.bb_add_video);
                imgPlay.setVisibility(View.GONE);
                imgDelete.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * The order is camera, storage, audio, and onRequestPermissionsResult reads grantResults[0],
     * [1] and [2] in that same order.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

    /***
     * 动态权限申请的方法，回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // When all three are granted, the recorder opens if no video is attached. Otherwise only
        // the first denied permission, in camera, storage, audio order, is reported.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                Log.i("MainActivity", "申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i]);
            }

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                if (imgPlay.getVisibility() == View.GONE) {
                    startActivityForResult(new Intent(MessageFragmentAddActivity.this, CustomRecordActivity.class), Video_Code);

                }

            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                showToast("相机权限未开启");
            } else if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
                showToast("文件读写权限未开启");
            } else if (grantResults[2] == PackageManager.PERMISSION_DENIED) {
                showToast("录音权限未开启");
            }

        }
    }

    /**
     * Request code for CustomRecordActivity, checked last in onActivityResult.
     */
    private static int Video_Code = 5000;

    /**
     * 选择照片
     */
    private void selectPicture() {
        // Opens the PictureSelector gallery for images only, up to nine with four per row, with
        // the camera shown and the current list preselected. The result arrives under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(MessageFragmentAddActivity.this)
                .openGallery(PictureMimeType.ofImage()) // 全部PictureMimeType.ofAll()、图片PictureMimeType.ofImage()、视频PictureMimeType.ofVideo()、音频PictureMimeType.ofAudio()
                .maxSelectNum(9)// 最大图片选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存为.png格式
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .isGif(true)// 是否显示gif图片 true or false
                .selectionMedia(list)// 是否传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验 true or false
                .synOrAsy(true)//同步true或异步false 压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Only the picker branch requires RESULT_OK. The range, tag and video branches run for any
     * other result code and read their extras from data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            // 图片选择结果回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The picker returns the whole selection, since the earlier picks were passed in,
                // so dataPath and list are rebuilt from scratch with the add button first.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);


                dataPath.clear();
                dataPath.add(R.drawable.add_image + "");
                list.clear();

                for (int i = 0; i < selectList.size(); i++) {
                    File file = new File(selectList.get(i).getPath());
                    // The limit is 10 * 1024 * 1024 = 10485760 bytes. For example, a 12 MB file is
                    // skipped with a toast while the smaller files in the same selection are still
                    // added.
                    if (file.length() >= 10 * 1024 * 1024) {
                        showToast(selectList.get(i).getPath() + "文件不能大于10MB");

                    } else {
                        list.add(selectList.get(i));
                        dataPath.add(selectList.get(i).getPath());

                        System.out.println(selectList.get(i).getPath());
                    }

                }
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 101) {
            // A returned mType of 100 leaves the current range as it is. Any other value is stored
            // along with its label text.
            if (data.getIntExtra("mType", 0) != 100) {
                mType = data.getIntExtra("mType", 0);
                txtRange.setText(data.getStringExtra("txtRange"));
                System.out.println("MType" + mType);

            }
        } else if (requestCode == 102) {
            // A value of "888" leaves the tags as they are, and an empty string clears them to
            // null. Otherwise the count comes from splitting on commas, so "3,7,9" shows 3.
            if (!data.getStringExtra("tagIds").equals("888")) {
                if (data.getStringExtra("tagIds").equals("")) {
                    tagIds = null;
                    txtTag.setText("选择文章标签（目前已选择0个）");
                } else {
                    tagIds = data.getStringExtra("tagIds");
                    txtTag.setText("选择文章标签（目前已选择" + tagIds.split(",").length + "个）");
                }
                System.out.println("tagIds：" + tagIds);

            }
        } else if (Video_Code == requestCode) {
            // A path of "888" leaves no video attached. Otherwise MediaMetadataRetriever takes one
            // frame, which is shown as the thumbnail and later uploaded as the cover.
            videoPath = data.getStringExtra("videoPath");
            if (videoPath.equals("888")) {
                videoPath = null;
            } else {

                System.out.println(data.getStringExtra("videoPath"));
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                media.setDataSource(videoPath);
                videoPhoto = media.getFrameAtTime();
                // release is wrapped because this API declares it can throw IOException. A failure
                // only prints the stack trace.
                try {
                    media.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                img.setImageBitmap(videoPhoto);
                imgPlay.setVisibility(View.VISIBLE);
                imgDelete.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Turns the files into multipart parts and uploads them on the io scheduler, handling the
     * result on the main thread. On success it stores the returned string and goes on to the video
     * or straight to publishing. If ret is false nothing follows, and the user can press submit
     * again.
     */
    private void UploadFiles(List<File> file) {
        final List<MultipartBody.Part> part = CommonUtil.filesToMultipartBodyParts(file);
        ApiService.Utils.getAidService1()
                .commonUpload(part)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<String>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(R.string.bb_network_error);
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        super.onNext(result);
                        System.out.println(result.toString());
                        if (result.isRet()) {
                            uploadPicture = result.getData();
                            if (videoPath != null) {
                                List<File> files = new ArrayList<>();
                                files.add(new File(videoPath));
                                UploadVideo(files);

                            } else {
                                AddNoPhoto(tenantId, edtTitle.getText().toString().trim(), edtContent.getText().toString().trim(), uploadPicture, sendName, mSendPhoto, tagIds, mType, sp.getInt("id", 0),null,null);

                            }
                        }
                    }

                });
    }

    private Bitmap videoPhoto;
    private String uploadVideo;
    private String uploadPhoto;

    /**
     * Uploads the video file and stores the returned string. It then writes videoPhoto to a jpg
     * named with the current milliseconds and passes it on to UploadBitmap.
     */
    private void UploadVideo(List<File> file) {
        final List<MultipartBody.Part> part = CommonUtil.filesToMultipartBodyParts(file);
        ApiService.Utils.getAidService1()
                .commonUpload(part)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<String>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(R.string.bb_network_error);
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        super.onNext(result);
                        System.out.println(result.toString());
                        if (result.isRet()) {
                            uploadVideo = result.getData();
                            List<File> files = new ArrayList<>();
                            files.add(CommonUtil.bmToFile(videoPhoto, "img" + System.currentTimeMillis() + ".jpg", getBaseContext()));

                            UploadBitmap(files);
                        }
                    }

                });
    }


    /**
     * Uploads the cover image, then publishes using the image, video and cover strings gathered by
     * the earlier steps.
     */
    private void UploadBitmap(List<File> file) {
        final List<MultipartBody.Part> part = CommonUtil.filesToMultipartBodyParts(file);

        ApiService.Utils.getAidService1()
                .commonUpload(part)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<String>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(R.string.bb_network_error);
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        super.onNext(result);
                        System.out.println(result.toString());
                        if (result.isRet()) {
                            uploadPhoto = result.getData();
                            AddNoPhoto(tenantId, edtTitle.getText().toString().trim(), edtContent.getText().toString().trim(), uploadPicture, sendName, mSendPhoto, tagIds, mType, sp.getInt("id", 0),uploadVideo,uploadPhoto);


                        }
                    }

                });
    }

    /**
     * 调用接口——圈子发布的接口，视频有封面
     *
     * @param tenantId
     * @param title
     * @param content
     * @param uploadPicture
     * @param sendName
     * @param mSendPhoto
     * @param tagIds
     */
    private void AddNoPhoto(Integer tenantId, String title, String content, String uploadPicture, String sendName, String mSendPhoto, String tagIds, Integer type, Integer dzUserId, String uploadVideo, String uploadPhoto) {
        // Sends every post field to AddCricle. On success it shows a toast, closes the screen and
        // calls MessageFragment.setA(2); if ret is false it only shows a failure toast.
        ApiService.Utils.getAidService2().AddCricle(tenantId, title, content, uploadPicture, sendName, mSendPhoto, tagIds, type, dzUserId,uploadVideo,uploadPhoto)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<Object>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(R.string.bb_network_error);
                    }

                    @Override
                    public void onNext(Result<Object> result) {
                        super.onNext(result);
                        System.out.println(result.toString());
                        if (result.isRet()) {
                            showToast("发布成功");
                            finish();
                            MessageFragment.setA(2);
                        } else {
                            showToast("发布失败");
                        }
                    }

                });
    }


    /**
     * Calls the base onCreate and then binds the views again with ButterKnife.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void initEvent() {

    }
}
