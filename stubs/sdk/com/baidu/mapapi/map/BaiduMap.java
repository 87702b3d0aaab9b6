/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves:
 * BaiduMap. There is no renderer here: the map keeps what it is given (my-location layer,
 * markers, map status) so that it can be read back.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    private boolean mMyLocationEnabled;
    private MyLocationData mLocationData;
    private MapStatus mMapStatus;
    private final List<Marker> mMarkers = new ArrayList<Marker>();

    BaiduMap() {
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        mLocationData = data;
    }

    public MyLocationData getLocationData() {
        return mLocationData;
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    /** The markers added so far, oldest first. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(mMarkers);
    }

    /** Without a renderer the move is immediate. */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update != null) {
            mMapStatus = update.status;
        }
    }

    /** The last status animated to, or null before the first. */
    public MapStatus getMapStatus() {
        return mMapStatus;
    }
}
