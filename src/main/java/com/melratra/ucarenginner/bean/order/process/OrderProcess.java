package com.melratra.ucarenginner.bean.order.process;

import android.content.Context;

import com.melratra.ucarenginner.bean.order.details.Goods;
import com.melratra.ucarenginner.manage.ObjectMapperManager;

import java.util.List;

/**
 * Request that moves an order to a new status (see OrderStatus), optionally with the goods and a
 * surcharge (positive) or discount (negative) in extra. Sent as JSON; also posted on EventBus for
 * OrdersStatusActivity to send.
 */
public class OrderProcess {

    private String orderId;
    private String status;
    private String driverId;
    private List<Goods> goods;
    private String extra;

    /**
     * @param context the calling screen; nothing is taken from it
     */
    public OrderProcess(String orderId, String status, String driverId, Context context) {
        this.orderId = orderId;
        this.status = status;
        this.driverId = driverId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDriverId() {
        return driverId;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return ObjectMapperManager.writeValueAsString(this);
    }
}
