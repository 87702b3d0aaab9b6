/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves:
 * MapStatusUpdateFactory.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
