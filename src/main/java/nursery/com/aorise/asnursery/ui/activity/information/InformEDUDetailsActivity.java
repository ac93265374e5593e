/*
 * Shows one education notice. initView reads the notice id from the launching intent and the token
 * from the "UserInfo" preferences, and initData fetches the notice. A successful reply fills the
 * title, the time and the attachment label. loadData then turns the content and any
 * comma-separated photo list into an HTML page shown in the web view. A tap on the attachment
 * label opens the URL stored in atta in another app; a tap on the back area closes the screen.
 */
package nursery.com.aorise.asnursery.ui.activity.information;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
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
import nursery.com.aorise.asnursery.network.entity.response.EduInformModel;
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InformEDUDetailsActivity extends BBBaseActivity {

    @BindView(R.id.img_pre)
    ImageView imgPre;
    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;
    @BindView(R.id.nursery_name)
    TextView nurseryName;
    @BindView(R.id.info_webview)
    WebView infoWebview;
    @BindView(R.id.txt_inform_title)
    TextView txtInformTitle;
    @BindView(R.id.txt_inform_time)
    TextView txtInformTime;
    @BindView(R.id.txt_fujian)
    TextView txtFujian;

    /**
     * Attachment URL; it stays null when the notice has none, and then a tap on the attachment
     * label does nothing.
     */
    private String atta;
    /**
     * Notice id from the "id" extra; 0 when the extra is missing.
     */
    private int id = 0;
    private String token = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_inform_edudetails);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);

        id = getIntent().getIntExtra("id", 0);

        SharedPreferences sharedPreferences = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        getEduDetails();
    }

    private void getEduDetails() {
        // The fetch runs on the io scheduler, and results come back on the main thread because
        // onNext writes to views.
        ApiService.Utils.getAidService().getEduInform(id,token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<EduInformModel>>(this){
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
                    public void onNext(Result<EduInformModel> result) {
                        super.onNext(result);

                        // Only code 0 fills the screen; other codes leave the views unchanged.
                        if (result.getCode() == 0) {
                            EduInformModel model = result.getData();
                            //赋值
                            txtInformTitle.setText(model.getiTitle());

                            // A null or empty attachment skips the label and keeps atta null.
                            if (model.getiAtta()!=null&&!model.getiAtta().equals("")){
                                atta = model.getiAtta();
                                String attaName = model.getAttaName();
                                txtFujian.setText("附件："+attaName);
                            }

                            String createTime ;
                            try {
                                createTime = model.getCreateTime();
                                // Cuts at the last colon, so a time ending 'hh:mm:ss' is shown to
                                // the minute. A value with no colon makes substring(0, -1) throw;
                                // that, like a null time, lands in the catch and blanks the field.
                                createTime = createTime.substring(0,createTime.lastIndexOf(":"));
                                txtInformTime.setText(createTime);
                            } catch (Exception e) {
                                txtInformTime.setText("");
                            }

                            loadData(model);
                        }
                    }
                });
    }

    //加载数据
    private void loadData(EduInformModel model) {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);

        String iContent = model.getiContent();
        String iPhoto = model.getiPhoto();
        nurseryName.setText(model.getSendName());

        // The text content comes first and the images follow it, in the order they are listed in
        // iPhoto.
        StringBuilder stringBuilder = new StringBuilder(iContent);

        if (iPhoto != null) {
            // Each comma-separated entry becomes its own img tag with HTML-escaped text, so
            // 'a.jpg,b.jpg' yields two tags. iContent is replaced only when iPhoto is non-null.
            String[] split = iPhoto.split(",");
            for (int i = 0; i < split.length; i++) {
                stringBuilder.append("<img src=\"");
                stringBuilder.append(TextUtils.htmlEncode(split[i]));
                stringBuilder.append("\"/>");
            }

            iContent = stringBuilder.toString();
        }

        // The style caps images at the page width, and the onload script sets each img height to
        // auto, so scaled-down images keep their aspect ratio.
        String data = "<html> \n" +
                "<head> \n" +
                "<style type=\"text/css\"> \n" +
                "body {font-size:15px;color:#777777;}\n" +
                "img{max-width:100% !important;}\n" +
                "</style> \n" +
                "</head> \n" +
                "<body width=90% style=word-wrap:break-word;>" +
                "<script type='text/javascript'>" +
                "window.onload = function(){\n" +
                "var $img = document.getElementsByTagName('img');\n" +
                "for(var p in  $img){\n" +
                "$img[p].style.height ='auto'\n" +
                "}\n" +
                "}" +

                "</script>" +

                iContent +

                "" +
                "</body></html>";
        System.out.println(data);

        //初始化webview界面
        initWebView(data);

    }


    //初始化webview界面
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView(String data) {
        final WebSettings settings = infoWebview.getSettings();
        // JavaScript has to be on for the page's onload image script to run.
        settings.setJavaScriptEnabled(true);
        //启用应用缓存
        settings.setAppCacheEnabled(true);

        settings.setDatabaseEnabled(true);

        settings.setDomStorageEnabled(true);

        // Loads the built page from the string, as text/html in UTF-8, with an empty base and
        // history URL.
        infoWebview.loadDataWithBaseURL("", data, "text/html", "utf-8", "");

        // Exposes MJavascriptInterface to page scripts under the name "imagelistener".
        infoWebview.addJavascriptInterface(new MJavascriptInterface(this, null), "imagelistener");
        infoWebview.setWebViewClient(new MyWebViewClient());
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Binds the views again after the base class's onCreate.
        ButterKnife.bind(this);
    }



    /**
     * 点击事件
     */
    @OnClick({R.id.rl_home_helpgroup_previous, R.id.txt_fujian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_home_helpgroup_previous:
                finish();
                break;
            case R.id.txt_fujian:
                //跳转浏览器并下载附件
                if (atta != null) {
                    // startActivity throws ActivityNotFoundException if no installed app handles
                    // this URI.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(atta));
                    startActivity(intent);
                }
                break;
        }
    }

}
