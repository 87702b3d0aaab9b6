/*
 * Int flags for invoice support: 0 means yes and 1 means no.
 */
package com.melratra.ucarenginner.bean.invoice;

public class SupportsInvoice {

    /**
     * 支持开票
     */
    public static final int yes = 0;
    /**
     * 不支持开票
     */
    public static final int no = 1;

}
