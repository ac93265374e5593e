/*
 * Shows and edits the profile of the user whose ids and token are stored in the "UserInfo"
 * preferences, for three user types: teacher (1), child (2) and leader (5). initView copies those
 * values into fields, and initData picks the matching fetch, which fills the labels, stores the
 * avatar URL back under "photo" and loads the image. Sex and birthday edits go from a picker
 * straight to the teacher or student update call. A new avatar takes the path selectPicture,
 * onActivityResult, uploadFiles, updateImage and then the update call for the user type. Every
 * update shows a toast and then refetches the profile, and the shared gender field is set by the
 * fetches and the sex picker and resent with teacher photo changes.
 */
package nursery.com.aorise.asnursery.ui.activity.personalcenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.common.CommonUtil;
import nursery.com.aorise.asnursery.common.GlideManager;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.CustomSubscriberNoDialog;
import nursery.com.aorise.asnursery.network.entity.response.LeaderInfo;
import nursery.com.aorise.asnursery.network.entity.response.Result;
import nursery.com.aorise.asnursery.network.entity.response.StudentInfo;
import nursery.com.aorise.asnursery.network.entity.response.TeacherInfo;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人资料
 */
public class MyInfoActivity extends BBBaseActivity {

    @BindView(R.id.txt_my_info)
    TextView txtMyInfo;
    @BindView(R.id.img_pre)
    ImageView imgPre;
    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;
    @BindView(R.id.img_my_uploadimgae)
    CircleImageView imgMyUploadimgae;
    @BindView(R.id.img1_my_uploadimgae)
    ImageView img1MyUploadimgae;
    @BindView(R.id.txt_my_name)
    TextView txtMyName;
    @BindView(R.id.txt_my_class)
    TextView txtMyClass;
    @BindView(R.id.txt_my_school)
    TextView txtMySchool;
    @BindView(R.id.txt_my_sex)
    TextView txtMySex;
    @BindView(R.id.ll_my_update_sex)
    LinearLayout llMyUpdateSex;
    @BindView(R.id.txt_my_birthday)
    TextView txtMyBirthday;
    @BindView(R.id.ll_my_update_birthday)
    LinearLayout llMyUpdateBirthday;
    @BindView(R.id.ll_my_class)
    LinearLayout llMyClass;
    /**
     * Preferences file "UserInfo": it supplies the ids below, and each successful fetch writes the
     * latest avatar URL back into it under "photo".
     */
    private SharedPreferences sp;
    /**
     * Sent as an int to getTeacherById, and as a string user id to the teacher and leader updates.
     */
    private int userId;
    /**
     * Teacher id, passed only to updateTeacherInfo and kept apart from userId.
     */
    private int teaId;
    /**
     * Selects the title, the fetch and the update path: 1 teacher, 2 child, 5 leader.
     */
    private int userType;
    /**
     * Identifies the leader's record, sent as a string to both getLeaderByTenantid and
     * updateLeaderInfo.
     */
    private int tenantId;
    /**
     * Passed to the teacher and student calls only; the leader calls do not take it.
     */
    private String nLesseeDb;
    /**
     * token goes with every profile request; nurseryName is shown as the school for teachers and
     * children, while leaders show the tenant name returned by the server.
     */
    private String token, nurseryName;
    /**
     * Gender code "1" or "2"; the fetches and the sex picker overwrite it, and updateImage resends
     * it with each teacher photo change.
     */
    private String gender = "1";
    /**
     * Student record id, sent as a string to both the child fetch and the child update.
     */
    private int childId;
    /**
     * Handed to PictureSelector through selectionMedia, so the gallery opens with the last
     * accepted image marked; onActivityResult clears and refills it.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int editUser;

    @Override
    protected void initView() {
        // The layout has to be set before binding, since binding looks the views up by id in it.
        setContentView(R.layout.activity_my_info);
        ButterKnife.bind(this);

        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);

        // Each value below falls back to 0 or an empty string when its key is absent, so a missing
        // login leaves userType 0 and no fetch runs in initData.
        sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
        userId = sp.getInt("id", 0);
        userType = sp.getInt("userType", 0);
        nLesseeDb = sp.getString("nLesseeDb", "");
        token = sp.getString("token", "");
        nurseryName = sp.getString("nurseryName", "");
        teaId = sp.getInt("teaId", 0);
        tenantId = sp.getInt("tenantId", 0);
        childId = sp.getInt("childId", 0);
        editUser = sp.getInt("editUser",0);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // initData reads userType set in initView, so it depends on initView having run first; any
        // type other than 1, 2 or 5 sets no title and makes no request.
        if (userType == 1) {//教师
            txtMyInfo.setText("个人资料");
            getTeacherInfo();
        } else if (userType == 2) {//宝贝
            txtMyInfo.setText("宝贝资料");
            getBabyInfo();
        }
        else if (userType == 5) {//园长
            txtMyInfo.setText("个人资料");
            getLeaderInfo();
        }
    }

    private void getLeaderInfo() {
        // Work runs on the IO scheduler and results arrive on the main thread, which the view
        // updates in onNext need; every request in this class uses the same chain.
        ApiService.Utils.getAidService().getLeaderByTenantid(String.valueOf(tenantId),token).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            new CustomSubscriberNoDialog<Result<LeaderInfo>>(this){
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onNext(Result<LeaderInfo> result) {
                    super.onNext(result);

                    // Only code 0 carries data; any other code leaves the screen as it was.
                    if(result.getCode() == 0){
                        // Leaders have no class, sex or birthday here, so those rows are hidden,
                        // which also takes away the only way to open the sex and birthday pickers
                        // for this type.
                        llMyClass.setVisibility(View.GONE);
                        llMyUpdateBirthday.setVisibility(View.GONE);
                        llMyUpdateSex.setVisibility(View.GONE);
                        LeaderInfo data = result.getData();
                        txtMyName.setText(data.getLeader());
                        txtMySchool.setText(data.getTenantName());
                        // The avatar URL is stored under "photo" before the image is loaded into
                        // the round view.
                        sp.edit().putString("photo", data.getPhoto()).apply();
                        GlideManager.getInstance().load(MyInfoActivity.this, imgMyUploadimgae,data.getPhoto(), R.drawable.load, R.drawable.error);
                    }
                }
            }
        );
    }

    /**
     * 宝贝资料
     */
    private void getBabyInfo() {

        // Looks the child up by childId, sent as a string, within nLesseeDb.
        ApiService.Utils.getAidService()
                .getStudentInfo(String.valueOf(childId), nLesseeDb, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriberNoDialog<Result<StudentInfo>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Result<StudentInfo> result) {
                        super.onNext(result);
                        if (result.getCode() == 0) {
                            StudentInfo data = result.getData();
                            txtMyBirthday.setText(data.getSBirthday());
                            txtMyName.setText(data.getSName());
                            txtMyClass.setText(data.getClassName());
                            txtMySchool.setText(nurseryName);
                            // Any code other than 1 is shown as the second option and stored as
                            // "2"; a 0 from the server, for example, becomes "2".
                            if (data.getSGender() == 1) {
                                txtMySex.setText("男");
                                gender = "1";
                            } else {
                                txtMySex.setText("女");
                                gender = "2";
                            }
                            // The child's avatar URL replaces the cached "photo" value, just as in
                            // the other fetches.
                            sp.edit().putString("photo", data.getSPhoto()).apply();

                            GlideManager.getInstance().load(MyInfoActivity.this, imgMyUploadimgae, data.getSPhoto(), R.drawable.load, R.drawable.error);
                        }
                    }
                });
    }

    /**
     * 教师信息
     */
    private void getTeacherInfo() {

        // The teacher lookup sends userId as an int, unlike the string ids in the other calls.
        ApiService.Utils.getAidService()
                .getTeacherById(userId, nLesseeDb, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriberNoDialog<Result<TeacherInfo>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Result<TeacherInfo> result) {
                        super.onNext(result);

                        if (result.getCode() == 0) {
                            TeacherInfo data = result.getData();
                            txtMyName.setText(data.getTName());
                            String classStr = data.getClassInfoStr();
                            // Long class lists are cut to 10 characters plus an ellipsis: a
                            // 12-character string becomes its first 10 characters followed by
                            // "...", 13 in all, while 10 or fewer pass unchanged.
                            if (classStr.length() > 10) {
                                classStr = classStr.substring(0, 10) + "...";
                            }
                            txtMyClass.setText(classStr);
                            txtMySchool.setText(nurseryName);
                            // Same mapping as for children: 1 gives the first label and "1",
                            // anything else the second label and "2".
                            if (data.getTGender() == 1) {
                                txtMySex.setText("男");
                                gender = "1";
                            } else {
                                txtMySex.setText("女");
                                gender = "2";
                            }
                            txtMyBirthday.setText(data.getTBirthday());
                            sp.edit().putString("photo", data.getTPhoto()).apply();
                            GlideManager.getInstance().load(MyInfoActivity.this,
                                    imgMyUploadimgae, data.getTPhoto(), R.drawable.load, R.drawable.error);
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * One handler serves all five clickable views; both avatar images open the same picker.
     */
    @OnClick({R.id.rl_home_helpgroup_previous, R.id.img_my_uploadimgae, R.id.img1_my_uploadimgae, R.id.ll_my_update_sex, R.id.ll_my_update_birthday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_home_helpgroup_previous:
                finish();
                break;
            case R.id.img_my_uploadimgae:
                selectPicture();
                break;
            case R.id.img1_my_uploadimgae:
                selectPicture();
                break;
            case R.id.ll_my_update_sex:
                // The picker reports an index into this list, so the order matters: index 0 maps
                // to gender "1" and index 1 to "2".
                final List<String> list = new ArrayList<>();
                list.add("男");
                list.add("女");

                OptionsPickerView pvOptions = new OptionsPickerBuilder(this,
                        new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                String str = list.get(options1);
                                if ("男".equals(str)) {
                                    gender = "1";
                                } else {
                                    gender = "2";
                                }
                                // Only teachers and children send a request, with empty strings in
                                // the slots not being changed; for other types only the label
                                // changes.
                                if (userType == 1) {//教师
                                    upDateTeacherInfo("", "", gender);
                                } else if (userType == 2) {//宝贝
                                    upDateStuInfo("", gender, "");
                                }
                                // The label is set at once, before the request returns; the reload
                                // after the update then replaces it with the server's value.
                                txtMySex.setText(str);
                            }
                        })
                        .setTitleText("性别选择")
                        .setContentTextSize(18)
                        .build();
                pvOptions.setPicker(list);
                pvOptions.show();
                break;
            case R.id.ll_my_update_birthday:
                // The chosen date goes to the teacher or student update in the birthday slot, with
                // empty strings for gender and photo.
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Four-digit year, then two-digit month and day, joined by hyphens; the
                        // same text is sent and shown in the label.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        String dateStr = format.format(date);
                        if (userType == 1) {//教师
                            upDateTeacherInfo("", dateStr, "");
                        } else if (userType == 2) {//宝贝
                            upDateStuInfo(dateStr, "", "");
                        }

                        txtMyBirthday.setText(dateStr);
                    }
                })
                        .build();
                pvTime.show();
                break;
        }
    }

    /**
     * 图片
     *
     * @param url 上传后的图片地址
     */
    private void updateImage(String url) {
        // Routes an uploaded image URL to the update for the current user type: teachers also
        // resend the current gender, children send empty birthday and gender, leaders send only
        // the photo.
        if (userType == 1) {//教师
            upDateTeacherInfo(url, "", gender);
        } else if (userType == 2) {//宝贝
            upDateStuInfo("", "", url);
        }
        else if(userType == 5){//园长
            updateLeader(url);
        }
    }

    /**
     * 选择图片
     */
    private void selectPicture() {
        // Opens the gallery with the camera option; request code 188 must match the case in
        // onActivityResult, or the chosen image is never uploaded.
        PictureSelector.create(MyInfoActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 列表动画效果开关 true or false
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .compress(true)// 是否压缩 true or false
                .isGif(true)// 是否显示gif图片true or false
                .selectionMedia(list)// 传入已选图片 List<LocalMedia> list
                .previewEggs(true)// 预览图片 长按是否可以拖拽 true or false
                .synOrAsy(true)//同步true或异步false 压缩
                .forResult(188);
    }

    /**
     * 上传文件
     *
     * @param fileList 上传的文件
     */
    private void uploadFiles(List<File> fileList) {

        //多文件上传直接将files转换成MultipartBody.Part集合即可，如下
        List<MultipartBody.Part> parts = CommonUtil.filesToMultipartBodyParts(fileList);
        // The upload goes through the second service client; on code 0 the returned data string is
        // the image URL that updateImage sends on.
        ApiService.Utils.getAidService1().commonUpload(parts)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriberNoDialog<Result<String>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network failure shows a toast and prints the message, while a non-zero
                        // code from the upload shows nothing.
                        showToast(R.string.bb_network_error);
                        System.out.println(e.getMessage());
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        super.onNext(result);
                        if (result.getCode() == 0) {
                            System.out.println("reslut:" + result.getData());
                            // The profile update starts only after the upload has returned a URL,
                            // so the two requests always run in this order.
                            updateImage(result.getData());
                        }
                    }
                });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick comes back with another result code and is ignored.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList;
            switch (requestCode) {
                case 188:
                    selectList = PictureSelector.obtainMultipleResult(data);

                    // Drops the previous selection so that list holds only the images accepted
                    // from this result.
                    list.clear();
                    for (int i = 0; i < selectList.size(); i++) {
                        File file = new File(selectList.get(i).getPath());
                        // Files of 10 * 1024 * 1024 = 10,485,760 bytes or more are rejected with a
                        // toast naming the path, including a file of exactly that size.
                        if (file.length() >= 10 * 1024 * 1024) {
                            showToast(selectList.get(i).getPath() + "文件不能大于10MB");
                        } else {
                            list.add(selectList.get(i));
                            List<File> fileList = new ArrayList<>();
                            // The upload is built from the first entry of list, which after the
                            // clear is the first image accepted from this result.
                            fileList.add(new File(list.get(0).getPath()));
                            uploadFiles(fileList);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 教师时更新
     */
    private void upDateTeacherInfo(String photo, String birthday, String gender) {
        // Sends the teacher fields with empty strings for those not being changed; this call uses
        // CustomSubscriber rather than the NoDialog subscriber used elsewhere.
        ApiService.Utils.getAidService()
                .updateTeacherInfo(nLesseeDb, teaId, gender, birthday, photo, String.valueOf(userId), token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<Object>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Result<Object> result) {
                        super.onNext(result);
                        if (result.getCode() == 0) {
                            showToast("修改成功！");
                        } else
                            showToast(result.getMessage());

                        // Refetches whether or not the update succeeded, so the labels set at once
                        // by the pickers give way to the server's current values.
                        getTeacherInfo();
                    }
                });

    }

    /**
     * 宝贝时更新
     */
    private void upDateStuInfo(String birthday, String gender, String photo) {
        // The argument order differs from upDateTeacherInfo: birthday, gender, photo here against
        // photo, birthday, gender there, so callers must place empty strings accordingly.
        ApiService.Utils.getAidService()
                .updateStuInfo(String.valueOf(childId), nLesseeDb, gender, birthday, photo,token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriberNoDialog<Result<Object>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Result<Object> result) {
                        super.onNext(result);
                        // As for the teacher: the server's message on failure, then a reload.
                        if (result.getCode() == 0) {
                            showToast("修改成功！");
                        } else
                            showToast(result.getMessage());

                        getBabyInfo();
                    }
                });

    }

    /**
     * 更新园长/校长
     */
    private void updateLeader(String photo){
        // Leaders can change only their photo; the request names them by tenantId and userId, both
        // sent as strings.
        ApiService.Utils.getAidService().updateLeaderInfo(String.valueOf(tenantId),String.valueOf(userId),photo,token).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            new CustomSubscriberNoDialog<Result<Object>>(this){
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onNext(Result<Object> result) {

                    super.onNext(result);
                    if (result.getCode() == 0) {
                        showToast("修改成功！");
                    } else
                        showToast(result.getMessage());

                    // The reload makes the shown avatar and the cached "photo" value follow the
                    // server after the change.
                    getLeaderInfo();
                }
            }
        );
    }

}
