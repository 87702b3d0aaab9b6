/*
 * Parcelable wrapper around a single user id, so complaint entries can travel inside a parcelled
 * order as a typed array. writeToParcel writes only userId and the Parcel constructor reads only
 * it, so any new field must be added to both at the same position.
 */
package com.melratra.ucarenginner.bean.order.details;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A complaint already filed on an order; only who filed it is read.
 */
public class Complains implements Parcelable {

    private String userId;

    public Complains() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
    }

    protected Complains(Parcel in) {
        this.userId = in.readString();
    }

    public static final Parcelable.Creator<Complains> CREATOR = new Parcelable.Creator<Complains>() {
        @Override
        public Complains createFromParcel(Parcel source) {
            return new Complains(source);
        }

        @Override
        public Complains[] newArray(int size) {
            return new Complains[size];
        }
    };
}
