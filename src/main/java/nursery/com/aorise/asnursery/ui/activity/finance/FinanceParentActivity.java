/*
 * Shows a parent's list of finance payment records for the child id stored in preferences, with
 * pull-to-refresh and load-more, and opens FinanceDetailActivity for a tapped record. initView
 * sets the layout and binds the views, which initData needs before it attaches the adapter to
 * listview. initEvent then starts the first request. Each successful response replaces the whole
 * shared data list, which the adapter renders and the item-click handler indexes into.
 */
package nursery.com.aorise.asnursery.ui.activity.finance;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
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
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FinanceParentActivity extends BBBaseActivity implements
        BaseRefreshListener {
    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    private int studentId;
    private String nLesseeDb, token;
    private CommonAdapter<FinanceParentListInfo.DataListBean> adapter;
    private SharedPreferences sp;
    /**
     * Shared by the adapter and the click handler; only onNext refills it, and it does so on the
     * main thread.
     */
    private List<FinanceParentListInfo.DataListBean> data = new ArrayList<>();
    /**
     * Counts how many pages of pageNum records are wanted, starting at 1; loadMore raises it and
     * refresh resets it.
     */
    private int pageIndex = 1;
    private int pageNum = 20;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_finance_parent);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void initData() {
        sp = getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
        // A missing childId becomes 0 and missing strings become empty; these values go with every
        // request.
        studentId = sp.getInt("childId", 0);
        nLesseeDb = sp.getString("nLesseeDb", "");
        token = sp.getString("token", "");
        adapter = new CommonAdapter<FinanceParentListInfo.DataListBean>(this,
                R.layout.activity_finance_parent_item, data) {
            @Override
            protected void convert(ViewHolder holder, FinanceParentListInfo
                    .DataListBean bean, int position) {
                holder.setText(R.id.txt_title, bean.getSchemaName());
                holder.setText(R.id.txt_num, formatDouble(bean.getSchemaAmt()));
                // Drops the last two characters of payTime, so a 21-character value shows as 19;
                // payTime needs at least two characters or substring throws.
                holder.setText(R.id.txt_time, bean.getPayTime().substring(0,
                        bean.getPayTime().length() - 2));
                TextView textView = (TextView) holder.getView(R.id.txt_state);
                // The state label shows only for payStatus -1; status 2 and every other value hide
                // it.
                if (bean.getPayStatus() == 2) {
                    textView.setVisibility(View.GONE);
                } else if (bean.getPayStatus() == -1) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
        };
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int i, long l) {
                Intent intent = new Intent(FinanceParentActivity.this,
                        FinanceDetailActivity.class);
                // The row position is used directly as an index into data, the same list the
                // adapter was given.
                intent.putExtra("id", data.get(i).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initEvent() {
        pulltorefresh.setRefreshListener(this);
        // The first load asks for page 1 with 20 records.
        doNetWork(pageIndex, pageNum, studentId, nLesseeDb, token);
    }


    @OnClick({R.id.rl_return, R.id.rl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
                this.finish();
                break;
            // rl_right is bound with a click handler, but its case does nothing.
            case R.id.rl_right:
                break;
        }
    }

    @Override
    public void refresh() {
        // The spinner is closed at once, before the request completes, not in the response
        // callback.
        pulltorefresh.finishRefresh();
        // After the reset, the next loadMore asks for 40 records again.
        pageIndex = 1;
        doNetWork(pageIndex, pageNum, studentId, nLesseeDb, token);

    }

    @Override
    public void loadMore() {
        pulltorefresh.finishLoadMore();
        pageIndex++;
        // Reloads from page 1 with a size covering every page so far instead of fetching only the
        // next page. After the first loadMore, pageIndex is 2, so page 1 of size 40 is requested,
        // and onNext replaces the list with it.
        doNetWork(1, pageNum * pageIndex, studentId, nLesseeDb, token);
    }

    /**
     * 获取列表数据
     */
    private void doNetWork(int pageIndex, int pageSize, int nStudentId,
                           String nLesseeDb, String appToken) {
        // The pageIndex parameter shadows the field and numbers are sent as strings. Work runs on
        // the io scheduler and results arrive on the main thread, where data and the adapter may
        // be changed.
        ApiService.Utils.getAidService().getFinanceParentList(pageIndex + "",
                pageSize + "", nStudentId + "", nLesseeDb, appToken)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<FinanceParentListInfo>>
                        (this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request shows the same toast as an empty result and leaves the
                        // current list unchanged.
                        ToastUtils.show("暂无数据");
                    }

                    @Override
                    public void onNext(Result<FinanceParentListInfo> result) {
                        super.onNext(result);
                        if (result.isRet()) {
                            // Clearing before copying makes each response replace the list instead
                            // of appending to it, which is why loadMore requests everything again
                            // from page 1.
                            data.clear();
                            for (int i = 0; i < result.getData().getDataList()
                                    .size(); i++) {
                                data.add(result.getData().getDataList().get(i));
                            }
                            if (data.size() == 0) {
                                ToastUtils.show("暂无数据");
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // When ret is false the server's message is shown and data keeps its
                            // previous contents.
                            showToast(result.getMessage());
                        }
                    }
                });
    }
}
