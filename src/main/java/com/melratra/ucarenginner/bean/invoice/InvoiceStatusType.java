/*
 * Maps the int invoice status codes 0, 1 and 2 to localized strings from the app resources.
 */
package com.melratra.ucarenginner.bean.invoice;

import android.content.res.Resources;

import com.melratra.ucarenginner.R;

/**
 * @DESCRIPTION:开票状态
 */
public class InvoiceStatusType {
    //开票中
    public static final int UNDO = 0;
    //已完成
    public static final int DONE = 1;
    //撤销
    public static final int DEL = 2;

    /**
     * Picks the string by exact match: 0 gives invoice_doing, 1 gives invoice_done and 2 gives
     * invoice_del. Any other code, such as 3, returns null, so callers must handle null.
     */
    public static String getStatus(int status, Resources resources) {
        return status == UNDO ? resources.getString(R.string.invoice_doing) : status == DONE ? resources.getString(R.string.invoice_done) : status == DEL ? resources.getString(R.string.invoice_del) : null;
    }
}
