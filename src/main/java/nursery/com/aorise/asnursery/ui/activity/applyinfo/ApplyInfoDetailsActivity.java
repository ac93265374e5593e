/*
 * Shows one sign-up entry in full. initEvent fetches it by the id extra that the list screen puts
 * in the intent, together with the lessee database name and token from the UserInfo preferences.
 * The response fills labelled text views and a status tag through the fields bound in initView. An
 * error or a response whose code is not 0 leaves the views untouched.
 */
package nursery.com.aorise.asnursery.ui.activity.applyinfo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.ImageView;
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
import nursery.com.aorise.asnursery.network.entity.response.ApplyInfoDetail;
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplyInfoDetailsActivity extends BBBaseActivity {
    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;
    @BindView(R.id.txt_parent_name)
    TextView txtParentName;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_stu_name)
    TextView txtStuName;
    @BindView(R.id.txt_stu_age)
    TextView txtStuAge;
    @BindView(R.id.txt_stu_gender)
    TextView txtStuGender;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.img_tag)
    ImageView imgTag;
    @BindView(R.id.txt_remark)
    TextView txtRemark;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_apply_info_details);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void initEvent() {
        // The only place here that starts the request.
        getApplyInfoDetail();

    }

    @OnClick(R.id.rl_home_helpgroup_previous)
    public void onViewClicked() {
        finish();
    }
    private void getApplyInfoDetail() {
        // Defaults to 0 when the extra is missing, and that 0 is then sent as the id.
        int id = getIntent().getIntExtra("id",0);
        SharedPreferences mySharedPreferences = getSharedPreferences("UserInfo",
                Activity.MODE_PRIVATE);
        // Read on each call rather than held in fields; empty strings if absent.
        String nLesseeDb = mySharedPreferences.getString("nLesseeDb", "");
        String token = mySharedPreferences.getString("token", "");
        // Fetched on the io scheduler and delivered on the main thread, where the views may be
        // updated; the subscription is not kept.
        ApiService.Utils.getAidService().
                getApplyInfoDetail(id,nLesseeDb,token).
                subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<Result<ApplyInfoDetail>>(this) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Result<ApplyInfoDetail> applyInfoDetailResult) {
                super.onNext(applyInfoDetailResult);
                if (applyInfoDetailResult.getCode() == 0) {
                    // Each line is a label prefix followed by the value; Java string concatenation
                    // turns a null value into the text "null".
                    String parentName="家长姓名：";
                    ApplyInfoDetail applyInfoDetail = applyInfoDetailResult.getData();
                    parentName=parentName+applyInfoDetail.getParentName();
                    txtParentName.setText(parentName);
                    String phone="联系电话：";
                    phone=phone+applyInfoDetail.getPhone();
                    txtPhone.setText(phone);
                    String studentName="幼儿姓名：";
                    studentName=studentName+applyInfoDetail.getStudentName();
                    txtStuName.setText(studentName);
                    String age="幼儿年龄：";
                    // The age gets a unit suffix after the number, so an age of 4 shows the label,
                    // 4 and the suffix.
                    age=age+applyInfoDetail.getAge()+"岁";
                    txtStuAge.setText(age);
                    String gender="幼儿性别：";
                    // Gender 1 selects one label, and every other value, 0 included, selects the
                    // other.
                    if(applyInfoDetail.getGender()==1){
                        gender=gender+"男";
                    }else {
                        gender=gender+"女";
                    }
                    txtStuGender.setText(gender);
                    String createTime = applyInfoDetail.getCreateTime();
                    // Same trimming as the list rows: text from the last colon on is dropped, and
                    // a missing colon or a null time throws and leaves the field empty.
                    try{
                    String time = createTime.substring(0,createTime.lastIndexOf(":"));
                        txtTime.setText(time);
                    }catch (Exception e)
                    {
                        txtTime.setText("");
                    }
                    // Values 1 to 5 use the same images as the list rows; any other value keeps
                    // the image the layout gives.
                    if (applyInfoDetail.getStatus() == 1) {
                        imgTag.setImageResource(R.drawable.xinbaoming);
                    } else if (applyInfoDetail.getStatus() == 2) {
                        imgTag.setImageResource(R.drawable.weibotong);
                    } else if (applyInfoDetail.getStatus() == 3) {
                        imgTag.setImageResource(R.drawable.youyixiang);
                    } else if (applyInfoDetail.getStatus() == 4) {
                        imgTag.setImageResource(R.drawable.yiqueding);
                    } else if (applyInfoDetail.getStatus() == 5) {
                        imgTag.setImageResource(R.drawable.daigenjin);
                    }
                    txtRemark.setText(applyInfoDetail.getComment());
                }
            }
        });
    }

}
