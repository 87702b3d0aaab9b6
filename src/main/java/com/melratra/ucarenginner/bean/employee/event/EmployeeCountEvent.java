package com.melratra.ucarenginner.bean.employee.event;

/**
 * Bus event carrying the number of employees.
 */
public class EmployeeCountEvent {

    private int count;

    public EmployeeCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
