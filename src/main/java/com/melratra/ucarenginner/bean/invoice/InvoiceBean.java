/*
 * Fixes the element type of the BaseResponseList wrapper to Invoice.
 */
package com.melratra.ucarenginner.bean.invoice;

import com.melratra.ucarenginner.bean.base.BaseResponseList;

public class InvoiceBean extends BaseResponseList<Invoice> {
}
