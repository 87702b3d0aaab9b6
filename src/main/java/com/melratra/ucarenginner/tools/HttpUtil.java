/*
 * Builds the user agreement page address from APInter's H5 base URL.
 */
package com.melratra.ucarenginner.tools;

import com.melratra.ucarenginner.api.inter.APInter;

public class HttpUtil {
    /** 用户协议 */
    public static final String USER_AGREEMENT = APInter.baseH5Url + "agreement.html";
}
