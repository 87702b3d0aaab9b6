/*
 * Request body for acting on one invoice. toString returns its JSON as produced by
 * ObjectMapperManager.writeValueAsString, so the body is rebuilt whenever the object is printed or
 * concatenated.
 */
package com.melratra.ucarenginner.bean.invoice;

import com.melratra.ucarenginner.manage.ObjectMapperManager;

/**
 * 处理发票: {"id":..,"status":..}; status is the action, 1 已处理 / 2 删除 (InvoiceStatus).
 */
public class InvoiceParam {

    private long id;
    private int status;

    public InvoiceParam(long id, int status) {
        this.id = id;
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return ObjectMapperManager.writeValueAsString(this);
    }
}
