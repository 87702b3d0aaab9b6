/*
 * Gets the device position from a location client and keeps the latest fix in memory and in the
 * SnappyDB cache. It also reports the fix to the server and to EventBus subscribers. start
 * configures and starts the shared client, and its listener passes each successful fix to
 * setLocationMemory. That method caches the fix, sends it through UserAPI when needed, replaces
 * mLocation and posts a LocationEvent. Readers use getLocation, which prefers the stored or
 * in-memory fix and falls back to the client's last known location.
 */
package com.melratra.ucarenginner.manage;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.melratra.ucarenginner.api.UserAPI;
import com.melratra.ucarenginner.db.CachedbWrapper;
import com.melratra.ucarenginner.db.bean.Location;
import com.melratra.ucarenginner.db.event.LocationEvent;
import com.melratra.ucarenginner.db.snappydb.SnappydbWrapper;
import com.melratra.ucarenginner.ui.home.APPApplication;
import com.melratra.ucarenginner.utils.DistanceUtils;

import de.greenrobot.event.EventBus;

public class LocationManager
{
  static LocationClient mLocClient = new LocationClient(APPApplication.getInstance());
  static MyLocationListener myLocationListener = new MyLocationListener();
  private static Location mLocation = null;

  public static void start()
  {
    initLocationClientOption(mLocClient);
    mLocClient.registerLocationListener(myLocationListener);
    mLocClient.start();
    mLocClient.requestLocation();
  }

  public static void stop() {
    if (mLocClient != null)
      mLocClient.stop();
  }

  public static String getmLocationDetails(Context context)
  {
    String loction;
    if (getLocation(context) != null) {
      String province = getLocation(context).getProvince();
      String city = getLocation(context).getCity();
      String district = getLocation(context).getDistrict();
      String street = getLocation(context).getStreet();
      String street_number = getLocation(context).getStreetNumber();
      // Absent parts are skipped rather than printed as null; province "A", city null and district
      // "C" give a string starting "AC".
      loction = (province == null ? "" : province) + (city == null ? "" : city) + (district == null ? "" : district) + (street == null ? "" : street) + (street_number == null ? "" : street_number);
    }
    else
    {
      // Fixed message saying no address was obtained.
      loction = "未获取地址信息";
    }
    return loction;
  }

  public static Location getLocation(Context context) {
    Location location;
    if (getCacheLocation(context) != null)
      location = getCacheLocation(context);
    else {
      location = Location.getInstance(mLocClient.getLastKnownLocation());
    }

    return location;
  }

  protected static Location getCacheLocation(Context mContext)
  {
    String cacheLocation = null;
    CachedbWrapper wrapper = SnappydbWrapper.getInstance(mContext);
    try {
      cacheLocation = wrapper.query(Keys.locationCache);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // Parsed in finally so a failed query still returns mLocation. An entry without a city is
      // ignored, and the previous in-memory fix, possibly null, is returned.
      if (!TextUtils.isEmpty(cacheLocation)) {
        Location tmp = ObjectMapperManager.readValue(cacheLocation, Location.class);
        if ((tmp != null) && (!TextUtils.isEmpty(tmp.getCity())))
          mLocation = tmp;
      }
    }
    return mLocation;
  }

  private static void setLocationMemory(BDLocation bdLocation)
  {
    Location location = Location.getInstance(bdLocation);
    // Caching runs before mLocation is replaced, so the distance check compares the new fix
    // against the previous one.
    setLocationCache(location);
    mLocation = location;
    EventBus.getDefault().post(new LocationEvent(mLocation));
  }

  private static synchronized void setLocationCache(Location location)
  {
    long currentMillTime = System.currentTimeMillis();
    Location cacheLocation = getCacheLocation(APPApplication.getInstance());
    String mAddr = location.getAddrStr();
    // Null only when neither the database nor memory holds a fix, so the first fix is reported.
    // Later fixes are reported only after a move above 1.0 by DistanceUtils.count; a move of
    // exactly 1.0 is not.
    if (cacheLocation == null) {
      UserAPI.updatePosition(new Double(location.getLatitude()).toString(), new Double(location.getLongitude()).toString(), mAddr);
    }
    else if (DistanceUtils.count(cacheLocation.getLatitude(), cacheLocation.getLongitude(), location.getLatitude(), location.getLongitude()) > 1.0D)
    {
      UserAPI.updatePosition(new Double(location.getLatitude()).toString(), new Double(location.getLongitude()).toString(), mAddr);
    }

    location.setMillTime(currentMillTime);
    String locStr = ObjectMapperManager.writeValueAsString(location);
    // A fresh wrapper opens the same default database as the shared instance used for reading.
    CachedbWrapper wrapper = new SnappydbWrapper(APPApplication.getInstance());
    try {
      wrapper.put(Keys.locationCache, locStr);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void initLocationClientOption(LocationClient mLocationClient)
  {
    LocationClientOption option = new LocationClientOption();
    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
    option.setCoorType("bd09ll");
    // 30000 ms asks the client for a fix about every 30 seconds, and each fix is delivered to the
    // listener.
    option.setScanSpan(30000);
    option.setIsNeedAddress(true);
    option.setAddrType("all");
    option.setOpenGps(true);
    option.setLocationNotify(true);
    option.setIgnoreKillProcess(true);
    option.setEnableSimulateGps(false);
    option.setIsNeedLocationDescribe(true);
    option.setIsNeedLocationPoiList(true);
    mLocationClient.setLocOption(option);
  }

  public static class Keys
  {
    /**
     * One key used for both writing and reading the cached fix.
     */
    public static String locationCache = "locationCache";
  }

  public static class MyLocationListener
    implements BDLocationListener
  {
    public void onReceiveLocation(BDLocation bdLocation)
    {
      // Only GPS, network and offline fixes are stored; any other type shows a toast asking to
      // allow location and leaves cache and memory untouched.
      if ((bdLocation.getLocType() == BDLocation.TypeGpsLocation) || (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) || (bdLocation.getLocType() == BDLocation.TypeOffLineLocation))
        LocationManager.setLocationMemory(bdLocation);
      else
        Toast.makeText(APPApplication.getInstance(), "定位失败！请打开允许定位", Toast.LENGTH_SHORT).show();
    }
  }
}
