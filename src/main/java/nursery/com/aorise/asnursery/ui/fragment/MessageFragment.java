/*
 * Shows a paged list of messages fetched from the server, with pull-to-refresh and load-more,
 * filtered by a range type, label ids and class ids. onCreateView reads the user's stored profile,
 * builds the list adapter and issues the first request. Every later change goes back through
 * doNetWork with the current filter fields: a refresh, a load-more, a chooser's result, the
 * fragment being shown again, or the shared refresh flag on resume. Each successful response
 * replaces the whole list and notifies the adapter. Requests are held in a CompositeSubscription
 * that onDestroyView clears before unbinding the views.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.baseadapter.CommonAdapter;
import nursery.com.aorise.asnursery.base.baseadapter.ViewHolder;
import nursery.com.aorise.asnursery.common.CommonUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.Result;
import nursery.com.aorise.asnursery.network.entity.response.RoleInfo;
import nursery.com.aorise.asnursery.ui.fragment.messagefragment.MessageFragmentAddActivity;
import nursery.com.aorise.asnursery.ui.fragment.messagefragment.MessageFragmentChooseActivity;
import nursery.com.aorise.asnursery.ui.fragment.messagefragment.MessageFragmentDetailActivity;
import nursery.com.aorise.asnursery.ui.fragment.messagefragment.MessageFragmentInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Functions: 消息记录
 */
