package com.melratra.ucarenginner.bean.personalcenter;

/**
 * A goods the server refused to add (already present), named by its brand, model and stripe ids.
 */
public class AddCommdity {

    private int brandId;
    private int modelId;
    private int stripeId;

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public int getStripeId() {
        return stripeId;
    }

    public void setStripeId(int stripeId) {
        this.stripeId = stripeId;
    }
}
