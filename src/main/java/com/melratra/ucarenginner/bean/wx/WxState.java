/*
 * Holds a single static, non-final string shared by every caller in the process.
 */
package com.melratra.ucarenginner.bean.wx;

public class WxState {
    public static String status = "com.melratra.ucarenginner";
}
