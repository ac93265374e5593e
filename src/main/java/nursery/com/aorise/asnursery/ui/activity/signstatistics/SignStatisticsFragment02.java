/*
 * Shows one day's staff sign-in statistics. It fetches a record for one date from ApiService,
 * lists each teacher's start and end times with a call button, and shows a total and an attendance
 * percentage. The response is split into six status lists; each filter button copies one list into
 * leaveAdapterData, which feeds the lower grid, and setChooseState highlights that button. Tapping
 * a grid cell opens SignStatisticsChangeStateActivity with the entry's state code, its id and the
 * shown date. The static refresh flag lets onResume refetch when it holds 2, and pending requests
 * live in subscriptions until onDestroyView.
 */
package nursery.com.aorise.asnursery.ui.activity.signstatistics;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.base.BaseFragment;
import nursery.com.aorise.asnursery.base.baseadapter.CommonAdapter;
import nursery.com.aorise.asnursery.base.baseadapter.ViewHolder;
import nursery.com.aorise.asnursery.common.ListViewForScrollView;
import nursery.com.aorise.asnursery.common.MyGridView;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Description: 教职工
 */

public class SignStatisticsFragment02 extends BaseFragment {
    @BindView(R.id.txt_query)
    TextView txtQuery;
    /**
     * Shows one row per teacher from data through adapter.
     */
    @BindView(R.id.gridView)
    ListViewForScrollView gridView;
    /**
     * Grid of names for the selected status, fed by leaveAdapter from leaveAdapterData.
     */
    @BindView(R.id.gridView01)
    MyGridView gridView01;
    @BindView(R.id.ll_jiaoshi)
    LinearLayout llJiaoshi;
    @BindView(R.id.textView15)
    TextView textView15;
    @BindView(R.id.imageView10)
    ImageView imageView10;
    @BindView(R.id.imageView11)
    ImageView imageView11;
    @BindView(R.id.txt_today)
    TextView txtToday;
    /**
     * Holds the date text to query. settime writes it as yyyy-MM-dd; the query button, onResume
     * and leaveAdapter's cells all read it.
     */
    @BindView(R.id.txt_start)
    TextView txtStart;
    @BindView(R.id.ll_start)
    LinearLayout llStart;
    @BindView(R.id.ll_01)
    LinearLayout ll01;
    @BindView(R.id.txt_title_total)
    TextView txtTitleTotal;
    @BindView(R.id.txt_total)
    TextView txtTotal;
    @BindView(R.id.txt_title_attendance)
    TextView txtTitleAttendance;
    @BindView(R.id.txt_chuqin)
    TextView txtChuqin;
    @BindView(R.id.ll_02)
    LinearLayout ll02;
    @BindView(R.id.txt_queqin)
    TextView txtQueqin;
    @BindView(R.id.txt_chidao)
    TextView txtChidao;
    @BindView(R.id.txt_zaotui)
    TextView txtZaotui;
    @BindView(R.id.txt_qingjia)
    TextView txtQingjia;
    @BindView(R.id.txt_queka)
    TextView txtQueka;
    @BindView(R.id.txt_yichuqin)
    TextView txtYichuqin;

