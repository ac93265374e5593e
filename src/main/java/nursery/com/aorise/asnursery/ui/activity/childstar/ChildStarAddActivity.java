/*
 * Form for publishing a post with a title, body text, an anonymity option and up to nine images.
 * dataPath feeds the grid: its index 0 holds the add-icon resource id as a string, and the
 * remaining entries are image paths that parallel the LocalMedia items in list. The picker result
 * rebuilds both lists, and tapping an image's delete icon removes it from both. On submit, a post
 * with no images goes straight to AddLeaderMailBox. Otherwise the files are uploaded first, and
 * the string the upload returns is sent as the image argument.
 */
package nursery.com.aorise.asnursery.ui.activity.childstar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
import nursery.com.aorise.asnursery.network.entity.response.Result;
import nursery.com.aorise.asnursery.ui.activity.CommonOpenPictureActivity;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//孩子之星发布
public class ChildStarAddActivity extends BBBaseActivity {


    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.cb01)
    CheckBox cb01;
    @BindView(R.id.textView9)
    TextView textView9;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    private SharedPreferences sp;
    private String userId;
    private String nLesseeDb;
    private String token;
    private String sendName;
    /**
     * Built over dataPath in initData and refreshed whenever either list changes.
     */
    private CommonAdapter<String> adapter;//自定义适配器
    /**
     * Passed to the picker as the current selection and used as the source of the files to upload.
     */
    private List<LocalMedia> list=new ArrayList<>();//用于预览和选择
    /**
     * Index 0 is the add icon's resource id as a decimal string, and every later entry is a file
     * path.
     */
    private List<String> dataPath=new ArrayList<>();//用于复制给适配器

    @Override
    protected void initView() {
        setContentView(R.layout.activity_child_star_add);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
    }


    @Override
    protected void initData() {

        sp=getSharedPreferences("UserInfo",MODE_PRIVATE);

        // Puts the add icon in slot 0; convert treats position 0 as this entry and parses it back
        // into an int.
        dataPath.add(R.mipmap.add_image+ "");

        //创建公用的adapter
        adapter = new CommonAdapter<String>(ChildStarAddActivity.this,R.layout.activity_child_star_add_item,dataPath) {
            @Override
            protected void convert(ViewHolder holder, final String item, final int position) {
                ImageView img_jia=holder.getView(R.id.img);
                ImageView img_jian=holder.getView(R.id.img_delete);
                //第一张图片是加号标签
                if (position==0){
                    img_jian.setVisibility(View.GONE);
                    img_jia.setImageResource(Integer.parseInt(item));
                }else {
                    img_jian.setVisibility(View.VISIBLE);
                    Glide.with(ChildStarAddActivity.this).load(item).into(img_jia);
                }

                img_jia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(position==0){
                            // A size of 10 means the icon plus 9 images, the same limit that
                            // selectPicture passes as maxSelectNum.
                            if(dataPath.size()==10){
                                showToast("您最多只能选择9张照片");
                            }else {
                                //调用相册
                                selectPicture();
                            }
                        }else{
                            //打开大图
                            Intent intent=new Intent(ChildStarAddActivity.this,CommonOpenPictureActivity.class);
                            intent.putExtra("url",item);
                            startActivity(intent);
                        }

                    }
                });
                //删除图片
                img_jian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Matches by path string, so the placeholder entry is never removed unless
                        // a path equals it.
                        for (int i=0;i<dataPath.size();i++) {
                            if(item.equals(dataPath.get(i))){
                                dataPath.remove(i);
                            }
                        }

                        for (int i=0;i<list.size();i++){
                            if (item.equals(list.get(i).getPath())){
                                list.remove(i);
                            }
                        }

                        // The refresh goes through the handler: the thread sends what=1, and the
                        // handler calls notifyDataSetChanged on the thread that created it. The
                        // message's obj is never read.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Message msg = new Message();
                                msg.what=1;
                                msg.obj="Nice to meet you";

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
     * Created when the activity is constructed, so it is tied to the main looper. It reacts only
     * to what==1.
     */
    private Handler handler=new Handler(){
        public void handleMessage(Message msg) {
            if(msg.what==1){
                adapter.notifyDataSetChanged();
            }
        }
    };


    @Override
    protected void initEvent() {

    }



    @OnClick({R.id.rl_return, R.id.txt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
                finish();
                break;
            case R.id.txt_submit:
                 // Read at submit time. A missing id gives "0", and the values stay in the fields
                 // for the upload callbacks.
                 userId=sp.getInt("id",0)+"";
                 nLesseeDb=sp.getString("nLesseeDb","");
                 token=sp.getString("token","");
                // When cb01 is checked, the fixed label "匿名" is sent. Otherwise the stored
                // childName is sent with "家长" appended.
                if (cb01.isChecked()){
                    sendName="匿名";
                }else {
                    sendName=sp.getString("childName","")+"家长";
                }
                // Whitespace-only input counts as empty, but the untrimmed text is what gets sent.
                if(edtTitle.getText().toString().trim().equals("") || edtContent.getText().toString().trim().equals("") ){
                    showToast("请完善信息");
                }else{
                    //判断是否有图片，如果有则调用有图片回调；否则调用没有图片回调
                    if(list.size()==0){
                        AddNoPhoto(edtTitle.getText().toString(),edtContent.getText().toString(),sendName,userId,nLesseeDb,token);
                    }else {
                        List<File> multiPart=new ArrayList<>();
                        for (int i=0;i<list.size();i++){
                            multiPart.add(new File(list.get(i).getPath()));
                        }
                        UploadFiles(multiPart);
                    }

                }
                break;
        }
    }

    // 修改图片选择模式，上传时使用
    private void selectPicture() {
        // Opens a multi-select image gallery preloaded with list. The request code 188 is the one
        // onActivityResult handles.
        PictureSelector.create(ChildStarAddActivity.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(9)//最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride() 无效
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .isGif(true)// 是否显示gif图片
                .selectionMedia(list)// 是否传入已选图片
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .forResult(188);//结果回调onActivityResult code

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188:
                // A cancelled picker leaves both lists as they were.
                if(resultCode==RESULT_OK){
                    List<LocalMedia> req = PictureSelector.obtainMultipleResult(data);
                    // The picker returns the whole selection, so both lists are rebuilt from
                    // scratch with the icon first.
                    dataPath.clear();
                    dataPath.add(R.mipmap.add_image+ "");
                    list.clear();
                    for(int i=0;i<req.size();i++){
                        File file=new File(req.get(i).getPath());
                        // The limit is 10485760 bytes. A 12 MB image is left out of both lists
                        // with a toast, while the other images are kept.
                        if(file.length()>=(10*1024*1024)){
                            showToast(req.get(i).getPath()+"文件不能大于10MB");
                        }else {
                            list.add(req.get(i));
                            dataPath.add(req.get(i).getPath());
                            System.out.println(req.get(i).getPath());
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }


    //多文件上传
    private void UploadFiles(List<File> files){
        List<MultipartBody.Part> parts = CommonUtil.filesToMultipartBodyParts(files);
        ApiService.Utils.getAidService1().commonUpload(parts)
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
                        super.onError(e);
                        showToast(R.string.bb_network_error);
                        System.out.println(e.getMessage());
                    }
                    @Override
                    public void onNext(Result<String> response) {
                        super.onNext(response);
                        if (response.isRet()) {
                            AddHasPhoto(edtTitle.getText().toString(),edtContent.getText().toString(),response.getData(),sendName,userId,nLesseeDb,token);
                        }else{
                            showToast(response.getMsg());
                        }
                    }
                });
    }
    //有图片回调
    private void AddHasPhoto(String title,String content,String img,String sendName,String userId,String nLesseeDb,String token){
        ApiService.Utils.getAidService().AddLeaderMailBox(title,content,img,sendName,userId,nLesseeDb,token)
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
                        System.out.println(e.getMessage());
                    }


                    @Override
                    public void onNext(Result<Object> objectResult) {
                        super.onNext(objectResult);
                        if(objectResult.isRet()){
                            showToast("新增成功");
                            finish();
                            ChildStarRecordActivity.setRefreshState(2);
                        }else {
                            showToast(objectResult.getMsg());
                        }
                    }
                });
    }

    //无图片回调
    private void AddNoPhoto(String title,String content,String sendName,String userId,String nLesseeDb,String token){
        ApiService.Utils.getAidService().AddLeaderMailBox(title,content,sendName,userId,nLesseeDb,token)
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
                        System.out.println(e.getMessage());
                    }


                    @Override
                    public void onNext(Result<Object> objectResult) {
                        super.onNext(objectResult);
                        if(objectResult.isRet()){
                            showToast("新增成功");
                            finish();
                            ChildStarRecordActivity.setRefreshState(2);
                        }else {
                            showToast(objectResult.getMsg());
                        }
                    }
                });
    }


}
