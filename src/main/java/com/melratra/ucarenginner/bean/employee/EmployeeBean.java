/*
 * A response whose data payload is one Employee.
 */
package com.melratra.ucarenginner.bean.employee;

import com.melratra.ucarenginner.bean.base.BaseResponse;

public class EmployeeBean extends BaseResponse<Employee> {
}