    /**
     * Released in onDestroyView, after pending requests have been cleared.
     */
    Unbinder unbinder;
    /** The requests that fill the bound views; dropped with them in onDestroyView. */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Static, so every instance shares it. Each successful load writes 1, and onResume refetches
     * the shown date only while it holds 2. Nothing in this class writes 2, so that value comes
     * through setRefresh or the public field.
     */
    public static int refresh = 1;
    public static int getRefresh() {
        return refresh;
    }
    public static void setRefresh(int refresh) {
        SignStatisticsFragment02.refresh = refresh;
    }
    private CommonAdapter<TeacherSignInfo.TeacherRecordListBean> adapter;
    /**
     * Backs adapter. It is cleared and refilled on every successful load, and emptied when the
     * response cannot be read.
     */
    private List<TeacherSignInfo.TeacherRecordListBean> data = new ArrayList<>();
    /**
     * One of six status lists, one per filter button. They are refilled from the response on each
     * successful load and copied into leaveAdapterData when their button is tapped.
     */
    private List<TeacherSignInfo.TeacherRecordStatusListBean.LateBean> late = new ArrayList<>();
    private List<TeacherSignInfo.TeacherRecordStatusListBean.AbsenceBean> absence = new ArrayList<>();
    private List<TeacherSignInfo.TeacherRecordStatusListBean.LeaveBean> leave = new ArrayList<>();
    private List<TeacherSignInfo.TeacherRecordStatusListBean.EarlyBean> early = new ArrayList<>();
    private List<TeacherSignInfo.TeacherRecordStatusListBean.AttendanceBean> attendance = new ArrayList<>();
    private List<TeacherSignInfo.TeacherRecordStatusListBean.LackBean> lack = new ArrayList<>();
    /**
     * Current contents of the lower grid. Each entry carries an id, a teacher name and a state
     * code from 1 to 6, and the code decides what the cell's click sends.
     */
    private List<SignStatisticLeaveAllInfo> leaveAdapterData = new ArrayList<>();
    private CommonAdapter<SignStatisticLeaveAllInfo> leaveAdapter;
    private SharedPreferences sp;
    private String nLesseeDb;
    private String token;
    /**
     * Date taken once in initView. The query button rejects later dates, and the today button
     * restores this one.
     */
    private String searchTime;
    /**
     * Number from the last tapped row. It is kept in a field because the call may happen later, in
     * onRequestPermissionsResult.
     */
    private String phone;
    /**
     * Written each time a grid cell is bound, from txtStart, and sent as the time extra by every
     * cell's click. All cells share this one value.
     */
    private String kaoqinTime;

