/*
 * Int codes for how a verification code is delivered: 1 by SMS, 2 by voice.
 */
package com.melratra.ucarenginner.bean.login;

public class CodeType {
    /**
     * 短信
     */
    public final static int SMS_CODE = 1;


    /**
     * 语音
     */
    public final static int VOICE_CODE = 2;
}
