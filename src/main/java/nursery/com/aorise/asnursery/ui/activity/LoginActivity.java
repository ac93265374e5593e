/*
 * Logs a user in with name, password and the device id read from TelephonyManager, then stores the
 * session in the "UserInfo" preferences and opens the next screen. A successful login first
 * registers the user id as the push alias and the server's tags with PushManager. Accounts with
 * several role entries go to SelectIDActivity. Single-role accounts get a second getRole request
 * whose result completes the stored profile. Only after that call succeeds is the preferences
 * editor applied and MainActivity, or EDUMainActivity for userType 4, started; a rejected login
 * stores isLogined=false.
 */
package nursery.com.aorise.asnursery.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.ActivityManager;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.Result;
import nursery.com.aorise.asnursery.network.entity.response.RoleInfo;
import nursery.com.aorise.asnursery.network.entity.response.UserInfoNew;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BBBaseActivity {
    @BindView(R.id.edt_username)
    EditText edtUsername;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    /**
     * The "UserInfo" preferences that EDUMainActivity reads isLogined from; set in onCreate.
     */
    private SharedPreferences sp;
    private String imei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        // Inputs are taken as typed, without trimming, so a name made only of spaces passes the
        // empty check.
        final String username = edtUsername.getText().toString();
        final String password = edtPwd.getText().toString();
        // Checked before the fields: a null or empty device id stops the login with the permission
        // toast, whatever was typed.
        final String iemi = getIemi();
        if (iemi == null || iemi.equals(""))
            showToast("请打开电话权限，否则无法登陆");
        else {
            // Username is checked before password, so with both empty only the username toast
            // appears.
            if (!username.isEmpty()) {
                if (!password.isEmpty()) {
                    login(username, password, iemi);
                } else
                    showToast("密码不能为空！");
            } else
                showToast("用户名不能为空！");
        }
    }
    /**
     * 根据输入的用户名密码登录
     */
    private void login(String username, String password, String imei) {
        // The request runs on the io scheduler and its callbacks run on the main thread, so onNext
        // can show toasts and start activities directly. The third argument is the constant "0".
        ApiService.Utils.getAidService().login(username, password, "0", imei)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<UserInfoNew>>(this) {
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
                        // Besides CustomSubscriber's own handling, the error is only printed; no
                        // preferences are written.
                        super.onError(e);
                        System.out.println(e.getMessage());
                    }

                    @Override
                    public void onNext(Result<UserInfoNew> userInfoNewResult) {
                        super.onNext(userInfoNewResult);
                        System.out.println(userInfoNewResult);
                        // One editor collects every key for this login. Nothing is written until
                        // apply, which happens only in the rejection branch below or after getRole
                        // succeeds.
                        final SharedPreferences.Editor editor = sp.edit();
                        if (userInfoNewResult.getCode() == 0) {
                            // A code of 0 marks a successful login.
                            PushManager.getInstance().turnOnPush(LoginActivity.this);
                            int id = userInfoNewResult.getData().getId();
                            // The push alias is the user id as a string; for example, id 42 gives
                            // "42".
                            PushManager.getInstance().bindAlias(LoginActivity.this, String.valueOf(id));
                            //设置推送标签
                            List<String> tags = userInfoNewResult.getData().getUserSysAppTag();
                            // One Tag per server tag, in the same order; an empty list gives an
                            // empty array.
                            Tag[] tag = new Tag[tags.size()];
                            for (int i = 0; i < tags.size(); i++) {
                                Tag t = new Tag();
                                t.setName(tags.get(i));
                                System.out.println("onReceiveMessageData:tag " + tags.get(i));
                                tag[i] = t;
                            }
                            // currentTimeMillis as a string is the serial number for this setTag
                            // call; the returned state is only logged.
                            int state = PushManager.getInstance().setTag(LoginActivity.this, tag, "" + System.currentTimeMillis());
                            System.out.println("onReceiveMessageData:state " + state);
                            // With more than one role entry, the whole UserInfoNew goes to
                            // SelectIDActivity as an extra. The editor is not applied on this
                            // path, so nothing is saved, and this screen is not finished.
                            if (userInfoNewResult.getData().getUserRolePermission().size() > 1) {
                                UserInfoNew userInfoNew = userInfoNewResult.getData();
                                Intent intent = new Intent(LoginActivity.this, SelectIDActivity.class);
                                intent.putExtra("UserInfoNew", userInfoNew);
                                startActivity(intent);
                            } else {
                                final UserInfoNew userInfoNew = userInfoNewResult.getData();
                                // The single-role path uses the first role entry for tenant, user
                                // type, names and the getRole call.
                                final UserInfoNew.UserRolePermissionBean userRolePermissionBean = userInfoNew.getUserRolePermission().get(0);
                                // These puts are only staged; if getRole fails they are never
                                // applied.
                                editor.putBoolean("isLogined", true);//保存是否登录状态
                                editor.putInt("id", userInfoNew.getId());
                                editor.putInt("nurseryId", userRolePermissionBean.getTenantId());
                                editor.putInt("userType", userRolePermissionBean.getUserType());
                                editor.putString("token", userInfoNew.getToken());
                                editor.putString("openId", userInfoNew.getOpenID());
                                // userName and affiliateName both take the role's affiliate name,
                                // while phone takes the role's user name.
                                editor.putString("userName", userRolePermissionBean.getAffiliateName());
                                editor.putString("phone", userRolePermissionBean.getUserName());
                                editor.putString("roleName", userRolePermissionBean.getRoleName());
                                editor.putString("affiliateName", userRolePermissionBean.getAffiliateName());
                                editor.putInt("tenantId", userRolePermissionBean.getTenantId());
                                editor.putInt("createUser", userInfoNew.getCreateUser());
                                editor.putInt("editUser", userInfoNew.getEditUser());
                                // Marks the session as single-role; the multi-role path above
                                // writes nothing.
                                editor.putBoolean("isMultiRole", false);
                                // Role details are fetched with the user id, user type, tenant id
                                // and affiliate id as strings, plus the new token.
                                ApiService.Utils.getAidService().getRole(String.valueOf(userInfoNew.getId()), String.valueOf(userRolePermissionBean.getUserType()), String.valueOf(userRolePermissionBean.getTenantId()), String.valueOf(userRolePermissionBean.getAffiliateId()), userInfoNew.getToken())
                                        .subscribeOn(Schedulers.io())
                                        .unsubscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new CustomSubscriber<Result<RoleInfo>>(LoginActivity.this) {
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
                                            public void onNext(Result<RoleInfo> result) {
                                                super.onNext(result);
                                                // A non-zero code or missing data shows the server
                                                // message and returns before apply, so none of the
                                                // staged login, isLogined included, is saved.
                                                if (result.getCode() != 0 || result.getData() == null) {
                                                    showToast(result.getMessage());
                                                    return;
                                                }
                                                final Gson gson = new Gson();
                                                RoleInfo roleInfo = result.getData();
                                                // photo is stored for every user type; the blocks
                                                // below add keys specific to each type.
                                                editor.putString("photo", roleInfo.getPhoto());
                                                // Type 1 stores the class list as JSON through Gson,
                                                // plus the teacher and nursery fields.
                                                if (userRolePermissionBean.getUserType() == 1) {
                                                    editor.putString("nurseryName", roleInfo.getNurseryName());
                                                    editor.putString("nLesseeDb", roleInfo.getNLesseeDb());
                                                    editor.putString("classList", gson.toJson(roleInfo.getClassList()));
                                                    editor.putString("teaName", roleInfo.getTeaName());
                                                    editor.putString("countyCode", roleInfo.getCountyCode());
                                                    editor.putInt("teaId", roleInfo.getTeaId());

                                                } else if (userRolePermissionBean.getUserType() == 2) {
                                                    // Type 2 stores the child, class, parent relation
                                                    // and VIP date fields.
                                                    editor.putString("nurseryName", roleInfo.getNurseryName());
                                                    editor.putString("stuVipDate", roleInfo.getStuVipDate());
                                                    editor.putString("nLesseeDb", roleInfo.getNLesseeDb());
                                                    editor.putInt("childId", roleInfo.getChildid());
                                                    editor.putInt("classId", roleInfo.getClassId());
                                                    editor.putString("countyCode", roleInfo.getCountyCode());
                                                    editor.putString("childName", roleInfo.getChildName());
                                                    editor.putString("relationName", roleInfo.getRelationName());
                                                    editor.putInt("parentId", roleInfo.getParentId());
                                                    editor.putString("className", roleInfo.getClassName());

                                                } else if (userRolePermissionBean.getUserType() == 4) {
                                                    // Type 4 stores the province, city and county codes
                                                    // and the education department fields.
                                                    editor.putString("nLesseeDb", roleInfo.getNLesseeDb());
                                                    editor.putString("provinceCode", roleInfo.getProvinceCode());
                                                    editor.putString("cityCode", roleInfo.getCityCode());
                                                    editor.putString("countyCode", roleInfo.getCountyCode());
                                                    editor.putString("eduDepartment", roleInfo.getEduDepartment());
                                                    editor.putString("eduName", roleInfo.getEduName());
                                                } else if (userRolePermissionBean.getUserType() == 5) {
                                                    // Type 5 stores only the nursery name, database and
                                                    // county code; any other type keeps just the common
                                                    // keys and photo.
                                                    editor.putString("nurseryName", roleInfo.getNurseryName());
                                                    editor.putString("nLesseeDb", roleInfo.getNLesseeDb());
                                                    editor.putString("countyCode", roleInfo.getCountyCode());
                                                }
                                                // Both branches apply the editor before starting the
                                                // next screen and finishing; only type 4 goes to
                                                // EDUMainActivity.
                                                if (userRolePermissionBean.getUserType() != 4) {
                                                    editor.apply();
                                                    Intent user = new Intent(LoginActivity.this, MainActivity.class);
                                                    startActivity(user);
                                                    finish();
                                                } else {
                                                    editor.apply();
                                                    Intent edu = new Intent(LoginActivity.this, EDUMainActivity.class);
                                                    startActivity(edu);
                                                    finish();
                                                }
                                            }
                                        });
                            }
                        } else {
                            // Code 8010 gets its own toast; any other failure code shows the
                            // server message.
                            if (userInfoNewResult.getCode() == 8010) {
                                showToast("账号已在其他设备登录！请先退出登录");
                            } else
                                showToast(userInfoNewResult.getMessage());
                            // A rejected login writes isLogined=false, which EDUMainActivity
                            // checks before opening its personal tab.
                            editor.putBoolean("isLogined", false);
                            editor.apply();
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back runs the default handling, then starts MainActivity and calls
        // ActivityManager.finishAllActivity.
        super.onBackPressed();
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        ActivityManager.getInstance().finishAllActivity();
    }
    /**
     * 运行时获取IMEI
     */
    private String getIemi() {
        // The device id is read on every API level. The field is only ever assigned in this
        // method.
        if (Build.VERSION.SDK_INT > 21) {
            // Above API 21, a SecurityException from getDeviceId, thrown when the phone permission
            // is not granted, becomes null, which onViewClicked turns into the permission toast.
            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            try {
                imei = tm.getDeviceId();
            } catch (SecurityException e) {
                imei = null;
            }
        } else {
            // On API 21 and below, getDeviceId is called directly.
            imei = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
        }
        return imei;
    }
}
