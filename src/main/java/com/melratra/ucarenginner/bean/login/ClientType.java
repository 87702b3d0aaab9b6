/*
 * Int codes for the client platform: 1 for driver, 2 for repair worker.
 */
package com.melratra.ucarenginner.bean.login;

public class ClientType {

    /**
     * 应用平台 司机
     */
    public final static int DRIVER = 1;

    /**
     * 维修工
     */
    public final static int REPAIR = 2;
}
