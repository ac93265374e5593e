/*
 * Shows the chosen plan, class, total, detail items and students for confirmation, then submits
 * the fee record. All inputs arrive as intent extras from FinanceAddActivity: the FanganDetail
 * JSON is parsed back into the item list, and studentName is split on commas to fill the student
 * grid. Submitting disables the button until the request ends. On success this screen and
 * FinanceAddActivity are both finished and FinanceAddActivity03 is opened; on error or a failed
 * result the button is enabled again.
 */
package nursery.com.aorise.asnursery.ui.activity.finance;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.base.baseadapter.CommonAdapter;
import nursery.com.aorise.asnursery.base.baseadapter.ViewHolder;
import nursery.com.aorise.asnursery.common.ListViewForScrollView;
import nursery.com.aorise.asnursery.common.MyGridView;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FinanceAddActivity02 extends BBBaseActivity {


    @BindView(R.id.txt_nursery_name)
    TextView txtNurseryName;
    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.textView37)
    TextView textView37;
    @BindView(R.id.textView42)
    TextView textView42;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_class)
    TextView txtClass;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.txt_people)
    TextView txtPeople;
    @BindView(R.id.listview)
    ListViewForScrollView listview;
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.student_listview)
    MyGridView studentListview;

    private SharedPreferences sp;
    private String nLesseeDb;
    private String token;
    private String nurseryName;
    private int userid;

    private String students;
    private int fanganId;
    private String fanganName;
    private String className;
    private CommonAdapter<FanganAddMingxiInfo.DetailListBean> adapter;
    private String studentName;
    private String FanganDetail;
    private List<FanganAddMingxiInfo.DetailListBean> data = new ArrayList<>();

    private List<String> studentList = new ArrayList<>();
    private CommonAdapter<String> studentAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_finance_add02);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this,R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);

    }

    @Override
    protected void initData() {
        sp = this.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        nLesseeDb = sp.getString("nLesseeDb", "");
        token = sp.getString("token", "");
        // The user id sent with the submission is read from key "id", defaulting to 0.
        userid = sp.getInt("id", 0);
        nurseryName = sp.getString("nurseryName", "");

        // Extras written by FinanceAddActivity's submit; students stays the raw selection string
        // and is sent unchanged to the server.
        students = getIntent().getStringExtra("students");
        fanganName = getIntent().getStringExtra("fanganName");
        className = getIntent().getStringExtra("className");
        FanganDetail = getIntent().getStringExtra("FanganDetail");
        studentName = getIntent().getStringExtra("studentName");
        fanganId = getIntent().getIntExtra("fanganId", 0);
        txtNurseryName.setText(nurseryName+"缴费");

        txtType.setText(fanganName);
        txtClass.setText(className);
        // The total is shown exactly as the first screen displayed it, not recalculated from the
        // items.
        txtMoney.setText(getIntent().getStringExtra("money"));


        Gson gson = new Gson();
        // The TypeToken keeps the generic element type so Gson builds DetailListBean objects; this
        // replaces data before the adapter is created over it.
        data = gson.fromJson(FanganDetail, new TypeToken<List<FanganAddMingxiInfo.DetailListBean>>() {
        }.getType());


        adapter = new CommonAdapter<FanganAddMingxiInfo.DetailListBean>(FinanceAddActivity02.this, R.layout.activity_finance_detail_item, data) {
            @Override
            protected void convert(ViewHolder holder, FanganAddMingxiInfo.DetailListBean s, int position) {
                holder.setText(R.id.txt_title, s.getProName());
                holder.setText(R.id.txt_num, formatDouble(s.getProAmt()));
            }
        };
        listview.setAdapter(adapter);
        // Each comma-separated entry becomes one grid cell, for example two entries give two
        // cells.
        for (int i = 0; i < studentName.split(",").length; i++) {

            studentList.add(studentName.split(",")[i]);
        }
        studentAdapter = new CommonAdapter<String>(FinanceAddActivity02.this, R.layout.activity_sign_statistics_leave_student_item, studentList) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                // entries look like "name(status)"; only the name part is shown
                holder.setText(R.id.txt_name, s.substring(0, s.indexOf("(")));
                RelativeLayout rlBg=holder.getView(R.id.rl_bg);
                rlBg.setBackgroundResource(R.drawable.bb_qiandao_bg);
            }
        };
        studentListview.setAdapter(studentAdapter);

    }


    @OnClick({R.id.txt_submit, R.id.txt_back, R.id.rl_return, R.id.rl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_submit:
                // Disabled to stop repeat submissions while the request runs; both failure paths
                // in DoNetWork enable it again.
                txtSubmit.setClickable(false);

                DoNetWork(fanganId, students, nLesseeDb, userid, token);

                break;
            case R.id.txt_back:
                finish();
                break;
            case R.id.rl_return:
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Posts the fee record: the plan id and user id go as strings, alongside the student
     * selection, tenant database name and token, on the io scheduler with results on the main
     * thread.
     */
    private void DoNetWork(int fanganId, String students, String nLesseeDb, int userid, String token) {

        ApiService.Utils.getAidService().addJiaofei(fanganId + "", students, nLesseeDb, userid + "", token).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<Object>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(R.string.bb_network_error);
                        // Re-enabled so the user can retry after a network error.
                        txtSubmit.setClickable(true);
                    }

                    @Override
                    public void onNext(Result<Object> s) {
                        super.onNext(s);
                        if (s.isRet()) {

                            System.out.println(s.toString());

                            showToast("新增成功");

                            // Closes the first screen through its static instance, then this one,
                            // so going back from the result screen skips the whole add flow.
                            FinanceAddActivity.instance.finish();
                            finish();

                            Intent intent = new Intent(FinanceAddActivity02.this, FinanceAddActivity03.class);
                            // The result screen receives the display names under the "students"
                            // key, not the raw selection string.
                            intent.putExtra("students", studentName);
                            intent.putExtra("fanganName", fanganName);
                            intent.putExtra("money", getIntent().getStringExtra("money"));

                            startActivity(intent);

                        } else {
                            showToast(s.getMessage());
                            // Re-enabled so a rejected submission can be sent again.
                            txtSubmit.setClickable(true);
                        }
                    }

                });
    }


}
