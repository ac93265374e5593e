/*
 * Shows nurseries on a Baidu map. The user's token and region codes are read from the "UserInfo"
 * preferences and sent in one request, and each returned item with coordinates becomes a marker
 * that carries the item in its extra-info bundle. Tapping a marker reads that item back and opens
 * an info window with its tenant name. Tapping the window opens the nursery detail screen for that
 * tenant id. initData relies on initView having already set mBaiduMap and the preference fields,
 * and the MapView follows the activity's resume, pause and destroy calls.
 */
package nursery.com.aorise.asnursery.ui.activity.nurserydistribution;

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
import nursery.com.aorise.asnursery.network.entity.response.NurseryDistribution;
import nursery.com.aorise.asnursery.network.entity.response.Result;
import nursery.com.aorise.asnursery.ui.activity.nurseryquery.NurseryQueryDetailActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NurseryDistributionActivity extends BBBaseActivity {

    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    /**
     * Looked up with findViewById instead of being bound, and it must be set before the lifecycle
     * overrides forward calls to it.
     */
    private MapView mMapView;
    private BaiduMap mBaiduMap;


    /**
     * Like the three region codes below, this defaults to an empty string when the key is missing,
     * and the value is sent to the server unchanged.
     */
    private String token;
    private String provinceCode;
    private String cityCode;
    private String countyCode;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_nursery_distribution);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
        SharedPreferences pr = getSharedPreferences("UserInfo", MODE_PRIVATE);
        token = pr.getString("token", "");
        provinceCode = pr.getString("provinceCode", "");
        cityCode = pr.getString("cityCode", "");
        countyCode = pr.getString("countyCode", "");
        mMapView = findViewById(R.id.nursery_distribution_mapview);
        mBaiduMap = mMapView.getMap();
        // Registered before any markers exist, and it applies to every marker added later by
        // getNurseryDistribution.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The "BEAN" key must match the key that getNurseryDistribution puts into each
                // marker's bundle.
                final NurseryDistribution.ListBean beans = (NurseryDistribution.ListBean) marker.getExtraInfo().get("BEAN");

                View view = View.inflate(getApplicationContext(), R.layout.marker_click, null);
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
                TextView nursery_name = view.findViewById(R.id.nursery_name);
                nursery_name.setText(beans.getTenantName());
                InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                        Intent intent = new Intent(NurseryDistributionActivity.this, NurseryQueryDetailActivity.class);
                        intent.putExtra("id", beans.getTenantId());
                        startActivity(intent);
                        // Hiding the window here means it is not still open when the user comes
                        // back from the detail screen.
                        mBaiduMap.hideInfoWindow();
                    }
                };
                LatLng ll = marker.getPosition();
                // The bitmap is taken here, after the name has been set on the view, so the window
                // shows the name; an offset of 0 places the window at the marker's position.
                InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), ll, 0, listener);
                mBaiduMap.showInfoWindow(infoWindow);
                // Returning true reports the click as handled.
                return true;
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        getNurseryDistribution();
    }

    /**
     * Moves the map centre to point at once, with no animation, by building a status that sets
     * only the target.
     */
    private void settingCenterPoint(LatLng point) {
        //设定中心点坐标
        LatLng cenpt = point;
        //定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    @OnClick(R.id.rl_return)
    public void onViewClicked() {
        finish();
    }

    private void getNurseryDistribution() {
        // The request runs on the io scheduler, and results are delivered on the main thread,
        // which the map calls in onNext require.
        ApiService.Utils.getAidService().getNurseryDistribution("9999", "1", "", provinceCode, countyCode, cityCode, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<NurseryDistribution>>(this) {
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
                    public void onNext(Result<NurseryDistribution> result) {
                        super.onNext(result);
                        // A non-zero code falls through with no marker change here, leaving any
                        // handling to CustomSubscriber.
                        if (result.getCode() == 0) {
                            List<NurseryDistribution.ListBean> list = result.getData().getList();
                            // An empty list leaves the map uncentred and adds no overlays.
                            if (list.size() > 0) {
                                // The map is centred on the first item. Its coordinates get the
                                // same empty check used in the loop, and the map is not recentred
                                // when they are missing.
                                NurseryDistribution.ListBean nurseryDistribution = list.get(0);
                                String latitude = nurseryDistribution.getLatitude();
                                String longitude = nurseryDistribution.getLongitude();
                                // For example, a first item with latitude "28.2" and longitude
                                // "112.9" centres the map at (28.2, 112.9). A non-numeric string
                                // would make Double.valueOf throw.
                                if (latitude != null && longitude != null && !"".equals(latitude) && !"".equals(longitude)) {
                                    LatLng ll = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
                                    settingCenterPoint(ll);
                                }
                                List<OverlayOptions> options = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    // Each marker gets its own bitmap from a freshly inflated
                                    // marker_layout view.
                                    View marker = View.inflate(getApplicationContext(), R.layout.marker_layout, null);
                                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(marker);
                                    NurseryDistribution.ListBean item = list.get(i);
                                    String lat = item.getLatitude();
                                    String lng = item.getLongitude();
                                    // "".equals(lat) returns false for null, so a null value still
                                    // reaches the null checks without throwing. An item with lat
                                    // "28.2" and lng "" is skipped and gets no marker.
                                    if (!"".equals(lat) && !"".equals(lng) && lat != null && lng != null) {
                                        Bundle bundle = new Bundle();
                                        // The item is stored as a Serializable so that the marker
                                        // click listener can recover it.
                                        bundle.putSerializable("BEAN", item);
                                        LatLng llAll = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
                                        OverlayOptions option = new MarkerOptions()
                                                .position(llAll)
                                                .animateType(MarkerOptions.MarkerAnimateType.drop)
                                                .extraInfo(bundle)
                                                .icon(bitmap);
                                        options.add(option);
                                    }
                                }
                                // Overlays are added in one batch, without clearing any added
                                // earlier.
                                mBaiduMap.addOverlays(options);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwarding the call lets the map release its resources along with the activity.
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }
}
