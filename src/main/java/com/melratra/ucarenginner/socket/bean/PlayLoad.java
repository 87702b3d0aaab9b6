package com.melratra.ucarenginner.socket.bean;

/**
 * Body of an order push: the orders whose status changed, {"data":[...]}.
 */
public class PlayLoad {

    private OrderPlayLoad[] data;

    public PlayLoad() {
    }

    public OrderPlayLoad[] getData() {
        return data;
    }

    public void setData(OrderPlayLoad[] data) {
        this.data = data;
    }
}
