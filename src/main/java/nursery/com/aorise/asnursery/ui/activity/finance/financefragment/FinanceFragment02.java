/*
 * A fragment that lists fee-payment records with a coloured total-charged line, filtered by a
 * scheme (fangan) and a class (classs) picked in a separate chooser activity. onCreateView binds
 * the views, builds the adapter over the shared data list, reads credentials from the "UserInfo"
 * preferences and then sends the first request, so initData must run before initEvent.
 * doNetWorkYuanzhang picks an endpoint by the stored user type: 5 and 1 each have one, and any
 * other type sends nothing. Each successful reply clears data and refills it, and refresh,
 * load-more, filter changes and resume all re-request through it. Pending requests sit in one
 * CompositeSubscription that is cleared when the views go.
 */
package nursery.com.aorise.asnursery.ui.activity.finance.financefragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hjq.toast.ToastUtils;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import nursery.com.aorise.asnursery.R;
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

public class FinanceFragment02 extends BaseFragment implements BaseRefreshListener {
    /**
     * Read from preferences in initData; decides which endpoint doNetWorkYuanzhang calls.
     */
    private int UserType;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.imageView25)
    ImageView imageView25;
    @BindView(R.id.ll_type)
    RelativeLayout llType;
    @BindView(R.id.txt_line_01)
    TextView txtLine01;
    @BindView(R.id.txt_class)
    TextView txtClass;
    @BindView(R.id.ll_class)
    RelativeLayout llClass;
    @BindView(R.id.txt_line_02)
    TextView txtLine02;
    @BindView(R.id.txt_total)
    TextView txtTotal;
    @BindView(R.id.listview)
    ListViewForScrollView listview;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    Unbinder unbinder;
    /** The requests that fill the bound views; dropped with them in onDestroyView. */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    // 2 means the list should be reloaded on resume
    public static int a = 1;
    private String token;
    private String nLesseeDb;
    private String userId;
    private SharedPreferences sp;
    private String content;
    private CommonAdapter<FinanceParentListInfo.DataListBean> adapter;

    /**
     * The flag is static, so every instance and any other class share one value through these
     * accessors.
     */
    public static int getA() {
        return a;
    }

    public static void setA(int a) {
        FinanceFragment02.a = a;
    }



    public static FinanceFragment02 newInstance() {
        FinanceFragment02 financeFragment02 = new FinanceFragment02();
        return financeFragment02;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finance_fragment02, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        initEvent();
        return view;
    }

    /**
     * Must run before the first request, because both response callbacks call
     * adapter.notifyDataSetChanged.
     */
    private void initView() {
        listview.setFocusable(false);
        // The adapter wraps the same data list that the callbacks clear and refill, so
        // notifyDataSetChanged is enough to redraw it.
        adapter = new CommonAdapter<FinanceParentListInfo.DataListBean>(getActivity(), R.layout.activity_finance_parent_item, data) {


            @Override
            protected void convert(ViewHolder holder, FinanceParentListInfo.DataListBean s, int position) {
                holder.setText(R.id.txt_title, s.getGradeName() + s.getClassName() + s.getStudentName() + "   " + s.getSchemaName());
                holder.setText(R.id.txt_num, formatDouble(s.getSchemaAmt()));
                // Drops the final two characters of the pay time, so it needs a pay time of at
                // least two characters.
                holder.setText(R.id.txt_time, s.getPayTime().substring(0, s.getPayTime().length() - 2));
                TextView txt_state = holder.getView(R.id.txt_state);
                // Only a payStatus of -1 shows the state label; 2 and every other value hide it.
                if (s.getPayStatus() == 2) {
                    txt_state.setVisibility(View.GONE);
                } else if (s.getPayStatus() == -1) {
                    txt_state.setVisibility(View.VISIBLE);
                } else {
                    txt_state.setVisibility(View.GONE);
                }

            }
        };
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), FinanceDetailActivity.class);
                // position indexes data directly, which matches the adapter because both use the
                // same list.
                intent.putExtra("id", data.get(position).getId());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // Credentials and user type come from the private "UserInfo" preferences; a missing type
        // defaults to 0, which sends no request.
        sp = getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        UserType = sp.getInt("userType", 0);
        token = sp.getString("token", "");
        nLesseeDb = sp.getString("nLesseeDb", "");
        // The int id becomes a string for the type-1 request; if it is missing this gives "0".
        userId = sp.getInt("id", 0) + "";
    }

    private void initEvent() {
        pulltorefresh.setRefreshListener(this);
        // Loads page 1 with 20 rows and no filters, because fangan and classs start as null.
        doNetWorkYuanzhang(pageIndex, pageNum, fangan, classs, nLesseeDb, token);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing before unbind unsubscribes pending requests, so their callbacks do not touch
        // txtTotal or the adapter after the views are released.
        subscriptions.clear();
        unbinder.unbind();
    }

    /**
     * Current filters sent with every request; null when nothing has been picked or the chooser
     * returned an empty string.
     */
    private String fangan = null;
    private String classs = null;
    private List<FinanceParentListInfo.DataListBean> data = new ArrayList<>();

    @OnClick({R.id.ll_type, R.id.ll_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The scheme chooser gets whereId 5 and the current scheme, then this tab's underline
            // is highlighted and the class tab's is cleared.
            case R.id.ll_type:
                Intent message_fragment_choose = new Intent(getActivity(), MessageFragmentChooseActivity.class);
                message_fragment_choose.putExtra("whereId", 5);
                message_fragment_choose.putExtra("fangan", fangan);
                startActivityForResult(message_fragment_choose, 101);
                txtLine01.setBackgroundResource(R.color.bb_34ddba);
                txtLine02.setBackgroundResource(R.color.bb_ffffff);
                break;
            // Same as the scheme tab, but with whereId 6, the current class and request code 108,
            // and the highlight reversed.
            case R.id.ll_class:
                txtLine01.setBackgroundResource(R.color.bb_ffffff);
                txtLine02.setBackgroundResource(R.color.bb_34ddba);
                Intent message_fragment_choose2 = new Intent(getActivity(), MessageFragmentChooseActivity.class);
                message_fragment_choose2.putExtra("whereId", 6);
                message_fragment_choose2.putExtra("classs", classs);
                startActivityForResult(message_fragment_choose2, 108);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode: 103 carries a scheme under "fangans" and 104 a
        // class under "classs".
        if (resultCode == 103) {
            // "888" leaves the filter and list as they are with no reload; an empty string clears
            // the filter to null.
            if (!data.getStringExtra("fangans").equals("888")) {
                if (data.getStringExtra("fangans").equals("")) {
                    fangan = null;
                } else {
                    fangan = data.getStringExtra("fangans");
                }
                System.out.println("fangans：" + fangan);
                // Paging restarts at 1 so the new filter does not reuse an old load-more size.
                pageIndex = 1;
                doNetWorkYuanzhang(pageIndex, pageNum, fangan, classs, nLesseeDb, token);
            }
        } else if (resultCode == 104) {
            if (!data.getStringExtra("classs").equals("888")) {
                if (data.getStringExtra("classs").equals("")) {
                    classs = null;
                } else {
                    classs = data.getStringExtra("classs");
                }
                System.out.println("classs：" + classs);
                pageIndex = 1;
                doNetWorkYuanzhang(pageIndex, pageNum, fangan, classs, nLesseeDb, token);
            }
        }
    }


    private int pageIndex = 1; //页数
    private int pageNum = 20;//每页出现的数据量

    /**
     * The scheme filter goes in as paystatus and nLesseeDb as hostId; only the type-1 call also
     * sends userId.
     */
    private void doNetWorkYuanzhang(final int page, int pagesize, String paystatus, String gradeClassId, String hostId, String token) {
        if (UserType == 5) {
            // Work runs on the io scheduler and results are delivered on the main thread, where
            // the callbacks update views.
            subscriptions.add(ApiService.Utils.getAidService().getClassShoukuanYuanzhang(page + "", pagesize + "", paystatus, gradeClassId, hostId, token).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<Result<FinanceParentListInfo>>(getActivity()) {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ToastUtils.show("暂无数据");
                    data.clear();
                    adapter.notifyDataSetChanged();
                    // On failure the list is emptied and the total shows 0.00.
                    content = "<font color=\"#434343\">共收费</font>" +
                            "<font color=\"#E53F3F\">0.00" +
                            "</font></font>" +
                            "<font color=\"#434343\">元</font>";
                    txtTotal.setText(Html.fromHtml(content));
                }

                @Override
                public void onNext(Result<FinanceParentListInfo> returndata) {
                    super.onNext(returndata);
                    // A reply with isRet false only shows its message; the list and total keep
                    // their previous contents.
                    if (returndata.isRet()) {
                        data.clear();
                        // The total comes from the server's sumInfo paySum, set before the rows
                        // are copied.
                        content = "<font color=\"#434343\">共收费</font>" +
                                "<font color=\"#E53F3F\">" + formatDouble(returndata.getData().getSumInfo().getPaySum()) +
                                "</font></font>" +
                                "<font color=\"#434343\">元</font>";
                        txtTotal.setText(Html.fromHtml(content));
                        for (int i = 0; i < returndata.getData().getDataList().size(); i++) {
                            data.add(returndata.getData().getDataList().get(i));
                        }
                        // An empty page overrides the server sum with 0.00 and shows the no-data
                        // toast.
                        if (data.size() == 0) {
                            ToastUtils.show("暂无数据");
                            content = "<font color=\"#434343\">共收费</font>" +
                                    "<font color=\"#E53F3F\">0.00" +
                                    "</font></font>" +
                                    "<font color=\"#434343\">元</font>";
                            txtTotal.setText(Html.fromHtml(content));
                        }
                        adapter.notifyDataSetChanged();
                        // Clears the reload-on-resume flag; only this type-5 branch does so, and
                        // the type-1 branch leaves it unchanged.
                        setA(1);
                    } else {
                        showToast(returndata.getMessage());
                    }
                }
            }));
        } else if (UserType == 1) {
            subscriptions.add(ApiService.Utils.getAidService().getClassShoukuanJiaoshi(page + "", pagesize + "", paystatus, userId,
                    gradeClassId, hostId, token).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<Result<FinanceParentListInfo>>(getActivity()) {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ToastUtils.show("暂无数据");
                    data.clear();
                    adapter.notifyDataSetChanged();
                    // Unlike the type-5 branch, a type-1 failure blanks the total instead of
                    // showing 0.00.
                    txtTotal.setText("");
                }

                @Override
                public void onNext(Result<FinanceParentListInfo> returndata) {
                    super.onNext(returndata);
                    if (returndata.isRet()) {
                        data.clear();
                        // This total has no trailing unit, unlike the type-5 line.
                        content = "<font color=\"#434343\">共收费</font>" +
                                "<font color=\"#E53F3F\">" + formatDouble(returndata.getData().getSumInfo().getPaySum()) +
                                "</font>";
                        txtTotal.setText(Html.fromHtml(content));
                        for (int i = 0; i < returndata.getData().getDataList().size(); i++) {
                            data.add(returndata.getData().getDataList().get(i));
                        }
                        if (data.size() == 0) {
                            ToastUtils.show("暂无数据");
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(returndata.getMessage());
                    }
                }
            }));
        }
    }

    @Override
    public void refresh() {
        // The spinner is stopped at once, before the reply arrives, so it never waits on the
        // request.
        pulltorefresh.finishRefresh();
        pageIndex = 1;
        doNetWorkYuanzhang(pageIndex, pageNum, fangan, classs, nLesseeDb, token);
    }

    @Override
    public void loadMore() {
        pulltorefresh.finishLoadMore();
        pageIndex++;
        // Instead of asking for the next page, it re-requests page 1 sized to every row so far;
        // with pageIndex 3 that is page 1 of 60 rows, which replaces data in one go.
        doNetWorkYuanzhang(1, pageNum * pageIndex, fangan, classs, nLesseeDb, token);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A flag of 2 reloads from page 1 with the current filters; any other value keeps the list
        // as shown.
        if (getA() == 2) {
            pageIndex = 1;
            doNetWorkYuanzhang(pageIndex, pageNum, fangan, classs, nLesseeDb, token);
        }
    }
}
