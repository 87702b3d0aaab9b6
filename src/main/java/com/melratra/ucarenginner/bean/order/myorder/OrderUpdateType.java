/*
 * Three distinct int codes, 0, 1 and 2, for order updates.
 */
package com.melratra.ucarenginner.bean.order.myorder;

public class OrderUpdateType {

    public static final int normal=0;
    public static final int deletedDriver=1;
    public static final int deletedRepair=2;

}
