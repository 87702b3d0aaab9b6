/*
 * Wraps one HistroyOrder in a public field; the constructor stores the given reference, not a
 * copy.
 */
package com.melratra.ucarenginner.bean.order.myorder;

import com.melratra.ucarenginner.bean.order.histroy.HistroyOrder;

public class ConfirmOrder {

    public HistroyOrder histroyOrder;

    public ConfirmOrder(HistroyOrder histroyOrder) {
        this.histroyOrder=histroyOrder;
    }
}
