/*
 * Lets a signed-in user pick one of their roles, stores that role's session data, and then opens
 * the matching home screen. initView takes a UserInfoNew passed in the intent and saves its token.
 * When none was passed, it calls selectID to fetch the record from the server, using the phone and
 * token already in the "UserInfo" preferences. Either way, showListView builds an adapter with one
 * row per role. Tapping a row runs onItemClick, which writes user and role fields to the same
 * preferences, requests role details with getRole, adds the fields for that role type and opens
 * MainActivity or EDUMainActivity. Both requests run on the io scheduler and deliver results on
 * the main thread.
 */
package nursery.com.aorise.asnursery.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.base.baseadapter.CommonAdapter;
import nursery.com.aorise.asnursery.base.baseadapter.ViewHolder;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.Result;
import nursery.com.aorise.asnursery.network.entity.response.RoleInfo;
import nursery.com.aorise.asnursery.network.entity.response.UserInfoNew;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectIDActivity extends BBBaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.select_listview)
    ListView selectListview;
    /**
     * Built by showListView over the role list in data, so a row's position is also its index in
     * data.getUserRolePermission(); onItemClick relies on that.
     */
    private CommonAdapter<UserInfoNew.UserRolePermissionBean> commonAdapter;
    /**
     * sp is opened in initView and sd in selectID, but both name the same "UserInfo" file, so
     * clearing it through sd also empties what sp reads.
     */
    private SharedPreferences sp;
    private SharedPreferences sd;

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
    }

    /**
     * Holds the user record, taken from the intent or from selectID's response; onItemClick reads
     * the tapped role and the user-level ids from it.
     */
    private UserInfoNew data;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_select_id);
        ButterKnife.bind(this);
        sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);


        // The extra must have been put as a Serializable under "UserInfoNew"; when it is missing,
        // the list is filled later, once the asynchronous selectID call returns.
        data = (UserInfoNew) getIntent().getSerializableExtra("UserInfoNew");
        if (data != null) {
            // Stores the passed-in token so code that reads "token" from the preferences sees the
            // current session.
            sp.edit().putString("token", data.getToken()).apply();
            showListView(data.getUserRolePermission());
            // showListView only creates the adapter, so it must be attached here, after that call,
            // or the list stays empty.
            selectListview.setAdapter(commonAdapter);
            selectListview.setOnItemClickListener(this);
        } else {
            selectID();
        }
    }

    private void showListView(List<UserInfoNew.UserRolePermissionBean> list) {
        commonAdapter = new CommonAdapter<UserInfoNew.UserRolePermissionBean>(SelectIDActivity.this, R.layout.select_id_item, list) {
            @Override
            protected void convert(ViewHolder holder, UserInfoNew.UserRolePermissionBean item, int position) {
                // Picks the icon and label by userType: 2 parent, 1 teacher, 4 education bureau, 5
                // principal, each label followed by the affiliate name in parentheses, e.g. type 1
                // with affiliate name A shows 我是教师(A); any other type sets nothing on the row.
                switch (item.getUserType()) {
                    case 2:
                        holder.setImageResource(R.id.img_select, R.drawable.patriarch);
                        holder.setText(R.id.txt_id, "我是家长" + "(" + item.getAffiliateName() + ")");
                        break;
                    case 1:
                        holder.setImageResource(R.id.img_select, R.drawable.teacher);
                        holder.setText(R.id.txt_id, "我是教师" + "(" + item.getAffiliateName() + ")");
                        break;
                    case 4:
                        holder.setImageResource(R.id.img_select, R.drawable.education);
                        holder.setText(R.id.txt_id, "我是教育局" + "(" + item.getAffiliateName() + ")");
                        break;
                    case 5:
                        holder.setImageResource(R.id.img_select, R.drawable.kindergarten);
                        holder.setText(R.id.txt_id, "我是园长" + "(" + item.getAffiliateName() + ")");
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Fetches the user record from the server using the phone and token saved under "UserInfo"; a
     * value that was never stored is sent as an empty string.
     */
    private void selectID() {
        sd = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String loginAccount = sd.getString("phone", "");
        String token = sd.getString("token", "");

        ApiService.Utils.getAidService().selectId(loginAccount, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<UserInfoNew>>(SelectIDActivity.this) {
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
                    public void onNext(Result<UserInfoNew> userInfo) {
                        super.onNext(userInfo);
                        // Code 0 means success; the list is then built and attached the same way
                        // as on the intent path in initView.
                        if (userInfo.getCode() == 0) {
                            data = userInfo.getData();
                            showListView(data.getUserRolePermission());
                            selectListview.setAdapter(commonAdapter);
                            selectListview.setOnItemClickListener(SelectIDActivity.this);
                        } else {
                            // Any other code shows the server message, wipes every stored
                            // preference including the token, and opens MainActivity without
                            // finishing this screen.
                            showToast(userInfo.getMessage());
                            sd.edit().clear().apply();
                            Intent intent = new Intent(SelectIDActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Push is turned on as soon as a role is tapped, before the role request has succeeded;
        // onBackPressed turns it off again.
        PushManager.getInstance().turnOnPush(this);
        final UserInfoNew.UserRolePermissionBean data1 = data.getUserRolePermission().get(position);
        // One editor collects fields here and in the getRole callback, and nothing is written
        // until apply runs in that callback, so a failed request saves none of them.
        final SharedPreferences.Editor edit = sp.edit();
        if (data != null) {
            edit.putBoolean("isLogined", true);
            edit.putInt("id", data.getId());
            // nurseryId and tenantId both take the role's tenant id.
            edit.putInt("nurseryId", data1.getTenantId());
            edit.putInt("userType", data1.getUserType());
            edit.putString("openId", data.getOpenID());
            edit.putString("userName", data1.getAffiliateName());
            // The "phone" key is overwritten with the role's user name, and "userName" holds the
            // affiliate name.
            edit.putString("phone", data1.getUserName());
            edit.putString("roleName", data1.getRoleName());
            edit.putString("affiliateName", data1.getAffiliateName());
            edit.putInt("createUser", data.getCreateUser());
            edit.putInt("editUser", data.getEditUser());
            edit.putInt("tenantId", data1.getTenantId());
            edit.putBoolean("isMultiRole", true);
        }

        // Requests role details with the user id, role type, tenant id and affiliate id passed as
        // strings, authenticated by the token in data rather than the one in preferences.
        ApiService.Utils.getAidService().getRole(String.valueOf(data.getId()),
                String.valueOf(data1.getUserType()),
                String.valueOf(data1.getTenantId()),
                String.valueOf(data1.getAffiliateId()),
                data.getToken())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<RoleInfo>>(SelectIDActivity.this) {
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
                        // A non-zero code or missing data only shows the message; the editor is
                        // never applied and the user stays on this screen to pick again.
                        if (result.getCode() != 0 || result.getData() == null) {
                            showToast(result.getMessage());
                            return;
                        }

                        // The class list is serialised to a JSON string because preferences cannot
                        // hold a list.
                        Gson gson = new Gson();
                        RoleInfo roleInfo = result.getData();
                        edit.putString("photo", roleInfo.getPhoto());
                        // Each role type stores a different subset of RoleInfo; teacher roles also
                        // keep the class list and the teacher's id and name.
                        if (data1.getUserType() == 1) {
                            edit.putString("nurseryName", roleInfo.getNurseryName());
                            edit.putString("nLesseeDb", roleInfo.getNLesseeDb());
                            edit.putString("classList", gson.toJson(roleInfo.getClassList()));
                            edit.putString("teaName", roleInfo.getTeaName());
                            edit.putInt("teaId", roleInfo.getTeaId());
                            edit.putString("countyCode", roleInfo.getCountyCode());

                        } else if (data1.getUserType() == 2) {
                            // Parent roles keep the child, class and parent ids, plus the child's
                            // name and relation.
                            edit.putString("stuVipDate", roleInfo.getStuVipDate());
                            edit.putString("nurseryName", roleInfo.getNurseryName());
                            edit.putString("nLesseeDb", roleInfo.getNLesseeDb());
                            edit.putInt("childId", roleInfo.getChildid());
                            edit.putInt("classId", roleInfo.getClassId());
                            edit.putString("childName", roleInfo.getChildName());
                            edit.putString("countyCode", roleInfo.getCountyCode());
                            edit.putString("relationName", roleInfo.getRelationName());
                            edit.putInt("parentId", roleInfo.getParentId());
                            edit.putString("className", roleInfo.getClassName());
                        } else if (data1.getUserType() == 4) {
                            // Education-bureau roles keep region codes at three levels, plus the
                            // bureau name and department, and no nursery name.
                            edit.putString("nLesseeDb", roleInfo.getNLesseeDb());
                            edit.putString("provinceCode", roleInfo.getProvinceCode());
                            edit.putString("cityCode", roleInfo.getCityCode());
                            edit.putString("countyCode", roleInfo.getCountyCode());
                            edit.putString("eduName", roleInfo.getEduName());//局名称
                            edit.putString("eduDepartment", roleInfo.getEduDepartment());//所属部门
                        } else if (data1.getUserType() == 5) {
                            edit.putString("nurseryName", roleInfo.getNurseryName());
                            edit.putString("nLesseeDb", roleInfo.getNLesseeDb());
                            edit.putString("countyCode", roleInfo.getCountyCode());
                        }

                        // Type 4 goes to EDUMainActivity and every other type goes to
                        // MainActivity, including types not matched above; apply runs before
                        // startActivity so the next screen reads the new values.
                        if (data1.getUserType() != 4) {
                            edit.apply();
                            Intent intent = new Intent(SelectIDActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            edit.apply();
                            Intent intent = new Intent(SelectIDActivity.this, EDUMainActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    }
                });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving with back turns push off, the counterpart of the turnOnPush call made when a
        // role is tapped.
        PushManager.getInstance().turnOffPush(this);
    }
}
