/*
 * Drives a resource home screen with a search box, a grid of tags, two featured cards and a paged
 * list with two tabs. onCreateView binds the views, builds the adapters and then starts the
 * requests for tags, the two featured items, page 1 of the first tab and, for userType 2, a member
 * check. Each list request writes into shared paging state (pageIndex, totalPage, tabSelect) that
 * tab switches, pull-to-refresh and load-more all read and reset. Responses are delivered on the
 * main thread and update the views directly. Pending requests are held in one composite and
 * cancelled when the view is destroyed.
 */
package nursery.com.aorise.asnursery.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.baseadapter.CommonAdapter;
import nursery.com.aorise.asnursery.base.baseadapter.ViewHolder;
import nursery.com.aorise.asnursery.common.GlideManager;
import nursery.com.aorise.asnursery.common.ListViewForScrollView;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.CustomSubscriber01;
import nursery.com.aorise.asnursery.network.entity.response.CloudHome;
import nursery.com.aorise.asnursery.network.entity.response.CloudList;
import nursery.com.aorise.asnursery.network.entity.response.IsVipInfo;
import nursery.com.aorise.asnursery.network.entity.response.Result;
import nursery.com.aorise.asnursery.ui.activity.cloud.CloudDetailActivity;
import nursery.com.aorise.asnursery.ui.activity.cloud.CloudListActivity;
import nursery.com.aorise.asnursery.ui.fragment.messagefragment.MessageChooseInfo;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import static android.content.Context.MODE_PRIVATE;

