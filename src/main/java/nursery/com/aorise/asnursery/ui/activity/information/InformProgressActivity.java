/*
 * Lists the recipients of one sent notice page by page in a pull-to-refresh list, each row showing
 * name, phone, class and a read or unread label. getInformProgress requests page pageIndex for the
 * notice id from the intent and appends the rows to list. refresh cancels any pending page, resets
 * to page 1 and empties the list before asking again. loadMore moves on only while the page stays
 * within totalPage, and a failed or rejected page steps pageIndex back so it is asked for again.
 */
package nursery.com.aorise.asnursery.ui.activity.information;

import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.base.baseadapter.CommonAdapter;
import nursery.com.aorise.asnursery.base.baseadapter.ViewHolder;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.InformProgressModel;
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发件箱中一条通知的阅读进度：接收人、电话、班级、是否已读（分页）。
 */
public class InformProgressActivity extends BBBaseActivity implements BaseRefreshListener {

    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;
    @BindView(R.id.inform_listview_unreceipt)
    ListView informListviewUnreceipt;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    private CommonAdapter<InformProgressModel.ListBean> adapter;
    private ArrayList<InformProgressModel.ListBean> list;
    private String nLesseeDb;
    private String token;
    /**
     * The notice whose recipients are listed; 0 when the intent carries no 'informId'.
     */
    private int informId;
    private int pageIndex = 1;
    /**
     * Rows asked for per page.
     */
    private int pageNum = 20;
    /** The latest page request, dropped by refresh. */
    private Subscription progressList;
    /**
     * Last reported page count. Until the first success it is 0, so loadMore only shows the end
     * toast.
     */
    private int totalPage = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_inform_progress);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
        informId = getIntent().getIntExtra("informId", 0);
    }

    @Override
    protected void initData() {
        SharedPreferences sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
        nLesseeDb = sp.getString("nLesseeDb", "");
        token = sp.getString("token", "");
        list = new ArrayList<>();
        adapter = new CommonAdapter<InformProgressModel.ListBean>(this, R.layout.item_inform_progress, list) {
            @Override
            protected void convert(ViewHolder holder, InformProgressModel.ListBean item, int position) {
                holder.setText(R.id.txt_name, item.getName());
                holder.setText(R.id.txt_phone, item.getPhone());
                holder.setText(R.id.txt_class, item.getClassName());
                // 1 未读，2 已读
                if (item.getReceiveStatus() == 2) {
                    holder.setText(R.id.txt_state, "已读");
                    holder.setTextColor(R.id.txt_state, getResources().getColor(R.color.bb_34ddba));
                } else {
                    holder.setText(R.id.txt_state, "未读");
                    holder.setTextColor(R.id.txt_state, getResources().getColor(R.color.bb_fdba4f));
                }
            }
        };
        informListviewUnreceipt.setAdapter(adapter);
        pulltorefresh.setRefreshListener(this);
    }

    @Override
    protected void initEvent() {
        getInformProgress();
    }

    private void getInformProgress() {
        // Kept so refresh can cancel it. The request runs on io and its callbacks on the main
        // thread, where list and adapter are touched.
        progressList = ApiService.Utils.getAidService().getInformProgress(String.valueOf(pageNum), String.valueOf(pageIndex), informId, nLesseeDb, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<InformProgressModel>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rolls back loadMore's step: failing on page 4 returns pageIndex to 3, so
                        // the next loadMore asks for 4 again. Page 1 stays 1.
                        if (pageIndex > 1) pageIndex--;
                    }

                    @Override
                    public void onNext(Result<InformProgressModel> result) {
                        super.onNext(result);
                        if (result.getCode() == 0) {
                            // Rows are appended in the order responses arrive.
                            list.addAll(result.getData().getList());
                            adapter.notifyDataSetChanged();
                            // Refreshed on every success, bounding the next loadMore.
                            totalPage = result.getData().getTotalPage();
                        } else {
                            // A non-zero code rolls the page back just like a network error, then
                            // shows the server's message.
                            if (pageIndex > 1) pageIndex--;
                            showToast(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public void refresh() {
        // The page still on its way is dropped, so it can't land in the cleared list.
        if (progressList != null) {
            progressList.unsubscribe();
        }
        // Reset before the request below, so it asks for page 1.
        pageIndex = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        getInformProgress();
        // Called without waiting for the reply, so the pull state ends before rows arrive.
        pulltorefresh.finishRefresh();
    }

    @Override
    public void loadMore() {
        // Advanced before the bound check. With totalPage 2, a loadMore on page 2 makes it 3,
        // fails the check and only shows the toast.
        pageIndex++;
        if (pageIndex <= totalPage) {
            getInformProgress();
        } else {
            Toast.makeText(this, "已经加载全部数据！", Toast.LENGTH_SHORT).show();
        }
        // Ends the load-more state in both branches, even when no request went out.
        pulltorefresh.finishLoadMore();
    }

    @OnClick(R.id.rl_home_helpgroup_previous)
    public void onViewClicked() {
        finish();
    }
}
