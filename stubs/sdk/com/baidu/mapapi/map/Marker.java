/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves:
 * Marker, a marker added to a BaiduMap; it keeps what its MarkerOptions said.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {

    private final LatLng mPosition;
    private final BitmapDescriptor mIcon;
    private final int mZIndex;
    private final boolean mDraggable;

    Marker(MarkerOptions options) {
        mPosition = options.position;
        mIcon = options.icon;
        mZIndex = options.zIndex;
        mDraggable = options.draggable;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public int getZIndex() {
        return mZIndex;
    }

    public boolean isDraggable() {
        return mDraggable;
    }
}
