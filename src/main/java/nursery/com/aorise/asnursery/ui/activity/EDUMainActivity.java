/*
 * Hosts three tabs (home, inform and personal) as fragments in one container and switches between
 * them by hiding and showing rather than replacing. mcontent tracks the visible fragment:
 * switchContent reads it, and each caller sets it afterwards. The personal tab opens only when the
 * "UserInfo" preferences hold isLogined; otherwise LoginActivity starts. The personal fragment
 * calls back through OnEDUButtonClick to jump to the inform tab. Two back presses within
 * EXIT_INTERVAL finish the activity and call ActivityManager.appExit.
 */
package nursery.com.aorise.asnursery.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.ActivityManager;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.base.Utils;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.ui.fragment.EDUHomeFragment;
import nursery.com.aorise.asnursery.ui.fragment.EDUInformFragment;
import nursery.com.aorise.asnursery.ui.fragment.EDUPersonalFragment;

public class EDUMainActivity extends BBBaseActivity implements EDUPersonalFragment.OnEDUButtonClick {
    /**
     * Milliseconds allowed between two back presses for them to count as an exit.
     */
    private static final long EXIT_INTERVAL = 2000;
    /**
     * Uptime stamps of the last two back presses, oldest first; both start at 0.
     */
    private long[] mHints = new long[2];
    /**
     * The fragment currently shown. switchContent hides it, so it must be reassigned after every
     * switch.
     */
    private Fragment mcontent;
    private EDUHomeFragment eduHomeFragment;
    private EDUInformFragment eduInformFragment;
    private EDUPersonalFragment eduPersonalFragment;
    private FragmentManager fm;
    private FragmentTransaction ft;
    private SharedPreferences sp;
    private Boolean mIsLogined;
    /**
     * Holds the most recently created instance, set in initView and cleared when it is destroyed.
     */
    public static Activity instance;
    @BindView(R.id.fragments_container)
    FrameLayout fragmentsContainer;
    @BindView(R.id.ll1)
    RelativeLayout ll1;
    @BindView(R.id.ll3)
    RelativeLayout ll3;
    @BindView(R.id.ll5)
    RelativeLayout ll5;
    @BindView(R.id.btn_home)
    Button btnHome;
    @BindView(R.id.btn_message)
    Button btnMessaage;
    @BindView(R.id.btn_activity)
    Button btnActivity;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_edumain);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
        instance = this;

        eduHomeFragment = EDUHomeFragment.newInstance();
        eduInformFragment = EDUInformFragment.newInstance();
        eduPersonalFragment = EDUPersonalFragment.newInstance();
        fm = getSupportFragmentManager();
        // Home goes in with replace, so later switches find it already added and only hide or show
        // it.
        ft = fm.beginTransaction();
        ft.replace(R.id.fragments_container, eduHomeFragment);
        ft.commit();
        mcontent = eduHomeFragment;
        btnHome.setSelected(true);
        // Registers this activity as the personal fragment's button listener; see onClick.
        eduPersonalFragment.setOnButtonClick(this);
        Utils.showDeskRedPoint(this, 0);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Shift the older stamp out and record the current one. Example: presses at 10000 and
            // 11500 give [10000, 11500]; 11500 - 10000 = 1500 is within 2000, so the second press
            // exits. A first press compares against the initial 0 and, once uptime is past two
            // seconds, only shows the toast.
            System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
            mHints[mHints.length - 1] = SystemClock.uptimeMillis();
            if (SystemClock.uptimeMillis() - mHints[0] > EXIT_INTERVAL) {
                showToast(getString(R.string.aorise_label_double_exit));
                return true;
            }
            // Within the interval, finish and call ActivityManager.appExit; the back key is
            // consumed in both branches.
            finish();
            ActivityManager.getInstance().appExit(getApplicationContext());
            return true;

        }
        // Other keys, and back key-up events, get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Does nothing when to is already the current fragment. A fragment not yet added is added to
     * the container and an added one is shown; the current one is hidden in both cases. mcontent
     * is not updated here.
     */
    public void switchContent(Fragment to) {
        if (mcontent != to) {
            FragmentTransaction ft = fm.beginTransaction();
            if (!to.isAdded()) {
                // to没有被创建
                ft.hide(mcontent).add(R.id.fragments_container, to).commit();
            } else {
                ft.hide(mcontent).show(to).commit();
            }
        }
    }

    @OnClick({R.id.btn_activity, R.id.btn_home, R.id.btn_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_activity:
                // Login state is read fresh on each tap from the preferences that LoginActivity
                // writes.
                sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
                mIsLogined = sp.getBoolean("isLogined", false);
                if (mIsLogined) {
                    btnHome.setSelected(false);
                    btnMessaage.setSelected(false);
                    btnActivity.setSelected(true);
                    switchContent(eduPersonalFragment);
                    mcontent = eduPersonalFragment;
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.btn_home:
                System.out.println(1112233);
                btnHome.setSelected(true);
                btnMessaage.setSelected(false);
                btnActivity.setSelected(false);
                System.out.println("btnhome是否被选中：" + btnHome.isSelected());
                switchContent(eduHomeFragment);
                mcontent = eduHomeFragment;
                break;
            case R.id.btn_message:
                btnHome.setSelected(false);
                btnMessaage.setSelected(true);
                btnActivity.setSelected(false);
                switchContent(eduInformFragment);
                mcontent = eduInformFragment;
                break;
        }

    }

    @Override
    public void onClick(View view) {
        // Callback from the personal fragment. It replaces that fragment's arguments with
        // Tag=true, then selects the inform tab exactly as the message button does.
        Bundle bundle = new Bundle();
        bundle.putBoolean("Tag", true);
        eduPersonalFragment.setArguments(bundle);
        btnHome.setSelected(false);
        btnMessaage.setSelected(true);
        btnActivity.setSelected(false);
        switchContent(eduInformFragment);
        mcontent = eduInformFragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears instance only if no newer EDUMainActivity has replaced it.
        if (instance == this) {
            instance = null;
        }
    }
}
