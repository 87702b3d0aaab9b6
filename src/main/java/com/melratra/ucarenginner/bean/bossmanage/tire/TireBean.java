/*
 * Serializable price entry for one tire service and brand pair. It holds the server goods id, the
 * price, a status and the local type flag.
 */
package com.melratra.ucarenginner.bean.bossmanage.tire;

import java.io.Serializable;

/**
 * Price of one tire service (typeCode, e.g. TIRE_L_SERVICE) for one brand (brandCode, e.g.
 * TIRE_BWT). goodsId 0 means no server record yet. type is local: 1 new, 2 edited.
 */
public class TireBean implements Serializable {

    private String typeCode;
    private String brandCode;
    private long goodsId;
    private double price;
    private int status;
    /**
     * type is 0 after construction or deserialization, which means neither new (1) nor edited (2).
     */
    private int type;

    public TireBean() {
    }

    /**
     * This constructor leaves goodsId 0, price 0.0, status 0 and type 0, which is a pair with no
     * server record and no local change marked yet.
     */
    public TireBean(String typeCode, String brandCode) {
        this.typeCode = typeCode;
        this.brandCode = brandCode;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
