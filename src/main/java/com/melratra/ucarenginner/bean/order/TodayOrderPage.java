package com.melratra.ucarenginner.bean.order;

/**
 * Order list request of the today screens (TodayIncomeActivity, TodayOrdersActivity): query type
 * and, optionally, several statuses.
 */
public class TodayOrderPage extends SubsOrderPage {

    public TodayOrderPage() {
    }
}
