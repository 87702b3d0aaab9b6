/*
 * Three service type string codes whose values equal their names, so any comparison against them
 * must match that exact text.
 */
package com.melratra.ucarenginner.bean.order;

/**
 * 服务类型
 */
public class ServiceType {

    public static final String TIRE_L_SERVICE = "TIRE_L_SERVICE";

    public static final String TIRE_M_SERVICE = "TIRE_M_SERVICE";

    public static final String TIRE_S_SERVICE = "TIRE_S_SERVICE";

}
