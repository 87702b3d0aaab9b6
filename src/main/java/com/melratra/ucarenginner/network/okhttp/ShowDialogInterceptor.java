/*
 * Posts a show-dialog event on EventBus before each request goes on, except for the two excluded
 * URL paths. The matching close event is posted by the response callbacks.
 */
package com.melratra.ucarenginner.network.okhttp;

import com.melratra.ucarenginner.network.okhttp.event.OpenDialogEvent;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description: (在所有需要显示对话框的网络请求上添加该拦截器)
 */
public class ShowDialogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl mHttpUrl = request.url();
        String url = mHttpUrl.url().toString();
        // This is a substring match on the full URL, so e.g. .../user/position/update?id=1 is also
        // excluded.
        if(!(url.contains("user/position/update")) && !(url.contains("version/update"))){
            EventBus.getDefault().post(new OpenDialogEvent(OpenDialogEvent.showdialog));
        }
        return chain.proceed(chain.request());
    }
}
