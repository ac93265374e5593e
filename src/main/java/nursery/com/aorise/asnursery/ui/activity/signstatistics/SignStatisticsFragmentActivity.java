/*
 * Hosts two statistics fragments in one container and switches between them from two tabs, ll_01
 * and ll_02. initView creates both fragments once and puts the first one in the container. Tapping
 * a tab shows that tab's txtBottom view, hides the other one, and calls switchContent.
 * switchContent hides the fragment recorded in mcontent and then adds or shows the chosen
 * fragment, after which mcontent is updated. Switches hide fragments instead of replacing them, so
 * each fragment keeps its state between tabs.
 */
package nursery.com.aorise.asnursery.ui.activity.signstatistics;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.common.StatusBarUtil;

/**
 * 考勤相关
 */
public class SignStatisticsFragmentActivity extends BBBaseActivity {


    @BindView(R.id.fragments_container)
    FrameLayout fragmentsContainer;
    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.textView33)
    TextView textView33;
    @BindView(R.id.textView36)
    TextView textView36;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_bottom_01)
    TextView txtBottom01;
    @BindView(R.id.ll_01)
    LinearLayout ll01;
    @BindView(R.id.txt_bottom_02)
    TextView txtBottom02;
    @BindView(R.id.ll_02)
    LinearLayout ll02;

    private FragmentManager fm;
    private FragmentTransaction ft;
    /**
     * The fragment currently visible in the container. switchContent reads it as the one to hide,
     * so it must always point at the fragment shown last.
     */
    private Fragment mcontent;
    private SignStatisticsFragment01 signStatisticsFragmentFragment01;
    private SignStatisticsFragment02 signStatisticsFragment02;

    @Override
    protected void initView() {
        // setContentView has to run before ButterKnife.bind, because binding looks up the
        // annotated ids in the content view.
        setContentView(R.layout.activity_sign_statistics_fragment);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
        // 第一个要显示的fragment
        signStatisticsFragmentFragment01 = new SignStatisticsFragment01();
        signStatisticsFragment02 = new SignStatisticsFragment02();
        fm = getSupportFragmentManager();
        // 开启事务
        ft = fm.beginTransaction();
        // replace puts the first fragment in the container. The second fragment is only created
        // here and is added on its first tab tap.
        ft.replace(R.id.fragments_container, signStatisticsFragmentFragment01);
        ft.commit();
        mcontent = signStatisticsFragmentFragment01;

    }


    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.ll_01, R.id.ll_02, R.id.rl_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
                finish();
                break;
            case R.id.ll_01:
                txtBottom01.setVisibility(View.VISIBLE);
                txtBottom02.setVisibility(View.INVISIBLE);

                switchContent(signStatisticsFragmentFragment01);
                // mcontent is updated only after switchContent, because switchContent needs the
                // old value to know which fragment to hide.
                mcontent = signStatisticsFragmentFragment01;
                break;
            case R.id.ll_02:

                txtBottom01.setVisibility(View.INVISIBLE);
                txtBottom02.setVisibility(View.VISIBLE);
                switchContent(signStatisticsFragment02);
                mcontent = signStatisticsFragment02;
                break;
        }
    }


    public void switchContent(Fragment to) {
        // Tapping the tab that is already shown does nothing, so no empty transaction is
        // committed.
        if (mcontent != to) {
            FragmentTransaction transaction = fm.beginTransaction();

            // The first switch to a fragment adds it, and later switches only show it, so a
            // fragment is never added twice. For example, the first tap on ll_02 hides fragment01
            // and adds fragment02. A later tap on ll_01 then hides fragment02 and shows
            // fragment01.
            if (!to.isAdded()) { // 先判断是否被add过
                transaction.hide(mcontent).add(R.id.fragments_container, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(mcontent).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }
}
