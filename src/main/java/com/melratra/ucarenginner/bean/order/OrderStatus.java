/*
 * Int order status codes 0 through 15, one constant each, following the Javadoc. They cover
 * creation and grab (0, 1), confirmed and in service (2, 3), worker finished and finished (4, 5),
 * the paid states (6, 7), platform review (8) and cancelled (9). Codes 10 to 15 are pending
 * variants of confirm, running and cancel.
 */
package com.melratra.ucarenginner.bean.order;

/**
 * 订单状态  ORDER_STATUS_CREATED 初始状态
 */
public class OrderStatus {
    /**
     * 初始状态  平台派单给司机的初始状态
     */
    public static final int ORDER_STATUS_CREATED = 0;

    /**
     * 司机抢单后 待平台确定
     */
    public static final int ORDER_STATUS_TCREATED = 1;
    /**
     * 待服务
     * 平台确定订单后，待服务
     */
    public static final int ORDER_STATUS_CONFIRM = 2;
    /**
     * 服务中
     * 平台确认已开始服务
     */
    public static final int ORDER_STATUS_RUNING = 3;

    /**
     * 维修工已完成 服务中，点击完成后
     * 待定 ：维修工完成后，待确认打款，到账
     */
    public static final int ORDER_STATUS_HANDING = 4;
    /**
     * 服务完成
     * 维修商或者维修工点击完成维修，到账
     * 完成后只能删除，评估
     */
    public static final int ORDER_STATUS_FINISH = 5;

    /**
     * 付款后待评价
     * 客户已付款
     */
    public static final int ORDER_STATUS_CLIENT_PAYED = 6;
    /**
     * 已付款
     */
    public static final int ORDER_STATUS_PAYED = 7;

    /**
     * 订单待平台审核
     */
    public static final int ORDER_STATUS_ASSESSMENT = 8;


    /**
     * 取消
     */
    public static final int ORDER_STATUS_CANCEL = 9;

    /**
     * 待平台确认已接受
     */
    public static final int ORDER_STATUS_CONFIRM_0 = 10;
    /**
     * 待服务
     */
    public static final int ORDER_STATUS_CONFIRM_1 = 11;
    /**
     * 待定待服务状态
     * 服务中
     */
    public static final int ORDER_STATUS_RUNING_0 = 12;
    /**
     * Code 13 has no description; only its name ties it to the RUNING group beside 12.
     */
    public static final int ORDER_STATUS_RUNING_1 = 13;
    /**
     * 取消待定
     */
    public static final int ORDER_STATUS_CANCEL_1 = 14;
    /**
     * Code 15 also has no description; its name places it with CANCEL_1 (14).
     */
    public static final int ORDER_STATUS_CANCEL_2 = 15;

}
