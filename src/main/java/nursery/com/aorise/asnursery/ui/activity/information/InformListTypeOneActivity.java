/*
 * Shows two tabbed message lists in one ViewPager, with a back button and a button that opens
 * SendInformActivity to write a message. initView builds the tab titles and the two fragments in
 * matching order, hands both lists to MyViewPageAdapter, and then links the TabLayout to the
 * pager. initData reads the stored user type and may change the header text. When the compose
 * screen returns with the success result code, the pager moves to the second tab.
 */
package nursery.com.aorise.asnursery.ui.activity.information;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.ui.adapter.MyViewPageAdapter;
import nursery.com.aorise.asnursery.ui.fragment.PickInformFragment;
import nursery.com.aorise.asnursery.ui.fragment.SendInformFragment;

/**
 * 园方的消息的总接口
 */

public class InformListTypeOneActivity extends BBBaseActivity {
    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.inform_viewpage)
    ViewPager informViewpage;
    @BindView(R.id.img_inform_release)
    ImageView imgInformRelease;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_pre)
    ImageView imgPre;
    /**
     * Read from the "UserInfo" preferences in initData; 1 and 2 switch the header title, and any
     * other value, including the default 0 when the key is missing, leaves the layout's own title.
     */
    private int userType;
    private SharedPreferences sp;

    private ArrayList<Fragment> fragmentList;
    /**
     * Request code for the compose screen; onActivityResult acts only when this code comes back
     * together with SEND_SUCCESSFUL as the result code.
     */
    private static final int SEND=0x43;
    private static final int SEND_SUCCESSFUL=0x42;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_inform_list);
        ButterKnife.bind(this);
        //设置状态栏颜色
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
        // Titles are positional: index 0 labels fragmentList[0] (PickInformFragment) and index 1
        // labels SendInformFragment, so both lists must stay in the same order.
        ArrayList<String> title = new ArrayList<>();
        title.add("收件箱");
        title.add("发件箱");

        fragmentList = new ArrayList<>();
        fragmentList.add(new PickInformFragment());
        fragmentList.add(new SendInformFragment());
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        MyViewPageAdapter Adapter = new MyViewPageAdapter(supportFragmentManager, title, fragmentList);
        informViewpage.setAdapter(Adapter);
        // setupWithViewPager builds the tabs from the adapter's titles, so it has to run after
        // setAdapter.
        tabLayout.setupWithViewPager(informViewpage);
        // The cast relies on the TabLayout's first child being the LinearLayout that holds the tab
        // views; SHOW_DIVIDER_MIDDLE draws the divider only between tabs, not at the ends.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tab_divide));
    }

    @Override
    protected void initData() {
        sp=getSharedPreferences("UserInfo",MODE_PRIVATE);
        userType = sp.getInt("userType", 0);
        if (userType==1||userType==2){
            txtTitle.setText("消息管理");
        }

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Both views share this handler and the view id picks the action: the back view closes the
     * activity, and the release view opens the compose screen for a result.
     */
    @OnClick({R.id.rl_home_helpgroup_previous, R.id.img_inform_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_home_helpgroup_previous:
                finish();
                break;
            case R.id.img_inform_release:
                Intent intent2=new Intent(this,SendInformActivity.class);
                startActivityForResult(intent2,SEND);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves the current tab unchanged; index 1 is the SendInformFragment
        // tab.
        if (requestCode==SEND&&resultCode==SEND_SUCCESSFUL){
            informViewpage.setCurrentItem(1);
        }


    }

    /**
     * These lifecycle overrides only call super and then print the callback name to standard
     * output.
     */
    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("onStart");
    }

    @Override
    protected void onPause() {
        super.onPause();
        System.out.println("onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("onDestroy");
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("onResume");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Views are bound here after the base onCreate as well as in initView, where binding follows
     * setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
