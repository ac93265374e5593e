/*
 * Shows attendance statistics for a date range and, for a single day, a grid of students grouped
 * by leave, absence and attendance. initData reads the tenant value, user type and token from the
 * "UserInfo" preferences. User type 1 gets a class spinner, the range statistics and the student
 * grid for the first stored class. User type 5 hides the class chooser and the llJiaoshi section
 * and loads a different statistics call. Each request is subscribed on an RxJava io thread and
 * writes to views on the main thread, and the static refresh flag lets onResume reload the grid.
 */
package nursery.com.aorise.asnursery.ui.activity.signstatistics;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.base.baseadapter.CommonAdapter;
import nursery.com.aorise.asnursery.base.baseadapter.ViewHolder;
import nursery.com.aorise.asnursery.base.recyclerview.BaseRecyclerAdapter;
import nursery.com.aorise.asnursery.base.recyclerview.BaseRecyclerHolder;
import nursery.com.aorise.asnursery.base.recyclerview.ExStaggeredGridLayoutManager;
import nursery.com.aorise.asnursery.common.ReSpinner;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.Result;
import nursery.com.aorise.asnursery.network.entity.response.UserInfo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Work is split into initView for layout and binding, initData for session values and first loads,
 * and initEvent for the spinner listener, all overrides of the base activity.
 */
