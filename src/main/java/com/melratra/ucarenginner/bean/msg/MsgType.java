package com.melratra.ucarenginner.bean.msg;

/**
 * The JPUSH_TYPE_* constants identify push types 1 to 7. The constant order is a separate
 * notification-type code that shares value 1 with JPUSH_TYPE_ORDER.
 */
public class MsgType {
    /**
     * 极光 订单
     */
    public static final int JPUSH_TYPE_ORDER = 1;
    /**
     * 极光 平台活动
     */
    public static final int JPUSH_TYPE_ACTIVITY = 2;
    /**
     * 极光 平台动态
     */
    public static final int JPUSH_TYPE_BASE = 3;
    /**
     * 极光 救助
     */
    public static final int JPUSH_TYPE_HELPPAY = 4;
    /**
     * 极光 支付
     */
    public static final int JPUSH_TYPE_PAY = 5;
    /**
     * 极光 提现
     */
    public static final int JPUSH_TYPE_WITHDRAW = 6;
    /**
     * 极光 审核
     */
    public static final int JPUSH_TYPE_EXAMINE = 7;

    /**
     * 删除平台通知   通知类型：1-订单；2-平台活动；3-平台动态
     */
    public static final int order = 1;


}
