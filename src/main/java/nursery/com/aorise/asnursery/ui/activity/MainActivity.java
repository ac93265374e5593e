/*
 * Hosts the five bottom tabs, swapping the home, cloud, message, personal and activity fragments
 * inside one container and keeping the tab buttons' selected state in step. initView builds the
 * layout, restores the red point, creates every fragment, shows home and starts a version check
 * against the server. initData reads sp, which initView assigns, so it needs initView to have run
 * first. Every tab change goes through switchContent and then sets mcontent, because switchContent
 * hides whatever mcontent refers to. Fragment callbacks and results from other activities can also
 * change tabs, and a back press exits only when repeated within two seconds.
 */
package nursery.com.aorise.asnursery.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.ActivityManager;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.base.Utils;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.ui.fragment.ActivityFragment;
import nursery.com.aorise.asnursery.ui.fragment.CloudFragment;
import nursery.com.aorise.asnursery.ui.fragment.HomeFragment;
import nursery.com.aorise.asnursery.ui.fragment.MessageFragment;
import nursery.com.aorise.asnursery.ui.fragment.PersonalFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BBBaseActivity implements HomeFragment.OnButtonClick, CloudFragment.ChangeRedPoint {
    @BindView(R.id.fragments_container)
    FrameLayout fragmentsContainer;
    @BindView(R.id.ll1)
    RelativeLayout ll1;
    @BindView(R.id.ll2)
    RelativeLayout ll2;
    @BindView(R.id.ll3)
    RelativeLayout ll3;
    @BindView(R.id.ll4)
    RelativeLayout ll4;
    @BindView(R.id.ll5)
    RelativeLayout ll5;
    @BindView(R.id.btn_home)
    Button btnHome;
    @BindView(R.id.btn_message)
    Button btnMessage;
    @BindView(R.id.btn_personal)
    Button btnPersonal;
    @BindView(R.id.btn_activity)
    Button btnActivity;
    /**
     * Not annotated, unlike the other tab buttons; initView assigns it with findViewById, while
     * the generated binding still routes its clicks to onViewClicked.
     */
    Button btnCloud;
    @BindView(R.id.red_point)
    ImageView redPoint;
    /**
     * Fragment now visible in the container; switchContent hides it, so each caller must set it to
     * the new fragment right after switching.
     */
    private Fragment mcontent;
    private HomeFragment homeFragment;
    private CloudFragment cloudFragment;
    private ActivityFragment activityFragment;
    private FragmentManager fm;
    /**
     * Used only for the first transaction in initView; later switches open their own transactions
     * in switchContent.
     */
    private FragmentTransaction ft;
    private RecivedMes mRecived;
    private MessageFragment messageFragment;
    private PersonalFragment personalFragment;

    private Boolean mIsLogined;
    /**
     * Static handle on the live activity, cleared in onDestroy only when it still points at this
     * instance, so destroying an older MainActivity leaves a newer one's reference in place.
     */
    public static Activity instance;
    /**
     * Milliseconds within which two back presses must fall for the app to exit.
     */
    private final static long EXIT_INTERVAL = 2000;
    private long[] mHints = new long[2];//最近两次按键的时间
    private int stuId;
    private String nLesseeDb;
    private int userType;
    private SharedPreferences sp;
    private String imei;
    private String token;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Matched by the requestCode 5 branch in onRequestPermissionsResult, which reads the device ID
     * again.
     */
    private static final int REQUEST_PHONE_STATE = 5;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        // Bound right after setContentView, because the bindings look up views in the layout just
        // inflated.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
        requestPermission();

        instance = this;
        sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);

        SharedPreferences preferences = getSharedPreferences("School", Context.MODE_PRIVATE);
        // The flag is written by RecivedMes when a notification arrives, so a dot shown before a
        // restart is shown again here.
        boolean showRedPoint = preferences.getBoolean("showRedPoint", false);
        if (showRedPoint == true) {
            redPoint.setVisibility(View.VISIBLE);
        }

        //首页
        homeFragment = new HomeFragment();
        //云园地
        cloudFragment = CloudFragment.newInstance();
        //亲友圈
        messageFragment = new MessageFragment();
        //我的
        personalFragment = new PersonalFragment();
        //活动
        activityFragment = new ActivityFragment();

        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        btnCloud = (Button) findViewById(R.id.btn_cloud);
        // The message fragment goes in first with replace, so mcontent has a fragment to hide.
        // switchContent then hides it and adds home, leaving home visible and message added but
        // hidden.
        ft.replace(R.id.fragments_container, messageFragment);//第一个参数容器，第二个参数是要显示的fragment
        ft.commit();
        mcontent = messageFragment;
        btnHome.setSelected(true);
        switchContent(homeFragment);
        mcontent = homeFragment;

        // Lets both fragments call back into this activity through its onClick and onClicks.
        homeFragment.setOnButtonClick(this);
        cloudFragment.setOnButtonClick(this);
        doNetWork();
    }

    /**
     * Hides the dot without changing the stored showRedPoint flag.
     */
    @Override
    public void onClicks() {
        redPoint.setVisibility(View.INVISIBLE);
    }

    //注册广播接受
    public class RecivedMes extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent arg1) {
            //接受activity传递过来的值
            String nickname = arg1.getExtras().getString("name");
            // Broadcasts without a name extra are ignored. Otherwise the flag is saved so the dot
            // survives a restart, the dot is shown at once, and Utils.showDeskRedPoint is called
            // with the receiver's context and 0.
            if (nickname != null) {
                System.out.println("name:" + nickname);
                SharedPreferences preferences = getSharedPreferences("School", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = preferences.edit();
                edit.putBoolean("showRedPoint", true).apply();
                redPoint.setVisibility(View.VISIBLE);
                Utils.showDeskRedPoint(arg0,0);
            }
        }

    }

    @Override
    protected void initData() {
        mRecived = new RecivedMes();
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this action reach RecivedMes; the registration pairs with
        // unregisterReceiver in onDestroy.
        filter.addAction("com.tongzhi");

        //注册广播
        registerReceiver(mRecived, filter);

        // Missing keys give 0 or an empty string; nothing in this class reads these fields
        // afterwards.
        userType = sp.getInt("userType", 0);
        stuId = sp.getInt("childId", 0);
        nLesseeDb = sp.getString("nLesseeDb", "");
        token=sp.getString("token","");
    }

    @Override
    protected void initEvent() {

    }

    private void requestPermission() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        try {
            // Read before any permission check; without READ_PHONE_STATE this throws
            // SecurityException and imei stays null.
            imei = telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            imei = null;
        } catch (Exception e) {
            imei = null;
        }
        // Runtime checks run only from API 22 upward; on older versions the ID read above is not
        // written to preferences here.
        if (Build.VERSION.SDK_INT > 21) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                showToast("需要动态获取权限");
                // The dialog's answer arrives in onRequestPermissionsResult with code 5, which
                // reads the ID again and stores it.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        REQUEST_PHONE_STATE);
            } else {
                try {
                    imei = telephonyManager.getDeviceId();
                } catch (SecurityException e) {
                    imei = null;
                }
            }

            System.out.println("aorise"+imei);
            sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
            // Stores whatever was read, which is null while the phone permission is still pending.
            sp.edit().putString("imei", imei).apply();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 请求权限
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 2);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    Toast.makeText(this, "相机权限已被禁止", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 2) {
            for (int i = 0; i < permissions.length; i++) {
                Log.i("MainActivity", "申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i]);
            }
        }else if(requestCode==5){
            // Reads the ID again whether or not permission was granted; a refusal throws
            // SecurityException, and the null that results is stored.
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            try {
                imei = telephonyManager.getDeviceId();
            } catch (SecurityException e) {
                imei = null;
            }
            System.out.println("aorise"+imei);
            sp.edit().putString("imei", imei).apply();
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            //每次需要将右边的数据前移一位
            System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
            //获得当前系统已经启动的时间
            mHints[mHints.length - 1] = SystemClock.uptimeMillis();
            // Example: presses at 10,000 and 11,500 ms give a gap of 1,500, which is no more than
            // 2,000, so the app exits. On the very first press mHints[0] is still 0, so the gap
            // exceeds the interval and only the toast shows.
            if (SystemClock.uptimeMillis() - mHints[0] > EXIT_INTERVAL) {
                showToast(getString(R.string.aorise_label_double_exit));
            } else {
                finish();
                ActivityManager.getInstance().appExit(getApplicationContext());
            }
            // Consumes the back key, so a single press never finishes the activity through the
            // default handler.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Does nothing when the fragment is already current. Otherwise it hides the current fragment
     * and adds the target on first use, or just shows it, so each fragment joins the container
     * once and keeps its state while hidden.
     */
    public void switchContent(Fragment fragment) {
        if (mcontent != fragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            if (!fragment.isAdded()) {
                transaction.hide(mcontent).add(R.id.fragments_container, fragment).commit();
            } else {
                transaction.hide(mcontent).show(fragment).commit();
            }
        }
    }


    @OnClick({R.id.btn_home, R.id.btn_cloud, R.id.btn_message, R.id.btn_activity, R.id.btn_personal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_home:
                btnHome.setSelected(true);
                btnCloud.setSelected(false);
                btnMessage.setSelected(false);
                btnPersonal.setSelected(false);
                btnActivity.setSelected(false);
                switchContent(homeFragment);
                mcontent = homeFragment;
                break;
            case R.id.btn_cloud:
                btnHome.setSelected(false);
                btnCloud.setSelected(true);
                btnMessage.setSelected(false);
                btnPersonal.setSelected(false);
                btnActivity.setSelected(false);
                switchContent(cloudFragment);
                mcontent = cloudFragment;
                break;
            case R.id.btn_personal:
                btnHome.setSelected(false);
                btnCloud.setSelected(false);
                btnMessage.setSelected(false);
                btnPersonal.setSelected(true);
                btnActivity.setSelected(false);
                switchContent(personalFragment);
                mcontent = personalFragment;
                break;
            case R.id.btn_activity:
                // The activity tab opens only when UserInfo holds isLogined true; otherwise
                // LoginActivity starts and the selection and content stay as they were.
                mIsLogined = sp.getBoolean("isLogined", false);
                if (mIsLogined) {
                    btnHome.setSelected(false);
                    btnCloud.setSelected(false);
                    btnMessage.setSelected(false);
                    btnPersonal.setSelected(false);
                    btnActivity.setSelected(true);
                    switchContent(activityFragment);
                    mcontent = activityFragment;
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.btn_message:
                btnHome.setSelected(false);
                btnCloud.setSelected(false);
                btnMessage.setSelected(true);
                btnPersonal.setSelected(false);
                btnActivity.setSelected(false);
                switchContent(messageFragment);
                mcontent = messageFragment;

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on result code 1038 and skips a tagIds of 888. For example, tagIds "12" is
        // passed on as is, and an empty tagIds becomes null before MessageFragment.setTagIds; then
        // the message tab is selected.
        if (resultCode==1038 && !data.getStringExtra("tagIds").equals("888")){
            String tagIds;
            if (data.getStringExtra("tagIds").equals(""))
                tagIds = null;
            else {
                tagIds = data.getStringExtra("tagIds");

            }
            MessageFragment.setTagIds(tagIds);
            System.out.println("tagIds："+tagIds);

            btnHome.setSelected(false);
            btnCloud.setSelected(false);
            btnMessage.setSelected(true);
            btnPersonal.setSelected(false);
            btnActivity.setSelected(false);
            switchContent(messageFragment);
            mcontent = messageFragment;
        }
    }

    @Override
    public void onClick(View v, String switchPoint, String id) {
        // Maps the callback's key to a tab. school opens the cloud tab and cloud opens the
        // personal tab. circle passes id to MessageFragment.setTagIds, with an empty id turned
        // into null, and opens the message tab. Any other key does nothing.
        switch (switchPoint) {
            case "school":
                btnHome.setSelected(false);
                btnCloud.setSelected(true);
                btnMessage.setSelected(false);
                btnPersonal.setSelected(false);
                btnActivity.setSelected(false);
                switchContent(cloudFragment);
                mcontent = cloudFragment;
                break;
            case "cloud":
                btnHome.setSelected(false);
                btnCloud.setSelected(false);
                btnMessage.setSelected(false);
                btnPersonal.setSelected(true);
                btnActivity.setSelected(false);
                switchContent(personalFragment);
                mcontent = personalFragment;
                break;
            case "circle":
                MessageFragment.setTagIds(id.equals("") ? null : id);
                btnHome.setSelected(false);
                btnCloud.setSelected(false);
                btnMessage.setSelected(true);
                btnPersonal.setSelected(false);
                btnActivity.setSelected(false);
                switchContent(messageFragment);
                mcontent = messageFragment;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Called each time the activity returns from the stopped state, with this activity as
        // context and 0.
        Utils.showDeskRedPoint(this,0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initData.
        unregisterReceiver(mRecived);
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void doNetWork() {

        // The request runs on the io scheduler and its result arrives on the main thread, so
        // onNext can touch the UI and open the update dialog.
        ApiService.Utils.getAidService()
                .updateVersion()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<UpdateVersionInfo>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(UpdateVersionInfo bean) {
                        super.onNext(bean);
                        if (bean.isRet()) {
                            System.out.println(getVersion());
                            // Any server version string that doesn't exactly equal what getVersion
                            // returns opens the dialog; for example, 1.0 against 1.0.0 counts as
                            // different.
                            if (!getVersion().equals(bean.getData().getVersionNumber())) {
                                AllenVersionChecker
                                        .getInstance()
                                        .downloadOnly(
                                                UIData.create()
                                                        .setDownloadUrl(bean.getData().getAndroidDownloadLinke())
                                                        .setTitle("我们的幼儿园升级啦")
                                                        .setContent(bean.getData().getUpdateLog())
                                        )
                                        .setShowDownloadFailDialog(true)
                                        .setForceUpdateListener(new ForceUpdateListener() {
                                            @Override
                                            public void onShouldForceUpdate() {
                                                // Closes this activity when the checker reports a
                                                // forced update.
                                                MainActivity.this.finish();
                                            }
                                        })
                                        .setForceRedownload(false)
                                        .excuteMission(MainActivity.this);
                            }
                        }
                    }
                });
    }
}
