/*
 * Fixes the payload type of the BaseResponse wrapper to Auth.
 */
package com.melratra.ucarenginner.bean.login;

import com.melratra.ucarenginner.bean.base.BaseResponse;

public class AuthBean extends BaseResponse<Auth> {
}
