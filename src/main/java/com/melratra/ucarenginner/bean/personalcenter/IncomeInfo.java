package com.melratra.ucarenginner.bean.personalcenter;

import java.util.List;

/**
 * One page of company income, with the total amount of the searched month.
 */
public class IncomeInfo extends PageBean {

    private double totalAmount;
    private List<IncomeBean> rows;

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<IncomeBean> getRows() {
        return rows;
    }

    public void setRows(List<IncomeBean> rows) {
        this.rows = rows;
    }
}
