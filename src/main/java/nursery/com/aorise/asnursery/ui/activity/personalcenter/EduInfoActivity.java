package nursery.com.aorise.asnursery.ui.activity.personalcenter;

import android.content.SharedPreferences;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.common.StatusBarUtil;

/**
 * 教育局账号信息，全部取自登录（LoginActivity / SelectIDActivity）时写入 "UserInfo" 的值。
 */
public class EduInfoActivity extends BBBaseActivity {

    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_role_name)
    TextView txtRoleName;
    @BindView(R.id.txt_edu_name)
    TextView txtEduName;
    @BindView(R.id.txt_edu_department)
    TextView txtEduDepartment;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_edu_info);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void initData() {
        SharedPreferences sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
        txtName.setText(sp.getString("affiliateName", ""));
        txtPhone.setText(sp.getString("phone", ""));
        txtRoleName.setText(sp.getString("roleName", ""));
        txtEduName.setText(sp.getString("eduName", ""));
        txtEduDepartment.setText(sp.getString("eduDepartment", ""));
    }

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.rl_home_helpgroup_previous)
    public void onViewClicked() {
        finish();
    }
}
