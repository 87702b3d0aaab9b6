package com.melratra.ucarenginner.bean.order.contact;

/**
 * A driver the repair worker has traded with, with the totals of their trades.
 */
public class Contact {

    private String userId;
    private String userName;
    private String headerImg;
    private String createTime;
    private int totalTrade;
    private double tradeAmount;
    /**
     * Comma-separated order type codes, e.g. "1,3".
     */
    private String orderTypes;

    /**
     * Id of the driver, used to list the orders with this driver.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getTotalTrade() {
        return totalTrade;
    }

    public void setTotalTrade(int totalTrade) {
        this.totalTrade = totalTrade;
    }

    public double getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(double tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getOrderTypes() {
        return orderTypes;
    }

    public void setOrderTypes(String orderTypes) {
        this.orderTypes = orderTypes;
    }
}
