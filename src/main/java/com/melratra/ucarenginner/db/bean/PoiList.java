/*
 * Holds one nearby point of interest (its id, name and a rank value), usable both as a Parcelable
 * and as a Serializable. The parcel layout is two strings followed by one double. writeToParcel
 * writes it and the protected constructor, called by CREATOR, reads it in the same order.
 */
package com.melratra.ucarenginner.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 定位结果附近的一个 POI
 */
public class PoiList implements Parcelable, Serializable {

    private String id;
    private String name;
    private double rank;

    public PoiList() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getRank() {
        return rank;
    }

    public void setRank(double rank) {
        this.rank = rank;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        // The rank goes last. Moving it in only one of the two methods would make both strings
        // read back corrupted.
        dest.writeDouble(this.rank);
    }

    protected PoiList(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // Last read, matching the last write.
        this.rank = in.readDouble();
    }

    public static final Creator<PoiList> CREATOR = new Creator<PoiList>() {
        @Override
        public PoiList createFromParcel(Parcel source) {
            return new PoiList(source);
        }

        @Override
        public PoiList[] newArray(int size) {
            return new PoiList[size];
        }
    };
}
