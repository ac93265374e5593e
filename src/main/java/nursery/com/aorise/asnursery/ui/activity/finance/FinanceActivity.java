/*
 * Hosts two finance tabs, each a fragment inside fragments_container, plus a return button and a
 * right-side button that opens FinanceAddActivity. initView creates both fragments and shows the
 * first one with replace. After that, a tap on a tab recolors both tab headers and calls
 * switchContent, which hides the current fragment and then adds or shows the chosen one. mcontent
 * records which fragment is visible. switchContent reads it but does not update it, so each caller
 * assigns it right after the switch.
 */
package nursery.com.aorise.asnursery.ui.activity.finance;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.ui.activity.finance.financefragment.FinanceFragment01;
import nursery.com.aorise.asnursery.ui.activity.finance.financefragment.FinanceFragment02;

public class FinanceActivity extends BBBaseActivity {

    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.txt_01)
    TextView txt01;
    @BindView(R.id.rl_01)
    RelativeLayout rl01;
    @BindView(R.id.txt_02)
    TextView txt02;
    @BindView(R.id.rl_02)
    RelativeLayout rl02;
    @BindView(R.id.fragments_container)
    FrameLayout fragmentsContainer;


    private FinanceFragment01 financeFragment01;
    private FinanceFragment02 financeFragment02;
    /**
     * Set to this activity in initView, and public and static so that other classes can reach the
     * current instance.
     */
    public static Activity instance = null;

    /**
     * The fragment currently shown. It must match what is on screen, because switchContent hides
     * it.
     */
    private Fragment mcontent;
    private FragmentManager fm;
    /**
     * Used only for the first commit in initView, while later switches start their own
     * transaction.
     */
    private FragmentTransaction ft;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_finance);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
        instance=this;
        financeFragment01 = FinanceFragment01.newInstance();
        financeFragment02 = FinanceFragment02.newInstance();
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        // replace puts the first fragment in, so it is already added when switchContent later
        // hides it.
        ft.replace(R.id.fragments_container, financeFragment01);
        ft.commit();
        mcontent = financeFragment01;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    //切换fragment
    public void switchContent(Fragment fragment) {
        // Tapping the tab that is already shown does nothing, for example tapping rl_01 while
        // financeFragment01 is visible.
        if (mcontent != fragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            if (!fragment.isAdded()) {    //如果当前fragment未被添加，则添加到Fragment管理器中
                // The first visit to a fragment adds it to the container, and later visits only
                // show it, so each fragment is added only once.
                transaction.hide(mcontent).add(R.id.fragments_container, fragment).commit();
            } else {
                transaction.hide(mcontent).show(fragment).commit();
            }
        }
    }


    @OnClick({R.id.rl_return, R.id.rl_right, R.id.rl_01, R.id.rl_02})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
                finish();
                break;
            case R.id.rl_right:
                startActivity(new Intent(FinanceActivity.this,FinanceAddActivity.class));
                break;
            case R.id.rl_01:
                // The selected tab gets the bb_34ddba background with white text, and the other
                // tab gets a white background with bb_333333 text.
                rl01.setBackgroundResource(R.color.bb_34ddba);
                txt01.setTextColor(getResources().getColor(R.color.bb_ffffff));
                rl02.setBackgroundResource(R.color.bb_ffffff);
                txt02.setTextColor(getResources().getColor(R.color.bb_333333));
                switchContent(financeFragment01);
                // Must come after switchContent, which compares against the old mcontent and hides
                // that fragment.
                mcontent = financeFragment01;
                break;
            case R.id.rl_02:
                rl01.setBackgroundResource(R.color.bb_ffffff);
                txt01.setTextColor(getResources().getColor(R.color.bb_333333));
                rl02.setBackgroundResource(R.color.bb_34ddba);
                txt02.setTextColor(getResources().getColor(R.color.bb_ffffff));
                switchContent(financeFragment02);
                mcontent = financeFragment02;
                break;
        }
    }

}
