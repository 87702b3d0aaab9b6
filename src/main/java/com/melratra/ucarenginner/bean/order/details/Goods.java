package com.melratra.ucarenginner.bean.order.details;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One goods or service line of an order. code tells the kind (e.g. TIRE_MILE is the mileage fee,
 * OIL_STATION an oil service); the line costs price × count.
 */
public class Goods implements Parcelable {

    private String code;
    private String brandName;
    private double price;
    private double count;
    /**
     * Quantity first asked for by the driver (litres for oil orders).
     */
    private double initAcount;

    public Goods() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public double getInitAcount() {
        return initAcount;
    }

    public void setInitAcount(double initAcount) {
        this.initAcount = initAcount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.brandName);
        dest.writeDouble(this.price);
        dest.writeDouble(this.count);
        dest.writeDouble(this.initAcount);
    }

    protected Goods(Parcel in) {
        this.code = in.readString();
        this.brandName = in.readString();
        this.price = in.readDouble();
        this.count = in.readDouble();
        this.initAcount = in.readDouble();
    }

    /**
     * Also used by HistroyOrder to read its typed goods array.
     */
    public static final Parcelable.Creator<Goods> CREATOR = new Parcelable.Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel source) {
            return new Goods(source);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };
}
