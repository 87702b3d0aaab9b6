package com.melratra.ucarenginner.bean.order.myorder;

import com.melratra.ucarenginner.manage.ObjectMapperManager;

/**
 * Request that removes an order from the repair worker's list (OrderUpdateType.deletedRepair).
 * Sent as JSON.
 */
public class OrderUpdate {

    private String orderId;
    private int type = OrderUpdateType.deletedRepair;

    public OrderUpdate(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return ObjectMapperManager.writeValueAsString(this);
    }
}
