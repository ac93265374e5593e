/*
 * Shows a list of cookbook rows fetched from the server, one row per date string, each paired by
 * position with a detail text. initView inflates the layout and binds the views. initData reads
 * token and nLesseeDb from the UserInfo preferences and installs the adapter and the
 * pull-to-refresh listener, and initEvent sends the first request. doNetWork fetches page "0" on
 * an IO thread, then on the main thread refills the shared lists data and detailCookBook and tells
 * the adapter to redraw. Pulling down repeats the same request, and loading more is switched off.
 */
package nursery.com.aorise.asnursery.ui.activity.cookbook;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

public class CookBookActivity extends BBBaseActivity implements BaseRefreshListener {

    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.listview)
    ListViewForScrollView listview;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;

    private SharedPreferences sp;
    /**
     * Both are read once in initData, and a missing key gives an empty string that is still sent
     * with every request.
     */
    private String token, nLesseeDb;
    private CommonAdapter<String> adapter;
    /**
     * Holds the date strings, one per row, and onNext clears and refills it before calling
     * notifyDataSetChanged.
     */
    private List<String> data = new ArrayList<>();
    /**
     * Holds the detail texts, matched to rows by index so that entry i belongs to the row at
     * position i. After each response it holds exactly five entries.
     */
    private List<String> detailCookBook=new ArrayList<>();
    @Override
    protected void initView() {
        setContentView(R.layout.activity_cook_book);
        // Binds the annotated fields, and initData needs listview and pulltorefresh to be set
        // before it uses them.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void initData() {
        sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // A missing key falls back to an empty string rather than null.
        token = sp.getString("token", "");
        nLesseeDb = sp.getString("nLesseeDb", "");

        // Each row takes its date from data and its detail text from detailCookBook at the same
        // index. For example, position 2 shows data.get(2) and detailCookBook.get(2) together with
        // the third background and image pair.
        adapter = new CommonAdapter<String>(this, R.layout.activity_cook_book_item, data) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.txt_time,s);
                // Any exception from this lookup is ignored. So with six dates against five
                // details, the row at position 5 simply gets no detail text set.
                try {
                    holder.setText(R.id.txt_anpai,detailCookBook.get(position));
                }catch (Exception e){

                }

                RelativeLayout rlBackground = holder.getView(R.id.rl_background);
                ImageView imgBackground = holder.getView(R.id.img_background);
                // Only positions 0 to 4 get a background and an image here, and rows from position
                // 5 on are left untouched.
                if (position == 0) {
                    rlBackground.setBackgroundResource(R.drawable.bb_zhouyi);
                    imgBackground.setImageResource(R.drawable.bb_zhouyi_di);
                } else if (position == 1) {
                    rlBackground.setBackgroundResource(R.drawable.bb_zhouer);
                    imgBackground.setImageResource(R.drawable.bb_zhouer_di);
                } else if (position == 2) {
                    rlBackground.setBackgroundResource(R.drawable.bb_zhousan);
                    imgBackground.setImageResource(R.drawable.bb_zhousan_di);
                } else if (position == 3) {
                    rlBackground.setBackgroundResource(R.drawable.bb_zhousi);
                    imgBackground.setImageResource(R.drawable.bb_zhousi_di);
                } else if (position == 4) {
                    rlBackground.setBackgroundResource(R.drawable.bb_zhouwu);
                    imgBackground.setImageResource(R.drawable.bb_zhouwu_di);
                }


            }
        };
        listview.setAdapter(adapter);

        pulltorefresh.setRefreshListener(this);//下拉刷新以及加载更多的事件
        pulltorefresh.setCanLoadMore(false);//是否可以加载更多

    }

    @Override
    protected void initEvent() {
        // Needs nLesseeDb and token to have been read in initData, and always asks for page "0".
        doNetWork(nLesseeDb, "0", token);
    }




    @OnClick(R.id.rl_return)
    public void onViewClicked() {
        finish();
    }

    /**
     * Work runs on an IO thread and results arrive on the main thread, so onNext can change the
     * lists and the adapter directly. Each call clears the lists first, so when two calls overlap,
     * the later response decides what is shown.
     */
    private void doNetWork(String lesseeDb, String pageNo, String userToken) {
        ApiService.Utils.getAidService()
                .getCookBook(lesseeDb,pageNo,userToken)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<CookBookInfo>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the lists keep their previous contents and only a network
                        // error toast appears.
                        showToast(R.string.bb_network_error);
                    }

                    @Override
                    public void onNext(Result<CookBookInfo> result) {
                        super.onNext(result);
                        // Both lists are cleared before refilling, so a refresh replaces the rows
                        // instead of appending to them.
                        data.clear();

                        detailCookBook.clear();
                        // The order follows the five getters: index 0 is getOneContent and index 4
                        // is getFiveContent, matching positions 0 to 4 in convert.
                        detailCookBook.add(result.getData().getOneContent());
                        detailCookBook.add(result.getData().getTwoContent());
                        detailCookBook.add(result.getData().getThreeContent());
                        detailCookBook.add(result.getData().getFourContent());
                        detailCookBook.add(result.getData().getFiveContent());

                        // Copies every date string, so the row count equals the size of
                        // getDateLists, whatever the number of detail entries.
                        for (int i=0;i<result.getData().getDateLists().size();i++){
                            data.add(result.getData().getDateLists().get(i));
                            }
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    @Override
    public void refresh() {
        // Sends the same request as the first load, page "0".
        doNetWork(nLesseeDb, "0", token);
        // Ends the refresh state right away. The request is asynchronous, so the list can update
        // after the refresh indicator is gone.
        pulltorefresh.finishRefresh();
    }

    /**
     * Loading more is switched off in initData, so nothing is requested here.
     */
    @Override
    public void loadMore() {

    }
}
