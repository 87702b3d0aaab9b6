/*
 * Request body for a complaint. The three ids are fixed in the constructor, content and the tag
 * list are set later, and toString serializes the whole object to JSON via ObjectMapperManager.
 */
package com.melratra.ucarenginner.bean.order.complains;

import com.melratra.ucarenginner.manage.ObjectMapperManager;

/**
 * Complaint about an order: free text plus the chosen tag ids. Sent as JSON.
 */
public class ComplainsParam {

    private String driverId;
    private String repairId;
    private String orderId;
    private String content;
    /**
     * Chosen tag ids joined with commas, e.g. "3,7".
     */
    private String complainLabels;

    /**
     * content and complainLabels stay null until their setters run.
     */
    public ComplainsParam(String driverId, String repairId, String orderId) {
        this.driverId = driverId;
        this.repairId = repairId;
        this.orderId = orderId;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getRepairId() {
        return repairId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getComplainLabels() {
        return complainLabels;
    }

    public void setComplainLabels(String complainLabels) {
        this.complainLabels = complainLabels;
    }

    @Override
    public String toString() {
        // The JSON is built fresh on every call, so setter changes made after construction are
        // included.
        return ObjectMapperManager.writeValueAsString(this);
    }
}
