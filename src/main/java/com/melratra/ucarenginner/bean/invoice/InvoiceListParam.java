package com.melratra.ucarenginner.bean.invoice;

import android.os.Parcel;
import android.os.Parcelable;

import com.melratra.ucarenginner.bean.base.Page;

/**
 * 发票列表查询条件. status 0 开票中, 1 已完成 (InvoiceStatusType). Sent as the JSON of toString() (Page).
 */
public class InvoiceListParam extends Page {

    private int status;

    public InvoiceListParam() {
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
        // Page fields first, as the Parcel constructor reads them.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.status);
    }

    protected InvoiceListParam(Parcel in) {
        super(in);
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<InvoiceListParam> CREATOR = new Parcelable.Creator<InvoiceListParam>() {
        @Override
        public InvoiceListParam createFromParcel(Parcel source) {
            return new InvoiceListParam(source);
        }

        @Override
        public InvoiceListParam[] newArray(int size) {
            return new InvoiceListParam[size];
        }
    };
}
