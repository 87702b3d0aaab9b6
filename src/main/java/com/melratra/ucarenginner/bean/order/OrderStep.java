/*
 * Serializable step record with four step codes from 0 to 3. Public fields hold the current step,
 * the step count, and the text and icon resource ids.
 */
package com.melratra.ucarenginner.bean.order;

import java.io.Serializable;

public class OrderStep implements Serializable {
    // 状态：0 下单成功； 1 确认； 2 完成； 3 结束；

    public static final int ORDER_STEP_CREATED = 0;
    public static final int ORDER_STEP_CONFIRM = 1;
    public static final int ORDER_STEP_FINISH = 2;
    public static final int ORDER_STEP_PAYED = 3;
    public int currentStep;
    public int steps;
    public int stepTextResId;
    public int stepIconResId;
}