public class SignStatisticsActivity extends BBBaseActivity {


    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.txt_start)
    TextView txtStart;
    @BindView(R.id.ll_start)
    LinearLayout llStart;
    @BindView(R.id.ll_end)
    LinearLayout llEnd;
    @BindView(R.id.txt_end)
    TextView txtEnd;
    @BindView(R.id.txt_query)
    TextView txtQuery;
    @BindView(R.id.txt_today)
    TextView txtToday;
    @BindView(R.id.ll_jiaoshi)
    LinearLayout llJiaoshi;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.txt_total)
    TextView txtTotal;
    @BindView(R.id.txt_chuqin)
    TextView txtChuqin;
    @BindView(R.id.txt_qingjiashu)
    TextView txtQingjiashu;
    @BindView(R.id.txt_qingjialv)
    TextView txtQingjialv;
    @BindView(R.id.textView13)
    TextView textView13;
    @BindView(R.id.txt_title_total)
    TextView txtTitleTotal;
    @BindView(R.id.ll_01)
    LinearLayout ll01;
    @BindView(R.id.ll_02)
    LinearLayout ll02;
    @BindView(R.id.ll_03)
    LinearLayout ll03;
    @BindView(R.id.ll_04)
    LinearLayout ll04;
    @BindView(R.id.gridView)
    RecyclerView gridView;
    @BindView(R.id.ll_kaoqin_time)
    LinearLayout llKaoqinTime;
    @BindView(R.id.txt_kaoqin_time)
    TextView txtKaoqinTime;
    @BindView(R.id.imageView10)
    ImageView imageView10;
    @BindView(R.id.txt_kaoqin_query)
    TextView txtKaoqinQuery;
    @BindView(R.id.txt_title_attendance)
    TextView txtTitleAttendance;
    @BindView(R.id.ll_choose_class)
    LinearLayout llChooseClass;
    @BindView(R.id.textView15)
    TextView textView15;
    @BindView(R.id.txt_class)
    TextView txtClass;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.spinner)
    ReSpinner spinner;
    @BindView(R.id.imageView11)
    ImageView imageView11;

    /**
     * Classes parsed from the stored classList JSON; a spinner position indexes this list, so the
     * spinner rows and the classId lookups stay in step.
     */
    private List<UserInfo.ClassListBean> listClass = new ArrayList<>();
    private CommonAdapter<UserInfo.ClassListBean> spinnerAdapter;
    /**
     * Built over leaveAdapterData itself, so refilling that list in place and calling
     * notifyDataSetChanged is enough to redraw the grid.
     */
    private BaseRecyclerAdapter<SignStatisticLeaveAllInfo> leaveAdapter;
    /**
     * Backing list for the student grid; it is cleared and refilled on every successful grid load,
     * never replaced.
     */
    private List<SignStatisticLeaveAllInfo> leaveAdapterData = new ArrayList<>();
    private String nLesseeDb;
    /**
     * Set to today's date once in initData; txt_today restores the range fields to these stored
     * values rather than calling gettime() again.
     */
    private String startDate;
    private String endDate;
    /**
     * Read with 0 as the default; only 1 and 5 have a branch in initData, so any other value
     * leaves the screen with no data loaded.
     */
    private int userType;
    private String token;
    /**
     * Id of the selected class, sent as a string to the teacher-side calls; only user type 1
     * assigns it, otherwise it keeps the int default of 0.
     */
    private int classId;
    private SharedPreferences sp;
    private Gson gson;
    private String classList;
    /**
     * Day shown by the student grid and passed on to the change-state screen; it only changes when
     * txt_kaoqin_query accepts the picked date.
     */
    private String kaoqinTime;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sign_statistics);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
        gridView.setFocusable(false);
    }

    public static int getRefresh() {
        return refresh;
    }

    public static void setRefresh(int refresh) {
        SignStatisticsActivity.refresh = refresh;
    }

    /**
     * Set to 1 after each successful grid load; onResume reloads the grid only when it is 2, and
     * being static and public it can be set from outside this instance through setRefresh.
     */
    public static int refresh = 1;

    @Override
    protected void initData() {
        gson = new Gson();
        // All session values come from the private UserInfo preferences; missing strings default
        // to empty.
        sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
        nLesseeDb = sp.getString("nLesseeDb", "");
        userType = sp.getInt("userType", 0);
        token = sp.getString("token", "");
        // All three dates start at the same gettime() value, so the range fields and the grid open
        // on the same day.
        startDate = gettime();
        endDate = gettime();
        kaoqinTime = gettime();
        txtKaoqinTime.setText(kaoqinTime);
        txtStart.setText(startDate);
        txtEnd.setText(endDate);
        if (userType == 1) {
            classList = sp.getString("classList", "");
            // The class list is stored as JSON; element 0 is read straight after, so this path
            // needs a stored list holding at least one class.
            listClass = gson.fromJson(classList, new TypeToken<List<UserInfo.ClassListBean>>() {
            }.getType());
            spinnerAdapter = new CommonAdapter<UserInfo.ClassListBean>(this, R.layout.spinner_item, listClass) {
                @Override
                protected void convert(ViewHolder holder, UserInfo.ClassListBean classListBean, int position) {
                    // Each spinner row shows grade name followed by class name, the same text
                    // later put into txtClass.
                    holder.setText(R.id.txt_title, classListBean.getGradeName() + classListBean.getCName() + "");
                }
            };

            spinner.setAdapter(spinnerAdapter);
            // Shows and selects the first class without waiting for a spinner event; the classId
            // set here drives both loads at the end of this branch.
            txtClass.setText(listClass.get(0).getGradeName() + listClass.get(0).getCName() + "");

            classId = listClass.get(0).getId();
            // Each cell gets a background and a click listener chosen by its state; every listener
            // opens SignStatisticsChangeStateActivity with the state, the record id, where set to
            // 1, and the grid's day.
            leaveAdapter = new BaseRecyclerAdapter<SignStatisticLeaveAllInfo>(this, leaveAdapterData, R.layout.activity_sign_statistics_leave_student_item) {
                @Override
                public void convert(final BaseRecyclerHolder holder, final SignStatisticLeaveAllInfo item, int position, boolean isScrolling) {
                    holder.setText(R.id.txt_name, item.getName());
                    ImageView img = (ImageView) holder.getView(R.id.img);
                    RelativeLayout rl_bg = (RelativeLayout) holder.getView(R.id.rl_bg);
                    // State 1 comes from the leave list, 2 from absence and 3 from attendance, as
                    // assigned in getLeaveStudentJiaoshi; the three branches differ only in
                    // drawable and state extra, and any other state gets neither.
                    if (item.getState() == 1) {
                        rl_bg.setBackgroundResource(R.drawable.bb_qingjia_bg);
                        rl_bg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(SignStatisticsActivity.this, SignStatisticsChangeStateActivity.class);
                                intent.putExtra("state",1);
                                intent.putExtra("id",item.getId());
                                intent.putExtra("where",1);
                                // Sends kaoqinTime rather than the range fields, so the opened
                                // screen works on the same day the grid is showing.
                                intent.putExtra("time",kaoqinTime);
                                startActivity(intent);
                            }
                        });
                    } else if (item.getState() == 2) {
                        rl_bg.setBackgroundResource(R.drawable.bb_queqin_bg);
                        rl_bg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(SignStatisticsActivity.this, SignStatisticsChangeStateActivity.class);
                                intent.putExtra("state",2);
                                intent.putExtra("id",item.getId());
                                intent.putExtra("where",1);
                                intent.putExtra("time",kaoqinTime);
                                startActivity(intent);
                            }
                        });
                    } else if (item.getState() == 3) {
                        rl_bg.setBackgroundResource(R.drawable.bb_qiandao_bg);
                        rl_bg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(SignStatisticsActivity.this, SignStatisticsChangeStateActivity.class);
                                intent.putExtra("state",3);
                                intent.putExtra("id",item.getId());
                                intent.putExtra("where",1);
                                intent.putExtra("time",kaoqinTime);
                                startActivity(intent);
                            }
                        });
                    }
                }
            };
            // Four columns laid out vertically.
            ExStaggeredGridLayoutManager linearLayoutManager = new ExStaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
            gridView.setLayoutManager(linearLayoutManager);
            gridView.setAdapter(leaveAdapter);
            // The range statistics use startDate and endDate, both today here, while the grid uses
            // kaoqinTime.
            getStaticRecordJiaoshi(nLesseeDb, startDate, endDate, classId + "", token);
            getLeaveStudentJiaoshi(classId + "", nLesseeDb, kaoqinTime, token);
        } else if (userType == 5) {
            // The class chooser is hidden because this user type never fills listClass or sets a
            // spinner adapter.
            llChooseClass.setVisibility(View.GONE);
            llJiaoshi.setVisibility(View.GONE);
            // classId is not assigned on this path, so the request carries the field's default of
            // 0.
            getStaticRecordYuanzhang(nLesseeDb, classId, startDate, endDate, token);
        }

    }

    @Override
    protected void initEvent() {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                txtClass.setText(listClass.get(i).getGradeName() + listClass.get(i).getCName() + "");
                // Both the range statistics and the per-student grid follow the selected class.
                // The range statistics use the dates shown in the range fields.
                classId = listClass.get(i).getId();
                // Reading the text views means a range that was picked but not yet queried is
                // applied as soon as the class changes.
                getStaticRecordJiaoshi(nLesseeDb, txtStart.getText().toString(), txtEnd.getText().toString(), classId + "", token);
                // The grid keeps kaoqinTime, so a day picked in txtKaoqinTime without pressing its
                // own query button is not used here.
                getLeaveStudentJiaoshi(classId + "", nLesseeDb, kaoqinTime, token);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Date rows only open a picker that changes a text view; requests are sent from the two query
     * buttons, txt_today and the spinner listener.
     */
    @OnClick({R.id.ll_choose_class, R.id.ll_kaoqin_time, R.id.txt_kaoqin_query, R.id.ll_start, R.id.ll_end, R.id.txt_query, R.id.txt_today, R.id.rl_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_class:
                // The row acts as a trigger for the spinner popup; the choice is handled by the
                // listener set in initEvent.
                spinner.performClick();
                break;
            case R.id.ll_kaoqin_time:
                settime(txtKaoqinTime);
                break;
            case R.id.txt_kaoqin_query:
                // The picked day and today are both passed through getTime and compared; a later
                // day is refused with a toast and kaoqinTime stays as it was.
                if ((getTime(txtKaoqinTime.getText().toString())) > getTime(gettime())) {
                    showToast("查询时间不能大于今日");
                } else {
                    // kaoqinTime is updated only after the check passes, so the change-state
                    // screen and onResume always see an accepted day.
                    kaoqinTime = txtKaoqinTime.getText().toString();
                    getLeaveStudentJiaoshi(classId + "", nLesseeDb, kaoqinTime, token);
                }
                break;
            case R.id.ll_start:
                settime(txtStart);
                break;
            case R.id.ll_end:
                settime(txtEnd);
                break;
            case R.id.txt_query:
                // A range whose end comes before its start is refused with a toast and nothing is
                // requested.
                if ((getTime(txtEnd.getText().toString())) < getTime(txtStart.getText().toString())) {
                    showToast("截至时间不能小于开始时间");
                } else if ((txtStart.getText().toString().equals(txtEnd.getText().toString()))) {
                    if ((txtEnd.getText().toString().equals(gettime()))) {
                        showToast("当前时间已为今日");
                    } else {
                        getStaticRecordJiaoshi(nLesseeDb, txtStart.getText().toString(), txtEnd.getText().toString(), classId + "", token);
                        // Switches to range mode: ll03 and ll04 become INVISIBLE, which keeps
                        // their space, txt_today appears as the way back, and the two titles
                        // switch to total and average wording.
                        ll03.setVisibility(View.INVISIBLE);
                        ll04.setVisibility(View.INVISIBLE);
                        txtToday.setVisibility(View.VISIBLE);
                        txtTitleTotal.setText("签到总人数");
                        txtTitleAttendance.setText("平均出勤率");
                    }
                } else {
                    // Same request and view changes as the single-day branch above, for a range
                    // spanning several days.
                    getStaticRecordJiaoshi(nLesseeDb, txtStart.getText().toString(), txtEnd.getText().toString(), classId + "", token);
                    ll03.setVisibility(View.INVISIBLE);
                    ll04.setVisibility(View.INVISIBLE);
                    txtToday.setVisibility(View.VISIBLE);
                    txtTitleTotal.setText("签到总人数");
                    txtTitleAttendance.setText("平均出勤率");
                }
                break;
            case R.id.txt_today:
                // Restores today mode: queries with the load-time dates, writes them back into the
                // range fields and reverses each view change made by txt_query.
                getStaticRecordJiaoshi(nLesseeDb, startDate, endDate, classId + "", token);
                txtStart.setText(startDate);
                txtEnd.setText(endDate);
                txtToday.setVisibility(View.GONE);
                ll03.setVisibility(View.VISIBLE);
                ll04.setVisibility(View.VISIBLE);
                txtTitleTotal.setText("今日签到总人数");
                txtTitleAttendance.setText("今日出勤率");
                break;
            case R.id.rl_return:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView also calls ButterKnife.bind; this call runs after the base class's onCreate has
        // returned.
        ButterKnife.bind(this);
    }

    /**
     * Statistics call used for user type 5: relationId is sent as given, a true result fills the
     * same four text fields as the teacher call with % added to the two rates, and a false result
     * changes nothing and shows no toast.
     */
    private void getStaticRecordYuanzhang(String nLessee, int relationId, String startTime, String endTime, String token) {
        Observable<Result<SignStatisticsInfo>> observable = ApiService.Utils.getAidService().getStaticRecordYuanzhang(nLessee, relationId, startTime, endTime, token);
        // The request is subscribed on the io scheduler and delivered on the main thread, which
        // onNext needs because it writes to views.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<SignStatisticsInfo>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The network-error toast follows CustomSubscriber's own error handling.
                        showToast(R.string.bb_network_error);
                    }

                    @Override
                    public void onNext(Result<SignStatisticsInfo> data) {
                        super.onNext(data);
                        if (data.isRet()) {
                            txtTotal.setText(data.getData().getRecordCount() + "");
                            txtChuqin.setText(data.getData().getAttendance() + "%");
                            txtQingjiashu.setText(data.getData().getLeaveCount() + "");
                            txtQingjialv.setText(data.getData().getLeaveRate() + "%");
                        }
                    }
                });
    }

    /**
     * Range statistics for one class, with dates as text and classId as a string; unlike the
     * type-5 call it shows a toast for both a true and a false result flag.
     */
    private void getStaticRecordJiaoshi(String nLesseeDb, String startDate, String endDate, String classId, String token) {
        Observable<Result<SignStatisticsInfo>> observable = ApiService.Utils.getAidService().getStaticRecordJiaoshi(nLesseeDb, startDate, endDate, classId, token);
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<SignStatisticsInfo>>(this) {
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
                    public void onNext(Result<SignStatisticsInfo> data) {
                        super.onNext(data);
                        if (data.isRet()) {
                            showToast("查询成功");
                            txtTotal.setText(data.getData().getRecordCount() + "");
                            txtChuqin.setText(data.getData().getAttendance() + "%");
                            txtQingjiashu.setText(data.getData().getLeaveCount() + "");
                            txtQingjialv.setText(data.getData().getLeaveRate() + "%");
                        } else {
                            showToast("查询失败");
                        }
                    }
                });
    }

    /**
     * Fetches one day's per-student statuses for a class and rebuilds the grid from the leave,
     * absence and attendance lists in the response.
     */
    private void getLeaveStudentJiaoshi(String classId, String nLessee, String attendTime, String token) {
        Observable<Result<SignStatisticLeaveInfo>> observable = ApiService.Utils.getAidService().getLeaveStudentJiaoshi(classId, nLessee, attendTime, token);
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<SignStatisticLeaveInfo>>(this) {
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
                    public void onNext(Result<SignStatisticLeaveInfo> data) {
                        super.onNext(data);
                        System.out.println(data.getData());
                        if (data.isRet()) {
                            // Clearing first keeps a reload from appending to the students of the
                            // previous day or class.
                            leaveAdapterData.clear();
                            // Loop order sets grid order: leave as state 1, then absence as 2,
                            // then attendance as 3. Example: 2 on leave, 1 absent and 3 present
                            // give six cells, positions 0-1 state 1, position 2 state 2 and
                            // positions 3-5 state 3, placed four to a row.
                            for (int i = 0; i < data.getData().getStudentRecordStatusList().getLeave().size(); i++) {
                                SignStatisticLeaveAllInfo bean = new SignStatisticLeaveAllInfo();
                                bean.setName(data.getData().getStudentRecordStatusList().getLeave().get(i).getStudentName());
                                bean.setId(data.getData().getStudentRecordStatusList().getLeave().get(i).getId());
                                bean.setState(1);
                                leaveAdapterData.add(bean);
                            }
                            for (int i = 0; i < data.getData().getStudentRecordStatusList().getAbsence().size(); i++) {
                                SignStatisticLeaveAllInfo bean = new SignStatisticLeaveAllInfo();
                                bean.setName(data.getData().getStudentRecordStatusList().getAbsence().get(i).getStudentName());
                                bean.setId(data.getData().getStudentRecordStatusList().getAbsence().get(i).getId());
                                bean.setState(2);
                                leaveAdapterData.add(bean);
                            }
                            for (int i = 0; i < data.getData().getStudentRecordStatusList().getAttendance().size(); i++) {
                                SignStatisticLeaveAllInfo bean = new SignStatisticLeaveAllInfo();
                                bean.setName(data.getData().getStudentRecordStatusList().getAttendance().get(i).getStudentName());
                                bean.setId(data.getData().getStudentRecordStatusList().getAttendance().get(i).getId());
                                bean.setState(3);
                                leaveAdapterData.add(bean);
                            }
                            // One full redraw after all three lists have been copied.
                            leaveAdapter.notifyDataSetChanged();
                            // Marks the grid as current, so onResume does not reload it again
                            // until refresh is set to 2.
                            refresh = 1;
                        } else {
                            showToast("查询失败");
                        }
                    }
                });
    }

    private void settime(final TextView txt) {
        // c starts at the current date, which becomes the dialog's first selection, and is then
        // reused to format the picked date.
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(
                this,
                // 绑定监听器(How the parent is notified that the date is set.)
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based as Calendar expects, and yyyy-MM-dd pads month
                        // and day, so the first month's third day ends in -01-03.
                        c.set(year, monthOfYear, dayOfMonth);
                        // Only the text view changes here; nothing is queried until the matching
                        // query button is tapped.
                        txt.setText(DateFormat.format("yyyy-MM-dd", c));
                    }
                }
                // 设置初始日期
                , c.get(Calendar.YEAR)
                , c.get(Calendar.MONTH)
                , c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A value of 2 means the grid is fetched again for the current classId and kaoqinTime when
        // the screen returns to the front; a successful reload sets it back to 1.
        if (refresh == 2) {
            getLeaveStudentJiaoshi(classId + "", nLesseeDb, kaoqinTime, token);
        }
    }
}
