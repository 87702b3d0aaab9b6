package com.melratra.ucarenginner.bean.order.histroy;

import com.melratra.ucarenginner.bean.base.Page;

/**
 * Request for a page of the orders of one driver.
 */
public class OrderHistoryPage extends Page {

    private String driverId;

    public OrderHistoryPage() {
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }
}
