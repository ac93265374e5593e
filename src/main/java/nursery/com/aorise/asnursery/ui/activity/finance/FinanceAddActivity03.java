/*
 * Shows the confirmation screen after a fee bill is added: it displays the amount, scheme name and
 * student text passed in the launching intent, plus the device's current date and time. Either
 * button closes the screen and calls the static setA(2) on FinanceFragment01 and
 * FinanceFragment02.
 */
package nursery.com.aorise.asnursery.ui.activity.finance;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Date;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.ui.activity.finance.financefragment.FinanceFragment01;
import nursery.com.aorise.asnursery.ui.activity.finance.financefragment.FinanceFragment02;

/**
 * 缴费单提交添加
 *
 */

public class FinanceAddActivity03 extends BBBaseActivity {


    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.imageView26)
    ImageView imageView26;
    @BindView(R.id.textView44)
    TextView textView44;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_student)
    TextView txtStudent;
    @BindView(R.id.txt_fangan)
    TextView txtFangan;
    @BindView(R.id.txt_money)
    TextView txtMoney;

    /**
     * HTML markup for the amount line, built in initData.
     */
    private String content;

    @Override

    protected void initView() {
        setContentView(R.layout.activity_finance_add03);
        // Binding must follow setContentView, or the @BindView lookups find no views.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // The yuan sign is styled grey and the amount red; for a "money" extra of "120.00" the
        // markup is the grey sign followed by 120.00 in red. A missing extra is concatenated as
        // the text "null".
        content ="<font color=\"#333333\">￥</font>"+"<font color=\"#E53F3F\">"+getIntent().getStringExtra("money")+"</font>";
        txtMoney.setText(Html.fromHtml(content));

        txtFangan.setText(getIntent().getStringExtra("fanganName"));
        txtStudent.setText(getIntent().getStringExtra("students"));

        // The timestamp comes from the device clock in its default time zone, not from the
        // submitted bill.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String str = simpleDateFormat.format(curDate);
        txtDate.setText(str);

    }

    /**
     * Both ids run identical steps.
     */
    @OnClick({R.id.rl_return, R.id.txt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
                finish();
                // These are static calls, so the value stays set on the fragment classes after
                // this activity finishes.
                FinanceFragment01.setA(2);
                FinanceFragment02.setA(2);
                break;
            case R.id.txt_submit:
                finish();
                FinanceFragment01.setA(2);
                FinanceFragment02.setA(2);
                break;
        }
    }
}
