/*
 * Int codes 0, 1 and 2 naming which flow a verification code serves: login, set password or
 * forgotten password.
 */
package com.melratra.ucarenginner.bean.login;

public class CodeBusiType {
    /**
     * 登录
     */
    public final static int SMS_CODE_LOGIN = 0;
    /**
     * 设置密码
     */
    public final static int SMS_CODE_SET_PWD = 1;
    /**
     * 忘记密码
     */
    public final static int SMS_CODE_FORGET = 2;
}
