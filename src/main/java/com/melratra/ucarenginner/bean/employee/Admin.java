/*
 * Flag values where yes is 1 and no is 0, the reverse of EmployeeType's mapping.
 */
package com.melratra.ucarenginner.bean.employee;

public class Admin {

    /**
     * 是否旗下店铺管理员
     */
    public final static int yes = 1;
    public final static int no = 0;
}
