/*
 * Shows a child's card-swipe entry and exit records one weekday at a time, in a pull-to-refresh
 * list with seven weekday tabs. initView reads the child id, token, tenant database name and class
 * name from the UserInfo preferences. initData puts the seven tabs into parallel lists, builds the
 * row adapter and selects today's tab. initEvent, refresh and the date picker all send the stored
 * date to the server; each reply is split into seven day lists, indexed 0 for Monday through 6 for
 * Sunday, and fills the tabs' date labels. press highlights one tab and copies that day's list
 * into the shown list, and the reply handler finds the selected tab again by its white date text,
 * so the highlight colour also serves as selection state.
 */
package nursery.com.aorise.asnursery.ui.activity.shuttlerecord;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ParseException;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.base.baseadapter.CommonAdapter;
import nursery.com.aorise.asnursery.base.baseadapter.ViewHolder;
import nursery.com.aorise.asnursery.common.ListViewForScrollView;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 接送记录
 */
public class ShuttleRecordActivity extends BBBaseActivity implements BaseRefreshListener {
    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.listview)
    ListViewForScrollView listview;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    @BindView(R.id.txt_date1)
    TextView txtDate1;
    @BindView(R.id.txt_xq1)
    TextView txtXq1;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.txt_xq2)
    TextView txtXq2;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.txt_xq3)
    TextView txtXq3;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.txt_xq4)
    TextView txtXq4;
    @BindView(R.id.ll4)
    LinearLayout ll4;
    @BindView(R.id.txt_xq5)
    TextView txtXq5;
    @BindView(R.id.ll5)
    LinearLayout ll5;
    @BindView(R.id.txt_xq6)
    TextView txtXq6;
    @BindView(R.id.ll6)
    LinearLayout ll6;
    @BindView(R.id.txt_class_name)
    TextView txtClassName;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.txt_xq7)
    TextView txtXq7;
    @BindView(R.id.ll7)
    LinearLayout ll7;
    @BindView(R.id.img_choose_date)
    ImageView imgChooseDate;
    @BindView(R.id.txt_date2)
    TextView txtDate2;
    @BindView(R.id.txt_date3)
    TextView txtDate3;
    @BindView(R.id.txt_date4)
    TextView txtDate4;
    @BindView(R.id.txt_date5)
    TextView txtDate5;
    @BindView(R.id.txt_date6)
    TextView txtDate6;
    @BindView(R.id.txt_date7)
    TextView txtDate7;
    /**
     * Preferences file "UserInfo", the source of the request parameters and the class name.
     */
    private SharedPreferences sp;
    private int childId;
    private String token;
    /**
     * Read from the "nLesseeDb" key and passed as the nLesseeDb request parameter.
     */
    private String nblssDb;
    /**
     * Date in yyyy-MM-dd form sent as cStampTime; it is replaced when a date is picked and reused
     * by refresh.
     */
    private String date;
    private String date1;
    /**
     * The three tab lists are parallel: index p refers to the same tab (ll, txt_xq, txt_date) in
     * each, in Monday-to-Sunday order.
     */
    private List<LinearLayout> linearLayoutList = new ArrayList<>();
    private List<TextView> txt_xq_list = new ArrayList<>();
    private List<TextView> txt_date_list = new ArrayList<>();
    /**
     * Rows the list view shows; press and onNext clear and refill it and then notify the adapter.
     */
    private List<RecordInfo.RMondayBean> data = new ArrayList<>();
    /**
     * data1 to data7 hold the last reply's records for Monday through Sunday.
     */
    private List<RecordInfo.RMondayBean> data1 = new ArrayList<>();
    private List<RecordInfo.RMondayBean> data2 = new ArrayList<>();
    private List<RecordInfo.RMondayBean> data3 = new ArrayList<>();
    private List<RecordInfo.RMondayBean> data4 = new ArrayList<>();
    private List<RecordInfo.RMondayBean> data5 = new ArrayList<>();
    private List<RecordInfo.RMondayBean> data6 = new ArrayList<>();
    private List<RecordInfo.RMondayBean> data7 = new ArrayList<>();

    /**
     * Day lists by tab index, so dataList.get(2) is Wednesday; it stays empty until the first
     * successful reply.
     */
    private List<List<RecordInfo.RMondayBean>> dataList = new ArrayList<>();

    private CommonAdapter<RecordInfo.RMondayBean> adapter;

    @Override
    protected void initView() {
        // The layout must be inflated before ButterKnife.bind, because binding looks up every R.id
        // view above in it.
        setContentView(R.layout.activity_shuttle_record);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
        //这里获取数据的子ID
        sp = getSharedPreferences("UserInfo", 0);
        // A missing childId falls back to 0, which is still sent in the request as the string "0".
        childId = sp.getInt("childId", 0);
        token = sp.getString("token", "");
        nblssDb = sp.getString("nLesseeDb", "");

        txtClassName.setText(sp.getString("className", ""));//获取班级名称
        System.out.println("班级：：" + sp.getString("className", ""));

    }

    @Override
    protected void initData() {
        date = gettime();
        date1 = getriqi();


        //日期列表list
        linearLayoutList.add(ll1);
        linearLayoutList.add(ll2);
        linearLayoutList.add(ll3);
        linearLayoutList.add(ll4);
        linearLayoutList.add(ll5);
        linearLayoutList.add(ll6);
        linearLayoutList.add(ll7);

        //星期列表list
        txt_xq_list.add(txtXq1);
        txt_xq_list.add(txtXq2);
        txt_xq_list.add(txtXq3);
        txt_xq_list.add(txtXq4);
        txt_xq_list.add(txtXq5);
        txt_xq_list.add(txtXq6);
        txt_xq_list.add(txtXq7);

        //日期列表list
        txt_date_list.add(txtDate1);
        txt_date_list.add(txtDate2);
        txt_date_list.add(txtDate3);
        txt_date_list.add(txtDate4);
        txt_date_list.add(txtDate5);
        txt_date_list.add(txtDate6);
        txt_date_list.add(txtDate7);

        //适配器
        adapter = new CommonAdapter<RecordInfo.RMondayBean>(this, R.layout.activity_shuttle_record_item, data) {
            @Override
            protected void convert(ViewHolder holder, final RecordInfo.RMondayBean item, int position) {
                // Drops the last two characters of the stamp time for display; a value shorter
                // than two characters would throw StringIndexOutOfBoundsException.
                holder.setText(R.id.txt_date, item.getCStampTime().substring(0,item.getCStampTime().length()-2));
                // Type 1 is titled as entering the campus and type 2 as leaving; any other value
                // sets no title.
                if (item.getCType() == 1) {
                    holder.setText(R.id.txt_title, item.getStudentName() + "刷卡进入校园");
                } else if (item.getCType() == 2) {
                    holder.setText(R.id.txt_title, item.getStudentName() + "刷卡离开校园");
                }
                // The detail screen gets the record's name, time, equipment, type and photo as
                // extras.
                holder.getView(R.id.img_xq).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ShuttleRecordActivity.this, ShuttleRecordDetailActivity.class);
                        intent.putExtra("name", item.getStudentName());
                        intent.putExtra("time", item.getCStampTime());
                        intent.putExtra("address", item.getCEquipment());
                        intent.putExtra("type", item.getCType());
                        intent.putExtra("photo", item.getCPhoto());
                        startActivity(intent);
                    }
                });
            }
        };
        listview.setAdapter(adapter);
        java.util.Calendar cal = java.util.Calendar.getInstance();
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 2 gives Monday = 0
        // through Saturday = 5 and Sunday = -1. For example, Wednesday is 4, giving 2, which
        // selects the third tab.
        int j = cal.get(java.util.Calendar.DAY_OF_WEEK) - 2;
        System.out.println("dangqian::" + j);
        // Sunday's -1 is moved to 6, the last tab; here press only sets the highlight, since
        // dataList is still empty.
        if (j == -1) {
            j = 6;
            press(j);
        } else {
            press(j);
        }
    }

    @Override
    protected void initEvent() {
        // The first request; onNext depends on txt_date_list, dataList and the adapter that
        // initData sets up.
        doNetWork("" + childId, nblssDb, date, token);
        pulltorefresh.setRefreshListener(this);
        // Only pull-down refresh is used; load-more is turned off, so loadMore is left empty.
        pulltorefresh.setCanLoadMore(false);

    }

    /**
     * 网络请求（接送记录）
     */
    private void doNetWork(final String childId, String nLesseeDb, String cStampTime, String token) {
        // The request runs on the io scheduler and results come back on the main thread, where
        // onNext may safely touch views and the adapter.
        ApiService.Utils.getAidService()
                .getRelayList(childId, nLesseeDb, cStampTime, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<RecordInfo>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure only a toast is shown; the lists and highlighted tab keep
                        // their earlier contents.
                        showToast(R.string.bb_network_error);
                    }

                    @Override
                    public void onNext(Result<RecordInfo> result) {
                        super.onNext(result);
                        System.out.println(result.toString());
                        // A reply with ret false leaves the screen as it was.
                        if (result.isRet()) {
                            // All lists are cleared first so repeated requests replace records
                            // instead of adding to them.
                            dataList.clear();
                            data1.clear();
                            data2.clear();
                            data3.clear();
                            data4.clear();
                            data5.clear();
                            data6.clear();
                            data7.clear();
                            data.clear();
                            // Each weekday getter must return a non-null list, or the loop throws
                            // NullPointerException.
                            for (int i = 0; i < result.getData().getrMonday().size(); i++) {
                                data1.add(result.getData().getrMonday().get(i));
                            }
                            for (int i = 0; i < result.getData().getrTuesday().size(); i++) {
                                data2.add(result.getData().getrTuesday().get(i));
                            }
                            for (int i = 0; i < result.getData().getrWednesday().size(); i++) {
                                data3.add(result.getData().getrWednesday().get(i));
                            }
                            for (int i = 0; i < result.getData().getrThursday().size(); i++) {
                                data4.add(result.getData().getrThursday().get(i));
                            }
                            for (int i = 0; i < result.getData().getrFriday().size(); i++) {
                                data5.add(result.getData().getrFriday().get(i));
                            }
                            for (int i = 0; i < result.getData().getrSaturday().size(); i++) {
                                data6.add(result.getData().getrSaturday().get(i));
                            }
                            for (int i = 0; i < result.getData().getrSunday().size(); i++) {
                                data7.add(result.getData().getrSunday().get(i));
                            }

                            // getDateList must hold at least seven entries, one per tab label, or
                            // get(i) throws IndexOutOfBoundsException.
                            for (int i = 0; i < txt_date_list.size(); i++) {
                                txt_date_list.get(i).setText(result.getData().getDateList().get(i));
                            }
                            dataList.add(data1);
                            dataList.add(data2);
                            dataList.add(data3);
                            dataList.add(data4);
                            dataList.add(data5);
                            dataList.add(data6);
                            dataList.add(data7);

                            // 选中的那一天日期文字为白色，显示那一天的记录
                            for (int i = 0; i < txt_date_list.size(); i++) {
                                // press set white text only on the selected tab's date, so exactly
                                // that day's records are copied in. If no tab is white, the shown
                                // list stays empty.
                                if (txt_date_list.get(i).getCurrentTextColor() == getResources().getColor(R.color.bb_ffffff)) {
                                    for (int j = 0; j < dataList.get(i).size(); j++) {
                                        data.add(dataList.get(i).get(j));
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @OnClick({R.id.rl_return, R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5, R.id.ll6, R.id.ll7, R.id.img_choose_date})

    public void onViewClicked(View view) {
        // Weekday tabs switch the shown day from the cached reply without a new request; only a
        // picked date triggers a request.
        switch (view.getId()) {
            case R.id.rl_return:
                finish();
                break;
            case R.id.img_choose_date:
                // c starts at now, which is the dialog's initial date, and is then set to the
                // chosen date.
                final java.util.Calendar c = java.util.Calendar.getInstance();
                new DatePickerDialog(ShuttleRecordActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based like Calendar's month, so it is passed
                        // straight through; the "MM" pattern then prints it one-based, so month 0
                        // becomes "01".
                        c.set(year, monthOfYear, dayOfMonth);
                        // The field date is overwritten here, so later refreshes ask for the
                        // picked date.
                        date = (String) DateFormat.format("yyyy-MM-dd", c);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            // The local Date shadows the field only inside this try block; the
                            // request below still uses the String field.
                            Date date = format.parse(ShuttleRecordActivity.this.date);
                            System.out.println("week:" + getWeek(date));
                            // getWeek() formats with the Chinese locale, so these labels match
                            // whatever the device language. If none match, no day is highlighted,
                            // but the request below is still sent.
                            if (getWeek(date).equals("周一")) {
                                press(0);
                            } else if (getWeek(date).equals("周二")) {
                                press(1);
                            } else if (getWeek(date).equals("周三")) {
                                press(2);
                            } else if (getWeek(date).equals("周四")) {
                                press(3);
                            } else if (getWeek(date).equals("周五")) {
                                press(4);
                            } else if (getWeek(date).equals("周六")) {
                                press(5);
                            } else if (getWeek(date).equals("周日")) {
                                press(6);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        } catch (java.text.ParseException e) {
                            e.printStackTrace();
                        }
                        // Sent even if parsing failed, using the already updated field date.
                        doNetWork("" + childId, nblssDb, date, token);
                    }
                }, c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.ll1:
                press(0);
                break;
            case R.id.ll2:
                press(1);
                break;
            case R.id.ll3:
                press(2);
                break;
            case R.id.ll4:
                press(3);
                break;
            case R.id.ll5:
                press(4);
                break;
            case R.id.ll6:
                press(5);
                break;
            case R.id.ll7:
                press(6);
                break;
        }
    }

    /**
     * 处理各种点击之后的逻辑判断
     */
    private void press(int i) {
        // Called before any reply, press finds dataList empty, and the catch below leaves data
        // empty.
        data.clear();
        for (int p = 0; p < linearLayoutList.size(); p++) {
            if (p == i) {
                // The selected tab gets a green background and white weekday and date text; the
                // others get white backgrounds and grey text.
                linearLayoutList.get(p).setBackgroundResource(R.color.bb_46d9ac);
                txt_xq_list.get(p).setTextColor(getResources().getColor(R.color.bb_ffffff));
                txt_date_list.get(p).setTextColor(getResources().getColor(R.color.bb_ffffff));
            } else {
                linearLayoutList.get(p).setBackgroundResource(R.color.bb_ffffff);
                txt_xq_list.get(p).setTextColor(getResources().getColor(R.color.bb_333333));
                txt_date_list.get(p).setTextColor(getResources().getColor(R.color.bb_777777));
            }

        }
        try {
            // dataList.get(i) throws IndexOutOfBoundsException while dataList is empty, which the
            // catch below swallows.
            for (int j = 0; j < dataList.get(i).size(); j++) {
                data.add(dataList.get(i).get(j));
            }
        } catch (Exception e) {
            // 数据尚未加载时忽略
        }
        // Notifying still runs after a caught failure, so the list shows no rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        // The refresh indicator is closed at once, before the request returns; results arrive
        // later through onNext.
        pulltorefresh.finishRefresh();
        doNetWork("" + childId, nblssDb, date, token);
    }

    @Override
    public void loadMore() {

    }

    /**
     * The "E" pattern uses the Chinese locale, so the returned day abbreviation does not depend
     * on the device language.
     */
    public static String getWeek(Date date) {
        // "E" yields the short weekday name that onDateSet compares against its seven labels.
        SimpleDateFormat format = new SimpleDateFormat("E", Locale.CHINA);
        String str = format.format(date);
        return str;
    }

}
