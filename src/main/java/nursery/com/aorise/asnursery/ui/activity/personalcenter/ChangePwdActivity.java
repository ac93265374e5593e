package nursery.com.aorise.asnursery.ui.activity.personalcenter;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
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

/**
 * 修改密码：旧密码、新密码、确认新密码，提交到 updatePwd。
 */
public class ChangePwdActivity extends BBBaseActivity {

    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;
    @BindView(R.id.edt_old_pwd)
    EditText edtOldPwd;
    @BindView(R.id.edt_new_pwd)
    EditText edtNewPwd;
    @BindView(R.id.edt_confirm_pwd)
    EditText edtConfirmPwd;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;

    private String userId;
    private String token;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void initData() {
        SharedPreferences sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
        userId = sp.getInt("id", 0) + "";
        token = sp.getString("token", "");
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.rl_home_helpgroup_previous, R.id.txt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_home_helpgroup_previous:
                finish();
                break;
            case R.id.txt_submit:
                String oldPwd = edtOldPwd.getText().toString().trim();
                String newPwd = edtNewPwd.getText().toString().trim();
                String confirmPwd = edtConfirmPwd.getText().toString().trim();
                if (oldPwd.equals("") || newPwd.equals("") || confirmPwd.equals("")) {
                    showToast("请完善信息");
                } else if (!newPwd.equals(confirmPwd)) {
                    showToast("两次输入的新密码不一致");
                } else {
                    updatePwd(oldPwd, newPwd);
                }
                break;
        }
    }

    // id 和 userId 都是当前用户
    private void updatePwd(String oldPwd, String newPwd) {
        ApiService.Utils.getAidService().updatePwd(userId, newPwd, oldPwd, userId, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<Object>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(R.string.bb_network_error);
                    }

                    @Override
                    public void onNext(Result<Object> result) {
                        super.onNext(result);
                        if (result.getCode() == 0) {
                            showToast("修改成功");
                            finish();
                        } else {
                            showToast(result.getMessage());
                        }
                    }
                });
    }
}
