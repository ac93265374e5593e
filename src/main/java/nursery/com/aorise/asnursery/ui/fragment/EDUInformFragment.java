/*
 * Lists education notices one page at a time from the server, with title search, pull-to-refresh
 * and load-more. onCreateView binds the views, reads the user's token and county code from the
 * "UserInfo" preferences and builds the adapter over list. Each fetch goes through
 * getSendInformList, which runs the request off the main thread and reports back on it. A
 * successful reply replaces list with that page and records totalPage. onResume refetches the
 * current page, pageIndex and totalPage drive paging, and onDestroyView cancels pending requests
 * before unbinding the views they would touch.
 */
package nursery.com.aorise.asnursery.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.baseadapter.CommonAdapter;
import nursery.com.aorise.asnursery.base.baseadapter.ViewHolder;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.EduInformModel;
import nursery.com.aorise.asnursery.network.entity.response.EduInformation;
import nursery.com.aorise.asnursery.network.entity.response.Result;
import nursery.com.aorise.asnursery.ui.activity.information.InformEDUDetailsActivity;
import nursery.com.aorise.asnursery.ui.activity.information.InformEduProgressActivity;
import nursery.com.aorise.asnursery.ui.activity.information.SendInformActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class EDUInformFragment extends Fragment implements TextWatcher, BaseRefreshListener, AdapterView.OnItemClickListener {


    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.inform_listview_send)
    ListView informListviewSend;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    @BindView(R.id.img_inform_release)
    ImageView imgInformRelease;
    @BindView(R.id.txt_home)
    TextView txtHome;

    Unbinder unbinder;
    /** The requests that fill the bound views; dropped with them in onDestroyView. */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Backing list of the adapter; each successful response replaces its contents, so it holds
     * only the most recently fetched page.
     */
    private ArrayList<EduInformModel> list;
    private String nLesseeDb;
    private String token;
    private int usertype;
    private String countyCode;
    private CommonAdapter<EduInformModel> adapter;
    /**
     * One-based page sent to the server; search and refresh reset it to 1.
     */
    private int pageIndex = 1;
    /**
     * Page size sent with every request, so each page holds at most seven notices.
     */
    private int pageNum = 7;
    /**
     * Stays 0 until the first successful reply, so a load-more before then moves to page 2, fails
     * the check, steps back to 1 and shows the toast.
     */
    private int totalPage = 0;

    public EDUInformFragment() {
    }

    public static EDUInformFragment newInstance() {
        EDUInformFragment fragment = new EDUInformFragment();
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        System.out.println("bbbb:");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches pageIndex with an empty title, so coming back to the fragment drops any title
        // filter typed into the search box.
        getSendInformList("", 0);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_eduinform, container, false);
        unbinder = ButterKnife.bind(this, view);
        //初始化集合
        list = new ArrayList<>();
        //读取用户身份信息
        SharedPreferences sp = getActivity().getSharedPreferences("UserInfo", 0);
        nLesseeDb = sp.getString("nLesseeDb", "");
        token = sp.getString("token", "");
        usertype = sp.getInt("userType", 0);
        countyCode = sp.getString("countyCode", "");
        //init 方法
        initViews();
        return view;
    }

    private void initViews() {
        //发送listview 适配器
        adapter = new CommonAdapter<EduInformModel>(getContext(), R.layout.inform_list_item_send, list) {
            @Override
            protected void convert(ViewHolder holder, EduInformModel informModel, int position) {
                holder.setText(R.id.txt_inform_send_title, informModel.getiTitle());
                String date = informModel.getCreateTime();
                try {
                    // Keeps the text before the first space of createTime; a value with no space
                    // is shown whole, and a null value throws and the field is left blank.
                    holder.setText(R.id.txt_inform_send_date, date.split(" ")[0]);
                } catch (Exception e) {
                    holder.setText(R.id.txt_inform_send_date, "");
                }
                holder.setText(R.id.txt_inform_send_total, String.valueOf(informModel.getTotle())); //接收人数
                holder.setText(R.id.txt_inform_send_isread, String.valueOf(informModel.getIsRead()));
                Button bntStatus = (Button) holder.getView(R.id.txt_query_progress); //查看按钮
                // The listener captures this row's notice and is replaced on each rebind, so a
                // recycled button always opens the progress screen for the notice it shows.
                bntStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), InformEduProgressActivity.class);
                        intent.putExtra("eduInformId", informModel.getId());
                        startActivity(intent);
                    }
                });
                ProgressBar progressBar = (ProgressBar) holder.getView(R.id.fb_inform);
                // Only a value of exactly 100 switches to the finished drawable; any other value
                // keeps the bar's current drawable.
                if (informModel.getPercent() == 100) {
                    progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.fb_ground_finish));
                }
                // The "0" pattern rounds to a whole number using half-even rounding, e.g. 62.5
                // gives "62" and 63.5 gives "64", before parsing it as the bar's progress.
                progressBar.setProgress(Integer.parseInt(new DecimalFormat("0").format(informModel.getPercent())));
            }
        };
        informListviewSend.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The fragment itself implements the text, refresh and item-click callbacks, so these
        // registrations route them to its own methods.
        edtTitle.addTextChangedListener(this);
        informListviewSend.setOnItemClickListener(this);
        pulltorefresh.setRefreshListener(this);
    }

    /**
     * Sends the page size and page number as strings together with the county code, state, title
     * filter and token read in onCreateView.
     */
    private void getSendInformList(String sTitle, Integer state) {
        // 获取页面参数
        String size = String.valueOf(pageNum);
        String index = String.valueOf(pageIndex);
        // Runs the request on the io scheduler and delivers onNext on the main thread, so updating
        // the views is allowed. Adding the subscription to the composite lets onDestroyView cancel
        // it.
        subscriptions.add(ApiService.Utils.getAidService().getEduInformList(size, index, countyCode, state, sTitle, token)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<EduInformation>>(getContext()) {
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
                    public void onNext(Result<EduInformation> result) {
                        super.onNext(result);
                        // Only code 0 is applied; any other code leaves the list and totalPage as
                        // they were.
                        if (result.getCode() == 0) {
                            // Clear then addAll replaces rather than appends, so load-more shows
                            // the next page in place of the previous one.
                            list.clear();
                            list.addAll(result.getData().getList());
                            adapter.notifyDataSetChanged();
                            // Scrolls to the top so a newly loaded page starts at its first row.
                            informListviewSend.setSelection(0);
                            // The total page count from this reply is the upper bound that
                            // loadMore checks before advancing.
                            totalPage = result.getData().getTotalPage();
                        }
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear unsubscribes the pending requests but keeps the composite usable. That matters
        // because a recreated view calls onResume, which adds new requests. It runs before unbind
        // so a late reply never touches views that are already nulled.
        subscriptions.clear();
        unbinder.unbind();
    }


    @OnClick({R.id.img_clear, R.id.btn_search, R.id.img_inform_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                // Emptying the text triggers onTextChanged, which hides the clear icon again.
                edtTitle.getText().clear();
                break;
            case R.id.btn_search:
                // Empties the shown rows at once so stale results vanish while the search request
                // is pending.
                list.clear();
                adapter.notifyDataSetChanged();
                // Searches with the typed title and state 0 from page 1.
                pageIndex = 1;
                getSendInformList(edtTitle.getText().toString(), 0);
                break;
            case R.id.img_inform_release:
                Intent intent = new Intent(getActivity(), SendInformActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE keeps the icon's layout space, so the search box does not shift as text is
        // typed or cleared.
        if (s.length() > 0) {
            imgClear.setVisibility(View.VISIBLE);
        } else {
            imgClear.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void refresh() {
        // Restarts from page 1 with the typed title, so a refresh keeps the current search filter,
        // unlike onResume.
        pageIndex = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        getSendInformList(edtTitle.getText().toString(), 0);
        // The spinner stops as soon as the request is started; the list fills later when the reply
        // arrives on the main thread.
        pulltorefresh.finishRefresh();
    }

    @Override
    public void loadMore() {
        // Advances the page before the check, e.g. with totalPage 3 a pull on page 3 moves to 4,
        // shows the toast and steps back to 3, the page that onResume reloads.
        pageIndex = pageIndex + 1;
        if (pageIndex <= totalPage) {
            getSendInformList(edtTitle.getText().toString(), 0);
        } else {
            pageIndex--;
            Toast.makeText(getActivity(), "已经加载全部数据！", Toast.LENGTH_SHORT).show();
        }
        // Called on both branches so the load-more indicator always ends, whether a page was
        // requested or the end was reached.
        pulltorefresh.finishLoadMore();
    }

    /**
     * @Title: onItemClick
     * @Description: listview点击事件
     * @return void
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes into list, which holds only the current page, so it matches the row the
        // user tapped.
        Integer informId = list.get(position).getId();
        Intent intent = new Intent(getActivity(), InformEDUDetailsActivity.class);
        intent.putExtra("id", informId);
        startActivity(intent);
    }
}
