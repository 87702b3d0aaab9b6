/*
 * Immutable bus message pairing an action code with the invoice row it applies to; both are fixed
 * in the constructor and only readable afterwards.
 */
package com.melratra.ucarenginner.bean.invoice.event;

import com.melratra.ucarenginner.bean.invoice.Invoice;

/**
 * Bus event of an invoice row: action 1 确认开票, 2 删除.
 */
public class EventInvoice {

    private int action;
    private Invoice invoice;

    public EventInvoice(int action, Invoice invoice) {
        this.action = action;
        this.invoice = invoice;
    }

    public int getAction() {
        return action;
    }

    public Invoice getInvoice() {
        return invoice;
    }
}
