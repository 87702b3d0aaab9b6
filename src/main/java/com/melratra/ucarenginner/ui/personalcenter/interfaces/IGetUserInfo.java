/*
 * Callback that delivers a User object on success.
 */
package com.melratra.ucarenginner.ui.personalcenter.interfaces;

import com.melratra.ucarenginner.bean.login.User;

/**
 * 获取用户信息接口
 */
public interface IGetUserInfo {

    void success(User user);
}
