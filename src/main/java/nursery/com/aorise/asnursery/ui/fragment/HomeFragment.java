/*
 * Builds the home screen: a pull-to-refresh ListView whose rows are paged moments, topped by three
 * header views: a grid of eight shortcut slots under an image banner, a block of up to two cloud
 * resources with up to three tags, and a row of up to three moment tags. onCreateView reads the
 * user's data from the "UserInfo" preferences, lays out the slots by userType, attaches the
 * headers and calls initData. initData starts the banner request and the first moments page, and
 * for userType 2 a VIP check whose answer is written back into the same preferences. Replies
 * arrive on the main thread and either fill the headers or append to the list behind the adapter,
 * while refresh and loadMore move pageIndex and request pages again. Taps open activities chosen
 * by slot and userType, or go to the host through the OnButtonClick listener with a type string
 * and a tag id.
 */
package nursery.com.aorise.asnursery.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.Utils;
import nursery.com.aorise.asnursery.base.baseadapter.CommonAdapter;
import nursery.com.aorise.asnursery.base.baseadapter.ViewHolder;
import nursery.com.aorise.asnursery.common.CommonUtil;
import nursery.com.aorise.asnursery.common.GlideImageLoader;
import nursery.com.aorise.asnursery.common.GlideManager;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.CustomSubscriber01;
import nursery.com.aorise.asnursery.network.entity.response.HomeBanner;
import nursery.com.aorise.asnursery.network.entity.response.HomeCircle;
import nursery.com.aorise.asnursery.network.entity.response.IsVipInfo;
import nursery.com.aorise.asnursery.network.entity.response.Result;
import nursery.com.aorise.asnursery.network.entity.response.UserInfo;
import nursery.com.aorise.asnursery.ui.activity.applyinfo.ApplyInfoActivity;
import nursery.com.aorise.asnursery.ui.activity.babyonline.BabyOnlinActivity;
import nursery.com.aorise.asnursery.ui.activity.childstar.ChildStarRecordActivity;
import nursery.com.aorise.asnursery.ui.activity.cloud.CloudDetailActivity;
import nursery.com.aorise.asnursery.ui.activity.cloud.CloudListActivity;
import nursery.com.aorise.asnursery.ui.activity.contacts.ClassContactsActivity;
import nursery.com.aorise.asnursery.ui.activity.contacts.ContactsActivity;
import nursery.com.aorise.asnursery.ui.activity.information.InformListTypeOneActivity;
import nursery.com.aorise.asnursery.ui.activity.information.InformListTypeTwoActivity;
import nursery.com.aorise.asnursery.ui.activity.medicationremind.MedicationRemindActivity;
import nursery.com.aorise.asnursery.ui.activity.medicationremind.MedicationRemindRecordActivity;
import nursery.com.aorise.asnursery.ui.activity.onlineleave.OnlineLeaveActivity;
import nursery.com.aorise.asnursery.ui.activity.onlineleave.OnlineLeaveRecordActivity;
import nursery.com.aorise.asnursery.ui.activity.schoolbus.SchoolBusActivity;
import nursery.com.aorise.asnursery.ui.activity.shuttlerecord.ShuttleRecordActivity;
import nursery.com.aorise.asnursery.ui.activity.signstatistics.SignStatisticsActivity;
import nursery.com.aorise.asnursery.ui.activity.signstatistics.SignStatisticsFragmentActivity;
import nursery.com.aorise.asnursery.ui.fragment.messagefragment.MessageFragmentDetailActivity;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Acts as its own listener for list rows, banner slides, view clicks and pull gestures, so each of
 * those callbacks below tells its sources apart by position, view id or userType.
 */
public class HomeFragment extends Fragment implements AdapterView.OnItemClickListener, OnBannerListener, View.OnClickListener, BaseRefreshListener {
    /**
     * Bound by ButterKnife in onCreateView; the three header views sit at positions 0 to 2 ahead
     * of the moment rows.
     */
    @BindView(R.id.home_listview)
    ListView homeListview;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, only after the requests have
     * been cleared.
     */
    Unbinder unbinder;
    /** The requests that fill the bound views; dropped with them in onDestroyView. */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /** The latest moments page request, dropped by refresh. */
    private Subscription circleList;
    /**
     * Reports refresh and loadMore to this fragment; both close the gesture at once instead of
     * waiting for replies.
     */
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    /**
     * The eight shortcut slots in the banner header, paired with the labels on the next line.
     * onCreateView sets the icons and labels of slots one to seven by userType, and onClick maps
     * the same slots to screens for each role.
     */
    ImageView imgHomeOne, imgHomeTwo, imgHomeThree, imgHomeFour, imgHomefive, imgHomesix, imgHomeseven, imgHomeeight;
    TextView txtHomeOne, txtHomeTwo, txtHomeThree, txtHomeFour, txtHomefive, txtHomesix, txtHomeseven, txtHomeeight;
    /**
     * Image carousel at the top of the header; startBanner fills it only when the banner reply
     * carries at least one entry.
     */
    Banner banner;

