/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves:
 * BDLocationListener, told of each fix by LocationClient on the main thread.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
