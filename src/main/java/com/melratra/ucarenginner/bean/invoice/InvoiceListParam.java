package com.melratra.ucarenginner.bean.invoice;

import com.melratra.ucarenginner.bean.base.Page;

/**
 * 发票列表查询条件. status 0 开票中, 1 已完成 (InvoiceStatusType). Sent as the JSON of toString() (Page).
 */
public class InvoiceListParam extends Page {

    private int status;

    public InvoiceListParam() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
