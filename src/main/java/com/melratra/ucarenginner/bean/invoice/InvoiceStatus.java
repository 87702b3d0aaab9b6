/*
 * Int codes 1 and 2, the same values as DONE and DEL in InvoiceStatusType.
 */
package com.melratra.ucarenginner.bean.invoice;

public class InvoiceStatus {
    public static final int done = 1;
    public static final int del = 2;
}
