package com.melratra.ucarenginner.service.bean;

/**
 * JPush extras of an order message; data holds the order as a JSON string.
 */
public class PushPlayLoad {

    private String data;

    public PushPlayLoad() {
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
