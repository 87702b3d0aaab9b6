/*
 * Carries the driver attached to an order, with contact details and last latitude and longitude,
 * as a Parcelable so it can be nested inside OrderDetails or passed between components.
 * writeToParcel and the Parcel constructor handle the seven fields in one fixed order, and CREATOR
 * hands unparcelling to that constructor.
 */
package com.melratra.ucarenginner.bean.order.contact;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The driver of an order, with the last known position.
 */
public class Driver implements Parcelable {

    private String id;
    private String nickname;
    private String headerImg;
    private String phone;
    private String truckNumber;
    /**
     * lat and lng default to 0.0 when unset, and that value alone cannot be told apart from a real
     * position at 0,0.
     */
    private double lat;
    private double lng;

    public Driver() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTruckNumber() {
        return truckNumber;
    }

    public void setTruckNumber(String truckNumber) {
        this.truckNumber = truckNumber;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.nickname);
        dest.writeString(this.headerImg);
        dest.writeString(this.phone);
        dest.writeString(this.truckNumber);
        // The coordinates are written as doubles after the five strings; the reader must call
        // readDouble at these same two positions.
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
    }

    /**
     * Reads in writeToParcel's order: five strings, then lat, then lng. Swapping the two double
     * reads would silently exchange latitude and longitude.
     */
    protected Driver(Parcel in) {
        this.id = in.readString();
        this.nickname = in.readString();
        this.headerImg = in.readString();
        this.phone = in.readString();
        this.truckNumber = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
    }

    public static final Parcelable.Creator<Driver> CREATOR = new Parcelable.Creator<Driver>() {
        @Override
        public Driver createFromParcel(Parcel source) {
            return new Driver(source);
        }

        @Override
        public Driver[] newArray(int size) {
            return new Driver[size];
        }
    };
}
