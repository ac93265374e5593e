/*
 * Shows a paged list of fee payment records with colored totals for payments, refunds and the
 * overall sum, filtered by a chosen scheme and a start and end date. View creation binds the
 * views, fills both date fields and the adapter, reads the session values from the "UserInfo"
 * preferences and sends the first request. Clicks on the type row, the date rows and the query
 * button, the picker's result, pull to refresh, load more and onResume all end in doNetWork. Each
 * response replaces the shared data list and redraws the totals line. The static flag lets another
 * screen force a reload when this one resumes.
 */
package nursery.com.aorise.asnursery.ui.activity.finance.financefragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hjq.toast.ToastUtils;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.base.BaseFragment;
import nursery.com.aorise.asnursery.base.baseadapter.CommonAdapter;
import nursery.com.aorise.asnursery.base.baseadapter.ViewHolder;
import nursery.com.aorise.asnursery.common.ListViewForScrollView;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.Result;
import nursery.com.aorise.asnursery.ui.activity.finance.FinanceDetailActivity;
import nursery.com.aorise.asnursery.ui.activity.finance.FinanceParentListInfo;
import nursery.com.aorise.asnursery.ui.fragment.messagefragment.MessageFragmentChooseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 财务
 */
public class FinanceFragment01 extends BaseFragment implements BaseRefreshListener {
    // set to 2 elsewhere to request a reload in onResume
    public static int a = 1;
    @BindView(R.id.txt_total)
    TextView txtTotal;
    @BindView(R.id.listview)
    ListViewForScrollView listview;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    Unbinder unbinder;
    /** The requests that fill the bound views; dropped with them in onDestroyView. */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.textView43)
    TextView textView43;
    @BindView(R.id.imageView25)
    ImageView imageView25;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.txt_start)
    TextView txtStart;
    @BindView(R.id.imageView10)
    ImageView imageView10;
    @BindView(R.id.ll_start)
    LinearLayout llStart;
    @BindView(R.id.textView13)
    TextView textView13;
    @BindView(R.id.txt_end)
    TextView txtEnd;
    @BindView(R.id.ll_end)
    LinearLayout llEnd;
    @BindView(R.id.txt_query)
    TextView txtQuery;
    /**
     * Selected scheme filter; null means none is chosen, and it is sent as null in that case.
     */
    private String fangan = null;
    private SharedPreferences sp;
    /**
     * Page counter; loadMore raises it and every other reload sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Rows per page, 20.
     */
    private int pageNum = 20;
    /**
     * Backing list shared by the adapter, the item click handler and both response callbacks; it
     * is cleared and refilled in place so the adapter keeps the same reference.
     */
    private List<FinanceParentListInfo.DataListBean> data = new ArrayList<>();
    private CommonAdapter<FinanceParentListInfo.DataListBean> adapter;
    /**
     * The dates used by refresh, load more, scheme changes and onResume; they change only when a
     * query passes the date check, so a newly picked date has no effect until the query button is
     * pressed.
     */
    private String startTime;
    private String endTime;
    private String content;
    private String nLesseeDb;
    private String token;
    private int userId;

    /**
     * Reads the static reload flag, which every instance shares.
     */
    public static int getA() {
        return a;
    }

    public static void setA(int a) {
        FinanceFragment01.a = a;
    }

    public static FinanceFragment01 newInstance() {
        return new FinanceFragment01();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finance_fragment01, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        initEvent();
        return view;
    }

    private void initView() {
        // Zero totals shown before the first response arrives; the same markup is rebuilt in both
        // of doNetWork's empty-result paths.
        content = "<font color=\"#434343\">" + "缴费" + "</font><font color=\"#E53F3F\">" + "0.00" + "</font>"
                + "<font color=\"#434343\">" + "元  " + "退费" + "</font><font color=\"#E53F3F\">" + "0.00" + "</font>"
                + "<font color=\"#434343\">" + "元  " + "总计" + "</font><font color=\"#E53F3F\">" + "0.00" + "</font>"
                + "</font><font color=\"#434343\">" + "元" + "</font>";
        txtTotal.setText(Html.fromHtml(content));
        // Both fields start with the same value, so the first query covers a range of one value.
        startTime = BBBaseActivity.gettime();
        endTime = BBBaseActivity.gettime();

        txtStart.setText(startTime);
        txtEnd.setText(endTime);
        // Keeps the nested list from taking focus inside its scrolling parent.
        listview.setFocusable(false);
        adapter = new CommonAdapter<FinanceParentListInfo.DataListBean>(getActivity(), R.layout.activity_finance_parent_item, data) {
            @Override
            protected void convert(ViewHolder holder, FinanceParentListInfo.DataListBean bean, int position) {
                // The title joins grade, class and student with no separator, then adds the scheme
                // name after three spaces.
                holder.setText(R.id.txt_title, bean.getGradeName() + bean.getClassName() + bean.getStudentName() + "   " + bean.getSchemaName());
                holder.setText(R.id.txt_num, BaseFragment.formatDouble(bean.getSchemaAmt()));
                // Drops the last two characters of the pay time, so a 21-character value shows its
                // first 19; payTime must be non-null and at least two characters long.
                holder.setText(R.id.txt_time, bean.getPayTime().substring(0, bean.getPayTime().length() - 2));
                TextView statetxt = holder.getView(R.id.txt_state);
                // Only status -1 shows the state label; 2 and every other value hide it.
                if (bean.getPayStatus() == 2) {
                    statetxt.setVisibility(View.GONE);
                } else if (bean.getPayStatus() == -1) {
                    statetxt.setVisibility(View.VISIBLE);
                } else {
                    statetxt.setVisibility(View.GONE);
                }
            }
        };
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), FinanceDetailActivity.class);
                // The position indexes straight into data, which is valid because the adapter
                // renders that same list.
                intent.putExtra("id", data.get(position).getId());
                startActivity(intent);

            }
        });
    }

    private void initData() {
        // Session values are read once, so the request parameters keep these values for the life
        // of the view; a missing id becomes 0.
        sp = getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        nLesseeDb = sp.getString("nLesseeDb", "");
        token = sp.getString("token", "");
        userId = sp.getInt("id", 0);
    }

    private void initEvent() {
        pulltorefresh.setRefreshListener(this);

        // The first load takes the dates from the text views rather than from the fields, although
        // at this point both hold the same values.
        doNetWork(pageIndex, pageNum, fangan, txtStart.getText().toString(), txtEnd.getText().toString(), userId, nLesseeDb, token);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing before unbind stops a late response from writing to views that unbind is
        // about to null.
        subscriptions.clear();
        unbinder.unbind();
    }

    @OnClick({R.id.ll_type, R.id.ll_start, R.id.ll_end, R.id.txt_query})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_type:
                intent = new Intent(getActivity(), MessageFragmentChooseActivity.class);
                intent.putExtra("whereId", 5);
                intent.putExtra("fangan", fangan);
                // The picker answers through onActivityResult, which checks the result code 103
                // and does not check this request code.
                startActivityForResult(intent, 101);
                break;
            case R.id.ll_start:
                settime(txtStart);
                break;
            case R.id.ll_end:
                settime(txtEnd);
                break;
            case R.id.txt_query:
                // Equal dates pass, and only an end date earlier than the start date is rejected,
                // with no request sent.
                if (BBBaseActivity.getTime(txtEnd.getText().toString()) < BBBaseActivity.getTime(txtStart.getText().toString())) {
                    showToast("截至时间不能小于开始时间");
                } else {
                    startTime = txtStart.getText().toString();
                    endTime = txtEnd.getText().toString();
                    pageIndex = 1;
                    doNetWork(pageIndex, pageNum, fangan, startTime, endTime, userId, nLesseeDb, token);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 103:
                // Any "fangans" value except "888" applies the choice and reloads from page 1; an
                // empty string clears the filter back to null, and "888" leaves both the filter
                // and the list unchanged.
                if (!data.getStringExtra("fangans").equals("888")) {
                    if (data.getStringExtra("fangans").equals("")) {
                        fangan = null;
                    } else {
                        fangan = data.getStringExtra("fangans");
                    }
                    System.out.println("fangans：" + fangan);
                    pageIndex = 1;
                    doNetWork(pageIndex, pageNum, fangan, startTime, endTime, userId, nLesseeDb, token);
                }
                break;
        }
    }

    private void settime(final TextView txt) {
        // The dialog opens on the current date, and the zero-based month it returns goes straight
        // back into Calendar.set, so no adjustment is needed.
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                // Writes only the text view; the startTime and endTime fields stay as they were
                // until the query is pressed.
                txt.setText(DateFormat.format("yyyy-MM-dd", calendar));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();

    }

    private void doNetWork(int pageIndex, int pageNum, String fangan, String startTime, String endTime, int userId, String lessee, String token) {
        // The page number, page size and user id go as strings; the call runs on the IO scheduler
        // and its callbacks run on the main thread.
        subscriptions.add(ApiService.Utils.getAidService().getMyShoukuan(pageIndex + "", pageNum + "", fangan, startTime, endTime, userId + "", lessee, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<FinanceParentListInfo>>(getActivity()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    // A failed request empties the list and resets every total to 0.00, and a "no
                    // data" toast is shown.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show("暂无数据");
                        data.clear();
                        adapter.notifyDataSetChanged();
                        content = "<font color=\"#434343\">" + "缴费" + "</font><font color=\"#E53F3F\">" + "0.00" + "</font>"
                                + "<font color=\"#434343\">" + "元  " + "退费" + "</font><font color=\"#E53F3F\">" + "0.00" + "</font>"
                                + "<font color=\"#434343\">" + "元  " + "总计" + "</font><font color=\"#E53F3F\">" + "0.00" + "</font>"
                                + "</font><font color=\"#434343\">" + "元" + "</font>";
                        txtTotal.setText(Html.fromHtml(content));
                        System.out.println(e.getMessage());
                    }

                    @Override
                    public void onNext(Result<FinanceParentListInfo> financeParentListInfoResult) {
                        super.onNext(financeParentListInfoResult);
                        // When the request succeeds with ret true, the list is rebuilt from
                        // dataList and the totals come from sumInfo; when ret is false, only the
                        // server message is shown, and the list and totals stay as they were.
                        if (financeParentListInfoResult.isRet()) {
                            if (financeParentListInfoResult.getData().getDataList() != null) {
                                data.clear();
                                for (int i = 0; i < financeParentListInfoResult.getData().getDataList().size(); i++) {
                                    data.add(financeParentListInfoResult.getData().getDataList().get(i));
                                }
                                // An empty but non-null list still replaces the old rows and
                                // redraws the totals, with a "no data" toast.
                                if (data.size() == 0) {
                                    ToastUtils.show("暂无数据");
                                }
                                adapter.notifyDataSetChanged();
                                // A successful load resets the shared flag to 1, so onResume does
                                // not repeat the load until something sets it to 2 again.
                                FinanceFragment01.setA(1);
                                content = "<font color=\"#434343\">" + "缴费" + "</font><font color=\"#E53F3F\">" + formatDouble(financeParentListInfoResult.getData().getSumInfo().getPaySum()) + "</font>"
                                        + "<font color=\"#434343\">" + "元  " + "退费" + "</font><font color=\"#E53F3F\">" + formatDouble(financeParentListInfoResult.getData().getSumInfo().getRefundSum()) + "</font>"
                                        + "<font color=\"#434343\">" + "元  " + "总计" + "</font><font color=\"#E53F3F\">" + formatDouble(financeParentListInfoResult.getData().getSumInfo().getPayAndRefundSum()) + "</font>"
                                        + "</font><font color=\"#434343\">" + "元" + "</font>";
                                txtTotal.setText(Html.fromHtml(content));
                            } else {
                                ToastUtils.show("暂无数据");
                                data.clear();
                                adapter.notifyDataSetChanged();
                                content = "<font color=\"#434343\">" + "缴费" + "</font><font color=\"#E53F3F\">" + "0.00" + "</font>"
                                        + "<font color=\"#434343\">" + "元  " + "退费" + "</font><font color=\"#E53F3F\">" + "0.00" + "</font>"
                                        + "<font color=\"#434343\">" + "元  " + "总计" + "</font><font color=\"#E53F3F\">" + "0.00" + "</font>"
                                        + "</font><font color=\"#434343\">" + "元" + "</font>";
                                txtTotal.setText(Html.fromHtml(content));
                            }

                        } else {
                            showToast(financeParentListInfoResult.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void refresh() {
        // The refresh indicator stops as soon as the request is sent, before any response arrives.
        pulltorefresh.finishRefresh();
        pageIndex = 1;
        doNetWork(pageIndex, pageNum, fangan, startTime, endTime, userId, nLesseeDb, token);
    }

    @Override
    public void loadMore() {
        pulltorefresh.finishLoadMore();
        pageIndex = pageIndex + 1;
        // Instead of appending, this asks for page 1 with a size of pageNum times pageIndex; from
        // pageIndex 1, the next call asks for page 1 with 40 rows, which replaces the list with
        // all rows so far.
        doNetWork(1, pageNum * pageIndex, fangan, startTime, endTime, userId, nLesseeDb, token);
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("resume");
        // Reloads page 1 only when the shared flag is 2, and uses the stored dates and scheme.
        if (getA() == 2) {
            pageIndex = 1;
            doNetWork(pageIndex, pageNum, fangan, startTime, endTime, userId, nLesseeDb, token);
        }
    }
}
