/*
 * Shows a pull-to-refresh list of leave requests for either a parent (userType 2) or a teacher
 * (userType 1), choosing the request and the user id from the "UserInfo" preferences. initData
 * builds the row adapter over the shared data list and reads userType and token. initEvent then
 * reads the user id and nLesseeDb and makes the first request, so it depends on initData having
 * run first. Each response replaces data wholesale and redraws it, which is why loadMore asks for
 * page 1 with a growing page size instead of appending. Tapping a row passes that record and the
 * session values to OnlineLeaveRecordDetailActivity.
 */
package nursery.com.aorise.asnursery.ui.activity.onlineleave;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.base.baseadapter.CommonAdapter;
import nursery.com.aorise.asnursery.base.baseadapter.ViewHolder;
import nursery.com.aorise.asnursery.common.ListViewForScrollView;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnlineLeaveRecordActivity extends BBBaseActivity implements BaseRefreshListener {
    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.listview)
    ListViewForScrollView listview;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    /**
     * Adapter and data share one list: the request callbacks mutate data and then call
     * notifyDataSetChanged, and the item click reads data by position.
     */
    private CommonAdapter<OnlineLeaveRecordInfo.ListBean> adapter;
    private SharedPreferences sp;
    private int userType;
    private String token;
    /**
     * UserId is the child id for parents and the account id for teachers; it and nLesseDb stay
     * null until initEvent runs with userType 1 or 2, and refresh, loadMore and the detail-screen
     * extras reuse them.
     */
    private String UserId;
    private String nLesseDb;
    //页码
    private int pageIndex = 1;
    //页大小
    private  int pageNum=20;
    private List<OnlineLeaveRecordInfo.ListBean> data = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_online_leave_record);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void initData() {

        // convert fills one row with the name, a leave text built from type and day count, and the
        // creation time, then styles the row by its confirmed flag.
        adapter = new CommonAdapter<OnlineLeaveRecordInfo.ListBean>(this, R.layout.activity_online_leave_record_item, data) {
            @Override
            protected void convert(ViewHolder holder, OnlineLeaveRecordInfo.ListBean item, int position) {
                holder.setText(R.id.txt_name, item.getStuName());
               // lType 1 gives the sick-leave text; 2 and every other value give the
               // personal-leave text, so the last two branches produce the same string.
               if (item.getLType()==1){
                   holder.setText(R.id.txt_reason,"申请病假"+item.getCountDays()+"天");
               }else if(item.getLType()==2){
                   holder.setText(R.id.txt_reason,"申请事假"+item.getCountDays()+"天");
               }else{
                   holder.setText(R.id.txt_reason,"申请事假"+item.getCountDays()+"天");
               }
               // Drops the last 10 characters of createTime, so a 19-character value keeps its
               // first 9; a value shorter than 10 characters makes substring throw.
               holder.setText(R.id.txt_time,item.getCreateTime().substring(0,item.getCreateTime().length()-10));
                TextView txt_name = holder.getView(R.id.txt_name);
                TextView txt_reason = holder.getView(R.id.txt_reason);

               TextView txt_time = holder.getView(R.id.txt_time);

                ImageView img_pen = holder.getView(R.id.img_pen);
               // Names longer than 4 characters are cut to 4 and followed by "...", so a
               // 6-character name shows 4 characters plus the ellipsis; this reads back the text
               // just set, so it must come after setText on txt_name.
               if (txt_name.getText().toString().length()>4){
                   txt_name.setText(txt_name.getText().toString().substring(0, 4)+"...");
               }
                // lConfirmed 2 greys all three texts and uses the bb_jilu_02 icon, while 1 uses
                // the colored scheme with bb_jilu_01; any other value leaves the row's colors and
                // icon as they already were.
                if (item.getLConfirmed() == 2) {
                    txt_name.setTextColor(getResources().getColor(R.color.bb_98999B));
                    txt_reason.setTextColor(getResources().getColor(R.color.bb_98999B));
                    txt_time.setTextColor(getResources().getColor(R.color.bb_98999B));
                    img_pen.setImageResource(R.drawable.bb_jilu_02);
                }else if (item.getLConfirmed() == 1) {
                    txt_name.setTextColor(getResources().getColor(R.color.bb_34ddba));
                    txt_reason.setTextColor(getResources().getColor(R.color.bb_333333));
                    txt_time.setTextColor(getResources().getColor(R.color.bb_999a9c));
                    img_pen.setImageResource(R.drawable.bb_jilu_01);
                }
            }
        };
        listview.setAdapter(adapter);
        // Only userType and token are read here; the id and nLesseeDb keys are read later in
        // initEvent, so both methods need this preferences object to be set first.
        sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);

        userType = sp.getInt("userType", 0);
        token = sp.getString("token", "");
        pulltorefresh.setRefreshListener(this);
        // position indexes data directly, so the list must have no header rows; tid, nLesseDb,
        // token and userType are forwarded so the detail screen can call updateLeave without
        // reading preferences.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                Intent intent = new Intent(OnlineLeaveRecordActivity.this, OnlineLeaveRecordDetailActivity.class);
                intent.putExtra("name", data.get(position).getStuName());
                intent.putExtra("type", data.get(position).getLType());
                intent.putExtra("startTime", data.get(position).getLStartTime());
                intent.putExtra("endTime", data.get(position).getLEndTime());
                intent.putExtra("count", data.get(position).getCountDays());
                intent.putExtra("reason", data.get(position).getLReason());
                intent.putExtra("id", data.get(position).getId());
                intent.putExtra("tid", UserId);
                intent.putExtra("nLesseDb", nLesseDb);
                intent.putExtra("token", token);
                intent.putExtra("userType", userType);
                startActivity(intent);

            }
        });

    }

    @Override
    protected void initEvent() {

        //根据用户类别请求网络
        if (userType == 2) {
            // Parents are identified by childId; the int is turned into a string for the request,
            // so a missing key sends "0".
            UserId = sp.getInt("childId", 0)+"";
            nLesseDb = sp.getString("nLesseeDb", "");
            System.out.println(UserId);
            System.out.println(nLesseDb);
            // With pageIndex 1 and pageNum 20 this asks for page "1" with size "20".
            doNetWorkJiazhang(UserId, nLesseDb, pageIndex+"",pageIndex*pageNum + "",token);
        } else if (userType == 1) {
            // Teachers use their own id; userType values other than 1 or 2 make no request and
            // leave the list empty.
            UserId = sp.getInt("id", 0)+"";
            nLesseDb = sp.getString("nLesseeDb", "");
            doNetWorkJiaoshi(UserId, nLesseDb, pageIndex+"", pageIndex*pageNum + "",token);

        }
    }

    @OnClick(R.id.rl_return)
    public void onViewClicked() {
        finish();
    }

    /**
     * Loads the parent's leave records; the service takes page index, page size, user id, database
     * key and token in that order, which differs from this method's own parameter order.
     */
    private void doNetWorkJiazhang(String userId, String nLesseDb, String pageIndex, String pageSize,String token) {

        ApiService.Utils.getAidService()
                .getLeaveJiazhang(pageIndex,pageSize,userId, nLesseDb, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<OnlineLeaveRecordInfo>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(R.string.bb_network_error);
                        System.out.println(e.getCause());
                    }

                    @Override
                    public void onNext(Result<OnlineLeaveRecordInfo> result) {
                        super.onNext(result);
                        System.out.println("家长：："+result.toString());
                        // On success the list is cleared and refilled with exactly the returned
                        // items, so each call replaces the list rather than appending to it; a
                        // failed result leaves the current rows on screen.
                        if (result.isRet()) {
                            data.clear();
                            for (int i = 0; i < result.getData().getList().size(); i++) {
                                data.add(result.getData().getList().get(i));
                            }
                            adapter.notifyDataSetChanged();
                        }

                    }
                });

    }

    /**
     * Follows the same flow as doNetWorkJiazhang against the teacher endpoint; its error path only
     * shows the network-error toast.
     */
    private void doNetWorkJiaoshi(String userId, String nLesseDb, String pageIndex, String pageSize,String token) {
        ApiService.Utils.getAidService().getLeaveJiaoshi(pageIndex,pageSize,userId, nLesseDb,token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<OnlineLeaveRecordInfo>>(this) {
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
                    public void onNext(Result<OnlineLeaveRecordInfo> result) {
                        super.onNext(result);
                        System.out.println("教师：："+result.toString());
                        if (result.isRet()) {
                            data.clear();
                            for (int i = 0; i < result.getData().getList().size(); i++) {
                                data.add(result.getData().getList().get(i));
                            }
                            adapter.notifyDataSetChanged();
                        }


                    }
                });

    }

    @Override
    public void refresh() {
        //下拉刷新时将上拉加载的页数重置
        pulltorefresh.finishRefresh();
        // The refresh indicator is closed before the request starts rather than when it returns;
        // resetting pageIndex to 1 brings the requested size back to 20.
        pageIndex = 1;

        if (userType == 1) {
            doNetWorkJiaoshi(UserId, nLesseDb, pageIndex+"", pageIndex*pageNum + "",token);

        } else if (userType == 2) {
            doNetWorkJiazhang(UserId, nLesseDb, pageIndex+"", pageIndex*pageNum + "",token);

        }



    }

    @Override
    public void loadMore() {
        //上拉加载时pageIndex++，直到下拉刷新时再将pageIndex置为1
        pulltorefresh.finishLoadMore();
        // loadMore always asks for page "1" and widens the size: after two pulls pageIndex is 3
        // and the request is page 1 with size 60, whose result replaces the whole list; the
        // indicator is closed before the request is sent.
        pageIndex++;
        if (userType == 1) {
            doNetWorkJiaoshi(UserId, nLesseDb, "1", pageIndex*pageNum + "",token);

        } else if (userType == 2) {
            doNetWorkJiazhang(UserId, nLesseDb, "1", pageIndex*pageNum + "",token);

        }




    }

}
