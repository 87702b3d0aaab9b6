package com.melratra.ucarenginner.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.melratra.ucarenginner.bean.base.Page;

/**
 * Order list request: a page of orders of one query type ("1" my orders, "2" the shop's orders).
 */
public class OrderPage extends Page {

    private String queryType;

    public OrderPage() {
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Page fields first, then queryType; the Parcel constructor reads in the same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.queryType);
    }

    protected OrderPage(Parcel in) {
        super(in);
        this.queryType = in.readString();
    }

    public static final Parcelable.Creator<OrderPage> CREATOR = new Parcelable.Creator<OrderPage>() {
        @Override
        public OrderPage createFromParcel(Parcel source) {
            return new OrderPage(source);
        }

        @Override
        public OrderPage[] newArray(int size) {
            return new OrderPage[size];
        }
    };
}
