/*
 * Wraps the employee endpoints: listing, adding and resending a captcha post caller-built JSON,
 * while authorizing sends its two values as query parameters. Paths come from EmployeeInter, and
 * every request is enqueued, so results arrive only through the callback.
 */
package com.melratra.ucarenginner.api;

import com.melratra.ucarenginner.api.inter.EmployeeInter;

import okhttp3.Callback;

public class EmployeeAPI {
    public static void employeeList(String json, Callback callback) {
        ApiClient.post(EmployeeInter.employeeList, json, callback);
    }

    public static void employeeAdd(String json, Callback callback) {
        ApiClient.post(EmployeeInter.employeeAdd, json, callback);
    }

    public static void employeeAuth(String captcha, String userId, Callback callback) {
        // A null captcha or userId is sent as an empty value rather than dropped, giving for
        // example "captcha=&userId=7".
        ApiClient.get(EmployeeInter.employeeAuth, callback, "captcha", captcha, "userId", userId);
    }

    public static void resendCaptcha(String json, Callback callback) {
        ApiClient.post(EmployeeInter.resendCaptcha, json, callback);
    }
}
