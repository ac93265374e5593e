/*
 * Lets the user change one attendance record to a new state and send the change to the server.
 * initData reads the login values from the "UserInfo" preferences and the record's state, where,
 * id and time from the launching intent, then greys out and disables the button that matches the
 * current state. Each click on a state button resets all buttons to the plain style, highlights
 * the clicked one, stores its code in chooseState and greys the current-state button again. Submit
 * sends chooseState through updateStudentKaoqin when where is 1, or through updateJiaoshiKaoqin
 * when where is 2. On a zero result code it closes the screen and calls setRefresh(2) on
 * SignStatisticsActivity or SignStatisticsFragment02 respectively.
 */
package nursery.com.aorise.asnursery.ui.activity.signstatistics;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fields bound by ButterKnife are null until ButterKnife.bind runs in initView, so any code that
 * touches them must run after that call.
 */
public class SignStatisticsChangeStateActivity extends BBBaseActivity {

    @BindView(R.id.txt_return)
    ImageView txtReturn;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    @BindView(R.id.txt_qiandao)
    TextView txtQiandao;
    @BindView(R.id.txt_queqin)
    TextView txtQueqin;
    @BindView(R.id.txt_qingjia)
    TextView txtQingjia;
    @BindView(R.id.txt_zaotui)
    TextView txtZaotui;
    @BindView(R.id.txt_chidao)
    TextView txtChidao;
    @BindView(R.id.txt_wu)
    TextView txtWu;
    @BindView(R.id.ll_01)
    LinearLayout ll01;
    @BindView(R.id.ll_02)
    LinearLayout ll02;
    /**
     * The preferences are read once in initData and the fields below keep those values for the
     * life of the screen, so later changes to the stored login are not seen here.
     */
    private SharedPreferences sp;
    private String nLesseeDb;
    private int tenantId;
    private int userId;
    private String token;
    /**
     * Current state of the record as passed by the caller; it is 0 when the extra is missing, and
     * then no button is greyed. Its codes do not match chooseState for every button: state 1 greys
     * txtQingjia and state 3 greys txtQiandao, while clicking those same buttons gives chooseState
     * 3 and 1.
     */
    private int state;
    /**
     * Selects the endpoint on submit. 1 uses updateStudentKaoqin and also hides ll02 in initData,
     * and 2 uses updateJiaoshiKaoqin. Any other value, including the default 0, makes submit send
     * nothing even after a state is chosen.
     */
    private int where;
    /**
     * Record id from the intent, sent as the first argument of both update calls; it defaults to 0
     * when absent.
     */
    private int id;
    /**
     * Taken from the intent's "time" extra and passed through unchanged as the time argument; it
     * is null if the extra is missing.
     */
    private String kaoqinTime;
    /**
     * Written only by the five state-button cases in onViewClicked; submit refuses to send while
     * it is still 0.
     */
    private int chooseState = 0;//0：初始状态；1：签到；2：缺勤；3：请假；4：迟到；5：早退

