/*
 * Carries a repair worker's id, nickname and avatar image as a Parcelable, so it can ride inside
 * intents or other parcels. writeToParcel and the Parcel constructor share one layout: the long id
 * first, then the two strings.
 */
package com.melratra.ucarenginner.bean.order.details;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The repair worker of an order.
 */
public class Repair implements Parcelable {

    private long id;
    private String nickname;
    private String headerImg;

    public Repair() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.nickname);
        dest.writeString(this.headerImg);
    }

    /**
     * Must read in writeToParcel's order. Reading a string before the long id would misread every
     * field.
     */
    protected Repair(Parcel in) {
        this.id = in.readLong();
        this.nickname = in.readString();
        this.headerImg = in.readString();
    }

    /**
     * Static creator that Android uses to rebuild Repair objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Repair> CREATOR = new Parcelable.Creator<Repair>() {
        @Override
        public Repair createFromParcel(Parcel source) {
            return new Repair(source);
        }

        @Override
        public Repair[] newArray(int size) {
            return new Repair[size];
        }
    };
}
