/*
 * Holds tire work statistics as pairs of a double total and an int count for buy_tire, oid,
 * fix_inner_tire, fix_outer_tire and change_tire, plus a finish_time string. Every field has a
 * plain getter and setter, and no method computes anything from the values.
 */
package com.melratra.ucarenginner.bean;

public class StatisticsBean {

    /**
     * Each double here pairs with an int field of the same name plus _times, such as buy_tire with
     * buy_tire_times; the class keeps no relation between the two.
     */
    private double buy_tire;
    private double oid;
    /**
     * Kept as a raw string, so no parsing or format check happens here.
     */
    private String finish_time;
    private int fix_inner_tire_times;
    private double fix_outer_tire;
    private int fix_outer_tire_times;
    private int oid_times;
    /**
     * Amounts are doubles, so sums of fractional values can carry binary rounding error, unlike
     * the BigDecimal amounts in BankBean.
     */
    private double fix_inner_tire;
    private int buy_tire_times;
    private int change_tire_times;
    private double change_tire;

    /**
     * Accessors keep the underscore names of their fields, so renaming a field means renaming its
     * pair of accessors to match.
     */
    public double getFix_inner_tire() {
        return fix_inner_tire;
    }

    public void setFix_inner_tire(double fix_inner_tire) {
        this.fix_inner_tire = fix_inner_tire;
    }

    public double getChange_tire() {
        return change_tire;
    }

    public void setChange_tire(double change_tire) {
        this.change_tire = change_tire;
    }

    public double getFix_outer_tire() {
        return fix_outer_tire;
    }

    public void setFix_outer_tire(double fix_outer_tire) {
        this.fix_outer_tire = fix_outer_tire;
    }

    public double getBuy_tire() {
        return buy_tire;
    }

    public void setBuy_tire(double buy_tire) {
        this.buy_tire = buy_tire;
    }

    public double getOid() {
        return oid;
    }

    public void setOid(double oid) {
        this.oid = oid;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public int getFix_inner_tire_times() {
        return fix_inner_tire_times;
    }

    public void setFix_inner_tire_times(int fix_inner_tire_times) {
        this.fix_inner_tire_times = fix_inner_tire_times;
    }

    public int getFix_outer_tire_times() {
        return fix_outer_tire_times;
    }

    public void setFix_outer_tire_times(int fix_outer_tire_times) {
        this.fix_outer_tire_times = fix_outer_tire_times;
    }

    public int getOid_times() {
        return oid_times;
    }

    public void setOid_times(int oid_times) {
        this.oid_times = oid_times;
    }

    public int getBuy_tire_times() {
        return buy_tire_times;
    }

    public void setBuy_tire_times(int buy_tire_times) {
        this.buy_tire_times = buy_tire_times;
    }

    public int getChange_tire_times() {
        return change_tire_times;
    }

    public void setChange_tire_times(int change_tire_times) {
        this.change_tire_times = change_tire_times;
    }
}