    /**
     * Takes no arguments; setup comes from SharedPreferences and the network once the view is
     * created.
     */
    public static SignStatisticsFragment02 newInstance() {
        return new SignStatisticsFragment02();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_statistics_fragment02, container, false);
        // Views must be bound before the init steps, because all three touch bound fields.
        unbinder = ButterKnife.bind(this, view);
        gridView.setFocusable(false);
        // Runs first because it loads the prefs and searchTime that initEvent sends.
        initView();
        initData();
        // Runs last, so both adapters exist before the response arrives and notifies them.
        initEvent();
        return view;
    }

    protected void initView() {
        // nLesseeDb and token default to empty strings when absent and are sent unchanged with
        // every request.
        sp = getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        nLesseeDb = sp.getString("nLesseeDb", "");
        token = sp.getString("token", "");
        searchTime = BBBaseActivity.gettime();
        // The picker, the query check and the today button all start from this date.
        txtStart.setText(searchTime);
    }

    protected void initData() {
        // Each teacher row shows the name, start date and end date, and its phone icon starts a
        // call to that row's number.
        adapter = new CommonAdapter<TeacherSignInfo.TeacherRecordListBean>(getActivity(), R.layout.signstatistics_fragment_item, data) {
            @Override
            protected void convert(ViewHolder holder, final TeacherSignInfo.TeacherRecordListBean item, int position) {
                ImageView imageView = holder.getView(R.id.img_phone);
                // Names longer than four characters are cut: a six-character name shows its first
                // four characters followed by two dots. Names of four or fewer are shown whole.
                if (item.getTeacherName().length() > 4) {
                    holder.setText(R.id.txt_name, item.getTeacherName().substring(0, 4) + "··");
                } else {
                    holder.setText(R.id.txt_name, item.getTeacherName());
                }
                holder.setText(R.id.txt_morning, item.getStartDate());
                holder.setText(R.id.txt_evenning, item.getEndDate());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored in a field so onRequestPermissionsResult can still place the call
                        // after the system dialog closes.
                        phone = item.getPhone();
                        requestPermission();
                    }
                });
            }
        };
        gridView.setAdapter(adapter);
        //缺勤等GridView点击
        leaveAdapter = new CommonAdapter<SignStatisticLeaveAllInfo>(getActivity(), R.layout.activity_sign_statistics_leave_student_item, leaveAdapterData) {
            @Override
            protected void convert(ViewHolder holder, final SignStatisticLeaveAllInfo item, int position) {
                holder.setText(R.id.txt_name, item.getName());
                final RelativeLayout relativeLayout = holder.getView(R.id.rl_bg);
                relativeLayout.setBackgroundResource(R.drawable.bb_qiandao_bg);
                // Read when the cell is bound, not when it is clicked. The click therefore sends
                // whatever date txtStart showed when the grid was last drawn.
                kaoqinTime = txtStart.getText().toString();
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every branch sends the entry's own state as state, its id, where set to
                        // 2, and kaoqinTime. A state outside 1 to 6 opens nothing.
                        if (item.getState() == 1) {
                            Intent intent = new Intent(getActivity(), SignStatisticsChangeStateActivity.class);
                            intent.putExtra("state", 1);
                            intent.putExtra("id", item.getId());
                            intent.putExtra("where", 2);
                            intent.putExtra("time", kaoqinTime);
                            startActivity(intent);
                        } else if (item.getState() == 2) {
                            Intent intent = new Intent(getActivity(), SignStatisticsChangeStateActivity.class);
                            intent.putExtra("state", 2);
                            intent.putExtra("id", item.getId());
                            intent.putExtra("where", 2);
                            intent.putExtra("time", kaoqinTime);
                            startActivity(intent);
                        } else if (item.getState() == 3) {
                            Intent intent = new Intent(getActivity(), SignStatisticsChangeStateActivity.class);
                            intent.putExtra("state", 3);
                            intent.putExtra("id", item.getId());
                            intent.putExtra("where", 2);
                            intent.putExtra("time", kaoqinTime);
                            startActivity(intent);
                        } else if (item.getState() == 4) {
                            Intent intent = new Intent(getActivity(), SignStatisticsChangeStateActivity.class);
                            intent.putExtra("state", 4);
                            intent.putExtra("id", item.getId());
                            intent.putExtra("where", 2);
                            intent.putExtra("time", kaoqinTime);
                            startActivity(intent);
                        } else if (item.getState() == 5) {
                            Intent intent = new Intent(getActivity(), SignStatisticsChangeStateActivity.class);
                            intent.putExtra("state", 5);
                            intent.putExtra("id", item.getId());
                            intent.putExtra("where", 2);
                            intent.putExtra("time", kaoqinTime);
                            startActivity(intent);
                        } else if (item.getState() == 6) {
                            Intent intent = new Intent(getActivity(), SignStatisticsChangeStateActivity.class);
                            intent.putExtra("state", 6);
                            intent.putExtra("id", item.getId());
                            intent.putExtra("where", 2);
                            intent.putExtra("time", kaoqinTime);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        gridView01.setAdapter(leaveAdapter);
    }

    protected void initEvent() {
        // The first load uses searchTime, which initView also placed in txtStart.
        getStaticRecord(nLesseeDb, searchTime, token);
    }

    @OnClick({R.id.txt_query, R.id.txt_queqin, R.id.txt_chidao, R.id.txt_zaotui, R.id.txt_qingjia, R.id.txt_queka, R.id.txt_yichuqin, R.id.ll_start, R.id.txt_today})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_query:
                // Compares the values BBBaseActivity.getTime gives for the picked date and for
                // searchTime. If the picked value is larger, the toast shows and no request is
                // made.
                if (BBBaseActivity.getTime(txtStart.getText().toString()) > BBBaseActivity.getTime(searchTime)) {
                    showToast("只能查询今日之前的数据");
                    return;
                }
                // Loads the picked date. The status buttons keep showing the old lists until the
                // response replaces them.
                getStaticRecord(nLesseeDb, txtStart.getText().toString(), token);
                txtToday.setVisibility(View.GONE);
                break;
            case R.id.txt_queqin:
                // Each status button passes its own position, 1 to 6, to setChooseState. It then
                // rebuilds leaveAdapterData from one list, tagged with a state code that does not
                // follow that order: absence gets 2, late 4, early 5, leave 1, lack 6 and
                // attendance 3.
                setChooseState(1);
                // Cleared first, so switching buttons replaces the grid instead of appending to
                // it.
                leaveAdapterData.clear();
                for (int i = 0; i < absence.size(); i++) {
                    SignStatisticLeaveAllInfo data = new SignStatisticLeaveAllInfo();
                    data.setId(absence.get(i).getId());
                    data.setName(absence.get(i).getTeacherName());
                    // The same code 2 that onNext gives absence entries on load, so a cell behaves
                    // the same whichever path filled the grid.
                    data.setState(2);
                    leaveAdapterData.add(data);
                }
                leaveAdapter.notifyDataSetChanged();
                break;
            case R.id.txt_chidao:
                setChooseState(2);
                leaveAdapterData.clear();
                for (int i = 0; i < late.size(); i++) {
                    SignStatisticLeaveAllInfo data = new SignStatisticLeaveAllInfo();
                    data.setId(late.get(i).getId());
                    data.setName(late.get(i).getTeacherName());
                    data.setState(4);
                    leaveAdapterData.add(data);
                }
                leaveAdapter.notifyDataSetChanged();
                break;
            case R.id.txt_zaotui:
                setChooseState(3);
                leaveAdapterData.clear();
                for (int i = 0; i < early.size(); i++) {
                    SignStatisticLeaveAllInfo data = new SignStatisticLeaveAllInfo();
                    data.setId(early.get(i).getId());
                    data.setName(early.get(i).getTeacherName());
                    data.setState(5);
                    leaveAdapterData.add(data);
                }
                leaveAdapter.notifyDataSetChanged();
                break;
            case R.id.txt_qingjia:
                setChooseState(4);
                leaveAdapterData.clear();
                for (int i = 0; i < leave.size(); i++) {
                    SignStatisticLeaveAllInfo data = new SignStatisticLeaveAllInfo();
                    data.setId(leave.get(i).getId());
                    data.setName(leave.get(i).getTeacherName());
                    data.setState(1);
                    leaveAdapterData.add(data);
                }
                leaveAdapter.notifyDataSetChanged();
                break;
            case R.id.txt_queka:
                setChooseState(5);
                leaveAdapterData.clear();
                for (int i = 0; i < lack.size(); i++) {
                    SignStatisticLeaveAllInfo data = new SignStatisticLeaveAllInfo();
                    data.setId(lack.get(i).getId());
                    data.setName(lack.get(i).getTeacherName());
                    data.setState(6);
                    leaveAdapterData.add(data);
                }
                leaveAdapter.notifyDataSetChanged();
                break;
            case R.id.txt_yichuqin:
                setChooseState(6);
                leaveAdapterData.clear();
                for (int i = 0; i < attendance.size(); i++) {
                    SignStatisticLeaveAllInfo data = new SignStatisticLeaveAllInfo();
                    data.setId(attendance.get(i).getId());
                    data.setName(attendance.get(i).getTeacherName());
                    data.setState(3);
                    leaveAdapterData.add(data);
                }
                leaveAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_start:
                // Only changes the shown date; nothing is fetched until the query button is
                // tapped.
                settime(txtStart);
                break;
            case R.id.txt_today:
                // Refetches searchTime and puts it back in txtStart, dropping any picked date.
                getStaticRecord(nLesseeDb, searchTime, token);
                txtStart.setText(searchTime);
                txtToday.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fetches the statistics for one date on the io scheduler and handles the result on the main
     * thread, because onNext writes to views and adapters. The subscription is kept in
     * subscriptions so onDestroyView can drop it before the views are unbound.
     */
    private void getStaticRecord(String nLesseeDb, String time, String token) {
        subscriptions.add(ApiService.Utils.getAidService()
                .getStaticRecord(nLesseeDb, time, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<TeacherSignInfo>>(getActivity()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The toast comes after CustomSubscriber's own error handling. All lists
                        // and views keep their previous contents.
                        showToast(R.string.bb_network_error);
                    }

                    @Override
                    public void onNext(final Result<TeacherSignInfo> result) {
                        super.onNext(result);
                        System.out.println(result.toString());
                        try {
                            if (result.isRet()) {
                                // Every list is emptied before refilling, so a load replaces the
                                // previous date's data instead of merging with it. A status list
                                // the server leaves empty makes its button show an empty grid.
                                data.clear();
                                leaveAdapterData.clear();
                                late.clear();
                                absence.clear();
                                leave.clear();
                                early.clear();
                                attendance.clear();
                                lack.clear();
                                // Count and attendance are shown as received, with a percent sign
                                // appended to attendance: 95 shows as 95%.
                                txtTotal.setText(result.getData().getRecordCount() + "");
                                txtChuqin.setText(result.getData().getAttendance() + "%");
                                // A null or empty teacher list leaves data empty, and the notify
                                // below then clears the rows.
                                if (result.getData().getTeacherRecordList() != null && result.getData().getTeacherRecordList().size() != 0) {
                                    for (int i = 0; i < result.getData().getTeacherRecordList().size(); i++) {
                                        data.add(result.getData().getTeacherRecordList().get(i));
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                if (result.getData().getTeacherRecordStatusList().getLate() != null && result.getData().getTeacherRecordStatusList().getLate().size() != 0) {
                                    for (int i = 0; i < result.getData().getTeacherRecordStatusList().getLate().size(); i++) {
                                        late.add(result.getData().getTeacherRecordStatusList().getLate().get(i));
                                    }
                                }
                                // Absence entries also go straight into leaveAdapterData with
                                // state 2. After a load, the grid already shows what the first
                                // button would show.
                                if (result.getData().getTeacherRecordStatusList().getAbsence() != null && result.getData().getTeacherRecordStatusList().getAbsence().size() != 0) {
                                    for (int i = 0; i < result.getData().getTeacherRecordStatusList().getAbsence().size(); i++) {
                                        absence.add(result.getData().getTeacherRecordStatusList().getAbsence().get(i));
                                        SignStatisticLeaveAllInfo data = new SignStatisticLeaveAllInfo();
                                        data.setId(result.getData().getTeacherRecordStatusList().getAbsence().get(i).getId());
                                        data.setName(result.getData().getTeacherRecordStatusList().getAbsence().get(i).getTeacherName());
                                        data.setState(2);
                                        leaveAdapterData.add(data);
                                    }
                                }
                                if (result.getData().getTeacherRecordStatusList().getLeave() != null && result.getData().getTeacherRecordStatusList().getLeave().size() != 0) {
                                    for (int i = 0; i < result.getData().getTeacherRecordStatusList().getLeave().size(); i++) {
                                        leave.add(result.getData().getTeacherRecordStatusList().getLeave().get(i));
                                    }
                                }
                                if (result.getData().getTeacherRecordStatusList().getEarly() != null && result.getData().getTeacherRecordStatusList().getEarly().size() != 0) {
                                    for (int i = 0; i < result.getData().getTeacherRecordStatusList().getEarly().size(); i++) {
                                        early.add(result.getData().getTeacherRecordStatusList().getEarly().get(i));
                                    }
                                }
                                if (result.getData().getTeacherRecordStatusList().getAttendance() != null && result.getData().getTeacherRecordStatusList().getAttendance().size() != 0) {
                                    for (int i = 0; i < result.getData().getTeacherRecordStatusList().getAttendance().size(); i++) {
                                        attendance.add(result.getData().getTeacherRecordStatusList().getAttendance().get(i));
                                    }
                                }
                                if (result.getData().getTeacherRecordStatusList().getLack() != null && result.getData().getTeacherRecordStatusList().getLack().size() != 0) {
                                    for (int i = 0; i < result.getData().getTeacherRecordStatusList().getLack().size(); i++) {
                                        lack.add(result.getData().getTeacherRecordStatusList().getLack().get(i));
                                    }
                                }
                                // One notify after all status lists are filled.
                                leaveAdapter.notifyDataSetChanged();
                                // Marks the data as current, so onResume does not refetch until
                                // refresh is set to 2 again.
                                refresh = 1;
                                // Highlights the first button to match the absence entries already
                                // in the grid.
                                setChooseState(1);
                            } else {
                                // A response with isRet false keeps all lists and views as they
                                // were.
                                showToast(result.getMessage());
                            }
                        } catch (Exception e) {
                            // Any exception thrown in the block lands here, for example from a
                            // null getData or status list. The teacher rows are cleared and a
                            // toast is shown.
                            System.out.println(e.getMessage());
                            data.clear();
                            adapter.notifyDataSetChanged();
                            showToast("未查询到数据");
                        }
                    }
                }));
    }

    /**
     * Opens a date picker set to the current day and writes the chosen date into txt as
     * yyyy-MM-dd. The picker's month is zero-based, as Calendar.set expects, so month index 2
     * formats as 03. Nothing is fetched here.
     */
    private void settime(final TextView txt) {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog dateDlg = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datePicker, int year,
                                          int month, int day) {
                        c.set(year, month, day);
                        txt.setText(DateFormat.format("yyyy-MM-dd", c));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        dateDlg.show();
    }

    private void requestPermission() {
        // From Android 6.0 (API level 23) users grant permissions to apps while the app is running.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 2 must match the check in onRequestPermissionsResult. When the
            // permission is already granted, the call goes straight through.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{Manifest.permission.CALL_PHONE},
                        2);
            } else {
                callPhone(phone);
            }
        } else {
            callPhone(phone);
        }
    }

    /**
     * The lint check is suppressed because callers reach this only after requestPermission's check
     * on API 23 and later, or after a granted result.
     */
    @SuppressLint("MissingPermission")
    private void callPhone(String phone) {
        // A number equal to the text "null" places no call and shows nothing.
        if (!phone.equals("null")) {
            Intent intent = new Intent();
            // ACTION_CALL dials directly instead of opening the dialer, which is why CALL_PHONE is
            // requested.
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the code sent by requestPermission is handled here; other codes go to the
        // superclass.
        if (requestCode == 2) {
            // grantResults is empty when the request was cancelled
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Uses the phone field, which still holds the row tapped before the dialog.
                callPhone(phone);
            } else {
                Toast.makeText(getActivity(), "CALL_PHONE Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Gives the button at position state, in the order used by onViewClicked, the circle
     * background and white text. The other five get the corner background and dark text. A value
     * outside 1 to 6 changes only the padding.
     */
    private void setChooseState(int state) {
        if (state == 1) {
            txtQueqin.setBackgroundResource(R.drawable.bb_circle_green_small);
            txtChidao.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtZaotui.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtQingjia.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtQueka.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtYichuqin.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtQueqin.setTextColor(getResources().getColor(R.color.bb_ffffff));
            txtChidao.setTextColor(getResources().getColor(R.color.bb_333333));
            txtZaotui.setTextColor(getResources().getColor(R.color.bb_333333));
            txtQingjia.setTextColor(getResources().getColor(R.color.bb_333333));
            txtQueka.setTextColor(getResources().getColor(R.color.bb_333333));
            txtYichuqin.setTextColor(getResources().getColor(R.color.bb_333333));
        } else if (state == 2) {
            txtQueqin.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtChidao.setBackgroundResource(R.drawable.bb_circle_green_small);
            txtZaotui.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtQingjia.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtQueka.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtYichuqin.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtQueqin.setTextColor(getResources().getColor(R.color.bb_333333));
            txtChidao.setTextColor(getResources().getColor(R.color.bb_ffffff));
            txtZaotui.setTextColor(getResources().getColor(R.color.bb_333333));
            txtQingjia.setTextColor(getResources().getColor(R.color.bb_333333));
            txtQueka.setTextColor(getResources().getColor(R.color.bb_333333));
            txtYichuqin.setTextColor(getResources().getColor(R.color.bb_333333));
        } else if (state == 3) {
            txtQueqin.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtChidao.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtZaotui.setBackgroundResource(R.drawable.bb_circle_green_small);
            txtQingjia.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtQueka.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtYichuqin.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtQueqin.setTextColor(getResources().getColor(R.color.bb_333333));
            txtChidao.setTextColor(getResources().getColor(R.color.bb_333333));
            txtZaotui.setTextColor(getResources().getColor(R.color.bb_ffffff));
            txtQingjia.setTextColor(getResources().getColor(R.color.bb_333333));
            txtQueka.setTextColor(getResources().getColor(R.color.bb_333333));
            txtYichuqin.setTextColor(getResources().getColor(R.color.bb_333333));
        } else if (state == 4) {
            txtQueqin.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtChidao.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtZaotui.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtQingjia.setBackgroundResource(R.drawable.bb_circle_green_small);
            txtQueka.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtYichuqin.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtQueqin.setTextColor(getResources().getColor(R.color.bb_333333));
            txtChidao.setTextColor(getResources().getColor(R.color.bb_333333));
            txtZaotui.setTextColor(getResources().getColor(R.color.bb_333333));
            txtQingjia.setTextColor(getResources().getColor(R.color.bb_ffffff));
            txtQueka.setTextColor(getResources().getColor(R.color.bb_333333));
            txtYichuqin.setTextColor(getResources().getColor(R.color.bb_333333));
        } else if (state == 5) {
            txtQueqin.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtChidao.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtZaotui.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtQingjia.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtQueka.setBackgroundResource(R.drawable.bb_circle_green_small);
            txtYichuqin.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtQueqin.setTextColor(getResources().getColor(R.color.bb_333333));
            txtChidao.setTextColor(getResources().getColor(R.color.bb_333333));
            txtZaotui.setTextColor(getResources().getColor(R.color.bb_333333));
            txtQingjia.setTextColor(getResources().getColor(R.color.bb_333333));
            txtQueka.setTextColor(getResources().getColor(R.color.bb_ffffff));
            txtYichuqin.setTextColor(getResources().getColor(R.color.bb_333333));
        } else if (state == 6) {
            txtQueqin.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtChidao.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtZaotui.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtQingjia.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtQueka.setBackgroundResource(R.drawable.bb_coner_green_small);
            txtYichuqin.setBackgroundResource(R.drawable.bb_circle_green_small);
            txtQueqin.setTextColor(getResources().getColor(R.color.bb_333333));
            txtChidao.setTextColor(getResources().getColor(R.color.bb_333333));
            txtZaotui.setTextColor(getResources().getColor(R.color.bb_333333));
            txtQingjia.setTextColor(getResources().getColor(R.color.bb_333333));
            txtQueka.setTextColor(getResources().getColor(R.color.bb_333333));
            txtYichuqin.setTextColor(getResources().getColor(R.color.bb_ffffff));
        }
        // setBackgroundResource can replace a view's padding with the drawable's own, so the same
        // 18-pixel padding is reapplied after every switch.
        txtQueqin.setPadding(18, 18, 18, 18);
        txtChidao.setPadding(18, 18, 18, 18);
        txtZaotui.setPadding(18, 18, 18, 18);
        txtQingjia.setPadding(18, 18, 18, 18);
        txtQueka.setPadding(18, 18, 18, 18);
        txtYichuqin.setPadding(18, 18, 18, 18);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the date shown in txtStart, which may be a picked date rather than searchTime.
        // It does this only when refresh was set to 2 while the fragment was away.
        if (refresh == 2) {
            getStaticRecord(nLesseeDb, txtStart.getText().toString(), token);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear unsubscribes pending requests but, unlike unsubscribe, leaves the composite
        // usable. That matters because the field is final and a recreated view starts new requests
        // here. Clearing before unbind stops a late response from reaching unbound views.
        subscriptions.clear();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
