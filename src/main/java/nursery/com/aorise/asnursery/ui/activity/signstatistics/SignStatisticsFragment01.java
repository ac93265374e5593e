/*
 * Shows sign-in (attendance) statistics for a date range and a per-student attendance grid for a
 * single day, choosing its behaviour from the user type stored in the "UserInfo"
 * SharedPreferences. onCreateView binds the views, then initData reads the login values, sets
 * every date field to today's text and fires the first network requests, and initEvent wires the
 * class spinner. Type 1 takes its classes from a JSON list kept in preferences. Type 5 fetches
 * classes from the server and puts a whole-school entry with id 0 in front. The spinner, the query
 * buttons and the date pickers share classId, the date texts and kaoqinTime, and re-run the RxJava
 * requests that write results back into the bound TextViews and the grid adapter.
 */
package nursery.com.aorise.asnursery.ui.activity.signstatistics;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.base.BaseFragment;
import nursery.com.aorise.asnursery.base.baseadapter.CommonAdapter;
import nursery.com.aorise.asnursery.base.baseadapter.ViewHolder;
import nursery.com.aorise.asnursery.base.recyclerview.BaseRecyclerAdapter;
import nursery.com.aorise.asnursery.base.recyclerview.BaseRecyclerHolder;
import nursery.com.aorise.asnursery.base.recyclerview.ExStaggeredGridLayoutManager;
import nursery.com.aorise.asnursery.common.ReSpinner;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.Result;
import nursery.com.aorise.asnursery.network.entity.response.UserInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignStatisticsFragment01 extends BaseFragment {


    @BindView(R.id.txt_chuqin)
    TextView txtChuqin;
    @BindView(R.id.txt_total)
    TextView txtTotal;
    @BindView(R.id.txt_qingjiashu)
    TextView txtQingjiashu;
    @BindView(R.id.txt_qingjialv)
    TextView txtQingjialv;
    @BindView(R.id.txt_class)
    TextView txtClass;
    @BindView(R.id.spinner)
    ReSpinner spinner;
    @BindView(R.id.ll_choose_class)
    LinearLayout llChooseClass;
    Unbinder unbinder;
    @BindView(R.id.ll_start)
    LinearLayout llStart;
    @BindView(R.id.ll_end)
    LinearLayout llEnd;
    @BindView(R.id.txt_start)
    TextView txtStart;
    @BindView(R.id.txt_end)
    TextView txtEnd;
    @BindView(R.id.txt_query)
    TextView txtQuery;
    @BindView(R.id.gridView)
    RecyclerView gridView;
    @BindView(R.id.ll_01)
    LinearLayout ll01;
    @BindView(R.id.ll_02)
    LinearLayout ll02;
    @BindView(R.id.ll_03)
    LinearLayout ll03;
    @BindView(R.id.ll_04)
    LinearLayout ll04;
    @BindView(R.id.txt_today)
    TextView txtToday;
    @BindView(R.id.ll_kaoqin_time)
    LinearLayout llKaoqinTime;
    @BindView(R.id.txt_kaoqin_time)
    TextView txtKaoqinTime;
    @BindView(R.id.txt_kaoqin_query)
    TextView txtKaoqinQuery;
    @BindView(R.id.ll_jiaoshi)
    LinearLayout llJiaoshi;
    @BindView(R.id.txt_title_total)
    TextView txtTitleTotal;
    @BindView(R.id.txt_title_attendance)
    TextView txtTitleAttendance;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.imageView10)
    ImageView imageView10;
    @BindView(R.id.textView13)
    TextView textView13;
    @BindView(R.id.imageView11)
    ImageView imageView11;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.textView15)
    TextView textView15;

    /**
     * Preferences file and the login values read from it in initData; nLesseeDb and token are
     * passed unchanged to every request.
     */
    private SharedPreferences sp;
    private String nLesseeDb;
    private String token;

    /**
     * Today's date text captured in initData; the "today" button resets the range fields back to
     * these values.
     */
    private String startDate;
    private String endDate;
    /**
     * Date used for the student grid. It changes only when the grid query passes its check, so a
     * date picked into txtKaoqinTime is not used until that query is confirmed.
     */
    private String kaoqinTime;


    /**
     * Backs the class spinner. Spinner positions index straight into this list, so it must stay in
     * step with the adapter built over it.
     */
    private List<UserInfo.ClassListBean> listClass = new ArrayList<>();
    private String classList;
    private CommonAdapter<UserInfo.ClassListBean> spinnerAdapter;

    private int userType;    //用户类型：  1-教师  5-园长


    private BaseRecyclerAdapter<SignStatisticLeaveAllInfo> leaveAdapter;
    /**
     * Shared by both grid adapters; getLeaveStudentJiaoshi clears and refills this same list in
     * place, then notifies the adapter.
     */
    private List<SignStatisticLeaveAllInfo> leaveAdapterData = new ArrayList<>();
    private Gson gson;
    /**
     * Class sent with the statistics and grid requests. In type 5 mode, 0 is the whole-school
     * entry.
     */
    private int classId;


    public SignStatisticsFragment01() {
        // Required empty public constructor
    }


    public static SignStatisticsFragment01 newInstance() {
        SignStatisticsFragment01 fragment = new SignStatisticsFragment01();

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_sign_statistics_01, container, false);
        // Binding must come before initView and initData, because those touch the @BindView
        // fields, which stay null until bound.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        initEvent();
        return view;
    }

    protected void initView() {
        gridView.setFocusable(false);
    }

    /**
     * Reads the login values, fills the date fields and starts the first loads for the user type;
     * user types other than 1 and 5 fetch nothing and get no grid adapter.
     */
    protected void initData() {
        gson = new Gson();
        sp = getActivity().getSharedPreferences("UserInfo", 0);


        nLesseeDb = sp.getString("nLesseeDb", "");
        userType = sp.getInt("userType", 0);
        token = sp.getString("token", "");

        // Both ends of the range start at the same day, so the first statistics cover today only.
        startDate = BBBaseActivity.gettime();
        endDate = BBBaseActivity.gettime();
        txtStart.setText(startDate);
        txtEnd.setText(endDate);
        kaoqinTime = BBBaseActivity.gettime();
        txtKaoqinTime.setText(kaoqinTime);

        if (userType == 1) {

            classList = sp.getString("classList", "");
            // Expects "classList" to hold a JSON array with at least one class, since get(0) below
            // reads the first entry; Gson yields null for an empty string.
            listClass = gson.fromJson(classList, new TypeToken<List<UserInfo.ClassListBean>>() {
            }.getType());
            spinnerAdapter = new CommonAdapter<UserInfo.ClassListBean>(getActivity(),
                    R.layout.spinner_item, listClass) {
                @Override
                protected void convert(ViewHolder viewHolder, UserInfo.ClassListBean item, int position) {

                    // Label is grade name followed by class name, the same format written into
                    // txtClass below.
                    viewHolder.setText(R.id.txt_title, item.getGradeName() + item.getCName());
                }

            };
            spinner.setAdapter(spinnerAdapter);
            // The first class is preselected so both initial requests have a real classId.
            txtClass.setText(listClass.get(0).getGradeName() + listClass.get(0).getCName());
            classId = listClass.get(0).getId();
            // Colours each cell by state: 1 is leave, 2 is absence, 3 is attendance, matching the
            // values set in getLeaveStudentJiaoshi. Any other state sets no background.
            leaveAdapter = new BaseRecyclerAdapter<SignStatisticLeaveAllInfo>(getActivity(), leaveAdapterData, R.layout.activity_sign_statistics_leave_student_item) {
                @Override
                public void convert(BaseRecyclerHolder holder, SignStatisticLeaveAllInfo item, int position, boolean isScrolling) {
                    holder.setText(R.id.txt_name, item.getName());
                    ImageView img = holder.getView(R.id.img);
                    RelativeLayout rl_bg = holder.getView(R.id.rl_bg);
                    if (item.getState() == 1) {
                        rl_bg.setBackgroundResource(R.drawable.bb_qingjia_bg);
                    } else if (item.getState() == 2) {
                        rl_bg.setBackgroundResource(R.drawable.bb_queqin_bg);
                    } else if (item.getState() == 3) {
                        rl_bg.setBackgroundResource(R.drawable.bb_qiandao_bg);
                    }
                }
            };

            // Four columns, so for example 10 students fill three rows of 4, 4 and 2.
            ExStaggeredGridLayoutManager manager = new ExStaggeredGridLayoutManager(4, LinearLayoutManager.VERTICAL);
            gridView.setLayoutManager(manager);
            gridView.setAdapter(leaveAdapter);

            // Statistics and grid are two independent requests; either may finish first, and each
            // writes only its own views.
            getStaticRecordJiaoshi(nLesseeDb, startDate, endDate, classId + "", token);
            getLeaveStudentJiaoshi(classId + "", nLesseeDb, kaoqinTime, token);

        } else if (userType == 5) {
            leaveAdapter = new BaseRecyclerAdapter<SignStatisticLeaveAllInfo>(getActivity(), leaveAdapterData, R.layout.activity_sign_statistics_leave_student_item) {
                @Override
                public void convert(BaseRecyclerHolder holder, SignStatisticLeaveAllInfo item, int position, boolean isScrolling) {
                    holder.setText(R.id.txt_name, item.getName());
                    ImageView img = holder.getView(R.id.img);
                    RelativeLayout rl_bg = holder.getView(R.id.rl_bg);
                    if (item.getState() == 1) {
                        rl_bg.setBackgroundResource(R.drawable.bb_qingjia_bg);
                    } else if (item.getState() == 2) {
                        rl_bg.setBackgroundResource(R.drawable.bb_queqin_bg);
                    } else if (item.getState() == 3) {
                        rl_bg.setBackgroundResource(R.drawable.bb_qiandao_bg);
                    }
                }
            };

            ExStaggeredGridLayoutManager manager = new ExStaggeredGridLayoutManager(4, LinearLayoutManager.VERTICAL);
            gridView.setLayoutManager(manager);
            gridView.setAdapter(leaveAdapter);
            // The class list arrives asynchronously, so listClass stays empty until getClass
            // succeeds, and the spinner has no entries before that.
            getClass(nLesseeDb, token);
            classId = 0;
            // Whole-school statistics (classId 0) are requested at once, without waiting for the
            // class list.
            getStaticRecordYuanzhang(nLesseeDb, classId, txtStart.getText().toString(), txtEnd.getText().toString(), token);
            // The per-student grid is hidden for the whole-school view and shown again when a real
            // class is picked.
            llJiaoshi.setVisibility(View.GONE);
        }


    }


    protected void initEvent() {

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // The whole-school entry has no grade name, and string concatenation would print
                // "null" before the class name, so only the class name is shown for it.
                if (listClass.get(position).getGradeName() != null) {
                    txtClass.setText(listClass.get(position).getGradeName() + listClass.get(position).getCName());
                } else {
                    txtClass.setText(listClass.get(position).getCName());
                }

                classId = listClass.get(position).getId();
                // Re-queries with the range currently shown in the date texts, and uses the same
                // statistics request for both user types.
                getStaticRecordYuanzhang(nLesseeDb, classId, txtStart.getText().toString(), txtEnd.getText().toString(), token);

                // In userType 5 mode, index 0 is the whole-school entry (id 0), so the student
                // grid is hidden for it and only loaded for a real class. For userType 1 every
                // entry is a real class.
                if (userType == 5 && position == 0) {
                    llJiaoshi.setVisibility(View.GONE);
                } else {
                    llJiaoshi.setVisibility(View.VISIBLE);
                    // Uses kaoqinTime, the last confirmed grid date, not whatever is currently
                    // shown in txtKaoqinTime.
                    getLeaveStudentJiaoshi(classId+"", nLesseeDb, kaoqinTime, token);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @OnClick({R.id.ll_choose_class, R.id.ll_start, R.id.ll_end, R.id.txt_query, R.id.txt_today,R.id.ll_kaoqin_time,R.id.txt_kaoqin_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_class:
                // Tapping the row opens the spinner, which itself may have no visible trigger.
                spinner.performClick();
                break;
            case R.id.txt_query:
                // Rejects a range whose end comes before its start, comparing the values
                // BBBaseActivity.getTime gives for the two texts.
                if (BBBaseActivity.getTime(txtEnd.getText().toString()) < BBBaseActivity.getTime(txtStart.getText().toString())) {
                    showToast("截至时间不能小于开始时间");
                } else {
                    // A range of exactly today to today is refused as already shown; this needs
                    // both texts to equal gettime() character for character.
                    if (txtStart.getText().toString().equals(txtEnd.getText().toString()) && txtEnd.getText().toString().equals(BBBaseActivity.gettime())) {
                        showToast("当前时间已为今日");
                    } else {
                        // After a range query, the today-only panels ll03 and ll04 are hidden but
                        // keep their space, the "today" button appears, and the titles switch to
                        // total sign-ins and average attendance rate.
                        getStaticRecordYuanzhang(nLesseeDb, classId, txtStart.getText().toString(), txtEnd.getText().toString(), token);
                        ll03.setVisibility(View.INVISIBLE);
                        ll04.setVisibility(View.INVISIBLE);
                        txtToday.setVisibility(View.VISIBLE);
                        txtTitleTotal.setText("签到总人数");
                        txtTitleAttendance.setText("平均出勤率");
                    }


                }
                break;
            case R.id.ll_start:
                settime(txtStart);
                break;
            case R.id.ll_end:
                settime(txtEnd);
                break;
            case R.id.txt_today:
                // Reverses the range query: the stored start and end dates are re-queried and
                // written back, the today panels return and the titles switch back to today's
                // wording.
                getStaticRecordYuanzhang(nLesseeDb, classId, startDate, endDate, token);
                txtStart.setText(startDate);
                txtEnd.setText(endDate);
                txtToday.setVisibility(View.GONE);
                ll03.setVisibility(View.VISIBLE);
                ll04.setVisibility(View.VISIBLE);
                txtTitleTotal.setText("今日签到总人数");
                txtTitleAttendance.setText("今日出勤率");
                break;
            case R.id.ll_kaoqin_time:
                settime(txtKaoqinTime);
                break;
            case R.id.txt_kaoqin_query:
                // A grid date later than today is refused; an accepted date becomes kaoqinTime and
                // reloads the grid for the current classId.
                if (BBBaseActivity.getTime(txtKaoqinTime.getText().toString())>BBBaseActivity.getTime(BBBaseActivity.gettime())){
                    showToast("查询时间不能大于今日");
                }else{
                    kaoqinTime = txtKaoqinTime.getText().toString();
                    getLeaveStudentJiaoshi(classId+"", nLesseeDb, kaoqinTime, token);
                }
                break;
        }
    }


    /**
     * Fetches the summary for a class id and date range and fills the four summary TextViews on
     * the main thread. For type 1 users it also replaces the figures first loaded by
     * getStaticRecordJiaoshi.
     */
    private void getStaticRecordYuanzhang(String nLesseeDb, int classId, String startTime, String endTime, String token) {
        ApiService.Utils.getAidService().getStaticRecordYuanzhang(nLesseeDb, classId, startTime, endTime, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<SignStatisticsInfo>>(getActivity()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request keeps the previous figures and only shows a network
                        // error.
                        showToast(R.string.bb_network_error);
                    }

                    @Override
                    public void onNext(Result<SignStatisticsInfo> signStatisticsInfoResult) {
                        super.onNext(signStatisticsInfoResult);
                        // When isRet() is false nothing is shown and the old figures stay.
                        if (signStatisticsInfoResult.isRet()) {
                            txtTotal.setText(signStatisticsInfoResult.getData().getRecordCount() + "");
                            // Attendance and leave rate get a "%" appended to whatever number the
                            // server returns, so a value of 95 shows as "95%".
                            txtChuqin.setText(signStatisticsInfoResult.getData().getAttendance() + "%");
                            txtQingjiashu.setText(signStatisticsInfoResult.getData().getLeaveCount() + "");
                            txtQingjialv.setText(signStatisticsInfoResult.getData().getLeaveRate() + "%");

                        }
                    }
                });
    }


    /**
     * Same display as getStaticRecordYuanzhang but for the teacher request, which takes classId as
     * a string and after the dates; it is only called once, from initData.
     */
    private void getStaticRecordJiaoshi(String nLesseeDb, String startTime, String endTime, String classId, String token) {
        ApiService.Utils.getAidService().getStaticRecordJiaoshi(nLesseeDb, startTime, endTime, classId, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<SignStatisticsInfo>>(getActivity()) {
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
                    public void onNext(Result<SignStatisticsInfo> signStatisticsInfoResult) {
                        super.onNext(signStatisticsInfoResult);
                        if (signStatisticsInfoResult.isRet()) {
                            txtTotal.setText(signStatisticsInfoResult.getData().getRecordCount() + "");
                            txtChuqin.setText(signStatisticsInfoResult.getData().getAttendance() + "%");
                            txtQingjiashu.setText(signStatisticsInfoResult.getData().getLeaveCount() + "");
                            txtQingjialv.setText(signStatisticsInfoResult.getData().getLeaveRate() + "%");

                        }
                    }
                });
    }


    /**
     * 获取班级学生考勤列表（请假 缺勤 签到）
     *
     * @param classid
     * @param nLesseeDb
     * @param querydate
     * @param token
     */
    private void getLeaveStudentJiaoshi(String classid, String nLesseeDb, String querydate, String token) {
        // Rebuilds the grid from the three lists in the response. Because the list is refilled in
        // a fixed order, leave cells come first, then absences, then attendances; for example 2
        // leave, 1 absent and 5 present give 8 cells in that order.
        ApiService.Utils.getAidService().getLeaveStudentJiaoshi(classid, nLesseeDb, querydate, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<SignStatisticLeaveInfo>>(getActivity()) {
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
                    public void onNext(Result<SignStatisticLeaveInfo> result) {
                        super.onNext(result);

                        // Writes the raw response data to standard output before checking the
                        // result.
                        System.out.println(result.getData());
                        if (result.isRet()) {
                            // Clearing first means a new date or class replaces the grid instead
                            // of appending to it.
                            leaveAdapterData.clear();
                            for (int i = 0; i < result.getData().getStudentRecordStatusList().getLeave().size(); i++) {
                                SignStatisticLeaveAllInfo info = new SignStatisticLeaveAllInfo();
                                info.setName(result.getData().getStudentRecordStatusList().getLeave().get(i).getStudentName());
                                info.setState(1);
                                leaveAdapterData.add(info);
                            }
                            for (int i = 0; i < result.getData().getStudentRecordStatusList().getAbsence().size(); i++) {
                                SignStatisticLeaveAllInfo info = new SignStatisticLeaveAllInfo();
                                info.setName(result.getData().getStudentRecordStatusList().getAbsence().get(i).getStudentName());
                                info.setState(2);
                                leaveAdapterData.add(info);
                            }
                            for (int i = 0; i < result.getData().getStudentRecordStatusList().getAttendance().size(); i++) {
                                SignStatisticLeaveAllInfo info = new SignStatisticLeaveAllInfo();
                                info.setName(result.getData().getStudentRecordStatusList().getAttendance().get(i).getStudentName());
                                info.setState(3);
                                leaveAdapterData.add(info);
                            }
                            // One full refresh after all three loops, since the list was rebuilt
                            // from scratch.
                            leaveAdapter.notifyDataSetChanged();
                        } else {
                            // When isRet() is false, the cleared-or-old grid is left as it was and
                            // a "query failed" toast is shown.
                            showToast("查询失败");
                        }

                    }
                });
    }

    /**
     * Loads the type 5 class list and rebuilds the spinner adapter over listClass, resetting the
     * selection text and classId to the whole-school entry.
     */
    private void getClass(String nLesseeDb, String token) {
        ApiService.Utils.getAidService().getClass(nLesseeDb, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<List<ClassInfo>>>(getActivity()) {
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
                    public void onNext(Result<List<ClassInfo>> result) {
                        super.onNext(result);
                        System.out.println(result.getData());
                        if (result.isRet()) {
                            // Whole-school entry goes first with id 0 and no grade name; the
                            // spinner listener and label code rely on it being at position 0.
                            UserInfo.ClassListBean classListBean = new UserInfo.ClassListBean();
                            classListBean.setCName("全园");
                            classListBean.setId(0);
                            listClass.add(classListBean);
                            // Server classes are copied into the same bean type used by the
                            // teacher list, so the spinner code works the same way for both user
                            // types.
                            for (int i = 0; i < result.getData().size(); i++) {
                                UserInfo.ClassListBean classListBean1 = new UserInfo.ClassListBean();
                                classListBean1.setCName(result.getData().get(i).getCName());
                                classListBean1.setGradeName(result.getData().get(i).getGradeName());
                                classListBean1.setId(result.getData().get(i).getId());
                                listClass.add(classListBean1);
                            }

                            // Position 0 shows only the class name, to match the whole-school
                            // entry, which has no grade.
                            spinnerAdapter = new CommonAdapter<UserInfo.ClassListBean>(getActivity(),
                                    R.layout.spinner_item, listClass) {
                                @Override
                                protected void convert(ViewHolder viewHolder, UserInfo.ClassListBean item, int position) {
                                    if (position == 0) {
                                        viewHolder.setText(R.id.txt_title, item.getCName());
                                    } else {
                                        viewHolder.setText(R.id.txt_title, item.getGradeName() + item.getCName());
                                    }

                                }

                            };
                            spinner.setAdapter(spinnerAdapter);
                            // The spinner resets to the whole-school entry, matching the classId 0
                            // already used by the first statistics request.
                            txtClass.setText(listClass.get(0).getCName());
                            classId = listClass.get(0).getId();
                        }
                    }
                });
    }

    /**
     * Opens a date picker starting at today and writes the chosen date into the given TextView as
     * yyyy-MM-dd; it starts no request, because the query buttons read the text later.
     */
    private void settime(final TextView txt) {
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(
                getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based like Calendar's, so they pass straight
                        // through; picking March 5 2024 gives set(2024, 2, 5) and the text
                        // "2024-03-05".
                        c.set(year, monthOfYear, dayOfMonth);

                        CharSequence s = DateFormat.format(
                                "yyyy-MM-dd", c);
                        txt.setText(s);


                    }
                    // 设置初始日期
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        dialog.show();

    }


}
