package com.melratra.ucarenginner.bean.home;

/**
 * One service line of a home-page order. For the mileage line (brandCode TIRE_MILE) finalAmount
 * is the distance.
 */
public class HomeOrderInfoBean {

    private String brandCode;
    private String brandName;
    private double finalAmount;

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public double getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(double finalAmount) {
        this.finalAmount = finalAmount;
    }
}
