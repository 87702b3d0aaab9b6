/*
 * Aggregates one order's header fields with its driver, repair side, goods, logs and complaints,
 * and serializes the whole tree as a Parcelable. writeToParcel and the Parcel constructor mirror
 * each other field by field. Driver, Repair and the single Goods go through writeParcelable and
 * readParcelable, while goods, logs and complaints use the typed list and array calls that rely on
 * each element type's CREATOR. Any added field must be written and read at the same position on
 * both sides.
 */
package com.melratra.ucarenginner.bean.order.details;

import android.os.Parcel;
import android.os.Parcelable;

import com.melratra.ucarenginner.bean.order.contact.Driver;

import java.util.List;

/**
 * Full order as returned by the order detail call. Passed under "anzhi" between the order screens
 * and posted on EventBus to make the status screen of the same order reload.
 */
public class OrderDetails implements Parcelable {

    private String id;
    private int orderType;
    private String orderCode;
    private String orderAddress;
    private double distance;
    private String createTime;
    private Driver driver;
    private Repair repair;
    /**
     * The mileage line on its own (tire orders); it is also one of goods.
     */
    private Goods good;
    /**
     * The setters store and the getters return the same list objects, so a caller that modifies a
     * returned list changes this order.
     */
    private List<Goods> goods;
    private List<OrderLogs> logs;
    /**
     * complains may be null. writeTypedArray records the null and createTypedArray returns null,
     * so a missing array stays null after a round trip rather than becoming empty.
     */
    private Complains[] complains;

    public OrderDetails() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderAddress() {
        return orderAddress;
    }

    public void setOrderAddress(String orderAddress) {
        this.orderAddress = orderAddress;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public Repair getRepair() {
        return repair;
    }

    public void setRepair(Repair repair) {
        this.repair = repair;
    }

    public Goods getGood() {
        return good;
    }

    public void setGood(Goods good) {
        this.good = good;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    public List<OrderLogs> getLogs() {
        return logs;
    }

    public void setLogs(List<OrderLogs> logs) {
        this.logs = logs;
    }

    public Complains[] getComplains() {
        return complains;
    }

    public void setComplains(Complains[] complains) {
        this.complains = complains;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.orderType);
        dest.writeString(this.orderCode);
        dest.writeString(this.orderAddress);
        dest.writeDouble(this.distance);
        dest.writeString(this.createTime);
        // Nested objects carry their class name, so null reads back as null.
        dest.writeParcelable(this.driver, flags);
        dest.writeParcelable(this.repair, flags);
        dest.writeParcelable(this.good, flags);
        // Typed lists and arrays store no class names; the readers below name the CREATORs.
        dest.writeTypedList(this.goods);
        dest.writeTypedList(this.logs);
        dest.writeTypedArray(this.complains, flags);
    }

    protected OrderDetails(Parcel in) {
        this.id = in.readString();
        this.orderType = in.readInt();
        this.orderCode = in.readString();
        this.orderAddress = in.readString();
        this.distance = in.readDouble();
        this.createTime = in.readString();
        // Each class loader comes from the type being read, so readParcelable can resolve the
        // class name that writeParcelable stored. Reading these three in a different order than
        // they were written would hand, say, a Repair to the driver field and fail on the cast.
        this.driver = in.readParcelable(Driver.class.getClassLoader());
        this.repair = in.readParcelable(Repair.class.getClassLoader());
        this.good = in.readParcelable(Goods.class.getClassLoader());
        // goods and logs come back as new ArrayList instances built by the element CREATORs; an
        // empty list stays empty and a null list stays null.
        this.goods = in.createTypedArrayList(Goods.CREATOR);
        this.logs = in.createTypedArrayList(OrderLogs.CREATOR);
        this.complains = in.createTypedArray(Complains.CREATOR);
    }

    public static final Parcelable.Creator<OrderDetails> CREATOR = new Parcelable.Creator<OrderDetails>() {
        @Override
        public OrderDetails createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which reads the format writeToParcel
            // produces.
            return new OrderDetails(source);
        }

        @Override
        public OrderDetails[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires for
            // reading OrderDetails arrays.
            return new OrderDetails[size];
        }
    };
}
