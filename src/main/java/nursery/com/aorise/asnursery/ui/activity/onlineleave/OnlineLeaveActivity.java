/*
 * Lets a parent fill in and submit a leave request for their child. initView binds the layout,
 * initData opens the UserInfo preferences, and onViewClicked handles back, the record screen, the
 * two time fields and submit. Each time field is filled by settime through a date dialog followed
 * by a time dialog. Submit checks that a type, both times and a reason are present and that the
 * end comes after the start; addLeave then posts them with the child, class and parent ids from
 * the preferences and closes the screen on success.
 */
package nursery.com.aorise.asnursery.ui.activity.onlineleave;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.Locale;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 家长为孩子在线请假：类型（病假 1 / 事假 2）、开始和结束时间、事由。右上角“记录”打开请假记录。
 */
public class OnlineLeaveActivity extends BBBaseActivity {

    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.rb_sick)
    RadioButton rbSick;
    @BindView(R.id.rb_thing)
    RadioButton rbThing;
    @BindView(R.id.txt_start_time)
    TextView txtStartTime;
    @BindView(R.id.txt_end_time)
    TextView txtEndTime;
    @BindView(R.id.edt_reason)
    EditText edtReason;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;

    /**
     * Opened in initData; addLeave reads the ids, tenant database name and token from it at submit
     * time.
     */
    private SharedPreferences sp;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_online_leave);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void initData() {
        sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.rl_return, R.id.rl_right, R.id.txt_start_time, R.id.txt_end_time, R.id.txt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
                finish();
                break;
            case R.id.rl_right:
                startActivity(new Intent(this, OnlineLeaveRecordActivity.class));
                break;
            case R.id.txt_start_time:
                // Both fields share settime, which writes straight into the TextView passed in.
                settime(txtStartTime);
                break;
            case R.id.txt_end_time:
                settime(txtEndTime);
                break;
            case R.id.txt_submit:
                // The times are read back from the labels, so the label text is the only record of
                // what was picked.
                String startTime = txtStartTime.getText().toString();
                String endTime = txtEndTime.getText().toString();
                // Only the reason is trimmed, so an all-space reason counts as empty.
                String reason = edtReason.getText().toString().trim();
                // 两个时间格式相同（yyyy-MM-dd HH:mm），可直接按字符串比较
                if ((!rbSick.isChecked() && !rbThing.isChecked()) || startTime.equals("") || endTime.equals("") || reason.equals("")) {
                    showToast("请完善信息");
                } else if (endTime.compareTo(startTime) <= 0) {
                    showToast("结束时间不能小于开始时间");
                } else {
                    // Validation has already ensured one button is checked, so "2" here means the
                    // personal-leave button.
                    addLeave(rbSick.isChecked() ? "1" : "2", startTime, endTime, reason);
                }
                break;
        }
    }

    private void addLeave(String type, String startTime, String endTime, String reason) {
        // Numeric ids are sent as decimal strings; a missing key yields "0".
        ApiService.Utils.getAidService().addLeave(sp.getInt("childId", 0) + "", sp.getInt("classId", 0) + "", type,
                startTime, endTime, reason, sp.getInt("parentId", 0) + "", sp.getString("nLesseeDb", ""), sp.getString("token", ""))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<Integer>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(R.string.bb_network_error);
                    }

                    @Override
                    public void onNext(Result<Integer> result) {
                        super.onNext(result);
                        // Code 0 means accepted: a toast, then finish; any other code keeps the
                        // form and shows the server message.
                        if (result.getCode() == 0) {
                            showToast("提交成功");
                            finish();
                        } else {
                            showToast(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 先选日期再选时间，结果写成 "yyyy-MM-dd HH:mm"。
     */
    private void settime(final TextView txt) {
        // The current date and time only seed the dialogs' starting values; the saved values come
        // from the callbacks.
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int month, final int dayOfMonth) {
                // The time dialog opens only after a date is set, with the date parts captured as
                // finals for its callback; cancelling the date dialog leaves the label unchanged.
                new TimePickerDialog(OnlineLeaveActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // DatePicker months start at 0, hence month + 1: month 2 from the dialog
                        // prints as 03, and hour 9 minute 5 print as 09:05, so every label has the
                        // same width.
                        txt.setText(String.format(Locale.CHINA, "%d-%02d-%02d %02d:%02d", year, month + 1, dayOfMonth, hourOfDay, minute));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
