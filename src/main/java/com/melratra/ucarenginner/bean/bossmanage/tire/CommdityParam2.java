/*
 * A standalone commodity query filter with the same six string fields as CommdityParam, but with
 * no Page paging data and with non-null starting values. It implements Parcelable directly,
 * writing the six strings in declaration order and reading them back in the same order in the
 * Parcel constructor. toString uses ObjectMapperManager, as CommdityParam does.
 */
package com.melratra.ucarenginner.bean.bossmanage.tire;

import android.os.Parcel;
import android.os.Parcelable;

import com.melratra.ucarenginner.manage.ObjectMapperManager;

/**
 * 商品查询条件
 */
public class CommdityParam2 implements Parcelable {

    /**
     * The field initializers supply the defaults: brandId is "16", isGoods is "1", modelId,
     * stripeId and orderby are a single space, and price is empty. Unlike CommdityParam, no field
     * starts null.
     */
    public CommdityParam2() {

    }

    /**
     * 品牌id   16全部,  3固特异  9德国马牌
     */
    private String brandId = "16";

    /**
     * 型号
     */
    private String modelId = " ";

    /**
     * 规格
     */
    private String stripeId = " ";

    /**
     * 排序   1（国产前） 2(进口前)
     */
    private String orderby = " ";

    /**
     * 是否有货  null(全部)   0（没货） 1(有货)
     */
    private String isGoods = "1";

    /**
     *  价格 0-300  400-600
     */
    private String price = "";

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // Returns ObjectMapperManager's serialized form instead of the default class-and-hash
        // string.
        return ObjectMapperManager.writeValueAsString(this);
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getStripeId() {
        return stripeId;
    }

    public void setStripeId(String stripeId) {
        this.stripeId = stripeId;
    }

    public String getOrderby() {
        return orderby;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public String getIsGoods() {
        return isGoods;
    }

    public void setIsGoods(String isGoods) {
        this.isGoods = isGoods;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // There is no superclass state, so the parcel holds only these six strings. A setter that
        // stores null is still written, and the value is read back as null.
        dest.writeString(this.brandId);
        dest.writeString(this.modelId);
        dest.writeString(this.stripeId);
        dest.writeString(this.orderby);
        dest.writeString(this.isGoods);
        dest.writeString(this.price);
    }

    protected CommdityParam2(Parcel in) {
        // Reads in exactly the write order. The values from the field initializers are replaced by
        // whatever was parcelled.
        this.brandId = in.readString();
        this.modelId = in.readString();
        this.stripeId = in.readString();
        this.orderby = in.readString();
        this.isGoods = in.readString();
        this.price = in.readString();
    }

    /**
     * The framework entry point for rebuilding instances and arrays from a Parcel.
     */
    public static final Creator<CommdityParam2> CREATOR = new Creator<CommdityParam2>() {
        @Override
        public CommdityParam2 createFromParcel(Parcel source) {
            return new CommdityParam2(source);
        }

        @Override
        public CommdityParam2[] newArray(int size) {
            return new CommdityParam2[size];
        }
    };
}
