/*
 * A list response type fixed to HistroyOrder records.
 */
package com.melratra.ucarenginner.bean.order.histroy;

import com.melratra.ucarenginner.bean.base.BaseResponseList;

public class HistroyOrderBean extends BaseResponseList<HistroyOrder> {
}