    /**
     * Inflates the layout, binds the views and gives every option button the plain bb_coner_blue
     * background and the shared padding.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_sign_statistics_change_state);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        // Every button starts plain here, and the grey marking for the current state is applied
        // separately in initData.
        txtQiandao.setBackgroundResource(R.drawable.bb_coner_blue);
        txtQueqin.setBackgroundResource(R.drawable.bb_coner_blue);
        txtQingjia.setBackgroundResource(R.drawable.bb_coner_blue);
        txtZaotui.setBackgroundResource(R.drawable.bb_coner_blue);
        txtChidao.setBackgroundResource(R.drawable.bb_coner_blue);
        txtWu.setBackgroundResource(R.drawable.bb_coner_blue);
        // Padding is set after the background because changing a background can replace the view's
        // padding with the drawable's own. The values are 45 px left and right and 24 px top and
        // bottom, and they are repeated wherever a background changes.
        txtQiandao.setPadding(45, 24, 45, 24);
        txtQueqin.setPadding(45, 24, 45, 24);
        txtQingjia.setPadding(45, 24, 45, 24);
        txtZaotui.setPadding(45, 24, 45, 24);
        txtChidao.setPadding(45, 24, 45, 24);
        txtWu.setPadding(45, 24, 45, 24);

    }

    @Override
    protected void initData() {
        // Mode 0 is Context.MODE_PRIVATE. Missing keys fall back to an empty string or 0, and
        // those values are then sent to the server as they are.
        sp = getSharedPreferences("UserInfo", 0);
        nLesseeDb = sp.getString("nLesseeDb", "");
        tenantId = sp.getInt("tenantId", 0);
        // userId comes from the "id" key and is separate from the record id read from the intent
        // below; both are sent with each update.
        userId = sp.getInt("id", 0);
        token = sp.getString("token", "");
        // For example, a caller that passes state 2 gets txtQueqin greyed, unclickable and with
        // white text before any choice is made.
        state = getIntent().getIntExtra("state", 0);
        where = getIntent().getIntExtra("where", 0);
        id = getIntent().getIntExtra("id", 0);
        kaoqinTime = getIntent().getStringExtra("time");
        // Only one branch runs, and values outside 1 to 5 leave all five buttons enabled.
        if (state == 1) {
            // Turning off clickable stops touches on this button from producing a click, so the
            // current state cannot be picked again.
            txtQingjia.setClickable(false);
            txtQingjia.setBackgroundResource(R.drawable.bb_circle_gray_small);
            txtQingjia.setTextColor(getResources().getColor(R.color.bb_ffffff));
            txtQingjia.setPadding(45, 24, 45, 24);
        } else if (state == 2) {
            txtQueqin.setClickable(false);
            txtQueqin.setBackgroundResource(R.drawable.bb_circle_gray_small);
            txtQueqin.setTextColor(getResources().getColor(R.color.bb_ffffff));
            txtQueqin.setPadding(45, 24, 45, 24);
        } else if (state == 3) {
            txtQiandao.setClickable(false);
            txtQiandao.setBackgroundResource(R.drawable.bb_circle_gray_small);
            txtQiandao.setTextColor(getResources().getColor(R.color.bb_ffffff));
            txtQiandao.setPadding(45, 24, 45, 24);
        } else if (state == 4) {
            txtChidao.setClickable(false);
            txtChidao.setBackgroundResource(R.drawable.bb_circle_gray_small);
            txtChidao.setTextColor(getResources().getColor(R.color.bb_ffffff));
            txtChidao.setPadding(45, 24, 45, 24);
        } else if (state == 5) {
            txtZaotui.setClickable(false);
            txtZaotui.setBackgroundResource(R.drawable.bb_circle_gray_small);
            txtZaotui.setTextColor(getResources().getColor(R.color.bb_ffffff));
            txtZaotui.setPadding(45, 24, 45, 24);
        }
        // For where 1 the first button is relabelled "签到" and ll02 is hidden together with its
        // contents, so nothing inside it can be chosen on this path.
        if (where == 1) {
            txtQiandao.setText("签到");
            ll02.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Handles the five state buttons, back and submit. Each state case follows the same three
     * steps: reset every button to bb_coner_blue with bb_333333 text, mark the clicked one with
     * bb_circle_blue_small and white text, then grey the incoming state's button again, because
     * the reset has just overwritten its grey background. txtWu is not in the id list, so it never
     * reaches this method.
     */
    @OnClick({R.id.txt_chidao, R.id.txt_qiandao, R.id.txt_qingjia, R.id.txt_queqin, R.id.txt_zaotui, R.id.txt_return, R.id.txt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // For example, clicking txtChidao sets chooseState to 4, and if state was 2, txtQueqin
            // is greyed again after the reset.
            case R.id.txt_chidao:
                txtQiandao.setBackgroundResource(R.drawable.bb_coner_blue);
                txtQueqin.setBackgroundResource(R.drawable.bb_coner_blue);
                txtQingjia.setBackgroundResource(R.drawable.bb_coner_blue);
                txtZaotui.setBackgroundResource(R.drawable.bb_coner_blue);
                txtChidao.setBackgroundResource(R.drawable.bb_circle_blue_small);
                txtWu.setBackgroundResource(R.drawable.bb_coner_blue);
                txtQiandao.setTextColor(getResources().getColor(R.color.bb_333333));
                txtQueqin.setTextColor(getResources().getColor(R.color.bb_333333));
                txtQingjia.setTextColor(getResources().getColor(R.color.bb_333333));
                txtZaotui.setTextColor(getResources().getColor(R.color.bb_333333));
                txtChidao.setTextColor(getResources().getColor(R.color.bb_ffffff));
                // In every case txtWu gets bb_ffffff text, not bb_333333 like the other buttons
                // that were not chosen.
                txtWu.setTextColor(getResources().getColor(R.color.bb_ffffff));
                txtQiandao.setPadding(45, 24, 45, 24);
                txtQueqin.setPadding(45, 24, 45, 24);
                txtQingjia.setPadding(45, 24, 45, 24);
                txtZaotui.setPadding(45, 24, 45, 24);
                txtChidao.setPadding(45, 24, 45, 24);
                txtWu.setPadding(45, 24, 45, 24);
                // Set before the grey step, so the value reflects the click whatever state holds.
                chooseState = 4;
                // Repeats the state mapping from initData. It must stay after the reset lines, or
                // the grey marking would be lost.
                if (state == 1) {
                    txtQingjia.setClickable(false);
                    txtQingjia.setBackgroundResource(R.drawable.bb_circle_gray_small);
                    txtQingjia.setTextColor(getResources().getColor(R.color.bb_ffffff));
                    txtQingjia.setPadding(45, 24, 45, 24);
                } else if (state == 2) {
                    txtQueqin.setClickable(false);
                    txtQueqin.setBackgroundResource(R.drawable.bb_circle_gray_small);
                    txtQueqin.setTextColor(getResources().getColor(R.color.bb_ffffff));
                    txtQueqin.setPadding(45, 24, 45, 24);
                } else if (state == 3) {
                    txtQiandao.setClickable(false);
                    txtQiandao.setBackgroundResource(R.drawable.bb_circle_gray_small);
                    txtQiandao.setTextColor(getResources().getColor(R.color.bb_ffffff));
                    txtQiandao.setPadding(45, 24, 45, 24);
                } else if (state == 4) {
                    txtChidao.setClickable(false);
                    txtChidao.setBackgroundResource(R.drawable.bb_circle_gray_small);
                    txtChidao.setTextColor(getResources().getColor(R.color.bb_ffffff));
                    txtChidao.setPadding(45, 24, 45, 24);
                } else if (state == 5) {
                    txtZaotui.setClickable(false);
                    txtZaotui.setBackgroundResource(R.drawable.bb_circle_gray_small);
                    txtZaotui.setTextColor(getResources().getColor(R.color.bb_ffffff));
                    txtZaotui.setPadding(45, 24, 45, 24);
                }
                break;
            case R.id.txt_qiandao:
                // Gives chooseState 1. When state is 3 a touch cannot reach this case, because the
                // button was made unclickable.
                txtQiandao.setBackgroundResource(R.drawable.bb_circle_blue_small);
                txtQueqin.setBackgroundResource(R.drawable.bb_coner_blue);
                txtQingjia.setBackgroundResource(R.drawable.bb_coner_blue);
                txtZaotui.setBackgroundResource(R.drawable.bb_coner_blue);
                txtChidao.setBackgroundResource(R.drawable.bb_coner_blue);
                txtWu.setBackgroundResource(R.drawable.bb_coner_blue);
                txtQiandao.setTextColor(getResources().getColor(R.color.bb_ffffff));
                txtQueqin.setTextColor(getResources().getColor(R.color.bb_333333));
                txtQingjia.setTextColor(getResources().getColor(R.color.bb_333333));
                txtZaotui.setTextColor(getResources().getColor(R.color.bb_333333));
                txtChidao.setTextColor(getResources().getColor(R.color.bb_333333));
                txtWu.setTextColor(getResources().getColor(R.color.bb_ffffff));
                txtQiandao.setPadding(45, 24, 45, 24);
                txtQueqin.setPadding(45, 24, 45, 24);
                txtQingjia.setPadding(45, 24, 45, 24);
                txtZaotui.setPadding(45, 24, 45, 24);
                txtChidao.setPadding(45, 24, 45, 24);
                txtWu.setPadding(45, 24, 45, 24);
                chooseState = 1;
                if (state == 1) {
                    txtQingjia.setClickable(false);
                    txtQingjia.setBackgroundResource(R.drawable.bb_circle_gray_small);
                    txtQingjia.setTextColor(getResources().getColor(R.color.bb_ffffff));
                    txtQingjia.setPadding(45, 24, 45, 24);
                } else if (state == 2) {
                    txtQueqin.setClickable(false);
                    txtQueqin.setBackgroundResource(R.drawable.bb_circle_gray_small);
                    txtQueqin.setTextColor(getResources().getColor(R.color.bb_ffffff));
                    txtQueqin.setPadding(45, 24, 45, 24);
                } else if (state == 3) {
                    txtQiandao.setClickable(false);
                    txtQiandao.setBackgroundResource(R.drawable.bb_circle_gray_small);
                    txtQiandao.setTextColor(getResources().getColor(R.color.bb_ffffff));
                    txtQiandao.setPadding(45, 24, 45, 24);
                } else if (state == 4) {
                    txtChidao.setClickable(false);
                    txtChidao.setBackgroundResource(R.drawable.bb_circle_gray_small);
                    txtChidao.setTextColor(getResources().getColor(R.color.bb_ffffff));
                    txtChidao.setPadding(45, 24, 45, 24);
                } else if (state == 5) {
                    txtZaotui.setClickable(false);
                    txtZaotui.setBackgroundResource(R.drawable.bb_circle_gray_small);
                    txtZaotui.setTextColor(getResources().getColor(R.color.bb_ffffff));
                    txtZaotui.setPadding(45, 24, 45, 24);
                }

                break;
            // Gives chooseState 3; this is the button greyed when state is 1.
            case R.id.txt_qingjia:
                txtQiandao.setBackgroundResource(R.drawable.bb_coner_blue);
                txtQueqin.setBackgroundResource(R.drawable.bb_coner_blue);
                txtQingjia.setBackgroundResource(R.drawable.bb_circle_blue_small);
                txtZaotui.setBackgroundResource(R.drawable.bb_coner_blue);
                txtChidao.setBackgroundResource(R.drawable.bb_coner_blue);
                txtWu.setBackgroundResource(R.drawable.bb_coner_blue);
                txtQiandao.setTextColor(getResources().getColor(R.color.bb_333333));
                txtQueqin.setTextColor(getResources().getColor(R.color.bb_333333));
                txtQingjia.setTextColor(getResources().getColor(R.color.bb_ffffff));
                txtZaotui.setTextColor(getResources().getColor(R.color.bb_333333));
                txtChidao.setTextColor(getResources().getColor(R.color.bb_333333));
                txtWu.setTextColor(getResources().getColor(R.color.bb_ffffff));
                txtQiandao.setPadding(45, 24, 45, 24);
                txtQueqin.setPadding(45, 24, 45, 24);
                txtQingjia.setPadding(45, 24, 45, 24);
                txtZaotui.setPadding(45, 24, 45, 24);
                txtChidao.setPadding(45, 24, 45, 24);
                txtWu.setPadding(45, 24, 45, 24);
                chooseState = 3;
                if (state == 1) {
                    txtQingjia.setClickable(false);
                    txtQingjia.setBackgroundResource(R.drawable.bb_circle_gray_small);
                    txtQingjia.setTextColor(getResources().getColor(R.color.bb_ffffff));
                    txtQingjia.setPadding(45, 24, 45, 24);
                } else if (state == 2) {
                    txtQueqin.setClickable(false);
                    txtQueqin.setBackgroundResource(R.drawable.bb_circle_gray_small);
                    txtQueqin.setTextColor(getResources().getColor(R.color.bb_ffffff));
                    txtQueqin.setPadding(45, 24, 45, 24);
                } else if (state == 3) {
                    txtQiandao.setClickable(false);
                    txtQiandao.setBackgroundResource(R.drawable.bb_circle_gray_small);
                    txtQiandao.setTextColor(getResources().getColor(R.color.bb_ffffff));
                    txtQiandao.setPadding(45, 24, 45, 24);
                } else if (state == 4) {
                    txtChidao.setClickable(false);
                    txtChidao.setBackgroundResource(R.drawable.bb_circle_gray_small);
                    txtChidao.setTextColor(getResources().getColor(R.color.bb_ffffff));
                    txtChidao.setPadding(45, 24, 45, 24);
                } else if (state == 5) {
                    txtZaotui.setClickable(false);
                    txtZaotui.setBackgroundResource(R.drawable.bb_circle_gray_small);
                    txtZaotui.setTextColor(getResources().getColor(R.color.bb_ffffff));
                    txtZaotui.setPadding(45, 24, 45, 24);
                }

                break;
            // Gives chooseState 2, which matches the state 2 code that greys this same button.
            case R.id.txt_queqin:
                txtQiandao.setBackgroundResource(R.drawable.bb_coner_blue);
                txtQueqin.setBackgroundResource(R.drawable.bb_circle_blue_small);
                txtQingjia.setBackgroundResource(R.drawable.bb_coner_blue);
                txtZaotui.setBackgroundResource(R.drawable.bb_coner_blue);
                txtChidao.setBackgroundResource(R.drawable.bb_coner_blue);
                txtWu.setBackgroundResource(R.drawable.bb_coner_blue);
                txtQiandao.setTextColor(getResources().getColor(R.color.bb_333333));
                txtQueqin.setTextColor(getResources().getColor(R.color.bb_ffffff));
                txtQingjia.setTextColor(getResources().getColor(R.color.bb_333333));
                txtZaotui.setTextColor(getResources().getColor(R.color.bb_333333));
                txtChidao.setTextColor(getResources().getColor(R.color.bb_333333));
                txtWu.setTextColor(getResources().getColor(R.color.bb_ffffff));
                txtQiandao.setPadding(45, 24, 45, 24);
                txtQueqin.setPadding(45, 24, 45, 24);
                txtQingjia.setPadding(45, 24, 45, 24);
                txtZaotui.setPadding(45, 24, 45, 24);
                txtChidao.setPadding(45, 24, 45, 24);
                txtWu.setPadding(45, 24, 45, 24);
                chooseState = 2;
                if (state == 1) {
                    txtQingjia.setClickable(false);
                    txtQingjia.setBackgroundResource(R.drawable.bb_circle_gray_small);
                    txtQingjia.setTextColor(getResources().getColor(R.color.bb_ffffff));
                    txtQingjia.setPadding(45, 24, 45, 24);
                } else if (state == 2) {
                    txtQueqin.setClickable(false);
                    txtQueqin.setBackgroundResource(R.drawable.bb_circle_gray_small);
                    txtQueqin.setTextColor(getResources().getColor(R.color.bb_ffffff));
                    txtQueqin.setPadding(45, 24, 45, 24);
                } else if (state == 3) {
                    txtQiandao.setClickable(false);
                    txtQiandao.setBackgroundResource(R.drawable.bb_circle_gray_small);
                    txtQiandao.setTextColor(getResources().getColor(R.color.bb_ffffff));
                    txtQiandao.setPadding(45, 24, 45, 24);
                } else if (state == 4) {
                    txtChidao.setClickable(false);
                    txtChidao.setBackgroundResource(R.drawable.bb_circle_gray_small);
                    txtChidao.setTextColor(getResources().getColor(R.color.bb_ffffff));
                    txtChidao.setPadding(45, 24, 45, 24);
                } else if (state == 5) {
                    txtZaotui.setClickable(false);
                    txtZaotui.setBackgroundResource(R.drawable.bb_circle_gray_small);
                    txtZaotui.setTextColor(getResources().getColor(R.color.bb_ffffff));
                    txtZaotui.setPadding(45, 24, 45, 24);
                }

                break;
            // Gives chooseState 5, the same code that greys this button when it holds the incoming
            // state.
            case R.id.txt_zaotui:
                txtQiandao.setBackgroundResource(R.drawable.bb_coner_blue);
                txtQueqin.setBackgroundResource(R.drawable.bb_coner_blue);
                txtQingjia.setBackgroundResource(R.drawable.bb_coner_blue);
                txtZaotui.setBackgroundResource(R.drawable.bb_circle_blue_small);
                txtChidao.setBackgroundResource(R.drawable.bb_coner_blue);
                txtWu.setBackgroundResource(R.drawable.bb_coner_blue);
                txtQiandao.setTextColor(getResources().getColor(R.color.bb_333333));
                txtQueqin.setTextColor(getResources().getColor(R.color.bb_333333));
                txtQingjia.setTextColor(getResources().getColor(R.color.bb_333333));
                txtZaotui.setTextColor(getResources().getColor(R.color.bb_ffffff));
                txtChidao.setTextColor(getResources().getColor(R.color.bb_333333));
                txtWu.setTextColor(getResources().getColor(R.color.bb_ffffff));
                txtQiandao.setPadding(45, 24, 45, 24);
                txtQueqin.setPadding(45, 24, 45, 24);
                txtQingjia.setPadding(45, 24, 45, 24);
                txtZaotui.setPadding(45, 24, 45, 24);
                txtChidao.setPadding(45, 24, 45, 24);
                txtWu.setPadding(45, 24, 45, 24);
                chooseState = 5;
                if (state == 1) {
                    txtQingjia.setClickable(false);
                    txtQingjia.setBackgroundResource(R.drawable.bb_circle_gray_small);
                    txtQingjia.setTextColor(getResources().getColor(R.color.bb_ffffff));
                    txtQingjia.setPadding(45, 24, 45, 24);
                } else if (state == 2) {
                    txtQueqin.setClickable(false);
                    txtQueqin.setBackgroundResource(R.drawable.bb_circle_gray_small);
                    txtQueqin.setTextColor(getResources().getColor(R.color.bb_ffffff));
                    txtQueqin.setPadding(45, 24, 45, 24);
                } else if (state == 3) {
                    txtQiandao.setClickable(false);
                    txtQiandao.setBackgroundResource(R.drawable.bb_circle_gray_small);
                    txtQiandao.setTextColor(getResources().getColor(R.color.bb_ffffff));
                    txtQiandao.setPadding(45, 24, 45, 24);
                } else if (state == 4) {
                    txtChidao.setClickable(false);
                    txtChidao.setBackgroundResource(R.drawable.bb_circle_gray_small);
                    txtChidao.setTextColor(getResources().getColor(R.color.bb_ffffff));
                    txtChidao.setPadding(45, 24, 45, 24);
                } else if (state == 5) {
                    txtZaotui.setClickable(false);
                    txtZaotui.setBackgroundResource(R.drawable.bb_circle_gray_small);
                    txtZaotui.setTextColor(getResources().getColor(R.color.bb_ffffff));
                    txtZaotui.setPadding(45, 24, 45, 24);
                }

                break;
            // Closes without sending anything, and the chosen state is discarded.
            case R.id.txt_return:
                finish();
                break;
            case R.id.txt_submit:
                // 0 means no state button has been clicked since the screen opened, so a toast
                // asks the user to pick a state and no request is made.
                if (chooseState == 0) {
                    showToast("请选择需要修改的状态类型");
                } else {
                    // Only 1 and 2 are handled; any other value of where falls through with no
                    // request and no message.
                    if (where == 1) {
                        // This method takes lesseeDb, tenantId and then id, while the service call
                        // inside it takes id first, so the order here must follow this method's
                        // signature.
                        updateStudentKaoqin(nLesseeDb, tenantId, id, chooseState, kaoqinTime, userId, token);
                    } else if (where == 2) {
                        updateJiaoshiKaoqin(id, nLesseeDb, chooseState, kaoqinTime, userId, token);
                    }
                }
                break;
        }
    }

