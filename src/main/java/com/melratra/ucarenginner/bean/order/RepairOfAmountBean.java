/*
 * Fixes the payload type of the BaseResponse wrapper to RepairOfAmount.
 */
package com.melratra.ucarenginner.bean.order;

import com.melratra.ucarenginner.bean.base.BaseResponse;

public class RepairOfAmountBean  extends BaseResponse<RepairOfAmount> {
}
