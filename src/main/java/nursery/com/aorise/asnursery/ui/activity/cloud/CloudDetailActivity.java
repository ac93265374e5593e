/*
 * Shows the details of one cloud resource, chosen by the "cloudId" intent extra, with a list of
 * suggested resources, and lets the user favourite the resource or open it in a player. initData
 * reads the id and the stored user info from the "UserInfo" preferences and builds the suggestion
 * adapter. initEvent then sends three independent requests: the page-view count, the detail and
 * the suggestion list. It uses cloudId, token and phone from initData, so it must run after it.
 * The detail response fills rType, rFormat, path, rPermission and selfCollect, which the open
 * button and the favourite toggle read later.
 */
package nursery.com.aorise.asnursery.ui.activity.cloud;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.base.Utils;
import nursery.com.aorise.asnursery.base.baseadapter.CommonAdapter;
import nursery.com.aorise.asnursery.base.baseadapter.ViewHolder;
import nursery.com.aorise.asnursery.common.GlideManager;
import nursery.com.aorise.asnursery.common.ListViewForScrollView;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.CloudDetail;
import nursery.com.aorise.asnursery.network.entity.response.CloudList;
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as the click listener only for the favourite checkbox and as the item listener only for
 * the suggestion list; the other buttons go through onViewClicked.
 */
