/*
 * Adds the stored auth token as a "token" header, but only to requests whose host and port equal
 * the one configured API endpoint. All other requests pass through unchanged.
 */
package com.melratra.ucarenginner.network.okhttp;

import android.text.TextUtils;

import com.melratra.ucarenginner.manage.AuthManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

    private static final String TOKEN_HEADER_NAME = "token";

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originalRequest = chain.request();

        String domain =  originalRequest.url().host() + ":" + originalRequest.url().port();
        Response response;
        if(!"api.example:80".equalsIgnoreCase(domain)){ //接口
            Request newRequest = originalRequest.newBuilder().
                    build();
            response = chain.proceed(newRequest);
        } else {
            Request.Builder builder = originalRequest.newBuilder();
            String _token = AuthManager.getToken();
            if (!TextUtils.isEmpty(_token)) { //判断是否为空，以免影响登录接口
                builder.addHeader(TOKEN_HEADER_NAME, _token);
            }
            Request newRequest = builder.build();
            response = chain.proceed(newRequest);
        }
        return response;
    }
}