public class PersonalFragment extends Fragment implements AdapterView.OnItemClickListener, TextWatcher, TabLayout.OnTabSelectedListener, BaseRefreshListener {
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.img_change)
    ImageView imgChange;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.listviews)
    ListViewForScrollView listviews;
    @BindView(R.id.my_collection_title)
    TextView myCollectionTitle;
    @BindView(R.id.my_collection_content)
    TextView myCollectionContent;
    @BindView(R.id.img_collection_preview)
    ImageView imgCollectionPreview;
    @BindView(R.id.my_collection_title1)
    TextView myCollectionTitle1;
    @BindView(R.id.my_collection_content1)
    TextView myCollectionContent1;
    @BindView(R.id.img_collection_preview1)
    ImageView imgCollectionPreview1;
    @BindView(R.id.ll_img_left)
    LinearLayout llImgLeft;
    @BindView(R.id.ll_img_right)
    LinearLayout llImgRight;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    @BindView(R.id.img_vip_left)
    ImageView imgVipLeft;
    @BindView(R.id.img_vip_right)
    ImageView imgVipRight;
    Unbinder unbinder;
    /**
     * Backs the tag grid; it is filled once by getTagList and read by position in the grid
     * adapter.
     */
    private ArrayList<MessageChooseInfo> tagList;
    /**
     * Gets the items of the first home response appended to it; the featured cards are drawn from
     * the response list itself, not from this field.
     */
    private ArrayList<CloudList.ListBean> likelist;
    /**
     * Holds the rows of the paged list for whichever tab is selected; it is cleared on a tab
     * switch or refresh, and each page is appended to it.
     */
    private ArrayList<CloudList.ListBean> hotlist;
    private CommonAdapter<MessageChooseInfo> adapter;
    private CommonAdapter<CloudList.ListBean> adapterhot;
    private SharedPreferences sp;
    /**
     * Is the 1-based page to request next; it is reset to 1 on a tab switch or refresh, raised by
     * loadMore, and lowered by one when a page request fails, but never below 1.
     */
    private int pageIndex = 1;
    /**
     * Sets the page size sent with every list request.
     */
    private int pageNum = 40;
    /**
     * Holds the page count from the latest successful list response; while it is still 0, loadMore
     * asks for nothing and only shows the all-loaded toast.
     */
    private int totalPage = 0;
    /**
     * Value 1 means the "" recommend filter (tab 0) and value 2 means "1" (tab 1); refresh and
     * loadMore map it back to the filter.
     */
    private int tabSelect = 1; //保存选择的哪一项标签

    public static PersonalFragment newInstance() {
        PersonalFragment fragment = new PersonalFragment();
        return fragment;
    }

    /**
     * These are read from the "UserInfo" preferences in initDatas and passed as request parameters
     * and the member-check arguments.
     */
    private String nLesseeDb;
    private String token;
    private int stuId;
    private int userType;
    private String phone;
    /** The requests that fill this view, dropped with it; cloudList is the latest list page. */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Is only a handle to the newest list request, so that a tab switch or refresh can cancel it;
     * earlier load-more pages stay in the composite until the view goes.
     */
    private Subscription cloudList;

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Rechecks member status each time the fragment is shown again, using the ids cached in
        // initDatas; doNetWork does nothing unless userType is 2.
        super.onHiddenChanged(hidden);
        //fragment重新显示时刷新会员状态
        if (!hidden) {
            doNetWork(stuId + "", nLesseeDb, token);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Preferences must be opened before initDatas, which reads the login values from them.
        sp = getContext().getSharedPreferences("UserInfo", MODE_PRIVATE);
        View mView = inflater.inflate(R.layout.fragment_personal, container, false);
        // Binding has to come before initViews, because initViews sets listeners on the bound
        // views.
        unbinder = ButterKnife.bind(this, mView);
        initViews();
        initDatas();

        return mView;
    }

    private void initViews() {
        // The lists are created before their adapters, because each adapter holds and reads the
        // same list instance.
        tagList = new ArrayList<>();
        likelist = new ArrayList<>();
        hotlist = new ArrayList<>();
        edtTitle.addTextChangedListener(this);
        // Each grid cell is a CheckBox used as a button; its item is read from tagList by
        // position, and its click opens the list screen filtered by that tag's id.
        adapter = new CommonAdapter<MessageChooseInfo>(getContext(), R.layout.gridview_item, tagList) {

            @Override
            protected void convert(ViewHolder holder, MessageChooseInfo messageChooseInfo, int position) {
                final MessageChooseInfo messageChooseInfo1 = tagList.get(position);
                holder.setText(R.id.btn_tags, messageChooseInfo1.getName());
                final CheckBox btn = holder.getView(R.id.btn_tags);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unchecks the box on each tap, so the cell never stays in a checked
                        // state.
                        btn.setChecked(false);
                        Intent intent = new Intent(getActivity(), CloudListActivity.class);
                        intent.putExtra("tagId", messageChooseInfo1.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        tabLayout.addTab(tabLayout.newTab().setText("最新推荐"));
        tabLayout.addTab(tabLayout.newTab().setText("最热推荐"));
        tabLayout.addOnTabSelectedListener(this);
        gridView.setAdapter(adapter);
        // showTab creates adapterhot, which onTabSelected, refresh and the list callbacks all call
        // notifyDataSetChanged on, so it has to exist before any of them run.
        showTab();
        listviews.setOnItemClickListener(this);
        pulltorefresh.setRefreshListener(this);

    }

    private void showTab() {
        // Each list row shows the title, text and preview image of hotlist[position].
        adapterhot = new CommonAdapter<CloudList.ListBean>(getContext(), R.layout.cloud_home_item, hotlist) {

            @Override
            protected void convert(ViewHolder holder, CloudList.ListBean listBean, int position) {
                CloudList.ListBean listBean1 = hotlist.get(position);
                holder.setText(R.id.my_collection_title, listBean1.getRTitle());
                holder.setText(R.id.my_collection_content, listBean1.getRContent());
                ImageView imageView = holder.getView(R.id.img_collection_preview);
                //会员资源显示VIP标识
                ImageView imageView1 = holder.getView(R.id.img_vip);
                // A permission value of 2 marks a members-only item. Both branches set the badge,
                // because rows are reused and would otherwise keep the previous row's state.
                // INVISIBLE keeps the badge's space in the layout.
                if (listBean1.getRPermission() == 2) {
                    imageView1.setVisibility(View.VISIBLE);
                } else {
                    imageView1.setVisibility(View.INVISIBLE);
                }
                GlideManager.getInstance().load(getContext(), imageView, listBean1.getRecommendPhoto(), R.drawable.load, R.drawable.error);
            }
        };
        listviews.setAdapter(adapterhot);
    }

    /**
     * Requests go out in this order: tags, home cards, page 1 of tab 0 (recommend ""), then the
     * member check. The first two take the phone and token read here.
     */
    private void initDatas() {
        phone = sp.getString("phone", "");
        token = sp.getString("token", "");
        getTagList();
        getCloudHome();
        getCloudList("");

        //获取用usertype  ,childId 入参
        userType = sp.getInt("userType", 0);
        stuId = sp.getInt("childId", 0);
        nLesseeDb = sp.getString("nLesseeDb", "");
        token = sp.getString("token", "");

        doNetWork(stuId + "", nLesseeDb, token);
    }


    private void getCloudHome() {
        // Loads the home data, which includes the "like" items shown in the two featured cards.
        subscriptions.add(ApiService.Utils.getAidService2().getCloudHome(phone, token).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<CloudHome>>(getContext()) {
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
                    public void onNext(final Result<CloudHome> cloudHomeResult) {
                        super.onNext(cloudHomeResult);
                        if (cloudHomeResult.getCode() == 0) {
                            final List<CloudList.ListBean> list = cloudHomeResult.getData().getLikeResource();
                            // The cards are filled only when at least two items arrive. With zero
                            // or one item they keep their earlier content and click targets,
                            // although the items are still appended to likelist.
                            if (list != null) {
                                likelist.addAll(list);
                                if (list.size() > 1) {
                                    CloudList.ListBean listBean0 = list.get(0);
                                    CloudList.ListBean listBean1 = list.get(1);
                                    myCollectionTitle.setText(listBean0.getRTitle());
                                    myCollectionTitle1.setText(listBean1.getRTitle());
                                    myCollectionContent.setText(listBean0.getRContent());
                                    myCollectionContent1.setText(listBean1.getRContent());
                                    if (listBean0.getRPermission() == 2) {
                                        imgVipLeft.setVisibility(View.VISIBLE);
                                    } else {
                                        imgVipLeft.setVisibility(View.INVISIBLE);
                                    }
                                    if (listBean1.getRPermission() == 2) {
                                        imgVipRight.setVisibility(View.VISIBLE);
                                    } else {
                                        imgVipRight.setVisibility(View.INVISIBLE);
                                    }
                                    // The listeners capture the response list, so a tap always
                                    // opens the item shown in that card. Each new result replaces
                                    // both listeners.
                                    llImgLeft.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), CloudDetailActivity.class);
                                            intent.putExtra("cloudId", list.get(0).getId());
                                            startActivity(intent);
                                        }
                                    });
                                    llImgRight.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), CloudDetailActivity.class);
                                            // Only the right card also passes the item's rFormat
                                            // to the detail screen.
                                            intent.putExtra("cloudId", list.get(1).getId());
                                            intent.putExtra("rFormat",list.get(1).getRFormat());
                                            startActivity(intent);
                                        }
                                    });
                                    GlideManager.getInstance().load(getContext(), imgCollectionPreview, listBean0.getRecommendPhoto(), R.drawable.load, R.drawable.error);
                                    GlideManager.getInstance().load(getContext(), imgCollectionPreview1, listBean1.getRecommendPhoto(), R.drawable.load, R.drawable.error);
                                }
                            }
                        } else {
                            // A non-zero code shows the server's message instead of changing the
                            // cards.
                            Toast.makeText(getContext(), cloudHomeResult.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    private void getTagList() {
        // Requests the tags with type argument 2, appends them to tagList and refreshes the grid.
        subscriptions.add(ApiService.Utils.getAidService2().getTagList(2).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<List<MessageChooseInfo>>>(getContext()) {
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
                    public void onNext(Result<List<MessageChooseInfo>> listResult) {
                        super.onNext(listResult);
                        if (listResult.getCode() == 0) {
                            List<MessageChooseInfo> list = listResult.getData();
                            if (list != null) {
                                tagList.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(getContext(), listResult.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels all pending requests before unbinding, so no response on the main thread touches
        // views that are gone. clear() keeps the composite usable, which matters because the final
        // field outlives the view.
        subscriptions.clear();
        unbinder.unbind();
    }


    @OnClick({R.id.img_clear, R.id.btn_search, R.id.img_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                // Clearing the text fires onTextChanged with an empty value, and that hides this
                // button again.
                edtTitle.getText().clear();
                break;
            case R.id.btn_search:
                // Searching opens the list screen with the typed text as its "title" extra. Empty
                // text only shows a toast.
                if (edtTitle.getText().length() > 0) {
                    Intent intent = new Intent(getActivity(), CloudListActivity.class);
                    intent.putExtra("title", edtTitle.getText().toString());
                    startActivity(intent);
                } else {
                    Toast.makeText(getContext(), "标题不能为空！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_change:
                // Fetches a new pair of liked items for the two featured cards.
                getLikeList();
                break;
        }
    }

    private void getLikeList() {
        // Redraws the two cards the same way getCloudHome does, from a "like" request of type "2".
        // Fewer than two items leaves the cards as they are, and the results are not added to
        // likelist.
        subscriptions.add(ApiService.Utils.getAidService2().getLikeList(phone, "2", token).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<List<CloudList.ListBean>>>(getContext()) {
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
                    public void onNext(Result<List<CloudList.ListBean>> listResult) {
                        super.onNext(listResult);
                        if (listResult.getCode() == 0) {
                            final List<CloudList.ListBean> list = listResult.getData();
                            if (list != null && list.size() > 1) {
                                CloudList.ListBean listBean0 = list.get(0);
                                CloudList.ListBean listBean1 = list.get(1);
                                myCollectionTitle.setText(listBean0.getRTitle());
                                myCollectionTitle1.setText(listBean1.getRTitle());
                                myCollectionContent.setText(listBean0.getRContent());
                                myCollectionContent1.setText(listBean1.getRContent());
                                if (listBean0.getRPermission() == 2) {
                                    imgVipLeft.setVisibility(View.VISIBLE);
                                } else {
                                    imgVipLeft.setVisibility(View.INVISIBLE);
                                }
                                if (listBean1.getRPermission() == 2) {
                                    imgVipRight.setVisibility(View.VISIBLE);
                                } else {
                                    imgVipRight.setVisibility(View.INVISIBLE);
                                }
                                llImgLeft.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), CloudDetailActivity.class);
                                        intent.putExtra("cloudId", list.get(0).getId());
                                        startActivity(intent);
                                    }
                                });
                                llImgRight.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), CloudDetailActivity.class);
                                        intent.putExtra("cloudId", list.get(1).getId());
                                        startActivity(intent);
                                    }
                                });
                                GlideManager.getInstance().load(getContext(), imgCollectionPreview, listBean0.getRecommendPhoto(), R.drawable.load, R.drawable.error);
                                GlideManager.getInstance().load(getContext(), imgCollectionPreview1, listBean1.getRecommendPhoto(), R.drawable.load, R.drawable.error);

                            }

                        } else {
                            Toast.makeText(getContext(), listResult.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), CloudDetailActivity.class);
        // The row position indexes hotlist directly, so the list and adapter must stay in sync;
        // that is why every change to hotlist is followed by notifyDataSetChanged.
        intent.putExtra("cloudId", hotlist.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the clear button only while the search box holds text.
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
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab switch drops the earlier list request, restarts paging at 1 and empties the list
        // before the request, so results from the two tabs never mix.
        subscriptions.remove(cloudList);
        // Tab 0 sends recommend "" and tab 1 sends "1". tabSelect keeps the choice so that refresh
        // and loadMore can repeat it.
        if (tab.getPosition() == 0) {
            pageIndex = 1;
            tabSelect = 1;
            hotlist.clear();
            // The empty list is shown at once, so no stale rows are visible while the new page
            // loads.
            adapterhot.notifyDataSetChanged();
            getCloudList("");
        } else {
            pageIndex = 1;
            tabSelect = 2;
            hotlist.clear();
            adapterhot.notifyDataSetChanged();
            getCloudList("1");
        }
    }

    /**
     * Fetches page pageIndex of size pageNum with the given recommend filter. The two null
     * arguments are passed as they stand. The returned subscription is kept both in the composite
     * and in cloudList.
     */
    private void getCloudList(String recommend) {
        subscriptions.add(cloudList = ApiService.Utils.getAidService2().getCloudList(String.valueOf(pageIndex), String.valueOf(pageNum), null, null, recommend, token).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<CloudList>>(getContext()) {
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
                        // Stepping back on failure makes the next loadMore ask for the same page
                        // again. For example, if page 3 fails, pageIndex goes from 3 to 2, and the
                        // next pull asks for 3 once more.
                        if (pageIndex > 1) pageIndex--;
                    }

                    @Override
                    public void onNext(Result<CloudList> cloudListResult) {
                        super.onNext(cloudListResult);
                        if (cloudListResult.getCode() == 0) {
                            List<CloudList.ListBean> list = cloudListResult.getData().getList();
                            if (list != null) {
                                // A page is appended, not replaced, so pages build up in request
                                // order until a tab switch or refresh clears the list.
                                hotlist.addAll(list);
                                totalPage = cloudListResult.getData().getTotalPage();
                                adapterhot.notifyDataSetChanged();
                            }
                        } else {
                            // A non-zero code undoes the page step the same way a failure does,
                            // then shows the server's message.
                            if (pageIndex > 1) pageIndex--;
                            Toast.makeText(getContext(), cloudListResult.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void refresh() {
        // Drops the newest list request and reloads page 1 of the current tab from an empty list.
        subscriptions.remove(cloudList);
        pageIndex = 1;
        hotlist.clear();
        adapterhot.notifyDataSetChanged();
        if (tabSelect == 1) {
            getCloudList("");
        } else {
            getCloudList("1");
        }
        // The refresh indicator is closed as soon as the request is sent, not when its data
        // arrives.
        pulltorefresh.finishRefresh();
    }

    @Override
    public void loadMore() {
        // pageIndex is raised before the check. For example, with totalPage 3 and pageIndex 3 it
        // becomes 4, no request is made and the toast appears.
        pageIndex++;
        if (pageIndex <= totalPage) {
            if (tabSelect == 1) {
                getCloudList("");
            } else {
                getCloudList("1");
            }
        } else {
            Toast.makeText(getContext(), "已经加载全部数据！", Toast.LENGTH_SHORT).show();
        }
        // The load-more indicator is closed immediately on every path, whether or not a page was
        // requested.
        pulltorefresh.finishLoadMore();
    }

    private void doNetWork(String nStuId, String nLesseeDb, String token) {

        //儿童会员
        if (userType == 2) {
            System.out.println("zhngzai caozuo  ");
            System.out.println(nStuId);
            System.out.println(nLesseeDb);
            // This request is not added to the composite, so it is not cancelled in onDestroyView.
            ApiService.Utils.getAidService().ParentIsVip(nStuId, nLesseeDb, token).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomSubscriber01<Result<IsVipInfo>>(getActivity()) {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            System.out.println(e.getCause());
                        }

                        @Override
                        public void onNext(Result<IsVipInfo> isVipInfoResult) {
                            super.onNext(isVipInfoResult);
                            // The flag is written only when isRet() is true. It stores "1" for an
                            // isVip value of "Y" and "0" for any other value, so it can be read
                            // elsewhere.
                            if (isVipInfoResult.isRet()) {
                                System.out.println("YYYYYYYYYY:::" + isVipInfoResult.getData().getIsVip());
                                if (isVipInfoResult.getData().getIsVip().equals("Y")) {
                                    // commit() writes to disk synchronously on the calling main
                                    // thread before returning.
                                    sp.edit().putString("stuVipDate", "1").commit();
                                } else {
                                    sp.edit().putString("stuVipDate", "0").commit();
                                }
                            }
                        }
                    });
        }
    }
}
