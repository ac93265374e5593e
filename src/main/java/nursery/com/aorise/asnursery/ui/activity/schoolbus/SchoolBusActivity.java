package nursery.com.aorise.asnursery.ui.activity.schoolbus;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import nursery.com.aorise.asnursery.network.entity.response.Result;
import nursery.com.aorise.asnursery.network.entity.response.SchoolBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 校车查询：按车牌号或幼儿园名搜索的分页列表，点击进入单车地图 SchoolBusDetailsActivity。
 */
public class SchoolBusActivity extends BBBaseActivity implements BaseRefreshListener, AdapterView.OnItemClickListener {

    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.inform_listview)
    ListView informListview;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;

    private CommonAdapter<SchoolBus.ListBean> adapter;
    private ArrayList<SchoolBus.ListBean> list;
    private String token;
    private String roleId;
    private String countyCode;
    private int pageIndex = 1;
    private int pageNum = 20;
    /** The latest page request, dropped by refresh. */
    private Subscription busList;
    private int totalPage = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_school_bus);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void initData() {
        SharedPreferences sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
        token = sp.getString("token", "");
        roleId = sp.getInt("userType", 0) + "";
        countyCode = sp.getString("countyCode", "");
        list = new ArrayList<>();
        adapter = new CommonAdapter<SchoolBus.ListBean>(this, R.layout.item_school_bus, list) {
            @Override
            protected void convert(ViewHolder holder, SchoolBus.ListBean item, int position) {
                holder.setText(R.id.txt_license, item.getLicenseCode());
                holder.setText(R.id.txt_org, item.getOrgName());
                holder.setText(R.id.txt_phone, item.getTenantPhone());
            }
        };
        informListview.setAdapter(adapter);
        informListview.setOnItemClickListener(this);
        pulltorefresh.setRefreshListener(this);
    }

    @Override
    protected void initEvent() {
        getSchoolBusList();
    }

    private void getSchoolBusList() {
        // 含数字的按车牌号查，否则按幼儿园名查
        String key = edtTitle.getText().toString().trim();
        boolean isPlate = key.matches(".*\\d.*");
        String nName = isPlate ? "" : key;
        String licenseCode = isPlate ? key : "";
        busList = ApiService.Utils.getAidService().getSchoolBusList(String.valueOf(pageNum), String.valueOf(pageIndex), roleId, nName, licenseCode, countyCode, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<SchoolBus>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (pageIndex > 1) pageIndex--;
                        showToast(R.string.bb_network_error);
                    }

                    @Override
                    public void onNext(Result<SchoolBus> result) {
                        super.onNext(result);
                        if (result.getCode() == 0) {
                            list.addAll(result.getData().getList());
                            adapter.notifyDataSetChanged();
                            totalPage = result.getData().getTotalPage();
                            if (list.size() == 0) {
                                showToast("搜索不到数据");
                            }
                        } else {
                            if (pageIndex > 1) pageIndex--;
                            showToast(result.getMessage());
                        }
                    }
                });
    }

    @OnClick({R.id.rl_home_helpgroup_previous, R.id.img_clear, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_home_helpgroup_previous:
                finish();
                break;
            case R.id.img_clear:
                edtTitle.getText().clear();
                refresh();
                break;
            case R.id.btn_search:
                refresh();
                break;
        }
    }

    @Override
    public void refresh() {
        // The page still on its way is dropped, so it can't land in the cleared list.
        if (busList != null) {
            busList.unsubscribe();
        }
        pageIndex = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        getSchoolBusList();
        pulltorefresh.finishRefresh();
    }

    @Override
    public void loadMore() {
        pageIndex++;
        if (pageIndex <= totalPage) {
            getSchoolBusList();
        } else {
            Toast.makeText(this, "已经加载全部数据！", Toast.LENGTH_SHORT).show();
        }
        pulltorefresh.finishLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, SchoolBusDetailsActivity.class);
        intent.putExtra("deviceId", list.get(position).getDeviceId());
        startActivity(intent);
    }
}
