/*
 * Shows a map with the user's own position and a marker for the driver of an order passed in the
 * intent. onUI sets up the map and centres on the last known location when its coordinates are
 * nonzero. Location updates arriving as LocationEvent move the position dot, and only the first
 * such update animates the camera. With a driver, one marker is added from the order's coordinates
 * when both exceed 10, and another from the server's answer.
 */
package com.melratra.ucarenginner.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.UserAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.map.DriverLoc;
import com.melratra.ucarenginner.bean.map.MapBean;
import com.melratra.ucarenginner.bean.order.contact.Driver;
import com.melratra.ucarenginner.bean.order.details.OrderDetails;
import com.melratra.ucarenginner.db.bean.Location;
import com.melratra.ucarenginner.db.event.LocationEvent;
import com.melratra.ucarenginner.manage.LocationManager;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * Desc：地图 Activity
 */
public class MapActivity extends BaseActivity {

    /*
     * Layout
     */
    @InjectView(android.R.id.home)
    TextView home;
    @InjectView(R.id.action)
    TextView action;
    @InjectView(android.R.id.title)
    TextView title;

    /*
     * Logic
     */
    MapView mapView;
    BaiduMap mMap;
    String userId;

    /**
     * Cleared by the first firstLocationUpdate call, whether initMap or onEvent makes it.
     */
    boolean isFirstLoc = true; // 是否首次定位

    /**
     * Created once per activity and reused for every driver marker.
     */
    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.mark_driver);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null order or a missing driver skips all driver work, leaving only the own position.
        OrderDetails order = getIntent().getParcelableExtra("anzhi");
        setContentView(R.layout.activity_map);
        ButterKnife.inject(this);
        /*
         * 基本ui设置
         * 数据加载
         */
        onUI();
        // Paired with LocationManager.stop in onDestroy.
        LocationManager.start();

        if (order != null && order.getDriver() != null) {
            Driver driver = order.getDriver();
            userId = driver.getId();
            onData();

            // Skips coordinates that look unset: (0, 0) adds no marker, while (31.2, 121.5) does.
            if (driver.getLat() > 10 && driver.getLng() > 10) {
                DriverLoc loc = new DriverLoc(driver.getLat(),driver.getLng());
                onDataUI(loc);
            }

        }


    }
    /*
     * 设置控件
     */
    private void onUI() {
        mapView = (MapView) findViewById(R.id.mapView);
        // onUI runs before anything else touches mMap, since onDataUI and firstLocationUpdate use
        // it directly.
        mMap = mapView.getMap();
        mMap.setMyLocationEnabled(true);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				MapActivity.this.finish();
            }
        });
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				MapActivity.this.finish();
            }
        });
        title.setText(R.string.map_title);
        initMap(LocationManager.getLocation(this).getLatitude(), LocationManager.getLocation(this).getLongitude());
    }

    private void onData() {
        // The id is sent as a string built by concatenation; only a response with data adds a
        // marker.
        UserAPI.getUserLoc(""+userId, new BaseUICallBack<MapBean> (MapBean.class) {
            @Override
            public void success(MapBean body) {
                if (body != null && body.getData() != null) {
                    onDataUI(body.getData());
                }
            }
        });
    }

    private void onDataUI(DriverLoc loc) {
        //定义Maker坐标点
        LatLng point = new LatLng(loc.getLat(),loc.getLng());
        //构建Marker图标
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmapDescriptor)
                .zIndex(9)
                .draggable(true);
        //在地图上添加Marker，并显示
        mMap.addOverlay(option);
    }

    /*
     * lifecycle
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     *  填充最初一次的位置
     * @param lat
     * @param lon
     */
    private void initMap(double lat, double lon) {
        // A coordinate of exactly 0 counts as no known location, leaving the centring to the first
        // LocationEvent.
        if (lat != 0 && lon != 0) {
            firstLocationUpdate(lat,lon);
        }
    }

    /**
     * 监听位置
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(LocationEvent event) {
        Location location = event.location;
        firstLocationUpdate(location.getLatitude(),location.getLongitude());
    }

    /**
     * 第一次定位
     */
    public  void firstLocationUpdate(double lat, double lon) {
        // 设置定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .direction(100)
                .latitude(lat)
                .longitude(lon)
                .build();
        mMap.setMyLocationData(locData);
        // 定位到当前位置
        if (isFirstLoc) {
            isFirstLoc = false;
            LatLng ll = new LatLng(lat, lon);
            MapStatus.Builder builder = new MapStatus.Builder();
            // Zoom 18 is applied only on the first update, so later locations do not reset the
            // user's zoom.
            builder.target(ll).zoom(18.0f);
            mMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }



    @Override
    protected void onResume() {
        // The MapView is resumed before super here and paused before super in onPause.
        mapView.onResume();
        super.onResume();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }
    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        // Map resources are released before super; location tracking stops after it.
        mapView.onDestroy();
        super.onDestroy();
        LocationManager.stop();
    }
}