    /**
     * Sends the chosen state for one record through the service's updateStudentKaoqin call. The
     * boxed Integer parameters receive the int fields by autoboxing.
     */
    private void updateStudentKaoqin(String lesseeDb, Integer tenantId, Integer id, Integer chooseState, String time, Integer userId, String token) {
        // Work runs on the io scheduler and results arrive on the main thread, so onNext can
        // update views, show toasts and finish the activity.
        ApiService.Utils.getAidService().updateStudentKaoqin(id, lesseeDb, tenantId, chooseState, time, userId, token)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<Object>>(SignStatisticsChangeStateActivity.this) {
                               // onStart, onCompleted and onError only call through to
                               // CustomSubscriber, so progress and error handling are whatever
                               // that class does; this subscriber adds nothing on failure.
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

                               // super.onNext runs first, so CustomSubscriber sees the result
                               // before this screen acts on it.
                               @Override
                               public void onNext(Result<Object> aidResult) {
                                   super.onNext(aidResult);
                                   // Code 0 counts as success: the screen closes,
                                   // SignStatisticsActivity.setRefresh receives 2, and a success
                                   // toast follows. Any other code keeps the screen open and shows
                                   // the server's message, so the user can pick again and
                                   // resubmit.
                                   if (aidResult.getCode() == 0) {
                                       finish();
                                       SignStatisticsActivity.setRefresh(2);
                                       showToast("修改成功！");
                                   } else {
                                       showToast(aidResult.getMessage());
                                   }
                               }
                           }
                );
    }

    /**
     * Same flow as updateStudentKaoqin but with no tenantId, and on success it calls
     * SignStatisticsFragment02.setRefresh instead.
     */
    private void updateJiaoshiKaoqin(Integer id, String lesseeDb, Integer chooseState, String time, Integer userId, String token) {
        // Arguments go to the service in the same order as this method's own parameters, with id
        // first.
        ApiService.Utils.getAidService().updateJiaoshiKaoqin(id, lesseeDb, chooseState, time, userId, token)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<Object>>(SignStatisticsChangeStateActivity.this) {
                               // As in the student call, these overrides only delegate to
                               // CustomSubscriber.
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
                               public void onNext(Result<Object> aidResult) {
                                   super.onNext(aidResult);
                                   // Result handling mirrors the student call: code 0 closes the
                                   // screen and signals a refresh, and any other code shows
                                   // getMessage() and leaves the choice in place.
                                   if (aidResult.getCode() == 0) {
                                       finish();
                                       SignStatisticsFragment02.setRefresh(2);
                                       showToast("修改成功！");
                                   } else {
                                       showToast(aidResult.getMessage());
                                   }
                               }
                           }
                );
    }

}
