/*
 * Shows the nursery's classes page by page in a pull-to-refresh list, and a tap on a row opens
 * that class's contact list. getClassList requests the page held in pageIndex and appends the rows
 * to list, which the adapter draws. refresh cancels any pending page, resets to page 1 and empties
 * the list before asking again. loadMore moves on only while the next page stays within totalPage
 * from the last response, and a failed or rejected page steps pageIndex back so the same page is
 * asked for again.
 */
package nursery.com.aorise.asnursery.ui.activity.contacts;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import nursery.com.aorise.asnursery.network.entity.response.ClassListModel;
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 园长联系簿：全园班级列表（分页），点击班级进入该班的家长通讯录。
 */
public class ClassContactsActivity extends BBBaseActivity implements BaseRefreshListener, AdapterView.OnItemClickListener {

    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;
    @BindView(R.id.class_listview)
    ListView classListview;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;

    private CommonAdapter<ClassListModel.ListBean> adapter;
    private ArrayList<ClassListModel.ListBean> list;
    private String token;
    private String nLesseeDb;
    private int pageIndex = 1;
    /**
     * Rows asked for per page, sent with every request.
     */
    private int pageNum = 20;
    /** The latest page request, dropped by refresh. */
    private Subscription classList;
    /**
     * Page count from the latest successful response. It is 0 until one arrives, so an early
     * loadMore moves to page 2, finds 2 > 0 and only shows the toast.
     */
    private int totalPage = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_class_contacts);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void initData() {
        // Tenant database name and token come from the saved login data and go with each request;
        // both are empty strings when absent.
        SharedPreferences sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
        nLesseeDb = sp.getString("nLesseeDb", "");
        token = sp.getString("token", "");
        list = new ArrayList<>();
        adapter = new CommonAdapter<ClassListModel.ListBean>(this, R.layout.class_contacts_item, list) {
            @Override
            protected void convert(ViewHolder holder, ClassListModel.ListBean item, int position) {
                // The row label joins grade and class name with no separator, the same label
                // passed on by onItemClick.
                holder.setText(R.id.txt_class_name, item.getGradeName() + item.getCName());
            }
        };
        classListview.setAdapter(adapter);
        classListview.setOnItemClickListener(this);
        pulltorefresh.setRefreshListener(this);
    }

    @Override
    protected void initEvent() {
        getClassList();
    }

    private void getClassList() {
        // Stored so refresh can cancel it. The request runs on the io scheduler and its callbacks
        // on the main thread, where list and adapter are touched.
        classList = ApiService.Utils.getAidService().getClassList(String.valueOf(pageNum), String.valueOf(pageIndex), nLesseeDb, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<ClassListModel>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes loadMore's step: a failed page 3 leaves pageIndex at 2, so the
                        // next loadMore asks for 3 again. Page 1 is never lowered.
                        if (pageIndex > 1) pageIndex--;
                    }

                    @Override
                    public void onNext(Result<ClassListModel> result) {
                        super.onNext(result);
                        // 追加一页，刷新前由调用方清空列表
                        if (result.getCode() == 0) {
                            list.addAll(result.getData().getList());
                            adapter.notifyDataSetChanged();
                            // Updated on every success, so the bound that loadMore checks follows
                            // the server.
                            totalPage = result.getData().getTotalPage();
                        } else {
                            // A non-zero code counts as a failure and rolls the page back the same
                            // way.
                            if (pageIndex > 1) pageIndex--;
                            showToast(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public void refresh() {
        // The page still on its way is dropped, so it can't land in the cleared list.
        if (classList != null) {
            classList.unsubscribe();
        }
        // Reset before the request below, so the first page goes into an empty list.
        pageIndex = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        getClassList();
        // Called without waiting for the reply, so the pull state ends before the rows arrive.
        pulltorefresh.finishRefresh();
    }

    @Override
    public void loadMore() {
        // Advanced before the bound check. With totalPage 3, a loadMore on page 3 makes it 4,
        // fails the check and only shows the toast.
        pageIndex++;
        if (pageIndex <= totalPage) {
            getClassList();
        } else {
            Toast.makeText(this, "已经加载全部数据！", Toast.LENGTH_SHORT).show();
        }
        pulltorefresh.finishLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClassListModel.ListBean item = list.get(position);
        // The class id and the same grade-plus-class label shown in the row are passed as extras.
        Intent intent = new Intent(this, LeaderContactDetailActivity.class);
        intent.putExtra("id", item.getId());
        intent.putExtra("className", item.getGradeName() + item.getCName());
        startActivity(intent);
    }

    @OnClick(R.id.rl_home_helpgroup_previous)
    public void onViewClicked() {
        finish();
    }
}
