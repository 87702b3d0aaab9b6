package com.melratra.ucarenginner.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.manage.LocationManager;
import com.melratra.ucarenginner.Wait;
import com.melratra.ucarenginner.bean.order.details.OrderDetails;
import com.melratra.ucarenginner.ui.order.MapActivity;
import com.melratra.ucarenginner.ui.order.OrdersStatusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.host.Host;
import stub.server.ReplacementServer;
import stub.server.Session;

/** Job 6: the map of order 3002's driver, from the "查看地图" of its departed row. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Test
    public void mapFollowsOwnFixAndMarksTheDriverFromTheOrderAndFromTheServer() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        OrdersStatusActivity timeline = Orders.timeline("3002", 4);
        // Since the order was loaded, the driver moved and so did the phone.
        server.find("drivers", "id", "2002").put("lat", 30.2500);
        System.setProperty("baidu.location.lat", "30.2600");
        try {
            Orders.row(timeline, 3).findViewById(R.id.no).performClick();
            final BaiduMap map = ((MapView) Host.follow(2000).findViewById(R.id.mapView)).getMap();
            Wait.until(() -> map.getMarkers().size() == 2 && map.getLocationData().latitude == 30.2600);
            assertEquals(30.2465, map.getMarkers().get(0).getPosition().latitude, 0);
            assertEquals(30.2500, map.getMarkers().get(1).getPosition().latitude, 0);
            assertEquals(120.2101, map.getMarkers().get(1).getPosition().longitude, 0);
        } finally {
            System.clearProperty("baidu.location.lat");
        }
    }

    /** An order that has no driver yet: the map still follows the phone's own fix, with no driver marked. */
    @Test
    public void mapOfAnOrderWithoutADriverShowsOnlyOwnFix() throws Exception {
        Session.signIn("1001");
        OrderDetails order = Orders.details("3002");
        order.setDriver(null);
        System.setProperty("baidu.location.lat", "30.2600");
        try {
            // The main screen has started the location before any order opens the map.
            LocationManager.start();
            Wait.until(() -> LocationManager.getLocation(RuntimeEnvironment.getApplication()) != null);
            final BaiduMap map = ((MapView) Host.launch(MapActivity.class, new Intent().putExtra("anzhi", order))
                    .findViewById(R.id.mapView)).getMap();
            Wait.until(() -> map.getLocationData() != null && map.getLocationData().latitude == 30.2600);
            assertEquals(0, map.getMarkers().size());
        } finally {
            System.clearProperty("baidu.location.lat");
        }
    }
}
