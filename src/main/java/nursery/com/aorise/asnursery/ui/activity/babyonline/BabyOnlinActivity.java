/*
 * Shows the live camera feeds a signed-in user may watch, as a pull-to-refresh list whose layout
 * and request depend on the userType read from the UserInfo preferences. initView binds the views
 * and wires the refresh listener. initData builds one of two adapters, over the data or the
 * teacherData list. initEvent and refresh then issue the matching request, and each successful
 * response replaces that list's contents and notifies its adapter. Tapping a row's start icon
 * stores the stream path and id in static fields and opens BabyOnlineVideoActivity. Load-more is
 * switched off in initView.
 */
package nursery.com.aorise.asnursery.ui.activity.babyonline;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.base.baseadapter.CommonAdapter;
import nursery.com.aorise.asnursery.base.baseadapter.ViewHolder;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.BabyOnlineVideoInfo;
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BabyOnlinActivity extends BBBaseActivity implements BaseRefreshListener {
    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    /**
     * Static, so the stream picked last stays readable through the static getters after this
     * activity has started the video screen; both tap handlers write it and videoPath just before
     * startActivity.
     */
    public static int videoId;
    public static String videoPath;
    /**
     * Backing list of the parent adapter, also filled by the userType 5 request. The adapter holds
     * this same instance, so responses change it in place instead of replacing it.
     */
    private List<BabyOnlineVideoInfo> data=new ArrayList<>();
    /**
     * Backing list of the teacher adapter, filled only by doNetWorkTeacher.
     */
    private List<BabyOnlineVideoInfo> teacherData=new ArrayList<>();
    private CommonAdapter<BabyOnlineVideoInfo> adapter;
    private CommonAdapter<BabyOnlineVideoInfo> teacherAdapter;
    private String userId,token;
    private String studentId;//学生id
    private int mix=1;
    private String nLesseeDb;
    /**
     * Read once in initData. 2 and 5 pick the parent layout and 1 the teacher layout; any other
     * value leaves listview without an adapter and sends no request.
     */
    private int userType;//是什么角色


    @Override
    protected void initView() {
        // Content view and ButterKnife binding must come before the pulltorefresh calls below and
        // before initData, which uses listview.
        setContentView(R.layout.activity_baby_onlin);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
        // Only pull-down refresh is offered, which is why loadMore is left empty.
        pulltorefresh.setCanLoadMore(false);
        pulltorefresh.setRefreshListener(this);
    }

    //获得videopath
    public static String getVideoPath() {
        return videoPath;
    }
    //设置videopath
    public static void setVideoPath(String videoPath1) {
        videoPath = videoPath1;
    }
    //获得videoid
    public static int getVideoId() {
        return videoId;
    }
    //设置videoid
    public static void setVideoId(int videoid) {
        videoId = videoid;
    }
    @Override
    protected void initData() {
        // Missing keys fall back to 0 or an empty string, so a user with no stored userType
        // matches no branch and gets no list.
        SharedPreferences sp=getSharedPreferences("UserInfo",MODE_PRIVATE);
        userType = sp.getInt("userType",0);
        token = sp.getString("token","");
        // 用户类型 2 和 5 使用家长列表，1 使用老师列表
        if(userType ==2||userType==5) {
            nLesseeDb = getSharedPreferences("UserInfo", MODE_PRIVATE).getString("nLesseeDb", "");
            // Integer ids become strings by concatenation, so a missing id is sent as "0".
            userId = getSharedPreferences("UserInfo", MODE_PRIVATE).getInt("id", 0) + "";
            studentId=getSharedPreferences("UserInfo", MODE_PRIVATE).getInt("childId", 0) + "";
            adapter=new CommonAdapter<BabyOnlineVideoInfo>(BabyOnlinActivity.this, R.layout.activity_baby_onlin_item, data) {
                @Override
                protected void convert(ViewHolder holder, BabyOnlineVideoInfo item, int i) {
                    // The title is the class name followed directly by the location, with no
                    // separator: cName "Big1" and vLocation "Gate" give "Big1Gate". With a null
                    // class name only the location shows.
                    if(item.getCName()==null) {
                        holder.setText(R.id.txt_title, item.getVLocation());
                    }else {
                        holder.setText(R.id.txt_title, item.getCName() + item.getVLocation());
                    }
                    final  RelativeLayout rlBackground= (RelativeLayout) holder.getView(R.id.rl_background);
                    ImageView imgStart= (ImageView) holder.getView(R.id.img_start);
                    TextView txt_vclose= (TextView) holder.getView(R.id.txt_vclose);
                    // ListView reuses row views, so the Glide target of the row's previous item is
                    // kept in a tag and cleared here. Without this, a late image for the old item
                    // could overwrite this row's background.
                    Object oldTarget = rlBackground.getTag(R.id.rl_background);
                    if (oldTarget instanceof SimpleTarget) {
                        Glide.with(BabyOnlinActivity.this).clear((SimpleTarget<?>) oldTarget);
                    }
                    // getVClose 1 marks a live camera: the label uses the online text and colour,
                    // the start icon shows and the cover is fetched from getCoverUrl. Any other
                    // value hides the start icon and loads the default video drawable.
                    if (item.getVClose() == 1) {
                        txt_vclose.setText("(在线)");
                        txt_vclose.setTextColor(getResources().getColor(R.color.bb_34ddba));
                        imgStart.setVisibility(View.VISIBLE);
                        SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {

                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // View.setBackground exists only from API 16, hence the runtime
                                // check.
                                if (Build.VERSION.SDK_INT >= 16) {
                                    rlBackground.setBackground(resource);
                                }
                            }
                        };
                        // Stored under the view's own id as tag key so the next convert of this
                        // row can find and clear it.
                        rlBackground.setTag(R.id.rl_background, simpleTarget);
                        Glide.with(BabyOnlinActivity.this).load(item.getCoverUrl()).into(simpleTarget);
                    } else {
                        txt_vclose.setText("(离线)");
                        txt_vclose.setTextColor(getResources().getColor(R.color.bb_999999));
                        imgStart.setVisibility(View.GONE);
                        SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {

                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (Build.VERSION.SDK_INT >= 16) {
                                    rlBackground.setBackground(resource);
                                }
                            }
                        };

                        rlBackground.setTag(R.id.rl_background, simpleTarget);
                        Glide.with(BabyOnlinActivity.this).load(R.drawable.bb_moren_shipin).into(simpleTarget);
                    }
                    // The listener captures this row's item and is replaced on every convert, so a
                    // recycled row always opens its current item's stream.
                    imgStart.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {

                                                        Intent intent = new Intent(BabyOnlinActivity.this, BabyOnlineVideoActivity.class);
                                                        intent.putExtra("m3u8", item.getHls());
                                                        intent.putExtra("videoId", item.getId());
                                                        // The same path and id are written both to the
                                                        // intent extras and to the static fields before the
                                                        // activity starts.
                                                        setVideoPath(item.getHls());
                                                        setVideoId(item.getId());
                                                        startActivity(intent);


                                                    }
                                                }
                    );
                }
            };
            listview.setAdapter(adapter);
        }else if(userType==1){
            nLesseeDb = getSharedPreferences("UserInfo", MODE_PRIVATE).getString("nLesseeDb", "");
            userId = getSharedPreferences("UserInfo", MODE_PRIVATE).getInt("id", 0) + "";
            teacherAdapter=new CommonAdapter<BabyOnlineVideoInfo>(BabyOnlinActivity.this, R.layout.activity_baby_onlin_item_teacher, teacherData) {
                @Override
                protected void convert(ViewHolder holder, BabyOnlineVideoInfo item, int i) {
                    // A null class name becomes an empty string here, so null is never printed.
                    // Teacher rows also show the online viewer count.
                    holder.setText(R.id.txt_title,(item.getCName()==null?"":item.getCName())+item.getVLocation());
                    holder.setText(R.id.txt_online_number,"在线人数："+item.getOnLine()+"人");
                    ListView  lv_innerList= (ListView) holder.getView(R.id.listview);//获得本布局中的ListView
                    final  RelativeLayout rlBackground= (RelativeLayout) holder.getView(R.id.rl_background);
                    ImageView imgStart= (ImageView) holder.getView(R.id.img_start);
                    TextView txt_vclose= (TextView) holder.getView(R.id.txt_vclose);
                    // Same online/offline switch as in the parent rows.
                    if (item.getVClose() == 1) {
                        txt_vclose.setText("(在线)");
                        txt_vclose.setTextColor(getResources().getColor(R.color.bb_34ddba));
                        imgStart.setVisibility(View.VISIBLE);
                        SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {

                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (Build.VERSION.SDK_INT >= 16) {
                                    rlBackground.setBackground(resource);
                                }
                            }
                        };
                        Glide.with(BabyOnlinActivity.this).load(item.getCoverUrl()).into(simpleTarget);
                    } else {
                        txt_vclose.setText("(离线)");
                        txt_vclose.setTextColor(getResources().getColor(R.color.bb_999999));
                        imgStart.setVisibility(View.GONE);
                        SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {

                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (Build.VERSION.SDK_INT >= 16) {
                                    rlBackground.setBackground(resource);
                                }
                            }
                        };

                        Glide.with(BabyOnlinActivity.this).load(R.drawable.bb_moren_shipin).into(simpleTarget);
                    }
                    imgStart.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {

                                                        Intent intent = new Intent(BabyOnlinActivity.this, BabyOnlineVideoActivity.class);
                                                        intent.putExtra("m3u8", item.getHls());
                                                        intent.putExtra("videoId", item.getId());
                                                        setVideoPath(item.getHls());
                                                        setVideoId(item.getId());
                                                        startActivity(intent);


                                                    }
                                                }
                    );
                    // Each teacher row holds a nested ListView listing the item's video log
                    // entries by parentInfo. A new inner adapter is built on every convert so it
                    // matches the current item. This local data shadows the activity's data field
                    // inside convert.
                    List<BabyOnlineVideoInfo.VideoLogModelsBean> data=item.getVideoLogModels();
                    CommonAdapter<BabyOnlineVideoInfo.VideoLogModelsBean> innerAdapter=new CommonAdapter<BabyOnlineVideoInfo.VideoLogModelsBean>(BabyOnlinActivity.this, R.layout.activity_baby_onlin_item_teacher_item, data) {
                        @Override
                        protected void convert(ViewHolder holder, BabyOnlineVideoInfo.VideoLogModelsBean item, int position) {
                            holder.setText(R.id.txt_name,item.getParentInfo());
                        }
                    };
                    lv_innerList.setAdapter(innerAdapter);
                }
            };
            listview.setAdapter(teacherAdapter);
        }
        // The footer is added for every userType, after whichever adapter was set.
        View view=LayoutInflater.from(this).inflate(R.layout.activity_baby_onlin_footer,null);
        listview.addFooterView(view);
    }

    @Override
    protected void initEvent() {
        // userType 2 sends the parent request and 1 the teacher request with role 3. userType 5
        // sends the request that takes only lesseeDb. Other types send nothing.
        if(userType ==2) {
            doNetWorkParent(nLesseeDb, userId, studentId);
        }else if(userType==1){
            doNetWorkTeacher(nLesseeDb,userId,3);
        }else if(userType==5){
            doNetWorkYuanZhang(nLesseeDb);
        }

    }

    @OnClick(R.id.rl_home_helpgroup_previous)
    public void onViewClicked() {
        finish();
    }

    //网络请求
    private void doNetWorkParent(String lesseeDb, String userId, String studentId) {
        System.out.println(lesseeDb);
        System.out.println(userId);
        System.out.println(studentId);
        // The request runs on the io scheduler and results arrive on the main thread, so data and
        // the adapter are only touched on the UI thread.
        ApiService.Utils.getAidService().getVideoList(lesseeDb,userId,studentId,token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<List<BabyOnlineVideoInfo>>>(BabyOnlinActivity.this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        System.out.println("错误信息：："+"");
                    }

                    @Override
                    public void onNext(Result<List<BabyOnlineVideoInfo>> listResult) {
                        super.onNext(listResult);
                        System.out.println(listResult);
                        // Only a response with isRet true replaces the rows; a false one leaves
                        // the current rows on screen. A successful empty list clears the rows.
                        if (listResult.isRet()) {
                            data.clear();
                            for(int i=0;i<listResult.getData().size();i++){

                                data.add(listResult.getData().get(i));
                            }
                            // Needed because data was changed in place, and the adapter would not
                            // otherwise redraw.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
    //网络请求
    private void doNetWorkTeacher(String lesseeDb, String userId,int role) {
        System.out.println(lesseeDb);
        System.out.println(userId);
        // Both callers pass 3 as role.
        ApiService.Utils.getAidService().getVideoList1(lesseeDb,userId,role,token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<List<BabyOnlineVideoInfo>>>(BabyOnlinActivity.this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Result<List<BabyOnlineVideoInfo>> listResult) {
                        super.onNext(listResult);
                        System.out.println("结果是：："+listResult.toString());
                        // Same replace-on-success rule as the parent request, applied to
                        // teacherData and teacherAdapter.
                        if (listResult.isRet()) {
                            teacherData.clear();
                            for(int i=0;i<listResult.getData().size();i++){
                                teacherData.add(listResult.getData().get(i));
                            }
                            teacherAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    //网络请求
    private void doNetWorkYuanZhang(String lesseeDb) {

        System.out.println(lesseeDb);
        System.out.println(userId);
        System.out.println(studentId);
        // Only lesseeDb and token are sent. The result fills the same data list and parent adapter
        // used for userType 2, which initData also builds for userType 5.
        ApiService.Utils.getAidService().getVideoList2(lesseeDb,token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<List<BabyOnlineVideoInfo>>>(BabyOnlinActivity.this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        System.out.println("错误信息：："+"");
                    }

                    @Override
                    public void onNext(Result<List<BabyOnlineVideoInfo>> listResult) {
                        super.onNext(listResult);
                        System.out.println(listResult);
                        if (listResult.isRet()) {
                            data.clear();
                            for(int i=0;i<listResult.getData().size();i++){
                                data.add(listResult.getData().get(i));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
    @Override
    public void refresh() {
        // The spinner is stopped before the request, so it never waits for data.
        pulltorefresh.finishRefresh();
        // Same dispatch as initEvent, so a pull fetches the list again for the current userType.
        if(userType ==2) {
                doNetWorkParent(nLesseeDb,userId,studentId);
        }else if(userType==1){
            doNetWorkTeacher(nLesseeDb,userId,3);
        }else if(userType==5){
            doNetWorkYuanZhang(nLesseeDb);
        }
    }

    /**
     * Empty because load-more was disabled in initView.
     */
    @Override
    public void loadMore() {
    }
}
