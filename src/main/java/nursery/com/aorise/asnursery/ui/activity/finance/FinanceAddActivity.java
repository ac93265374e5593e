/*
 * Collects a fee plan, a class and a set of students, then passes them to FinanceAddActivity02 to
 * be confirmed. The class, plan and student pickers each open MessageFragmentChooseActivity, and
 * their answers come back through onActivityResult, told apart by result code. Picking a plan
 * calls getFanganDetail, which fills the item list, the total and the FanganDetail JSON. Changing
 * the class or the plan clears the chosen students, so they must be picked again. The static
 * instance lets the next screen close this one once the record has been added.
 */
package nursery.com.aorise.asnursery.ui.activity.finance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.base.baseadapter.CommonAdapter;
import nursery.com.aorise.asnursery.base.baseadapter.ViewHolder;
import nursery.com.aorise.asnursery.common.ListViewForScrollView;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.Result;
import nursery.com.aorise.asnursery.ui.fragment.messagefragment.MessageFragmentChooseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FinanceAddActivity extends BBBaseActivity {

    @BindView(R.id.txt_nursery_name)
    TextView txtNurseryName;
    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.textView41)
    TextView textView41;
    @BindView(R.id.textView43)
    TextView textView43;
    @BindView(R.id.imageView25)
    ImageView imageView25;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.ll_class)
    LinearLayout llClass;
    @BindView(R.id.ll_student)
    LinearLayout llStudent;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.txt_class)
    TextView txtClass;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.txt_student)
    TextView txtStudent;
    @BindView(R.id.listview)
    ListViewForScrollView listview;

    private SharedPreferences sp;
    private String nLesseeDb;
    private String token;
    private String className;
    private String studentName;
    private int userType, userId;

    /**
     * Zero means nothing chosen yet; the student picker and the submit check both test for zero
     * before going on.
     */
    private int fanganId = 0, classId = 0;
    /**
     * Comma-separated selection string as returned by the chooser; null means no students chosen,
     * which blocks submit.
     */
    private String students = null;
    private String fanganName;

    /**
     * Backing list shared with adapter; getFanganDetail clears and refills this same object, so
     * the adapter sees the new rows without being rebuilt.
     */
    private List<FanganAddMingxiInfo.DetailListBean> data = new ArrayList<>();

    private CommonAdapter<FanganAddMingxiInfo.DetailListBean> adapter;
    /**
     * Gson JSON of data, set only after a plan's detail loads successfully; it is reset to null
     * whenever the plan changes, so submit waits for the new detail.
     */
    private String FanganDetail = null;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_finance_add);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this,R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
        // Static handle used by FinanceAddActivity02 to finish this screen after a successful add.
        instance = this;
        listview.setFocusable(false);
    }

    @Override
    protected void initData() {
        // Session values stored under "UserInfo"; missing keys fall back to "" or 0.
        sp = this.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        nLesseeDb = sp.getString("nLesseeDb", "");
        token = sp.getString("token", "");
        userType = sp.getInt("userType", 0);
        userId = sp.getInt("teaId", 0);
        txtNurseryName.setText(sp.getString("nurseryName", "") + "缴费");
    }

    @Override
    protected void initEvent() {

        // Each row shows one detail item's name and its amount formatted by formatDouble.
        adapter = new CommonAdapter<FanganAddMingxiInfo.DetailListBean>(FinanceAddActivity.this, R.layout.activity_finance_detail_item, data) {
            @Override
            protected void convert(ViewHolder holder, FanganAddMingxiInfo.DetailListBean s, int position) {
                holder.setText(R.id.txt_title, s.getProName());
                holder.setText(R.id.txt_num, formatDouble(s.getProAmt()));
                System.out.println(s.getProName() + s.getProAmt() + formatDouble(s.getProAmt()));


                // This pattern has no grouping and drops trailing zeros, so 1.0 formats as "1";
                // the result is only printed to the console, not shown.
                DecimalFormat df = new DecimalFormat("###################.###########");
                System.out.println(df.format(s.getProAmt()) + "啊哈哈" + df.format(1.0));
            }
        };
        listview.setAdapter(adapter);


    }

    public static Activity instance;

    @OnClick({R.id.rl_return, R.id.ll_type, R.id.ll_class, R.id.ll_student, R.id.txt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
                finish();
                break;
            case R.id.ll_type:
                // All three pickers share request code 101; onActivityResult ignores it and
                // branches on the result code the chooser sets instead.
                Intent intent = new Intent(this, MessageFragmentChooseActivity.class);
                intent.putExtra("whereId", 8);
                // Sends the current plan id, which is 0 when none is chosen yet.
                intent.putExtra("fanganid", fanganId);
                startActivityForResult(intent, 101);
                break;
            case R.id.ll_class:
                Intent intent1 = new Intent(this, MessageFragmentChooseActivity.class);
                intent1.putExtra("whereId", 9);
                intent1.putExtra("classid", classId);
                startActivityForResult(intent1, 101);
                break;
            case R.id.ll_student:
                // Students can only be chosen after both a class and a plan; the class check comes
                // first, so with neither set only the class prompt appears.
                if (classId == 0) {
                    showToast("请选择班级");
                    return;
                }
                if (fanganId == 0) {
                    showToast("请选择方案");
                    return;
                }
                Intent intent2 = new Intent(this, MessageFragmentChooseActivity.class);
                intent2.putExtra("whereId", 7);
                // Passes the current selection string (null if none) together with the class and
                // plan ids.
                intent2.putExtra("students", students);
                intent2.putExtra("classId", classId);
                intent2.putExtra("fanganId", fanganId);
                startActivityForResult(intent2, 101);
                break;
            case R.id.txt_submit:

                // The class is not tested directly: students can only be picked once a class is
                // set, and a class change clears them, so a non-null students implies a class.
                if (students != null && fanganId != 0 && FanganDetail != null) {
                    Intent intent3 = new Intent(this, FinanceAddActivity02.class);

                    intent3.putExtra("students", students);

                    intent3.putExtra("studentName", studentName);
                    intent3.putExtra("fanganId", fanganId);
                    intent3.putExtra("fanganName", fanganName);
                    intent3.putExtra("className", className);
                    intent3.putExtra("FanganDetail", FanganDetail);
                    // Sends the total as displayed text, i.e. the formatDouble output from the
                    // detail request.
                    intent3.putExtra("money", txtMoney.getText().toString());
                    startActivity(intent3);
                } else
                    showToast("请完善信息");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 105 carries students, 106 a plan and 107 a class.
        if (resultCode == 105) {


            // A value of "888" leaves the current selection untouched.
            if (!data.getStringExtra("students").equals("888")) {

                // An empty string clears the selection to null, which blocks submit; studentName
                // keeps its old value.
                if (data.getStringExtra("students").equals("")) {
                    students = null;
                } else {
                    students = data.getStringExtra("students");
                    studentName = data.getStringExtra("studentName");
                    // Counts entries by splitting on commas; for example "3,7,9" shows 3 people.
                    txtStudent.setText("已选择" + students.split(",").length + "人");
                }
                System.out.println("students：" + students + studentName);

            }
        } else if (resultCode == 106) {
            // A new plan invalidates the chosen students and the loaded detail, so both are
            // cleared before the new detail is fetched.
            if (!data.getStringExtra("fanganname").equals("888")) {
                fanganId = data.getIntExtra("fanganid", 0);
                fanganName = data.getStringExtra("fanganname");
                txtType.setText(fanganName);
                txtStudent.setText("请选择幼儿");
                students = null;
                studentName = null;
                // Kept null until getFanganDetail succeeds, so a submit tapped in between is
                // refused.
                FanganDetail = null;

                getFanganDetail(fanganId, nLesseeDb);

                System.out.println(fanganId + fanganName);

            }
        } else if (resultCode == 107) {
            if (!data.getStringExtra("classname").equals("888")) {
                // A new class clears only the students; the plan and its loaded detail stay.
                classId = data.getIntExtra("classid", 0);
                className = data.getStringExtra("classname");
                txtClass.setText(className);
                txtStudent.setText("请选择幼儿");
                students = null;
                studentName = null;
                System.out.println(classId + className);
            }
        }
    }


    /**
     * Fetches the plan's detail items and total on the io scheduler and delivers them on the main
     * thread, so onNext can update views directly.
     */
    private void getFanganDetail(int arecId, String nLesseeDb) {
        ApiService.Utils.getAidService().getFanganDetail(arecId + "", nLesseeDb).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<FanganAddMingxiInfo>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a network error FanganDetail stays null, so submit is refused until
                        // another plan choice reloads it.
                        showToast(R.string.bb_network_error);
                    }

                    @Override
                    public void onNext(Result<FanganAddMingxiInfo> s) {
                        super.onNext(s);
                        if (s.isRet()) {

                            System.out.println(s.toString());
                            // Cleared first so a failure part-way through does not leave JSON from
                            // the earlier plan.
                            FanganDetail = null;
                            txtMoney.setText(formatDouble(s.getData().getSchemaAmt()));
                            // Rows are copied into the existing list in server order rather than
                            // replacing the reference, since the adapter holds this list.
                            data.clear();
                            for (int i = 0; i < s.getData().getDetailList().size(); i++) {

                                data.add(s.getData().getDetailList().get(i));
                            }

                            Gson gson = new Gson();
                            // The list is serialized to JSON so it can travel as a string extra;
                            // FinanceAddActivity02 parses it back with Gson.
                            FanganDetail = gson.toJson(data);
                            adapter.notifyDataSetChanged();
                        } else {
                            // On a failed result the server message is shown and FanganDetail
                            // remains null.
                            showToast(s.getMessage());
                        }
                    }
                });
    }


    private void getClassTeacher(int gardenid, String nLesseeDb) {
        ApiService.Utils.getAidService().getClassTeacher(gardenid + "", nLesseeDb).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<List<FinanceClassInfo>>>(this) {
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
                    public void onNext(Result<List<FinanceClassInfo>> s) {
                        super.onNext(s);
                        if (s.isRet()) {

                            System.out.println(s);

                            List<PickerInfo> options1Items = new ArrayList<>();

                            for (int i = 0; i < s.getData().size(); i++) {
                                options1Items.add(new PickerInfo(s.getData().get(i).getClassId(), s.getData().get(i).getGradeName() + s.getData().get(i).getClassName()));
                            }

                            final ArrayList name = new ArrayList<>();
                            final ArrayList idList = new ArrayList<>();
                            for (int i = 0; i < options1Items.size(); i++) {
                                name.add(options1Items.get(i).getName());
                                idList.add(options1Items.get(i).getId());
                            }

                            OptionsPickerView pvOptions = new OptionsPickerBuilder(FinanceAddActivity.this, new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {

                                    txtClass.setText((String) name.get(options1));
                                    className = (String) name.get(options1);
                                    classId = (Integer) idList.get(options1);
                                    txtStudent.setText("请选择幼儿");
                                    students = null;
                                    studentName = null;



                                }
                            }).setTitleText("班级选择").setSubCalSize(18).setTitleSize(20).setContentTextSize(18).build();
                            pvOptions.setPicker(name);//一级选择器

                            if (options1Items.size() == 0) {
                                showToast("暂无数据");
                            } else {
                                pvOptions.show();

                            }


                        }
                    }


                });

    }


}
