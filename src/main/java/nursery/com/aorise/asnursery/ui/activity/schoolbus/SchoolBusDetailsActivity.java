/*
 * Shows one school bus on a map, chosen by the deviceId string in the starting intent. initView
 * sets the layout and takes the map from the map view; initData reads the device id and the stored
 * token, then fetches that bus's position. A successful response centres the map on the bus and
 * adds one marker with the bus drawable. The refresh button clears the map and fetches again, and
 * the map view follows the activity's resume, pause and destroy.
 */
package nursery.com.aorise.asnursery.ui.activity.schoolbus;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.Result;
import nursery.com.aorise.asnursery.network.entity.response.SchoolBusLocation;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchoolBusDetailsActivity extends BBBaseActivity {
    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;
    /**
     * mBaiduMap is set in initView and used by the fetch callback and refresh, so initView must
     * have run first.
     */
    private BaiduMap mBaiduMap;
    private MapView mMapView;
    /**
     * deviceId and token are kept so refresh can repeat the request without reading the intent or
     * preferences again.
     */
    private String deviceId;
    private String token;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_school_bus_details);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
        mMapView = (MapView) findViewById(R.id.nursery_bus_mapview);
        mBaiduMap = mMapView.getMap();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // If the extra is absent, deviceId stays null and is passed on unchanged.
        deviceId = intent.getStringExtra("deviceId");

        SharedPreferences sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // A missing token falls back to an empty string.
        token = sp.getString("token", "");
        getSchoolBus(deviceId,token);

    }

    /**
     * Fetches one bus's position on the IO scheduler and handles it on the main thread. On code 0
     * with both coordinates present, the map is centred on the bus and one marker is added. If a
     * coordinate is missing or empty the list stays empty and addOverlays adds nothing, and any
     * other code is ignored without a message.
     */
    private void getSchoolBus(String deviceId , String token) {
        ApiService.Utils.getAidService().getBusLocation(deviceId,token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<SchoolBusLocation>>(this) {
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
                    public void onNext(Result<SchoolBusLocation> schoolBusLocationResult) {
                        super.onNext(schoolBusLocationResult);
                        if(schoolBusLocationResult.getCode() == 0){
                            // Both coordinates are read as strings from the same data object and
                            // checked below before any parsing.
                            String latitude = schoolBusLocationResult.getData().getLatitude();
                            String longitude = schoolBusLocationResult.getData().getLongitude();
                            //地图marker的Option
                            List<OverlayOptions> options = new ArrayList<OverlayOptions>();
                            // Example: latitude "1.5" and longitude "2.5" pass and become one
                            // LatLng, while an empty or null longitude skips the whole block.
                            if(!"".equals(latitude) && !"".equals(longitude) && latitude != null && longitude != null){
                                // Here the icon comes from a drawable resource, not from an
                                // inflated view as on the all-buses screen.
                                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.bus);
                                //在地图上添加Marker，并显示
                                LatLng point = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
                                // The map is centred only when the coordinates are valid, so a bus
                                // with no position leaves the map where it was.
                                settingCenterPoint(point);
                                OverlayOptions option = new MarkerOptions()
                                        .position(point)
                                        .animateType(MarkerOptions.MarkerAnimateType.grow)
                                        .icon(bitmap);
                                // The list holds at most one marker, since this screen follows a
                                // single device.
                                options.add(option);
                            }
                            //在地图上批量添加
                            mBaiduMap.addOverlays(options);
                        }
                    }
                });
    }

    /**
     * 把地图的中心定位到给定的坐标点
     */
    private void settingCenterPoint(LatLng userPoint) {
        //百度地图的状态发生更新
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().target(userPoint).build());
        //更新地图状态
        mBaiduMap.setMapStatus(mapStatusUpdate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Back closes the screen; refresh clears the old marker first so the new position is not drawn
     * next to it, then repeats the request with the stored device id and token.
     */
    @OnClick({R.id.rl_home_helpgroup_previous, R.id.refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_home_helpgroup_previous:
                finish();
                break;
            case R.id.refresh:
                mBaiduMap.clear();
                getSchoolBus(String.valueOf(deviceId),token);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();

    }
    /**
     * The map view gets the same resume and pause calls as the activity, so it draws only while
     * the screen is shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();



    }
    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();

    }

}
