/*
 * Int actor codes: 1 for operator and 2 for repair vendor.
 */
package com.melratra.ucarenginner.bean.order;

public class Actor {
    // 1:运营商，2:维修商
    public static final int manager = 1;
    public static final int repair = 2;
}
