/*
 * Shows a list of mailbox messages. The request and the status labels depend on the userType read
 * from the "UserInfo" preferences. userType 2 loads with the stored user id and gets a button that
 * opens ChildStarAddActivity, while userType 5 loads without either. Each successful reply
 * replaces the whole list, so refresh and load-more both ask for page 1 with a size of pageIndex
 * times pageNum. Tapping a row opens ChildStarRecordDetailActivity with that message's id. The
 * static refreshState flag lets onResume reload the userType 2 list once after it has been set to
 * 2.
 */
package nursery.com.aorise.asnursery.ui.activity.childstar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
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

/**
 * @describe:园长信箱列表，家长版/园长版
 * <p>
 */

public class ChildStarRecordActivity extends BBBaseActivity implements BaseRefreshListener {
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.listview)
    ListViewForScrollView listview;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.textView7)
    TextView textView7;
    /**
     * Row adapter whose convert method sets each message's title, content, source, state text,
     * text color and state background.
     */
    private CommonAdapter<ChildStarRecordInfo.ListBean> adapter;
    /**
     * Rows currently shown; every successful response clears this list and refills it in full.
     */
    private List<ChildStarRecordInfo.ListBean> data = new ArrayList();
    private int userType;
    private SharedPreferences sp;
    /**
     * Multiplied by pageNum to give the page size sent to the server: after two load-more gestures
     * it is 3, so 150 rows are requested.
     */
    private int pageIndex = 1;  //第几页
    private int pageNum = 50;   //每页显示多少条
    private int id;
    private String nLesseeDb;
    private String token;
    /**
     * Static, so every instance shares one value; onResume reloads only when it equals 2 and then
     * sets it back to 1.
     */
    public static int refreshState = 1;

    public static int getRefreshState() {
        return refreshState;
    }

    public static void setRefreshState(int refreshState) {
        ChildStarRecordActivity.refreshState = refreshState;
    }



    @Override
    protected void initView() {
        setContentView(R.layout.activity_child_star_record);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void initData() {
        sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
        // With nothing stored, userType defaults to 0, which matches neither branch below, so no
        // request is made and the title stays unset.
        userType = sp.getInt("userType", 0);
        nLesseeDb = sp.getString("nLesseeDb", "");
        id = sp.getInt("id", 0);
        token = sp.getString("token", "");
        adapter = new CommonAdapter<ChildStarRecordInfo.ListBean>(this, R.layout.activity_child_star_record_item, data) {
            @Override
            protected void convert(ViewHolder holder, ChildStarRecordInfo.ListBean item, int position) {
                // A title longer than six characters is cut to its first six plus an ellipsis: a
                // ten-character title shows characters 0 to 5 followed by "...".
                int length = item.getTitle().length();
                if (length > 6) {
                    holder.setText(R.id.txt_title, "主题：" + item.getTitle().substring(0, 6) + "...");
                } else {
                    holder.setText(R.id.txt_title, "主题：" + item.getTitle());
                }
                holder.setText(R.id.txt_content, "内容：" + item.getContent());
                holder.setText(R.id.txt_from, "来源：" + item.getSendName());
                TextView txtState = holder.getView(R.id.txt_state);
                // receiveStatus 1 gets the green text and background and 2 the gray ones. For a
                // userType other than 2 or 5 only the background changes, and any other status
                // leaves the state view untouched.
                if (item.getReceiveStatus() == 1) {
                    if (userType == 2) {
                        txtState.setText("园长未读");
                        txtState.setTextColor(getResources().getColor(R.color.bb_34ddba));

                    } else if (userType == 5) {
                        txtState.setText("未读");
                        txtState.setTextColor(getResources().getColor(R.color.bb_34ddba));

                    }
                    txtState.setBackgroundResource(R.drawable.bb_coner_green_small);
                } else if (item.getReceiveStatus() == 2) {
                    if (userType == 2) {
                        txtState.setText("园长已读");
                        txtState.setTextColor(getResources().getColor(R.color.bb_999999));
                    } else if (userType == 5) {
                        txtState.setText("已读");
                        txtState.setTextColor(getResources().getColor(R.color.bb_999999));
                    }
                    txtState.setBackgroundResource(R.drawable.bb_coner_gray_small);
                }
            }
        };
        listview.setAdapter(adapter);
        // pageIndex is still 1 here, so the first request asks for page 1 with a size of 50.
        if (userType == 2) {  //家长
            txtTitle.setText("园长信箱");
            rlRight.setVisibility(View.VISIBLE);
            // The id argument is the logged-in user's id from preferences, not a message id.
            doNetWorkJiazhang(id + "", pageIndex + "", (pageIndex * pageNum) + "", nLesseeDb, token);
        } else if (userType == 5) {  //园长
            txtTitle.setText("园长信箱");
            rlRight.setVisibility(View.GONE);
            doNetWorkYuanzhang(pageIndex + "", (pageIndex * pageNum) + "", nLesseeDb, token);
        }
    }

    @Override
    protected void initEvent() {
        pulltorefresh.setRefreshListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ChildStarRecordActivity.this, ChildStarRecordDetailActivity.class);
                // Position i indexes data directly, so data must stay in the same order as the
                // adapter's rows.
                intent.putExtra("id", data.get(i).getId());
                ChildStarRecordActivity.this.startActivity(intent);
                //园长才需要修改状态
                if (userType == 5) {
                    // Only userType 5 marks the row read locally, so the list shows the new state
                    // without another request; for that userType the detail screen also reports
                    // the read state to the server.
                    data.get(i).setReceiveStatus(2);
                    adapter.notifyDataSetChanged();
                }
            }
        });


    }

    @OnClick({R.id.rl_return, R.id.rl_right})
    public void onViewClicked(View view) {
        // Both layouts call this one method, so the clicked view's id chooses the action.
        switch (view.getId()) {
            case R.id.rl_return:
                this.finish();
                break;
            case R.id.rl_right:  //发送消息
                Intent intent = new Intent(ChildStarRecordActivity.this, ChildStarAddActivity.class);
                this.startActivity(intent);
                break;
        }
    }


    @Override
    public void refresh() {
        // The refresh indicator is closed before the request starts, not when its reply arrives.
        pulltorefresh.finishRefresh();
        // Resetting to 1 shrinks the requested size back to 50 rows.
        pageIndex = 1;
        if (userType == 2) {
            doNetWorkJiazhang(id + "", 1 + "", (pageIndex * pageNum) + "", nLesseeDb, token);

        } else if (userType == 5) {
            doNetWorkYuanzhang(1 + "", (pageIndex * pageNum) + "", nLesseeDb, token);
        }
    }

    @Override
    public void loadMore() {
        pulltorefresh.finishLoadMore();
        // Load-more does not fetch the next page. After one load-more, pageIndex is 2 and page 1
        // is requested with size 100; onNext then replaces the list with those first 100 rows.
        pageIndex++;
        if (userType == 2) {
            doNetWorkJiazhang(id + "", 1 + "", (pageIndex * pageNum) + "", nLesseeDb, token);
        } else if (userType == 5) {
            doNetWorkYuanzhang(1 + "", (pageIndex * pageNum) + "", nLesseeDb, token);
        }
    }


    /**
     * Loads the list for userType 2, where pageSize is the total number of rows wanted. On error
     * it only shows a toast and leaves the current rows in place.
     */
    private void doNetWorkJiazhang(String id, String pageIndex, String pageSize, String nLesseeDb, String token) {
        ApiService.Utils.getAidService().getLeaderMailBoxJiazhang(id, pageIndex, pageSize, nLesseeDb, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<ChildStarRecordInfo>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("暂无数据");
                    }

                    @Override
                    public void onNext(Result<ChildStarRecordInfo> result) {
                        super.onNext(result);
                        // Clearing before copying is what makes a larger reply replace the shown
                        // rows instead of adding duplicates.
                        data.clear();
                        for (int i = 0; i < result.getData().getList().size(); i++) {
                            data.add(result.getData().getList().get(i));
                        }
                        adapter.notifyDataSetChanged();
                    }
                });

    }


    /**
     * Same flow as doNetWorkJiazhang for userType 5, but the request carries no user id.
     */
    private void doNetWorkYuanzhang(String pageIndex, String pageSize, String nLesseeDb, String token) {
        ApiService.Utils.getAidService().getLeaderMailBoxYuanzhang(pageIndex, pageSize, nLesseeDb, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<ChildStarRecordInfo>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("暂无数据");
                    }

                    @Override
                    public void onNext(Result<ChildStarRecordInfo> result) {
                        super.onNext(result);
                        data.clear();
                        for (int i = 0; i < result.getData().getList().size(); i++) {
                            data.add(result.getData().getList().get(i));
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is checked on every resume; the reload keeps the current pageIndex, so the same
        // number of rows is requested again.
        if (getRefreshState() == 2) {
            if (userType == 2) {
                doNetWorkJiazhang(id + "", 1 + "", (pageIndex * pageNum) + "", nLesseeDb, token);
            }
            // The flag is reset for every userType, so a userType 5 screen clears it without
            // reloading.
            setRefreshState(1);
        }
    }

}
