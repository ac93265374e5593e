/*
 * Shows one circle post in full (author, counts, tags, body, photos or video, and comments) and
 * lets the user comment, like, share, play the video or open an image full size. initData reads
 * the stored user and the circleId extra and wires the adapters and the WebView. initEvent then
 * fetches the detail and the comments, and refresh and loadMore fetch them again. getDetail shows
 * either plain text with photo slots (source 1) or HTML in the WebView (source 2), and records the
 * choice in isweb for the back key. Each finish call in this class first sets result code 1038
 * with a tagIds extra.
 */
package nursery.com.aorise.asnursery.ui.fragment.messagefragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.base.Utils;
import nursery.com.aorise.asnursery.base.baseadapter.CommonAdapter;
import nursery.com.aorise.asnursery.base.baseadapter.ViewHolder;
import nursery.com.aorise.asnursery.common.CommonUtil;
import nursery.com.aorise.asnursery.common.ListViewForScrollView;
import nursery.com.aorise.asnursery.common.MyGridView;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.Result;
import nursery.com.aorise.asnursery.ui.activity.CommonOpenPictureActivity;
import nursery.com.aorise.asnursery.ui.activity.cloud.VideoPlayActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements BaseRefreshListener so the pull-to-refresh layout can call refresh on a pull down and
 * loadMore on a pull up.
 */
