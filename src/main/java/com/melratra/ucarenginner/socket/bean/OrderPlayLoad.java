package com.melratra.ucarenginner.socket.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melratra.ucarenginner.bean.order.histroy.HistroyOrder;

/**
 * One pushed order (id, status, ...) and the user it is meant for.
 *
 * It is a HistroyOrder because the new-order notification puts it under "anzhi" and
 * ProcessMessage.openNotification reads that same extra back as a HistroyOrder (id and status),
 * while MainActivity reads it as an OrderPlayLoad and forwards getId() as a String.
 */
public class OrderPlayLoad extends HistroyOrder {

    private long reciver;

    public OrderPlayLoad() {
    }

    /**
     * Id of the user the push is for.
     */
    public long getReciver() {
        return reciver;
    }

    public void setReciver(long reciver) {
        this.reciver = reciver;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // HistroyOrder's fields first, then reciver; the Parcel constructor reads in the same
        // order.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.reciver);
    }

    protected OrderPlayLoad(Parcel in) {
        super(in);
        this.reciver = in.readLong();
    }

    /**
     * Hides HistroyOrder.CREATOR, so a parcelled OrderPlayLoad comes back as an OrderPlayLoad.
     */
    public static final Parcelable.Creator<OrderPlayLoad> CREATOR = new Parcelable.Creator<OrderPlayLoad>() {
        @Override
        public OrderPlayLoad createFromParcel(Parcel source) {
            return new OrderPlayLoad(source);
        }

        @Override
        public OrderPlayLoad[] newArray(int size) {
            return new OrderPlayLoad[size];
        }
    };
}
