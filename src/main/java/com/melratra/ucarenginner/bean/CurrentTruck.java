package com.melratra.ucarenginner.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 当前车辆 of a User. No member of it is read, so it carries no fields.
 */
public class CurrentTruck implements Parcelable {

    public CurrentTruck() {
    }

    protected CurrentTruck(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<CurrentTruck> CREATOR = new Creator<CurrentTruck>() {
        @Override
        public CurrentTruck createFromParcel(Parcel source) {
            return new CurrentTruck(source);
        }

        @Override
        public CurrentTruck[] newArray(int size) {
            return new CurrentTruck[size];
        }
    };
}
