/*
 * Shows a help page for the logged-in user in a WebView, choosing a bundled HTML asset by the
 * userType stored in the UserInfo preferences. initView must run before initData, because webView
 * stays null until ButterKnife binds the layout.
 */
package nursery.com.aorise.asnursery.ui.activity.personalcenter;

import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.common.StatusBarUtil;

/**
 * 说明：在园操作指南页面
 */

public class OperationActivity extends BBBaseActivity {


    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;
    @BindView(R.id.webView)
    WebView webView;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_operation);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void initData() {
        SharedPreferences prefs = getSharedPreferences("UserInfo", MODE_PRIVATE);
        // A missing key reads as 0; that, 3, or any other value outside the switch matches no
        // case, so no page is loaded and the WebView stays empty.
        int userType = prefs.getInt("userType", 0);
        switch (userType) {
            case 1://老师
                webView.loadUrl(" file:///android_asset/operation_tea.html");
                break;
            case 2://家长
                webView.loadUrl(" file:///android_asset/operation_par.html");

                break;
            case 4://管理员
                webView.loadUrl(" file:///android_asset/operation_edu.html");
                break;
            case 5://领导
                webView.loadUrl(" file:///android_asset/operation_leader.html");
                break;
        }
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Tapping the back row closes the activity and returns to the previous screen.
     */
    @OnClick(R.id.rl_home_helpgroup_previous)
    public void onViewClicked() {
        finish();
    }
}
