/*
 * Plain holder for a single order description string, with a getter and a setter.
 */
package com.melratra.ucarenginner.bean.order;

public class OrderItem {

    private String orderDesc;


    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }
}
