/*
 * String codes for goods, as described in the comments: five tyre brands, each prefixed TIRE_, and
 * three fueling sources prefixed OIL_. Each value equals its constant name, so any code compared
 * against these must match that exact text.
 */
package com.melratra.ucarenginner.bean.order;

public class GoodsType {

    /**
     * 轮胎
     * 米其林轮胎
     */
    public static final String TIRE_MXT = "TIRE_MXT";

    /**
     * 横滨轮胎
     */
    public static final String TIRE_HBT = "TIRE_HBT";


    /**
     * 米乐轮胎
     */
    public static final String TIRE_MILE = "TIRE_MILE";


    /**
     * 倍耐力轮胎
     */
    public static final String TIRE_BWT = "TIRE_BWT";


    /**
     * 布利基通轮胎
     */
    public static final String TIRE_BNT = "TIRE_BNT";



    /**
     * 移动加油站
     */
    public static final String OIL_CAR_MOVE = "OIL_CAR_MOVE";

    /**
     * 固定加油站
     */
    public static final String OIL_CAR_STATIC = "OIL_CAR_STATIC";


    /**
     * 加油站
     */
    public static final String OIL_STATION = "OIL_STATION";

}
