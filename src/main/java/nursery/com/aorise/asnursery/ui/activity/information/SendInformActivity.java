/*
 * Composes a notice, attaches optional photos, picks a send range and posts it. initView binds the
 * layout, initData reads the user's role and token from the UserInfo preferences and builds the
 * photo grid over dataPath, and onViewClicked drives navigation and submit. Picked photos come
 * back in onActivityResult, which rebuilds list and dataPath together, and the range screen's
 * answer is folded into ids there as well. Submitting with photos first runs uploadFiles, whose
 * result string feeds send; without photos send is called with an empty string. list and dataPath
 * must stay in step, offset by one for the add tile at index 0.
 */
package nursery.com.aorise.asnursery.ui.activity.information;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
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
import nursery.com.aorise.asnursery.network.entity.response.ClassInfo;
import nursery.com.aorise.asnursery.network.entity.response.Result;
import nursery.com.aorise.asnursery.ui.activity.CommonOpenPictureActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发布通知：标题、内容、最多 9 张图片、发送范围（班级，教育局为乡镇）。
 * 老师（1）、园长（5）走 addInform，教育局（4）走 addEduInform；成功后返回 0x42。
 */
public class SendInformActivity extends BBBaseActivity {

    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.ll_range)
    LinearLayout llRange;
    @BindView(R.id.txt_range)
    TextView txtRange;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;

    /**
     * SelectRangeActivity 的返回码是 6。
     */
    private static final int RANGE = 6;
    private static final int SEND_SUCCESSFUL = 0x42;
    private SharedPreferences sp;
    /**
     * Role read once in initData; 4 selects the bureau request in send and the area wording in the
     * range label, any other value the nursery request.
     */
    private int userType;
    private String token;
    /**
     * Comma-joined ids of the chosen range, for example "3,7"; an empty string means nothing is
     * chosen and blocks submit.
     */
    private String ids = "";
    /**
     * Full list last returned by the range screen, selected and unselected entries alike, so
     * earlier ticks can be shown again on the next visit.
     */
    private ArrayList<ClassInfo> rangeList = new ArrayList<>();
    /**
     * dataPath 第 0 项是加号，其后与 list 一一对应。
     */
    private CommonAdapter<String> adapter;
    /**
     * Picked media whose paths become the upload files; also handed to the picker as its current
     * selection.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private List<String> dataPath = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_send_inform);
        // gridview and the other bound fields stay null until this call, and initData relies on
        // gridview being set.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void initData() {
        // userType and token are cached here, while send reads the sender details from sp at the
        // moment of sending.
        sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
        userType = sp.getInt("userType", 0);
        token = sp.getString("token", "");
        // The add tile is stored as its drawable id in string form so one String list can hold it
        // beside file paths; convert parses it back at index 0.
        dataPath.add(R.mipmap.add_image + "");
        adapter = new CommonAdapter<String>(this, R.layout.activity_child_star_add_item, dataPath) {
            @Override
            protected void convert(ViewHolder holder, final String item, final int position) {
                ImageView img = holder.getView(R.id.img);
                ImageView imgDelete = holder.getView(R.id.img_delete);
                // Index 0 is always the add tile, so it gets no delete button and shows the local
                // drawable; other positions load the photo path through Glide.
                if (position == 0) {
                    imgDelete.setVisibility(View.GONE);
                    img.setImageResource(Integer.parseInt(item));
                } else {
                    imgDelete.setVisibility(View.VISIBLE);
                    Glide.with(SendInformActivity.this).load(item).into(img);
                }
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A photo tap opens the full-size viewer; a tap on the add tile either
                        // refuses or opens the picker.
                        if (position != 0) {
                            Intent intent = new Intent(SendInformActivity.this, CommonOpenPictureActivity.class);
                            intent.putExtra("url", item);
                            startActivity(intent);
                        } else if (dataPath.size() == 10) {
                            showToast("您最多只能选择9张照片");
                        } else {
                            selectPicture();
                        }
                    }
                });
                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both removals target the same photo: grid position 3 is dataPath[3] and
                        // list[2], which keeps the one-step offset. notifyDataSetChanged then
                        // rebinds every cell so the captured positions are fresh again.
                        dataPath.remove(position);
                        list.remove(position - 1);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        gridview.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.rl_home_helpgroup_previous, R.id.ll_range, R.id.txt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_home_helpgroup_previous:
                finish();
                break;
            case R.id.ll_range:
                // 把上次的选择带过去，SelectRangeActivity 为空时才自己加载
                Intent intent = new Intent(this, SelectRangeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("classId", rangeList);
                intent.putExtras(bundle);
                // Handled in onActivityResult only when the result code is also RANGE and data is
                // present; any other return leaves ids and the label unchanged.
                startActivityForResult(intent, RANGE);
                break;
            case R.id.txt_submit:
                // Blank checks trim the text, but send posts the title and content untrimmed.
                if (edtTitle.getText().toString().trim().equals("") || edtContent.getText().toString().trim().equals("")) {
                    showToast("请完善信息");
                } else if (ids.equals("")) {
                    showToast("请选择发送范围");
                } else if (list.size() == 0) {
                    send("");
                } else {
                    List<File> files = new ArrayList<>();
                    for (LocalMedia media : list) {
                        // Each picked media path becomes one multipart part of the single upload
                        // request.
                        files.add(new File(media.getPath()));
                    }
                    uploadFiles(files);
                }
                break;
        }
    }

    private void selectPicture() {
        // Request code 188 ties the result to the first branch of onActivityResult. Passing list
        // as the current selection means the picker returns the whole new set, not only additions.
        PictureSelector.create(SendInformActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .selectionMedia(list)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188 && resultCode == RESULT_OK) {
            // The returned set replaces the old one, so dataPath is rebuilt from scratch with the
            // add tile first to restore index 0 and the offset.
            list.clear();
            list.addAll(PictureSelector.obtainMultipleResult(data));
            dataPath.clear();
            dataPath.add(R.mipmap.add_image + "");
            for (LocalMedia media : list) {
                dataPath.add(media.getPath());
            }
            adapter.notifyDataSetChanged();
        } else if (requestCode == RANGE && resultCode == RANGE && data != null) {
            // 返回的是整个列表，按 select 标记取选中的 id（教育局为乡镇编码）
            rangeList = (ArrayList<ClassInfo>) data.getSerializableExtra("classId");
            // Example: entries with ids 3, 5 and 7 where 3 and 7 are selected build "3,7,", the
            // last comma is cut to give "3,7", and the label reads 已选择2个班级, or 个区域 when userType
            // is 4. With none selected ids becomes empty and the label is cleared.
            StringBuilder builder = new StringBuilder();
            int count = 0;
            for (ClassInfo info : rangeList) {
                if (info.getSelect()) {
                    builder.append(info.getId()).append(",");
                    count++;
                }
            }
            ids = count > 0 ? builder.substring(0, builder.length() - 1) : "";
            txtRange.setText(count > 0 ? "已选择" + count + (userType == 4 ? "个区域" : "个班级") : "");
        }
    }

    /**
     * Uploads every picked file in one request on the IO scheduler with callbacks on the main
     * thread. On a ret-true response the returned string becomes the photo argument of send;
     * otherwise the server message is shown and nothing is sent.
     */
    private void uploadFiles(List<File> files) {
        ApiService.Utils.getAidService1().commonUpload(CommonUtil.filesToMultipartBodyParts(files))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<String>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showToast("正在上传图片，请耐心等待");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed upload ends the flow here; the form keeps its contents so
                        // submit can be pressed again.
                        super.onError(e);
                        showToast(R.string.bb_network_error);
                    }

                    @Override
                    public void onNext(Result<String> response) {
                        super.onNext(response);
                        if (response.isRet()) {
                            send(response.getData());
                        } else {
                            showToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * iType 与发件箱查询一致：老师 4，园长 2。
     */
    private void send(String photo) {
        String title = edtTitle.getText().toString();
        String content = edtContent.getText().toString();
        int userId = sp.getInt("id", 0);
        Observable<Result<Object>> observable;
        // Bureau users post to addEduInform, where ids holds area codes; every other role posts to
        // addInform with the tenant database name and nursery id.
        if (userType == 4) {
            observable = ApiService.Utils.getAidService().addEduInform(title, content, photo, sp.getString("eduName", ""),
                    sp.getString("countyCode", ""), ids, sp.getString("affiliateName", ""), sp.getString("eduDepartment", ""), userId, token);
        } else {
            String nurseryName = sp.getString("nurseryName", "");
            // A teacher signs with their own name; any other non-bureau user signs with the
            // nursery name.
            String sendName = userType == 1 ? sp.getString("teaName", "") : nurseryName;
            observable = ApiService.Utils.getAidService().addInform(sp.getString("nLesseeDb", ""), title, content, photo, sendName,
                    userType == 1 ? 4 : 2, ids, nurseryName, sp.getInt("nurseryId", 0), userId, token);
        }
        // The request runs on the IO scheduler and reports on the main thread, so the toasts and
        // finish below run on the UI thread.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<Object>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(R.string.bb_network_error);
                    }

                    @Override
                    public void onNext(Result<Object> result) {
                        super.onNext(result);
                        // Code 0 is success: the result code is set before finish so the caller
                        // receives it; any other code shows the server message and keeps the form
                        // open.
                        if (result.getCode() == 0) {
                            showToast("发送成功");
                            setResult(SEND_SUCCESSFUL);
                            finish();
                        } else {
                            showToast(result.getMessage());
                        }
                    }
                });
    }
}
