/*
 * Shows a regional childcare statistics screen with five charts: two pie charts of male and female
 * students and teachers, a horizontal bar chart of named summary values, a bar chart of toddlers
 * per year and a line chart of enrolment per year. initData reads region codes and a token from
 * the "UserInfo" preferences, and initEvent and each pull-to-refresh pass them to doNetWork.
 * doNetWork runs the request on an IO thread and handles the Result on the main thread. There each
 * chart is filled in its own try block, so one malformed part shows a no-data toast without
 * stopping the other charts.
 */
package nursery.com.aorise.asnursery.ui.activity.nurserystatistics;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 托儿所统计
 */
public class NurseryStatisticsActivity extends BBBaseActivity implements BaseRefreshListener{


    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;

    @BindView(R.id.piechartstu)
    PieChart piechartstu;
    @BindView(R.id.piecharttea)
    PieChart piecharttea;
    @BindView(R.id.barchart)
    BarChart barchart;
    @BindView(R.id.linechart)
    LineChart linechart;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    @BindView(R.id.horizontalChart)
    HorizontalBarChart horizontalChart;
    /**
     * Preferences file "UserInfo", opened in initData; its values are copied into the four string
     * fields below, which every request reuses.
     */
    private SharedPreferences sp;
    private String provinceCode;
    private String cityCode;
    private String nCountyCode;
    private String token;
    //托儿所统计
    private int[] ydata1;
    /**
     * Label and value arrays for the two pie charts, the 1 pair for students and the 2 pair for
     * teachers. Each response replaces them with new two-slot arrays, index 0 male and index 1
     * female.
     */
    private String xdata1[];
    private int[] ydata2;
    private String xdata2[];

    /**
     * Inflates the layout and binds the views so later chart code finds them; the status bar
     * colour and light mode are set after the content view.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_nursery_statistics);
        ButterKnife.bind(this);
        //设置状态栏颜色
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);

    }

    @Override
    protected void initData() {
        // Missing keys fall back to the default given here, and that default is then sent as-is in
        // the request.
        sp = getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
        provinceCode = sp.getString("provinceCode", "");
        cityCode = sp.getString("cityCode", "");
        nCountyCode = sp.getString("countyCode", "");
        token = sp.getString("token", "");
    }

    /**
     * Needs the fields filled by initData, since the first request is sent here with them.
     */
    @Override
    protected void initEvent() {
        pulltorefresh.setRefreshListener(this);
        // Only pull-down refresh is used; loadMore is left empty.
        pulltorefresh.setCanLoadMore(false);

        doNetWork(provinceCode, cityCode, nCountyCode, token);
    }

    /**
     * The refresh indicator is closed at once, before the new request has answered; the charts
     * update later in onNext.
     */
    @Override
    public void refresh() {
        pulltorefresh.finishRefresh();
        doNetWork(provinceCode, cityCode, nCountyCode, token);
    }

