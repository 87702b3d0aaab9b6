/*
 * Maps an order status code from 0 to 9 to display text and to a color resource id. The two
 * methods are parallel if-else chains over the same codes. Both share one fallback rule: codes
 * outside 0–9, including negatives, match no branch and keep their initial value.
 */
package com.melratra.ucarenginner.utils;

import com.melratra.ucarenginner.R;

public class OrderStatusDescUtils {
    /**
     * 获取状态描述
     *
     * @param status 订单状态
     * @return 状态描述，未知状态返回空字符串
     */
    public static String getStatusDesc(int status) {
        String orderContent = "";
        if (status == 0) {
            orderContent = "新订单";
        } else if (status == 1) {
            orderContent = "已确认";
        } else if (status == 2) {
            orderContent = "等待前往";
        } else if (status == 3) {
            orderContent = "出发中";
        } else if (status == 4) {
            orderContent = "处理中";
        } else if (status == 5) {
            orderContent = "待付款";
        } else if (status == 6) {
            orderContent = "客户申请代付";
        } else if (status == 7) {
            orderContent = "已付款";
        } else if (status == 8) {
            orderContent = "已评价";
        } else if (status == 9) {
            orderContent = "已取消";
        }
        return orderContent;
    }

    /**
     * 根据状态 显示不同的颜色
     *
     * @param status 订单状态
     * @return 颜色资源id，未知状态返回0
     */
    public static int getStatusColor(int status) {
        int color = 0;
        // The codes fall into three color groups: 0–4, from new order to processing, are red; 5–8,
        // from awaiting payment to reviewed, are blue; 9, cancelled, is gray_light.
        if (status == 0) {
            //新订单
            color = R.color.red;
        } else if (status == 1) {
            //已确认
            color = R.color.red;
        } else if (status == 2) {
            //等待前往
            color = R.color.red;
        } else if (status == 3) {
            //出发中
            color = R.color.red;
        } else if (status == 4) {
            //处理中
            color = R.color.red;
        } else if (status == 5) {
            //待付款
            color = R.color.blue;
        } else if (status == 6) {
            //客户申请代付
            color = R.color.blue;
        } else if (status == 7) {
            //已付款
            color = R.color.blue;
        } else if (status == 8) {
            //已评价
            color = R.color.blue;
        } else if (status == 9) {
            //已取消
            color = R.color.gray_light;
        }
        return color;
    }
}