public class CloudDetailActivity extends BBBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


    @BindView(R.id.txt_home)
    TextView txtHome;
    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;
    @BindView(R.id.img_collection_preview)
    ImageView imgCollectionPreview;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_format)
    TextView txtFormat;
    @BindView(R.id.txt_size)
    TextView txtSize;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.img_change)
    ImageView imgChange;
    @BindView(R.id.txt_liulanliang)
    TextView txtLiulanliang;
    @BindView(R.id.txt_xihuan)
    TextView txtXihuan;
    @BindView(R.id.listview)
    ListViewForScrollView listview;
    @BindView(R.id.cb_collect)
    CheckBox cbCollect;
    @BindView(R.id.btn_open)
    Button btnOpen;
    private CommonAdapter<CloudList.ListBean> adapter;
    /**
     * Backs the adapter. It is cleared and refilled in place, so the adapter and the binding code
     * always see the same list.
     */
    private ArrayList<CloudList.ListBean> likeList;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    private int cloudId;
    private int rType;//资源类型
    private String rFormat;//资源格式
    private String token;
    private int userId;
    private String path;
    private String pathImg;
    private String phone;
    private String rTitle;
    /**
     * Holds the state to submit on the next toggle, the opposite of the current one. It is set
     * from every successful detail response.
     */
    private int selfCollect = 2;//提交的收藏状态
    private int collectCount = 0;//关注数量
    private int rPermission;//1为普通资源,2为VIP资源
    private int userType;//用户类型 0是游客 2是学生
    private String stuVipDate;//学生VIP状态 1是VIP

    @Override
    protected void initView() {
        setContentView(R.layout.activity_cloud_detail);

        ButterKnife.bind(this);

        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
        // Makes imgVip focusable and gives it focus, so initial focus lands on it rather than on
        // another view of the screen.
        imgVip.setFocusable(true);
        imgVip.setFocusableInTouchMode(true);
        imgVip.requestFocus();


    }


    @Override
    protected void initData() {

        // A missing "cloudId" extra gives 0, which the requests then send as "0".
        likeList = new ArrayList<>();
        //接收数据
        cloudId = getIntent().getIntExtra("cloudId", 0);

        // Missing keys give "" or 0, and a userType of 0 is treated as a guest everywhere below.
        SharedPreferences p = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        token = p.getString("token", "");
        userId = p.getInt("id", 0);
        userType = p.getInt("userType", 0);
        phone = p.getString("phone", "");
        stuVipDate = p.getString("stuVipDate", "");

        adapter = new CommonAdapter<CloudList.ListBean>(this, R.layout.cloud_home_item, likeList) {
            @Override
            protected void convert(ViewHolder holder, CloudList.ListBean bean, int i) {
                // Reads the row by position from likeList, the same list handed to the adapter,
                // rather than from the bean argument.
                CloudList.ListBean listBean = likeList.get(i);
                holder.setText(R.id.my_collection_title, listBean.getRTitle());//设置标题
                holder.setText(R.id.my_collection_content, listBean.getRContent());//设置简介
                ImageView imageView = holder.getView(R.id.img_collection_preview);
                ImageView imgVip = holder.getView(R.id.img_vip);
                // A permission of 2 shows the VIP badge; any other value hides it with INVISIBLE,
                // which keeps its layout space so the rows line up.
                if (listBean.getRPermission() == 2) {
                    imgVip.setVisibility(View.VISIBLE);
                } else {
                    imgVip.setVisibility(View.INVISIBLE);
                }
                //最后一项绑定后滚回顶部
                if (likeList.size() - 1 == i) {
                    scrollView.scrollTo(0, 0);
                }
                GlideManager.getInstance().load(CloudDetailActivity.this, imageView,
                        listBean.getRecommendPhoto(), R.drawable.load, R.drawable.error);
            }
        };
        listview.setAdapter(adapter);

        cbCollect.setClickable(false);
        // Turned off here and turned back on only by a successful detail response, because toOpen
        // needs rType, rFormat and path from that response.
        btnOpen.setClickable(false);
        //设置点击事件
        cbCollect.setOnClickListener(this);
        listview.setOnItemClickListener(this);

    }

    @Override
    protected void initEvent() {
        sumPageView();
        // Guests send an empty phone, so no user is named in the detail request; every other user
        // type sends the stored phone.
        if (userType == 0) {
            getCloudDetail("");
        } else {
            getCloudDetail(phone);
        }
        // The three requests run in parallel and their responses may arrive in any order, so none
        // of them may depend on another's result.
        getLikeList();
    }

    /**
     * Reports a view of cloudId; the result is not read here, and the count shown on screen comes
     * from the detail response.
     */
    private void sumPageView() {
        ApiService.Utils.getAidService2().sumPageView(String.valueOf(cloudId), token)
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
                    }
                });
    }


    /**
     * Appends the returned items to likeList on code 0 with non-null data. It never clears the
     * list, so a caller wanting a fresh set must clear it first. On failure or a non-zero code the
     * list is left unchanged.
     */
    private void getLikeList() {
        ApiService.Utils.getAidService2().getLikeList(phone, "3", token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<List<CloudList.ListBean>>>(this) {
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
                    public void onNext(Result<List<CloudList.ListBean>> result) {
                        super.onNext(result);
                        if (result.getCode() == 0) {
                            List<CloudList.ListBean> data = result.getData();
                            if (data != null) {
                                likeList.addAll(data);
                                adapter.notifyDataSetChanged();
                            }

                        }

                    }
                });
    }


    /**
     * The phone parameter shadows the field: initEvent passes "" for guests, while
     * updateCollectState passes the field.
     */
    private void getCloudDetail(String phone) {
        ApiService.Utils.getAidService2().getCloudDetailById(String.valueOf(cloudId), phone, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<CloudDetail>>(this) {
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
                    public void onNext(Result<CloudDetail> result) {
                        super.onNext(result);
                        // Code 0 means success; any other code only shows the server message and
                        // leaves both controls as they were.
                        if (result.getCode() == 0) {
                            cbCollect.setClickable(true);
                            btnOpen.setClickable(true);
                            CloudDetail data = result.getData();
                            //资源信息
                            rTitle = data.getRTitle();
                            txtTitle.setText(rTitle);
                            rFormat = data.getRFormat();
                            String format = "格式： " + rFormat;
                            txtFormat.setText(format);
                            rType = data.getRType();
                            String size = "大小： " + data.getRFileSize();
                            rPermission = data.getRPermission();
                            txtSize.setText(size);
                            txtContent.setText(data.getRContent());
                            txtXihuan.setText(String.valueOf(data.getCollectCount()));
                            txtLiulanliang.setText(String.valueOf(data.getPageView()));
                            // A permission other than 1 or 2 leaves the badge as it was.
                            if (rPermission == 2) {
                                imgVip.setVisibility(View.VISIBLE);
                            } else if (rPermission == 1) {
                                imgVip.setVisibility(View.INVISIBLE);
                            }
                            collectCount = data.getCollectCount();
                            path = data.getRFile();
                            pathImg = data.getRecommendPhoto();

                            // Example: a server value of 1 checks the box and sets the next
                            // submission to 2; any other value unchecks it and sets 1. Each
                            // successful toggle then refetches, so the pair flips each time.
                            if (1 == data.getSelfCollect()) {
                                selfCollect = 2;
                                cbCollect.setChecked(true);
                            } else {
                                cbCollect.setChecked(false);
                                selfCollect = 1;
                            }
                            // A type other than 1 or 2 keeps the header's current text, while
                            // toOpen still treats it as audio.
                            if (data.getRType() == 2) {
                                txtHome.setText("音频详情");
                            } else if (data.getRType() == 1) {
                                txtHome.setText("视频详情");
                            }
                            GlideManager.getInstance().load(CloudDetailActivity.this, imgCollectionPreview, data.getRecommendPhoto(), R.drawable.load, R.drawable.error);//加载图片
                        } else {
                            showToast(result.getMessage());
                        }

                    }
                });
    }

    /**
     * Reached through debounced listeners attached by the binding class, for the back area, the
     * "change group" icon and the open button.
     */
    @OnClick({R.id.rl_home_helpgroup_previous, R.id.img_change, R.id.btn_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_home_helpgroup_previous:
                finish();
                break;
            case R.id.img_change://换一组
                // Empties the list and redraws it before refetching, because getLikeList only
                // appends.
                likeList.clear();
                adapter.notifyDataSetChanged();
                getLikeList();
                break;
            case R.id.btn_open:
                // Example: a VIP resource with userType 2 opens only when stuVipDate is exactly
                // "1", and otherwise shows a toast. A guest gets the dialog, and any other user
                // type opens it. A permission other than 1 or 2 does nothing.
                if (rPermission == 1) {//普通资源
                    toOpen();
                } else if (rPermission == 2) {//VIP资源
                    if (userType == 2) {//学生用户
                        if (stuVipDate.equals("1")) {
                            toOpen();
                        } else {
                            showToast("该资源为VIP专享！");
                        }
                    } else if (userType == 0) {
                        Utils.showDialog(this);
                    } else {
                        toOpen();
                    }

                }
                break;
        }
    }

    /**
     * Chooses the player from rType and rFormat. Type 1 with format "rmvb", matched
     * case-sensitively, goes to VideoRmvbActivity, and other type 1 formats go to
     * VideoPlayActivity. Any other type goes to AudioPlayActivity, which also gets the title.
     * rFormat must be non-null when rType is 1.
     */
    private void toOpen() {
        if (rType == 1) {
            if (rFormat.equals("rmvb")) {
                Intent intent = new Intent(CloudDetailActivity.this, VideoRmvbActivity.class);
                intent.putExtra("pathPlay", path);
                intent.putExtra("pathImg", pathImg);
                startActivity(intent);
            } else {
                Intent intent = new Intent(CloudDetailActivity.this, VideoPlayActivity.class);
                intent.putExtra("pathPlay", path);
                intent.putExtra("pathImg", pathImg);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(CloudDetailActivity.this, AudioPlayActivity.class);
            intent.putExtra("pathPlay", path);
            intent.putExtra("pathImg", pathImg);
            intent.putExtra("title", rTitle);
            startActivity(intent);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views again after the base class setup; initView also calls ButterKnife.bind.
        ButterKnife.bind(this);

    }


    @Override
    public void onClick(View view) {
        // Registered only on cbCollect. Logged-in users submit the pending state, and the
        // checkbox's own toggle stands until the server answers.
        if (userType != 0) {
            updateCollectState();
        } else {
            // For a guest the CheckBox has already toggled itself before this listener runs, so
            // the toggle is undone before the dialog is shown.
            if (cbCollect.isChecked()) {
                cbCollect.setChecked(false);
            } else {
                cbCollect.setChecked(true);
            }
            Utils.showDialog(this);
        }
    }

    //收藏云端
    private void updateCollectState() {
        // Sends cloudId, phone, userId and selfCollect. The checkbox already shows the new state,
        // so any failure must undo that toggle.
        ApiService.Utils.getAidService2().updateCollectState(String.valueOf(cloudId), phone, String.valueOf(userId), String.valueOf(selfCollect), token)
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
                        // A network error undoes the toggle that the click made.
                        if (cbCollect.isChecked()) {
                            cbCollect.setChecked(false);
                        } else {
                            cbCollect.setChecked(true);
                        }
                    }

                    @Override
                    public void onNext(Result<Object> result) {
                        super.onNext(result);
                        if (result.getCode() == 0) {
                            showToast("操作成功");
                            // Refetches the detail so that selfCollect, the checkbox and the
                            // favourite count all come from the server instead of local guesses.
                            getCloudDetail(phone);
                        } else {
                            // A non-zero code also undoes the toggle before showing the server
                            // message.
                            if (cbCollect.isChecked()) {
                                cbCollect.setChecked(false);
                            } else {
                                cbCollect.setChecked(true);
                            }
                            showToast(result.getMessage());
                        }


                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes likeList directly, which matches only while the list view has no
        // header rows.
        CloudList.ListBean listBean = likeList.get(position);
        Intent intent = new Intent(CloudDetailActivity.this, CloudDetailActivity.class);
        intent.putExtra("cloudId", listBean.getId());
        // Finishes this screen and opens a new one for the chosen id, so following suggestions
        // replaces the detail instead of stacking screens.
        finish();
        startActivity(intent);

    }
}
