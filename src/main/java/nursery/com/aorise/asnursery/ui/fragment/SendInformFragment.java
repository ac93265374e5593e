/*
 * Shows a paged, searchable list of the notices this user has sent, loaded from the server 20 rows
 * per page. onCreateView reads credentials and user type from the "UserInfo" preferences and
 * builds the adapter. A resume, the search button or pull to refresh resets to page 1, clears the
 * rows and requests with the current search text. loadMore fetches the next page until totalPage
 * is reached. Only one request subscription is kept: a new request cancels the earlier one, and
 * onDestroyView cancels it before unbinding the views.
 */
package nursery.com.aorise.asnursery.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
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
import nursery.com.aorise.asnursery.network.entity.response.InformModel;
import nursery.com.aorise.asnursery.network.entity.response.Information;
import nursery.com.aorise.asnursery.network.entity.response.Result;
import nursery.com.aorise.asnursery.ui.activity.information.InformParTeaDetailsActivity;
import nursery.com.aorise.asnursery.ui.activity.information.InformProgressActivity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Desc: 已发通知
 */
public class SendInformFragment extends Fragment implements TextWatcher, BaseRefreshListener, AdapterView.OnItemClickListener {
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.inform_listview_sendbox)
    ListView informListviewSend;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    Unbinder unbinder;
    /**
     * One-based page number sent with the next request; a failed request steps it back unless it
     * is already 1.
     */
    private int pageIndex = 1;
    /**
     * Page size, sent to the server as a string along with pageIndex.
     */
    private int pageNum = 20;
    /**
     * Page count from the last successful response; while it is 0, loadMore only shows the "all
     * loaded" toast.
     */
    private int totalPage = 0;
    private CommonAdapter<InformModel> adapter;
    private ArrayList<InformModel> list;
    private String nLesseeDb;
    private String token;
    private int usertype;
    private int userid;
    private int requestCode = 3;
    private int createUser;
    /**
     * The request in flight, if any, so it can be cancelled before a new one starts or when the
     * view is destroyed.
     */
    private Subscription subscription;

    /**
     * Subclasses may override this method to customize the way they want to handle fragment visible.
     * @param isVisibleToUser if {@code true}, fragment is now visible, else not.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so changes made on the detail or progress screens show
        // on return. Text left in the search box is applied, so later pages match the first.
        list.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        getSendInformList(edtTitle.getText().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_send_inform,container,false);
        unbinder= ButterKnife.bind(this,view);
        list = new ArrayList<>();
        // Mode 0 is private mode. Missing keys fall back to "" or 0, and those values are sent to
        // the server as they are.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("UserInfo", 0);
        nLesseeDb = sharedPreferences.getString("nLesseeDb", "");
        token = sharedPreferences.getString("token", "");
        usertype = sharedPreferences.getInt("userType", 0);
        userid=sharedPreferences.getInt("id",0);
        createUser=sharedPreferences.getInt("createUser",0);
        initViews();
        return view;
    }
    private void initViews() {
        // The row adapter shares the same list object that the request callback appends to, so
        // notifyDataSetChanged alone refreshes the view.
        adapter = new CommonAdapter<InformModel>(getContext(), R.layout.inform_list_item_send, list) {
            @Override
            protected void convert(ViewHolder holder, final InformModel item, int position) {
                holder.setText(R.id.txt_inform_send_title, item.getiTitle());
                // Keeps only the text before the first space of the creation time, for example the
                // date part of a date-and-time string.
                holder.setText(R.id.txt_inform_send_date, item.getCreateTime().split(" ")[0]);
                holder.setText(R.id.txt_inform_send_total,String.valueOf(item.getTotle()));
                holder.setText(R.id.txt_inform_send_isread,String.valueOf(item.getIsRead()));
                View view_View = holder.getView(R.id.fb_inform);
                Button textView = (Button) holder.getView(R.id.txt_query_progress);
                // The listener is set again on every bind, so a recycled row opens the progress
                // screen of the item it shows now.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(SendInformFragment.this.getContext(), InformProgressActivity.class);
                        intent.putExtra("informId",item.getId());
                        SendInformFragment.this.startActivity(intent);
                    }
                });
                ProgressBar progressBar= (ProgressBar) view_View;
                // Rows are recycled. The bar's first drawable is therefore stashed once as a tag,
                // so a reused row showing an unfinished notice can get it back after having shown
                // the finish drawable.
                if (progressBar.getTag(R.id.fb_inform) == null) {
                    progressBar.setTag(R.id.fb_inform, progressBar.getProgressDrawable());
                }
                if (item.getPercent() == 100) {
                    progressBar.setProgressDrawable(SendInformFragment.this.getResources().getDrawable(R.drawable.fb_ground_finish));
                } else {
                    progressBar.setProgressDrawable((Drawable) progressBar.getTag(R.id.fb_inform));
                }
                // A pattern of "0" prints no decimals. If the percent has a fraction it is rounded
                // half-even, so 66.5 gives 66 and 67.5 gives 68, and that whole number becomes the
                // bar's progress.
                DecimalFormat fnum = new DecimalFormat("0");
                String str = fnum.format(item.getPercent());
                progressBar.setProgress(Integer.parseInt(str));
            }
        };
        informListviewSend.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        //title 中的清除按钮 edittext
        edtTitle.addTextChangedListener(this);
        //刷新
        pulltorefresh.setRefreshListener(this);
        informListviewSend.setOnItemClickListener(this);
    }
    /**
     * Maps the stored user type to the number the server request takes: 1 becomes 4, 5 becomes 2,
     * and any other value becomes 0.
     */
    private void getSendInformList(String iTitle){
        int usertype_temp = 0;
        if (usertype==1){
            usertype_temp= 4;
        }else if(usertype==5){
            usertype_temp=2;
        }

        // Cancels any earlier request so its late result cannot add rows to a list that was just
        // cleared for a new search or refresh.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // The call runs on an IO thread and its callbacks run on the main thread, so list and
        // adapter are only touched from the UI thread.
        subscription = ApiService.Utils.getAidService().getSendInformList(String.valueOf(pageNum),String.valueOf(pageIndex),nLesseeDb,token,usertype_temp,userid,iTitle)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<Information>>(getContext()){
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
                        // Stepping back lets the next loadMore retry the same page; page 1 is
                        // never lowered to 0.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onNext(Result<Information> informationResult) {
                        super.onNext(informationResult);
                        // Only code 0 adds rows and updates totalPage. Any other code steps the
                        // page back, just as an error does.
                        if (informationResult.getCode()==0){
                            SendInformFragment.this.list.addAll(informationResult.getData().getList());
                            SendInformFragment.this.adapter.notifyDataSetChanged();
                            SendInformFragment.this.totalPage=informationResult.getData().getTotalPage();
                        } else if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops results from arriving after the views are gone; the views are unbound only after
        // that.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        unbinder.unbind();
    }

    //    上次点击时间
    long lastClickTime=0;
    private static final long EXIT_INTERVAL = 2000;
    @OnClick({R.id.img_clear, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                // Only empties the box. onTextChanged then hides the clear icon, but the list is
                // not reloaded until a search or refresh.
                edtTitle.getText().clear();
                break;
            case R.id.btn_search:
                // A new search starts again from page 1 with an empty list, so the results of the
                // old search are not mixed in.
                pageIndex=1;
                list.clear();
                adapter.notifyDataSetChanged();
                getSendInformList(edtTitle.getText().toString());
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The clear icon shows only while the box holds text. INVISIBLE keeps its space in the
        // layout.
        if (charSequence.length()>0){
            imgClear.setVisibility(View.VISIBLE);
        }else {
            imgClear.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void refresh() {
        pageIndex=1;
        list.clear();
        adapter.notifyDataSetChanged();
        getSendInformList(edtTitle.getText().toString());
        // The refresh spinner is stopped right after the request is sent, not when its result
        // arrives.
        pulltorefresh.finishRefresh();
    }

    @Override
    public void loadMore() {
        // With totalPage 3 and page 3 shown, pageIndex becomes 4, which is greater than 3, so only
        // the toast appears. From page 2 it becomes 3 and that page is requested.
        pageIndex++;
        if (pageIndex<=totalPage){
            getSendInformList(edtTitle.getText().toString());
        }else {
            Toast.makeText(getActivity(), "已经加载全部数据！", Toast.LENGTH_SHORT).show();
        }
        pulltorefresh.finishLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The tap position is used directly as an index into list, which requires the ListView to
        // have no header rows.
        Integer id =list.get(i).getId();
        Intent intent =new Intent(getActivity(), InformParTeaDetailsActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("flag","send");
        startActivity(intent);
    }

}
