/*
 * Declares a login that takes a name and code and reports back through an OkHttp Callback.
 */
package com.melratra.ucarenginner.business.user;

import okhttp3.Callback;

public interface UserServiceInterface {
    void login(String loginName, String code, Callback callback);
}