public class MessageFragment extends Fragment implements BaseRefreshListener {

    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.txt_range)
    TextView txtRange;
    @BindView(R.id.textView29)
    TextView textView29;
    @BindView(R.id.txt_label)
    TextView txtLabel;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;

    /**
     * Returned by ButterKnife.bind in onCreateView; unbind in onDestroyView nulls the bound view
     * fields, so the views must not be touched after that.
     */
    Unbinder unbinder;
    /** The requests that fill the bound views; dropped with them in onDestroyView. */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Store holding the logged-in user's profile, read in initView and again in onActivityResult
     * for class ids.
     */
    private SharedPreferences sp;
    //页数
    private int pageIndex = 1;
    //每页内容数
    private int pageNum = 20;
    //消息
    private List<MessageFragmentInfo.ListBean> data = new ArrayList<>();
    //adapter;
    private CommonAdapter<MessageFragmentInfo.ListBean> adapter;
    //个人信息传值
    private int UserType;
    /**
     * Range type picked in the range chooser; it starts at 3, and a chooser value of 0 means no
     * range, which sends null.
     */
    private int mType;
    /**
     * String form of mType passed to the request, or null when mType is 0.
     */
    private String mType01;
    /**
     * Comma-separated class ids, or a single id, sent with the request; null sends no class
     * filter. onActivityResult sets it from the user type and the range.
     */
    private String classId;
    /**
     * 0 for user type 0, otherwise the stored tenant id.
     */
    private int tenantId;
    /**
     * Stored user id as text, or null for user type 0; doNetWork reads this field and
     * userTypeString directly instead of taking them as parameters.
     */
    private String userId;
    private String userTypeString;

    /**
     * Static and shared by every instance: when it is 2 on resume, the list is reloaded and the
     * flag is set back to 1.
     */
    public static int refreshFlag = 1;

    public static int getA() {
        return refreshFlag;
    }

    public static void setA(int refreshFlag) {
        MessageFragment.refreshFlag = refreshFlag;
    }

    /**
     * Static, so the value is shared by every instance and can be read and set from other classes.
     * initView resets it to null each time the view is created, onActivityResult sets it from
     * chooser results, and null sends no label filter.
     */
    public static String tagIds;

    public static String getTagIds() {
        return tagIds;
    }

    public static void setTagIds(String tagIds) {
        MessageFragment.tagIds = tagIds;
    }

    public MessageFragment() {
    }

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    /**
     * Reloads the list each time the fragment is shown again, so a tagIds change made while it was
     * hidden is picked up; it asks for page 1 with pageNum items, however far load-more had gone.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        System.out.println(hidden);
        if (!hidden) {
            System.out.println("bbbb:" + tagIds);
            doNetWork(1, pageNum, mType01,tenantId, tagIds, classId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        unbinder = ButterKnife.bind(this, view);
        System.out.println("bbbb:" + tagIds);
        // initView fills the user and filter fields that the first request in initEvent sends, so
        // it must run first.
        initView();
        initData();
        initEvent();
        return view;
    }

    private void initView() {

        // A missing userType reads as 0, which is treated below as a user with no tenant or id.
        sp = getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        //得到个人信息
        UserType = sp.getInt("userType", 0);
        // Type 0 sends tenantId 0 and null user strings; other types send the stored values, e.g.
        // stored id 42 becomes userId "42".
        if (UserType == 0) {
            tenantId = 0;
            userId = null;
            userTypeString = null;
        } else {
            tenantId = sp.getInt("tenantId", 0);
            userId = sp.getInt("id", 0) + "";
            userTypeString = UserType + "";
        }

        // The initial range is type 3, sent as "3"; tagIds and classId start as null, so the first
        // request has no label or class filter.
        mType = 3;
        mType01 = mType+"";
        tagIds = null;
        classId = null;
        // Types 0 and 2 lose the add button, so the rl_right branch of onViewClicked cannot be
        // reached for them.
        if (UserType == 0 || UserType == 2) {
            rlRight.setVisibility(View.GONE);
        }
    }

    private void initData() {
        //适配器
        adapter = new CommonAdapter<MessageFragmentInfo.ListBean>(getActivity(), R.layout.home_circle_item, data) {
            @Override
            protected void convert(ViewHolder holder, final MessageFragmentInfo.ListBean o, int position) {
                holder.setText(R.id.txt_home_circle_from, o.getSendName());
                // The read count shows the number followed by the 次浏览 suffix, e.g. 12 becomes
                // "12次浏览". The date below is createTime with its last ten characters cut off, so
                // createTime must be at least ten characters long or substring throws.
                holder.setText(R.id.txt_home_circle_readcount, o.getPageview() + "次浏览");

                //设置时间
                holder.setText(R.id.txt_home_circle_date, o.getCreateTime().substring(0, o.getCreateTime().length() - 10));

                ImageView image = (ImageView) holder.getView(R.id.img);
                ImageView image2 = (ImageView) holder.getView(R.id.img_play);
                holder.setText(R.id.txt_home_circle_title, o.getMTitle());

                //图片加载
                List<String> imgs;
                // A non-empty video shows the play overlay and loads the image from the video
                // address. Without a video the overlay is hidden and the first photo is shown;
                // with no photo list an empty address is passed, with the error drawable as both
                // placeholder and error image.
                if (!"".equals(o.getmVideo()) && o.getmVideo() != null) {
                    imgs = new ArrayList<>();
                    imgs.add(o.getmCover());
                    String video = o.getmVideo();
                    image2.setVisibility(View.VISIBLE);
                    CommonUtil.loadImage(getActivity(), image, video, R.drawable.error, R.drawable.error);
                } else {
                    if ("".equals(o.getmVideo()) || o.getmVideo() == null) {
                        // get(0) requires the photo list to hold at least one entry.
                        if (o.getMPhotoList() != null) {
                            image2.setVisibility(View.GONE);
                            CommonUtil.loadImage(getActivity(), image, o.getMPhotoList().get(0), R.drawable.error, R.drawable.error);
                        } else {
                            image2.setVisibility(View.GONE);
                            CommonUtil.loadImage(getActivity(), image, "", R.drawable.error, R.drawable.error);
                        }
                    }
                }
            }

        };
        listview.setAdapter(adapter);

        // Opens the detail screen for the tapped row's id; request code 1038 brings its result
        // back to onActivityResult. The position indexes data directly, so data must match what
        // the adapter shows.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MessageFragmentDetailActivity.class);
                intent.putExtra("circleId", data.get(position).getId());
                startActivityForResult(intent, 1038);
            }
        });
    }

    private void initEvent() {
        //网络请求
        doNetWork(pageIndex, pageNum, mType01,tenantId, tagIds, classId);
        // The listener is set after the first request starts, so refresh and loadMore only run on
        // later pull gestures.
        pulltorefresh.setRefreshListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled before unbinding, so a late onNext cannot reach views
        // that unbind has just nulled.
        subscriptions.clear();
        unbinder.unbind();
    }


    /**
     * rl_right opens the add screen without expecting a result. Both choosers use the same
     * activity, told apart by whereId (1 for range, 2 for label), and return under codes 101 and
     * 102; the label chooser receives the current tagIds and the range chooser receives mType.
     */
    @OnClick({R.id.rl_right, R.id.txt_range, R.id.txt_label})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_right:
                startActivity(new Intent(getActivity(), MessageFragmentAddActivity.class));
                break;
            case R.id.txt_label:
                System.out.println("dian寄了范围1");
                Intent intentLabel = new Intent(getActivity(), MessageFragmentChooseActivity.class);
                intentLabel.putExtra("whereId", 2);
                System.out.println("bbbb1:" + tagIds);
                intentLabel.putExtra("tagIds",tagIds);
                startActivityForResult(intentLabel, 102);
                break;
            case R.id.txt_range:
                System.out.println("dian寄了范围");
                Intent intentRange = new Intent(getActivity(), MessageFragmentChooseActivity.class);
                intentRange.putExtra("whereId", 1);
                intentRange.putExtra("mType", mType);
                startActivityForResult(intentRange, 101);
                break;
            default:
                break;
        }
    }

    /**
     * 网络请求
     */
    private void doNetWork(int pageIndex, int pageNum, String mType01,int TenantId, String tagIds, String classId) {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where data and the adapter may be changed. Counts are sent as strings, e.g. page 1 and
        // size 20 become "1" and "20". The parameters shadow the fields of the same names, so each
        // caller chooses the page and size.
        subscriptions.add(ApiService.Utils.getAidService2()
                .getCircleList(pageIndex + "", pageNum + "", mType01,TenantId, tagIds, classId, userId,userTypeString)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<MessageFragmentInfo>>(getActivity()) {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Result<MessageFragmentInfo> messageFragmentInfoResult) {
                        super.onNext(messageFragmentInfoResult);
                        // A response with ret false changes nothing and leaves the old rows on
                        // screen. A null list clears the rows and shows a no-data toast; otherwise
                        // the rows are replaced in server order and never appended, which is why
                        // loadMore asks for one larger page.
                        if (messageFragmentInfoResult.isRet()) {

                            if (messageFragmentInfoResult.getData().getList() == null) {
                                data.clear();
                                Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                                adapter.notifyDataSetChanged();

                            } else {
                                /**
                                 * 设置刷新
                                 */
                                data.clear();
                                for (int i = 0; i < messageFragmentInfoResult.getData().getList().size(); i++) {
                                    data.add(messageFragmentInfoResult.getData().getList().get(i));
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }

                    }
                }));

    }

    @Override
    public void refresh() {
        // The spinner closes at once, before the request finishes; the page counter resets so a
        // later loadMore grows from one page again.
        pulltorefresh.finishRefresh();
        pageIndex = 1;
        doNetWork(pageIndex, pageNum, mType01,tenantId, tagIds, classId);
    }

    @Override
    public void loadMore() {
        // Loads more by requesting page 1 with a larger size: after two calls pageIndex is 3 and
        // the request is page 1 with 60 items, which replaces the list with the first 60.
        pulltorefresh.finishLoadMore();
        pageIndex++;
        doNetWork(1, pageNum * pageIndex, mType01,tenantId, tagIds, classId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the range chooser, where an mType of 100 means no change. Otherwise the new range
        // and its label are applied, the page resets, classId is rebuilt from the user type, and
        // the first page is requested again.
        if (requestCode == 101) {
            if (data.getIntExtra("mType", 0) != 100) {
                mType = data.getIntExtra("mType", 0);
                // Range 0 sends no range: a chooser value of 0 gives mType01 null, while 2 gives
                // "2".
                if (mType == 0) {
                    mType01 = null;
                } else {
                    mType01 = mType + "";
                }
                txtRange.setText(data.getStringExtra("txtRange"));
                System.out.println("MType" + mType);
                pageIndex = 1;
                //按用户类型和范围确定classId
                if (UserType == 0) {
                    classId = null;
                } else if (UserType == 1) {

                    // User type 1 with range 1 or 2 sends all of its classes: the stored classList
                    // JSON array is parsed and its ids are joined, e.g. classes with ids 3 and 7
                    // give "3,7".
                    if(mType ==1||mType ==2 ){
                        Gson gson = new Gson();
                        List<RoleInfo.ClassListBean> classStudentList = gson.fromJson(sp.getString("classList", ""), new TypeToken<List<RoleInfo.ClassListBean>>() {
                        }.getType());
                        List classIdList = new ArrayList();
                        for (int i = 0; i < classStudentList.size(); i++) {
                            //根据班级list得到班级id的list
                            classIdList.add(classStudentList.get(i).getId());
                        }
                        classId = getStringAppend(classIdList);
                    }else {
                        classId = null ;
                    }


                } else if (UserType == 2) {
                    // User type 2 with range 1 or 2 sends its one stored classId; a missing key
                    // gives "0".
                    if(mType ==1|mType ==2 ){
                        classId = sp.getInt("classId", 0) + "";
                        System.out.println("班级Id：" + classId);
                    }else {
                        classId = null ;
                    }

                } else if (UserType == 5) {
                    // Type 5 sends no class; a type outside 0, 1, 2 and 5 keeps the previous
                    // classId.
                    classId = null;
                }
                doNetWork(pageIndex, pageNum, mType01,tenantId, tagIds, classId);
            }
        } else if (requestCode == 102) {
            // 102 is the label chooser: "888" leaves the labels as they are, an empty string
            // clears them to null, and any other value becomes the new tagIds before the first
            // page is reloaded.
            if(!data.getStringExtra("tagIds").equals("888")){
                if (data.getStringExtra("tagIds").equals("")) {
                    tagIds = null;
                } else {
                    tagIds = data.getStringExtra("tagIds");
                }
                System.out.println("tagIds：" + tagIds);
                pageIndex = 1;
                doNetWork(pageIndex, pageNum, mType01,tenantId, tagIds, classId);
            }
        } else if (requestCode == 1038) {
            // 1038 returns from the detail screen and is read the same way as the label result, so
            // that screen's result must carry a tagIds extra.
            if(!data.getStringExtra("tagIds").equals("888")){
                if (data.getStringExtra("tagIds").equals("")) {
                    tagIds = null;
                } else {
                    tagIds = data.getStringExtra("tagIds");
                }
                System.out.println("tagIds：" + tagIds);
                pageIndex = 1;
                doNetWork(pageIndex, pageNum, mType01,tenantId, tagIds, classId);
            }
        }


    }

    /**
     * 拼接
     *
     * @param smsPhone
     * @return
     */
    public String getStringAppend(List<Integer> smsPhone) {

        // Joins the ids with commas and no trailing comma: [3, 7] builds "3,7," and the last
        // character is dropped to give "3,7". Null or empty input returns an empty string.
        StringBuilder sb = new StringBuilder();
        if (smsPhone != null && smsPhone.size() > 0) {
            for (Integer i : smsPhone) {
                sb.append(i + ",");
            }
        }
        // The trailing comma is removed only when something was appended, so empty input is not
        // cut.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        System.out.println(sb.toString());
        return sb.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        //调用下列方法刷新页面
        if(getA()==2){
            // When the shared flag is 2, this reloads everything shown so far in one request (page
            // 1 with pageNum * pageIndex items) and then sets the flag back to 1, so each flag
            // setting causes one reload.
            doNetWork(1, pageNum * pageIndex, mType01,tenantId, tagIds, classId);
            setA(1);
        }


    }
}
