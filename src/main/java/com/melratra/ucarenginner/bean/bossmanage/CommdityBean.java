/*
 * Serializable record of one goods entry: brand, model and stripe ids with their names, a price,
 * an update time and a check flag, all behind getter and setter pairs.
 */
package com.melratra.ucarenginner.bean.bossmanage;

import java.io.Serializable;

/**
 * One goods of the shop (brand / model / stripe with its price). check is the local selection
 * state of the edit list.
 */
public class CommdityBean implements Serializable {

    /**
     * The int ids default to 0 whenever the data leaves them unset.
     */
    private int id;
    private String name;
    private int brandId;
    private String brandName;
    private int modelId;
    private String modelName;
    private int stripeId;
    private String stripeName;
    /**
     * Because price is a double, sums of prices can carry binary rounding; for example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double price;
    /**
     * The update time is kept as the string received, and nothing here parses it.
     */
    private String updateTime;
    /**
     * check starts false, so a newly built or deserialized item is unselected unless the data sets
     * it.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public int getStripeId() {
        return stripeId;
    }

    public void setStripeId(int stripeId) {
        this.stripeId = stripeId;
    }

    public String getStripeName() {
        return stripeName;
    }

    public void setStripeName(String stripeName) {
        this.stripeName = stripeName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
