/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves:
 * LocationClient. There is no device here, so the fix comes from a setting: Java system
 * properties read at each delivery, with a point in Hangzhou as default.
 *   baidu.location.lat / baidu.location.lng   (bd09ll degrees, default 30.2520 / 120.1680)
 *   baidu.location.province / city / district / street / streetNumber
 *   baidu.location.address                    (default "中国" + the five parts above)
 *   baidu.location.locType                    (default 61, a GPS fix)
 * start() and requestLocation() (while started) each post one fix to the registered listeners on
 * the Android main thread.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
    private LocationClientOption mOption = new LocationClientOption();
    private volatile boolean mStarted;
    private volatile BDLocation mLastLocation;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            mOption = option;
        }
    }

    /** A listener registered twice is told once. */
    public void registerLocationListener(BDLocationListener listener) {
        synchronized (mListeners) {
            if (listener != null && !mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
    }

    public void start() {
        mStarted = true;
        postFix();
    }

    public void stop() {
        mStarted = false;
    }

    /** Does nothing unless started. */
    public void requestLocation() {
        if (mStarted) {
            postFix();
        }
    }

    /** The last fix delivered, or null before the first one. */
    public BDLocation getLastKnownLocation() {
        return mLastLocation;
    }

    private void postFix() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) {
                    return;
                }
                BDLocation location = readFix(mOption);
                mLastLocation = location;
                List<BDLocationListener> listeners;
                synchronized (mListeners) {
                    listeners = new ArrayList<BDLocationListener>(mListeners);
                }
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private static BDLocation readFix(LocationClientOption option) {
        BDLocation l = new BDLocation();
        l.locType = Integer.parseInt(prop("locType", String.valueOf(BDLocation.TypeGpsLocation)));
        l.latitude = Double.parseDouble(prop("lat", "30.2520"));
        l.longitude = Double.parseDouble(prop("lng", "120.1680"));
        l.coorType = option.coorType;
        l.radius = 10;
        l.satelliteNumber = 8;
        l.locationWhere = 1;
        l.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        if (option.isNeedAddress) {
            l.country = "中国";
            l.countryCode = "0";
            l.province = prop("province", "浙江省");
            l.city = prop("city", "杭州市");
            l.cityCode = "179";
            l.district = prop("district", "西湖区");
            l.street = prop("street", "南山路");
            l.streetNumber = prop("streetNumber", "1号");
            l.addrStr = prop("address", l.country + l.province + l.city + l.district + l.street + l.streetNumber);
        }
        if (option.isNeedLocationDescribe && l.street != null) {
            l.locationDescribe = "在" + l.street + "附近";
        }
        if (option.isNeedLocationPoiList) {
            l.poiList = new ArrayList();
        }
        return l;
    }

    private static String prop(String name, String def) {
        return System.getProperty("baidu.location." + name, def);
    }
}
