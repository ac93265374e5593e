/*
 * Shows one leave record from values passed in the launching Intent and, when the viewer is a
 * teacher, reports the record to the server through updateLeave. initData copies the extras into
 * the views and into the id, tid, nLesseDb, token and userType fields. initEvent then uses those
 * fields, so it depends on initData running first. The server reply is only logged and does not
 * change the screen.
 */
package nursery.com.aorise.asnursery.ui.activity.onlineleave;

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
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnlineLeaveRecordDetailActivity extends BBBaseActivity {
    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.txt_start_time)
    TextView txtStartTime;
    @BindView(R.id.txt_end_time)
    TextView txtEndTime;

    private int userType;
    private int id;
    private String tid;
    private String nLesseDb;
    private String token;
    @BindView(R.id.txt_num)
    TextView txtNum;
    @BindView(R.id.txt_reason)
    TextView txtReason;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_online_leave_record_detail);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void initData() {
        //获取用户类别
        userType = getIntent().getIntExtra("userType",0);
        //获取请假记录id
        id = getIntent().getIntExtra("id",0);
        //获取老师id
        tid = getIntent().getStringExtra("tid");
        //获取nLesseeDb
        nLesseDb = getIntent().getStringExtra("nLesseDb");
        token = getIntent().getStringExtra("token");
        txtName.setText(getIntent().getStringExtra("name"));
        txtStartTime.setText(getIntent().getStringExtra("startTime"));
        txtEndTime.setText(getIntent().getStringExtra("endTime"));
        // Missing extras fall back to 0 for ints and null for strings, so a missing count shows as
        // "0天".
        txtNum.setText(getIntent().getIntExtra("count",0)+"天");
        txtReason.setText(getIntent().getStringExtra("reason"));
         // type 1 shows sick leave; 2 and any other value, including a missing extra read as 0,
         // show personal leave.
         if(getIntent().getIntExtra("type",0)==1){
             txtType.setText("病假");
         }else if(getIntent().getIntExtra("type",0)==2){
             txtType.setText("事假");
         }else{
             txtType.setText("事假");
         }



    }

    @Override
    protected void initEvent() {
        //如果是教师的话，确认后改变未读背景颜色
        if (userType == 1) {
            // Parents (userType 2) and any other type only view the record, and no request is
            // sent.
            doNetWork();
        }

    }

    @OnClick(R.id.rl_return)
    public void onViewClicked() {
        finish();
    }

    private void doNetWork() {
        System.out.println(id);
        System.out.println(tid);
        System.out.println(nLesseDb);
        // The record id is sent as a string, followed by tid as the teacher id, the database key
        // and the token.
        ApiService.Utils.getAidService().updateLeave(id+"",tid,nLesseDb,token)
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
                    }

                    @Override
                    public void onNext(Result<Object> result) {
                        super.onNext(result);
                        System.out.println(result.getMsg());
                        // The result only reaches the log; the screen stays as it is whatever
                        // isRet returns.
                        result.isRet();


                    }
                });
    }
}
