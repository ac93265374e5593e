/*
 * Shows one nursery's details. The header holds its name, teacher and pupil counts, address,
 * leader and phone, and a WebView shows an HTML description. Two pie charts give male and female
 * counts, and a horizontal bar chart gives pupils per class. initView sets the layout and binds
 * views, initData reads the id extra and the stored token and fires doNetWork, and initEvent
 * installs the refresh listener, the phone tap handler and the JavaScript bridge. doNetWork
 * fetches the detail on an IO thread and fills the widgets on the main thread; a pull-to-refresh
 * sends the same request again. Tapping the phone goes through the CALL_PHONE permission flow
 * before dialing, and tapping a page image opens CommonOpenPictureActivity with that image's URL.
 */
package nursery.com.aorise.asnursery.ui.activity.nurseryquery;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.common.mpchartandroid.MpChartAndroidUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.Result;
import nursery.com.aorise.asnursery.ui.activity.CommonOpenPictureActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implementing BaseRefreshListener lets the pull-to-refresh layout call refresh and loadMore
 * directly on the activity.
 */
public class NurseryQueryDetailActivity extends BBBaseActivity implements  BaseRefreshListener  {

    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    @BindView(R.id.txt_nursery_name)
    TextView txtNurseryName;
    @BindView(R.id.txt_number)
    TextView txtNumber;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_yuanzhang)
    TextView txtYuanzhang;
    @BindView(R.id.imageView15)
    ImageView imageView15;
    @BindView(R.id.txt_xml)
    WebView txtXml;
    @BindView(R.id.textView11)
    TextView textView11;
    @BindView(R.id.piechartstu)
    PieChart piechartstu;
    @BindView(R.id.piecharttea)
    PieChart piecharttea;
    @BindView(R.id.horizontalChart)
    HorizontalBarChart horizontalChart;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    private SharedPreferences sp;
    /**
     * Nursery id from the launching intent, 0 when the extra is absent; it is sent as a string on
     * each request.
     */
    private int id;
    private String token;
    /**
     * Pie labels and values, two slots each, with index 0 for male and 1 for female; they are
     * rebuilt on every successful response.
     */
    private String[] xdata1;
    private int[] ydata1;
    private String[] xdata2;
    private int[] ydata2;
    private DisplayImageOptions options;
    /**
     * Last phone number received; the permission flow reads it, so a tap before the first response
     * passes null and callPhone does nothing.
     */
    private String phone;
    private String tenantId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_nursery_query_detail);
        ButterKnife.bind(this);
        //设置沉浸
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
    }


    @Override
    protected void initData() {
        sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Missing extras fall back to id 0 and an empty token, and the request is still sent with
        // these values.
        id = getIntent().getIntExtra("id", 0);
        token = sp.getString("token", "");
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.tu) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.tu) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.tu) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
                .displayer(new FadeInBitmapDisplayer(300))// 是否图片加载好后渐入的动画时间
                .build();

        // First load; the concatenation turns an id of 42 into "42".
        doNetWork("" + id, token);

    }


    @Override
    protected void initEvent() {
        pulltorefresh.setRefreshListener(this);
        // Only pull-down refresh is enabled, which is why loadMore is left empty.
        pulltorefresh.setCanLoadMore(false);
        txtPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermission();
            }
        });
        // The bridge name must match window.jsCallJavaObj in the script that setWebImageClick
        // injects. The @JavascriptInterface annotation is what exposes showBigImg to page scripts
        // on API 17 and above.
        txtXml.addJavascriptInterface(new JsCallJavaObj() {
            // 供JS调用, 响应点击图片的回调
            @Override
            @JavascriptInterface
            public void showBigImg(String url) {
                Intent intent = new Intent(NurseryQueryDetailActivity.this, CommonOpenPictureActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }, "jsCallJavaObj");
        txtXml.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The script is injected after each page finishes loading, once the img elements
                // exist, so images in reloaded content get handlers again.
                setWebImageClick(view);
            }
        });
    }


    @Override
    public void refresh() {
        // The spinner stops at once; the new request then runs in the background and updates the
        // widgets when it returns.
        pulltorefresh.finishRefresh();
        doNetWork("" + id, token);
    }

    @Override
    public void loadMore() {

    }

    @OnClick(R.id.rl_return)
    public void onViewClicked() {
        finish();
    }

    /**
     * These parameters shadow the fields of the same names; callers pass the field values in.
     */
    private void doNetWork(String id, String token) {
        System.out.println("id:::" + id);
        // The request runs on Schedulers.io and results are observed on the main thread, which
        // onNext needs because it writes to views.
        ApiService.Utils.getAidService().getNurseryDetail(null, id, token).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<NurseryQueryDetailInfo>>(this) {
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
                    public void onNext(Result<NurseryQueryDetailInfo> nurseryQueryDetailInfoResult) {
                        super.onNext(nurseryQueryDetailInfoResult);
                        System.out.println(nurseryQueryDetailInfoResult);
                        // When isRet is false nothing on screen changes, so a refresh keeps
                        // showing the previous values.
                        if (nurseryQueryDetailInfoResult.isRet()) {
                            txtNurseryName.setText(nurseryQueryDetailInfoResult.getData().getTenantName());
                            try {
                                txtNumber.setText("教师数 | " + nurseryQueryDetailInfoResult.getData().getTeaCount() + "      " + "学生数 | " + nurseryQueryDetailInfoResult.getData().getStuCount());
                                // JavaScript is switched on before loading so the image-click
                                // script injected later can run.
                                txtXml.getSettings().setJavaScriptEnabled(true);
                                // The content goes through getNewContent and is loaded as inline
                                // HTML with an empty base URL. Any exception here, or in the
                                // counts line above, is swallowed and the rest of the screen still
                                // fills.
                                txtXml.loadDataWithBaseURL("", getNewContent(nurseryQueryDetailInfoResult.getData().getNiContent()), "text/html", "utf-8", "");
                            } catch (Exception e) {

                            }
                            // The address parts are joined with no separator; a null part shows up
                            // as the text "null".
                            txtAddress.setText(nurseryQueryDetailInfoResult.getData().getProvince() + nurseryQueryDetailInfoResult.getData().getCity() + nurseryQueryDetailInfoResult.getData().getCounty() + nurseryQueryDetailInfoResult.getData().getTown() + nurseryQueryDetailInfoResult.getData().getAddress());
                            txtYuanzhang.setText("园长：" + nurseryQueryDetailInfoResult.getData().getLeader());
                            txtPhone.setText("联系方式：" + nurseryQueryDetailInfoResult.getData().getPhone());
                            // Stored without the display prefix so callPhone gets a bare number.
                            phone = nurseryQueryDetailInfoResult.getData().getPhone();
                            try {
                                ydata1 = new int[2];
                                xdata1 = new String[2];
                                xdata1[0] = "男：" + nurseryQueryDetailInfoResult.getData().getSMaleProportion() + "人";
                                xdata1[1] = "女：" + nurseryQueryDetailInfoResult.getData().getSFemaleProportion() + "人";
                                // A non-numeric or null count makes parseInt throw. The catch then
                                // shows the no-data toast and skips setPieData for the student
                                // chart, while the teacher and bar charts are still attempted in
                                // their own try blocks.
                                ydata1[0] = Integer.parseInt(nurseryQueryDetailInfoResult.getData().getSMaleProportion());
                                ydata1[1] = Integer.parseInt(nurseryQueryDetailInfoResult.getData().getSFemaleProportion());
                                List<Integer> colors1 = new ArrayList<Integer>();
                                colors1.add(Color.rgb(72, 207, 174));
                                colors1.add(Color.rgb(252, 141, 82));
                                // Colors match the values by index: the first is for male and the
                                // second for female.
                                MpChartAndroidUtil.setPieData(piechartstu, xdata1, xdata1.length, ydata1, colors1);
                                piechartstu.setDrawHoleEnabled(true);
                            } catch (Exception e) {
                                showToast(R.string.bb_nursery_statistics_nodata);
                            }
                            try {
                                ydata2 = new int[2];
                                xdata2 = new String[2];
                                xdata2[0] = "男：" + nurseryQueryDetailInfoResult.getData().getTMaleProportion() + "人";
                                xdata2[1] = "女：" + nurseryQueryDetailInfoResult.getData().getTFemaleProportion() + "人";
                                ydata2[0] = Integer.parseInt(nurseryQueryDetailInfoResult.getData().getTMaleProportion());
                                ydata2[1] = Integer.parseInt(nurseryQueryDetailInfoResult.getData().getTFemaleProportion());
                                List<Integer> colors2 = new ArrayList<Integer>();
                                colors2.add(Color.rgb(255, 206, 85));
                                colors2.add(Color.rgb(236, 135, 191));
                                MpChartAndroidUtil.setPieData(piecharttea, xdata2, xdata2.length, ydata2, colors2);
                                piecharttea.setDrawHoleEnabled(true);
                            } catch (Exception e) {
                                showToast(R.string.bb_nursery_statistics_nodata);
                            }

                            try {
                                ArrayList<String> xVals = new ArrayList<String>();
                                ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();

                                // Names and values are comma-split in parallel. For name "A,B" and
                                // value "10,20" this gives entries (10, x 0) and (20, x 1). If
                                // value has fewer parts than name, the indexing throws and the
                                // whole bar chart falls back to the no-data toast.
                                for (int i = 0; i < nurseryQueryDetailInfoResult.getData().getStuClassMap().getName().split(",").length; i++) {
                                    xVals.add(nurseryQueryDetailInfoResult.getData().getStuClassMap().getName().split(",")[i]);
                                    // BarEntry(value, xIndex) pairs each count with the label at
                                    // the same index in xVals.
                                    yVals.add(new BarEntry(Integer.parseInt(nurseryQueryDetailInfoResult.getData().getStuClassMap().getValue().split(",")[i]), i));
                                }

                                BarDataSet ds1 = new BarDataSet(yVals, "班级人数");
                                ds1.setColor(getResources().getColor(R.color.bb_3ba1ff));// 设置每条柱的颜色
                                ds1.setValueFormatter(new ValueFormatter() {
                                    @Override
                                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                                        BigDecimal b = new BigDecimal(value);
                                        // Bar labels are rounded to one decimal and then
                                        // truncated: 12.96 becomes 13.0 and shows "13", while
                                        // 12.44 becomes 12.4 and shows "12".
                                        double rounded = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                                        return "" + (int) rounded;
                                    }
                                });
                                ArrayList<BarDataSet> dataSets = new ArrayList<>();
                                dataSets.add(ds1);
                                BarData data = new BarData(xVals, dataSets);
                                MpChartAndroidUtil.showBarChart(NurseryQueryDetailActivity.this, horizontalChart, data);

                            } catch (Exception e) {
                                showToast(R.string.bb_nursery_statistics_nodata);
                            }
                        }
                    }
                });
    }

    /**
     * Declares the bridge method; the anonymous implementation in initEvent carries the annotation
     * that exposes it to JavaScript.
     */
    private interface JsCallJavaObj {

        void showBigImg(String url);

    }

    private void callPhone(String phone) {
        // Skips dialing when phone is null or the literal text "null"; an empty string still
        // starts the intent.
        if (phone != null && !phone.equals("null")) {
            Intent intent = new Intent();
            // ACTION_CALL places the call without a dialer confirmation, which is why CALL_PHONE
            // must be granted first.
            intent.setAction("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }

    private void requestPermission() {
        // Runtime permission checks exist only from API 23; below that the call goes straight
        // through.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 2 must match the case in onRequestPermissionsResult, which places
                // the call only if the permission is granted.
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CALL_PHONE},2);
            }else{
                callPhone(phone);
            }
        }else {
            callPhone(phone);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case 2:
                // An empty grantResults, as when the request is cancelled, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    callPhone(phone);
                }else{
                    Toast.makeText(this,"CALL_PHONE Denied",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // Makes every image in the page open in the full-size picture viewer when tapped
    private void setWebImageClick(WebView view) {
        // The javascript: URL runs in the loaded page and sets onclick on each img present at that
        // moment; each handler passes its own src to the bridge.
        txtXml.loadUrl("javascript:(function(){"
                + "var imgs=document.getElementsByTagName(\"img\");"
                + "for(var i=0;i<imgs.length;i++){"
                + "imgs[i].onclick=function(){"
                + "window.jsCallJavaObj.showBigImg(this.src);"
                + "}}})()");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
