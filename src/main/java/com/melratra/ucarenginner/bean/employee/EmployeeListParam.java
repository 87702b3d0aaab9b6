package com.melratra.ucarenginner.bean.employee;

import android.os.Parcel;
import android.os.Parcelable;

import com.melratra.ucarenginner.bean.base.Page;

/**
 * 员工列表查询条件. search 0 lists the employees, 1 those still waiting for confirmation.
 * Sent as the JSON of toString() (Page).
 */
public class EmployeeListParam extends Page {

    private int search;

    public EmployeeListParam() {
    }

    public int getSearch() {
        return search;
    }

    public void setSearch(int search) {
        this.search = search;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Page fields first, as the Parcel constructor reads them.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.search);
    }

    protected EmployeeListParam(Parcel in) {
        super(in);
        this.search = in.readInt();
    }

    public static final Parcelable.Creator<EmployeeListParam> CREATOR = new Parcelable.Creator<EmployeeListParam>() {
        @Override
        public EmployeeListParam createFromParcel(Parcel source) {
            return new EmployeeListParam(source);
        }

        @Override
        public EmployeeListParam[] newArray(int size) {
            return new EmployeeListParam[size];
        }
    };
}
