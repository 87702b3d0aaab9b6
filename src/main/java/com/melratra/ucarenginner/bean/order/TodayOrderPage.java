package com.melratra.ucarenginner.bean.order;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Order list request of the today screens (TodayIncomeActivity, TodayOrdersActivity): query type
 * and, optionally, several statuses. It also sends today's date ("date", yyyy-MM-dd), which limits
 * the list to the day's orders and tells it apart from My Orders' request.
 */
public class TodayOrderPage extends SubsOrderPage {

    private String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());

    public TodayOrderPage() {
    }

    public String getDate() {
        return date;
    }
}
