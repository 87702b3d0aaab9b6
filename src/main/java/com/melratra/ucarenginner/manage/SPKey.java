/*
 * Holds preference key names; sp appends a phone, so sp("sms_code", "100") gives "sms_code_100".
 */
package com.melratra.ucarenginner.manage;

public class SPKey
{
  public static String sms_code = "sms_code";
  public static String sms_code_login = "sms_code_login";

  public static String sms_code_employee = "sms_code_employee";
  public static String sms_code_cashpwd = "sms_code_cashpwd";

  public static String sp(String key, String phone) {
    return key + "_" + phone;
  }
}
