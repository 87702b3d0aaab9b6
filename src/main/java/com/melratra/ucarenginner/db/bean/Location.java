/*
 * Holds one Baidu location fix as a plain bean that can be passed between Android components as a
 * Parcelable and also be Java-serialized. getInstance copies BDLocation's getters into the
 * all-fields constructor. writeToParcel and the protected Parcel constructor must write and read
 * fields in the same sequence, since a Parcel carries no field names. Android rebuilds instances
 * through CREATOR, which routes to that Parcel constructor. The rest of the class is plain getters
 * and setters over the fields.
 */
package com.melratra.ucarenginner.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.location.BDLocation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 百度地图定位
 */
public class Location implements Parcelable,Serializable{
    //要序列化的对象一定要实现 Serializable 接口,否则无法序列化 同时,内部对象也必须可序列化

    public static Location getInstance(BDLocation bdLocation) {
        // Returns null for a null input instead of throwing. Otherwise each argument's position
        // must match the constructor's parameter order, so adding a field means editing both lists
        // together. address and millTime are not part of this copy and keep their defaults, null
        // and 0.
        return bdLocation == null ? null : new Location(bdLocation.getAddrStr(),
                bdLocation.getAltitude(),
                bdLocation.getBuildingID(),
                bdLocation.getBuildingName(),
                bdLocation.getCity(),
                bdLocation.getCityCode(),
                bdLocation.getCoorType(),
                bdLocation.getCountry(),
                bdLocation.getCountryCode(),
                bdLocation.getDerect(),
                bdLocation.getDirection(),
                bdLocation.getDistrict(),
                bdLocation.getFloor(),
                bdLocation.getLatitude(),
                bdLocation.getLocType(),
                bdLocation.getLocationDescribe(),
                bdLocation.getLocationWhere(),
                bdLocation.getLongitude(),
                bdLocation.getNetworkLocationType(),
                bdLocation.getOperators(),
                bdLocation.getPoiList(),
                bdLocation.getProvince(),
                bdLocation.getRadius(),
                bdLocation.getSatelliteNumber(),
                bdLocation.getSemaAptag(),
                bdLocation.getSpeed(),
                bdLocation.getStreet(),
                bdLocation.getStreetNumber(),
                bdLocation.getTime(),
                bdLocation.isCellChangeFlag(),
                bdLocation.isIndoorLocMode()
                         );
    }

    /**
     * Assigns each argument to the field of the same name. poiList keeps the caller's list
     * reference rather than a copy.
     */
    public Location(String addrStr, double altitude, String buildingID, String buildingName, String city, String cityCode, String coorType, String country, String countryCode, double derect, double direction, String district, String floor, double latitude, int locType, String locationDescribe, int locationWhere, double longitude, String networkLocationType, int operators, List<PoiList> poiList, String province, double radius, int satelliteNumber, String semaAptag, double speed, String street, String streetNumber, String time, boolean cellChangeFlag, boolean indoorLocMode) {
        this.addrStr = addrStr;
        this.altitude = altitude;
        this.buildingID = buildingID;
        this.buildingName = buildingName;
        this.city = city;
        this.cityCode = cityCode;
        this.coorType = coorType;
        this.country = country;
        this.countryCode = countryCode;
        this.derect = derect;
        this.direction = direction;
        this.district = district;
        this.floor = floor;
        this.latitude = latitude;
        this.locType = locType;
        this.locationDescribe = locationDescribe;
        this.locationWhere = locationWhere;
        this.longitude = longitude;
        this.networkLocationType = networkLocationType;
        this.operators = operators;
        this.poiList = poiList;
        this.province = province;
        this.radius = radius;
        this.satelliteNumber = satelliteNumber;
        this.semaAptag = semaAptag;
        this.speed = speed;
        this.street = street;
        this.streetNumber = streetNumber;
        this.time = time;
        this.cellChangeFlag = cellChangeFlag;
        this.indoorLocMode = indoorLocMode;
    }
    /**
     * Leaves every field at its Java default (null, 0 or false) so the object can be filled
     * through the setters.
     */
    public Location() {
    }

