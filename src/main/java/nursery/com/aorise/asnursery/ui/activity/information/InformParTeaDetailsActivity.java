/*
 * Loads one notice by id and shows its title, time, sender, body and attachment, then marks it
 * read or offers forwarding. getInformDetail picks the endpoint by isLeaderInbox. showInform fills
 * the views, builds the HTML body for the WebView and, for an unread notice, sends the matching
 * read update. The forward button opens SelectRangeActivity, and onActivityResult hides it when
 * that screen reports success. initView takes id and flag from the intent, and initData takes
 * identity, tenant and token from the saved login data.
 */
package nursery.com.aorise.asnursery.ui.activity.information;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.common.MJavascriptInterface;
import nursery.com.aorise.asnursery.common.MyWebViewClient;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.InformModel;
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Locale;

/**
 * 园内通知详情（家长、老师、园长共用）。flag："parent" 家长/老师收件箱，"pick" 老师/园长收件箱，"send" 发件箱。
 * 从收件箱打开的未读通知标为已读（receiveStatus 2）；园长收到的教育局通知可转发。
 */
public class InformParTeaDetailsActivity extends BBBaseActivity {

    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.txt_inform_title)
    TextView txtInformTitle;
    @BindView(R.id.txt_inform_time)
    TextView txtInformTime;
    @BindView(R.id.txt_send_name)
    TextView txtSendName;
    @BindView(R.id.info_webview)
    WebView infoWebview;
    @BindView(R.id.txt_fujian)
    TextView txtFujian;

    /**
     * SelectRangeActivity 转发成功后返回 6。
     */
    private static final int FORWARD = 6;
    /**
     * Notice id from the intent, 0 when the extra is missing. It is used for the detail query,
     * both read updates and forwarding.
     */
    private int id;
    /**
     * May be null. In that case neither isLeaderInbox nor the send check matches, and the notice
     * is handled like a parent or teacher inbox item.
     */
    private String flag;
    private int userType;
    private int userId;
    private int nurseryId;
    private String nLesseeDb;
    private String phone;
    private String token;
    /**
     * Attachment address, set only when the notice has a non-empty one. While it is null, a click
     * on the attachment does nothing.
     */
    private String atta;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_inform_par_tea_details);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
        id = getIntent().getIntExtra("id", 0);
        flag = getIntent().getStringExtra("flag");
    }

    @Override
    protected void initData() {
        SharedPreferences sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
        userType = sp.getInt("userType", 0);
        userId = sp.getInt("id", 0);
        nurseryId = sp.getInt("nurseryId", 0);
        nLesseeDb = sp.getString("nLesseeDb", "");
        phone = sp.getString("phone", "");
        token = sp.getString("token", "");
    }

    @Override
    protected void initEvent() {
        getInformDetail();
    }

    /**
     * 园长收件箱里是教育局下发的通知，按 id 查 informForLeader；其余（家长、老师收件箱和发件箱）带手机号查 informForParent。
     */
    private void getInformDetail() {
        // Both endpoints yield the same InformModel, so showInform works the same whichever one
        // ran.
        Observable<Result<InformModel>> observable;
        if (isLeaderInbox()) {
            observable = ApiService.Utils.getAidService().getInformDetailForLeaderById(id, nLesseeDb, token);
        } else {
            observable = ApiService.Utils.getAidService().getInformDetailById(id, nLesseeDb, phone, token);
        }
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<InformModel>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(R.string.bb_network_error);
                    }

                    @Override
                    public void onNext(Result<InformModel> result) {
                        super.onNext(result);
                        // A zero code with no data is shown as an error, like any other failure.
                        if (result.getCode() == 0 && result.getData() != null) {
                            showInform(result.getData());
                        } else {
                            showToast(result.getMessage());
                        }
                    }
                });
    }

    private void showInform(InformModel model) {
        txtInformTitle.setText(model.getiTitle());
        // 只显示到分钟，如 "2024-06-01 10:00"
        String time = model.getCreateTime() == null ? "" : model.getCreateTime();
        // Math.min keeps shorter strings whole, so a 10-character date is neither cut nor made to
        // throw.
        txtInformTime.setText(time.substring(0, Math.min(16, time.length())));
        txtSendName.setText(model.getSendName());
        if (model.getiAtta() != null && !model.getiAtta().equals("")) {
            atta = model.getiAtta();
            txtFujian.setText("附件：" + model.getAttaName());
            txtFujian.setVisibility(View.VISIBLE);
        }
        // 纯文本内容先转义并保留换行，图片接在正文后面
        String content = model.getiContent() == null ? "" : model.getiContent();
        // A body without '<' is taken as plain text. htmlEncode turns & and quotes into entities
        // so they show as typed, and each newline becomes <br/> because HTML ignores bare
        // newlines.
        if (!content.contains("<")) {
            content = TextUtils.htmlEncode(content).replace("\n", "<br/>");
        } else {
            // 富文本只保留基本排版标签
            content = filterHtml(content);
        }
        StringBuilder builder = new StringBuilder(content);
        if (model.getiPhoto() != null && !model.getiPhoto().equals("")) {
            // The photo field is a comma-separated list. Each piece becomes its own img tag, in
            // order, with quotes escaped so the address stays inside the src attribute.
            for (String photo : model.getiPhoto().split(",")) {
                builder.append("<img src=\"").append(TextUtils.htmlEncode(photo)).append("\"/>");
            }
        }
        // The body with its images goes through getNewContent before loading.
        initWebView(getNewContent(builder.toString()));

        // Only status 1 counts as unread; a null status is treated as read.
        boolean unread = model.getReceiveStatus() != null && model.getReceiveStatus() == 1;
        if (isLeaderInbox()) {
            if (unread) {
                updateStatusForLeader();
            }
            // 带 eduInformId 的是教育局下发的通知，未转发过（receiveStatus 3）的可以转发
            if (model.getEduInformId() != null && model.getEduInformId() != 0
                    && (model.getReceiveStatus() == null || model.getReceiveStatus() != 3)) {
                // A null receiveStatus also shows the button, since only 3 hides it.
                rlRight.setVisibility(View.VISIBLE);
            }
        } else if (!"send".equals(flag) && unread) {
            // The send box never triggers a read update. Inbox notices outside the leader inbox
            // use the phone-based endpoint.
            updateReceiveStatus();
        }
    }

    private static String filterHtml(String html) {
        // Html.fromHtml parses the markup into styled text, dropping tags the converter doesn't
        // know, and Html.toHtml writes back only what was kept.
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html));
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            String url = span.getURL() == null ? "" : span.getURL().trim().toLowerCase(Locale.ROOT);
            if (!url.startsWith("http://") && !url.startsWith("https://")
                    && !url.startsWith("mailto:") && !url.startsWith("tel:")) {
                text.removeSpan(span);
            }
        }
        return Html.toHtml(text);
    }

    private boolean isLeaderInbox() {
        // The leader inbox means user type 5 opened from a 'pick' list. Any other user's 'pick'
        // inbox takes the phone-based path.
        return userType == 5 && "pick".equals(flag);
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView(String data) {
        // JavaScript is turned on, a Java object is exposed to page scripts as 'imagelistener',
        // and the body loads with an empty base URL.
        infoWebview.getSettings().setJavaScriptEnabled(true);
        infoWebview.loadDataWithBaseURL("", data, "text/html", "utf-8", "");
        infoWebview.addJavascriptInterface(new MJavascriptInterface(this, null), "imagelistener");
        infoWebview.setWebViewClient(new MyWebViewClient());
    }

    /**
     * 家长、老师标记已读。
     */
    private void updateReceiveStatus() {
        // Sends status 2, keyed by notice id and the user's phone. The reply is handled only by
        // the base subscriber, and nothing on screen changes.
        ApiService.Utils.getAidService().updateReceiveStatus(id, nLesseeDb, 2, phone, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<String>>(this) {
                    @Override
                    public void onNext(Result<String> result) {
                        super.onNext(result);
                    }
                });
    }

    /**
     * 园长标记已读。
     */
    private void updateStatusForLeader() {
        // Sends status 2, keyed by notice id, nursery id and the leader's user id. The reply is
        // handled only by the base subscriber.
        ApiService.Utils.getAidService().updateInformReceiveStatusToLeader(id, nLesseeDb, nurseryId, 2, userId, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<Object>>(this) {
                    @Override
                    public void onNext(Result<Object> result) {
                        super.onNext(result);
                    }
                });
    }

    @OnClick({R.id.rl_home_helpgroup_previous, R.id.rl_right, R.id.txt_fujian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_home_helpgroup_previous:
                finish();
                break;
            case R.id.rl_right:
                // Passes the notice as formId with tag 'forward', and asks for a result under the
                // FORWARD code.
                Intent intent = new Intent(this, SelectRangeActivity.class);
                intent.putExtra("tag", "forward");
                intent.putExtra("formId", id);
                startActivityForResult(intent, FORWARD);
                break;
            case R.id.txt_fujian:
                if (atta != null) {
                    // Hands the attachment address to any app that can view it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(atta)));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hides the button only when SelectRangeActivity returned 6. A back press, which yields a
        // cancelled result, leaves it visible for another try.
        if (requestCode == FORWARD && resultCode == FORWARD) {
            rlRight.setVisibility(View.GONE);
        }
    }
}
