/*
 * Lists, page by page, the entries that getEduInformProgress returns for the inform id taken from
 * the host activity's intent, with a fixed argument of 3. Each row gets a fixed green status label
 * and a hidden icon. Pull-to-refresh resets to page 1 and reloads. Load-more goes on to the next
 * page only while it is within the total page count from the last non-empty response. Pages are
 * appended to one list shared with the adapter, and a failed page rolls the page index back.
 * Requests live in a CompositeSubscription that is cleared in onDestroyView.
 */
package nursery.com.aorise.asnursery.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.baseadapter.CommonAdapter;
import nursery.com.aorise.asnursery.base.baseadapter.ViewHolder;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.ProgressModel;
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * A simple {@link Fragment} subclass.
 */
public class ForwardedFragment extends Fragment implements BaseRefreshListener {
    @BindView(R.id.inform_listview_unreceipt)
    ListView informListviewUnreceipt;
    Unbinder unbinder;
    /** The requests that fill the bound views; dropped with them in onDestroyView. */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /** The latest page request, dropped by refresh. */
    private Subscription progressList;

    public ForwardedFragment() {
        // Required empty public constructor
    }

    /**
     * 1-based page to request; loadMore raises it before checking, and failures step it back,
     * never below 1.
     */
    private int pageIndex = 1;
    /**
     * Rows per page, sent as a string ahead of the page index.
     */
    private int pageNum = 20;
    /**
     * Page count from the last non-empty successful page; 0 before that, so loadMore before any
     * data only shows the end toast.
     */
    private int totalPage = 0;

    public static final int REQUEST_CALL_PERMISSION = 10111;
    /**
     * From the intent extra "eduInformId"; 0 when the extra is absent.
     */
    private int eduInformId;
    private String token;
    /**
     * Backing list handed to the adapter; it is changed in place (addAll, clear) and the adapter
     * is then notified, so it must not be replaced.
     */
    private ArrayList<ProgressModel.ListBean> list;
    private CommonAdapter<ProgressModel.ListBean> commonAdapter;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    private String nPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_un_receipt, container, false);
        unbinder = ButterKnife.bind(this, view);


        // Read from the activity's intent, not from fragment arguments, so the host activity must
        // carry this extra.
        eduInformId = getActivity().getIntent().getIntExtra("eduInformId", 0);

        list = new ArrayList<>();
        token = getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getString("token", "");
        // convert fills each row from its item; the status text and colour are the same for every
        // row.
        commonAdapter = new CommonAdapter<ProgressModel.ListBean>(getContext(), R.layout.listview_item_inform_progress, list) {
            @Override
            protected void convert(ViewHolder holder, final ProgressModel.ListBean item, int position) {
                holder.setText(R.id.textView11, item.getNName());
                holder.setText(R.id.textView12, "负责人：" + item.getNLeader());
                holder.setText(R.id.textView14, item.getNPhone());
                holder.setText(R.id.textView17, "已转发");
                holder.setTextColor(R.id.textView17, Color.parseColor("#68b737"));
                ((ImageView) holder.getView(R.id.imageView14)).setVisibility(View.INVISIBLE);
            }
        };

        // The adapter and refresh listener are set before the first request, so the first page
        // lands in a list that is already shown.
        informListviewUnreceipt.setAdapter(commonAdapter);
        pulltorefresh.setRefreshListener(this);
        initViews();
        return view;
    }

    private void initViews() {
        getEduInformProgress();
    }

    /**
     * Requests one page with the current pageNum and pageIndex; the subscription goes into
     * subscriptions and into progressList, so refresh can drop this single request.
     */
    private void getEduInformProgress() {
        subscriptions.add(progressList = ApiService.Utils.getAidService()
                .getEduInformProgress(String.valueOf(pageNum), String.valueOf(pageIndex), eduInformId, 3, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<ProgressModel>>(getContext()) {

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
                        // Undoes loadMore's increment so the same page is asked for next time,
                        // e.g. a failed page 3 leaves pageIndex at 2.
                        if (pageIndex > 1) pageIndex--;
                    }

                    @Override
                    public void onNext(Result<ProgressModel> eduGlance) {
                        super.onNext(eduGlance);
                        // Code 0 counts as success; any other code rolls the page back and shows
                        // the no-data text.
                        if (eduGlance.getCode() == 0) {
                            List<ProgressModel.ListBean> list1 = eduGlance.getData().getList();
                            // An empty page shows the no-data text but keeps rows already listed
                            // and leaves totalPage as it was.
                            if (list1.size() > 0) {
                                txtNoData.setVisibility(View.GONE);
                                list.addAll(list1);
                                // Updated on every non-empty page, so loadMore always compares
                                // against the latest count.
                                totalPage = eduGlance.getData().getTotalPage();
                                commonAdapter.notifyDataSetChanged();
                            } else {
                                txtNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (pageIndex > 1) pageIndex--;
                            txtNoData.setVisibility(View.VISIBLE);
                        }
                    }
                }));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear unsubscribes pending requests but keeps the CompositeSubscription usable, which
        // matters when the fragment builds a new view and adds requests again.
        subscriptions.clear();
        unbinder.unbind();
    }

    @Override
    public void refresh() {
        // Back to the first page with old rows and the page still on its way dropped.
        subscriptions.remove(progressList);
        // Example: with pages 1 to 3 shown, the list is emptied, the adapter drops the old rows at
        // once, and page 1 is requested again.
        pageIndex = 1;
        list.clear();
        commonAdapter.notifyDataSetChanged();
        getEduInformProgress();
        // The refresh indicator stops right after the request is sent, not when its data arrives.
        pulltorefresh.finishRefresh();
    }

    @Override
    public void loadMore() {
        // Example: with totalPage 3 and pageIndex 3, the increment gives 4, which exceeds 3, so no
        // request is sent and the end toast shows.
        pageIndex++;
        if (pageIndex <= totalPage) {
            getEduInformProgress();
        } else {
            Toast.makeText(getActivity(), "已经加载全部数据！", Toast.LENGTH_SHORT).show();
        }
        // Stops the load-more indicator in both branches, before any response.
        pulltorefresh.finishLoadMore();
    }
}
