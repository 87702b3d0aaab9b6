/*
 * Request body for resending an employee captcha. The phone is fixed at construction and exposed
 * by a getter, and toString gives the serialized form from ObjectMapperManager.
 */
package com.melratra.ucarenginner.bean.employee;

import com.melratra.ucarenginner.manage.ObjectMapperManager;

/**
 * 重发员工验证码: {"phone":..}
 */
public class EmployeeCaptchaParams {

    private String phone;

    public EmployeeCaptchaParams(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public String toString() {
        return ObjectMapperManager.writeValueAsString(this);
    }
}