    /**
     * Header inflated from home_cloud_item and added third. It holds the moment tags and the
     * txt_circle_more link.
     */
    private View cloud;
    /**
     * Header inflated from home_listview_header and added second. It shows the cloud resources and
     * their tags, and getHomeBanner removes it when there are no resources.
     */
    private View circle;
    /**
     * Renders each moment in list. It is built once per view and bound to that same list instance,
     * so changes to list show after notifyDataSetChanged.
     */
    private CommonAdapter<HomeCircle.ListBean> adapter;
    /**
     * One-based index of the moments page last asked for. loadMore raises it, and a failed or
     * rejected reply lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Page size sent with every moments request.
     */
    private int pageNum = 10;
    /**
     * Page count from the last good moments reply. It stays 0 until then, so a loadMore before the
     * first reply only shows the toast.
     */
    private int totalPage = 0;
    /**
     * Role read from preferences in onCreateView. The values 0, 1, 2 and 5 each pick a layout and
     * a set of destinations. Any other value leaves the layout's own icons and makes slots one to
     * seven do nothing.
     */
    private int userType;
    /**
     * Filled by the banner reply. Its order matches the banner images, so OnBannerClick can index
     * it with the slide position.
     */
    private List<HomeBanner.BannerListBean> bannerList;
    /**
     * These lists are set again from every good banner reply. The headers show at most the first
     * two resources and the first three entries of each tag list.
     */
    private List<HomeBanner.ResourcesListBean> resourcesList;
    private List<HomeBanner.ResourcesTagListBean> resourcesTagList;
    private List<HomeBanner.MomentsTagListBean> momentsTagList;
    /**
     * Moments shown below the headers, in reply order. Replies append to it and refresh empties
     * it.
     */
    private List<HomeCircle.ListBean> list;
    /**
     * The "UserInfo" preferences. doNetWork writes stuVipDate into them and slot four reads it
     * back.
     */
    private SharedPreferences sp;
    /**
     * JSON array of the user's classes, parsed only when a userType 1 user taps slot six.
     */
    private String classList;
    /**
     * Copy of the VIP flag read in onCreateView. Slot four reads the stored value again on each
     * tap instead of relying on this copy.
     */
    private String stuVipDate;

