/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves:
 * MapStatusUpdate, a change of MapStatus handed to BaiduMap.animateMapStatus.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
