/*
 * Collects a reminder time and an advance value from the user and posts them as a new medication
 * reminder for the child and class stored in the "UserInfo" preferences. initData loads the
 * session values once, and every later request reuses them. Tapping the start-time view runs
 * settime: a date picker opens first, and a confirmed date that is not in the past opens a time
 * picker, which writes the combined text into that view. Submit checks that both inputs are
 * filled, sends them through doNetWork, and closes the screen when the server accepts them. The
 * right-hand button opens the reminder list screen.
 */
package nursery.com.aorise.asnursery.ui.activity.medicationremind;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MedicationRemindActivity extends BBBaseActivity {

    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.txt_start_time)
    TextView txtStartTime;
    @BindView(R.id.edt_advance)
    EditText edtAdvance;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    /**
     * Opened in initData; the session fields below are read from it once and are not reloaded
     * while the screen stays open.
     */
    private SharedPreferences sp;
    private String nLesseeDb;
    private String token;
    private int classId;
    private int stuId;
    private int userId;
    /**
     * Rebuilt on every tap of the start-time view; the date listener shows whichever instance is
     * current when a date is confirmed.
     */
    private TimePickerDialog timePickerDialog;
    private DatePickerDialog dataPickerDialog;
    /**
     * Written by the date listener and read by the time listener, so the time text is always built
     * on the date confirmed just before it.
     */
    private String strDate;
    private String strTime;
    private String stuName;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_medication_remind);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void initData() {
        sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Missing keys fall back to an empty string or 0, and submit sends those fallback values
        // as they are.
        nLesseeDb = sp.getString("nLesseeDb", "");
        stuName = sp.getString("childName", "");
        token = sp.getString("token", "");
        classId = sp.getInt("classId", 0);
        stuId = sp.getInt("childId", 0);
        userId = sp.getInt("id", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEvent() {
    }

    @OnClick({R.id.rl_return, R.id.rl_right, R.id.txt_start_time, R.id.txt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
                finish();
                break;
            case R.id.rl_right:
                startActivity(new Intent(this, MedicationRemindRecordActivity.class));
                break;
            case R.id.txt_start_time:
                this.settime(txtStartTime);
                break;
            case R.id.txt_submit:
                // The start time can only be non-empty once the time picker has written to it,
                // because the date step alone never sets the view's text.
                if (txtStartTime.getText().toString().equals("") ||
                        edtAdvance.getText().toString().trim().equals("")) {
                    showToast("请完善信息");
                } else {
                    // The trim is used only for the emptiness check; the advance text is sent
                    // untrimmed, and userId is sent as a decimal string for the creator argument.
                    doNetWork(nLesseeDb, classId, stuId, stuName, txtStartTime.getText().toString(),
                            edtAdvance.getText().toString(), userId + "", token);
                }
                break;
        }
    }

    /**
     * Sends the reminder on the io scheduler and handles the reply on the main thread, because the
     * callbacks show toasts and may call finish.
     */
    private void doNetWork(String nLesseeDb, int classId, int stuId, String stuName,
                           String mText, String mAdvance, String mCreater, String token) {
        ApiService.Utils.getAidService().addMedicationInfo(nLesseeDb, classId, stuId, stuName, mText, mAdvance, mCreater, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<Object>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(R.string.bb_network_error);
                        // Prints only the cause, so an error with no cause prints "null".
                        System.out.println(String.valueOf(e.getCause()));
                    }

                    @Override
                    public void onNext(Result<Object> jsonObjectResult) {
                        super.onNext(jsonObjectResult);
                        // When isRet is false, no message is shown and the screen stays open with
                        // its inputs unchanged.
                        if (jsonObjectResult.isRet()) {
                            showToast("新增成功");
                            finish();
                        }
                    }
                });
    }

    /**
     * Captures the current moment in calendar, both to reject past dates and to preselect today
     * and the current hour and minute. The time dialog is assigned after the date dialog is shown,
     * but before the user can confirm a date, so the date listener finds it set.
     */
    private void settime(TextView txt) {
        Calendar calendar = Calendar.getInstance();
        dataPickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The checks compare year, then month, then day against today. Any earlier date
                // shows a toast and does not open the time picker. Today itself passes because
                // only a strictly greater day is rejected.
                if (calendar.get(Calendar.YEAR) > year) {
                    showToast("时间有误，请从新选择");
                } else if (calendar.get(Calendar.YEAR) == year) {
                    if (calendar.get(Calendar.MONTH) > month) {
                        showToast("时间有误，请从新选择");
                    } else if (calendar.get(Calendar.MONTH) == month) {
                        if (calendar.get(Calendar.DAY_OF_MONTH) > dayOfMonth) {
                            showToast("时间有误，请从新选择");
                        } else {
                            // Month arrives zero-based, so one is added. The later assignments pad
                            // single digits, and the last one covers the case where both need
                            // padding. For example, month index 2 and day 5 give Y-03-05 for year
                            // Y, and month index 10 and day 5 give Y-11-05.
                            strDate = year + "-" + (month + 1) + "-" + dayOfMonth;
                            if ((month + 1) < 10) {
                                strDate = year + "-" + "0" + (month + 1) + "-" + dayOfMonth;
                            }
                            if (dayOfMonth < 10) {
                                strDate = year + "-" + (month + 1) + "-" + "0" + dayOfMonth;
                            }
                            if ((month + 1) < 10 && dayOfMonth < 10) {
                                strDate = year + "-" + "0" + (month + 1) + "-" + "0" + dayOfMonth;
                            }
                            if (timePickerDialog != null) {
                                timePickerDialog.show();
                            }
                        }
                    } else {
                        // A later month in the current year needs no day check and uses the same
                        // formatting.
                        strDate = year + "-" + (month + 1) + "-" + dayOfMonth;
                        if ((month + 1) < 10) {
                            strDate = year + "-" + "0" + (month + 1) + "-" + dayOfMonth;
                        }
                        if (dayOfMonth < 10) {
                            strDate = year + "-" + (month + 1) + "-" + "0" + dayOfMonth;
                        }
                        if ((month + 1) < 10 && dayOfMonth < 10) {
                            strDate = year + "-" + "0" + (month + 1) + "-" + "0" + dayOfMonth;
                        }
                        if (timePickerDialog != null) {
                            timePickerDialog.show();
                        }
                    }
                } else {
                    // Any later year is accepted without checking month or day.
                    strDate = year + "-" + (month + 1) + "-" + dayOfMonth;
                    if ((month + 1) < 10) {
                        strDate = year + "-" + "0" + (month + 1) + "-" + dayOfMonth;
                    }
                    if (dayOfMonth < 10) {
                        strDate = year + "-" + (month + 1) + "-" + "0" + dayOfMonth;
                    }
                    if ((month + 1) < 10 && dayOfMonth < 10) {
                        strDate = year + "-" + "0" + (month + 1) + "-" + "0" + dayOfMonth;
                    }
                    if (timePickerDialog != null) {
                        timePickerDialog.show();
                    }
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dataPickerDialog.show();
        timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Pads hour and minute the same way as the date: hour 9 and minute 5 give "09:05",
                // and hour 14 and minute 5 give "14:05". On today's date, any hour and minute is
                // accepted, because only the date was compared.
                strTime = strDate + " " + hourOfDay + ":" + minute;
                if (minute < 10) {
                    strTime = strDate + " " + hourOfDay + ":" + "0" + minute;
                }
                if (hourOfDay < 10) {
                    strTime = strDate + " " + "0" + hourOfDay + ":" + minute;
                }
                if (hourOfDay < 10 && minute < 10) {
                    strTime = strDate + " " + "0" + hourOfDay + ":" + "0" + minute;
                }
                txt.setText(strTime);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
    }
}
