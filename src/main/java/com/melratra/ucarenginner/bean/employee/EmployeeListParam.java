package com.melratra.ucarenginner.bean.employee;

import com.melratra.ucarenginner.bean.base.Page;

/**
 * 员工列表查询条件. search 0 lists the employees, 1 those still waiting for confirmation.
 * Sent as the JSON of toString() (Page).
 */
public class EmployeeListParam extends Page {

    private int search;

    public EmployeeListParam() {
    }

    public int getSearch() {
        return search;
    }

    public void setSearch(int search) {
        this.search = search;
    }
}
