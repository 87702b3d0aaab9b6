/*
 * A list response whose items are Employee objects, built on BaseResponseList.
 */
package com.melratra.ucarenginner.bean.employee;

import com.melratra.ucarenginner.bean.base.BaseResponseList;

public class EmployeeListBean extends BaseResponseList<Employee> {
}