    /**
     * Takes no arguments, because the fragment reads all its input from preferences.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }


    /**
     * Each time the fragment is shown again, the VIP check reruns with the ids kept by initData,
     * so for userType 2 slot four sees a fresh flag.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            doNetWork(stuId+"",nLesseeDb,token);
        }
    }

    /**
     * Inflates the layout, reads the stored user data and builds the headers and the adapter, then
     * starts the first requests through initData. ButterKnife must bind first, because
     * homeListview and pulltorefresh are used further down.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // All user state comes from the "UserInfo" preferences. Missing keys give an empty string
        // or 0, and a userType of 0 selects the role that only sees a dialog.
        sp = getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        this.classList = sp.getString("classList", "");
        userType = sp.getInt("userType", 0);
        token = sp.getString("token", "");
        stuVipDate = sp.getString("stuVipDate", "");
        // Inflated without a parent so that it can be handed to addHeaderView below.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.home_banner_header, null, false);
        imgHomeOne = (ImageView) header.findViewById(R.id.img_home_one);
        txtHomeOne = (TextView) header.findViewById(R.id.txt_home_one);
        imgHomeTwo = (ImageView) header.findViewById(R.id.img_home_two);
        txtHomeTwo = (TextView) header.findViewById(R.id.txt_home_two);
        imgHomeThree = (ImageView) header.findViewById(R.id.img_home_three);
        txtHomeThree = (TextView) header.findViewById(R.id.txt_home_three);
        imgHomeFour = (ImageView) header.findViewById(R.id.img_home_four);
        txtHomeFour = (TextView) header.findViewById(R.id.txt_home_four);
        imgHomefive = (ImageView) header.findViewById(R.id.img_home_five);
        txtHomefive = (TextView) header.findViewById(R.id.txt_home_five);
        imgHomesix = (ImageView) header.findViewById(R.id.img_home_six);
        txtHomesix = (TextView) header.findViewById(R.id.txt_home_six);
        imgHomeseven = (ImageView) header.findViewById(R.id.img_home_seven);
        txtHomeseven = (TextView) header.findViewById(R.id.txt_home_seven);
        imgHomeeight = (ImageView) header.findViewById(R.id.img_home_eight);
        txtHomeeight = (TextView) header.findViewById(R.id.txt_home_eight);
        banner = (Banner) header.findViewById(R.id.banner);
        // Every slot tap goes to onClick, which tells the slots apart by view id.
        imgHomeOne.setOnClickListener(this);
        imgHomeTwo.setOnClickListener(this);
        imgHomeThree.setOnClickListener(this);
        imgHomeFour.setOnClickListener(this);
        imgHomefive.setOnClickListener(this);
        imgHomesix.setOnClickListener(this);
        imgHomeseven.setOnClickListener(this);
        imgHomeeight.setOnClickListener(this);

        // Case 0 shares the userType 2 layout, but onClick answers every slot for type 0 with
        // Utils.showDialog instead of opening a screen.
        switch (userType) {
            case 0:
            case 2:
                imgHomeOne.setImageResource(R.drawable.informs);
                imgHomeTwo.setImageResource(R.drawable.pickup);
                imgHomeThree.setImageResource(R.drawable.leave);
                imgHomeFour.setImageResource(R.drawable.babyonline);
                imgHomefive.setImageResource(R.drawable.letterbox);
                imgHomesix.setImageResource(R.drawable.schoolbusquery);
                imgHomeseven.setImageResource(R.drawable.remindmedication);
                txtHomeOne.setText("消息管理");
                txtHomeTwo.setText("接送记录");
                txtHomeThree.setText("请假申请");
                txtHomeFour.setText("宝贝在线");
                txtHomefive.setText("园长信箱");
                txtHomesix.setText("校车查询");
                txtHomeseven.setText("用药提醒");
                break;
            case 1:
                imgHomeOne.setImageResource(R.drawable.informs);
                imgHomeTwo.setImageResource(R.drawable.leave);
                imgHomeThree.setImageResource(R.drawable.remindmedication);
                imgHomeFour.setImageResource(R.drawable.babyonline);
                imgHomefive.setImageResource(R.drawable.schoolbusquery);
                imgHomesix.setImageResource(R.drawable.sign);
                imgHomeseven.setImageResource(R.drawable.contacts);
                txtHomeOne.setText("消息管理");
                txtHomeTwo.setText("请假申请");
                txtHomeThree.setText("用药提醒");
                txtHomeFour.setText("宝贝在线");
                txtHomefive.setText("校车查询");
                txtHomesix.setText("签到统计");
                txtHomeseven.setText("联系簿");
                break;
            case 5:
                imgHomeOne.setImageResource(R.drawable.informs);
                imgHomeTwo.setImageResource(R.drawable.contacts);
                imgHomeThree.setImageResource(R.drawable.sign);
                imgHomeFour.setImageResource(R.drawable.letterbox);
                imgHomefive.setImageResource(R.drawable.babyonline);
                imgHomesix.setImageResource(R.drawable.schoolbusquery);
                imgHomeseven.setImageResource(R.drawable.baoming);
                txtHomeOne.setText("通知管理");
                txtHomeTwo.setText("联系簿");
                txtHomeThree.setText("签到统计");
                txtHomeFour.setText("园长信箱");
                txtHomefive.setText("宝贝在线");
                txtHomesix.setText("校车查询");
                txtHomeseven.setText("报名信息");
                break;
        }
        // Created before the adapter because the adapter keeps this instance. Replies and refresh
        // then change it in place.
        list = new ArrayList<>();
        // Both extra headers are inflated once per view, so the findViewById calls in later
        // replies always reach the same child views.
        circle = LayoutInflater.from(getContext()).inflate(R.layout.home_listview_header, null, false);
        cloud = LayoutInflater.from(getContext()).inflate(R.layout.home_cloud_item, null, false);
        // Fills one row per moment: title, the date part of recommendTime, view count and sender,
        // then an image taken from the cover, the photo or neither.
        adapter = new CommonAdapter<HomeCircle.ListBean>(getContext(), R.layout.home_circle_item, list) {
            @Override
            protected void convert(ViewHolder viewHolder, HomeCircle.ListBean item, int position) {

                viewHolder.setText(R.id.txt_home_circle_title, item.getMTitle());
                // Only the part before the first space is shown, so a value "A B" puts "A" in the
                // date view. The length check covers a value made only of spaces, which split
                // turns into an empty array.
                String s = item.getRecommendTime();
                if (s != null) {
                    String[] split = s.split(" ");
                    if (split.length > 0) {
                        viewHolder.setText(R.id.txt_home_circle_date, split[0]);
                    }
                }
                viewHolder.setText(R.id.txt_home_circle_readcount, item.getPageview() + "浏览");
                viewHolder.setText(R.id.txt_home_circle_from, item.getSendName());
                ImageView icon = (ImageView) viewHolder.getView(R.id.img);
                ImageView imgViewById = (ImageView) viewHolder.getView(R.id.img_play);
                // A non-empty cover is shown with the play mark over it. Otherwise the photo is
                // loaded without the mark. With neither, an empty path is passed along with the
                // error drawables.
                if (!"".equals(item.getmCover()) && item.getmCover() != null) {
                    String path = item.getmCover();
                    imgViewById.setVisibility(View.VISIBLE);
                    CommonUtil.loadImage(getActivity(), icon, path,
                            R.drawable.error, R.drawable.error);

                } else if ("".equals(item.getmCover()) || item.getmCover() == null) {
                    if (item.getmPhoto() != null) {
                        String path = item.getmPhoto();
                        imgViewById.setVisibility(View.GONE);
                        CommonUtil.loadImage(getActivity(), icon, path,
                                R.drawable.error, R.drawable.error);
                    } else {
                        imgViewById.setVisibility(View.GONE);
                        CommonUtil.loadImage(getActivity(), icon, "",
                                R.drawable.error, R.drawable.error);
                    }
                }
            }
        };
        // Header views are added in this order, which fixes their positions at 0, 1 and 2;
        // onItemClick relies on that.
        homeListview.setAdapter(adapter);
        homeListview.addHeaderView(header);
        homeListview.addHeaderView(circle);
        homeListview.addHeaderView(cloud);
        // Both links start out routed to onClick, which only logs the tap. The replies then give
        // them their own listeners that forward to onButtonClick.
        circle.findViewById(R.id.txt_cloud_more).setOnClickListener(this);
        cloud.findViewById(R.id.txt_circle_more).setOnClickListener(this);
        homeListview.setOnItemClickListener(this);
        pulltorefresh.setRefreshListener(this);
        // Runs last, once the adapter and headers exist, because its replies fill them.
        initData();
        return view;
    }

    /**
     * Starts the banner request and the first moments page, then loads childId, nLesseeDb and
     * token into fields for the VIP check. onHiddenChanged reuses those fields later.
     */
    private void initData() {
        getHomeBanner();
        getHomeCircle();
        stuId = sp.getInt("childId", 0);
        nLesseeDb = sp.getString("nLesseeDb", "");
        token = sp.getString("token", "");
        doNetWork(stuId+"",nLesseeDb,token);
    }

