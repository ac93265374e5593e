/*
 * Shows the progress of one notice as three tabs over a ViewPager, each tab backed by its own
 * fragment: not received, received but not forwarded, and forwarded. The titles and the fragments
 * are built as two lists in the same order and handed to MyViewPageAdapter. The tab bar is then
 * tied to the pager, so swiping and tapping tabs stay in step.
 */
package nursery.com.aorise.asnursery.ui.activity.information;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.ui.adapter.MyViewPageAdapter;
import nursery.com.aorise.asnursery.ui.fragment.ForwardedFragment;
import nursery.com.aorise.asnursery.ui.fragment.ReceiptFragment;
import nursery.com.aorise.asnursery.ui.fragment.UnReceiptFragment;

public class InformEduProgressActivity extends BBBaseActivity {

    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.inform_viewpage)
    ViewPager informViewpage;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_inform_edu_progress);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);

        // Titles are listed in the same order as the fragments below, position by position.
        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add("未接收");
        tabTitles.add("已接收未转发");
        tabTitles.add("已转发");
        ArrayList<Fragment> list = new ArrayList<>();
        UnReceiptFragment unReceiptFragment = new UnReceiptFragment();//未接收
        ReceiptFragment receiptFragment = new ReceiptFragment();//已接收未转发
        ForwardedFragment forwardedFragment = new ForwardedFragment();//已转发
        list.add(unReceiptFragment);
        list.add(receiptFragment);
        list.add(forwardedFragment);

        MyViewPageAdapter adapter = new MyViewPageAdapter(getSupportFragmentManager(), tabTitles, list);
        informViewpage.setAdapter(adapter);
        tabLayout.setupWithViewPager(informViewpage);

        //设置分隔线
        LinearLayout linearLayout= (LinearLayout) tabLayout.getChildAt(0);
        //设置分隔线的属性
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The tab strip is the TabLayout's first child. With SHOW_DIVIDER_MIDDLE, the tab_divide
        // drawable appears only between tabs, not at either end.
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tab_divide));
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the views again after the base class's onCreate.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rl_home_helpgroup_previous)
    public void onViewClicked() {
        finish();
    }
}
