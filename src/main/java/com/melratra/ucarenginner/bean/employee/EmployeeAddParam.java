/*
 * Request body for adding an employee: phone and realName with bean accessors. Its toString
 * returns the serialized form from ObjectMapperManager rather than debug text.
 */
package com.melratra.ucarenginner.bean.employee;

import com.melratra.ucarenginner.manage.ObjectMapperManager;

/**
 * 添加员工: {"phone":..,"realName":..}
 */
public class EmployeeAddParam {

    private String phone;
    private String realName;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    @Override
    public String toString() {
        // Printing or logging this object therefore prints the serialized body, not the class name
        // and hash.
        return ObjectMapperManager.writeValueAsString(this);
    }
}