    /**
     * Returns 0 to report that the flattened form holds no file descriptors needing special
     * handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back. Any change here, such
     * as inserting a field, must be mirrored there at the same position, or every later read picks
     * up the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.addrStr);
        // address is written as a nested Parcelable, so Address must itself implement Parcelable
        // for this call to compile.
        dest.writeParcelable(this.address, flags);
        dest.writeDouble(this.altitude);
        dest.writeString(this.buildingID);
        dest.writeString(this.buildingName);
        dest.writeString(this.city);
        dest.writeString(this.cityCode);
        dest.writeString(this.coorType);
        dest.writeString(this.country);
        dest.writeString(this.countryCode);
        dest.writeDouble(this.derect);
        dest.writeDouble(this.direction);
        dest.writeString(this.district);
        dest.writeString(this.floor);
        dest.writeDouble(this.latitude);
        dest.writeInt(this.locType);
        dest.writeString(this.locationDescribe);
        dest.writeInt(this.locationWhere);
        dest.writeDouble(this.longitude);
        dest.writeString(this.networkLocationType);
        dest.writeInt(this.operators);
        // writeList tags each element with its type so that readList on the other side can rebuild
        // the PoiList entries.
        dest.writeList(this.poiList);
        dest.writeString(this.province);
        dest.writeDouble(this.radius);
        dest.writeInt(this.satelliteNumber);
        dest.writeString(this.semaAptag);
        dest.writeDouble(this.speed);
        dest.writeString(this.street);
        dest.writeString(this.streetNumber);
        dest.writeString(this.time);
        // Booleans travel as one byte each, 1 for true and 0 for false. For example,
        // cellChangeFlag=true writes 1, and the reader maps any nonzero byte back to true.
        dest.writeByte(this.cellChangeFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.indoorLocMode ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds a Location by reading in exactly the order writeToParcel wrote. It is protected so
     * outside code creates instances through CREATOR.
     */
    protected Location(Parcel in) {
        this.addrStr = in.readString();
        // Passes Address's class loader so the nested Parcelable's class can be resolved when the
        // parcel is unpacked.
        this.address = in.readParcelable(Address.class.getClassLoader());
        this.altitude = in.readDouble();
        this.buildingID = in.readString();
        this.buildingName = in.readString();
        this.city = in.readString();
        this.cityCode = in.readString();
        this.coorType = in.readString();
        this.country = in.readString();
        this.countryCode = in.readString();
        this.derect = in.readDouble();
        this.direction = in.readDouble();
        this.district = in.readString();
        this.floor = in.readString();
        this.latitude = in.readDouble();
        this.locType = in.readInt();
        this.locationDescribe = in.readString();
        this.locationWhere = in.readInt();
        this.longitude = in.readDouble();
        this.networkLocationType = in.readString();
        this.operators = in.readInt();
        // readList fills an existing list rather than returning one, so a fresh ArrayList is
        // allocated first. After a round trip, poiList is therefore this new list, not the
        // sender's.
        this.poiList = new ArrayList<PoiList>();
        in.readList(this.poiList, PoiList.class.getClassLoader());
        this.province = in.readString();
        this.radius = in.readDouble();
        this.satelliteNumber = in.readInt();
        this.semaAptag = in.readString();
        this.speed = in.readDouble();
        this.street = in.readString();
        this.streetNumber = in.readString();
        this.time = in.readString();
        this.cellChangeFlag = in.readByte() != 0;
        this.indoorLocMode = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to recreate Location objects
     * from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {return new Location(source);}

        // Returns an array of the requested size with every slot null, for the caller to fill.
        @Override
        public Location[] newArray(int size) {return new Location[size];}
    };

    /**
     * Starts at 0 and changes only through setMillTime, because none of the constructors or
     * getInstance assigns it.
     */
    private long millTime=0;//毫秒数

    public long getMillTime() {
        return millTime;
    }

    public void setMillTime(long millTime) {
        this.millTime = millTime;
    }

    /**
     * Comes from BDLocation.getAddrStr and is the first value parceled, ahead of address.
     */
    private String addrStr;
    public void setAddrStr(String addrStr){
        this.addrStr=addrStr;
    }
    public String getAddrStr(){
        return this.addrStr;
    }

    /**
     * Unlike the other parceled fields, address has no slot in the all-fields constructor, so
     * outside the Parcel path it can only be set through setAddress.
     */
    private Address address;
    public void setAddress(Address address){
        this.address=address;
    }
    public Address getAddress(){
        return this.address;
    }

    private double altitude;
    public void setAltitude(double altitude){
        this.altitude=altitude;
    }
    public double getAltitude(){
        return this.altitude;
    }

    private String buildingID;
    public void setBuildingID(String buildingID){
        this.buildingID=buildingID;
    }
    public String getBuildingID(){
        return this.buildingID;
    }

    private String buildingName;
    public void setBuildingName(String buildingName){
        this.buildingName=buildingName;
    }
    public String getBuildingName(){
        return this.buildingName;
    }

    private String city;
    public void setCity(String city){
        this.city=city;
    }
    public String getCity(){
        return this.city;
    }

    private String cityCode;
    public void setCityCode(String cityCode){
        this.cityCode=cityCode;
    }
    public String getCityCode(){
        return this.cityCode;
    }

    private String coorType;
    public void setCoorType(String coorType){
        this.coorType=coorType;
    }
    public String getCoorType(){
        return this.coorType;
    }