public class MessageFragmentDetailActivity extends BBBaseActivity implements BaseRefreshListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @BindView(R.id.imageView21)
    ImageView imageView21;
    @BindView(R.id.textView28)
    TextView textView28;
    @BindView(R.id.txt_view_num)
    TextView txtViewNum;
    @BindView(R.id.textView32)
    TextView textView32;
    @BindView(R.id.txt_comment_num)
    TextView txtCommentNum;
    @BindView(R.id.textView34)
    TextView textView34;
    @BindView(R.id.txt_goodnum)
    TextView txtGoodnum;
    @BindView(R.id.textView35)
    TextView textView35;
    @BindView(R.id.img_icon)
    CircleImageView imgIcon;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ll_label)
    LinearLayout llLabel;
    @BindView(R.id.label_gridview)
    MyGridView labelGridview;
    @BindView(R.id.img)
    ImageView img;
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
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.txt_webview)
    WebView txtWebview;
    @BindView(R.id.edt_comment)
    EditText edtComment;
    @BindView(R.id.txt_send)
    TextView txtSend;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_good)
    LinearLayout llGood;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    @BindView(R.id.rl_add_video)
    RelativeLayout rlAddVideo;
    @BindView(R.id.comment_listview)
    ListViewForScrollView commentListview;
    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.img_good)
    ImageView imgGood;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    /**
     * Backs tagAdapter. It is cleared and refilled by each successful getDetail, so the grid
     * mirrors the latest response.
     */
    private List<MessageFragmentDetailInfo.TagListBean> tagList = new ArrayList<>();
    private CommonAdapter<MessageFragmentDetailInfo.TagListBean> tagAdapter;
    /**
     * Backs commentAdapter. getComment replaces it wholesale rather than appending, so its size
     * equals the last requested page size at most.
     */
    private List<MessageFragmentCommentInfo.ListBean> commentList = new ArrayList<>();
    private CommonAdapter<MessageFragmentCommentInfo.ListBean> commentAdapter;
    private int circleId;
    /**
     * Number of pages shown so far. Comments are always fetched from page 1 with a page size of
     * pageNum * pageIndex, so growing this enlarges one request instead of fetching the next page.
     */
    private int pageIndex = 1;
    private int pageNum = 50;
    private String phone;
    /**
     * Written by the WebViewClient callbacks on the UI thread and read by showBigImg on the
     * JavaScript bridge thread, hence volatile. It also gates the back key.
     */
    private volatile String path;
    private String userPhoto;
    private String userName;
    private int userId;
    /**
     * 0 until a detail arrives, 2 for a plain-text post, 1 for an HTML post shown in the WebView.
     * onKeyDown branches on it.
     */
    private int isweb;
    private List<String> photoList = new ArrayList<>();
    private DisplayImageOptions options;
    /**
     * The nine photo slots in order img1..img9. Photo index i of the comma-separated list is drawn
     * into and opened from slot i.
     */
    private List<ImageView> imgList = new ArrayList<>();
    /**
     * Stays null unless the post carries a non-empty video, which keeps the play button inert.
     */
    private String videoPath;
    private String videoPhoto;
    private String shareTitle;

    private SharedPreferences sp;
    /**
     * 0 marks a visitor who is not logged in. Such users get Utils.showDialog instead of
     * commenting or liking.
     */
    private int userType;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_message_fragment_detail);
        ButterKnife.bind(this);

        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);

        /**
         * 监听输入框的输入
         */
        edtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button shows only when the trimmed text is non-empty. For example,
                // typing three spaces leaves it hidden, while " hi" shows it.
                if (s.toString().trim().length() != 0) {
                    txtSend.setVisibility(View.VISIBLE);
                } else {
                    txtSend.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    protected void initData() {
        sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
         // userType, photo, userName, id and phone all come from the private "UserInfo"
         // preferences. A missing value falls back to 0 or "".
         userType=sp.getInt("userType",0);
        // A missing extra yields circleId 0, which is still sent to every request below.
        circleId = getIntent().getIntExtra("circleId", 0);
        System.out.println("Circleid:" + circleId);
        userPhoto = sp.getString("photo", "");
        // Only types 1, 2 and 5 get a name with a role suffix. For any other type userName stays
        // null, and that null is what doComment sends as the commenter.
        if (userType == 1) {
            userName = sp.getString("userName", "") + "(教师)";
        } else if (userType == 2) {
            userName = sp.getString("userName", "") + "(家长)";
        } else if (userType == 5) {
            userName = sp.getString("userName", "") + "(园长)";
        }
        userId = sp.getInt("id", 0);
        // A visitor (type 0) is sent as an eleven-zero phone string, so getDetail still works
        // without a stored phone.
        if (userType == 0) {
            phone = "00000000000";
        } else
            phone = sp.getString("phone", "");


        //tag标签的适配器
        tagAdapter = new CommonAdapter<MessageFragmentDetailInfo.TagListBean>(this, R.layout.activity_message_fragment_detail_label_item, tagList) {
            @Override
            protected void convert(ViewHolder holder, MessageFragmentDetailInfo.TagListBean bean, int position) {
                holder.setText(R.id.txt_label, bean.getName());
            }
        };
        labelGridview.setAdapter(tagAdapter);
        //条状标签具体文章的点击事件
        labelGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a tag closes this screen and hands the tag id back to the caller as a
                // string under tagIds with result code 1038.
                Intent intent = new Intent();
                intent.putExtra("tagIds", tagList.get(position).getId() + "");
                setResult(1038, intent);
                finish();

            }
        });
        //详情下面的评论适配器
        commentAdapter = new CommonAdapter<MessageFragmentCommentInfo.ListBean>(this, R.layout.activity_message_fragment_detail_comment_item, commentList) {
            @Override
            protected void convert(ViewHolder holder, MessageFragmentCommentInfo.ListBean bean, int position) {
                holder.setText(R.id.txt_name, bean.getCCommenter());
                ImageView imageView = holder.getView(R.id.img_icon);
                // Drops the last two characters of the comment time. For example, a 21-character
                // timestamp is shown as its first 19 characters. A value shorter than two
                // characters would throw.
                holder.setText(R.id.txt_date, bean.getCreateTime().substring(0, bean.getCreateTime().length() - 2));

                // The avatar is only loaded when a photo URL exists. Otherwise the recycled row
                // keeps whatever image it held before.
                if (bean.getCPhoto() != null) {
                    CommonUtil.loadImage(MessageFragmentDetailActivity.this,imageView,bean.getCPhoto(), R.drawable.error, R.drawable.error);
                }
                holder.setText(R.id.txt_title, bean.getCContent());

            }
        };
       commentListview.setAdapter(commentAdapter);
        // Registers the bridge under the name jsCallJavaObj, which the script injected by
        // setWebImageClick calls as window.jsCallJavaObj.showBigImg(src).
        txtWebview.addJavascriptInterface(new JsCallJavaObj() {
            @Override
            @JavascriptInterface
            public void showBigImg(String imgurl) {
                // Opens the image viewer only while the last recorded page URL is exactly
                // about:blank. Any other URL, or null, makes the tap do nothing.
                if (!"about:blank".equals(path)) {
                    return;
                }
                Intent intent = new Intent(MessageFragmentDetailActivity.this, CommonOpenPictureActivity.class);
                intent.putExtra("url",imgurl);
                startActivity(intent);
            }
        }, "jsCallJavaObj");
        txtWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Records the URL as soon as navigation starts, so a tap during loading is already
                // judged against the new page.
                path = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Handlers must be attached again after every load, because each new page builds a
                // fresh DOM without the onclick functions.
                setWebImageClick(view);
                System.out.println("这难道是地址："+url);
                path=url;

            }
        });


    }

    @Override
    protected void initEvent() {
        // Add order fixes the mapping from photo index to view. Reordering these lines would draw
        // photos in different slots.
        pulltorefresh.setRefreshListener(this);
        imgList.add(img1);
        imgList.add(img2);
        imgList.add(img3);
        imgList.add(img4);
        imgList.add(img5);
        imgList.add(img6);
        imgList.add(img7);
        imgList.add(img8);
        imgList.add(img9);
        // Image-loader options: a placeholder for loading, empty and failed URLs, memory and disk
        // caching, EXIF orientation, RGB_565 bitmaps and a 300 ms fade-in.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bb_moren_shipin) // resource or drawable
                .showImageForEmptyUri(R.drawable.bb_moren_shipin) // resource or drawable
                .showImageOnFail(R.drawable.bb_moren_shipin) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
        // Both requests run in parallel. Neither depends on the other's result.
        getDetail(circleId, phone);
        getComment(pageIndex, pageNum, circleId);
    }

    @Override
    public void refresh() {
        // The spinner is dismissed at once, not when the requests return. pageIndex is reset so
        // the comment list shrinks back to one page of 50.
        pulltorefresh.finishRefresh();
        pageIndex = 1;
        getDetail(circleId, phone);
        getComment(pageIndex, pageNum, circleId);
    }

    @Override
    public void loadMore() {
        pulltorefresh.finishLoadMore();
        // For example, the second loadMore sets pageIndex to 3 and requests page 1 with 150
        // comments, which then replaces the whole list.
        pageIndex++;
        getComment(1, pageNum * pageIndex, circleId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    @OnClick({R.id.txt_send, R.id.ll_comment, R.id.ll_good, R.id.ll_share, R.id.rl_return,R.id.img_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_send:
                // Logged-in users post the current text with the name, photo and id read in
                // initData. Visitors only see the dialog.
                if (userType != 0){
                    System.out.println(edtComment.getText().toString());
                    doComment(circleId, edtComment.getText().toString(), userName, userPhoto, userId);
                }else if (userType ==0){
                    Utils.showDialog(this);
                }

                break;
            case R.id.ll_comment:
                CommonUtil.upWindow(edtComment);
                break;
            case R.id.ll_good:
                if (userType != 0){
                    doGood(circleId, phone);
                }else if (userType ==0){
                    Utils.showDialog(this);
                }
                break;
            case R.id.ll_share:
                // The shared link embeds circleId in the page's fragment so the web page can open
                // the same post.
                UMWeb web = new UMWeb("http://circle.example//#/circleDetail?id="+circleId);
                // shareTitle is set by getDetail, so sharing before the detail arrives sends a
                // null title.
                web.setTitle(shareTitle);//标题
                web.setDescription("   ");//描述
                web.setThumb(new UMImage(MessageFragmentDetailActivity.this, R.drawable.bb_fenxiang));
                new ShareAction(MessageFragmentDetailActivity.this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener).open();
                break;
            case R.id.rl_return:
                Intent intent = new Intent();
                // Returning by the back control hands back the fixed tagIds value 888 rather than
                // a tag id, under the same result code 1038 as a tag tap.
                intent.putExtra("tagIds","888");
                setResult(1038, intent);
                finish();
                break;
            case R.id.img_play:
                // Does nothing until getDetail has found a video.
                if(videoPath != null){
                    Intent intent1 = new Intent(this, VideoPlayActivity.class);
                    intent1.putExtra("pathPlay",videoPath);
                    intent1.putExtra("pathImg",videoPhoto);
                    startActivity(intent1);
                }
                break;
        }

    }

    /**
     * 获取消息详情
     **/
    private void getDetail(int circleId, String phonenum) {
        // The request runs on an IO thread, and the callbacks run on the main thread so they can
        // touch views directly.
        ApiService.Utils.getAidService2().getCircleDetail(circleId, phonenum)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<MessageFragmentDetailInfo>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onNext(final Result<MessageFragmentDetailInfo> result) {
                        super.onNext(result);

                        if (result.isRet()) {
                            System.out.println("congtent:"+result.getData().getMContent());
                            System.out.println("title:"+result.getData().getMTitle());
                            // Cached for the share action in onViewClicked.
                            shareTitle = result.getData().getMTitle();
                            // Both lists are emptied before refilling, so a refresh does not
                            // duplicate tags or photos.
                            tagList.clear();
                            photoList.clear();
                            txtName.setText(result.getData().getSendName());
                            // Keeps all but the last ten characters of the creation time. For
                            // example, a 19-character timestamp shows only its first 9 characters.
                            txtDate.setText(result.getData().getCreateTime().substring(0, result.getData().getCreateTime().length() - 10));
                            txtViewNum.setText(result.getData().getPageview() + "次浏览");
                            txtCommentNum.setText(result.getData().getCommentSum() + "");
                            txtGoodnum.setText(result.getData().getLikesSum() + "");
                            if (result.getData().getSendPhoto() != null) {
                                CommonUtil.loadImage(MessageFragmentDetailActivity.this,imgIcon, result.getData().getSendPhoto(), R.drawable.error, R.drawable.error);
                            }
                            txtTitle.setText(result.getData().getMTitle());

                            // An empty tag list hides the label row. Nothing in this class makes
                            // it visible again, so it stays hidden after later refreshes.
                            if (result.getData().getTagList().size() != 0) {
                                for (int i = 0; i < result.getData().getTagList().size(); i++) {
                                    tagList.add(result.getData().getTagList().get(i));
                                }
                            } else {
                                llLabel.setVisibility(View.GONE);
                            }
                            tagAdapter.notifyDataSetChanged();
                            System.out.println(result.getData().getMSource());
                            // Source 1 means plain text with optional video and photos, and source
                            // 2 means HTML content. Any other value shows neither body.
                            if (result.getData().getMSource() == 1) {
                                txtContent.setText(result.getData().getMContent());
                                isweb = 2;
                                System.out.println("neng jinqu ");
                                // A video needs a non-null, non-empty URL. Its cover is drawn in
                                // img, and the play button becomes visible.
                                if (result.getData().getmVideo() != null && !"".equals(result.getData().getmVideo())) {
                                    videoPath = result.getData().getmVideo();
                                    videoPhoto = result.getData().getmCover();
                                    imgPlay.setVisibility(View.VISIBLE);
                                    Glide.with(MessageFragmentDetailActivity.this)
                                            .asBitmap()
                                            .load(result.getData().getmCover())
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    // The cover is first decoded once to learn its size,
                                                    // then loaded again into img at img's width, with
                                                    // height scaled to keep the aspect ratio. For
                                                    // example, a 400x300 cover in a 1080-wide view gives
                                                    // 300*1080/400 = 810.
                                                    RequestOptions options = new RequestOptions()
                                                            .placeholder(R.drawable.error)
                                                            .error(R.drawable.error)
                                                            .override(img.getWidth(), resource.getHeight() * img.getWidth() / resource.getWidth());
                                                    Glide.with(MessageFragmentDetailActivity.this)
                                                            .load(result.getData().getmCover())
                                                            .apply(options)
                                                            .into(img);
                                                }
                                            });
                                }
                                if (result.getData().getMPhoto() != null) {

                                    // Each comma-separated URL is loaded into the slot with the
                                    // same index. This relies on the list having at most nine
                                    // entries, one per view in imgList.
                                    for (int i = 0; i < result.getData().getMPhoto().split(",").length; i++) {
                                        photoList.add(result.getData().getMPhoto().split(",")[i]);
                                        System.out.println(result.getData().getMPhoto().split(",")[i]);
                                        // A final copy of i is needed because the anonymous
                                        // callback runs later and must capture a fixed index.
                                        int finalI = i;
                                        Glide.with(MessageFragmentDetailActivity.this)
                                                .asBitmap()
                                                .load(result.getData().getMPhoto().split(",")[i])
                                                .into(new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                        // The same aspect-ratio scaling as for the video
                                                        // cover, measured against this photo's own slot
                                                        // width.
                                                        RequestOptions options = new RequestOptions()
                                                                .placeholder(R.drawable.error)
                                                                .error(R.drawable.error)
                                                                .override(imgList.get(finalI).getWidth(), resource.getHeight() * imgList.get(finalI).getWidth() / resource.getWidth());
                                                        Glide.with(MessageFragmentDetailActivity.this)
                                                                .load(result.getData().getMPhoto().split(",")[finalI])
                                                                .apply(options)
                                                                .into(imgList.get(finalI));
                                                    }
                                                });

                                    }

                                }
                                // All nine slots get a listener, whatever the number of photos.
                                // Slot i opens the i-th URL split from the photo string at click
                                // time.
                                for (int i = 0; i < imgList.size(); i++) {
                                    int finalI1 = i;

                                    imgList.get(i).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(MessageFragmentDetailActivity.this, CommonOpenPictureActivity.class);
                                            intent.putExtra("url", result.getData().getMPhoto().split(",")[finalI1]);
                                            startActivity(intent);
                                        }
                                    });
                                }

                            } else if (result.getData().getMSource() == 2) {
                                System.out.println("neng jinqu2 ");
                                txtContent.setVisibility(View.GONE);

                                // Setting isweb to 1 makes the back key step through WebView
                                // history before leaving.
                                isweb = 1;
                                try {
                                    txtWebview.getSettings().setJavaScriptEnabled(true);
                                    // An empty base URL is given, and the HTML first passes
                                    // through getNewContent. On any exception the post shows only
                                    // a toast.
                                    txtWebview.loadDataWithBaseURL("", getNewContent(result.getData().getMContent()), "text/html", "utf-8", "");

                                } catch (Exception e) {
                                    System.out.println(e.getMessage());

                                    showToast("字节错误，故内容不能显示");
                                }
                            }
                            // doLiked 1 leaves the like button active. 2 means this phone already
                            // liked the post, so the button is disabled and shown as liked.
                            if (result.getData().getDoLiked() == 1) {


                            } else if (result.getData().getDoLiked() == 2) {
                                llGood.setClickable(false);
                                imgGood.setImageResource(R.drawable.bb_message_yidianzan);

                            }


                        }

                    }
                });

    }

    /**
     * 获取消息评论
     **/
    private void getComment(int pageIndex, int pageNum, int circleId) {
        // The page index and size are sent as strings. The caller chooses the size, which is how
        // loadMore and doComment widen the list.
        ApiService.Utils.getAidService2().getCircleComment(pageIndex + "", pageNum + "", circleId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<MessageFragmentCommentInfo>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onNext(Result<MessageFragmentCommentInfo> result) {
                        super.onNext(result);

                        if (result.isRet()) {
                            // Replacing rather than appending matches the grow-the-page-size
                            // scheme, so no comment appears twice.
                            commentList.clear();
                            for (int i = 0; i < result.getData().getList().size(); i++) {
                                commentList.add(result.getData().getList().get(i));
                            }

                            commentAdapter.notifyDataSetChanged();
                        }

                    }
                });

    }

    /**
     * 文章点赞
     **/
    private void doGood(int circleId, String phone) {
        ApiService.Utils.getAidService2().doGood(circleId, phone)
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

                    }

                    @Override
                    public void onNext(Result<Object> result) {
                        super.onNext(result);

                        // On success the like is shown locally without refetching. The count text
                        // is parsed and incremented, so it must hold a plain integer (as getDetail
                        // sets it).
                        if (result.isRet()) {
                            showToast("点赞成功");
                            imgGood.setImageResource(R.drawable.bb_message_yidianzan);
                            llGood.setClickable(false);
                            txtGoodnum.setText((Integer.parseInt(txtGoodnum.getText().toString()) + 1) + "");
                        }

                    }
                });

    }

    /**
     * 文章评论
     **/
    private void doComment(Integer circleId, String cContent, String cCommenter, String cPhoto, Integer cSenderId) {
        ApiService.Utils.getAidService2().doComment(circleId, cContent, cCommenter, cPhoto, cSenderId)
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

                    }

                    @Override
                    public void onNext(Result<Object> result) {
                        super.onNext(result);

                        if (result.isRet()) {
                            // Reloads the comments with the current cumulative size so the new
                            // comment appears, clears the input (which hides send through the
                            // TextWatcher) and bumps the shown count by one.
                            getComment(1, pageNum * pageIndex, circleId);
                            edtComment.setText("");
                            txtCommentNum.setText((Integer.parseInt(txtCommentNum.getText().toString()) + 1) + "");
                        } else
                            showToast(result.getMessage());

                    }
                });

    }



    /**
     * 分享监听
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MessageFragmentDetailActivity.this, "分享成功", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MessageFragmentDetailActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MessageFragmentDetailActivity.this, "取消分享", Toast.LENGTH_LONG).show();

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled here. Repeats from a held key and all other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

           // For an HTML post, back first steps the WebView back. path still holds the URL from
           // the most recent page callback, so the screen closes only when that is null or
           // about:blank.
           if (isweb == 1) {        //webview的返回键
                try {
                    txtWebview.goBack();
                    if (path == null || path.equals("about:blank" )){
                        Intent intent = new Intent();
                        intent.putExtra("tagIds","888");
                        setResult(1038, intent);
                        finish();
                    }
                } catch (Exception e) {

                }
            } else if (isweb == 2) {
               // Plain-text posts and details that never arrived (isweb 0) close straight away
               // with the same 888 result as the back control.
               Intent intent = new Intent();
               intent.putExtra("tagIds","888");
               setResult(1038, intent);
               finish();

           }else {
               Intent intent = new Intent();
               intent.putExtra("tagIds","888");
               setResult(1038, intent);
               finish();

           }


            // Returning true consumes the key, so the default back behaviour never runs, even when
            // the WebView branch does not finish.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so it can report success, failure or cancel to
        // shareListener after the target app returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void setWebImageClick(WebView webView) {
        // Attaches an onclick to every img element that passes its src to the Java bridge. The
        // bridge then decides in showBigImg whether to open the viewer.
        txtWebview.loadUrl("javascript:(function(){" +
                "var imgs=document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].onclick=function(){" +
                "window.jsCallJavaObj.showBigImg(this.src);" +
                "}}" +
                "})()");
    }

    private interface JsCallJavaObj{
        void showBigImg(String imgurl);
    }
}
