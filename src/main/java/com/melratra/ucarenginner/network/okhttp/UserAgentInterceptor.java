/*
 * Sets the User-Agent header to the value given at construction and adds a platform header. When
 * that value is null or empty, it forwards an unchanged copy of the request instead.
 */
package com.melratra.ucarenginner.network.okhttp;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {

    private static final String USER_AGENT_HEADER_NAME = "User-Agent";

    private final String userAgentHeaderValue;

    /**
     * The header value is fixed for the lifetime of each interceptor instance.
     */
    public UserAgentInterceptor(String userAgentHeaderValue) {
        this.userAgentHeaderValue = userAgentHeaderValue;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Response response;
        if (!TextUtils.isEmpty(userAgentHeaderValue)) {
            // removeHeader runs first so the request carries a single User-Agent. platform is
            // added only on this path and is appended, not replaced.
            Request requestWithUserAgent = originalRequest.newBuilder()
                    .removeHeader(USER_AGENT_HEADER_NAME)
                    .addHeader(USER_AGENT_HEADER_NAME, userAgentHeaderValue)
                    .addHeader("platform","android")
                    .build();
            response = chain.proceed(requestWithUserAgent);
        } else { //为空的话还是返回原请求
            response = chain.proceed(originalRequest.newBuilder()
                    .build());
        }
        return response;
    }
}
