/*
 * Ordering channel codes: online is 1 and offline is 0.
 */
package com.melratra.ucarenginner.bean.employee;

public class OrderingType {

    /**
     * 下单类型
     */
    public final static int online = 1;
    public final static int offline = 0;
}
