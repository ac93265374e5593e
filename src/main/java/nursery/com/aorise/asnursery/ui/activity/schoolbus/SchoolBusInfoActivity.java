/*
 * Shows one school bus's details fetched from the server, and lets the user phone the number it
 * returns or open the related nursery page. initView inflates and binds the layout. initData then
 * reads the bus id from the launching intent and the token from the "UserInfo" preferences, and
 * starts an asynchronous request. The response callback fills the five text views and stores
 * tenantId and phone, which the click handler reads later. Dialling goes through call, which on
 * newer platforms first asks for the call permission; once the permission is granted,
 * onRequestPermissionsResult calls it again.
 */
package nursery.com.aorise.asnursery.ui.activity.schoolbus;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.BusInfo;
import nursery.com.aorise.asnursery.network.entity.response.Result;
import nursery.com.aorise.asnursery.ui.activity.nurseryquery.NurseryQueryDetailActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 校车信息界面
 */
public class SchoolBusInfoActivity extends BBBaseActivity {
    @BindView(R.id.img_pre)
    ImageView imgPre;
    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;
    @BindView(R.id.txt_1)
    TextView txt1;
    @BindView(R.id.txt_2)
    TextView txt2;
    @BindView(R.id.txt_3)
    TextView txt3;
    @BindView(R.id.img_btn)
    ImageView imgBtn;
    @BindView(R.id.txt_4)
    TextView txt4;
    @BindView(R.id.txt_5)
    TextView txt5;
    /**
     * Stays 0 until a successful response sets it, and the nursery-detail button does nothing
     * while it is 0.
     */
    private int tenantId = 0;
    /**
     * Sent with the permission request so that onRequestPermissionsResult can match the answer to
     * a pending call.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    /**
     * Null until a response carries a phone; both dialling paths skip the call while it is null.
     */
    private String phone;

    @Override protected void initView() {
        setContentView(R.layout.activity_school_bus_info);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);

    }

    @Override protected void initData() {
        // The button starts hidden and is shown only when the response includes a phone; this
        // needs initView to have bound imgBtn first.
        imgBtn.setVisibility(View.INVISIBLE);
        Intent intent=getIntent();
        String id=intent.getStringExtra("id");

        SharedPreferences sps = getSharedPreferences("UserInfo", MODE_PRIVATE);
        // A missing token is sent as an empty string rather than null.
        String token=sps.getString("token","");

        getBusInfo(id,token);

    }

    @Override protected void initEvent() {

    }

    private void getBusInfo(String id, String token) {

        ApiService.Utils.getAidService().getBusInfo(id,token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<BusInfo>>(this){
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
                    public void onNext(Result<BusInfo> result) {
                        super.onNext(result);
                        // Only code 0 counts as success; any other code shows the server's message
                        // and leaves every field and view unchanged.
                        if(result.getCode()==0){
                            BusInfo data=result.getData();
                            tenantId=data.getTenantId();
                            String str="校车车牌号： "+data.getLicenseCode();
                            txt1.setText(str);
                            str="使用幼儿园： "+data.getOrgName();
                            txt2.setText(str);
                            phone=data.getTenantPhone();
                            // A null phone leaves the label without a number and keeps the button
                            // hidden, so no call or detail page can start from it.
                            if(phone!=null){
                                str="园长电话："+phone;
                                txt3.setText(str);
                                imgBtn.setVisibility(View.VISIBLE);
                            }else{
                                str="园长电话：";
                                txt3.setText(str);
                            }
                            // The speed is joined as is; for example a limit of 40 gives the label
                            // followed by "40km/h".
                            str="最高限速： "+data.getLimitSpeed()+"km/h";
                            txt4.setText(str);
                            str="校车行车证号： "+data.getVehicleLicenseCode();
                            txt5.setText(str);
                        }else{
                            showToast(result.getMessage());
                        }
                    }
                });
    }



    @OnClick({R.id.img_btn,R.id.rl_home_helpgroup_previous,R.id.ll_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_btn:
                if(tenantId!=0){
                    Intent intent =new Intent(SchoolBusInfoActivity.this,NurseryQueryDetailActivity.class);
                    // The id goes in as an int extra, so the receiving screen has to read it as an
                    // int.
                    intent.putExtra("id",tenantId);
                    startActivity(intent);
                }
                break;
            case R.id.ll_call:
                if(phone!=null){
                    call("tel:"+phone);
                }

                break;
            case R.id.rl_home_helpgroup_previous:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 判断是否已有该权限，没有则申请
     */
    public boolean checkReadPermission(String p, int requestCode) {
        boolean flag = true;
        // Any result other than 0 (PERMISSION_GRANTED) sends a request and returns false, so the
        // caller must not dial and has to wait for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, p) != 0) {
            flag = false;
            ActivityCompat.requestPermissions(this, new String[]{p}, requestCode);
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // No result or a nonzero first result means no grant, so only a toast is shown.
                if (grantResults.length == 0 || grantResults[0] != 0) {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(this, "请允许拨号权限后再试", 0).show();
                } else  {
                    // Calls call again with the stored phone; the permission check now passes, so
                    // for example phone "123" dials "tel:123".
                    call("tel:"+phone);
                }
                break;
        }
    }
    /**
     * 拨打给定的电话 uri
     */
    public void call(String uri){
        // API 23 and up need the runtime permission before ACTION_CALL; older versions dial
        // directly.
        if (Build.VERSION.SDK_INT >= 23){
            if(checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)){
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse(uri);
                intent.setData(data);
                startActivity(intent);
            }
        }else{
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse(uri);
            intent.setData(data);
            startActivity(intent);
        }
    }

}
