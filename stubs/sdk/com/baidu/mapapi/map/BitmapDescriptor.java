/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves:
 * BitmapDescriptor, a marker image named by its drawable resource id.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    private final int mResourceId;

    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }

    public int getResourceId() {
        return mResourceId;
    }
}