    private String country;
    public void setCountry(String country){
        this.country=country;
    }
    public String getCountry(){
        return this.country;
    }

    private String countryCode;
    public void setCountryCode(String countryCode){
        this.countryCode=countryCode;
    }
    public String getCountryCode(){
        return this.countryCode;
    }

    /**
     * derect and direction are separate doubles filled from getDerect and getDirection, and they
     * are parceled back to back in that order.
     */
    private double derect;
    public void setDerect(double derect){
        this.derect=derect;
    }
    public double getDerect(){
        return this.derect;
    }

    private double direction;
    public void setDirection(double direction){
        this.direction=direction;
    }
    public double getDirection(){
        return this.direction;
    }

    private String district;
    public void setDistrict(String district){
        this.district=district;
    }
    public String getDistrict(){
        return this.district;
    }

    private String floor;
    public void setFloor(String floor){
        this.floor=floor;
    }
    public String getFloor(){
        return this.floor;
    }

    private double latitude;
    public void setLatitude(double latitude){
        this.latitude=latitude;
    }
    public double getLatitude(){
        return this.latitude;
    }

    /**
     * Kept as the raw int from getLocType; no mapping of its values happens in this class.
     */
    private int locType;
    public void setLocType(int locType){
        this.locType=locType;
    }
    public int getLocType(){
        return this.locType;
    }

    private String locationDescribe;
    public void setLocationDescribe(String locationDescribe){
        this.locationDescribe=locationDescribe;
    }
    public String getLocationDescribe(){
        return this.locationDescribe;
    }

    /**
     * Kept as the raw int from getLocationWhere; this class never interprets it.
     */
    private int locationWhere;
    public void setLocationWhere(int locationWhere){
        this.locationWhere=locationWhere;
    }
    public int getLocationWhere(){
        return this.locationWhere;
    }

    private double longitude;
    public void setLongitude(double longitude){
        this.longitude=longitude;
    }
    public double getLongitude(){
        return this.longitude;
    }

    private String networkLocationType;
    public void setNetworkLocationType(String networkLocationType){
        this.networkLocationType=networkLocationType;
    }
    public String getNetworkLocationType(){
        return this.networkLocationType;
    }

    /**
     * Kept as the raw int from getOperators; this class never interprets it.
     */
    private int operators;
    public void setOperators(int operators){
        this.operators=operators;
    }
    public int getOperators(){
        return this.operators;
    }

    /**
     * Declared as a List interface type, so getInstance can store the list BDLocation supplies,
     * while the Parcel path stores an ArrayList.
     */
    private List<PoiList> poiList;
    public void setPoiList(List<PoiList> poiList){
        this.poiList=poiList;
    }
    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<PoiList> getPoiList(){
        return this.poiList;
    }

    private String province;
    public void setProvince(String province){
        this.province=province;
    }
    public String getProvince(){
        return this.province;
    }

    private double radius;
    public void setRadius(double radius){
        this.radius=radius;
    }
    public double getRadius(){
        return this.radius;
    }

    private int satelliteNumber;
    public void setSatelliteNumber(int satelliteNumber){
        this.satelliteNumber=satelliteNumber;
    }
    public int getSatelliteNumber(){
        return this.satelliteNumber;
    }

    private String semaAptag;
    public void setSemaAptag(String semaAptag){
        this.semaAptag=semaAptag;
    }
    public String getSemaAptag(){
        return this.semaAptag;
    }

    private double speed;
    public void setSpeed(double speed){
        this.speed=speed;
    }
    public double getSpeed(){
        return this.speed;
    }

    private String street;
    public void setStreet(String street){
        this.street=street;
    }
    public String getStreet(){
        return this.street;
    }

    private String streetNumber;
    public void setStreetNumber(String streetNumber){
        this.streetNumber=streetNumber;
    }
    public String getStreetNumber(){
        return this.streetNumber;
    }

    /**
     * Held as the String that getTime returns; it is not parsed here, unlike millTime, which is a
     * numeric field set separately.
     */
    private String time;
    public void setTime(String time){
        this.time=time;
    }
    public String getTime(){
        return this.time;
    }

    /**
     * A primitive boolean, so an instance built with the no-argument constructor reads false until
     * it is set.
     */
    private boolean cellChangeFlag;
    public void setCellChangeFlag(boolean cellChangeFlag){
        this.cellChangeFlag=cellChangeFlag;
    }
    public boolean getCellChangeFlag(){
        return this.cellChangeFlag;
    }

    private boolean indoorLocMode;
    public void setIndoorLocMode(boolean indoorLocMode){
        this.indoorLocMode=indoorLocMode;
    }
    public boolean getIndoorLocMode(){
        return this.indoorLocMode;
    }

}
