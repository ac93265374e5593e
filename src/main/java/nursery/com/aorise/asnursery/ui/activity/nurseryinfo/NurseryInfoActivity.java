/*
 * Shows a nursery's introduction page. initData reads the token, nLesseeDb and nurseryName from
 * the "UserInfo" preferences, puts the name in the title view, and requests the nursery info. The
 * HTML content in the response is wrapped in a styled page and loaded into the WebView. Failures
 * show a toast, with a fixed message on error and the server's message when the code is non-zero.
 * initData depends on ButterKnife.bind in initView having filled the view fields.
 */
package nursery.com.aorise.asnursery.ui.activity.nurseryinfo;

import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.NurseryInfo;
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NurseryInfoActivity extends BBBaseActivity {

    @BindView(R.id.nursery_name)
    TextView nurseryName;
    private TextView textView;
    @BindView(R.id.txt_home)
    TextView txtHome;
    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;
    @BindView(R.id.info_webview)
    WebView infoWebview;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_nursery_info);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
        // Keys that are missing give empty strings, and these are passed to the request unchanged.
        SharedPreferences preferences = getSharedPreferences("UserInfo", MODE_PRIVATE);
        String token = preferences.getString("token", "");
        String nLesseeDb = preferences.getString("nLesseeDb", "");
        // The request is asynchronous, so the name is set right away and the WebView is filled
        // later on the main thread.
        getNursery(token,nLesseeDb);
        String nurseryName1 = preferences.getString("nurseryName","");
        nurseryName.setText(nurseryName1);
    }

    private void getNursery(String token, String nLesseeDb) {
        ApiService.Utils.getAidService().getNurseryInfo(nLesseeDb,token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<NurseryInfo>>(this) {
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
                        // The toast is shown after the base subscriber's own error handling.
                        showToast("操作失败");
                    }

                    @Override
                    public void onNext(Result<NurseryInfo> nurseryInfoResult) {
                        super.onNext(nurseryInfoResult);
                        if (nurseryInfoResult.getCode() == 0) {
                            // The wrapper sets 15px grey text, limits images to the view's width,
                            // and breaks long words so the server's content fits the WebView
                            // without horizontal scrolling.
                            String nicontent = "<html> \n" +
                                    "<head> \n" +
                                    "<style type=\"text/css\"> \n" +
                                    "body {font-size:15px;color:#777777}\n" +
                                    "img{max-width:100% !important;}\n" +
                                    "</style> \n" +
                                    "</head> \n" +
                                    "<body width=100% style=word-wrap:break-word;>" + nurseryInfoResult.getData().getNiContent() + "</body></html>";
                            // Each successful response replaces the whole page, and empty strings
                            // are passed as the base URL and the history URL.
                            infoWebview.loadDataWithBaseURL("", nicontent, "text/html", "utf-8", "");
                        } else {
                            showToast(nurseryInfoResult.getMessage());
                        }
                    }
                });
    }

    @OnClick(R.id.rl_home_helpgroup_previous)
    public void onViewClicked() {
        finish();
    }

}