    /**
     * Requests page pageIndex of pageNum moments. The subscription is kept in circleList as well
     * as in subscriptions, so refresh can drop just this one request.
     */
    private void getHomeCircle() {
        Observable<Result<HomeCircle>> homeCircle = ApiService.Utils.getAidService().getHomeCircle(String.valueOf(pageNum), String.valueOf(pageIndex), "token");
        // unsubscribeOn moves the unsubscribe work to the io scheduler, so refresh and
        // onDestroyView do not run it on the main thread.
        subscriptions.add(circleList = homeCircle.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<HomeCircle>>(getContext()) {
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
                        // Rolls back the step made by loadMore, so the next pull asks for the same
                        // page again. For example, loadMore moves 1 to 2, the request fails, and
                        // pageIndex goes back to 1. Page 1 is the floor, so a failed first load
                        // stays at 1.
                        if (pageIndex > 1) pageIndex--;

                    }

                    @Override
                    public void onNext(Result<HomeCircle> homeCircleResult) {
                        super.onNext(homeCircleResult);
                        // Code 0 marks a good reply. The page is appended and never replaces rows,
                        // which is why refresh must empty list first.
                        if (homeCircleResult.getCode() == 0) {
                            list.addAll(homeCircleResult.getData().getList());
                            adapter.notifyDataSetChanged();
                            // Taken from every good reply, so loadMore always compares against the
                            // latest count.
                            totalPage = homeCircleResult.getData().getTotalPage();

                            // Routes the moments header's more link to the host as type circle
                            // with no tag. It is set again on each page and replaces the logging
                            // listener from onCreateView.
                            TextView view = (TextView) cloud.findViewById(R.id.txt_circle_more);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (onButtonClick != null) {
                                        onButtonClick.onClick(imgHomeFour, "circle", "");
                                    }

                                }
                            });

                        } else if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                }));
    }

    /**
     * Fetches the banners, cloud resources, resource tags and moment tags in one reply, and lays
     * them into the carousel and the two extra headers.
     */
    private void getHomeBanner() {
        Observable<Result<HomeBanner>> homeBanner = ApiService.Utils.getAidService().getHomeBanner("token");
        subscriptions.add(homeBanner.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<HomeBanner>>(getContext()) {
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
                    public void onNext(Result<HomeBanner> homeBanner) {
                        super.onNext(homeBanner);
                        // Only a code 0 reply changes anything; otherwise the headers keep what
                        // they already show.
                        if (homeBanner.getCode() == 0) {
                            HomeBanner data = homeBanner.getData();
                            bannerList = data.getBannerList();
                            momentsTagList = data.getMomentsTagList();//圈子标签
                            resourcesList = data.getResourcesList();
                            resourcesTagList = data.getResourcesTagList();//云端标签


                            if (bannerList.size() != 0) {
                                startBanner(bannerList);
                            }

                            // With no resources, the whole resource block leaves the list, and the
                            // moment rows move up one position.
                            if (resourcesList.size() == 0) {
                                homeListview.removeHeaderView(circle);
                            } else {
                                // The first resource fills the first card, and tapping its image
                                // opens the detail screen for its id. A second resource fills the
                                // second card only when present.
                                final HomeBanner.ResourcesListBean resourcesListBean = resourcesList.get(0);
                                TextView txt = (TextView) circle.findViewById(R.id.txt_cloud_more);
                                txt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (onButtonClick != null) {
                                            onButtonClick.onClick(imgHomeFour, "cloud", "");
                                        }

                                    }
                                });

                                TextView title = (TextView) circle.findViewById(R.id.textView24);
                                TextView content = (TextView) circle.findViewById(R.id.textView26);
                                ImageView icon = (ImageView) circle.findViewById(R.id.imageView19);
                                icon.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), CloudDetailActivity.class);
                                        intent.putExtra("cloudId", resourcesListBean.getId());
                                        startActivity(intent);
                                    }
                                });
                                GlideManager.getInstance().load(getContext(), icon, resourcesListBean.getRecommendPhoto(), R.drawable.load, R.drawable.error);
                                content.setText(resourcesListBean.getRContent());
                                title.setText(resourcesListBean.getRTitle());
                                if (resourcesList.size() > 1) {
                                    final HomeBanner.ResourcesListBean resourcesListBean1 = resourcesList.get(1);
                                    TextView title1 = (TextView) circle.findViewById(R.id.textView25);
                                    TextView content1 = (TextView) circle.findViewById(R.id.textView27);
                                    ImageView icon1 = (ImageView) circle.findViewById(R.id.imageView20);
                                    icon1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent1 = new Intent(getActivity(), CloudDetailActivity.class);
                                            intent1.putExtra("cloudId", resourcesListBean1.getId());
                                            startActivity(intent1);
                                        }
                                    });
                                    GlideManager.getInstance().load(getContext(), icon1, resourcesListBean1.getRecommendPhoto(), R.drawable.load, R.drawable.error);
                                    content1.setText(resourcesListBean1.getRContent());
                                    title1.setText(resourcesListBean1.getRTitle());
                                }
                                // Each tag opens the resource list for that tag. The first tag is
                                // read directly, so a reply that has resources must also have at
                                // least one resource tag.
                                final HomeBanner.ResourcesTagListBean resourcesTagListBean = resourcesTagList.get(0);
                                TextView tag1 = (TextView) circle.findViewById(R.id.textView19);
                                tag1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent2 = new Intent(getActivity(), CloudListActivity.class);
                                        intent2.putExtra("tagId", resourcesTagListBean.getId());
                                        startActivity(intent2);
                                    }
                                });
                                tag1.setText(resourcesTagListBean.getName());
                                // Tags two and three are filled only when the list is long enough
                                // to hold them.
                                if (resourcesTagList.size() > 1) {
                                    final HomeBanner.ResourcesTagListBean resourcesTagListBean1 = resourcesTagList.get(1);
                                    TextView tag2 = (TextView) circle.findViewById(R.id.textView20);
                                    tag2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent1 = new Intent(getActivity(), CloudListActivity.class);
                                            intent1.putExtra("tagId", resourcesTagListBean1.getId());
                                            startActivity(intent1);
                                        }
                                    });
                                    tag2.setText(resourcesTagListBean1.getName());
                                    if (resourcesTagList.size() > 2) {
                                        final HomeBanner.ResourcesTagListBean resourcesTagListBean2 = resourcesTagList.get(2);

                                        TextView tag3 = (TextView) circle.findViewById(R.id.textView21);
                                        tag3.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent2 = new Intent(getActivity(), CloudListActivity.class);
                                                intent2.putExtra("tagId", resourcesTagListBean2.getId());
                                                startActivity(intent2);
                                            }
                                        });
                                        tag3.setText(resourcesTagListBean2.getName());
                                    }
                                }
                            }
                            // Moment tags go into the other header and are forwarded to the host
                            // as type circle, with the tag id as text, such as "7" for id 7. Up to
                            // three are shown.
                            if (momentsTagList.size() > 0) {
                                final HomeBanner.MomentsTagListBean momentsTagListBean = momentsTagList.get(0);
                                final TextView txt19 = (TextView) cloud.findViewById(R.id.textView19);
                                txt19.setText(momentsTagListBean.getName());
                                txt19.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        if (onButtonClick != null) {
                                            onButtonClick.onClick(txt19, "circle", String.valueOf(momentsTagListBean.getId()));
                                        }

                                    }
                                });
                                if (momentsTagList.size() > 1) {
                                    final HomeBanner.MomentsTagListBean momentsTagListBean1 = momentsTagList.get(1);
                                    final TextView txt20 = (TextView) cloud.findViewById(R.id.textView20);
                                    txt20.setText(momentsTagListBean1.getName());
                                    txt20.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            if (onButtonClick != null) {
                                                onButtonClick.onClick(txt20, "circle", String.valueOf(momentsTagListBean1.getId()));
                                            }

                                        }
                                    });
                                    if (momentsTagList.size() > 2) {
                                        final HomeBanner.MomentsTagListBean momentsTagListBean2 = momentsTagList.get(2);
                                        final TextView txt21 = (TextView) cloud.findViewById(R.id.textView21);
                                        txt21.setText(momentsTagListBean2.getName());
                                        txt21.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (onButtonClick != null) {
                                                    onButtonClick.onClick(txt21, "circle", String.valueOf(momentsTagListBean2.getId()));
                                                }

                                            }
                                        });

                                    }
                                }
                            }

                            // The header contents changed, so the list is redrawn.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    /**
     * Turns the banner entries into image URLs in the same order, so a slide's position is also
     * its index in bannerList. It then configures and starts the carousel.
     */
    private void startBanner(List<HomeBanner.BannerListBean> bannerList) {
        List<String> images = new ArrayList<>();
        for (HomeBanner.BannerListBean bannerListBean : bannerList
                ) {
            images.add(bannerListBean.getBannerImage());
        }

        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        // Each slide is stretched to fill its view and loaded with Glide. A failed load falls back
        // to the error drawable, and Glide's automatic disk cache is used.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                System.out.println(path);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                String url = (String) path;
                Glide.with(context).load(url).apply(new RequestOptions().error(R.drawable.error).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(imageView);
            }
        });
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播间隔时间
        banner.isAutoPlay(true);
        // 4000 ms, so each slide stays for four seconds.
        banner.setDelayTime(4000);
        //设置指示器位置
        banner.setIndicatorGravity(6);


        // Slide taps come back to OnBannerClick with the slide position.
        banner.setOnBannerListener(this);
        banner.start();
    }

    /**
     * Clears the requests before unbinding so that no reply lands on views that are gone. Unlike
     * unsubscribe, clear leaves the final composite usable when the view is created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscriptions.clear();
        unbinder.unbind();
    }

    /**
     * Host listener for the header links and slot eight. It stays null until the host sets it, and
     * every forward checks for null first.
     */
    public OnButtonClick getOnButtonClick() {
        return onButtonClick;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    private OnButtonClick onButtonClick;

    /**
     * Callback to the host. view is the tapped view or imgHomeFour, type is "circle", "cloud" or
     * "school", and tagId is a tag id as text or empty.
     */
    public interface OnButtonClick {
        public void onClick(View view, String type, String tagId);
    }

    /**
     * Maps a row position to an index in list by subtracting the number of headers still attached.
     * Taps on headers are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // resourcesList is empty exactly when getHomeBanner removed the circle header. That
        // removal moves every item row up by one. It is null until a banner reply succeeds, and
        // the header is still there then.
        if (resourcesList == null || resourcesList.size() > 0) {

            // With three headers, positions 0 to 2 are headers. Position 3 opens list[0] and
            // position 5 opens list[2].
            if (position > 2) {
                Intent intent = new Intent(getActivity(), MessageFragmentDetailActivity.class);
                intent.putExtra("circleId", list.get(position - 3).getId());
                // Started for a result with request code 1038, the same code that banner taps use.
                startActivityForResult(intent, 1038);
                System.out.println("bbb点击了:" + position + ",circleId:" + list.get(position - 3).getId());
            }
        }else{
            // With two headers, position 2 opens list[0].
            if (position > 1){
                Intent intent = new Intent(getActivity(), MessageFragmentDetailActivity.class);
                intent.putExtra("circleId", list.get(position - 2).getId());
                startActivityForResult(intent, 1038);
                System.out.println("bbb点击了:" + position + ",circleId:" + list.get(position - 2).getId());

            }
        }

    }

    /**
     * Only slides without an article URL open anything. A missing or empty URL opens the moment
     * detail for pubMomentsId, and any other slide is ignored here.
     */
    @Override
    public void OnBannerClick(int position) {
        HomeBanner.BannerListBean bannerListBean = bannerList.get(position);

        if (bannerListBean.getArticleUrl() == null || bannerListBean.getArticleUrl().equals("")) {
            Intent intent = new Intent(getActivity(), MessageFragmentDetailActivity.class);
            intent.putExtra("circleId", bannerListBean.getPubMomentsId());
            startActivityForResult(intent, 1038);
        }

    }

    @Override
    public void onClick(View v) {

        // Dispatches first by view id, then by userType for slots one to seven, so the same slot
        // opens a different screen per role, following the layouts set in onCreateView. Role 0
        // gets Utils.showDialog on every slot.
        switch (v.getId()) {
            case R.id.img_home_one:
                switch (userType) {
                    case 0:
                        Utils.showDialog(getContext());
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), InformListTypeTwoActivity.class));
                        break;

                    case 1:

                        startActivity(new Intent(getActivity(), InformListTypeOneActivity.class));
                        break;

                    case 5:
                        startActivity(new Intent(getActivity(), InformListTypeOneActivity.class));
                        break;
                }
                break;
            case R.id.img_home_two:
                switch (userType) {
                    case 0:
                        Utils.showDialog(getContext());
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), ShuttleRecordActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), OnlineLeaveRecordActivity.class));
                        break;
                    case 5:
                        startActivity(new Intent(getActivity(), ClassContactsActivity.class));

                        break;
                }
                break;
            case R.id.img_home_three:
                switch (userType) {
                    case 0:
                        Utils.showDialog(getContext());
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), OnlineLeaveActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), MedicationRemindRecordActivity.class));
                        break;
                    case 5:
                        startActivity(new Intent(getActivity(), SignStatisticsFragmentActivity.class));
                        break;
                }
                break;
            case R.id.img_home_four:

                switch (userType) {
                    case 0:
                        Utils.showDialog(getContext());
                        break;
                    case 2:
                        // Preferences are read again on every tap, because doNetWork may have
                        // written a newer flag since onCreateView. Only "1" opens the screen.
                        sp = getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
                        stuVipDate = sp.getString("stuVipDate", "");
                        if ("1".equals(stuVipDate)) {
                            startActivity(new Intent(getActivity(), BabyOnlinActivity.class));
                        } else {
                            Toast.makeText(getActivity(), "暂无权限！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), BabyOnlinActivity.class));
                        break;
                    case 5:
                        startActivity(new Intent(getActivity(), ChildStarRecordActivity.class));
                        break;
                }
                break;
            case R.id.img_home_five:
                switch (userType) {
                    case 0:
                        Utils.showDialog(getContext());
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), ChildStarRecordActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), SchoolBusActivity.class));
                        break;
                    case 5:
                        startActivity(new Intent(getActivity(), BabyOnlinActivity.class));
                        break;
                }
                break;
            case R.id.img_home_six:
                switch (userType) {
                    case 0:
                        Utils.showDialog(getContext());
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), SchoolBusActivity.class));
                        break;
                    case 1:
                        // classList holds a JSON array of classes, and the statistics screen opens
                        // only when that array has at least one entry.
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<UserInfo.ClassListBean>>() {
                        }.getType();

                        List<UserInfo.ClassListBean> classList2 = gson.fromJson(classList, type);
                        if (classList2.size() != 0) {
                            startActivity(new Intent(getActivity(), SignStatisticsActivity.class));
                        } else {
                            Toast.makeText(getActivity(), "没有关联的班级！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 5:
                        startActivity(new Intent(getActivity(), SchoolBusActivity.class));
                        break;
                }
                break;
            case R.id.img_home_seven:
                switch (userType) {
                    case 0:
                        Utils.showDialog(getContext());
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), MedicationRemindActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), ContactsActivity.class));
                        break;
                    case 5:
                        startActivity(new Intent(getActivity(), ApplyInfoActivity.class));
                        break;
                }
                break;
            // Slot eight behaves the same for every role and is forwarded to the host as type
            // school.
            case R.id.img_home_eight:
                if (onButtonClick != null) {
                    onButtonClick.onClick(imgHomeFour, "school", "");
                }
                break;
            // These two branches only log. They are reached until the replies give these links
            // their own listeners.
            case R.id.txt_circle_more:
                System.out.println("bbb圈子");
                break;
            case R.id.txt_cloud_more:
                System.out.println("bbbyun");
                break;
        }
    }

    /**
     * Restarts header and list loading from page 1 and closes the pull animation at once; the
     * replies fill the view when they arrive.
     */
    @Override
    public void refresh() {
        subscriptions.remove(circleList);
        pageIndex = 1;
        // The list is cleared and the page still on its way dropped before the request, so page 1
        // goes into an empty list instead of being added after the old rows.
        list.clear();
        adapter.notifyDataSetChanged();
        getHomeBanner();
        getHomeCircle();
        pulltorefresh.finishRefresh();
    }

    /**
     * Steps to the next page and requests it only while that page exists. With totalPage 3 and
     * pageIndex 3, pageIndex becomes 4 and only the toast shows. pageIndex is not stepped back
     * here, so later pulls keep showing the toast until refresh resets it.
     */
    @Override
    public void loadMore() {
        pageIndex++;
        if (pageIndex <= totalPage) {
            getHomeCircle();
        } else {
            Toast.makeText(getContext(), "已经加载全部数据！", Toast.LENGTH_SHORT).show();
        }

        // The gesture is closed at once; a page that arrives later is appended by getHomeCircle.
        pulltorefresh.finishLoadMore();
    }

    /**
     * Set in initData from preferences and reused by onHiddenChanged for the VIP check. token is
     * also read in onCreateView.
     */
    private int stuId;
    private String nLesseeDb;
    private String token;

    /**
     * For userType 2 only, asks whether the child has VIP access and stores the answer in
     * preferences: "1" for "Y" and "0" for anything else. Slot four reads that value. The request
     * is not added to subscriptions, because its reply writes only to preferences and touches no
     * view.
     */
    private void doNetWork(String childId, String nLesseeDb, String token) {
        if (userType == 2) {
            System.out.println("zhngzai caozuo  ");
            System.out.println(childId);
            System.out.println(nLesseeDb);
            Observable<Result<IsVipInfo>> parentIsVip = ApiService.Utils.getAidService().ParentIsVip(childId, nLesseeDb, token);
            parentIsVip.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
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
                        public void onNext(Result<IsVipInfo> vipInfoResult) {
                            super.onNext(vipInfoResult);
                            // Success here is marked by isRet, not by the code checks the other
                            // replies use. On failure the stored flag stays as it was.
                            if (vipInfoResult.isRet()) {
                                System.out.println("YYYYYYYYYY:::" + vipInfoResult.getData().getIsVip());
                                if (vipInfoResult.getData().getIsVip().equals("Y")) {
                                    // commit writes before returning, so the flag is stored before
                                    // the next slot four tap reads it.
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
