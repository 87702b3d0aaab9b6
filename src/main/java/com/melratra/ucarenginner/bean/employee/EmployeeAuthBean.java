/*
 * A response whose data payload is a single Boolean.
 */
package com.melratra.ucarenginner.bean.employee;

import com.melratra.ucarenginner.bean.base.BaseResponse;

public class EmployeeAuthBean extends BaseResponse<Boolean> {
}
