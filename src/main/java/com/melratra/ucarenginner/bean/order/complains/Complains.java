/*
 * Holds one complaint tag with its text, type, availability, id, sort position and a selected
 * flag, and can be carried across an Android Parcel. writeToParcel and the Parcel constructor must
 * handle the six fields in exactly the same order and with the same types, because CREATOR
 * rebuilds each object by reading the values back in that order.
 */
package com.melratra.ucarenginner.bean.order.complains;

import android.os.Parcel;
import android.os.Parcelable;

public class Complains implements Parcelable {
    String tag_content;
    int tag_type;
    boolean available;
    long tag_id;
    int sort;
    /**
     * Selection state travels through the parcel like the other fields, so a copy rebuilt from a
     * Parcel keeps whether it was selected.
     */
    boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTag_content() {
        return tag_content;
    }

    public void setTag_content(String tag_content) {
        this.tag_content = tag_content;
    }

    public int getTag_type() {
        return tag_type;
    }

    public void setTag_type(int tag_type) {
        this.tag_type = tag_type;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public long getTag_id() {
        return tag_id;
    }

    public void setTag_id(long tag_id) {
        this.tag_id = tag_id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public Complains() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tag_content);
        dest.writeInt(this.tag_type);
        // Each boolean is stored as one byte, 1 for true and 0 for false, and the reader treats
        // any non-zero byte as true.
        dest.writeByte(this.available ? (byte) 1 : (byte) 0);
        dest.writeLong(this.tag_id);
        dest.writeInt(this.sort);
        dest.writeByte(this.selected == true ? (byte) 1 : (byte) 0);
    }

    protected Complains(Parcel in) {
        this.tag_content = in.readString();
        this.tag_type = in.readInt();
        this.available = in.readByte() != 0;
        this.tag_id = in.readLong();
        this.sort = in.readInt();
        this.selected = in.readByte() != 0;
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
