/*
 * Invoice calls use three request shapes. List and action post JSON, details fill the invoice id
 * into the InvoiceInter.invoiceDetails template, and setting sends an int as a query parameter.
 */
package com.melratra.ucarenginner.api;

import com.melratra.ucarenginner.api.inter.InvoiceInter;

import okhttp3.Callback;

public class InvoiceAPI {
    public static void invoiceList(String json, Callback callback) {
        ApiClient.post(InvoiceInter.invoiceList, json, callback);
    }

    public static void invoiceDetails(String invoiceid, Callback callback) {
        // The id is URL-encoded before substitution, with spaces as %20 rather than +, so "A 1" is
        // placed as "A%201". A null id becomes an empty string.
        ApiClient.getFormat(InvoiceInter.invoiceDetails, callback, invoiceid);
    }

    public static void invoiceAction(String json, Callback callback) {
        ApiClient.post(InvoiceInter.invoiceAction, json, callback);
    }

    public static void invoiceSetting(int invoice, Callback callback) {
        // For example, invoice 1 is sent as "?invoice=1".
        ApiClient.get(InvoiceInter.invoiceSetting, callback, "invoice", invoice);
    }
}
