/*
 * Absolute verification-code URLs, already prefixed with the base address; String.format fills
 * their %s placeholders in order.
 */
package com.melratra.ucarenginner.api.inter;

import com.melratra.ucarenginner.tools.BaseUrl;

public interface AuthInter extends APInter {
    String GET_VERTIFICATION_CODE = BaseUrl.BASE_URL+ "user/generate?type=%s&phone=%s&clientType=%s";
    String USER_CODE_VALIDATE = BaseUrl.BASE_URL+ "user/code/validate?type=%s&phone=%s&code=%s";
}
