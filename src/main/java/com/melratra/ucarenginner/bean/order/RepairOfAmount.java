/*
 * Parcelable amount record holding an actor code, a double total and an int effect. The
 * two-argument constructor sets total and effect but leaves actor at 0, while Actor defines only 1
 * and 2. writeToParcel and the Parcel constructor move the three values in one fixed order, and
 * CREATOR rebuilds instances.
 */
package com.melratra.ucarenginner.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @DESCRIPTION:维修商完成订单
 */
public class RepairOfAmount implements Parcelable {
    /**
     * Package-private fields, so other classes in this package can read them without the getters.
     */
    int actor;
    double total;
    int effect;


    public int getActor() {
        return actor;
    }

    public void setActor(int actor) {
        this.actor = actor;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public int getEffect() {
        return effect;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public RepairOfAmount(double total, int effect) {
        this.total = total;
        this.effect = effect;
    }

    /**
     * Leaves every field at 0. It is declared explicitly because defining other constructors
     * removes the implicit one.
     */
    public RepairOfAmount() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order actor, total, effect, which must match the Parcel constructor. readInt
     * and readDouble pick values by position, not by name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.actor);
        dest.writeDouble(this.total);
        dest.writeInt(this.effect);
    }

    /**
     * Mirrors writeToParcel: int, then double, then int; a type mismatch here would misread every
     * later value.
     */
    protected RepairOfAmount(Parcel in) {
        this.actor = in.readInt();
        this.total = in.readDouble();
        this.effect = in.readInt();
    }

    public static final Creator<RepairOfAmount> CREATOR = new Creator<RepairOfAmount>() {
        @Override
        public RepairOfAmount createFromParcel(Parcel source) {
            return new RepairOfAmount(source);
        }

        @Override
        public RepairOfAmount[] newArray(int size) {
            return new RepairOfAmount[size];
        }
    };
}
