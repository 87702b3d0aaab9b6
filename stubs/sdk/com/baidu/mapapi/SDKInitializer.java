/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves:
 * SDKInitializer. There is no native map engine to load, so initialising does nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
