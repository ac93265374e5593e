/*
 * Shows the details of one fee bill fetched from the remote API: nursery name, payment time,
 * grade/class/student, scheme, total amount, and a list of line items. initData reads the user
 * type and the nLesseeDb key from the "UserInfo" preferences, reads the bill id from the intent,
 * picks the title, and builds the list adapter over the data list. initEvent registers the
 * pull-to-refresh listener and starts the first request, and each pull-down sends the request
 * again. doNetWork relies on id, nLesseeDb and adapter already being set by initData. A successful
 * response refills the header views and replaces the contents of data in place before notifying
 * the adapter.
 */
package nursery.com.aorise.asnursery.ui.activity.finance;

import android.content.SharedPreferences;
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
 * Implements the pull-to-refresh callbacks; only refresh reloads data, because load-more is turned
 * off.
 */
public class FinanceDetailActivity extends BBBaseActivity implements BaseRefreshListener {
    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.textView37)
    TextView textView37;
    @BindView(R.id.txt_people)
    TextView txtPeople;
    @BindView(R.id.textView42)
    TextView textView42;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.listview)
    ListViewForScrollView listview;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;

    /**
     * Read from preferences with default 0; the value 2 selects the first title text, and any
     * other value selects the second.
     */
    private int userType;
    /**
     * Bill id from the intent, defaulting to 0 when the extra is missing; it is sent on every
     * request.
     */
    private int id;
    private String nLesseeDb;
    private SharedPreferences sp;

    /**
     * The adapter is built over this same list object, so updates must mutate data in place rather
     * than assign a new list.
     */
    private CommonAdapter<FinanceDetailInfo.DetailListBean> adapter;
    private List<FinanceDetailInfo.DetailListBean> data = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_finance_detail);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
        listview.setFocusable(false);
    }

    @Override
    protected void initData() {
        // Mode 0 is private mode; a missing nLesseeDb entry yields an empty string, which is still
        // sent to the API.
        sp = getSharedPreferences("UserInfo", 0);
        userType = sp.getInt("userType", 0);
        id = getIntent().getIntExtra("id", 0);
        nLesseeDb = sp.getString("nLesseeDb", "");
        if (userType == 2) {
            txtTitle.setText("缴费明细");
        } else {
            txtTitle.setText("收款明细");
        }


        adapter = new CommonAdapter<FinanceDetailInfo.DetailListBean>(
                this, R.layout.activity_finance_detail_item, data) {
            @Override
            protected void convert(ViewHolder holder, FinanceDetailInfo.DetailListBean recorditem, int position) {
                // Items named "其他" show their remark appended directly after the name; all other
                // items show the name alone.
                if (recorditem.getProName().equals("其他")) {
                    holder.setText(R.id.txt_title, recorditem.getProName() +
                            recorditem.getProRemark());
                } else {
                    holder.setText(R.id.txt_title, recorditem.getProName());
                }

                holder.setText(R.id.txt_num, formatDouble(recorditem.getProAmt()));
            }
        };
        listview.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        pulltorefresh.setRefreshListener(this);
        // With load-more disabled, loadMore only closes its indicator.
        pulltorefresh.setCanLoadMore(false);
        doNetWork(id, nLesseeDb);
    }

    @Override
    public void refresh() {
        // The refresh indicator is closed right away, before the new request returns.
        pulltorefresh.finishRefresh();
        doNetWork(id, nLesseeDb);
    }

    @Override
    public void loadMore() {
        pulltorefresh.finishLoadMore();
    }

    @OnClick(R.id.rl_return)
    public void onViewClicked() {
        finish();
    }

    private void doNetWork(int id, String nLesseeDb) {
        // The id is turned into a string for the call, for example 15 becomes "15". The request
        // runs on the io scheduler and results are delivered on the main thread, where the view
        // updates in onNext run.
        ApiService.Utils.getAidService()
                .getFinanceDetail("" + id, nLesseeDb)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<FinanceDetailInfo>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure a generic network-error toast is shown and the views keep
                        // their previous content.
                        super.onError(e);
                        showToast(R.string.bb_network_error);
                        System.out.println(e.getMessage());
                        System.out.println(e.getCause());
                    }

                    @Override
                    public void onNext(Result<FinanceDetailInfo> financeAddTypeInfoResult) {
                        super.onNext(financeAddTypeInfoResult);
                        // When the result flag is false, only the server's message is shown as a
                        // toast, and the list and header stay unchanged.
                        if (financeAddTypeInfoResult.isRet()) {
                            txtName.setText(financeAddTypeInfoResult.getData().getNurseryName()+"-缴费单");
                            // The last two characters of payTime are dropped; a 21-character value
                            // shows as its first 19 characters.
                            txtTime.setText(financeAddTypeInfoResult.getData().getPayTime().substring(0,financeAddTypeInfoResult.getData().getPayTime().length()-2));


                            // Grade, class and student name are joined with no separator.
                            txtPeople.setText(financeAddTypeInfoResult.getData().getGradeName() +
                                    financeAddTypeInfoResult.getData().getClassName() +
                                    financeAddTypeInfoResult.getData().getStudentName());

                            txtType.setText(financeAddTypeInfoResult.getData().getSchemaName());

                            txtMoney.setText(formatDouble(financeAddTypeInfoResult.getData().getSchemaAmt()));

                            // Clearing before copying makes each refresh replace the items instead
                            // of appending duplicates.
                            data.clear();

                            for (int i = 0; i < financeAddTypeInfoResult.getData().getDetailList().size(); i++) {
                                data.add(financeAddTypeInfoResult.getData().getDetailList().get(i));
                            }
                            // The adapter only redraws after this notify, because it reads the
                            // shared data list.
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(financeAddTypeInfoResult.getMessage());
                        }

                    }

                });
    }
}
