/*
 * Fixes the payload type of the BaseResponse wrapper to OrderDetails.
 */
package com.melratra.ucarenginner.bean.order;

import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.bean.order.details.OrderDetails;

public class OrderDetailsBean extends BaseResponse<OrderDetails> {

}
