/*
 * Wraps one HistroyOrder in a public field; the constructor stores the passed reference as is, not
 * a copy.
 */
package com.melratra.ucarenginner.bean.order.myorder;

import com.melratra.ucarenginner.bean.order.histroy.HistroyOrder;

public class ShareOrder {

    public HistroyOrder histroyOrder;

    public ShareOrder(HistroyOrder histroyOrder) {
        this.histroyOrder=histroyOrder;
    }
}
