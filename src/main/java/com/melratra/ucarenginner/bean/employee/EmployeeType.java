/*
 * Flag values where yes is 0 and no is 1, the opposite of Admin.
 */
package com.melratra.ucarenginner.bean.employee;

public class EmployeeType {
    /**
     * 员工类型
     */
    public final static int yes = 0;
    public final static int no = 1;
}
