/*
 * Holds one order record, with amounts, times, location, driver, repair and goods, and lets it
 * pass between Android components through a Parcel. Getters and setters only read and write
 * fields, with no checks, and iscome has two getters that return the same field. writeToParcel
 * writes the fields in one fixed order, and the protected Parcel constructor reads them back in
 * that same order with matching types. Adding or moving a field therefore needs the same change in
 * both places. CREATOR calls that constructor to rebuild instances.
 */
package com.melratra.ucarenginner.bean.order.histroy;

import android.os.Parcel;
import android.os.Parcelable;

import com.melratra.ucarenginner.bean.order.contact.Driver;
import com.melratra.ucarenginner.bean.order.details.Goods;
import com.melratra.ucarenginner.bean.order.details.Repair;

public class HistroyOrder implements Parcelable {
    private double amount;
    private int areaId;
    private String createTime;
    private Driver driver;
    private Repair repair;
    private double extra;
    private String finishTime;
    private String id;
    private boolean iscome;
    /**
     * lat and lng are each written as a double in that order, so a rebuilt order keeps full
     * coordinate precision.
     */
    private double lat;
    private double lng;
    private String orderAddress;
    private String orderCode;
    private int orderType;
    private String remark;
    private int repairId;
    private int repairTruckId;
    private int status;
    private int truckId;
    private int userId;
    private String goodsName;
    /**
     * The goods array is parcelled as a typed array and may be null; a null written by
     * writeTypedArray is read back as null by createTypedArray.
     */
    private Goods[] goods;

    public Goods[] getGoods() {
        return goods;
    }

    public void setGoods(Goods[] goods) {
        this.goods = goods;
    }

    /**
     * Returns the same field as getIscome below.
     */
    public boolean iscome() {
        return iscome;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
    public double getAmount() {
        return amount;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }
    public int getAreaId() {
        return areaId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getCreateTime() {
        return createTime;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }
    public Driver getDriver() {
        return driver;
    }

    public void setExtra(double extra) {
        this.extra = extra;
    }
    public double getExtra() {
        return extra;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }
    public String getFinishTime() {
        return finishTime;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setIscome(boolean iscome) {
        this.iscome = iscome;
    }
    public boolean getIscome() {
        return iscome;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
    public double getLat() {
        return lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
    public double getLng() {
        return lng;
    }

    public void setOrderAddress(String orderAddress) {
        this.orderAddress = orderAddress;
    }
    public String getOrderAddress() {
        return orderAddress;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
    public int getOrderType() {
        return orderType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getRemark() {
        return remark;
    }

    public void setRepairId(int repairId) {
        this.repairId = repairId;
    }
    public int getRepairId() {
        return repairId;
    }

    public void setRepairTruckId(int repairTruckId) {
        this.repairTruckId = repairTruckId;
    }
    public int getRepairTruckId() {
        return repairTruckId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public int getStatus() {
        return status;
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }
    public int getTruckId() {
        return truckId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
    public int getUserId() {
        return userId;
    }

    public Repair getRepair() {
        return repair;
    }

    public void setRepair(Repair repair) {
        this.repair = repair;
    }

    /**
     * The no-argument constructor leaves every field at its Java default of 0, false or null, for
     * callers to fill through the setters.
     */
    public HistroyOrder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.amount);
        dest.writeInt(this.areaId);
        dest.writeString(this.createTime);
        // writeParcelable also records the driver's class name, which lets the reader find the
        // class through the class loader passed in. A null driver or repair is written as a marker
        // and read back as null.
        dest.writeParcelable(this.driver, flags);
        dest.writeParcelable(this.repair, flags);
        dest.writeDouble(this.extra);
        dest.writeString(this.finishTime);
        dest.writeString(this.id);
        // The boolean is stored as one byte, 1 or 0, and the reader takes any non-zero byte as
        // true.
        dest.writeByte(this.iscome ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.orderAddress);
        dest.writeString(this.orderCode);
        dest.writeInt(this.orderType);
        dest.writeString(this.remark);
        dest.writeInt(this.repairId);
        dest.writeInt(this.repairTruckId);
        dest.writeInt(this.status);
        dest.writeInt(this.truckId);
        dest.writeInt(this.userId);
        dest.writeString(this.goodsName);
        // Goods go last; each element is written with the flags passed in and must be matched by
        // Goods.CREATOR on the read side.
        dest.writeTypedArray(this.goods, flags);
    }

    protected HistroyOrder(Parcel in) {
        this.amount = in.readDouble();
        this.areaId = in.readInt();
        this.createTime = in.readString();
        // Each read must follow the same sequence as writeToParcel. Reading a field out of order
        // would shift every later value, for example an int read where a double was written.
        this.driver = in.readParcelable(Driver.class.getClassLoader());
        this.repair = in.readParcelable(Repair.class.getClassLoader());
        this.extra = in.readDouble();
        this.finishTime = in.readString();
        this.id = in.readString();
        this.iscome = in.readByte() != 0;
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.orderAddress = in.readString();
        this.orderCode = in.readString();
        this.orderType = in.readInt();
        this.remark = in.readString();
        this.repairId = in.readInt();
        this.repairTruckId = in.readInt();
        this.status = in.readInt();
        this.truckId = in.readInt();
        this.userId = in.readInt();
        this.goodsName = in.readString();
        // Goods.CREATOR builds each element, so Goods must expose a Parcelable creator for this
        // line to compile.
        this.goods = in.createTypedArray(Goods.CREATOR);
    }

    /**
     * Rebuilds HistroyOrder objects from a Parcel; newArray returns an array of the given size
     * with every slot null.
     */
    public static final Parcelable.Creator<HistroyOrder> CREATOR = new Parcelable.Creator<HistroyOrder>() {
        @Override
        public HistroyOrder createFromParcel(Parcel source) {
            return new HistroyOrder(source);
        }

        @Override
        public HistroyOrder[] newArray(int size) {
            return new HistroyOrder[size];
        }
    };
}
