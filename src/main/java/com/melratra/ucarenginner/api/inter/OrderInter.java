/*
 * Relative order endpoint paths; only orderDetails has a placeholder, filled with the order number
 * through String.format.
 */
package com.melratra.ucarenginner.api.inter;

public interface OrderInter extends APInter {
    String orderDetails = "order/detail/2.1?orderNum=%s";
    String orderUpdate = "order/update";
    String orderProcess = "order/process";
    String orderSubscribe = "order/subscribe";
    String orderRepairOfAmount = "order/repairOfAmount";
}
