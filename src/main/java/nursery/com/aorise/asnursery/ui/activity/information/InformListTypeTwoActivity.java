/*
 * Loads the user's received messages page by page from the server into a pull-to-refresh list, and
 * opens a detail screen when one is tapped. initView reads the tenant, phone and token from the
 * "UserInfo" preferences and sets up the adapter over the shared list. getInfornList sends one
 * page request on an IO thread and appends the results on the main thread. refresh resets to page
 * 1 and clears the list, and loadMore moves pageIndex forward while it stays within totalPage.
 * Returning from the detail screen triggers refresh.
 */
package nursery.com.aorise.asnursery.ui.activity.information;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import nursery.com.aorise.asnursery.network.entity.response.InformModel;
import nursery.com.aorise.asnursery.network.entity.response.Information;
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 老师端和家长端共用收件箱
 */

public class InformListTypeTwoActivity extends BBBaseActivity implements BaseRefreshListener, AdapterView.OnItemClickListener {

    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;
    @BindView(R.id.inform_listview_type_two)
    ListView informListviewTypeTwo;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_pre)
    ImageView imgPre;
    private String nLesseeDb;
    private String token;
    private String username;
    /**
     * Backing data for adapter; pages are appended in the order they arrive, and only refresh
     * empties it.
     */
    private ArrayList<InformModel> list;
    private CommonAdapter<InformModel> adapter;
    /**
     * 1-based page number sent with each request; pageNum is the page size.
     */
    private int pageIndex = 1;
    private int pageNum = 20;
    /** The latest page request, dropped by refresh. */
    private Subscription informList;
    /**
     * Page count from the last successful response; it is 0 until one arrives, so loadMore before
     * then only shows the all-loaded toast.
     */
    private int totalPage = 0;
    private int userType;
    private SharedPreferences sp;
    /**
     * Request code for the detail screen, matched in onActivityResult.
     */
    private int requestCode=1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_inform_list_type_two);
        ButterKnife.bind(this);
        //设置状态栏颜色
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
        // A local reader that shadows the field sp; missing keys give empty strings, and those are
        // still sent with the request.
        SharedPreferences sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
        nLesseeDb = sp.getString("nLesseeDb", "");
        username = sp.getString("phone", "");
        token = sp.getString("token", "");
        list = new ArrayList<>();
        pulltorefresh.setRefreshListener(this);
        adapter = new CommonAdapter<InformModel>(this, R.layout.inform_listview_item_type_two, list) {
            @Override
            protected void convert(ViewHolder holder, InformModel item, int position) {
                holder.setText(R.id.txt_inform_typetwo, item.getiTitle());
                // Only the text before the first space of the create time is shown, e.g. "a b"
                // becomes "a"; a value with no space is shown whole.
                holder.setText(R.id.txt_inform_date_typetwo, item.getCreateTime().split(" ")[0]);
                // Receive status 1 gets one text colour, and any other status gets the other.
                if (item.getReceiveStatus() == 1) {
                    holder.setTextColor(R.id.txt_inform_typetwo,Color.parseColor("#099ef2"));
                } else {
                    holder.setTextColor(R.id.txt_inform_typetwo,Color.parseColor("#aeaeae"));
                }
            }
        };

        informListviewTypeTwo.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        informListviewTypeTwo.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // The request uses the credentials stored by initView, so initView must have run first.
        getInfornList();
        sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
        userType = sp.getInt("userType", 0);
        if (userType == 1 || userType == 2) {
            txtTitle.setText("消息管理");
        }
    }

    private void getInfornList() {
        // The subscription is kept so refresh can cancel it; results are delivered on the main
        // thread because onNext changes the list and the adapter.
        informList = ApiService.Utils.getAidService()
                .getParentInformList(String.valueOf(pageNum), String.valueOf(pageIndex), nLesseeDb, username, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<Information>>(this) {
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
                        // Steps back the page that loadMore advanced so the next loadMore asks for
                        // it again: if page 3 fails, pageIndex returns to 2 and the next loadMore
                        // requests 3; at page 1 nothing is rolled back.
                        if (pageIndex > 1) pageIndex--;
                    }

                    @Override
                    public void onNext(Result<Information> result) {
                        super.onNext(result);
                        // A non-zero code is handled like an error: nothing is added and the page
                        // number steps back.
                        if (result.getCode() == 0) {
                            list.addAll(result.getData().getList());
                            adapter.notifyDataSetChanged();
                            // totalPage is updated on every successful page and limits later
                            // loadMore calls.
                            totalPage = result.getData().getTotalPage();
                        } else if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                });

    }

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.rl_home_helpgroup_previous)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void refresh() {
        // The page still on its way is dropped, so it can't land in the cleared list.
        if (informList != null) {
            informList.unsubscribe();
        }
        // The list is emptied and redrawn before the new first page is requested, so old rows are
        // not kept beside it.
        pageIndex = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        getInfornList();
        // The refresh indicator is closed as soon as the request is sent, not when it returns.
        pulltorefresh.finishRefresh();
    }

    @Override
    public void loadMore() {
        // With totalPage 3 and pageIndex 3, this moves to 4, which fails the check and shows the
        // toast instead of sending a request.
        pageIndex++;
        if (pageIndex <= totalPage) {
            getInfornList();
        } else {
            Toast.makeText(this, "已经加载全部数据！", Toast.LENGTH_SHORT).show();
        }
        // The load-more indicator is closed on both branches.
        pulltorefresh.finishLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes list directly because no header rows are added to this ListView; the id
        // and the "parent" flag are the detail screen's inputs.
        Integer integer=list.get(position).getId();
        Intent intent2=new Intent(this,InformParTeaDetailsActivity.class);
        intent2.putExtra("id",integer);
        intent2.putExtra("flag","parent");
        startActivityForResult(intent2,requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for the detail request reloads the list from page 1.
        if (requestCode==this.requestCode){
            refresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
