/*
 * Shows on a map every school bus returned for the stored user type and county, and lets a tap on
 * a bus open its details. initView sets up the layout, the map and a marker-tap listener, and
 * initData reads the login values from the UserInfo preferences and makes the first request. Each
 * response adds one marker per bus that has coordinates, and stores the bus object on its marker
 * so the tap listener can read back the name and device id. The refresh button clears the map and
 * repeats the request, and the map view follows the activity's resume, pause and destroy.
 */
package nursery.com.aorise.asnursery.ui.activity.schoolbus;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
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

public class SchoolBusAllDetailsActivity extends BBBaseActivity {

    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;
    /**
     * mBaiduMap is taken from mMapView in initView, then used by the marker listener, the fetch
     * callback and refresh, so initView must have run before any of them.
     */
    private BaiduMap mBaiduMap;
    private MapView mMapView;
    private String token;
    /**
     * userType, token and countyCode are read once in initData and reused by every fetch,
     * including refresh.
     */
    private int userType;
    private String countyCode;
    private int deviceId;



    @Override
    protected void initView() {
        setContentView(R.layout.activity_school_bus_details);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
        mMapView = (MapView) findViewById(R.id.nursery_bus_mapview);
        mBaiduMap = mMapView.getMap();
        // Each marker carries its SchoolBusLocation under the key BEAN, put there when the markers
        // are built in getAllBusLocation, so a tap can show that bus's organisation name and open
        // its info screen.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker){
                //创建InfoWindow展示的view
                final SchoolBusLocation beans = (SchoolBusLocation) marker.getExtraInfo().get("BEAN");
                TextView name;
                // The bubble layout is inflated without a parent on each tap, so every click
                // builds a new info window instead of reusing an old one.
                View  view = View.inflate(getApplicationContext(), R.layout.marker_click_bus, null);

                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);

                name = (TextView) view.findViewById(R.id.nursery_name);

                name.setText(beans.getOrgName());

                //创建InfoWindow , 参数意义分别为:view,点的定位,Y轴偏移量, 点击后回调函数.
                InfoWindow.OnInfoWindowClickListener infoWindowClickListener = new InfoWindow.OnInfoWindowClickListener() {
                    // Tapping the bubble opens SchoolBusInfoActivity with the bus's device id in
                    // the extra id, then hides the bubble so it is gone when the user comes back.
                    public void onInfoWindowClick() {
                        Intent intent = new Intent(SchoolBusAllDetailsActivity.this,SchoolBusInfoActivity.class);
                        intent.putExtra("id",beans.getDeviceId());
                        startActivity(intent);
                        mBaiduMap.hideInfoWindow();
                    }
                };
                LatLng ll = marker.getPosition();
                // The view is turned into a bitmap here, after the name was set, so the bubble
                // shows the organisation name.
                InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), ll, 0, infoWindowClickListener);
                mBaiduMap.showInfoWindow(mInfoWindow);
                // Returning true reports the tap as handled by this listener.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // Missing keys fall back to 0 and empty strings, so a request is still made with those
        // defaults.
        SharedPreferences sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        userType = sp.getInt("userType", 0);
        token = sp.getString("token", "");
        countyCode = sp.getString("countyCode","");
        getAllBusLocation();
    }

    /**
     * Requests all bus positions, passing the stored user type as text, the county code, an empty
     * third argument and the token. The request runs on the IO scheduler and the result arrives on
     * the main thread, where the map may be changed. On code 0 the map is centred on the first bus
     * and one marker is added per bus with coordinates; any other code shows the server's message.
     */
    private void getAllBusLocation() {
        ApiService.Utils.getAidService3().getAllBusLocation(String.valueOf(userType),countyCode,"",token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<List<SchoolBusLocation>>>(this) {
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
                    public void onNext(Result<List<SchoolBusLocation>> model) {
                        super.onNext(model);
                        if(model.getCode() ==0){
                            List<SchoolBusLocation > datas = model.getData();
                            // A null or empty list adds nothing and shows no message.
                            if(datas != null && !datas.isEmpty()){
                                List<OverlayOptions> options = new ArrayList<OverlayOptions>();
                                SchoolBusLocation  address = datas.get(0);
                                // The map is centred on the first bus in the list before any
                                // marker is added, when that bus has both coordinates.
                                if(address.getLatitude() != null && address.getLongitude() != null
                                        && !"".equals(address.getLatitude()) && !"".equals(address.getLongitude())){
                                    settingCenterPoint(new LatLng(Double.valueOf(address.getLatitude()),Double.valueOf(address.getLongitude())));
                                }
                                // Example: for buses A with both coordinates, B with an empty
                                // latitude and C with both, markers are built for A and C only and
                                // B is skipped; if A had lacked coordinates the map would not be
                                // centred, yet C would still be drawn.
                                for (SchoolBusLocation bus : datas) {
                                    // Each bus gets its own icon view, inflated and turned into a
                                    // bitmap.
                                    View  view = View.inflate(getApplicationContext(), R.layout.marker_layout_bus, null);
                                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
                                    String  nurseryLatitude = bus.getLatitude();
                                    String  nurseryLongitude = bus.getLongitude();
                                    // Only non-null, non-empty coordinate strings reach
                                    // Double.valueOf, which expects decimal text.
                                    if(!"".equals(nurseryLatitude) &&!"".equals(nurseryLongitude) && nurseryLatitude != null&& nurseryLongitude != null){
                                        Bundle mBundle = new Bundle();
                                        // The bus goes with the marker under BEAN; putSerializable
                                        // needs SchoolBusLocation to be Serializable, and the tap
                                        // listener reads it back with the same key.
                                        mBundle.putSerializable("BEAN", bus);
                                        //在地图上添加Marker，并显示
                                        LatLng point = new LatLng(Double.valueOf(nurseryLatitude), Double.valueOf(nurseryLongitude));
                                        OverlayOptions option = new MarkerOptions()
                                                .position(point).animateType(MarkerOptions.MarkerAnimateType.grow)
                                                .extraInfo(mBundle)
                                                .icon(bitmap);
                                        // Options are collected first and added to the map in one
                                        // batch once the loop ends.
                                        options.add(option);
                                    }
                                }
                                //在地图上批量添加
                                mBaiduMap.addOverlays(options);
                            }
                        }else {
                            // Any non-zero code draws nothing and shows the server's message as a
                            // toast.
                            showToast(model.getMessage());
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

    /**
     * No listeners are set here; the marker listener is attached in initView and button clicks
     * come in through onViewClicked.
     */
    @Override
    protected void initEvent() {

    }

    /**
     * Back closes the screen. Refresh clears the map's overlays first, so the new request does not
     * draw markers on top of the old ones, then fetches all positions again.
     */
    @OnClick({R.id.rl_home_helpgroup_previous, R.id.refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_home_helpgroup_previous:
                finish();
                break;
            case R.id.refresh:
                mBaiduMap.clear();
                getAllBusLocation();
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
     * Forwarding resume and pause keeps the map's drawing in step with whether the screen is
     * shown.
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
