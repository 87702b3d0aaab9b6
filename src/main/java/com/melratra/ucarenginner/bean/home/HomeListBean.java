/*
 * A plain mutable holder for one home-page order row. Fields are filled through the setters and
 * read back by the getters, with no checks, defaults or derived values beyond Java's zero and
 * null.
 */
package com.melratra.ucarenginner.bean.home;

import java.util.List;

/**
 * One of today's orders on the home page.
 */
public class HomeListBean {

    private String orderId;
    private String driverNickname;
    private String driverPhone;
    private String createTime;
    private String orderAddress;
    private double amount;
    /**
     * status is kept as a raw int code with no range check in this class.
     */
    private int status;
    /**
     * The service lines of this order are stored and returned exactly as given, so the list stays
     * null when none were set and callers must check before iterating.
     */
    private List<HomeOrderInfoBean> orderInfoList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDriverNickname() {
        return driverNickname;
    }

    public void setDriverNickname(String driverNickname) {
        this.driverNickname = driverNickname;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderAddress() {
        return orderAddress;
    }

    public void setOrderAddress(String orderAddress) {
        this.orderAddress = orderAddress;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<HomeOrderInfoBean> getOrderInfoList() {
        return orderInfoList;
    }

    public void setOrderInfoList(List<HomeOrderInfoBean> orderInfoList) {
        this.orderInfoList = orderInfoList;
    }
}
