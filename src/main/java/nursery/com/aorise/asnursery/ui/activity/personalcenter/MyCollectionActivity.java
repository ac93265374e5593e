/*
 * Shows the signed-in user's collected items as a paged, pull-to-refresh list, with a manage mode
 * for selecting and deleting several items at once. initData reads phone and token from the
 * "UserInfo" preferences and loads page 1. Each successful page is appended to the list that backs
 * the adapter, and the response's totalPage bounds loadMore. Refresh and a successful delete both
 * reset pageIndex to 1, clear the list and reload it. The visibility of llCollectionManager serves
 * as the mode flag, and each bean's checked flag holds its selection between redraws.
 */
package nursery.com.aorise.asnursery.ui.activity.personalcenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import nursery.com.aorise.asnursery.common.GlideManager;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.MyCollect;
import nursery.com.aorise.asnursery.network.entity.response.Result;
import nursery.com.aorise.asnursery.ui.activity.cloud.CloudDetailActivity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCollectionActivity extends BBBaseActivity implements BaseRefreshListener, AdapterView.OnItemClickListener {
    @BindView(R.id.img_collect_manager)
    TextView imgCollectManager;
    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;
    @BindView(R.id.collection_listview)
    ListView collectionListview;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    @BindView(R.id.txt_select_all)
    TextView txtSelectAll;
    @BindView(R.id.txt_select_delete)
    TextView txtSelectDelete;
    @BindView(R.id.ll_collection_manager)
    LinearLayout llCollectionManager;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    private CommonAdapter<MyCollect.ListBean> adapter;
    /**
     * Read once in initData and sent with every list request; token is also sent with deletes.
     */
    private String phone;
    private String token;
    /**
     * One-based page being requested; request failures step it back so the same page is asked for
     * again.
     */
    private int pageIndex = 1;
    /**
     * Page size, sent as the first request argument.
     */
    private int pageNum = 10;
    /** The latest page request, dropped by refresh. */
    private Subscription collectList;
    private int totalPage = 0;
    /**
     * The adapter's own backing list: it is changed in place and followed by notifyDataSetChanged
     * so the rows redraw.
     */
    private ArrayList<MyCollect.ListBean> list;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
        list = new ArrayList<>();
        adapter = new CommonAdapter<MyCollect.ListBean>(this, R.layout.collection_list_item, list) {
            @Override
            protected void convert(ViewHolder holder, MyCollect.ListBean listBean, int position) {
                holder.setText(R.id.my_collection_title, listBean.getRTitle());
                holder.setText(R.id.my_collection_content, listBean.getRContent());
                ImageView photo = holder.getView(R.id.img_collection_preview);
                final CheckBox cbCollect = holder.getView(R.id.cb_collect);
                // The checkbox cannot take focus or clicks, so a tap on the row reaches
                // onItemClick, which does the toggling.
                cbCollect.setFocusable(false);
                cbCollect.setFilterTouchesWhenObscured(false);
                cbCollect.setClickable(false);
                MyCollect.ListBean bean = list.get(position);
                ImageView imgVipLeft = holder.getView(R.id.img_vip_left);
                // Permission 1 hides the badge and 2 shows it; any other value leaves the
                // visibility the reused row already had.
                if (bean.getRPermission() == 1) {
                    imgVipLeft.setVisibility(View.INVISIBLE);
                } else if (bean.getRPermission() == 2) {
                    imgVipLeft.setVisibility(View.VISIBLE);
                }
                // Checkboxes appear only in manage mode; INVISIBLE rather than GONE keeps the row
                // layout the same in both modes.
                if (llCollectionManager.getVisibility() == View.VISIBLE) {
                    cbCollect.setVisibility(View.VISIBLE);
                    cbCollect.setChecked(listBean.isChecked());
                } else {
                    cbCollect.setVisibility(View.INVISIBLE);
                }
                cbCollect.setChecked(list.get(position).isChecked());
                // Loads the preview image, with one drawable while loading and another if loading
                // fails.
                GlideManager.getInstance().load(MyCollectionActivity.this, photo, listBean.getRecommendPhoto()
                        , R.drawable.load, R.drawable.error);
            }
        };
        collectionListview.setAdapter(adapter);
        collectionListview.setOnItemClickListener(this);
        pulltorefresh.setRefreshListener(this);
    }

    @Override
    protected void initData() {
        // A missing key gives an empty string, which is still sent to the server.
        SharedPreferences sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
        phone = sp.getString("phone", "");
        token = sp.getString("token", "");
        getCollectionList();
    }

    private void getCollectionList() {
        // Runs on an IO thread and delivers on the main thread so onNext can touch views; the
        // Subscription is kept so refresh can cancel it.
        collectList = ApiService.Utils.getAidService2().getMyCollectList(pageNum + "", pageIndex + "", phone, token).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<Result<MyCollect>>(this) {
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
                // Undoes loadMore's increment: if page 3 fails, pageIndex goes back to 2 and the
                // next pull asks for page 3 again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onNext(Result<MyCollect> myCollectResult) {
                super.onNext(myCollectResult);
                if (myCollectResult.getCode() == 0) {
                    MyCollect data = myCollectResult.getData();
                    // An empty page shows the no-data text and leaves totalPage as it was.
                    if (data.getList().size() > 0) {
                        txtNoData.setVisibility(View.GONE);
                        list.addAll(myCollectResult.getData().getList());
                        //获取总页码
                        totalPage = data.getTotalPage();
                        adapter.notifyDataSetChanged();
                    } else {
                        txtNoData.setVisibility(View.VISIBLE);
                        // the list may have been cleared before this request
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-zero code is handled like an error: the page is rolled back and the
                    // server's message is shown.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    showToast(myCollectResult.getMessage());
                }
            }
        });
    }


    @OnClick({R.id.img_collect_manager, R.id.rl_home_helpgroup_previous, R.id.txt_select_all, R.id.txt_select_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_collect_manager:
                // Toggles manage mode; redrawing the rows makes convert show or hide the
                // checkboxes.
                if (llCollectionManager.getVisibility() == View.VISIBLE) {
                    llCollectionManager.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    llCollectionManager.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.rl_home_helpgroup_previous:
                finish();
                break;
            case R.id.txt_select_all:
                // If every item is already checked, all are unchecked; otherwise all are checked.
                // With 3 items and 2 checked, all 3 become checked, and a second press (3 == 3)
                // clears them. An empty list gives 0 == 0, and the loop changes nothing.
                int checkCount = 0;
                for (MyCollect.ListBean bean : list) {
                    if (bean.isChecked()) {
                        checkCount++;
                    }
                }
                for (MyCollect.ListBean bean : list) {
                    if (checkCount == list.size()) {
                        bean.setChecked(false);
                    } else {
                        bean.setChecked(true);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.txt_select_delete:
                // Joins the ids of checked items with commas and drops the trailing comma: ids 4
                // and 9 give "4,9," and then "4,9". With nothing checked, no request is sent and a
                // toast is shown.
                String collectId = "";
                for (MyCollect.ListBean bean : list) {
                    boolean checked = bean.isChecked();
                    if (checked) {
                        collectId += bean.getCollectId() + ",";
                    }
                }
                if (!collectId.equals("")) {
                    String b = collectId.substring(0, collectId.length() - 1);
                    System.out.println("collectId:" + b);
                    delCollect(b);
                } else
                    showToast("暂未选择删除条目");
                break;
        }
    }

    /**
     * Sends the comma-separated ids with the token; if the code is not 0, the list stays as it is
     * and the server message is shown.
     */
    private void delCollect(String b) {
        ApiService.Utils.getAidService2().delCollect(b, token).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<Result<Object>>(this) {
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
            public void onNext(Result<Object> objectResult) {
                super.onNext(objectResult);
                if (objectResult.getCode() == 0) {
                    showToast("删除成功");
                    // The list is cleared and reloaded from the first page, as in refresh.
                    pageIndex = 1;
                    list.clear();
                    adapter.notifyDataSetChanged();
                    getCollectionList();
                } else {
                    showToast(objectResult.getMessage());
                }
            }
        });
    }

    @Override
    public void refresh() {
        // The page still on its way is dropped, so it can't land in the cleared list.
        if (collectList != null) {
            collectList.unsubscribe();
        }
        // Dropping back to page 1 means the next loadMore asks for page 2.
        pageIndex = 1;
        //清空适配器中的数据
        list.clear();
        adapter.notifyDataSetChanged();
        getCollectionList();
        // The refresh indicator is dismissed as soon as the request is sent, not when the data
        // arrives.
        pulltorefresh.finishRefresh();
    }

    @Override
    public void loadMore() {
        //pageIndex从第二页开始加载
        pageIndex++;
        if (pageIndex <= totalPage) {
            getCollectionList();
        } else {
            Toast.makeText(this, "已经加载全部数据！", Toast.LENGTH_SHORT).show();
        }
        pulltorefresh.finishLoadMore();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //点击条目跳转到详情页面
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position indexes the list directly; in manage mode, both the checkbox and the bean
        // are toggled so the choice survives the next redraw. Otherwise the item's id opens
        // CloudDetailActivity as "cloudId".
        MyCollect.ListBean bean = list.get(i);
        if (llCollectionManager.getVisibility() == View.VISIBLE) {
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_collect);
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
                bean.setChecked(false);
            } else {
                checkBox.setChecked(true);
                bean.setChecked(true);
            }
        } else {
            Intent intent = new Intent(this, CloudDetailActivity.class);
            intent.putExtra("cloudId", bean.getId());
            startActivity(intent);
        }
    }
}
