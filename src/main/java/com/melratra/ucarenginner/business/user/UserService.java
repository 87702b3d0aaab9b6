/*
 * login builds an AuthReq (code first, then loginName, the reverse of the method's order),
 * serializes it through ObjectMapperManager, and passes that string and the OkHttp callback to
 * UserAPI.login.
 */
package com.melratra.ucarenginner.business.user;

import com.melratra.ucarenginner.api.UserAPI;
import com.melratra.ucarenginner.bean.login.AuthReq;
import com.melratra.ucarenginner.manage.ObjectMapperManager;

import okhttp3.Callback;

//业务逻辑层实现
public class UserService implements UserServiceInterface {
    @Override
    public void login(String loginName, String code, Callback callback) {
        AuthReq authReq=new AuthReq(code,loginName);
        String _authReq= ObjectMapperManager.writeValueAsString(authReq);
        UserAPI.login(_authReq,callback);
    }
}
