/*
 * Parses a successful body into clazz with the shared mapper and passes it to success, on the
 * thread that delivered the OkHttp response. An empty body or a parse error is only printed, so
 * success is not called. t keeps the last parsed result.
 */
package com.melratra.ucarenginner.network.okhttp;

import android.text.TextUtils;

import com.melratra.ucarenginner.manage.ObjectMapperManager;

import java.io.IOException;

public abstract class JackjsonCallBack<T> extends StringsCallBack {
    Class<T> clazz;
    T t;

    private JackjsonCallBack() {

    }

    protected JackjsonCallBack(Class<T> clazz) {
        this.clazz = clazz;
    }

    public abstract void success(T result);

    @Override
    public void onResponseOk(String body) {
        if (TextUtils.isEmpty(body)) {
            System.out.println("body is null");
            return;
        } else {
            try {
                t = ObjectMapperManager.getMapper().readValue(body,clazz);
                success(t);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
