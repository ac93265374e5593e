/*
 * Shows one mailbox message, named by the "id" intent extra: its title, content, sender with a
 * shortened time, and up to nine photos. For userType 5 the message is first marked read through
 * updateState, and the detail is fetched only if that call succeeds. userType 2 fetches the detail
 * directly. Pull-to-refresh repeats the same path, and load-more is turned off. Each photo is
 * loaded twice with Glide: first as a bitmap to learn its size, then into its slot with a height
 * scaled to the slot's width.
 */
package nursery.com.aorise.asnursery.ui.activity.childstar;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @describe:园长信箱详情，家长版/园长版
 * <p>
 */

public class ChildStarRecordDetailActivity extends BBBaseActivity implements BaseRefreshListener {
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.img6)
    ImageView img6;
    @BindView(R.id.img7)
    ImageView img7;
    @BindView(R.id.img8)
    ImageView img8;
    @BindView(R.id.img9)
    ImageView img9;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    /**
     * Collects the photo URLs of each loaded detail; nothing in this class reads it back.
     */
    private List<String> data = new ArrayList<>();
    /**
     * The nine image slots in display order; photo i of the comma-separated list goes to slot i.
     */
    private List<ImageView> imgList = new ArrayList<>();
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.txt_from)
    TextView txtFrom;
    @BindView(R.id.txt_content)
    TextView txtContent;
    private SharedPreferences sp;
    private int userType;
    private String nLesseeDb;
    private String token;
    private int id;
    private int userId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_child_star_record_detail);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void initData() {
        // The message id, which is 0 when the extra is absent.
        id = getIntent().getIntExtra("id", 0);
        sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
        userType = sp.getInt("userType", 0);
        // The logged-in user's id, sent with updateState, unlike id above, which identifies the
        // message.
        userId = sp.getInt("id", 0);
        nLesseeDb = sp.getString("nLesseeDb", "");
        token = sp.getString("token", "");
    }

    @Override
    protected void initEvent() {
        pulltorefresh.setRefreshListener(this);
        // Nothing on this screen is paged, so load-more is disabled and loadMore only closes its
        // indicator.
        pulltorefresh.setCanLoadMore(false);
        // The slots must be added in order from img1 to img9, because photo indexes map straight
        // onto this list.
        imgList.add(img1);
        imgList.add(img2);
        imgList.add(img3);
        imgList.add(img4);
        imgList.add(img5);
        imgList.add(img6);
        imgList.add(img7);
        imgList.add(img8);
        imgList.add(img9);
        // For userType 5 the detail is not requested here; changeState requests it after a
        // successful update.
        if (userType == 5) {   //是园长
            changeState(id + "", userId + "", nLesseeDb, token);
        } else if (userType == 2) {
            doNetWork(id + "", nLesseeDb, token);
        }
    }


    @OnClick(R.id.rl_return)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void refresh() {
        // The indicator is closed at once, before the reload's reply arrives.
        pulltorefresh.finishRefresh();
        if (userType == 5) {   //是园长
            changeState(id + "", userId + "", nLesseeDb, token);
        } else if (userType == 2) {
            doNetWork(id + "", nLesseeDb, token);
        }
    }

    @Override
    public void loadMore() {
        pulltorefresh.finishLoadMore();
    }


    private void doNetWork(String id, String nLesseeDb, String token) {
        System.out.println(id);
        System.out.println(nLesseeDb);
        ApiService.Utils.getAidService().getLeaderMailDetail(id, nLesseeDb, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<ChildStarRecordDetailInfo>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(R.string.bb_network_error);
                    }

                    @Override
                    public void onNext(final Result<ChildStarRecordDetailInfo> result) {
                        super.onNext(result);
                        txtTitle.setText(result.getData().getTitle());
                        txtContent.setText(result.getData().getContent());
                        // The last ten characters of createTime are dropped: a 19-character time
                        // keeps only its first 9.
                        txtFrom.setText("来源：" + result.getData().getSendName() + "          " + result.getData().getCreateTime().substring(0, result.getData().getCreateTime().length()-10));
                        // When photo is null, all nine slots stay as the layout defines them.
                        if(result.getData().getPhoto()!=null){

                            for (int i = 0; i < result.getData().getPhoto().split(",").length; i++) { //图片
                                // Copied into a final local so the anonymous callback can use the
                                // loop index.
                                final int finalI = i;
                                data.add(result.getData().getPhoto().split(",")[i]);
                                System.out.println(result.getData().getPhoto().split(",")[i]);
                                // This first load only reads the bitmap's pixel size for the
                                // second load below.
                                Glide.with(ChildStarRecordDetailActivity.this)
                                        .asBitmap()
                                        .load(result.getData().getPhoto().split(",")[i])
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                // The height is slot width times bitmap height
                                                // divided by bitmap width, which keeps the aspect
                                                // ratio: a 300-pixel-wide slot and an 800 by 600
                                                // bitmap give 300 by 225.
                                                RequestOptions requestOptions = new RequestOptions()
                                                        .placeholder(R.drawable.bb_moren_shipin)
                                                        .error(R.drawable.bb_moren_shipin)
                                                        .override(imgList.get(finalI).getWidth(), (imgList.get(finalI).getWidth()) * resource.getHeight() / resource.getWidth());
                                                // The second load puts the same URL into slot finalI
                                                // at the computed size.
                                                Glide.with(ChildStarRecordDetailActivity.this).load(result.getData().getPhoto().split(",")[finalI]).apply(requestOptions).into(imgList.get(finalI));
                                            }
                                        });

                            }


                        }





                    }
                });


    }

    /**
     * Reports the message as read for userId. The detail is loaded only when the reply's isRet is
     * true; otherwise nothing is shown and no toast appears.
     */
    private void changeState(String id, String userId, String nLesseeDb, String token) {

        ApiService.Utils.getAidService().updateState(id, userId, nLesseeDb, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<Object>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(R.string.bb_network_error);
                    }

                    @Override
                    public void onNext(Result<Object> result) {
                        super.onNext(result);
                        if (result.isRet()) {
                            // id here is the String parameter, so appending an empty string leaves
                            // the message id unchanged.
                            doNetWork(id + "", nLesseeDb, token);
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
