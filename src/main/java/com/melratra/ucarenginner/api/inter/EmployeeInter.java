/*
 * Relative mechanic endpoint paths for listing, registration, check and captcha resend, without
 * base prefix.
 */
package com.melratra.ucarenginner.api.inter;

public interface EmployeeInter extends APInter {
    String employeeList = "user/listMechanics";
    String employeeAdd = "user/registMechanic";
    String employeeAuth = "user/mechanicCheck";
    String resendCaptcha = "user/resendCaptcha";
}
