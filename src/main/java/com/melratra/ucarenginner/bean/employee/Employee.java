/*
 * Parcelable employee record that can be placed in an Intent or a Bundle. Its six fields are
 * written by writeToParcel and read back by Employee(Parcel) in one fixed order, and CREATOR
 * connects the two.
 */
package com.melratra.ucarenginner.bean.employee;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 员工. isAdmin 1 = 店铺管理员 (see Admin); isOrdering 1 = 在线接单 (see OrderingType).
 */
public class Employee implements Parcelable {

    private long id;
    private String phone;
    private String realname;
    private int isAdmin;
    private int isOrdering;
    private int orderCount;

    /**
     * The no-argument constructor leaves all numbers 0 and all strings null, and it is the form
     * that bean mappers need.
     */
    public Employee() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public int getIsOrdering() {
        return isOrdering;
    }

    public void setIsOrdering(int isOrdering) {
        this.isOrdering = isOrdering;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as Employee(Parcel).
        dest.writeLong(this.id);
        // Parcel.writeString accepts null, and readString returns it as null, so a missing phone
        // or name survives the round trip.
        dest.writeString(this.phone);
        dest.writeString(this.realname);
        dest.writeInt(this.isAdmin);
        dest.writeInt(this.isOrdering);
        dest.writeInt(this.orderCount);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A new field must be added at
     * the same position in both methods, or every later field is read from the wrong bytes.
     */
    protected Employee(Parcel in) {
        this.id = in.readLong();
        this.phone = in.readString();
        this.realname = in.readString();
        this.isAdmin = in.readInt();
        this.isOrdering = in.readInt();
        this.orderCount = in.readInt();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild an Employee from a Parcel,
     * and newArray backs typed arrays.
     */
    public static final Creator<Employee> CREATOR = new Creator<Employee>() {
        @Override
        public Employee createFromParcel(Parcel source) {
            return new Employee(source);
        }

        @Override
        public Employee[] newArray(int size) {
            return new Employee[size];
        }
    };
}
