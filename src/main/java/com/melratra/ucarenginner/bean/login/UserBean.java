/*
 * Fixes the payload type of the BaseResponse wrapper to User.
 */
package com.melratra.ucarenginner.bean.login;

import com.melratra.ucarenginner.bean.base.BaseResponse;

public class UserBean extends BaseResponse<User> {
}
