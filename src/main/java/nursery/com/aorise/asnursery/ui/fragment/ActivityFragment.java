/*
 * Shows a personal-centre menu whose rows open other activities and whose logout button ends the
 * session. onCreateView binds the layout and reads user type, id, token and the multi-role flag
 * from the UserInfo preferences. initView then adjusts labels and row visibility from those
 * values, and onViewClicked later reads the same cached fields. Logout goes from a confirmation
 * dialog to tologinout, which calls the logout API off the main thread; on success it clears
 * stored preferences, detaches push and returns to LoginActivity. onDestroyView releases the view
 * binding created in onCreateView.
 */
package nursery.com.aorise.asnursery.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.igexin.sdk.PushManager;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.ActivityManager;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.Result;
import nursery.com.aorise.asnursery.ui.activity.LoginActivity;
import nursery.com.aorise.asnursery.ui.activity.SelectIDActivity;
import nursery.com.aorise.asnursery.ui.activity.finance.FinanceActivity;
import nursery.com.aorise.asnursery.ui.activity.finance.FinanceParentActivity;
import nursery.com.aorise.asnursery.ui.activity.personalcenter.AboutUsActivity;
import nursery.com.aorise.asnursery.ui.activity.personalcenter.ChangePwdActivity;
import nursery.com.aorise.asnursery.ui.activity.personalcenter.MyCollectionActivity;
import nursery.com.aorise.asnursery.ui.activity.personalcenter.MyInfoActivity;
import nursery.com.aorise.asnursery.ui.activity.personalcenter.OperationActivity;
import nursery.com.aorise.asnursery.ui.activity.personalcenter.SetParentActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityFragment extends Fragment {
    @BindView(R.id.btn_my_loginout)
    Button loginout;
    Unbinder unbinder;

    /**
     * One handler serves every bound row, and most ids open their own activity. The logout button
     * first asks for confirmation, and the finance row picks its target from userType.
     */
    @OnClick({R.id.btn_my_loginout, R.id.ll_my_info, R.id.ll_my_setting, R.id.ll_my_changepwd, R.id.ll_my_collection, R.id.ll_my_selectid, R.id.ll_my_operation, R.id.ll_my_aboutus, R.id.ll_finance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_my_loginout:
                new AlertDialog.Builder(getContext()).setTitle("确定要退出吗？").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the id and token cached in onCreateView; id + "" turns the int into
                        // text, so a missing id, read as 0, is sent as "0".
                        ActivityFragment.this.tologinout(id + "", token, getContext());
                    }
                }).show();
                break;
            case R.id.ll_my_info:
                startActivity(new Intent(getActivity(), MyInfoActivity.class));
                break;
            case R.id.ll_my_setting:
                startActivity(new Intent(getActivity(), SetParentActivity.class));
                break;
            case R.id.ll_my_selectid:
                startActivity(new Intent(getActivity(), SelectIDActivity.class));
                break;
            case R.id.ll_my_changepwd:
                startActivity(new Intent(getActivity(), ChangePwdActivity.class));
                break;
            case R.id.ll_my_collection:
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;
            case R.id.ll_my_operation:
                startActivity(new Intent(getActivity(), OperationActivity.class));
                break;
            case R.id.ll_my_aboutus:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.ll_finance:
                // A userType of 2 opens FinanceParentActivity; any other value, including the
                // default 0 when the preference is absent, opens FinanceActivity.
                if (userType == 2) {
                    startActivity(new Intent(getActivity(), FinanceParentActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), FinanceActivity.class));
                }
                break;
        }
    }

    /**
     * Handle on the UserInfo preferences, set in onCreateView and read again in tologinout's
     * onNext, so logout depends on the view having been created.
     */
    private SharedPreferences sp;
    private int userType;
    private int id;
    private String token;

    /**
     * Calls the logout endpoint on the io scheduler and handles the outcome on the main thread;
     * the CustomSubscriber base method runs first in each callback.
     */
    private void tologinout(String userid, String token, final Context context) {
        ApiService.Utils.getAidService().logout(userid, token).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<Result<Object>>(context) {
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
                // A failure only shows a toast; stored data and the current screen stay as they
                // are.
                Toast.makeText(getContext(), "操作失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Result<Object> result) {
                super.onNext(result);
                // The School preferences are cleared on every successful response, but UserInfo is
                // cleared only when isLogined is true. isLogined is read before the editor's clear
                // is applied, so the check still sees the stored value.
                SharedPreferences.Editor editor = sp.edit();
                SharedPreferences sp1 = getActivity().getSharedPreferences("School", Context.MODE_PRIVATE);
                sp1.edit().clear().apply();
                if (sp.getBoolean("isLogined", false)) {
                    editor.clear();
                    editor.apply();
                    // The push alias is removed with the same user id string that was sent to the
                    // logout call. Push is then switched off before the login screen starts and
                    // every activity tracked by ActivityManager is finished.
                    PushManager.getInstance().unBindAlias(getActivity(), String.valueOf(userid), true);
                    PushManager.getInstance().turnOffPush(context);
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    ActivityManager.getInstance().finishAllActivity();
                }
            }
        });
    }

    @BindView(R.id.txt_my_info)
    TextView txtMyInfo;
    @BindView(R.id.ll_my_info)
    LinearLayout llMyInfo;
    @BindView(R.id.ll_my_setting)
    LinearLayout llMySetting;
    @BindView(R.id.ll_my_changepwd)
    LinearLayout llMyChangepwd;
    @BindView(R.id.ll_my_collection)
    LinearLayout llMyCollection;
    @BindView(R.id.ll_my_selectid)
    LinearLayout llMySelectid;
    @BindView(R.id.ll_my_operation)
    LinearLayout llMyOperation;
    @BindView(R.id.ll_my_aboutus)
    LinearLayout llMyAboutus;
    @BindView(R.id.txt_home)
    TextView txtHome;
    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;
    @BindView(R.id.txt_finance)
    TextView txtFinance;
    @BindView(R.id.ll_finance)
    LinearLayout llFinance;
    @BindView(R.id.txt_my_setting)
    TextView txtMySetting;
    @BindView(R.id.txt_my_changepwd)
    TextView txtMyChangepwd;
    @BindView(R.id.txt_my_collection)
    TextView txtMyCollection;
    @BindView(R.id.txt_my_selectid)
    TextView txtMySelectid;
    @BindView(R.id.txt_my_operation)
    TextView txtMyOperation;
    @BindView(R.id.txt_my_aboutus)
    TextView txtMyAboutus;
    private boolean isMultiRole;

    /**
     * Creates the fragment with no arguments; all per-user state comes from preferences in
     * onCreateView.
     */
    public static ActivityFragment newInstance() {
        return new ActivityFragment();
    }

    private SharedPreferences spl;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // bind and the preference reads must both come before initView, which uses the bound views
        // as well as userType and isMultiRole. Missing keys fall back to 0, an empty token and
        // false.
        View view = inflater.inflate(R.layout.fragment_activity, container, false);
        unbinder = ButterKnife.bind(this, view);
        sp = getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        userType = sp.getInt("userType", 0);
        id = sp.getInt("id", 0);
        token = sp.getString("token", "");
        isMultiRole = sp.getBoolean("isMultiRole", false);
        initView();
        initData();
        return view;
    }

    private void initView() {
        // For userType 2 the settings row is shown, and the info label, finance label and finance
        // icon use the first set. Any other type hides the settings row and uses the second set.
        if (userType == 2) {
            llMySetting.setVisibility(View.VISIBLE);
            txtMyInfo.setText("宝贝资料");
            txtFinance.setText("缴费记录");
            imgFinance.setImageResource(R.drawable.bb_jiaofei);
        } else {
            llMySetting.setVisibility(View.GONE);
            txtMyInfo.setText("个人资料");
            txtFinance.setText("收款记录");
            imgFinance.setImageResource(R.drawable.bb_shoukuan);
        }
        // The select-identity row appears only when isMultiRole is stored as true.
        if (isMultiRole) {
            llMySelectid.setVisibility(View.VISIBLE);
        } else {
            llMySelectid.setVisibility(View.GONE);
        }
    }

    private void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView; each new view creation makes a fresh one, so
        // this runs once per binding.
        unbinder.unbind();
    }

    @BindView(R.id.img_finance)
    ImageView imgFinance;

}
