package com.melratra.ucarenginner.bean.personalcenter;

/**
 * Bus event that changes the balance shown on the home page.
 * type 1: money replaces the balance; type 2: money is added and point is the new points value.
 */
public class EventExchange {

    private int type;
    private String money;
    private Integer point;

    public EventExchange(String money) {
        this.type = 1;
        this.money = money;
    }

    public EventExchange(String money, Integer point) {
        this.type = 2;
        this.money = money;
        this.point = point;
    }

    public int getType() {
        return type;
    }

    public String getMoney() {
        return money;
    }

    public Integer getPoint() {
        return point;
    }
}