    //托幼机构总览
    private void doNetWork(String provinceCode, String cityCode, String countyCode, String userToken) {

        // The call runs and is unsubscribed on an IO thread, while the callbacks run on the
        // Android main thread, which they need because they write to chart views.
        ApiService.Utils.getAidService()
                .getNurseryStatistics(provinceCode, cityCode, countyCode, userToken)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new CustomSubscriber<Result<NurseryStatisticsInfo>>(this) {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    // Only a toast is shown on failure; the charts keep whatever they showed
                    // before.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(R.string.bb_network_error);
                    }

                    @Override
                    public void onNext(Result<NurseryStatisticsInfo> nurseryStatisticsInfoResult) {
                        super.onNext(nurseryStatisticsInfoResult);
                        System.out.println(nurseryStatisticsInfoResult.toString());
                        // When the flag is false nothing is drawn and no message is shown.
                        if (nurseryStatisticsInfoResult.isRet()) {

                            //学生男女人数
                            try {
                                // Any null along getData().getPieChartInfo() throws here and is
                                // caught below, so only this pie chart is skipped. Example:
                                // stuMaleProportion 30 and stuFemaleProportion 25 give labels
                                // "男：30人" and "女：25人" and slices of 30 and 25.
                                ydata1 = new int[2];
                                xdata1 = new String[2];

                                xdata1[0] = "男：" + nurseryStatisticsInfoResult.getData().getPieChartInfo().getStuMaleProportion() + "人";
                                xdata1[1] = "女：" + nurseryStatisticsInfoResult.getData().getPieChartInfo().getStuFemaleProportion() + "人";

                                ydata1[0] = nurseryStatisticsInfoResult.getData().getPieChartInfo().getStuMaleProportion();
                                ydata1[1] = nurseryStatisticsInfoResult.getData().getPieChartInfo().getStuFemaleProportion();

                                //设置颜色
                                List<Integer> list = new ArrayList<Integer>();
                                // The first colour goes to the male slice at index 0, the second
                                // to the female slice.
                                list.add(Color.rgb(72, 207, 174));
                                list.add(Color.rgb(252, 141, 82));
                                //填充数据
                                MpChartAndroidUtil.setPieData(piechartstu, xdata1, xdata1.length, ydata1, list);
                            } catch (Exception e) {
                                showToast(R.string.bb_nursery_statistics_nodata);
                            }

                            //教师男女人数
                            try {
                                // Same steps as the student chart, with the teacher counts and a
                                // different colour pair.
                                ydata2 = new int[2];
                                xdata2 = new String[2];

                                xdata2[0] = "男：" + nurseryStatisticsInfoResult.getData().getPieChartInfo().getTeaMaleProportion() + "人";
                                xdata2[1] = "女：" + nurseryStatisticsInfoResult.getData().getPieChartInfo().getTeaFemaleProportion() + "人";

                                ydata2[0] = nurseryStatisticsInfoResult.getData().getPieChartInfo().getTeaMaleProportion();
                                ydata2[1] = nurseryStatisticsInfoResult.getData().getPieChartInfo().getTeaFemaleProportion();

                                //设置颜色
                                List<Integer> list = new ArrayList<Integer>();
                                list.add(Color.rgb(255, 206, 85));
                                list.add(Color.rgb(236, 135, 191));
                                //填充数据
                                MpChartAndroidUtil.setPieData(piecharttea, xdata2, xdata2.length, ydata2, list);
                            } catch (Exception e) {
                                showToast(R.string.bb_nursery_statistics_nodata);
                            }

                            //托幼机构总览bar
                            try {
                                // Each summary item becomes one bar: its name goes to xVals at
                                // position i and its value to a BarEntry with x index i, so names
                                // and bars stay aligned by index. An empty list gives a chart with
                                // no bars; a null list throws and shows the toast.
                                ArrayList<String> xVals = new ArrayList<String>();
                                ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
                                for (int i = 0; i < nurseryStatisticsInfoResult.getData().getSummaryGraph().size(); i++) {
                                    xVals.add(nurseryStatisticsInfoResult.getData().getSummaryGraph().get(i).getName());
                                    yVals.add(new BarEntry(nurseryStatisticsInfoResult.getData().getSummaryGraph().get(i).getValue(), i));
                                }
                                BarDataSet set1 = new BarDataSet(yVals, "学校数量");
                                set1.setColor(getResources().getColor(R.color.bb_3ba1ff));
                                // Rounds the value to one decimal place half up, then drops the
                                // fraction with the int cast, so bars show whole numbers. For
                                // example, 12.96 becomes 13.0 and prints "13", while 12.94 becomes
                                // 12.9 and prints "12".
                                set1.setValueFormatter(new ValueFormatter() {
                                    @Override
                                    public String getFormattedValue(float v, Entry entry, int i, ViewPortHandler viewPortHandler) {
                                        double d1 = new BigDecimal(v).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                                        return (int) d1 + "";
                                    }
                                });
                                ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
                                dataSets.add(set1); // add the datasets

                                // create a data object with the datasets
                                BarData data = new BarData(xVals, dataSets);

                                // The horizontal summary chart is drawn by showBarChart; the
                                // per-year chart below uses showBarChart1 and the line chart
                                // showChart2.
                                MpChartAndroidUtil.showBarChart(NurseryStatisticsActivity.this, horizontalChart, data);
                            } catch (Exception e) {
                                showToast(R.string.bb_nursery_statistics_nodata);
                            }
                            //托幼机构幼儿bar
                            try {
                                ArrayList<String> xVals = new ArrayList<String>();

                                // year and value are comma-separated strings matched by position.
                                // For example, year "2016,2017" with value "40,52" gives bars of
                                // 40 and 52 over 2016 and 2017. A null string, or a value item
                                // that Integer.parseInt rejects such as an empty one, throws and
                                // ends in the no-data toast.
                                String[] year = nurseryStatisticsInfoResult.getData().getToddlerYearGraph().getYear().split(",");
                                String[] value = nurseryStatisticsInfoResult.getData().getToddlerYearGraph().getValue().split(",");

                                for (int i = 0; i < year.length; i++) {
                                    xVals.add(year[i]);
                                }
                                ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
                                // Labels and entries are built in separate loops, so the two lists
                                // can differ in length without an exception here.
                                for (int i = 0; i < value.length; i++) {
                                    yVals.add(new BarEntry(Integer.parseInt(value[i]), i));
                                }
                                BarDataSet set1 = new BarDataSet(yVals, "人数");
                                set1.setColor(getResources().getColor(R.color.bb_fdba4f));
                                set1.setValueFormatter(new ValueFormatter() {
                                    @Override
                                    public String getFormattedValue(float v, Entry entry, int i, ViewPortHandler viewPortHandler) {
                                        double d1 = new BigDecimal(v).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                                        return (int) d1 + "";
                                    }
                                });
                                ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
                                dataSets.add(set1); // add the datasets

                                // create a data object with the datasets
                                BarData data = new BarData(xVals, dataSets);
                                MpChartAndroidUtil.showBarChart1(NurseryStatisticsActivity.this, barchart, data);
                            } catch (Exception e) {
                                showToast(R.string.bb_nursery_statistics_nodata);
                            }
                            //托幼机构入园情况折线
                            try {
                                // Uses the same comma-separated pairing as the toddler chart, but
                                // one loop over year also reads value[i]. If value has fewer items
                                // than year, the index throws and the catch shows the no-data
                                // toast.
                                String[] year = nurseryStatisticsInfoResult.getData().getFoldLineDiagram().getYear().split(",");
                                String[] value = nurseryStatisticsInfoResult.getData().getFoldLineDiagram().getValue().split(",");

                                ArrayList<String> xVals = new ArrayList<String>();
                                ArrayList<Entry> vals1 = new ArrayList<Entry>();
                                for (int i = 0; i < year.length; i++) {
                                    xVals.add(year[i]);
                                    vals1.add(new Entry(Integer.parseInt(value[i]), i));
                                }

                                LineDataSet set1;
                                set1 = new LineDataSet(vals1, "人数");
                                // Draws a thin line with small point markers; a highlighted point
                                // is drawn in black.
                                set1.setLineWidth(0.5f);
                                set1.setCircleSize(1.75f);
                                set1.setColor(getResources().getColor(R.color.bb_5FB2FF));
                                set1.setCircleColor(getResources().getColor(R.color.bb_5FB2FF));
                                set1.setHighLightColor(Color.BLACK);
                                // Same rounding as the bar labels: one decimal place half up, then
                                // truncated to a whole number.
                                set1.setValueFormatter(new ValueFormatter() {
                                    @Override
                                    public String getFormattedValue(float v, Entry entry, int i, ViewPortHandler viewPortHandler) {
                                        double d1 = new BigDecimal(v).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                                        return (int) d1 + "";
                                    }
                                });

                                ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
                                dataSets.add(set1); // add the datasets

                                // create a data object with the datasets
                                LineData data = new LineData(xVals, dataSets);

                                MpChartAndroidUtil.showChart2(NurseryStatisticsActivity.this, linechart, data);
                            } catch (Exception E) {
                                showToast(R.string.bb_nursery_statistics_nodata);
                            }
                        }
                    }
                });

    }
    /**
     * Left empty; load-more is turned off in initEvent.
     */
    @Override
    public void loadMore() {
    }

    /**
     * The return button closes the screen; ButterKnife wires the click through the generated
     * binding.
     */
    @OnClick(R.id.rl_return)
    public void onViewClicked() {
        //返回
        finish();
    }

    /**
     * Binds the annotated views with ButterKnife after the base class's onCreate has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
