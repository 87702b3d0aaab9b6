/*
 * Int user role codes 5, 6, 7, 8 and 10, as described in the field comments. The repair code here
 * is 5, not the 2 that ClientType uses.
 */
package com.melratra.ucarenginner.bean.login;

public class UserType {

    /**
     * 维修商 5
     */
    public final static int REPAIR = 5;

    /**
     * 司机 6
     */
    public final static int DRIVER = 6;

    /**
     * 维修工
     * 加油工 7
     */
    public final static int OIL_WORKER = 7;

    /**
     * 维修工
     * 轮胎工 8
     */
    public final static int TYRE_WORKER = 8;

    /**
     * 运营商 10
     */
    public final static int MANAGER = 10;


}
