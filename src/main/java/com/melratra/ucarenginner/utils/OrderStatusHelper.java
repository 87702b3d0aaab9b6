/*
 * Converts an order status code into an index for a four-step progress display and builds the
 * OrderStep list for that display. getOrderStep and getHomeOrderStep group the same 0–9 codes
 * differently, and either result can be passed to createOrderStepList. That method stamps the
 * chosen step and the total onto every entry.
 */
package com.melratra.ucarenginner.utils;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.order.OrderStep;

import java.util.ArrayList;
import java.util.List;

public class OrderStatusHelper {

    /**
     * Step icons in display order. This array's length sets the step count, and orderStatusText
     * must have at least as many entries.
     */
    static int[] orderStatusIcon = new int[]{
            R.drawable.order_status_build,
            R.drawable.order_status_confirm,
            R.drawable.order_status_finish,
            R.drawable.order_status_pay
    };

    static int[] orderStatusText = new int[]{
            R.string.order_status_build,
            R.string.order_status_confirm,
            R.string.order_status_finish,
            R.string.order_status_pay
    };


    /**
     * Grouping: 0–1 map to step 0, 2–4 to step 1, 5 to step 2, and 6–9 to step 3. Unknown codes
     * give 0. For example, status 3 (departing) gives step 1.
     */
    public static int getOrderStep(int orderStatus) {
        //订单状态，orderStatus为：0新订单  1已确认 2等待前往 3出发中 4处理中 5待付款 6客户申请代付 7已付款 8已评价 9已取消

        int currentStep = 0;
        if (orderStatus == 0) {
            currentStep = 0;
        } else if (1 == orderStatus) {
            currentStep = 0;
        } else if (2 == orderStatus) {
            currentStep = 1;
        } else if (3 == orderStatus) {
            currentStep = 1;
        } else if (4 == orderStatus) {
            currentStep = 1;
        } else if (5 == orderStatus) {
            currentStep = 2;
        } else if (6 == orderStatus) {
            currentStep = 3;
        } else if (7 == orderStatus) {
            currentStep = 3;
        } else if (8 == orderStatus) {
            currentStep = 3;
        } else if (9 == orderStatus) {
            currentStep = 3;
        }

        return currentStep;
    }

    /**
     * The home grouping differs: only 0 is step 0, 1–4 are step 1, 5–8 are step 2, and only 9
     * (cancelled) reaches step 3. Status 6 gives 2 here but 3 in getOrderStep.
     */
    public static int getHomeOrderStep(int orderStatus) {
        //订单状态，orderStatus为：0新订单  1已确认 2等待前往 3出发中 4处理中 5待付款 6客户申请代付 7已付款 8已评价 9已取消
        int currentStep = 0;
        if (orderStatus == 0) {
            currentStep = 0;
        } else if (1 == orderStatus) {
            currentStep = 1;
        } else if (2 == orderStatus) {
            currentStep = 1;
        } else if (3 == orderStatus) {
            currentStep = 1;
        } else if (4 == orderStatus) {
            currentStep = 1;
        } else if (5 == orderStatus) {
            currentStep = 2;
        } else if (6 == orderStatus) {
            currentStep = 2;
        } else if (7 == orderStatus) {
            currentStep = 2;
        } else if (8 == orderStatus) {
            currentStep = 2;
        } else if (9 == orderStatus) {
            currentStep = 3;
        }

        return currentStep;
    }


    public static List<OrderStep> createOrderStepList(int step) {
        List<OrderStep> _orderSteps = null;
        int _steps = orderStatusIcon.length;
        // Returns null, not an empty list, for step 4 or higher. Negative steps are not rejected.
        if (step >= _steps) {
            return null;
        }

        _orderSteps = new ArrayList<>();
        for (int i = 0; i < orderStatusIcon.length; i++) {
            OrderStep _orderStep = new OrderStep();
            // Every entry gets the same currentStep and steps; only the icon and text differ by
            // index. For example, step 2 yields four entries, each with currentStep 2 and steps 4.
            _orderStep.currentStep = step;
            _orderStep.steps = _steps;
            _orderStep.stepIconResId = orderStatusIcon[i];
            _orderStep.stepTextResId = orderStatusText[i];
            _orderSteps.add(_orderStep);
        }
        return _orderSteps;
    }
}
