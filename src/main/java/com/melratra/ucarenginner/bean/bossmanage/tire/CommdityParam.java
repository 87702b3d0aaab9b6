/*
 * A query filter for commodity lists that adds brand, model, spec, sort order, stock and price
 * strings to the paging data inherited from Page. It moves between Android components as a
 * Parcelable. writeToParcel writes Page's part first and then its six strings, and the Parcel
 * constructor reads them back in that same order. toString hands the object to ObjectMapperManager
 * for a serialized form.
 */
package com.melratra.ucarenginner.bean.bossmanage.tire;

import android.os.Parcel;
import android.os.Parcelable;

import com.melratra.ucarenginner.bean.base.Page;
import com.melratra.ucarenginner.manage.ObjectMapperManager;

/**
 * 商品查询条件
 */
public class CommdityParam extends Page {

    /**
     * Leaves every filter null except brandId, which starts at "16".
     */
    public CommdityParam() {

    }

    /**
     * 品牌id   16全部,  3固特异  9德国马牌
     */
    private String brandId = "16";

    /**
     * 型号
     */
    private String modelId;

    /**
     * 规格
     */
    private String stripeId;

    /**
     * 排序   1（国产前） 2(进口前)
     */
    private String orderby;

    /**
     * 是否有货  null(全部)   0（没货） 1(有货)
     */
    private String isGoods;

    /**
     *  价格 0-300  400-600
     */
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // Returns the string built by ObjectMapperManager.writeValueAsString instead of the
        // default class-and-hash form.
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
        // Nothing written is a file descriptor, so the contents mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Page's fields must go first, because the Parcel constructor calls super(in) before
        // reading these six strings. writeString accepts the null defaults, and readString returns
        // them as null.
        super.writeToParcel(dest, flags);
        dest.writeString(this.brandId);
        dest.writeString(this.modelId);
        dest.writeString(this.stripeId);
        dest.writeString(this.orderby);
        dest.writeString(this.isGoods);
        dest.writeString(this.price);
    }

    protected CommdityParam(Parcel in) {
        // Mirrors writeToParcel exactly. Reordering either side shifts values into the wrong
        // fields; for example, modelId would receive stripeId's string.
        super(in);
        this.brandId = in.readString();
        this.modelId = in.readString();
        this.stripeId = in.readString();
        this.orderby = in.readString();
        this.isGoods = in.readString();
        this.price = in.readString();
    }

    /**
     * Lets the framework rebuild single instances and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<CommdityParam> CREATOR = new Parcelable.Creator<CommdityParam>() {
        @Override
        public CommdityParam createFromParcel(Parcel source) {
            return new CommdityParam(source);
        }

        @Override
        public CommdityParam[] newArray(int size) {
            return new CommdityParam[size];
        }
    };
}
