/*
 * Shows a paged list of cloud items that can be filtered by one tag from a grid of tags. initView
 * builds both adapters over the shared tagList and list fields. initData then reads the stored
 * token and loads the tags. A first page is requested only once the tags arrive, and only for a
 * matching tagId extra or a non-null title extra. Each page reply is appended to list, and
 * refresh, loadMore and tag clicks all move pageIndex while reusing the current tagId and title as
 * the filter. Tapping an item opens its detail screen by id.
 */
package nursery.com.aorise.asnursery.ui.activity.cloud;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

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
import nursery.com.aorise.asnursery.common.GlideManager;
import nursery.com.aorise.asnursery.common.ListViewForScrollView;
import nursery.com.aorise.asnursery.common.MyGridView;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.CloudList;
import nursery.com.aorise.asnursery.network.entity.response.Result;
import nursery.com.aorise.asnursery.ui.fragment.messagefragment.MessageChooseInfo;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CloudListActivity extends BBBaseActivity implements BaseRefreshListener , AdapterView.OnItemClickListener{
    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;
    /**
     * Grid adapter over tagList; its row click handler is where the filter changes and paging
     * restarts.
     */
    private CommonAdapter<MessageChooseInfo> adapter;
    private CommonAdapter<CloudList.ListBean> adapterhot;
    /**
     * Tags shown in the grid. Each item's checked flag is the filter state, and the click handler
     * keeps at most one tag checked.
     */
    private ArrayList<MessageChooseInfo> tagList;
    @BindView(R.id.gridView)
    MyGridView gridView;
    private SharedPreferences sp;
    private String token;
    @BindView(R.id.listview)
    ListViewForScrollView listview;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    /**
     * Items of every page loaded so far, in request order. It backs adapterhot and is cleared
     * whenever paging restarts at page 1.
     */
    private ArrayList<CloudList.ListBean> list;
    /**
     * 1-based number of the page last asked for. loadMore raises it before comparing it with
     * totalPage.
     */
    private int pageIndex=1;
    private int pageNum=10;
    /** The latest page request, dropped by refresh and by a tag click. */
    private Subscription cloudList;
    /**
     * Page count from the last successful reply. It is 0 until one arrives, so a loadMore before
     * then only shows the all-loaded toast.
     */
    private int totalPage=0;
    private String title;
    /**
     * Current filter: tagId 0 means no tag; title comes from the intent until a tag click sets it
     * to null.
     */
    private int tagId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_cloud_list);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);//加色修改状态栏颜色
        StatusBarUtil.StatusBarLightMode(this);//设置状态栏字体颜色
        tagList=new ArrayList<>();
        list=new ArrayList<>();
        // A missing tagId extra gives 0, meaning no tag filter.
        tagId = getIntent().getIntExtra("tagId",0);
        title = getIntent().getStringExtra("title");
        adapter = new CommonAdapter<MessageChooseInfo>(this, R.layout.gridview_item, tagList) {
            @Override
            protected void convert(ViewHolder holder, MessageChooseInfo info, int position) {
                final MessageChooseInfo messageChooseInfo = tagList.get(position);
                holder.setText(R.id.btn_tags,messageChooseInfo.getName());
                final CheckBox btn=holder.getView(R.id.btn_tags);
                btn.setChecked(messageChooseInfo.isIschecked());
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("bbbbb:"+btn.isChecked());
                        // A CheckBox has already toggled itself when onClick runs, so isChecked is
                        // the new state. Checking a tag first unchecks all others, which keeps the
                        // filter single-choice; unchecking leaves no tag chosen.
                        if(btn.isChecked()){
                            for (MessageChooseInfo tag : tagList) {
                                tag.setIschecked(false);
                            }
                            messageChooseInfo.setIschecked(true);
                        }else{
                            messageChooseInfo.setIschecked(false);
                        }
                        adapter.notifyDataSetChanged();
                        // Any tag click drops the page still on its way and starts again from page
                        // 1 with an emptied list, so results for different filters are never mixed.
                        if (cloudList != null) {
                            cloudList.unsubscribe();
                        }
                        pageIndex = 1;
                        list.clear();
                        adapterhot.notifyDataSetChanged();
                        // The tag is stored so that refresh and loadMore keep asking with the same
                        // filter.
                        tagId = btn.isChecked() ? messageChooseInfo.getId() : 0;
                        // The intent's title filter is dropped, so after any tag click later pages
                        // are filtered by the tag alone.
                        title = null;
                        if(btn.isChecked()){
                            getCloudList("",String.valueOf(messageChooseInfo.getId()),"");
                        }else {
                            getCloudList("","","");
                        }
                    }
                });
            }
        };
        gridView.setAdapter(adapter);
        adapterhot = new CommonAdapter<CloudList.ListBean>(this, R.layout.cloud_home_item,list ) {
            @Override
            protected void convert(ViewHolder holder, CloudList.ListBean Bean, int position) {
                CloudList.ListBean list1 = list.get(position);
                holder.setText(R.id.my_collection_title,list1.getRTitle());
                holder.setText(R.id.my_collection_content,list1.getRContent());
                ImageView img_home_mine= holder.getView(R.id.img_collection_preview);
                GlideManager.getInstance().load(CloudListActivity.this, img_home_mine,list1.getRecommendPhoto(), R.drawable.load, R.drawable.error);


            }
        };
        listview.setAdapter(adapterhot);
        listview.setOnItemClickListener(this);
        pulltorefresh.setRefreshListener(this);
    }

    @Override
    protected void initData() {
        sp=getSharedPreferences("UserInfo", MODE_PRIVATE);
        token=sp.getString("token","");
        getTagList();
    }

    /**
     * Requests page pageIndex of pageNum items with the title, tag id and type filters (empty
     * string for none) and the stored token. The call runs on an io thread and its reply is
     * handled on the main thread. The Subscription is kept in cloudList so that a restart can drop
     * it.
     */
    private void getCloudList(String Title, String RLabel, String Ptype) {
        cloudList = ApiService.Utils.getAidService2().getCloudList(String.valueOf(pageIndex),String.valueOf(pageNum), Title,RLabel,Ptype,token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<CloudList>>(this) {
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
                    public void onNext(Result<CloudList> result) {
                        super.onNext(result);
                        // A reply with code 0 appends its items and takes its totalPage; any other
                        // code only shows the server message.
                        if (result.getCode() == 0) {
                           List<CloudList.ListBean> list1 =result.getData().getList();
                           // A null item list leaves both list and totalPage unchanged.
                           if(list1 !=null) {
                               list.addAll(list1);
                               totalPage = result.getData().getTotalPage();
                               adapterhot.notifyDataSetChanged();
                           }
                        } else {
                            showToast(result.getMessage());
                        }

                    }
                });

    }

    /**
     * Fetches the tags, appends them to tagList and then picks the first page to load from the
     * intent extras.
     */
    private void getTagList() {

        ApiService.Utils.getAidService2().getTagList(2)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<List<MessageChooseInfo>>>(this) {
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
                    public void onNext(Result<List<MessageChooseInfo>> result) {
                        super.onNext(result);
                        if (result.getCode() == 0) {
                            List<MessageChooseInfo> data = result.getData();
                            if(data != null) {
                                tagList.addAll(data);
                                adapter.notifyDataSetChanged();
                                // With a tagId extra, only the matching tag is checked and its
                                // page is requested, so no request is made if no tag matches.
                                // Example: tagId 5 with tags 3, 5 and 7 checks only 5 and calls
                                // getCloudList with RLabel "5".
                                if(tagId !=0){
                                for (MessageChooseInfo item :tagList) {
                                    item.setIschecked(false);
                                    if(item.getId() == tagId){
                                        item.setIschecked(true);
                                        getCloudList("",String.valueOf(tagId),"");
                                    }
                                }
                            }else {
                                    // Without a tagId, a title extra loads the first page filtered
                                    // by title with every tag unchecked. With neither extra, the
                                    // list stays empty until a tag is clicked or the user
                                    // refreshes.
                                    if(title !=null) {
                                        for (MessageChooseInfo item : tagList) {
                                            item.setIschecked(false);
                                        }
                                        getCloudList(title,"","");
                                    }
                                }
                            }
                        } else {
                            showToast(result.getMessage());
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

    /**
     * Restarts at page 1 with the current title and tag filter.
     */
    @Override
    public void refresh() {
        // The page still on its way is dropped, so it can't land in the cleared list.
        if (cloudList != null) {
            cloudList.unsubscribe();
        }
        pageIndex=1;
        list.clear();
        adapterhot.notifyDataSetChanged();
        getCloudList(title,tagId != 0 ? String.valueOf(tagId) : "","");
        // The indicator is closed at once, before the new page has arrived, because the request is
        // asynchronous.
        pulltorefresh.finishRefresh();

    }

    @Override
    public void loadMore() {
        // Example: after page 2 of 3, pageIndex becomes 3, and 3 <= 3, so page 3 is requested. One
        // more pull makes it 4 and shows the all-loaded toast instead.
        pageIndex+=1;
        if(pageIndex <=totalPage){
            getCloudList(title,tagId != 0 ? String.valueOf(tagId) : "","");

        }else { Toast.makeText(this,"已经加载全部数据！",Toast.LENGTH_SHORT).show();}
        // As in refresh, the footer closes at once rather than when the page arrives.
        pulltorefresh.finishLoadMore();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, CloudDetailActivity.class);
        // The row position indexes list directly, because adapterhot draws its rows from that same
        // list.
        intent.putExtra("cloudId",list.get(position).getId());
        startActivity(intent);
    }
}
