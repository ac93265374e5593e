/*
 * Shows the personal-center screen for an education-side account. On view creation it reads the
 * "UserInfo" preferences to fill the two name labels, and it shows the role-selection row only for
 * multi-role accounts. One click handler sends each bound row to its activity. The logout button
 * asks for confirmation, then sends the stored id and token to the logout endpoint. A delivered
 * response clears the "School" preferences, and when the isLogined flag is set it also clears
 * "UserInfo", drops the push alias, opens the login screen and asks ActivityManager to finish all
 * activities.
 */
package nursery.com.aorise.asnursery.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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
import nursery.com.aorise.asnursery.ui.activity.information.EduMyInformActivity;
import nursery.com.aorise.asnursery.ui.activity.personalcenter.AboutUsActivity;
import nursery.com.aorise.asnursery.ui.activity.personalcenter.ChangePwdActivity;
import nursery.com.aorise.asnursery.ui.activity.personalcenter.EduInfoActivity;
import nursery.com.aorise.asnursery.ui.activity.personalcenter.OperationActivity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EDUPersonalFragment extends Fragment {

    @BindView(R.id.edu_person_name)
    TextView eduPersonName;
    @BindView(R.id.edu_name)
    TextView eduName;
    @BindView(R.id.ll_edu_inform)
    LinearLayout llEduInform;
    @BindView(R.id.ll_edu_info)
    LinearLayout llEduInfo;
    @BindView(R.id.ll_edu_select)
    LinearLayout llEduSelect;
    @BindView(R.id.ll_edu_operation)
    LinearLayout llEduOperation;
    @BindView(R.id.ll_edu_aboutus)
    LinearLayout llEduAboutus;
    @BindView(R.id.btn_my_loginout)
    Button btnMyLoginout;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.ll_edu_changepwd)
    LinearLayout llEduChangepwd;
    /**
     * Handle from ButterKnife.bind in onCreateView; its unbind nulls every bound view field, so
     * those fields must not be touched after onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Copied from the "isMultiRole" preference in initView; false when the key is missing, which
     * hides the role-selection row.
     */
    private boolean isMultiRole;
    private OnEDUButtonClick onButtonClick;
    /**
     * The "UserInfo" preferences, opened in initView and read again by the logout dialog and the
     * logout response; null until onCreateView has run.
     */
    private SharedPreferences sp;
    /**
     * Latest logout request, replaced on each confirmed logout and cancelled in onDestroyView so
     * its result is not delivered after the view is gone.
     */
    private Subscription logoutSubscription;


    public EDUPersonalFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments; all shown state comes from preferences when the view is built.
     */
    public static EDUPersonalFragment newInstance() {

        EDUPersonalFragment fragment = new EDUPersonalFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edu_personl_frament, container, false);
        // Binding must come before initView, which writes to the bound labels and to the select
        // row.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        sp = getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Missing keys fall back to false or empty strings, so an account with no stored values
        // shows blank names and no select row.
        isMultiRole = sp.getBoolean("isMultiRole", false);
        String roleName = sp.getString("roleName", "");
        String affiliateName = sp.getString("affiliateName", "");
        String eduDepartment = sp.getString("eduDepartment", "");
        if (isMultiRole) {
            llEduSelect.setVisibility(View.VISIBLE);
        } else {
            llEduSelect.setVisibility(View.GONE);
        }
        // Role name and department are joined with no separator, e.g. "A" and "B" give "AB".
        String eduNameString = roleName + eduDepartment;
        eduName.setText(eduNameString);
        // The affiliate name is always wrapped in parentheses, e.g. "X" becomes "(X)".
        affiliateName = "(" + affiliateName + ")";
        eduPersonName.setText(affiliateName);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when logout was never confirmed; unsubscribing first keeps a pending response from
        // running after the view is destroyed.
        if (logoutSubscription != null) {
            logoutSubscription.unsubscribe();
        }
        // Calling unbind a second time throws IllegalStateException, as the binding's unbind
        // shows.
        unbinder.unbind();
    }


    /**
     * A single handler for all eight bound ids; the binding attaches it to each view through a
     * debouncing listener.
     */
    @OnClick({R.id.ll_edu_inform, R.id.ll_edu_info, R.id.ll_edu_select, R.id.ll_edu_operation, R.id.ll_edu_aboutus, R.id.btn_my_loginout, R.id.ll_home,R.id.ll_edu_changepwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_edu_inform:
                startActivity(new Intent(getActivity(), EduMyInformActivity.class));
                break;
            case R.id.ll_edu_info:
                startActivity(new Intent(getActivity(), EduInfoActivity.class));
                break;
            case R.id.ll_edu_select:
                startActivity(new Intent(getActivity(), SelectIDActivity.class));
                break;
            case R.id.ll_edu_operation:
                startActivity(new Intent(getActivity(), OperationActivity.class));
                break;
            case R.id.ll_edu_aboutus:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.ll_edu_changepwd:
                startActivity(new Intent(getActivity(), ChangePwdActivity.class));
                break;
            case R.id.ll_home:
                break;
            case R.id.btn_my_loginout:
                // Nothing is sent until the positive button is pressed; the negative button has no
                // listener and only closes the dialog.
                new AlertDialog.Builder(getContext())
                        .setTitle("确定要退出吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                sp.edit();
                                // A missing id is sent as "0" and a missing token as an empty
                                // string.
                                final int id = sp.getInt("id", 0);
                                String token = sp.getString("token", "");
                                tologinout(String.valueOf(id), token, getContext());
                            }
                        }).show();
                break;
        }
    }


    public OnEDUButtonClick getOnButtonClick() {
        return onButtonClick;
    }

    public void setOnButtonClick(OnEDUButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    /**
     * Callback for one view click; the fragment only stores an instance through the setter above.
     */
    public interface OnEDUButtonClick {
        void onClick(View view);
    }

    /**
     * Runs the request on the io scheduler and delivers results on the main thread; the context is
     * handed to CustomSubscriber, and userid is reused in onNext to drop the push alias.
     */
    private void tologinout(String userid, String token, final Context context) {
        logoutSubscription = ApiService.Utils.getAidService()
                .logout(userid, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<Object>>(context) {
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
                        // Besides what CustomSubscriber.onError does, a failure only shows a
                        // toast, and no preferences are cleared.
                        Toast.makeText(getContext(), "操作失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Result<Object> welcomeOper) {
                        super.onNext(welcomeOper);
                        // The editor is created here but is only applied inside the isLogined
                        // branch.
                        SharedPreferences.Editor edit = sp.edit();
                        // The response body is not inspected, so any delivered Result counts as a
                        // logout, and "School" is cleared whatever isLogined says.
                        getActivity().getSharedPreferences("School", Context.MODE_PRIVATE)
                                .edit().clear().apply();
                        // Only when the flag is set are "UserInfo" cleared and the login screen
                        // opened; otherwise the user stays on this screen.
                        boolean isLogined = sp.getBoolean("isLogined", false);
                        if (isLogined) {
                            // clear plus apply removes every "UserInfo" key, including id, token
                            // and isLogined itself.
                            edit.clear();
                            edit.apply();
                            //解绑id
                            PushManager.getInstance().unBindAlias(getActivity(), String.valueOf(userid), true);
                            PushManager.getInstance().turnOffPush(context);
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            // Called after startActivity, so the login screen is already requested
                            // when the existing activities are asked to finish.
                            ActivityManager.getInstance().finishAllActivity();
                        }
                    }
                });
    }
}
