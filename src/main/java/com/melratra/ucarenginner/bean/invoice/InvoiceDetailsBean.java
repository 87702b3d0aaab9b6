/*
 * Fixes the payload type of the BaseResponse wrapper to a single Invoice.
 */
package com.melratra.ucarenginner.bean.invoice;

import com.melratra.ucarenginner.bean.base.BaseResponse;

public class InvoiceDetailsBean extends BaseResponse<Invoice> {
}
