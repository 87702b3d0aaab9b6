/*
 * Holds one step of an order's history and makes it a Parcelable so it can be passed between
 * Android components. The no-argument constructor and setters let it be filled field by field.
 * writeToParcel flattens it to a Parcel, and CREATOR rebuilds it through the protected Parcel
 * constructor, which reads the fields back in the same order.
 */
package com.melratra.ucarenginner.bean.order.details;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One step of an order's history: the status reached, by whom, when, and the price at that step.
 */
public class OrderLogs implements Parcelable {

    private int status;
    private double amount;
    private double extra;
    private double miles;
    private String userId;
    /**
     * Time of the step, "yyyy-MM-dd HH:mm:ss" (the server spells the key crateTime).
     */
    private String crateTime;

    public OrderLogs() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getExtra() {
        return extra;
    }

    public void setExtra(double extra) {
        this.extra = extra;
    }

    public double getMiles() {
        return miles;
    }

    public void setMiles(double miles) {
        this.miles = miles;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCrateTime() {
        return crateTime;
    }

    public void setCrateTime(String crateTime) {
        this.crateTime = crateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel layout: one int, then three doubles, then two
        // strings. The Parcel constructor must read the same types in the same order, or every
        // later field comes back shifted or garbled.
        dest.writeInt(this.status);
        dest.writeDouble(this.amount);
        dest.writeDouble(this.extra);
        dest.writeDouble(this.miles);
        dest.writeString(this.userId);
        dest.writeString(this.crateTime);
    }

    /**
     * Mirrors writeToParcel exactly. A new field must be added at the same position in both
     * methods.
     */
    protected OrderLogs(Parcel in) {
        this.status = in.readInt();
        this.amount = in.readDouble();
        this.extra = in.readDouble();
        this.miles = in.readDouble();
        this.userId = in.readString();
        this.crateTime = in.readString();
    }

    /**
     * Required by the Parcelable contract: Android looks up this static field by name to rebuild
     * single OrderLogs objects and arrays of them.
     */
    public static final Parcelable.Creator<OrderLogs> CREATOR = new Parcelable.Creator<OrderLogs>() {
        @Override
        public OrderLogs createFromParcel(Parcel source) {
            return new OrderLogs(source);
        }

        @Override
        public OrderLogs[] newArray(int size) {
            return new OrderLogs[size];
        }
    };
}
