/*
 * Int worker state codes from the field comments: 0 initial, 4 resting, 5 working, 7 running an
 * order. Values 1 to 3 and 6 are not defined here.
 */
package com.melratra.ucarenginner.bean.main;

public class WorkerStatus {
    /**
     * 初始状态
     */
    public static final int init = 0;
    /**
     * 休息状态
     */
    public static final int rest = 4;
    /**
     * 工作状态
     */
    public static final int work = 5;
    /**
     * 跑单状态
     */
    public static final int repair = 7;
}
