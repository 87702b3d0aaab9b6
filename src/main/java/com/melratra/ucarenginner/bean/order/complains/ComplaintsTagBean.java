/*
 * A list response type fixed to Complains items.
 */
package com.melratra.ucarenginner.bean.order.complains;

import com.melratra.ucarenginner.bean.base.BaseRespList;

public class ComplaintsTagBean extends BaseRespList<Complains> {
}
