package com.melratra.ucarenginner.bean.employee.event;

import com.melratra.ucarenginner.bean.employee.Employee;

/**
 * Bus event: an employee was confirmed, the employee lists reload.
 */
public class EmployeeListEvent {

    private Employee employee;

    public EmployeeListEvent(Employee employee) {
        this.employee = employee;
    }
}
