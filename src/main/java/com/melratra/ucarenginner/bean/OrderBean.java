/*
 * Holds an order status that can be set but is not read back inside this class.
 */
package com.melratra.ucarenginner.bean;

public class OrderBean {

    private int status;

    public void setStatus(int status) {
        this.status = status;
    }
}
