/*
 * Int order type codes 1, 3, 4 and 5; code 2 is not defined here.
 */
package com.melratra.ucarenginner.bean.order;

/**
 * 订单类型
 */
public class OrderType {
    public static final int OIL_SERVICE = 1;
    public static final int TIRE_BUY = 3;
    public static final int TIRE_REPAIR = 4;
    public static final int OIL_GROUP_SERVICE = 5;
}
