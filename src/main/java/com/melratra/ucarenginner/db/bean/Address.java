/*
 * Wraps a located address string, made both Parcelable for intents and bundles and Serializable
 * for Java serialization. The parcel form holds just this one string.
 */
package com.melratra.ucarenginner.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 定位地址（Location.address）
 */
public class Address implements Parcelable, Serializable {

    private String address;

    public Address() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
    }

    /**
     * Reads back the single string written by writeToParcel; a null address round-trips as null.
     */
    protected Address(Parcel in) {
        this.address = in.readString();
    }

    /**
     * Creator Android uses to rebuild Address objects and arrays from a Parcel.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
