/*
 * Relative invoice endpoint paths; invoiceDetails takes the invoice id through its %s placeholder.
 */
package com.melratra.ucarenginner.api.inter;

public interface InvoiceInter extends APInter {

    String invoiceSetting = "invoice/setInvoice";
    String invoiceList = "invoice/list";
    String invoiceDetails = "invoice/detail?invoiceid=%s";
    String invoiceAction = "invoice/deal";
}
