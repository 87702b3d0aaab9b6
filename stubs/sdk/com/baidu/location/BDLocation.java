/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves:
 * BDLocation, one location fix. LocationClient fills it; the app only reads it.
 */
package com.baidu.location;

import java.util.List;

public class BDLocation {

    /** getLocType: a GPS fix. */
    public static final int TypeGpsLocation = 61;
    /** getLocType: a fix from the offline database. */
    public static final int TypeOffLineLocation = 66;
    /** getLocType: a fix from the network. */
    public static final int TypeNetWorkLocation = 161;

    String addrStr;
    double altitude;
    String buildingID;
    String buildingName;
    String city;
    String cityCode;
    String coorType;
    String country;
    String countryCode;
    double derect;
    double direction;
    String district;
    String floor;
    double latitude;
    int locType;
    String locationDescribe;
    int locationWhere;
    double longitude;
    String networkLocationType;
    int operators;
    List poiList;
    String province;
    double radius;
    int satelliteNumber;
    String semaAptag;
    double speed;
    String street;
    String streetNumber;
    String time;
    boolean cellChangeFlag;
    boolean indoorLocMode;

    BDLocation() {
    }

    public String getAddrStr() {
        return addrStr;
    }

    public double getAltitude() {
        return altitude;
    }

    public String getBuildingID() {
        return buildingID;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCoorType() {
        return coorType;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public double getDerect() {
        return derect;
    }

    public double getDirection() {
        return direction;
    }

    public String getDistrict() {
        return district;
    }

    public String getFloor() {
        return floor;
    }

    public double getLatitude() {
        return latitude;
    }

    /** One of the Type* constants above. */
    public int getLocType() {
        return locType;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public int getLocationWhere() {
        return locationWhere;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getNetworkLocationType() {
        return networkLocationType;
    }

    public int getOperators() {
        return operators;
    }

    /**
     * Raw list, so the caller can take it as a list of its own element type; it holds no points
     * of interest here (empty when they were asked for, null otherwise).
     */
    public List getPoiList() {
        return poiList;
    }

    public String getProvince() {
        return province;
    }

    public double getRadius() {
        return radius;
    }

    public int getSatelliteNumber() {
        return satelliteNumber;
    }

    public String getSemaAptag() {
        return semaAptag;
    }

    public double getSpeed() {
        return speed;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getTime() {
        return time;
    }

    public boolean isCellChangeFlag() {
        return cellChangeFlag;
    }

    public boolean isIndoorLocMode() {
        return indoorLocMode;
    }
}
