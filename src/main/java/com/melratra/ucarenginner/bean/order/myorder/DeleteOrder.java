/*
 * Wraps one HistroyOrder in a public field; the constructor keeps the reference it receives,
 * uncopied.
 */
package com.melratra.ucarenginner.bean.order.myorder;

import com.melratra.ucarenginner.bean.order.histroy.HistroyOrder;

public class DeleteOrder {

    public HistroyOrder histroyOrder;

    public DeleteOrder(HistroyOrder histroyOrder) {
        this.histroyOrder=histroyOrder;
    }
}
