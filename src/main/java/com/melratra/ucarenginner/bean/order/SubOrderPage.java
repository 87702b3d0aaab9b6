/*
 * Extends OrderPage with one status filter. status survives Parcel round trips because it is
 * appended after everything the parent writes.
 */
package com.melratra.ucarenginner.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Order list request filtered by one status. Also passed under "anzhi" to open MyOrderActivity,
 * which only reads its query type.
 */
public class SubOrderPage extends OrderPage {

    private int status;

    public SubOrderPage() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first and status last. The Parcel constructor calls super(in) before
        // readInt, so both sides must keep this order or status would be read from the parent's
        // data.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.status);
    }

    protected SubOrderPage(Parcel in) {
        super(in);
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<SubOrderPage> CREATOR = new Parcelable.Creator<SubOrderPage>() {
        @Override
        public SubOrderPage createFromParcel(Parcel source) {
            return new SubOrderPage(source);
        }

        @Override
        public SubOrderPage[] newArray(int size) {
            return new SubOrderPage[size];
        }
    };
}
